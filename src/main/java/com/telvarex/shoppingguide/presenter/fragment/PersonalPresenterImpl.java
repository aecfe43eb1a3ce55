/*
 * Backs the personal center. loadData fills in the cache size and version name. The open methods
 * map an action code to a URL in a string-array resource and hand it to the browser. clearCache
 * deletes everything under the cache directory and refreshes the display, share sends a chooser
 * with text built from resources, and checkUpdate compares the server's version code with the
 * installed one. All of them work through the view's host activity and share packageInfo, openUrl
 * and the recursive file helpers.
 */
package com.telvarex.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.dataoke.shoppingguide.app550489.R;
import com.telvarex.shoppingguide.presenter.fragment.contract.PersonalPresenter;
import com.telvarex.shoppingguide.ui.fragment.views.HeaderView;
import com.telvarex.shoppingguide.util.HttpUtil;

import org.json.JSONObject;

import java.io.File;

/**
 * 个人中心Presenter。订单类页面属于购物平台，需要它的登录SDK，这里只是在浏览器中打开各页面的地址。
 */
public class PersonalPresenterImpl implements PersonalPresenter {

    private final HeaderView view;

    public PersonalPresenterImpl(HeaderView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        Activity activity = view.getHostActivity();
        // The size covers only the internal cache directory, summed recursively over its contents.
        view.getCacheSizeView().setText(formatSize(sizeOf(activity.getCacheDir())));
        view.getVersionNameView().setText(packageInfo().versionName);
    }

    @Override
    public void openWebPage(int code) {
        // Codes start at 20005, so subtracting it gives the array index: 20007 picks the third
        // URL. The resource array must hold one entry per code, in code order.
        openUrl(view.getHostActivity().getResources().getStringArray(R.array.personal_web_url)[code - 20005]);
    }

    @Override
    public void openOrderPage(int code) {
        // Same mapping, starting from 30001: 30004 picks the fourth entry.
        openUrl(view.getHostActivity().getResources().getStringArray(R.array.personal_order_url)[code - 30001]);
    }

    @Override
    public void clearCache() {
        // listFiles returns null when the directory cannot be listed. In that case nothing is
        // deleted, but the display and the toast still update.
        File[] files = view.getHostActivity().getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
        // The size is read again after deletion, so the shown value reflects what actually
        // remains.
        loadData();
        Toast.makeText(view.getHostActivity(), "缓存已清除", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void share() {
        Activity activity = view.getHostActivity();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // share_text is a format string that receives the app name and the share link as its two
        // arguments.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text,
                activity.getString(R.string.app_name), activity.getString(R.string.share_link)));
        activity.startActivity(Intent.createChooser(intent, "分享给好友"));
    }

    @Override
    public void checkUpdate() {
        final Activity activity = view.getHostActivity();
        HttpUtil.get(activity, "config", new HttpUtil.Callback() {
            @Override
            public void onResult(JSONObject result) {
                if (result == null) {
                    Toast.makeText(activity, "检查更新失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                final JSONObject version = result.optJSONObject("version");
                // An update is offered only when the server's code is strictly greater than the
                // installed versionCode. Equal codes count as up to date.
                if (version.optInt("code") <= packageInfo().versionCode) {
                    Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle("发现新版本 " + version.optString("name"))
                        .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The update link opens in the browser, like the other pages.
                                openUrl(version.optString("url"));
                            }
                        })
                        .setNegativeButton("以后再说", null)
                        .show();
            }
        });
    }

    private PackageInfo packageInfo() {
        Activity activity = view.getHostActivity();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package, so the checked exception is rethrown
            // unchecked instead of being declared by every caller.
            throw new IllegalStateException(e);
        }
    }

    private void openUrl(String url) {
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static long sizeOf(File file) {
        // For a plain file listFiles returns null and the file's length is the size. For a
        // directory the sum of its children replaces the length: a folder holding files of 300 and
        // 700 bytes counts as 1000.
        long size = file.length();
        File[] children = file.listFiles();
        if (children != null) {
            size = 0;
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children are removed first because File.delete removes a directory only once it is
        // empty.
        file.delete();
    }

    /**
     * Sizes below 1024 are shown in whole bytes. Larger sizes get one decimal: 1536 gives 1.5KB
     * and 3145728 gives 3.0MB. String.format uses the default locale, so the decimal separator
     * follows the device setting.
     */
    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format("%.1fKB", bytes / 1024f);
        }
        return String.format("%.1fMB", bytes / 1024f / 1024f);
    }
}
