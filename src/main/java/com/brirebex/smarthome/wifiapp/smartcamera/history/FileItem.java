/*
 * Serializable record of one scanned file: its path, an optional sibling thumbnail path, and the
 * image or video type code.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.history;

import java.io.Serializable;

public class FileItem implements Serializable {

    private static final long serialVersionUID = 1551593318737359523L;
    public String filePath;
    public String thumbFilePath;
    public int type;

    public FileItem(int type, String filePath) {
        this.type = type;
        this.filePath = filePath;
    }
}
