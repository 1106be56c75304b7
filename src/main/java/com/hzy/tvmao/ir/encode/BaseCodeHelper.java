/*
 * Wraps a native remote handle and passes it, with the caller's arguments, to CodeHelper's static
 * encode, init and release methods. initRemote obtains the handle, encProxy sends it with seven
 * int values, a byte array and a string, and release frees it and sets it back to 0. All three
 * methods synchronize on the instance, so the handle is read and changed under one lock. A static
 * flag, shared by every instance, chooses between enc2 and enc.
 */
package com.hzy.tvmao.ir.encode;

import com.hzy.tvmao.utils.LogUtil;

public class BaseCodeHelper {
    /**
     * Shared by all instances: while true, encProxy calls enc2; otherwise it calls enc with the
     * same arguments.
     */
    public static boolean enableSyncAcPoweroffState = false;
    // handle of the native remote, 0 while no remote is initialised
    private long nativeHandle = 0;

    /**
     * Passes whatever handle is current, which is 0 until initRemote succeeds and again after
     * release.
     */
    public synchronized byte[][] encProxy(int version,
                                             int value1,
                                             int value2,
                                             int value3,
                                             int value4,
                                             int value5,
                                             int value6,
                                             int value7,
                                             byte[] data,
                                             String extra) {
        if (enableSyncAcPoweroffState) {
            return CodeHelper.enc2(version,
                    this.nativeHandle,
                    value1,
                    value2,
                    value3,
                    value4,
                    value5,
                    value6,
                    value7,
                    data,
                    extra);
        }

        return CodeHelper.enc(version,
                this.nativeHandle,
                value1,
                value2,
                value3,
                value4,
                value5,
                value6,
                value7,
                data,
                extra);
    }

    protected synchronized int initRemote(int version,
                                             int remoteId,
                                             String[] codes) {
        // A second init without release throws, so an existing handle is never overwritten; call
        // release first.
        if (this.nativeHandle != 0) {
            throw new IllegalStateException("BaseCodeHelper.initRemote np 不为0");
        } else {
            // One-element array used as an out-parameter for the native side to write the new
            // handle into.
            long[] handleOut = new long[]{0};
            int resultCode;
            // A nonzero result is a failure: the handle stays 0 and the code is returned to the
            // caller.
            if ((resultCode = CodeHelper.initRemote2(version, remoteId, codes, handleOut)) != 0) {
                LogUtil.debug("init remote " + version + " failed,code=" + resultCode);
            } else {
                this.nativeHandle = handleOut[0];
            }

            return resultCode;
        }
    }

    protected synchronized void release(int version) {
        // With the handle at 0 this does nothing, so calling release twice is harmless.
        if (this.nativeHandle != 0) {
            CodeHelper.release2(version, this.nativeHandle);
            // Resetting to 0 lets initRemote be called again.
            this.nativeHandle = 0;
        }
    }
}
