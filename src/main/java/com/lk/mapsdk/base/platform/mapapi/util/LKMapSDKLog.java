/*
 * The SDK's logger: debug and error lines go to android.util.Log under the caller's tag.
 */
package com.lk.mapsdk.base.platform.mapapi.util;

import android.util.Log;

public final class LKMapSDKLog {
    private LKMapSDKLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
