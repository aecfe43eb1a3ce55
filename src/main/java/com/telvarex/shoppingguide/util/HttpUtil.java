/*
 * Fetches one JSON object from the goods server with a plain HTTP GET, using a new thread for each
 * call, and posts the outcome to the main looper, where the callback runs. Any failure ends as a
 * null result after it is logged: no connection, a timeout, an error status that makes
 * getInputStream throw, or a body that does not parse. If the context is an Activity that is
 * destroyed by the time the posted task runs, the callback is skipped without notice.
 */
package com.telvarex.shoppingguide.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app550489.R;
import com.telvarex.shoppingguide.util.log.LogUtil;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台线程GET商品服务器的接口，在主线程交回解析好的JSON；发起请求的Activity已销毁时不再交回
 */
public class HttpUtil {

    public interface Callback {
        /**
         * @param result 请求失败时为null
         */
        void onResult(JSONObject result);
    }

    /**
     * @param path 相对于api_base_url的路径，如 "goods?tag=..."
     */
    public static void get(Context context, String path, final Callback callback) {
        // The path is appended as it is, so it must carry its own query string and any encoding.
        final String url = context.getString(R.string.api_base_url) + path;
        // Bound to the main looper, so the result reaches the main thread whichever thread called
        // get.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // With both timeouts, a server that accepts a connection but never answers
                    // ends in a null result instead of blocking the thread forever.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    try (InputStream in = connection.getInputStream()) {
                        // The whole body is read, decoded as UTF-8 and must be a single JSON
                        // object. Anything else throws and is caught below as a failure.
                        result = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
                    }
                } catch (Exception e) {
                    LogUtil.log("HttpUtil", url + " " + e);
                }
                // A final copy is needed because the posted Runnable can capture only effectively
                // final variables, and result is reassigned.
                final JSONObject response = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread when the result is delivered, not when the
                        // request started. A context that is not an Activity always gets the
                        // callback, even with null.
                        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                            return;
                        }
                        callback.onResult(response);
                    }
                });
            }
        }).start();
    }
}
