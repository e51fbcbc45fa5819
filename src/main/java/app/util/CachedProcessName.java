/*
 * Returns the current process name, worked out on the first call and kept in a static field. From
 * API level 28 the name comes from ProcessNameUtils. Below that it is read from the first line of
 * /proc/<pid>/cmdline. A failed read leaves the cache null, so the next call tries again.
 */
package app.util;

import android.os.Build;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public abstract class CachedProcessName {
    private static String processName;
    private static int processId;

    public static String getCachedProcessName() {
        if (processName == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                processName = ProcessNameUtils.getProcessName();
            } else {
                // The pid is cached as well; zero means it has not been fetched yet.
                if (processId == 0) {
                    processId = android.os.Process.myPid();
                }
                BufferedReader bufferedReader = null;
                String name = null;
                if (processId > 0) {
                    // Older API levels: read the name from the process command line
                    try {
                        String path = "/proc/" + processId + "/cmdline";
                        // Disk reads are allowed only while the file is opened, and the finally
                        // block restores the old policy even if opening fails.
                        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
                        try {
                            bufferedReader = new BufferedReader(new FileReader(path));
                        } finally {
                            StrictMode.setThreadPolicy(oldPolicy);
                        }
                        String line = bufferedReader.readLine();
                        y4.n_2.k(line);
                        // trim() also strips trailing NUL characters, because it removes every
                        // character up to U+0020 from both ends.
                        name = line.trim();
                    } catch (IOException ignored) {
                    } finally {
                        c5.k_2.a(bufferedReader);
                    }
                }
                processName = name;
            }
        }
        return processName;
    }
}
