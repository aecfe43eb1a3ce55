package com.telvarex.shoppingguide.ui.fragment.views;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvarex.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * The grid-list views plus a RadioGroup. No-data has its own layout, separate from the generic
 * empty layout.
 */
public interface RadioListView {



    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getTitle();

    RadioGroup getRadioGroup();

    SwipeToLoadLayout getRefreshLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getHeaderLayout();

    LinearLayout getEmptyLayout();

    TextView getTopText();

    TextView getBottomText();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    LinearLayout getNoDataLayout();

    Button getRetryButton();

}
