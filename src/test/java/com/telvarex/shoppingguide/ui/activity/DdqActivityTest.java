/*
 * Tests DdqActivity's rounds of goods, where each ViewPager page is a DdqGoodsListFragment filled
 * from the goods server. The tests check first titles, the total count in the activity's static
 * float views, pull-to-refresh, switching rounds by tab, the back-to-top button, and the error
 * layout with retry. A different adapter object is taken as the sign that a list has loaded again,
 * so these tests depend on every load setting a new adapter.
 */
package com.telvarex.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app550489.R;
import com.telvarex.shoppingguide.WithGoodsServer;
import com.telvarex.shoppingguide.ui.fragment.DdqGoodsListFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class DdqActivityTest extends WithGoodsServer {

    private DdqActivity activity;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(DdqActivity.class).setup().get();
    }

    /**
     * The page is looked up once, before the wait, so the pager must already have added that
     * round. Only its adapter is awaited.
     */
    private DdqGoodsListFragment round(int round) throws InterruptedException {
        DdqGoodsListFragment page = page(activity.getSupportFragmentManager(), R.id.viewpager, round);
        await("round " + round + "'s goods", () -> page.getRecyclerView().getAdapter() != null);
        return page;
    }

    /**
     * Sends a down, a 290px downward move and an up at x=100 straight to the refresh layout, which
     * counts it as a pull only while the list is at its top.
     */
    private static void pull(View view) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    @Test
    public void eachRoundListsItsGoodsAndRefreshes() throws Exception {
        DdqGoodsListFragment first = round(0);
        assertEquals("纯棉印花短袖T恤", titleAt(first.getRecyclerView(), 0));
        assertEquals("8", DdqActivity.getTotalNumView().getText().toString());
        // The loading layout must be hidden once the first load has finished.
        assertEquals(View.GONE, first.getLoadingLayout().getVisibility());

        RecyclerView.Adapter shown = first.getRecyclerView().getAdapter();
        pull(first.getRefreshLayout());
        // The refresh finishes asynchronously, so the new adapter is awaited instead of asserted
        // at once.
        await("the refreshed list", () -> first.getRecyclerView().getAdapter() != shown);

        ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(1).performClick();
        // The tab click has moved the pager, so round 1's page is looked up only after it.
        DdqGoodsListFragment second = round(1);
        assertEquals("加厚珊瑚绒袜子5双", titleAt(second.getRecyclerView(), 0));
        // The tab row's selected state must follow the pager without any wait.
        assertTrue(((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(1).isSelected());
    }

    @Test
    public void scrollingShowsTheFloatingNumberAndBackToTop() throws Exception {
        RecyclerView list = round(0).getRecyclerView();
        // Scrolls far past the end to reach the bottom. idle then runs anything the scroll posted
        // before the checks.
        list.scrollBy(0, 10_000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, DdqActivity.getFloatBtnLayout().getVisibility());
        int last = ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition();
        // The current number is the last visible position plus one, a count from 1. For example,
        // with position 7 last visible it reads 8.
        assertEquals(String.valueOf(last + 1), DdqActivity.getCurrentNumView().getText().toString());
        assertEquals("8", DdqActivity.getTotalNumView().getText().toString());

        DdqActivity.getToTopLayout().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // False means the list cannot scroll up any further, so back-to-top has reached the top.
        assertEquals(false, list.canScrollVertically(-1));
        assertEquals(View.GONE, DdqActivity.getFloatBtnLayout().getVisibility());
    }

    @Test
    public void aStoppedServerShowsTheErrorLayoutAndRetryRecovers() throws Exception {
        DdqGoodsListFragment first = round(0);
        // With the server stopped, the next request fails and its null result must bring up the
        // error layout.
        server.stop();
        // Starts a refresh the same way a completed pull does.
        first.getRefreshLayout().setRefreshing(true);
        await("the error layout", () -> first.getErrorLayout().getVisibility() == View.VISIBLE);

        // A new server on the same port takes the field, and the method after the test stops that
        // one.
        startServer();
        RecyclerView.Adapter shown = first.getRecyclerView().getAdapter();
        first.getRetryButton().performClick();
        // The retry loads again, which is proven by a new adapter and the error layout hidden
        // afterwards.
        await("the goods again", () -> first.getRecyclerView().getAdapter() != shown);
        assertEquals(View.GONE, first.getErrorLayout().getVisibility());
    }
}
