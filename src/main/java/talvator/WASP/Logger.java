/*
 * Routes all plug-in logging through one private print method, which applies the Android log
 * priority and appends any stack trace. Each public method only fixes the priority: verbose,
 * debug, info, warn, error or assert. logException is one more error-level entry, and it always
 * takes a throwable.
 */
package talvator.WASP;

import android.util.Log;

/**
 * Plugin log calls, written to the Android log under the caller's tag. The several names for one
 * level (warn, warning and w; error and e; debug, d and log) are the spellings the callers use.
 */
public final class Logger {
    private Logger() {}

    public static void verbose(String tag, String msg) {
        print(Log.VERBOSE, tag, msg, null);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable t) {
        print(Log.DEBUG, tag, msg, t);
    }

    public static void log(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    public static void warning(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable t) {
        print(Log.ERROR, tag, msg, t);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        print(Log.ERROR, tag, msg, t);
    }

    public static void logException(String tag, String msg, Throwable t) {
        print(Log.ERROR, tag, msg, t);
    }

    /**
     * Logged at the highest priority, ASSERT, without Log.wtf's crash reporting.
     */
    public static void critical(String tag, String msg) {
        print(Log.ASSERT, tag, msg, null);
    }

    /**
     * Messages are often getLocalizedMessage() results, which may be null; they print as "null".
     * A throwable's stack trace follows the message on the next line.
     */
    private static void print(int priority, String tag, String msg, Throwable t) {
        // Log.println takes the priority as an argument, so one method serves every level. For
        // example, error(tag, "x", e) logs "x", a newline and then e's stack trace as a single
        // ERROR entry.
        Log.println(priority, tag, t == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(t));
    }
}
