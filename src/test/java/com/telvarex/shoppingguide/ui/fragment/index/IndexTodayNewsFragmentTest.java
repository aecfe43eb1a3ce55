/*
 * Tests the today page of the home screen. The configuration from the server gives its title and
 * five category tabs, each with a TodayGoodsListFragment. A pop-up grid opened from the deploy
 * button picks a category and then closes, back closes the pop-up first, and the search button
 * starts GoodsSearchActivity. Other tests cover the error layout and reload when the server is
 * down, and leaving while a request is still waiting. launch builds the activity only when called,
 * so a test can stop the server first.
 */
package com.telvarex.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app550489.R;
import com.telvarex.shoppingguide.WithGoodsServer;
import com.telvarex.shoppingguide.ui.activity.GoodsSearchActivity;
import com.telvarex.shoppingguide.ui.activity.IndexActivity;
import com.telvarex.shoppingguide.ui.fragment.TodayGoodsListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

public class IndexTodayNewsFragmentTest extends WithGoodsServer {

    /**
     * A single back key-down event, reused for the direct onKeyDown and handleBackKey calls.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private IndexTodayNewsFragment today;

    private void launch() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        today = page(activity.getSupportFragmentManager(), R.id.viewpager_index, 0);
    }

    private ViewGroup tabs() {
        return today.getView().findViewById(R.id.custom_smart_text_tab);
    }

    /**
     * Advances the main looper's clock by one second before reading the pop-up layout, so delayed
     * show or hide work has run.
     */
    private View pop() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return today.getView().findViewById(R.id.layout_today_pop);
    }

    @Test
    public void showsCategoriesWithTheirGoodsAndThePopPicksOne() throws Exception {
        launch();
        // Waits until all five category tabs are present.
        await("the categories", () -> tabs().getChildCount() == 5);
        assertEquals("保温杯 羽绒服 耳机", today.getTitleView().getText().toString());
        assertEquals("数码", ((TextView) tabs().getChildAt(3)).getText().toString());
        // The float view must be visible once the configuration has loaded.
        assertEquals(View.VISIBLE, today.getFloatView().getVisibility());
        TodayGoodsListFragment first = page(today.getChildFragmentManager(), R.id.viewpager, 0);
        await("the first category's goods", () -> first.getRecyclerView().getAdapter() != null);
        assertEquals(5, first.getRecyclerView().getAdapter().getItemCount());
        assertEquals("纯棉印花短袖T恤", titleAt(first.getRecyclerView(), 0));

        today.getView().findViewById(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, pop().getVisibility());
        GridView grid = today.getGridView();
        // The pop-up grid has one cell for each tab.
        assertEquals(5, grid.getAdapter().getCount());
        // Clicks position 2 with id 2 and a null view, so the page's item listener must not use
        // the view.
        grid.performItemClick(null, 2, 2);
        ViewPager pager = today.getViewPager();
        // Picking a cell moves the pager, selects the matching tab and closes the pop-up.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs().getChildAt(2).isSelected());
        assertEquals(View.GONE, pop().getVisibility());

        today.getView().findViewById(R.id.linear_today_deploy).performClick();
        // While the pop-up is open, the activity's onKeyDown returns true, so back closes the
        // pop-up instead of finishing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(View.GONE, pop().getVisibility());
        // With the pop-up closed, handleBackKey returns false and leaves back to the activity.
        assertFalse(IndexTodayNewsFragment.handleBackKey(KeyEvent.KEYCODE_BACK, BACK));

        today.getView().findViewById(R.id.linear_title_today_search).performClick();
        assertEquals(GoodsSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Destroying the activity must clear the page's static views.
        controller.pause().stop().destroy();
        assertNull("the destroyed page's views are let go", IndexTodayNewsFragment.getRelativeFloatBtn());
    }

    @Test
    public void aStoppedServerShowsTheErrorLayoutAndRetryBringsTheTabs() throws Exception {
        // Stopping the server before launch makes the very first configuration request fail.
        server.stop();
        launch();
        await("the error layout", () -> today.getErrorLayout().getVisibility() == View.VISIBLE);
        // No tabs exist without a configuration.
        assertEquals(0, tabs().getChildCount());

        startServer();
        // The reload button sits inside the error layout.
        today.getErrorLayout().findViewById(R.id.btn_error_reload).performClick();
        await("the categories", () -> tabs().getChildCount() == 5);
        assertEquals(View.GONE, today.getErrorLayout().getVisibility());
        assertEquals("保温杯 羽绒服 耳机", today.getTitleView().getText().toString());
    }

    @Test
    public void leavingBeforeTheConfigAnswersIsNoCrash() throws Exception {
        server.stop();
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
        // A plain socket on the same port takes connections into its backlog of 50 but never
        // answers, so the configuration request waits.
        try (ServerSocket silent = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            launch();
            // The activity is destroyed while that request is still waiting.
            controller.pause().stop().destroy();
        }
        // Once the socket is closed the waiting request ends. The sleep lets its thread post the
        // result, and idle runs that result after the activity is gone. The test passes if nothing
        // throws.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // A new server takes the field before the method after the test stops it.
        startServer();
    }
}
