/*
 * Supplies a ViewPager with pages and tab titles held in two parallel lists, so position n shows
 * fragments[n] under titles[n]. Callers build both lists and hand them over through setData, which
 * swaps them in and tells the pager to refresh.
 */
package com.telvarex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telvarex.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager的Fragment适配器，标题与页面一一对应
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    public BaseFragmentAdapter(FragmentManager fm, Activity activity) {
        super(fm);
    }

    /**
     * The lists are stored as given, not copied. titles must be at least as long as fragments, or
     * getPageTitle fails for the extra positions.
     */
    public void setData(List<String> titles, List<BaseFragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
