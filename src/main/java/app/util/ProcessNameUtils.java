/*
 * Returns the process name through Application.getProcessName, which needs API level 28.
 */
package app.util;

import android.app.Application;

public abstract class ProcessNameUtils {
    public static String getProcessName() {
        return Application.getProcessName();
    }
}
