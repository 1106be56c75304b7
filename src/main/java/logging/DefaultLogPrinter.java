/*
 * Turns a message and an optional throwable into text and writes it to the Android log in pieces.
 * log merges the message with the throwable's stack trace. printLogChunked splits the result into
 * slices of at most 4000 characters. printLog picks the Log method that matches the priority.
 */
package logging;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 *
 *  默认日志打印器
 *
 */

public class DefaultLogPrinter implements LogPrinter {
    @Override
    public void log(int priority, String tag, String msg, Throwable throwable) {
        String message = msg;
        // An empty message counts as null: with no throwable nothing is printed, and with a
        // throwable only the stack trace is printed.
        if (message != null && msg.length() == 0) {
            message = null;
        }
        if (message == null) {
            if (throwable == null) {
                return; // Swallow message if it's null and there's no throwable
            }
            message = getStackTraceString(throwable);
        } else {
            if (throwable != null) {
                message = message + '\n' + getStackTraceString(throwable);
            }
        }
        printLogChunked(priority, tag, message);
    }

    private String getStackTraceString(Throwable t) {
        StringWriter sw = new StringWriter(256);
        // Autoflush is off, so the flush below is what pushes the printed trace into the
        // StringWriter before it is read back as a string.
        PrintWriter pw = new PrintWriter(sw, false);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * 打印对应等级的日志
     * @param priority  等级
     * @param tag       日志 tag
     * @param msg       日志信息
     */
    private void printLog(int priority, @NonNull String tag, @NonNull String msg) {
        switch (priority) {
            case Log.VERBOSE:
                Log.v(tag, msg);
                break;
            case Log.DEBUG:
                Log.d(tag, msg);
                break;
            case Log.INFO:
                Log.i(tag, msg);
                break;
            case Log.WARN:
                Log.w(tag, msg);
                break;
            case Log.ERROR:
                Log.e(tag, msg);
                break;
            case Log.ASSERT:
                Log.wtf(tag, msg);
                break;
            // Unknown priorities fall back to verbose.
            default:
                Log.v(tag, msg);
                break;
        }
    }

    /**
     * 以块的形式来打印日志
     *
     * @param tag     日志 tag
     * @param msg     日志信息
     * @param priority 日志等级
     */
    public void printLogChunked(int priority, String tag, String msg) {
        // Example: a 9000-character message gives page 2, so the loop prints characters 0 to 4000
        // and 4000 to 8000, and the last 1000 characters are printed after the loop.
        if (msg.length() / 4000 > 0) {
            int page = msg.length() / 4000;//分段
            int pos = 0;
            for (int i = 0; i < page; i++) {
                int end = pos + 4000;
                printLog(priority, tag, msg.substring(pos, end));
                pos = end;
            }
            //输出剩余的数据
            printLog(priority, tag, msg.substring(pos, msg.length()));
        } else {
            printLog(priority, tag, msg);
        }

    }
}
