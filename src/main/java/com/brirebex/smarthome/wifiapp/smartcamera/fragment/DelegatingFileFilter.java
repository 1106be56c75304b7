/*
 * Adapts a MediaFileLoader to java.io.FileFilter, answering each accept call with the loader's own
 * isAcceptedFile decision so any FileFilter consumer applies the same file rules.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment;

import java.io.File;
import java.io.FileFilter;

final class DelegatingFileFilter implements FileFilter {

    private final MediaFileLoader loader;

    private DelegatingFileFilter(MediaFileLoader loader) {
        this.loader = loader;
    }

    public static FileFilter create(MediaFileLoader loader) {
        return new DelegatingFileFilter(loader);
    }

    @Override
    public boolean accept(File file) {
        return loader.isAcceptedFile(file);
    }
}
