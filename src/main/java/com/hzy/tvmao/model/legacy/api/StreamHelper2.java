/*
 * Declares native init, enc and dec backed by the kksdk library, loaded once by the static block;
 * all are static synchronized, serialising calls.
 */
package com.hzy.tvmao.model.legacy.api;

import android.content.Context;

import com.hzy.tvmao.utils.LibraryLoader;

public class StreamHelper2 {
    static {
        LibraryLoader.load("kksdk");
    }

    public native static synchronized boolean init(Context ctx, String str);

    public native static synchronized byte[] enc(byte[] bytes);

    public native static synchronized byte[] dec(byte[] bytes);
}
