/*
 * Walks through the home screen. The today page fills its title from the server, the bottom
 * buttons switch the home ViewPager among three fragments, the ddq button starts DdqActivity
 * instead of switching pages, and a back press finishes the activity.
 */
package com.telvarex.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app550489.R;
import com.telvarex.shoppingguide.WithGoodsServer;
import com.telvarex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.telvarex.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.telvarex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IndexActivityTest extends WithGoodsServer {


    @Test
    public void launcherShowsThePagesAndTheBottomBarSwitchesThem() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager_index);
        IndexTodayNewsFragment today = page(activity.getSupportFragmentManager(), R.id.viewpager_index, 0);
        // The title is awaited because it comes from the server's response.
        await("the today page's title", () -> "保温杯 羽绒服 耳机".equals(today.getTitleView().getText().toString()));
        assertEquals(0, pager.getCurrentItem());

        activity.findViewById(R.id.btn_index_nine_nine).performClick();
        // Checked right after the click, so the bottom bar must change the page synchronously.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(page(activity.getSupportFragmentManager(), R.id.viewpager_index, 1) instanceof IndexNineNineFragment);
        activity.findViewById(R.id.btn_index_personal).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(page(activity.getSupportFragmentManager(), R.id.viewpager_index, 2) instanceof IndexPersonalFragment);

        activity.findViewById(R.id.btn_index_ddq).performClick();
        // Robolectric records started activities instead of launching them, and this call takes
        // the next recorded one.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DdqActivity.class.getName(), started.getComponent().getClassName());

        // Goes back to the today page first. The back key is then sent as a full down and up pair,
        // as a real key press would be.
        activity.findViewById(R.id.btn_index_today).performClick();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // isFinishing shows that finish was called.
        assertTrue(activity.isFinishing());
    }
}
