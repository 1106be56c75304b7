/*
 * Pairs a name with one Dev_attr. The setter stores the given reference itself, so later changes
 * to that object show through the getter.
 */
package com.brarevo.library.bean;

public class FacilityBean {
    public String name;
    public Dev_attr mDev_attr;

    public Dev_attr getDev_attr() {
        return mDev_attr;
    }

    public String getName() {
        return name;
    }

    public void setDev_attr(Dev_attr mDev_attr) {
        this.mDev_attr = mDev_attr;
    }

    public void setName(String name) {
        this.name = name;
    }
}
