/*
 * Stand-in for the SwipeToLoadLayout library's pull-to-refresh layout (no registry serves that
 * library): a FrameLayout around its swipe_target child. A pull down while the target is at its
 * top, or setRefreshing(true), calls onRefresh().
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Unlike the library, this stub shows no refresh header or load-more footer and takes its first
 * child as the scroll target, where the library looks for the child with id swipe_target.
 */
public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private float downY;
    private final float pullDistance;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = 48 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (start && onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return isPulled(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && isPulled(ev)) {
            setRefreshing(true);
        }
        return true;
    }

    private boolean isPulled(MotionEvent ev) {
        return ev.getY() - downY > pullDistance && !getChildAt(0).canScrollVertically(-1);
    }
}
