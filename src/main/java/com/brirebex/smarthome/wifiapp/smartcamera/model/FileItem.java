/*
 * Serializable record of a file's type and path; the constructor leaves the thumbnail path null,
 * so it must be set separately.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.model;

import java.io.Serializable;

public class FileItem implements Serializable {
    private static final long serialVersionUID = 1551593318737359523L;

    public int type;
    public String filePath;
    public String thumbFilePath;

    public FileItem(int type, String filePath) {
        this.type = type;
        this.filePath = filePath;
    }
}
