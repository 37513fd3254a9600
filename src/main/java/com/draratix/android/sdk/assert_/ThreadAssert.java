package com.draratix.android.sdk.assert_;

import android.os.Looper;

public class ThreadAssert {
    // Throws when called off the main looper's thread.
    public void runningOnMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Expected to be called on the main thread");
        }
    }
}
