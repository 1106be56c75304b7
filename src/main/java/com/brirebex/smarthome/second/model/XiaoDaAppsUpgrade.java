/*
 * Builds the JSON stream value that requests an upgrade of one or more device components. Each
 * component is a named slot ("app", "dev_manage" or "firware") under the fixed intent
 * APPS_UPGRADE. Each static helper fills a fresh instance with its slot list and serializes it
 * with JsonUtils.toJson2.
 */
package com.brirebex.smarthome.second.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

/**
 * 小达应用升级的streamValue
 */
public class XiaoDaAppsUpgrade {
    /**
     * 更新的应用
     */
    public List<Slot> slots;

    /**
     * APPS_UPGRADE
     */
    public String intent = "APPS_UPGRADE";

    /**
     * 获取所有应用更新的streamValue
     *
     * @param app       为空时不加入这个选项
     * @param devManage 为空时不加入这个选项
     * @param firmware  为空时不加入这个选项
     */
    public static String getAllUpgradeStreamValue(String app, String devManage, String firmware) {
        // Empty or null arguments are skipped; for example, ("1.2", "", null) yields one "app"
        // slot. With all three empty, slots is an empty list but the intent is still written.
        List<Slot> slots = new ArrayList();
        if (!TextUtils.isEmpty(app)) {
            slots.add(new Slot("app", app));
        }
        if (!TextUtils.isEmpty(devManage)) {
            slots.add(new Slot("dev_manage", devManage));
        }
        if (!TextUtils.isEmpty(firmware)) {
            // Uses the same slot name as getFirmwareUpgradeStreamValue, so the two must change
            // together.
            slots.add(new Slot("firware", firmware));
        }

        XiaoDaAppsUpgrade xiaoDaAppsUpgrade = new XiaoDaAppsUpgrade();
        xiaoDaAppsUpgrade.slots = slots;
        return JsonUtils.toJson2(xiaoDaAppsUpgrade);
    }

    /**
     * 获取app应用更新的streamValue
     *
     * @param app 该选项的值
     */
    public static String getAppUpgradeStreamValue(String app) {
        // Unlike getAllUpgradeStreamValue, the single-slot helpers add the slot even when the
        // value is empty or null.
        List<Slot> slots = new ArrayList();
        slots.add(new Slot("app", app));

        XiaoDaAppsUpgrade xiaoDaAppsUpgrade = new XiaoDaAppsUpgrade();
        xiaoDaAppsUpgrade.slots = slots;
        return JsonUtils.toJson2(xiaoDaAppsUpgrade);
    }

    /**
     * 获取devManage应用更新的streamValue
     *
     * @param devManage 该选项的值
     */
    public static String getDevManageUpgradeStreamValue(String devManage) {
        List<Slot> slots = new ArrayList();
        slots.add(new Slot("dev_manage", devManage));

        XiaoDaAppsUpgrade xiaoDaAppsUpgrade = new XiaoDaAppsUpgrade();
        xiaoDaAppsUpgrade.slots = slots;
        return JsonUtils.toJson2(xiaoDaAppsUpgrade);
    }

    /**
     * 获取firmware应用更新的streamValue
     *
     * @param firmware 该选项的值
     */
    public static String getFirmwareUpgradeStreamValue(String firmware) {
        List<Slot> slots = new ArrayList();
        slots.add(new Slot("firware", firmware));

        XiaoDaAppsUpgrade xiaoDaAppsUpgrade = new XiaoDaAppsUpgrade();
        xiaoDaAppsUpgrade.slots = slots;
        return JsonUtils.toJson2(xiaoDaAppsUpgrade);
    }

    public static class Slot {
        /**
         * app
         * dev_manage
         * firware
         */
        public String name;
        /**
         * 该选项的值
         */
        public String value;

        public Slot(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
