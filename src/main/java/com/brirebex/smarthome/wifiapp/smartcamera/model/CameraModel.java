/*
 * Holds one camera's connection details (uid, view account and password, ip, display name and a
 * numeric type) and carries them between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must read and write the same fields in the same order. equals compares the
 * uid and the password with its default applied, while hashCode uses only the uid. getUUID builds
 * an identifier by putting a prefix chosen from devType in front of the uid. The WithDef getters
 * put the DEF constants in place of an empty or null account or password.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class CameraModel implements Parcelable {
    public String devName = "";
    private String viewAccount;

    private String viewPwd;

    private String devUid = "";
    private String ip;

    /**
     * Defaults to 1001, so a model whose type is never set resolves getUUID with the ATARW4A1
     * prefix.
     */
    private int devType = 1001;

    @Override
    public boolean equals(Object o) {
        if (o instanceof CameraModel) {
            CameraModel that = (CameraModel) o;

            // The password is compared through getViewPwdWithDef, so a null password, an empty
            // password and an explicit DEF_VIEWPWD are all treated as equal.
            return TextUtils.equals(that.getDevUid(), getDevUid()) && TextUtils.equals(that.getViewPwdWithDef(), getViewPwdWithDef());
        }

        return false;
    }

    public String getUUID() {
        // A null or empty uid returns null before devType is examined.
        if (TextUtils.isEmpty(devUid)) return null;

        if (devType == 1001) {
            return UUIDA.ATARW4A1.uuidAStr + devUid;
        } else if (devType == 1003) {
            return UUIDA.ATARW4A2.uuidAStr + devUid;
        } else if (devType == 1002) {
            return UUIDA.ATARW4A4.uuidAStr + devUid;
        }
        // Any devType other than 1001, 1002 or 1003 yields null.
        return null;
    }

    @Override
    public int hashCode() {
        // Only devUid is hashed, which stays consistent with equals because equal models share a
        // uid. A null uid contributes 0, so the result is 31.
        int result = devUid != null ? devUid.hashCode() : 0;
        result = 31 + result;
        return result;
    }

    public CameraModel() {

    }

    /**
     * The field order here must match the reads in the protected Parcel constructor, or fields
     * will be read into the wrong members.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.devName);
        dest.writeString(this.viewAccount);
        dest.writeString(this.viewPwd);
        dest.writeString(this.devUid);
        dest.writeString(this.ip);
        dest.writeInt(this.devType);
    }

    public CameraModel(String devUid, String viewAccount, String viewPwd) {
        this.devUid = devUid;
        this.viewAccount = viewAccount;
        this.viewPwd = viewPwd;
    }

    /**
     * Reads in exactly the order writeToParcel writes, so any new field has to be added to both
     * methods at the same position.
     */
    protected CameraModel(Parcel in) {
        this.devName = in.readString();
        this.viewAccount = in.readString();
        this.viewPwd = in.readString();
        this.devUid = in.readString();
        this.ip = in.readString();
        this.devType = in.readInt();
    }

    private String getViewAccount() {
        return viewAccount;
    }

    public static final String DEF_VIEWACCOUNT = "admin";

    private String getViewPwd() {
        return viewPwd;
    }

    public static final String DEF_VIEWPWD = "admin";

    public int describeContents() {
        return 0;
    }

    public String getDevName() {
        return devName;
    }

    public int getDevType() {
        return devType;
    }

    public String getDevUid() {
        return devUid;
    }

    public String getIp() {
        return ip;
    }

    /**
     * Never returns null or empty; such a value becomes DEF_VIEWACCOUNT.
     */
    public String getViewAccountWithDef() {
        return TextUtils.isEmpty(viewAccount) ? DEF_VIEWACCOUNT : viewAccount;
    }

    public String getViewPwdWithDef() {
        return TextUtils.isEmpty(viewPwd) ? DEF_VIEWPWD : viewPwd;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public void setDevUid(String devUid) {
        this.devUid = devUid;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setViewAccount(String viewAccount) {
        this.viewAccount = viewAccount;
    }

    public void setViewPwd(String viewPwd) {
        this.viewPwd = viewPwd;
    }

    public static final Parcelable.Creator<CameraModel> CREATOR = new Parcelable.Creator<CameraModel>() {
        @Override
        public CameraModel createFromParcel(Parcel source) {
            return new CameraModel(source);
        }

        @Override
        public CameraModel[] newArray(int size) {
            return new CameraModel[size];
        }
    };

    @Override
    public String toString() {
        return "CameraModel{" +
                "devName='" + devName + '\'' +
                ", viewAccount='" + viewAccount + '\'' +
                ", viewPwd='" + viewPwd + '\'' +
                ", devUid='" + devUid + '\'' +
                ", ip='" + ip + '\'' +
                ", devType=" + devType +
                '}';
    }
}
