/*
 * Renders message-centre rows, filling each message's icon, text, short time, device name and a
 * red or grey content colour. The colour comes from the "code" field of the JSON stored on the
 * message. convert binds only rows of view type 18050999 that hold a MessageItem. bindMessage
 * resets the name and colour, parses the JSON and picks a decoder by code, then lets
 * isDeviceHighlighted or isPushHighlighted decide whether the text turns red.
 */
package com.brirebex.smarthome.second.center;

import android.graphics.Color;
import android.text.TextUtils;

import app.shared.DateMessageUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.smarthome.base.model.MessageModel;
import com.brirebex.smarthome.wifiapp.push.PushConstant;
import com.brirebex.smarthome.wifiapp.push.PushDeviceMsgData;
import com.brirebex.smarthome.wifiapp.push.PushMsgData;
import com.brirebex.smarthome.wifiapp.push.YsPushMsgData;

import app.device.DeviceListItem;

import scenes.MessageItem;

import java.util.List;

import app.json.JsonUtil;

import org.json.JSONObject;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

public class MessageAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {
    public MessageAdapter(List<DeviceListItem> data) {
        super(data);
        // Each item's reported type picks one of these two layouts; an item reporting any other
        // type has no layout registered here.
        addItemType(18050999, R.layout.item_center_message);
        addItemType(18051099, R.layout.item_center_message_end);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        // Rows of any other type, such as the 18051099 end layout, keep their inflated content
        // untouched.
        if (helper.getItemViewType() == 18050999) {
            if (item instanceof MessageItem) {
                bindMessage(helper, (MessageItem) item);
            }
        }
    }

    /**
     * A null message skips every setter, so nothing on the row is updated.
     */
    private void bindMessage(BaseViewHolder helper, MessageItem name) {
        MessageModel messageModel = name.message;
        if (messageModel != null) {
            helper.setImageResource(R.id.iconIv,
                    DateMessageUtils.getMessageIcon(messageModel));
            helper.setText(R.id.contentTv, messageModel.content);
            helper.setText(R.id.timeTv, DateMessageUtils.formatTime(
                    DateMessageUtils.FORMAT_SHORT_MINUTES, messageModel.time));
            // Name and colour are reset first; a null or malformed json, or one without "code",
            // lands in the empty catch and leaves them at these defaults.
            helper.setText(R.id.deviceNameTv, "");
            helper.setTextColor(R.id.contentTv, Color.parseColor("#666666"));
            try {
                String json = messageModel.json;
                JSONObject jsonObject = new JSONObject(json);
                // getString throws when "code" is absent, which drops into the catch below with
                // the defaults kept.
                String code = jsonObject.getString("code");
                // Device-message codes show the device name and ask isDeviceHighlighted for the
                // colour. For example, T1006 reaches that method, matches neither T1004 nor T1010
                // there and comes back false, so it stays grey.
                if (code.equals("T1004")
                        || code.equals("T1003")
                        || code.equals("T1006")
                        || code.equals("T1010")) {
                    PushDeviceMsgData pushDeviceMsgData = JsonUtil.fromJson2(json, PushDeviceMsgData.class);
                    helper.setText(R.id.deviceNameTv, pushDeviceMsgData.devicename);
                    boolean redState = isDeviceHighlighted(pushDeviceMsgData);
                    if (redState) {
                        helper.setTextColor(R.id.contentTv, Color.parseColor("#ff3333"));
                    } else {
                        helper.setTextColor(R.id.contentTv, Color.parseColor("#666666"));
                    }
                } else if (code.equals("T1101")
                        || code.equals("T1102")
                        || code.equals("T1104")
                        || code.equals("T1103")) {
                    // For these four codes the row keeps the empty device name and grey colour set
                    // above.
                    YsPushMsgData.getData(json);
                } else {
                    // Every remaining code is decoded as a generic push; a null code inside it
                    // throws and is caught, leaving grey.
                    PushMsgData pushMsgData = PushConstant.geTuiMsgDataDecode(json);
                    boolean redState = isPushHighlighted(pushMsgData);
                    if (redState) {
                        helper.setTextColor(R.id.contentTv, Color.parseColor("#ff3333"));
                    } else {
                        helper.setTextColor(R.id.contentTv, Color.parseColor("#666666"));
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * 分类是否需要触发红色文字
     *
     * @return 是否显示为红色
     */
    private boolean isDeviceHighlighted(PushDeviceMsgData pushDeviceMsgData) {
        // T1010 is always red. T1004 is red for the listed model ids, and for ATARZ7A2 or ATARZ7A3
        // only when a "state1" stream holds a datapoint whose value is "1". For example, state1
        // datapoints "0" then "1" return true on the second one. All other codes and models give
        // false.
        String code = pushDeviceMsgData.code;
        UUIDA uuid = UUIDA.getUuidA(pushDeviceMsgData.uuid);
        if (code.equals("T1004")) {
            if (uuid == UUIDA.ATARW8A1
                    || uuid == UUIDA.ATART3A1
                    || uuid == UUIDA.ATART3A2
                    || uuid == UUIDA.ATART3A3
                    || uuid == UUIDA.ATART3A4
                    || uuid == UUIDA.ATART4A2
                    || uuid == UUIDA.ATART4A4
                    || uuid == UUIDA.ATART4A6
                    || uuid == UUIDA.ATART5A1
                    || uuid == UUIDA.ATARZ9A1
                    || uuid == UUIDA.ATARZ9A2
                    || uuid == UUIDA.ATARZaA1
                    || uuid == UUIDA.ATARNaA1
                    || uuid == UUIDA.ATARNaA2
                    || uuid == UUIDA.ATARNaA3
                    || uuid == UUIDA.ATARNaA4
                    || uuid == UUIDA.ATARNaB1) {
                return true;
            } else if (uuid == UUIDA.ATARZ7A2 || uuid == UUIDA.ATARZ7A3) {
                // Null or empty streams, or no matching datapoint, fall through to the final
                // false.
                if (pushDeviceMsgData.streams != null && !pushDeviceMsgData.streams.isEmpty()) {
                    for (PushDeviceMsgData.Streams s : pushDeviceMsgData.streams) {
                        if (TextUtils.equals(s.stream_id, "state1") && s.datapoints != null
                                && !s.datapoints.isEmpty()) {
                            for (PushDeviceMsgData.Streams.Datapoints data : s.datapoints) {
                                if (TextUtils.equals(data.value, "1")) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            } else {
                return false;
            }
        } else if (code.equals("T1010")) {
            return true;
        } else {
            return false;
        }
        return false;
    }

    /**
     * Red for T0003, T1006, T1009 and T1010. T1008 is red only when the sub-message's method is 1.
     * Any other code is grey. Because bindMessage sends T1006 and T1010 down the device branch,
     * only T0003, T1009 and T1008 can turn red through this path.
     */
    private boolean isPushHighlighted(PushMsgData pushMsgData) {
        String code = pushMsgData.code;
        if (code.equals("T0003")) {
            return true;
        } else if (code.equals("T1006")
                || code.equals("T1009")
                || code.equals("T1010")) {
            return true;
        } else if (code.equals("T1008")) {
            if (pushMsgData.getSubFenmeNoMessage().method == 1) {
                return true;
            }
        }
        return false;
    }
}
