/*
 * Shows a two-page tabbed pager. inflateView inflates the layout and stores five floating-button
 * views in static fields that public getters expose. BaseFragment then binds fields and calls
 * initData, which adds the tab strip, creates two NineNineListFragment pages and attaches the
 * pager to both the adapter and CustomTabLayout. The static views are set from inflateView until
 * onDestroyView nulls them, so callers of the getters see null outside that span. Because the
 * fields are static, the most recently inflated instance's views replace any earlier ones.
 */
package com.telvarex.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app550489.R;
import com.telvarex.shoppingguide.adapter.BaseFragmentAdapter;
import com.telvarex.shoppingguide.ui.fragment.NineNineListFragment;
import com.telvarex.shoppingguide.ui.fragment.base.BaseFragment;
import com.telvarex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.telvarex.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;


    private String[] tabNames;
    private CustomTabLayout tabLayout;
    private List<TabEntity> tabEntities = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    private BaseFragmentAdapter adapter;

    private static RelativeLayout floatBtnLayout;
    private static LinearLayout toTopLayout, floatNumLayout;
    private static TextView currentNumView, totalNumView;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static TextView getCurrentNumView() {
        return currentNumView;
    }

    public static TextView getTotalNumView() {
        return totalNumView;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    /**
     * Returns true for every key code except KEYCODE_BACK; the event is not read.
     */
    public static boolean isBackKey(int keyCode, KeyEvent event) {
        return (keyCode != KeyEvent.KEYCODE_BACK);
    }

    /**
     * The tag goes into the arguments under the key "tag"; this class never reads it back.
     */
    public static IndexNineNineFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNineFragment fragment = new IndexNineNineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() {
        // The layout is inflated with attachToRoot false and then added, so its layout params are
        // generated against tab.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        // The lookup is scoped to tab, where the indicator layout was just added.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // initData runs on each view creation, so the pages and tabs of an earlier view are dropped.
        fragments.clear();
        tabEntities.clear();
        // The string array needs at least two names, or tabNames[1] throws
        // ArrayIndexOutOfBoundsException.
        fragments.add(NineNineListFragment.newInstance(tabNames[0]));
        fragments.add(NineNineListFragment.newInstance(tabNames[1]));
        // initData runs after the base class binds, so tab and viewpager are set by this point.
        // activity is this fragment's host, set by BaseFragment.
        adapter = new BaseFragmentAdapter(getChildFragmentManager(), activity);
        // Arrays.asList gives a fixed-size list backed by tabNames.
        List<String> tabNameList = Arrays.asList(tabNames);
        adapter.setData(tabNameList, fragments);
        viewpager.setAdapter(adapter);
        // Creates one TabEntity per name, in the same order as the tabNameList handed to the
        // adapter.
        for (String tabName : tabNameList) {
            TabEntity tabEntity = new TabEntity();
            tabEntity.setTitle(tabName);
            tabEntities.add(tabEntity);
        }
        tabLayout.setViewPager(viewpager, tabEntities);
        //设置缓存页面的数量
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void initViews() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super inflates, binds and runs initData before this bind, which repeats the binding on
        // the same view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set here because BaseFragment binds to it right after this returns.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        currentNumView = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumView = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound fields, and the static float views are cleared so they no longer
        // hold this view tree and its activity.
        ButterKnife.unbind(this);
        currentNumView = totalNumView = null;
        floatNumLayout = toTopLayout = null;
        floatBtnLayout = null;
    }

    @Override
    public void onClick(View v) {
    }
}
