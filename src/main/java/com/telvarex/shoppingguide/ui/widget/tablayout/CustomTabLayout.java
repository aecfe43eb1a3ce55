/*
 * Builds a row of equally wide text tabs, one per TabEntity, and links it both ways to a
 * ViewPager. A tab click sets the pager's current item, and the pager's page-selected callback
 * marks the matching tab as selected, which lets the color selector switch its text color.
 * setViewPager removes earlier tabs before adding new ones.
 */
package com.telvarex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app550489.R;

import java.util.List;

/**
 * 与ViewPager联动的标签栏：每个标签一个标题，点击标签切换页面，当前页面的标签显示为选中
 */
public class CustomTabLayout extends LinearLayout {

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(final ViewPager viewPager, List<TabEntity> tabEntities) {
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabEntities.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColorStateList(R.color.selector_tab_text));
            // Copied into a final local so each click listener keeps its own index instead of the
            // loop variable.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the row evenly, so with three tabs each takes a third.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the tab of the page already showing, because the listener added above fires only
        // on later page changes.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        // Exactly one tab ends up selected for an in-range position. An out-of-range position
        // clears them all.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
