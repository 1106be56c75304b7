/*
 * Names a scene by scene_id, scene_name and Type, and keeps a list of FacilityBean entries, each
 * pairing a name with its Dev_attr. No toString is defined, and the list setter keeps the caller's
 * list object rather than a copy.
 */
package com.brarevo.library.bean;

import java.util.List;

public class SceneBean {
    public String scene_id;
    public String Type;
    public String scene_name;
    public List<FacilityBean> mFacilityBeanList;

    public List<FacilityBean> getFacilityBeanList() {
        return mFacilityBeanList;
    }

    public String getScene_id() {
        return scene_id;
    }

    public String getScene_name() {
        return scene_name;
    }

    public String getType() {
        return Type;
    }

    public void setFacilityBeanList(List<FacilityBean> mFacilityBeanList) {
        this.mFacilityBeanList = mFacilityBeanList;
    }

    public void setScene_id(String scene_id) {
        this.scene_id = scene_id;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

    public void setType(String type) {
        Type = type;
    }
}
