/*
 * A category list page for the home today tab. It reuses the nine-nine list unchanged, except that
 * its float-button getters return the static views owned by IndexTodayNewsFragment, so every
 * category page drives one shared button. newInstance stores the category name under the key
 * inherited from NineNineListFragment.
 */
package com.telvarex.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvarex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

/**
 * 类描述：首页今日的分类商品列表，与9块9列表相同，浮动按钮用IndexTodayNewsFragment的
 */
public class TodayGoodsListFragment extends NineNineListFragment {

    /**
     * @param category 分类名称
     */
    public static TodayGoodsListFragment newInstance(String category) {
        TodayGoodsListFragment fragment = new TodayGoodsListFragment();
        Bundle args = new Bundle();
        // Only the category name is passed. Other list behavior comes unchanged from
        // NineNineListFragment.
        args.putString(ARG_PARAM_CATEGORY_TAG, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // Each getter returns whatever IndexTodayNewsFragment holds at the moment it is called,
        // not a value saved when this page was created.
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexTodayNewsFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumView() {
        return IndexTodayNewsFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getTotalNumView() {
        return IndexTodayNewsFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexTodayNewsFragment.getFloatToTopLayout();
    }
}
