/*
 * Tests the nine-nine page of the home screen. Its inner ViewPager holds one NineNineListFragment
 * per tab, each a two-column grid of goods, and the price, sales and latest buttons reload the
 * grid in a new order. The tests also stop the server to reach the error layout and retry, detach
 * and reattach the page to rebuild its views, and open and destroy a DdqActivity to show that the
 * lists keep their own host. loadAgainAfter takes a new adapter object as the sign that a reload
 * has finished.
 */
package com.telvarex.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app550489.R;
import com.telvarex.shoppingguide.WithGoodsServer;
import com.telvarex.shoppingguide.ui.activity.DdqActivity;
import com.telvarex.shoppingguide.ui.activity.IndexActivity;
import com.telvarex.shoppingguide.ui.fragment.NineNineListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class IndexNineNineFragmentTest extends WithGoodsServer {

    private IndexActivity activity;
    private IndexNineNineFragment nineNine;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Selects page 1 the way a user would, before the fragment is looked up by its pager tag.
        activity.findViewById(R.id.btn_index_nine_nine).performClick();
        nineNine = page(activity.getSupportFragmentManager(), R.id.viewpager_index, 1);
    }

    private NineNineListFragment tab(int position) throws InterruptedException {
        NineNineListFragment page = page(nineNine.getChildFragmentManager(), R.id.viewpager, position);
        // The page must already be added when this runs. Only its adapter is awaited.
        await("tab " + position + "'s goods", () -> page.getRecyclerView().getAdapter() != null);
        return page;
    }

    /**
     * Keeps the adapter that was showing before the action, for comparison. If the action never
     * leads to a new adapter, the wait fails after ten seconds.
     */
    private static void loadAgainAfter(NineNineListFragment page, Runnable action) throws InterruptedException {
        RecyclerView.Adapter shown = page.getRecyclerView().getAdapter();
        action.run();
        await("the list loaded again", () -> page.getRecyclerView().getAdapter() != shown);
    }

    @Test
    public void eachTabListsItsTagAndTheSortButtonsReorder() throws Exception {
        ViewGroup tabs = nineNine.getView().findViewById(R.id.custom_smart_text_tab);
        // Exactly two tabs are expected.
        assertEquals(2, tabs.getChildCount());
        NineNineListFragment first = tab(0);
        assertEquals(2, ((GridLayoutManager) first.getLayoutManager()).getSpanCount());
        // The first tab lists 7 goods.
        assertEquals(7, first.getRecyclerView().getAdapter().getItemCount());
        assertEquals("纯棉印花短袖T恤", titleAt(first.getRecyclerView(), 0));

        // Each sort button starts a new request, so the order is checked only after the new
        // adapter arrives.
        loadAgainAfter(first, () -> first.getView().findViewById(R.id.rbt_order_by_price).performClick());
        assertEquals("厨房去油污清洁剂", titleAt(first.getRecyclerView(), 0));
        assertEquals("数据线三合一快充", titleAt(first.getRecyclerView(), 1));
        loadAgainAfter(first, () -> first.getView().findViewById(R.id.rbt_order_by_sell).performClick());
        assertEquals("网红辣条大礼包", titleAt(first.getRecyclerView(), 0));
        loadAgainAfter(first, () -> first.getView().findViewById(R.id.rbt_order_by_latest).performClick());
        assertEquals("男士休闲棉袜10双", titleAt(first.getRecyclerView(), 0));

        tabs.getChildAt(1).performClick();
        NineNineListFragment second = tab(1);
        // The second tab's 6 goods show that each tab loads its own set.
        assertEquals(6, second.getRecyclerView().getAdapter().getItemCount());
        assertEquals("女士针织打底衫", titleAt(second.getRecyclerView(), 0));
    }

    @Test
    public void aStoppedServerShowsTheErrorLayoutAndRetryRecovers() throws Exception {
        NineNineListFragment first = tab(0);
        server.stop();
        // With the server stopped, this sort click must end in the error layout.
        first.getView().findViewById(R.id.rbt_order_by_price).performClick();
        await("the error layout", () -> first.getErrorLayout().getVisibility() == View.VISIBLE);

        startServer();
        // Retry repeats the failed price-sorted request, so the first title of the price order
        // comes back.
        loadAgainAfter(first, () -> first.getRetryButton().performClick());
        assertEquals(View.GONE, first.getErrorLayout().getVisibility());
        assertEquals("厨房去油污清洁剂", titleAt(first.getRecyclerView(), 0));
    }

    @Test
    public void recreatingThePageViewKeepsOneTabAndPagePerName() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Detaching and then attaching with commitNow destroys and recreates the fragment's view
        // while the fragment object stays, so its view setup runs a second time.
        fragmentManager.beginTransaction().detach(nineNine).commitNow();
        fragmentManager.beginTransaction().attach(nineNine).commitNow();
        ViewGroup tabs = nineNine.getView().findViewById(R.id.custom_smart_text_tab);
        // Still two tabs and two pages, so rebuilding the view must not add the tabs a second
        // time.
        assertEquals(2, tabs.getChildCount());
        assertEquals(2, ((ViewPager) nineNine.getView().findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void anotherActivityShowingListsAndClosingLeavesTheListsTheirOwnHost() throws Exception {
        NineNineListFragment first = tab(0);
        // Takes a DdqActivity through its whole lifecycle to destroyed while the home activity
        // stays open.
        Robolectric.buildActivity(DdqActivity.class).setup().pause().stop().destroy();
        // The list fragment must still report the home activity as its host after the other
        // activity has closed.
        assertSame(activity, first.getHostActivity());
        assertNull("the closed activity's float views are let go", DdqActivity.getTotalNumView());
    }
}
