package com.telvarex.shoppingguide.ui.fragment.views;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvarex.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * 线性列表View接口
 *
 */
public interface LinearListView {


    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * The page the screen is currently on, as tracked by the implementing screen.
     */
    int getCurrentPage();

    SwipeToLoadLayout getRefreshLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getHeaderLayout();

    /**
     * Unlike the grid interfaces, the empty state here is a RelativeLayout, not a LinearLayout.
     */
    RelativeLayout getEmptyLayout();

    LinearLayout getFooterLayout();

    TextView getTopText();

    TextView getBottomText();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    LinearLayout getNoDataLayout();

    Button getRetryButton();
}
