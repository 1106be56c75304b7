/*
 * Holds the result of an infrared code-learning session pushed by the server, and checks it
 * against the device that started the learning.
 */
package com.brirebex.smarthome.api.ws.model.message;

import android.text.TextUtils;

import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.MessageType;

import app.json.JsonUtil;

public class IrLearnWebMessage extends Message {

    public int code;
    public long feed_id;
    public String learndata1;//红外的码
    public String time;

    public IrLearnWebMessage() {
        super(MessageType.IR_LEARDATA);
    }

    /**
     * Binds a JSON string to the fields by name, and the constructor fixes the type at
     * IR_LEARDATA.
     */
    public static IrLearnWebMessage newInstance(String message) {
        return JsonUtil.fromJson2(message, IrLearnWebMessage.class);
    }

    /**
     * 学码的数据是否匹配
     *
     * @param feedId 学码时的feedId
     */
    public boolean isValid(long feedId) {
        // For example, learndata1 "ABC" with feed_id 7 checked against 7 gives true, while an
        // empty learndata1 or feed id 8 gives false.
        return !TextUtils.isEmpty(learndata1) && feed_id == feedId;
    }

    @Override
    public String toString() {
        return "IrLearnWebData{" +
                "code=" + code +
                ", feed_id='" + feed_id + '\'' +
                ", learndata='" + learndata1 + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

}
