/*
 * Gives every list item a bottom gap of spaceDp converted to pixels, and for type 10006 also half
 * that gap on the left and right.
 */
package com.telvarex.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距：10010 单列列表，10006 两列网格
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int type;
    private final int spaceDp;

    public SpaceItemDecoration(int type, int spaceDp) {
        this.type = type;
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast truncates. For example, 5dp at density 1.5 gives 7px, so a 10006 item gets 3px
        // on each side.
        int space = (int) (spaceDp * view.getResources().getDisplayMetrics().density);
        outRect.bottom = space;
        if (type == 10006) {
            // 两列之间和两侧各留半个间距
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
    }
}
