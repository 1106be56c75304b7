package com.brirebex.smarthome.wifiapp.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * The back camera of the QR-code scanner: opens it on a preview surface, hands single preview
 * frames to a handler, zooms, and gives the square in the middle of the screen where codes are
 * read (set lower by the toolbar's height when the screen has one).
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private final boolean hasToolbar;
    private Camera camera;
    private Rect framingRect;
    private boolean previewing;

    public static void init(Context context, boolean hasToolbar) {
        cameraManager = new CameraManager(context, hasToolbar);
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context, boolean hasToolbar) {
        this.context = context;
        this.hasToolbar = hasToolbar;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
        camera.setDisplayOrientation(90);
        camera.startPreview();
        previewing = true;
    }

    public void closeDriver() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to handler as message what, with the frame bytes as obj and the
     * preview width and height as arg1 and arg2.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera == null || !previewing) {
            return;
        }
        camera.setOneShotPreviewCallback((data, cam) -> {
            Camera.Size size = cam.getParameters().getPreviewSize();
            handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
        });
    }

    public void requestAutoFocus() {
        if (camera != null && previewing) {
            try {
                camera.autoFocus(null);
            } catch (RuntimeException ignored) {
            }
        }
    }

    public void zoomIn(Handler handler, int step) {
        zoom(Math.max(1, step));
    }

    public void zoomOut(Handler handler, int step) {
        zoom(-Math.max(1, step));
    }

    private void zoom(int delta) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        int zoom = Math.max(0, Math.min(parameters.getMaxZoom(), parameters.getZoom() + delta));
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
    }

    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            Point screen = new Point(metrics.widthPixels, metrics.heightPixels);
            int side = Math.min(screen.x, screen.y) * 5 / 8;
            int left = (screen.x - side) / 2;
            int top = (screen.y - side) / (hasToolbar ? 3 : 2);
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The whole preview frame as zxing's luminance source (the Y plane of the NV21 data).
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
