package com.umeng;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service, which is not part of this project: each call is logged
 * under the tag "UmengImpl" and nothing is sent.
 */
public class UmengImpl {
    private static final String TAG = "UmengImpl";

    public static void init(Context context) {
        Log.d(TAG, "init");
    }

    public static void update(Context context) {
        Log.d(TAG, "update");
    }

    public static class OnlineConfig {
        public static void init(Context context) {
            Log.d(TAG, "OnlineConfig.init");
        }
    }

    public static class Analytics {
        public static void onResume(Context context) {
            Log.d(TAG, "onResume " + context.getClass().getSimpleName());
        }

        public static void onPause(Context context) {
            Log.d(TAG, "onPause " + context.getClass().getSimpleName());
        }
    }
}
