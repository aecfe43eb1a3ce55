/*
 * Besides the radio group, it carries the same floating-button set as LinearListView: a container,
 * a count layout, current and total number views and a to-top layout. It also has a
 * BetterRecyclerView with a GridLayoutManager, the SwipeToLoadLayout, error and loading layouts
 * and a retry button, and its host comes from getHostActivity.
 */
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
 * The grid-list views plus a RadioGroup.
 */
public interface RadioListView {



    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getTitle();

    RadioGroup getRadioGroup();

    SwipeToLoadLayout getRefreshLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();

    TextView getCurrentNumView();

    TextView getTotalNumView();

    LinearLayout getToTopLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getRetryButton();

}
