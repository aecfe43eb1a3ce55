/*
 * Tests the personal page of the home screen: the version name and cache size, clearing the cache,
 * the rows that open web and order links, sharing through a chooser, and the update check with its
 * dialog, its latest-version toast and its failure toast. Row clicks are read back from
 * Robolectric's record of started activities. The update check's server answer is awaited like the
 * other loads.
 */
package com.telvarex.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dataoke.shoppingguide.app550489.R;
import com.telvarex.shoppingguide.WithGoodsServer;
import com.telvarex.shoppingguide.ui.activity.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class IndexPersonalFragmentTest extends WithGoodsServer {

    private IndexActivity activity;
    private IndexPersonalFragment personal;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Fetched once. Each test selects the page with showPage before reading its views.
        personal = page(activity.getSupportFragmentManager(), R.id.viewpager_index, 2);
    }

    private void showPage() {
        activity.findViewById(R.id.btn_index_personal).performClick();
    }

    private Intent click(int rowId) {
        personal.getView().findViewById(rowId).performClick();
        // Returns null when the click started no activity, as with clearing the cache.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String text(int id) {
        return ((TextView) personal.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsVersionAndCacheSizeAndClearsTheCache() throws Exception {
        File cached = new File(activity.getCacheDir(), "image.cache");
        // 2048 zero bytes written into the cache directory must show as 2.0KB, that is, 2048/1024
        // with one decimal.
        Files.write(cached.toPath(), new byte[2048]);
        showPage();
        assertEquals("1.0.0", text(R.id.tv_personal_version_name));
        assertEquals("2.0KB", text(R.id.tv_personal_cache_size));

        // Clearing must delete the file, set the shown size to 0B and show a toast.
        click(R.id.linear_personal_clear_cache);
        assertFalse(cached.exists());
        assertEquals("0B", text(R.id.tv_personal_cache_size));
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachRowOpensItsOwnPage() throws Exception {
        showPage();
        // webRows[i] pairs with webUrls[i] and orderRows[i] with orderUrls[i], so the row lists
        // and the string arrays must keep the same order.
        int[] webRows = {R.id.linear_personal_foot, R.id.linear_personal_suggestion, R.id.linear_personal_service,
                R.id.linear_personal_about_us};
        int[] orderRows = {R.id.linear_to_mycar, R.id.linear_to_myorder, R.id.linear_to_logistics, R.id.linear_to_after_sale};
        String[] webUrls = activity.getResources().getStringArray(R.array.personal_web_url);
        String[] orderUrls = activity.getResources().getStringArray(R.array.personal_order_url);
        for (int i = 0; i < 4; i++) {
            Intent web = click(webRows[i]);
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            assertEquals(webUrls[i], web.getDataString());
            // Order rows are checked only for their data URL, not for their action.
            assertEquals(orderUrls[i], click(orderRows[i]).getDataString());
        }

        // Sharing wraps an ACTION_SEND intent in a chooser, and the inner intent is stored under
        // EXTRA_INTENT.
        Intent chooser = click(R.id.linear_personal_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.share_link)));

        click(R.id.linear_personal_update);
        // The update check asks the server first, so the dialog is awaited.
        await("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getTitle().toString().contains("1.1.0"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog hands the button's click to its handler by a message, so the looper must run
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.com/download", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void updateCheckTellsTheLatestVersionAndAFailure() throws Exception {
        showPage();
        // With the installed versionCode raised to 2, the server's answer must count as not newer,
        // so a toast appears instead of the dialog.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 2;
        click(R.id.linear_personal_update);
        await("the latest-version toast", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // With the server stopped, the check must fail with a toast and open no dialog.
        server.stop();
        click(R.id.linear_personal_update);
        await("the failure toast", () -> "检查更新失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        // A new server takes the field before the method after the test stops it.
        startServer();
    }
}
