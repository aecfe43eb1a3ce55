/*
 * Tracks one touch sequence in raw screen coordinates. On down it records the finger and view
 * positions. On move it drags the view once the finger has travelled beyond the system touch slop.
 * On up it counts as a click only if no drag began.
 */
package com.telvarex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可以用手指拖动的浮动View，没有拖动时的抬起算作一次点击
 */
public class DragFloatView extends FrameLayout {

    private final int touchSlop;
    private float downX, downY, startX, startY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 触摸都由本View处理，子View只负责显示
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Measured against the last down for every event. On the down event itself these values
        // are stale and go unused.
        float dx = ev.getRawX() - downX;
        float dy = ev.getRawY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once set, dragging stays true until the next down. With a slop of 8 px, a move
                // of (5, 5) is 7.1 px and does nothing, while (6, 6) is 8.5 px and starts the
                // drag.
                dragging = dragging || Math.hypot(dx, dy) > touchSlop;
                if (dragging) {
                    // The offset is applied to the position saved at down, so the view tracks the
                    // finger without errors adding up across moves.
                    setX(startX + dx);
                    setY(startY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // Calls the listener set with setOnClickListener.
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
