// Stand-in for the Ezviz (EZOpenSDK) camera SDK (com.videogo; no registry serves it; the Ezviz
// cloud and its cameras are not rebuilt). Adds saved pictures and videos to the media store.
package com.videogo.util;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaScanner {
    private final Context context;

    public MediaScanner(Context context) {
        this.context = context;
    }

    public void scanFile(String path, String type) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
