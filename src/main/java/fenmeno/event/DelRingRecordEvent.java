package fenmeno.event;

/**
 * 删除门铃记录结果, posted on the "fenmeno" tag.
 */
public class DelRingRecordEvent {

    public String userName;
    public int no;
    public int code;

    public DelRingRecordEvent(String userName, int no, int code) {
        this.userName = userName;
        this.no = no;
        this.code = code;
    }

    /**
     * 4000 is success, as the cat-eye server answers.
     */
    public boolean isSuccess() {
        return code == 4000;
    }
}
