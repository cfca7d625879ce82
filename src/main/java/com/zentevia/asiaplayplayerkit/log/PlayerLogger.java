/*
 * Static, process-wide logging switch and sink for the player kit: every call is dropped until
 * enableLogger(true), then the e, i, v and w levels format "tag: message" and hand it to a
 * registered Printer when one is set, falling back to Logcat otherwise. The enabled flag and the
 * printer are shared static state read on each call, so either can be changed at any time.
 */
package com.zentevia.asiaplayplayerkit.log;

import android.util.Log;
import android.util.Printer;

/**
 * Player logger. Messages go to the configured {@link Printer} when one is set,
 * otherwise to Logcat. Nothing is logged unless logging is enabled.
 */
public class PlayerLogger {

    /**
     * Read into a local at each use so that a concurrent setLogPrinter(null) between the null
     * check and println cannot cause a NullPointerException.
     */
    static Printer logPrinter;
    private static boolean loggingEnabled = false;

    public static void e(String tag, String msg) {
        if (loggingEnabled) {
            Printer temp = logPrinter;
            if (temp != null) {
                temp.println(combindTagAndDescription(tag, msg, null));
            } else {
                Log.e(tag, msg);
            }
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (loggingEnabled) {
            Printer temp = logPrinter;
            if (temp != null) {
                temp.println(combindTagAndDescription(tag, msg, throwable));
            } else {
                Log.e(tag, msg, throwable);
            }
        }
    }

    /**
     * Builds "tag: description", adding a newline and the throwable's toString (class name and
     * message, no stack trace) when one is given; for example tag "P", description "boom" and new
     * IOException("x") give "P: boom\njava.io.IOException: x".
     */
    public static String combindTagAndDescription(String tag, String description, Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        sb.append(tag);
        sb.append(": ");
        sb.append(description);
        if (throwable != null) {
            sb.append("\n");
            sb.append(throwable.toString());
        }
        return sb.toString();
    }

    public static void d(String tag, String msg) {
        if (loggingEnabled) {
            // Debug messages ignore the printer and go to Logcat whenever logging is enabled.
            Log.d(tag, msg);
        }
    }


    /**
     * enable this player logger
     *
     * @param loggingEnabled logging enabled or not
     */
    public static void enableLogger(boolean loggingEnabled) {
        PlayerLogger.loggingEnabled = loggingEnabled;
    }

    public static void i(String tag, String msg) {
        if (loggingEnabled) {
            Printer temp = logPrinter;
            if (temp != null) {
                temp.println(combindTagAndDescription(tag, msg, null));
            } else {
                Log.i(tag, msg);
            }
        }
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public static void setLogPrinter(Printer logPrinter) {
        PlayerLogger.logPrinter = logPrinter;
    }

    public static void v(String tag, String msg) {
        if (loggingEnabled) {
            Printer temp = logPrinter;
            if (temp != null) {
                temp.println(combindTagAndDescription(tag, msg, null));
            } else {
                Log.v(tag, msg);
            }
        }
    }

    public static void w(String tag, String msg) {
        if (loggingEnabled) {
            Printer temp = logPrinter;
            if (temp != null) {
                temp.println(combindTagAndDescription(tag, msg, null));
            } else {
                Log.w(tag, msg);
            }
        }
    }

    public interface Printer {
        void println(String message);
    }

}
