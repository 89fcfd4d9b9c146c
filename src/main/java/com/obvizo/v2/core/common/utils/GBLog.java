/*
 * Sends debug messages to the Android log under the given tag.
 */
package com.obvizo.v2.core.common.utils;

import android.util.Log;

public class GBLog {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
