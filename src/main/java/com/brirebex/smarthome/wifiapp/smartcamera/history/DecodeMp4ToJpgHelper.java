package com.brirebex.smarthome.wifiapp.smartcamera.history;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the first frame of a recorded mp4 as the jpg thumbnail the history list shows. A video
 * with no frame to read leaves no thumbnail.
 */
public class DecodeMp4ToJpgHelper {

    public void startToGetFrameJpg(String videoPath, String jpgPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return;
            }
            try (FileOutputStream out = new FileOutputStream(jpgPath)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
