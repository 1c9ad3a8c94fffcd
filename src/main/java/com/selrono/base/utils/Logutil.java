/*
 * Writes error-level log lines under one fixed tag.
 */
package com.selrono.base.utils;

import android.util.Log;

public class Logutil {
    private static final String TAG = "badmintont";

    public static void printE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
