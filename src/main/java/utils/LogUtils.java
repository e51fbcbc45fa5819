/*
 * Sends a debug-level message under the given tag to the Android log.
 */
package utils;

import android.util.Log;

public abstract class LogUtils {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
