/*
 * Holds a user's profile strings, a numeric id, a local flag and two binding holders: a Bindings
 * object and a list of Binding entries, each with its own getter and setter. The string fields
 * start as empty text rather than null, and getNotNullShowName picks a display name from three of
 * them.
 */
package com.brirebex.smarthome.base.entity;

import android.text.TextUtils;

import java.util.ArrayList;

public class User {

    private int id;
    /**
     * Empty defaults mean a fresh User shows empty text in toString and getNotNullShowName, but
     * the setters store whatever they are given, including null.
     */
    private String loginname = "";
    private String realname = "";
    private String mobilephone = "";
    private String email = "";
    private String address = "";
    private String icon = "";
    private boolean isLocal = false;
    /**
     * Kept separately from binds; nothing in this class derives either one from the other.
     */
    private Bindings bindings;
    private ArrayList<Binding> binds;

    // first non-empty of real name, login name, mobile phone
    public String getNotNullShowName() {
        // TextUtils.isEmpty treats null and empty text alike, so a realname set to null falls
        // through. For example, with realname "" and loginname "guest", the method returns
        // "guest".
        if (!TextUtils.isEmpty(realname))
            return realname;

        if (!TextUtils.isEmpty(loginname))
            return loginname;

        if (!TextUtils.isEmpty(mobilephone))
            return mobilephone;

        // Returns empty text, never null, when all three fields are empty or null.
        return "";
    }


    public String getAddress() {
        return address;
    }

    /**
     * Returns the binds list, not the Bindings object; getBindings returns that one.
     */
    public ArrayList<Binding> getBinding() {
        return binds;
    }

    public Bindings getBindings() {
        return bindings;
    }

    public String getEmail() {
        return email;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getLoginname() {
        return loginname;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public String getRealname() {
        return realname;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBinding(ArrayList<Binding> binds) {
        this.binds = binds;
    }

    public void setBindings(Bindings bindings) {
        this.bindings = bindings;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                ", loginname='" + loginname + '\'' +
                ", realname='" + realname + '\'' +
                ", mobilephone='" + mobilephone + '\'' +
                ", email='" + email + '\'' +
                ", address='" + address + '\'' +
                ", icon='" + icon + '\'' +
                ", isLocal=" + isLocal +
                ", bindings=" + bindings +
                ", binds=" + binds +
                '}';
    }
}
