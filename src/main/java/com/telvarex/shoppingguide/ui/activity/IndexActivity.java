/*
 * Builds the home screen: a pager of three fragments titled from a string array, plus bottom
 * buttons that switch pages or, for the flash-sale button, open DdqActivity. Key presses go first
 * to the static handler of the current page. They reach the activity's default handling only when
 * that handler returns false.
 */
package com.telvarex.shoppingguide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app550489.R;
import com.telvarex.shoppingguide.adapter.BaseFragmentAdapter;
import com.telvarex.shoppingguide.ui.fragment.base.BaseFragment;
import com.telvarex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.telvarex.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.telvarex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 类描述：首页，今日、9块9、个人中心三个页面和底部按钮
 */
public class IndexActivity extends FragmentActivity implements View.OnClickListener {

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        viewPager = (ViewPager) findViewById(R.id.viewpager_index);
        // This order fixes the page indices used by onClick and onKeyDown: 0 today, 1 nine-nine, 2
        // personal.
        List<BaseFragment> fragments = Arrays.<BaseFragment>asList(IndexTodayNewsFragment.newInstance("today"),
                IndexNineNineFragment.newInstance("nine_nine"), IndexPersonalFragment.newInstance("personal"));
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), this);
        adapter.setData(Arrays.asList(getResources().getStringArray(R.array.index_page_name)), fragments);
        // 三个页面都保留
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        findViewById(R.id.btn_index_today).setOnClickListener(this);
        findViewById(R.id.btn_index_nine_nine).setOnClickListener(this);
        findViewById(R.id.btn_index_ddq).setOnClickListener(this);
        findViewById(R.id.btn_index_personal).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_index_today:
                viewPager.setCurrentItem(0);
                break;
            case R.id.btn_index_nine_nine:
                viewPager.setCurrentItem(1);
                break;
            case R.id.btn_index_ddq:
                // Flash sale is a separate activity rather than a pager page, so the current page
                // index does not change.
                startActivity(new Intent(this, DdqActivity.class));
                break;
            case R.id.btn_index_personal:
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Index 2, and any other value, goes to the personal page's handler.
        switch (viewPager.getCurrentItem()) {
            case 0:
                handled = IndexTodayNewsFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                handled = IndexNineNineFragment.isBackKey(keyCode, event);
                break;
            default:
                handled = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
        }
        // When the page handled the key, the default handling, such as finishing on back, is
        // skipped.
        return handled || super.onKeyDown(keyCode, event);
    }
}
