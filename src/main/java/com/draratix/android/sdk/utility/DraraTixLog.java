package com.draratix.android.sdk.utility;

import android.util.Log;

/**
 * Debug and error lines of the SDK, under one tag.
 */
public final class DraraTixLog {
    public static final String TAG = "DraraTix";

    private DraraTixLog() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
