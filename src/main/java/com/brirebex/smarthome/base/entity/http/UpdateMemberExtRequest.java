/*
 * Carries a member's extension settings: an id, three int fields and one sound name. All of them
 * are fixed by the constructor and readable as public fields. toString prints the ints bare and
 * quotes only noticesound.
 */
package com.brirebex.smarthome.base.entity.http;

public class UpdateMemberExtRequest {
    public int id;
    public int isreceivepushmsg;
    public int issound;
    public String noticesound;
    public int isshock;

    /**
     * The four int parameters share one type, so every call must keep their order, with id first
     * and isshock last.
     */
    public UpdateMemberExtRequest(int id, int isreceivepushmsg, int issound, String noticesound, int isshock) {
        this.id = id;
        this.isreceivepushmsg = isreceivepushmsg;
        this.issound = issound;
        this.noticesound = noticesound;
        this.isshock = isshock;
    }


    @Override
    public String toString() {
        return "UpdateMemberExtRequest{" +
                "id=" + id +
                ", isreceivepushmsg=" + isreceivepushmsg +
                ", issound=" + issound +
                ", noticesound='" + noticesound + '\'' +
                ", isshock=" + isshock +
                '}';
    }
}
