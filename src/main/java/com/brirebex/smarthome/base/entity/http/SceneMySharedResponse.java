/*
 * Models a list reply of shared scenes. Each SharedSceneBean carries scene and sharing fields
 * together with a list of MembersBean users. SharedSceneBean has no Parcel support of its own;
 * only MembersBean entries can be written to and read from a Parcel. MembersBean keeps one fixed
 * field order that its writeToParcel and its Parcel constructor both follow. No class here defines
 * toString, so printing shows only the default class name and hash.
 */
package com.brirebex.smarthome.base.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SceneMySharedResponse extends BaseResponse {
    /**
     * Null when the reply has no list.
     */
    public List<SharedSceneBean> resultlist;

    public static class SharedSceneBean {

        public String id;
        public String sceneId;
        public int customerId;
        public String customerName;
        public String phone;
        public String timebegin;
        public String timeend;
        public String datebegin;
        public String dateend;
        public String picurl;
        public int creater;
        public String createtime;
        public int updater;
        public String updatetime;
        public int msgreceive;
        public int mainSubType;
        public String accessPermission;
        public int weekvalid;
        public String sceneName;
        /**
         * Null when a shared scene lists no members; callers iterating it must check first.
         */
        public List<MembersBean> members;
    }

    /**
     * A user record with login, password, contact and audit fields, all public and mutable.
     */
    public static class MembersBean implements Parcelable {

        public int id;
        public String loginname;
        public String password;
        public String realname;
        public String mobilephone;
        public String email;
        public String address;
        public String lastloginip;
        /**
         * Kept as a String, not a number, and therefore written and read with writeString and
         * readString.
         */
        public String logincounts;
        public int createby;
        public String createdate;
        public String updatedate;
        public int updateby;
        public int delflag;
        public int loginpermit;
        public String lastlogindate;
        public String remarks;
        public String icon;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel layout: int id, eight strings, int createby, two strings, three ints, then three
         * strings. The Parcel constructor reads the same sequence, so any change must be made to
         * both sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.loginname);
            dest.writeString(this.password);
            dest.writeString(this.realname);
            dest.writeString(this.mobilephone);
            dest.writeString(this.email);
            dest.writeString(this.address);
            dest.writeString(this.lastloginip);
            dest.writeString(this.logincounts);
            dest.writeInt(this.createby);
            dest.writeString(this.createdate);
            dest.writeString(this.updatedate);
            dest.writeInt(this.updateby);
            dest.writeInt(this.delflag);
            dest.writeInt(this.loginpermit);
            dest.writeString(this.lastlogindate);
            dest.writeString(this.remarks);
            dest.writeString(this.icon);
        }

        /**
         * No-arg constructor for building a member directly; every field starts as null or 0.
         */
        public MembersBean() {
        }

        protected MembersBean(Parcel in) {
            this.id = in.readInt();
            this.loginname = in.readString();
            this.password = in.readString();
            this.realname = in.readString();
            this.mobilephone = in.readString();
            this.email = in.readString();
            this.address = in.readString();
            this.lastloginip = in.readString();
            this.logincounts = in.readString();
            this.createby = in.readInt();
            this.createdate = in.readString();
            this.updatedate = in.readString();
            this.updateby = in.readInt();
            this.delflag = in.readInt();
            this.loginpermit = in.readInt();
            this.lastlogindate = in.readString();
            this.remarks = in.readString();
            this.icon = in.readString();
        }

        /**
         * Android finds this field by name to unparcel a MembersBean; newArray only allocates an
         * array of nulls.
         */
        public static final Creator<MembersBean> CREATOR = new Creator<MembersBean>() {
            @Override
            public MembersBean createFromParcel(Parcel source) {
                return new MembersBean(source);
            }

            @Override
            public MembersBean[] newArray(int size) {
                return new MembersBean[size];
            }
        };
    }
}
