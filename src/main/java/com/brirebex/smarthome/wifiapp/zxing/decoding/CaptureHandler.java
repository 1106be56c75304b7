/*
 * Decoding is split over two threads: this handler, on the main looper, owns the running flag and
 * handles results, while a HandlerThread's handler runs zxing, so frames go to the worker and
 * MSG_SUCCEEDED or MSG_FAILED come back here. Each failed decode asks for one more one-shot frame,
 * so scanning loops until a success clears running or quit is called, which also stops the worker
 * thread.
 */
package com.brirebex.smarthome.wifiapp.zxing.decoding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.brirebex.smarthome.wifiapp.zxing.activity.CaptureActivity;
import com.brirebex.smarthome.wifiapp.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs on the scanner's main thread: asks the camera for preview frames, has each decoded on a
 * worker thread with zxing, and hands the first code found (with its picture) to the activity's
 * handleDecode. decodeFile reads a code from a picture file the same way.
 */
public final class CaptureHandler extends Handler {

    private static final int MSG_DECODE = 1;
    private static final int MSG_SUCCEEDED = 2;
    private static final int MSG_FAILED = 3;

    private final CaptureActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    /**
     * Cleared by the first success or by quit; while false, results arriving here are dropped and
     * no frame is requested.
     */
    private boolean running = true;

    public CaptureHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // The main looper makes handleMessage, and so handleDecode, run on the UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        // Started first, as getLooper has no looper to give until the thread runs.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
            }
        };
        requestFrame();
    }

    private void requestFrame() {
        if (running && CameraManager.get() != null) {
            // The frame goes to the worker handler, with its bytes as obj and width and height as
            // arg1 and arg2, which is how decodeFrame reads them.
            CameraManager.get().requestPreviewFrame(decodeHandler, MSG_DECODE);
            CameraManager.get().requestAutoFocus();
        }
    }

    private void decodeFrame(byte[] data, int width, int height) {
        LuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
        Result result = decode(source);
        if (result != null) {
            Bitmap barcode = toBitmap(source);
            // Result and picture travel together in one Object array, which handleMessage unpacks
            // by index.
            obtainMessage(MSG_SUCCEEDED, new Object[]{result, barcode}).sendToTarget();
        } else {
            obtainMessage(MSG_FAILED).sendToTarget();
        }
    }

    private static Bitmap toBitmap(LuminanceSource source) {
        int w = source.getWidth();
        int h = source.getHeight();
        byte[] matrix = source.getMatrix();
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            // Each luminance byte is read unsigned and copied into the red, green and blue bytes
            // at once; grey 0x80 gives 0x808080, and the alpha mask makes it 0xFF808080, an opaque
            // grey pixel.
            int grey = matrix[i] & 0xff;
            pixels[i] = 0xFF000000 | (grey * 0x00010101);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    private Result decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            // Reset after every attempt, found or not, since one reader serves every frame and
            // file.
            reader.reset();
        }
    }

    /**
     * Reads a code from the picture file on the worker thread; nothing found asks for preview
     * frames again.
     */
    public void decodeFile(File file) {
        // Posted to the same worker thread, so file and frame decodes never use the reader at the
        // same time; an unreadable file gives a null bitmap and counts as a failure.
        decodeHandler.post(() -> {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            Result result = null;
            if (bitmap != null) {
                int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                result = decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
            }
            if (result != null) {
                obtainMessage(MSG_SUCCEEDED, new Object[]{result, bitmap}).sendToTarget();
            } else {
                obtainMessage(MSG_FAILED).sendToTarget();
            }
        });
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == MSG_SUCCEEDED) {
            Object[] decoded = (Object[]) message.obj;
            // Cleared before handleDecode so results already queued behind this one are ignored.
            running = false;
            activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
        } else if (message.what == MSG_FAILED) {
            requestFrame();
        }
    }

    public void quit() {
        running = false;
        // Drops results still queued here; decodeThread.quit then discards decode work queued on
        // the worker.
        removeCallbacksAndMessages(null);
        decodeThread.quit();
    }
}
