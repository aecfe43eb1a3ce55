/*
 * Writes debug-level messages to Android's log, under ShoppingGuide unless a tag is given.
 */
package com.telvarex.shoppingguide.util.log;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
