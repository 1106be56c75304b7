/*
 * Reads the server's exists string as a yes or a no, ignoring case.
 */
package com.brirebex.smarthome.base.entity.http;

public class UserIsExistsResponse extends BaseResponse {
    public String exists;

    /**
     * isExist and unExist are not opposites: "TRUE" makes isExist return true, but null or any
     * other text, such as "yes", makes both of them return false.
     */
    public boolean isExist() {
        return "true".equalsIgnoreCase(exists);
    }

    public boolean unExist() {
        return "false".equalsIgnoreCase(exists);
    }

    @Override
    public String toString() {
        return "UserIsExistsResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", exists='" + exists + '\'' +
                '}';
    }
}
