/*
 * Response telling whether feedback has a new reply, kept as a string.
 */
package com.brirebex.smarthome.base.entity.http;

public class SuggestIsNewReplyResponse extends BaseResponse {

    public String isNewReply;

    @Override
    public String toString() {
        return "SuggestIsNewReplyResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", isNewReply='" + isNewReply + '\'' +
                '}';
    }

    /**
     * Case-sensitive: only "true" or "false" match; null or any other text makes both checks
     * false.
     */
    public boolean isNewReply() {
        return "true".equals(isNewReply);
    }
    public boolean noNewReply(){
        return "false".equals(isNewReply);
    }
}
