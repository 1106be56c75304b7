/*
 * `Func1` that fixes a keyword at creation. For each raw `List` in the stream, it returns the
 * result of `DeviceCacheManager.findBySerial` on that keyword and list.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import java.util.List;

import rx.functions.Func1;

/**
 * Func1<List, Object>
 */
final class KeywordListFilter implements Func1 {

    private final String keyword;

    private KeywordListFilter(String keyword) {
        this.keyword = keyword;
    }

    public static Func1 of(String keyword) {
        return new KeywordListFilter(keyword);
    }

    @Override
    public Object call(Object input) {
        // The list is raw, so element types are not checked at compile time.
        return DeviceCacheManager.findBySerial(keyword, (List) input);
    }
}
