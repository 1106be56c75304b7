/*
 * Adds to BaseResponse an Ext holding the member settings plus userid; Ext is non-static, so each
 * Ext instance needs an enclosing response.
 */
package com.brirebex.smarthome.base.entity.http;

public class UpdateMemberExtResponse extends BaseResponse {
    public Ext ext;

    public class Ext {
        public int id;
        public int isreceivepushmsg;
        public int issound;
        public String noticesound;
        public int isshock;
        public int userid;
    }


    @Override
    public String toString() {
        // Ext does not override toString, so this prints Object's default class-and-hash form for
        // it rather than its fields.
        return "UpdateMemberExtResponse{" +
                "ext=" + ext +
                '}';
    }
}
