/*
 * Hosts the flash-sale screen, with one pager page and one tab per round name from a string array,
 * and a floating button shared by all pages. onCreate finds the button's views and stores them in
 * static fields with static getters, so pages can reach them without a reference to this activity.
 * onDestroy clears them, so the fields hold views only between this activity's onCreate and
 * onDestroy.
 */
package com.telvarex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app550489.R;
import com.telvarex.shoppingguide.adapter.BaseFragmentAdapter;
import com.telvarex.shoppingguide.ui.fragment.DdqGoodsListFragment;
import com.telvarex.shoppingguide.ui.fragment.base.BaseFragment;
import com.telvarex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.telvarex.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 类描述：Ddq（限时抢购），每个场次一个页面。浮动按钮由各场次页面共用。
 */
public class DdqActivity extends FragmentActivity {

    /**
     * Static, so every round page sees the same views. A later onCreate overwrites whatever an
     * earlier instance stored.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout toTopLayout, floatNumLayout;
    private static TextView currentNumView, totalNumView;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddq);
        // 浮动按钮要在创建页面之前取得
        currentNumView = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumView = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);

        String[] rounds = getResources().getStringArray(R.array.ddq_round_name);
        List<BaseFragment> fragments = new ArrayList<>();
        List<TabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < rounds.length; i++) {
            // Each page receives its zero-based round index and tab i shows rounds[i], so page i
            // and tab i describe the same round.
            fragments.add(DdqGoodsListFragment.newInstance(i));
            TabEntity tabEntity = new TabEntity();
            tabEntity.setTitle(rounds[i]);
            tabEntities.add(tabEntity);
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), this);
        // The same array supplies the pager titles, so titles and pages always have equal length.
        adapter.setData(Arrays.asList(rounds), fragments);
        viewPager.setAdapter(adapter);
        ((CustomTabLayout) findViewById(R.id.custom_smart_text_tab)).setViewPager(viewPager, tabEntities);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 静态的浮动按钮不再持有已销毁的页面
        currentNumView = totalNumView = null;
        floatNumLayout = toTopLayout = null;
        floatBtnLayout = null;
    }
}
