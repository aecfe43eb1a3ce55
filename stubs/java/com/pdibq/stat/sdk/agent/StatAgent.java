/*
 * Stand-in for the statistics SDK's agent (an outside analytics service that can't be had here):
 * it only logs the page and event calls.
 */
package com.pdibq.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

public class StatAgent {

    private static final String TAG = "StatAgent";

    public static void onPageStart(String page) {
        Log.d(TAG, "pageStart " + page);
    }

    public static void onPageEnd() {
        Log.d(TAG, "pageEnd");
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }
}
