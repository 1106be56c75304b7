/*
 * List entry that wraps one speech message unchanged, with type id 18071001, which differs from
 * the duration, date header and voice items.
 */
package app.msglist;

import com.brirebex.smarthome.base.entity.http.GetSpeechMsgListResponse;

import app.device.DeviceListItem;

public class SpeechMessageItem implements DeviceListItem {

    public GetSpeechMsgListResponse.MsglistBean message;

    public SpeechMessageItem(GetSpeechMsgListResponse.MsglistBean message) {
        this.message = message;
    }

    @Override
    public int getItemType() {
        return 18071001;
    }
}
