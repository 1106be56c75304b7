/*
 * Process-wide wrapper over the camera preferences from PrefsManager, plus a lazily built Glide
 * bitmap pool. Every setting is stored as a string under "key_" followed by the key. Int settings
 * are written with String.valueOf and read back through ParseUtils, falling back to -1. The four
 * setting accessors are synchronized on the single instance; getInstance and getBitmapPool are
 * not.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.contacts.PrefsManager;
import com.brirebex.smarthome.base.util.ParseUtils;

import java.util.Locale;

public class SettingsCache {

    private static SettingsCache instance;

    private SettingsCache() {
    }

    public static SettingsCache getInstance() {
        if (instance == null) {
            instance = new SettingsCache();
        }
        return instance;
    }

    /**
     * 读取以 "key_" + key 保存的整数设置，默认值为 -1
     */
    public synchronized int getIntSetting(int key) {
        // Int and string keys share one namespace, so an int key and a string of the same digits
        // map to the same preference. For example, 5 and "5" both become key_5.
        String keyName = String.format(Locale.getDefault(), "key_%1$s", key);
        return ParseUtils.parseIntOrDefault(PrefsManager.getInstance().getCameraPrefs().getString(keyName).get(), -1);
    }

    public synchronized String getStringSetting(String key) {
        String keyName = String.format(Locale.getDefault(), "key_%1$s", key);
        return PrefsManager.getInstance().getCameraPrefs().getString(keyName).get();
    }

    public synchronized void putIntSetting(int key, int val) {
        String keyName = String.format(Locale.getDefault(), "key_%1$s", key);
        // The int is saved as its decimal string, which is the form getIntSetting parses back. For
        // example, 30 is stored as "30".
        PrefsManager.getInstance().getCameraPrefs().getString(keyName).set(String.valueOf(val));
    }

    public synchronized void putStringSetting(String key, String val) {
        String keyName = String.format(Locale.getDefault(), "key_%1$s", key);
        PrefsManager.getInstance().getCameraPrefs().getString(keyName).set(val);
    }


    /** Glide Bitmap池 */
    private com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool bitmapPool;
    /**
     * Built once on first call, sized from calculator.getBitmapPoolSize() for the app context, then reused for
     * every later call.
     */
    public com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool getBitmapPool() {
        if (bitmapPool == null) {
            com.bumptech.glide.load.engine.cache.MemorySizeCalculator calculator = new com.bumptech.glide.load.engine.cache.MemorySizeCalculator.Builder(BaseContext.getAppContext()).build();
            int prefSize = calculator.getBitmapPoolSize();
            bitmapPool = new com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool(prefSize);
        }
        return bitmapPool;
    }
}
