/*
 * Checks that searching with an empty keyword only shows a toast and sets no adapter. It also
 * checks that a keyword lists exactly two goods from the server, in the asserted order.
 */
package com.telvarex.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dataoke.shoppingguide.app550489.R;
import com.telvarex.shoppingguide.WithGoodsServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GoodsSearchActivityTest extends WithGoodsServer {

    @Test
    public void findsGoodsByKeywordAndRefusesAnEmptyOne() throws Exception {
        GoodsSearchActivity activity = Robolectric.buildActivity(GoodsSearchActivity.class).setup().get();
        RecyclerView results = activity.findViewById(R.id.recycler_search_result);
        // The asserts follow the click directly, so the empty-keyword toast must appear
        // synchronously and no adapter may be set.
        activity.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertNull(results.getAdapter());

        ((EditText) activity.findViewById(R.id.edit_search_keyword)).setText("袜");
        activity.findViewById(R.id.btn_search).performClick();
        // Results arrive through a callback posted from a network thread, so they are awaited.
        await("the results", () -> results.getAdapter() != null);
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals("加厚珊瑚绒袜子5双", titleAt(results, 0));
        assertEquals("男士休闲棉袜10双", titleAt(results, 1));
    }
}
