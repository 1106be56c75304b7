package com.brirebex.smarthome.wifiapp.share.deviceshare;

/**
 * 占位
 */
public final class PlaceholderShareB {
}
