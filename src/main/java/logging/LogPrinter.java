package logging;

/**
 * Sink for UpdateLog. Priority uses Log constants; msg or throwable may be null.
 */
public interface LogPrinter {

    /**
     * 打印日志
     * @param msg   信息
     */
    void log(int priority, String tag, String msg, Throwable throwable);
}
