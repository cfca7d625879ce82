/*
 * Static wrappers over android.util.Log. log and logError take the caller's tag, while warning
 * always logs under the class's own TAG.
 */
package logging;

import android.util.Log;

/**
 * Logcat output of the VCMS clients: debug lines, errors with their throwable, and warnings.
 */
public class Logger {
    private static final String TAG = "VCMS";

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void warning(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}
