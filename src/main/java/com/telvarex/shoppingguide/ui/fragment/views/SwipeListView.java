/*
 * Views a pull-to-refresh list exposes, with reload as its one action method: a plain
 * RecyclerView, unlike the BetterRecyclerView of the other list interfaces, a GridLayoutManager,
 * the SwipeToLoadLayout, and header, empty, loading, footer and cover views.
 */
package com.telvarex.shoppingguide.ui.fragment.views;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface SwipeListView {
    Activity getActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getRefreshLayout();

    RelativeLayout getHeaderLayout();

    LinearLayout getEmptyLayout();

    TextView getTopText();

    TextView getBottomText();

    LinearLayout getLoadingLayout();

    View getCoverView();

    LinearLayout getFooterLayout();

    void reload();

    GridLayoutManager getLayoutManager();
}
