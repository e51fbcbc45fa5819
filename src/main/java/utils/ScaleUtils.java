/*
 * Computes a WebView initial scale from the system display density; a density of 2.625 gives
 * 262.5, which rounds to 263.
 */
package utils;

import android.content.res.Resources;

public abstract class ScaleUtils {
    /**
     * A WebView scale in percent that shows one CSS pixel per density-independent pixel.
     */
    public static int initialScale() {
        return Math.round(100 * Resources.getSystem().getDisplayMetrics().density);
    }
}
