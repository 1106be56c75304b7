/*
 * Carries one device add request's details as public, mutable fields, all set by the constructor.
 */
package fenmeno.event;

/**
 * 设备请求添加, posted on the "fenmeno" tag.
 */
public class AddBdyRequestEvent {

    public String userName;
    public String bdyName;
    public String reqId;
    public String headImg;
    public String bid;

    /**
     * All five parameters are Strings, so swapped arguments still compile.
     */
    public AddBdyRequestEvent(String userName, String bdyName, String reqId, String headImg, String bid) {
        this.userName = userName;
        this.bdyName = bdyName;
        this.reqId = reqId;
        this.headImg = headImg;
        this.bid = bid;
    }
}
