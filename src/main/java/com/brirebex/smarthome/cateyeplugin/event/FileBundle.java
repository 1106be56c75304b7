/*
 * Wraps a list of files in one object; the list reference is stored as given, without copying.
 */
package com.brirebex.smarthome.cateyeplugin.event;

import java.io.File;
import java.util.ArrayList;

public class FileBundle {

    public ArrayList<File> files;

    public FileBundle() {
    }

    public FileBundle(ArrayList<File> files) {
        this.files = files;
    }
}
