/*
 * Result of deleting doorbell ring history records, carrying delNo and a code.
 */
package com.brirebex.smarthome.cateyeplugin.event;

/**
 * 删除门铃历史记录
 */
public class DelRingRecordEvent extends BaseEvent {

    public int delNo;
    public int code;

    public DelRingRecordEvent() {
    }

    public DelRingRecordEvent(String userName, int delNo, int code) {
        super(userName);
        this.delNo = delNo;
        this.code = code;
    }

    /**
     * Only code 4000 counts as success, so a freshly built instance with code 0 reports failure.
     */
    public boolean isSuccess() {
        return code == 4000;
    }

    @Override
    public String toString() {
        return "BrivaroDelRingRecordEvent{" +
                "userName='" + userName + '\'' +
                ", del_no=" + delNo +
                ", code=" + code +
                '}';
    }
}
