package com.telvarex.shoppingguide.ui.fragment.views;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvarex.shoppingguide.ui.fragment.base.BaseFragment;
import com.telvarex.shoppingguide.ui.widget.DragFloatView;
import com.telvarex.shoppingguide.ui.widget.HackyViewPager;
import com.telvarex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The views of the index screen: title logo, tabs with their pager, grid, error layout, floating
 * ad and cover. getFragment returns the owning BaseFragment.
 */
public interface IndexView {


    LinearLayout getTitleLogoLayout();

    TextView getTitleView();

    ImageView getTitleLogoView();

    Activity getHostActivity();

    BaseFragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    GridView getGridView();

    LinearLayout getErrorLayout();

    ImageView getFloatAdImageView();

    DragFloatView getFloatView();

    View getCoverView();
}
