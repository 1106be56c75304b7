// Stand-in for the XUpdate library's failure report (com.xuexiang.xupdate, not served by a
// registry). Codes as AppUpdater's failure listener reads them: 2000-2999 the check, 4000-4999
// the download, 5000 the install. Not the library's code.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Exception {

    /** The version request failed. */
    public static final int CHECK_NET_REQUEST = 2000;
    /** The check is Wi-Fi only and the phone is not on Wi-Fi. */
    public static final int CHECK_NO_WIFI = 2002;
    /** The server answered with an empty body. */
    public static final int CHECK_JSON_EMPTY = 2003;
    /** The answer could not be parsed into an update. */
    public static final int CHECK_PARSE = 2004;
    /** The server has no newer version than the installed one. */
    public static final int CHECK_NO_NEW_VERSION = 2006;
    /** Downloading the new package failed. */
    public static final int DOWNLOAD_FAILED = 4000;
    /** Starting the install of the downloaded package failed. */
    public static final int INSTALL_FAILED = 5000;

    private final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    public UpdateError(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return getMessage() + " (" + code + ")";
    }
}
