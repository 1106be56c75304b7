/*
 * Wraps a text code, a text msg and a list of plain strings, with accessors and a toString.
 */
package com.brarevo.library.bean;

import java.util.List;

public class WayNames {

    private String code;
    private String msg;
    private List<String> resultlist;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getResultlist() {
        return resultlist;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResultlist(List<String> resultlist) {
        this.resultlist = resultlist;
    }

    @Override
    public String toString() {
        // The list is printed by List's own toString, so two entries A and B give resultlist=[A,
        // B], and a null list prints null.
        return "WayNames{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }
}
