/*
 * Same shape as FileBundle: a holder for one list of files, stored by reference without copying.
 */
package com.brirebex.smarthome.cateyeplugin.event;

import java.io.File;
import java.util.ArrayList;

public class FileBundleAlt {

    public ArrayList<File> files;

    public FileBundleAlt() {
    }

    public FileBundleAlt(ArrayList<File> files) {
        this.files = files;
    }
}
