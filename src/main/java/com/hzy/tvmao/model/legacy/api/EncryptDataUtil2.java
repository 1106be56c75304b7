/*
 * Guards StreamHelper2's native init, enc and dec against null arguments: each logs an error and
 * returns null or false instead of calling native code.
 */
package com.hzy.tvmao.model.legacy.api;

import android.content.Context;

import com.hzy.tvmao.utils.LogUtil;

public class EncryptDataUtil2 {
    public static byte[] dec(byte[] bytes) {
        if(bytes == null) {
            LogUtil.error("bytes is null");
            return null;
        }
        return StreamHelper2.dec(bytes);
    }

    public static byte[] enc(byte[] bytes) {
        if(bytes == null) {
            LogUtil.error("bytes is null");
            return null;
        }
        return StreamHelper2.enc(bytes);
    }

    /**
     * Returns false if either argument is null; otherwise the native init's result.
     */
    public static boolean init(Context ctx, String salt) {
        if(ctx == null || salt == null) {
            LogUtil.error("context or key is null");
            return false;
        }
        return StreamHelper2.init(ctx, salt);
    }
}
