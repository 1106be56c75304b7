/*
 * Maps a version-check reply describing the newest build: version code and name, download URL,
 * size, creation time, remark, file name, MD5 and the necessary flag. BaseResponse is not
 * Serializable, so Java serialization skips code and msg, and they come back null through its
 * no-argument constructor.
 */
package com.brirebex.smarthome.base.entity.http;

import java.io.Serializable;

public class CheckAppVersionResponse extends BaseResponse implements Serializable {

    public String versioncode;    //	Integer	最新的版本号;
    public String versionname;    //	String	最新的版本名;
    public String resourceurl;    //	String	ota下载URL;
    public int necessary;        //	Integer	是否必须更新 1|必须 2|可选;
    public String appsize;        //	String	更新包大小/字节;
    public String createDate;    //	String	服务端生成包的时间
    public String remark;        //	String	备注
    public String originalname;//	String	原始文件名
    public String md5str;        //	MD5码

    public String getAppsize() {
        return appsize;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getNecessary() {
        return necessary;
    }

    public String getOriginalname() {
        return originalname;
    }

    public String getRemark() {
        return remark;
    }

    public String getResourceurl() {
        return resourceurl;
    }

    public String getVersioncode() {
        return versioncode;
    }

    public String getVersionname() {
        return versionname;
    }

    /**
     * True only for 1; any other value, including the default 0, gives false.
     */
    public boolean isNecessary() {
        return necessary == 1;
    }

    /**
     * Not the negation of isNecessary: a value other than 1 or 2, e.g. 0, makes both methods
     * return false.
     */
    public boolean unNecessary() {
        return necessary == 2;
    }

    @Override
    public String toString() {
        return "CheckAppVersionResponse{" +
                "versioncode='" + versioncode + '\'' +
                ", versionname='" + versionname + '\'' +
                ", resourceurl='" + resourceurl + '\'' +
                ", necessary=" + necessary +
                ", appsize='" + appsize + '\'' +
                ", createDate='" + createDate + '\'' +
                ", remark='" + remark + '\'' +
                ", originalname='" + originalname + '\'' +
                ", md5str='" + md5str + '\'' +
                '}';
    }
}
