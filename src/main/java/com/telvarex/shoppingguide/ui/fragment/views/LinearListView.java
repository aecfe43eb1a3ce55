/*
 * Views a linear-list screen exposes: host activity, a BetterRecyclerView with its
 * LinearLayoutManager, the SwipeToLoadLayout, empty, error and loading layouts with a retry
 * button, and a floating-button group made of a container, a count layout, current and total
 * number views and a to-top layout; it declares no actions.
 */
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
     * The round this list shows: the typeTag it was created with.
     */
    int getTypeTag();

    SwipeToLoadLayout getRefreshLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();

    TextView getCurrentNumView();

    TextView getTotalNumView();

    LinearLayout getToTopLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getRetryButton();
}
