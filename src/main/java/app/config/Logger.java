/*
 * Wraps android.util.Log so that every call stays silent until debugEnabled is set to true;
 * messages are then written under the tag "Logger", mostly as "label : message". The labelled
 * overloads all route to logDebugWithLabel, so changing its format changes them too.
 */
package app.config;

import android.util.Log;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class Logger {
    public static boolean debugEnabled = false;
    public static final Logger INSTANCE = new Logger();
    public static final String TAG = Logger.class.getSimpleName();

    public static final void logDebug(String message) {
        if (debugEnabled) {
            // String.valueOf turns a null message into the text "null".
            String text = String.valueOf(message);
            Log.d(TAG, text);
        }
    }

    public static final void logDebugWithLabel(String message, String label) {
        if (debugEnabled) {
            String text = label + " : " + message;
            Log.d(TAG, text);
        }
    }

    /** The same as logDebugWithLabel. */
    public static final void log(String message, String label) {
        logDebugWithLabel(message, label);
    }

    /** The same as logDebugWithLabel. */
    public static final void logDebug(String message, String label) {
        logDebugWithLabel(message, label);
    }

    /** The same as logDebugWithLabel: the message is only logged when debug logging is on. */
    public static final void logDebugIfValid(String message, String label) {
        logDebugWithLabel(message, label);
    }

    /**
     * Unlike the other labelled methods, this one takes the label first; the throwable's stack
     * trace is logged together with the message.
     */
    public static final void logErrorWithThrowable(String label, String message, Throwable th) {
        if (debugEnabled) {
            String text = label + " : " + message;
            Log.e(TAG, text, th);
        }
    }

    public static final void logVerboseWithLabel(Serializable serializable, String label) {
        if (debugEnabled) {
            String text = label + " : " + serializable;
            Log.v(TAG, text);
        }
    }

    public static final void logVerbose(String message) {
        if (debugEnabled) {
            String text = String.valueOf(message);
            Log.v(TAG, text);
        }
    }

    /**
     * The supplier runs only when debug logging is on, so a costly message costs nothing
     * otherwise; its result is appended after the label.
     */
    public static void logVerboseLazy(String tag, Function0 action) {
        if (debugEnabled) {
            String text = tag + " : " + action.invoke();
            Log.v(TAG, text);
        }
    }
}
