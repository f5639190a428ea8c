package com.umeng.analytics.game;

import android.util.Log;

/**
 * Stand-in for the analytics service's game agent, which is not part of this project: each event
 * is logged under the tag "UMGameAgent" and nothing is sent.
 */
public class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    public static void startLevel(String level) {
        Log.d(TAG, "startLevel " + level);
    }

    public static void finishLevel(String level) {
        Log.d(TAG, "finishLevel " + level);
    }

    public static void failLevel(String level) {
        Log.d(TAG, "failLevel " + level);
    }

    public static void pay(double money, String item, int number, double price, int source) {
        Log.d(TAG, "pay " + money + " " + item + " x" + number + " " + price + " " + source);
    }

    public static void pay(double money, double coin, int source) {
        Log.d(TAG, "pay " + money + " " + coin + " " + source);
    }
}
