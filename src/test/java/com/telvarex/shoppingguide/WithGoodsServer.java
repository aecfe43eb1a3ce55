/*
 * Base class for the Robolectric tests. Before each test it starts a GoodsServer on the port of
 * the app's api_base_url, and after the test it stops it, so tests may stop and restart the server
 * part-way through. The helpers connect HttpUtil's real background threads to Robolectric's main
 * looper: await keeps running queued main-thread work until a condition holds, and the lookups
 * find pager pages and list titles.
 */
package com.telvarex.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app550489.R;
import com.telvarex.shoppingguide.server.GoodsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Runs each test with the goods server at the app's api_base_url; helpers to wait for work posted
 * back to the main thread and to find pages and goods.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithGoodsServer {

    protected GoodsServer server;

    @Before
    public void startServer() throws Exception {
        // The port comes from the same string resource that HttpUtil builds its URLs from, so the
        // app's requests reach this server.
        server = new GoodsServer(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
    }

    @After
    public void stopServer() {
        // Stops whichever instance was started last, because tests that call startServer
        // themselves replace this field.
        server.stop();
    }

    /** Pumps the main looper until the condition holds, failing after ten seconds. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs what the network threads have posted so far. Without it the callbacks would
            // stay queued, because the main looper here runs tasks only when told to.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that holds on the last pass still
            // succeeds. The 20 ms sleep gives the network threads time without a busy loop.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** The title shown at the given position of a goods list. */
    public static String titleAt(RecyclerView list, int position) {
        // Throws a NullPointerException if that position is not laid out, so it suits only rows on
        // screen.
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_goods_title)).getText().toString();
    }

    /** The page of a FragmentPagerAdapter at the given position. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(FragmentManager fragmentManager, int pagerId, int position) {
        // With the default getItemId, FragmentPagerAdapter tags each page android:switcher:<pager
        // id>:<position>. The result is null until the adapter has added that page, and the cast
        // is unchecked, so a wrong type fails where the caller assigns it.
        return (T) fragmentManager.findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }
}
