/*
 * Writes to logcat through static methods under one fixed tag, or through a Tagged object for a
 * chosen tag. Every message goes through String.valueOf, so a null message is logged as the text
 * "null".
 */
package logging;

import android.util.Log;

/**
 * Debug logging to logcat, under a tag given with {@link #tag(String)} or under "Logger".
 */
public final class Logger {
    /**
     * Used by every static method except d(tag, message).
     */
    private static final String DEFAULT_TAG = "Logger";

    private Logger() {}

    /**
     * Logging under the given tag.
     */
    public static Tagged tag(String tag) {
        return new Tagged(tag);
    }

    /**
     * log, info and logInfo write at info level; debug, logDebug and d(message) write at debug
     * level.
     */
    public static void log(String message) {
        Log.i(DEFAULT_TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(DEFAULT_TAG, String.valueOf(message));
    }

    public static void logInfo(String message) {
        info(message);
    }

    public static void debug(String message) {
        Log.d(DEFAULT_TAG, String.valueOf(message));
    }

    public static void logDebug(String message) {
        debug(message);
    }

    public static void d(String message) {
        debug(message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(DEFAULT_TAG, String.valueOf(message));
    }

    /**
     * The throwable's message is the log text, so one with no message logs "null" plus its stack
     * trace; t itself must not be null.
     */
    public static void logException(Throwable t) {
        Log.e(DEFAULT_TAG, String.valueOf(t.getMessage()), t);
    }

    public static final class Tagged {
        private final String tag;

        private Tagged(String tag) {
            this.tag = tag;
        }

        public void log(String message) {
            Log.i(tag, String.valueOf(message));
        }

        public void debug(String message) {
            Log.d(tag, String.valueOf(message));
        }

        /**
         * Writes at error level with the stack trace of t after the message.
         */
        public void error(Throwable t, String message) {
            Log.e(tag, String.valueOf(message), t);
        }
    }
}
