/*
 * Represents one infrared appliance bound to a device. It carries the appliance's type, name,
 * brand, model, sort order, learning state, learned key data and sync details. Entities order by
 * sortNo and can pass through a Parcel. A special instance named "更多..." marks a trailing
 * load-more entry in a list.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

/**
 * 功能：红外电器
 */

public class MeldaDorEntity implements Comparable, Parcelable {
    //云端设备类型
    public int devType = 7;
    //设备名称
    public String devName = "";
    //设备品牌
    public String devBrand = "";
    //设备型号
    public String devMode = "";
    //属于哪个RF设备
    public String deviceId;
    //排序编号
    public int sortNo;
    //学习的模板索引
    public int templateIndex = 1;
    //电器状态值，表示电器与RF设备绑定状态或学习状态等
    public int devState = 0x3000000;
    //码库学习状态
    public static final int ETDEVICE_STATE = 0x3000000;
    /**
     * Each state code is 0x3000000 plus a low byte: 0x00 for ETDEVICE_STATE, 0xff for this one,
     * and 0x01 to 0x03 for the next three.
     */
    public static final int ETDEVICE_STATE_NONE = 0x30000ff;
    public static final int ETDEVICE_STATE_STUDYING = 0x3000001;
    public static final int ETDEVICE_STATE_STUDY = 0x3000002;
    public static final int ETDEVICE_STATE_KNOWN = 0x3000003;

    /**
     * 学习数据保存,前端连接
     */
    public ArrayMap<String, IrLearnDataEntity> learnDataEntities;


    //红外状态 0x01:匹配成功，0x00:正常
    public int state = IRSTATE_NORMAL;
    //红外状态 0x01:匹配成功，0x00:正常
    public static final int IRSTATE_MATCH = 1;
    /**
     * Both constructors reset state to IRSTATE_NORMAL, and the field initializer uses it too.
     */
    public static final int IRSTATE_NORMAL = 0;

    //最后一个更多
    public static MeldaDorEntity getLastEntity() {
        // The sentinel is recognised only by its devName, so shouldLoadMore also treats any entity
        // named exactly "更多..." as the load-more entry.
        MeldaDorEntity model = new MeldaDorEntity();
        model.devName = "更多...";
        return model;
    }

    public boolean shouldLoadMore() {
        return TextUtils.equals("更多...", devName);
    }

    public IrBaseCmd cmd;
    public String id;
    public boolean isSync = true;//云端是否保存了
    public String codeType; //对码类型
    public String codeId;//对码id
    public String remark;  //备注
    public String ext1; //扩展字段
    public String ext2;//扩展字段

    /**
     * Orders by sortNo ascending. Anything that is not an MeldaDorEntity compares as equal.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        if (o instanceof MeldaDorEntity) {
            int otherSortNo = ((MeldaDorEntity) o).sortNo;
            // Example: sortNo 3 against sortNo 5 gives -2, so the lower sortNo sorts first.
            return sortNo - otherSortNo;
        }
        return 0;
    }

    @Override
    public String toString() {
        // codeId, remark, ext1 and ext2 are left out of this text.
        return "MeldaDorEntity{" +
                "devType=" + devType +
                ", devName='" + devName + '\'' +
                ", devBrand='" + devBrand + '\'' +
                ", devMode='" + devMode + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", sortNo=" + sortNo +
                ", templateIndex=" + templateIndex +
                ", devState=" + devState +
                ", learnDataEntities=" + learnDataEntities +
                ", state=" + state +
                ", cmd=" + cmd +
                ", id='" + id + '\'' +
                ", isSync=" + isSync +
                ", codeType=" + codeType +
                '}';
    }

    ///////////////////////////////////////////////parcelable////////////////////////////////////
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the Parcel layout, and the Parcel constructor must read the
        // same fields in the same order. isSync is written as one byte, 1 or 0.
        dest.writeInt(devType);
        dest.writeString(devName);
        dest.writeString(devBrand);
        dest.writeString(devMode);
        dest.writeString(deviceId);
        dest.writeInt(sortNo);
        dest.writeInt(templateIndex);
        dest.writeInt(devState);
        dest.writeInt(state);
        dest.writeString(id);
        dest.writeByte((byte) (isSync ? 1 : 0));
        dest.writeString(codeType);
        dest.writeString(codeId);
        dest.writeString(remark);
        dest.writeString(ext1);
        dest.writeString(ext2);
    }

    public MeldaDorEntity() {
        // Repeats the field initializers, so a new entity has templateIndex 1, devState
        // ETDEVICE_STATE, state IRSTATE_NORMAL and isSync true. devType stays 7, the same value as
        // MeldaDorType.TYPE_CUSTOM.
        templateIndex = 1;
        devState = ETDEVICE_STATE;
        state = IRSTATE_NORMAL;
        isSync = true;
    }

    protected MeldaDorEntity(Parcel in) {
        templateIndex = 1;
        devState = ETDEVICE_STATE;
        state = IRSTATE_NORMAL;
        isSync = true;
        // The values read next overwrite every default set above. learnDataEntities and cmd are
        // never written by writeToParcel, so they stay null after unparcelling.
        devType = in.readInt();
        devName = in.readString();
        devBrand = in.readString();
        devMode = in.readString();
        deviceId = in.readString();
        sortNo = in.readInt();
        templateIndex = in.readInt();
        devState = in.readInt();
        state = in.readInt();
        id = in.readString();
        isSync = in.readByte() != 0;
        codeType = in.readString();
        codeId = in.readString();
        remark = in.readString();
        ext1 = in.readString();
        ext2 = in.readString();
    }

    public static final Creator<MeldaDorEntity> CREATOR = new Creator<MeldaDorEntity>() {
        @Override
        public MeldaDorEntity createFromParcel(Parcel in) {
            return new MeldaDorEntity(in);
        }

        @Override
        public MeldaDorEntity[] newArray(int size) {
            return new MeldaDorEntity[size];
        }
    };


}
