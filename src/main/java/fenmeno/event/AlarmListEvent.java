/*
 * Carries one page of alarm messages for an account, together with its paging numbers.
 */
package fenmeno.event;

import fenmeno.model.AlarmMessage;
import java.util.List;

/**
 * 报警消息列表, posted on the "fenmeno" tag.
 */
public class AlarmListEvent {

    public String userName;
    public int offset;
    public int limit;
    public int max;
    public List<AlarmMessage> messageList;

    /**
     * The three ints share a type, so mixing up offset, limit and max still compiles.
     */
    public AlarmListEvent(String userName, int offset, int limit, int max, List<AlarmMessage> messageList) {
        this.userName = userName;
        this.offset = offset;
        this.limit = limit;
        this.max = max;
        this.messageList = messageList;
    }
}
