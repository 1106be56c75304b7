/*
 * Carries the reply to a request for feedback replies: a private list of ReplySuggestItem entries,
 * each pairing a submitted message with its reply and state. getReplyList exposes the list
 * read-only. toString prints only the list and leaves out the inherited code and msg.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * 获取意见回复列表返回数据
 */

public class ReplyListResponse extends BaseResponse{

    /**
     * No setter exists, so the list is only filled by code that writes the field directly.
     * getReplyList returns this same reference, not a copy, or null if it was never set.
     */
    private List<ReplySuggestItem> replyList;

    public List<ReplySuggestItem> getReplyList() {
        return replyList;
    }

    public static class ReplySuggestItem {
        public int id;
        public String phone;
        public String email;
        public String category;
        public String version;
        public String content;
        public String create_date;
        public String reply;
        public int uid;
        public String reply_date;
        public int state;
        public int sysid;

        /**
         * Sets every field except sysid, which stays 0 for items built through this constructor.
         */
        public ReplySuggestItem(int id, String phone, String email, String category, String version, String content, String create_date, String reply, int uid, String reply_date, int state) {
            this.id = id;
            this.phone = phone;
            this.email = email;
            this.category = category;
            this.version = version;
            this.content = content;
            this.create_date = create_date;
            this.reply = reply;
            this.uid = uid;
            this.reply_date = reply_date;
            this.state = state;
        }

        @Override
        public String toString() {
            return "ReplySuggestItem{" +
                    "id=" + id +
                    ", phone='" + phone + '\'' +
                    ", email='" + email + '\'' +
                    ", category='" + category + '\'' +
                    ", version='" + version + '\'' +
                    ", content='" + content + '\'' +
                    ", create_date=" + create_date +
                    ", reply='" + reply + '\'' +
                    ", uid=" + uid +
                    ", reply_date=" + reply_date +
                    ", state=" + state +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ReplyListResponse{" +
                "replyList=" + replyList +
                '}';
    }
}
