/*
 * Views a grid screen with a RadioGroup exposes: host activity and title, a BetterRecyclerView
 * with its GridLayoutManager, the SwipeToLoadLayout, header, empty, loading, error, no-data and
 * footer layouts, top and bottom text views, a retry button and a cover view.
 */
package com.telvarex.shoppingguide.ui.fragment.views;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvarex.shoppingguide.ui.widget.BetterRecyclerView;

public interface RadioGridView {
    Activity getActivity();

    BetterRecyclerView getRecyclerView();

    String getTitle();

    SwipeToLoadLayout getRefreshLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getHeaderLayout();

    LinearLayout getEmptyLayout();

    TextView getTopText();

    TextView getBottomText();

    LinearLayout getLoadingLayout();

    RadioGroup getRadioGroup();

    LinearLayout getErrorLayout();

    LinearLayout getNoDataLayout();

    LinearLayout getFooterLayout();

    Button getRetryButton();

    View getCoverView();

}
