/*
 * Reads a text asset from the app's assets and, for lists, parses it off the main thread.
 * loadAssetList builds an Observable from AssetOnSubscribe, which calls readAsset and then
 * JsonUtils.listFromJson on an io-scheduler thread. The parsed list is then handed to the callback
 * on the Android main thread, and errors go to ErrorPrinter.
 */
package com.brirebex.smarthome.base.util;

import android.content.res.AssetManager;

import com.brirebex.smarthome.base.BaseContext;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import okio.BufferedSource;
import okio.Okio;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AssetLoader {

    /**
     * Decodes the whole stream with the platform default charset. Any failure is printed and
     * yields "", which AssetOnSubscribe treats as no data.
     */
    static String readAsset(String file) {
        BufferedSource bufferedSource = null;
        String result = "";
        try {
            bufferedSource = Okio.buffer(Okio.source(BaseContext.getAssetManager().open(file, AssetManager.ACCESS_STREAMING)));

            result = bufferedSource.readString(Charset.defaultCharset());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // bufferedSource stays null when opening the asset failed, so the close is guarded.
            if (bufferedSource != null) {
                try {
                    bufferedSource.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * subscribeOn moves the read and parse onto io, and observeOn brings the result back to the
     * main thread so call can touch views.
     */
    public static <T> void loadAssetList(String path, Class<T> type, Action1<List<T>> call) {
        Observable.create(AssetOnSubscribe.create(path, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call, ErrorPrinter.getInstance());
    }
}
