/*
 * Launches the home activity under Robolectric against the server that WithGoodsServer starts. It
 * waits until the first goods list of the today page shows rows, then prints every visible
 * non-empty text in the window, depth first, under the app name.
 */
package com.telvarex.shoppingguide;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app550489.R;
import com.telvarex.shoppingguide.ui.activity.IndexActivity;
import com.telvarex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (the README's start command; left out of the test suite by its name): the goods server
 * from stubs/server, the launcher under Robolectric as the host, and the texts the screen shows.
 */
public class StartApp extends WithGoodsServer {

    @Test
    public void start() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The inner pages appear only after the server's answer is posted back, so they are looked
        // up inside the wait.
        IndexTodayNewsFragment today = page(activity.getSupportFragmentManager(), R.id.viewpager_index, 0);
        await("the first goods", () -> {
            Fragment page = page(today.getChildFragmentManager(), R.id.viewpager, 0);
            // A child count above zero means rows have been laid out, not just that data has
            // arrived.
            return page != null && ((RecyclerView) page.getView().findViewById(R.id.swipe_target)).getChildCount() > 0;
        });
        StringBuilder screen = new StringBuilder();
        print(activity.getWindow().getDecorView(), screen);
        System.out.println("==== " + activity.getString(R.string.app_name) + " ====\n" + screen);
    }

    private static void print(View view, StringBuilder screen) {
        // Skips a hidden view, or one with no area inside the window, together with all of its
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts add no lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
