/*
 * Static logging front end that forwards messages to a shared LogPrinter only when logging is
 * enabled and the call's priority reaches the configured threshold. configure and setDebug set the
 * tag, the enabled flag and the threshold together, and the log methods read them on each call.
 */
package logging;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志打印类
 *
 */

public final class UpdateLog {

  private static String tag = "[XUpdate]";
  private static boolean enabled = false;
  /**
   * The default threshold of 10 is above every Android Log priority, so nothing passes even when
   * logging is enabled.
   */
  private static int level = 10;
  private static LogPrinter printer = new DefaultLogPrinter();

  private static boolean isLoggable(int level) {
    return printer != null && enabled && level >= UpdateLog.level;
  }

  public static void setEnabled(boolean enabled) {
    UpdateLog.enabled = enabled;
  }

  public static void setLevel(int level) {
    UpdateLog.level = level;
  }

  public static void setTag(String tag) {
    UpdateLog.tag = tag;
  }

  public static void configure(String tag) {
    if (!TextUtils.isEmpty(tag)) {
      setEnabled(true);
      // Level 0 lets every priority through.
      setLevel(0);
      setTag(tag);
    } else {
      setEnabled(false);
      setLevel(10);
      setTag("");
    }
  }

  public static void setDebug(boolean debug){
    if (debug) {
      configure("[XUpdate]");
    }else {
      configure("");
    }
  }

  /**
   * Logs a message at debug level.
   */
  public static void logDebug(String msg) {
    if (isLoggable(Log.DEBUG)) {
      printer.log(Log.DEBUG, tag, msg, null);
    }
  }

  /**
   * Logs a message at info level.
   */
  public static void logInfo(String msg) {
    if (isLoggable(Log.INFO)) {
      printer.log(Log.INFO, tag, msg, null);
    }
  }

  /**
   * Logs a message at error level.
   */
  public static void logError(String msg) {
    if (isLoggable(Log.ERROR)) {
      printer.log(Log.ERROR, tag, msg, null);
    }
  }

  /**
   * Logs a throwable at error level.
   */
  public static void logException(Throwable e) {
    if (isLoggable(Log.ERROR)) {
      // With the default printer, a null message means only the stack trace is printed.
      printer.log(Log.ERROR, tag, null, e);
    }
  }
}
