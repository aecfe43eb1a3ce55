/*
 * Views a grid-list screen exposes to its callers: host activity and title, a BetterRecyclerView
 * with its GridLayoutManager, the SwipeToLoadLayout, header, empty, loading and error layouts, top
 * and bottom text views and a retry button; it declares no actions.
 */
package com.telvarex.shoppingguide.ui.fragment.views;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvarex.shoppingguide.ui.widget.BetterRecyclerView;

public interface GridListView {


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

    LinearLayout getErrorLayout();

    Button getRetryButton();
}
