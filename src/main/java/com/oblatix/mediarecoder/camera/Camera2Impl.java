/*
 * Drives one camera through the Camera2 API. openCamera takes the first entry of the camera list
 * and a one-permit semaphore, then reads the device characteristics to choose the preview size,
 * flash flag and focus mode. It then asks CameraManager to open the device with callbacks on a
 * background handler thread. When the device opens, the state callback returns the permit and
 * builds a capture session on a Surface made from the shared SurfaceTexture; once configured, a
 * repeating preview request runs. closeCamera takes the same permit before tearing down, so it
 * waits for a pending open to resolve. startPreview and stopPreview only change the reported
 * state.
 */
package com.oblatix.mediarecoder.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import com.oblatix.mediarecoder.camera.exception.CameraHardwareException;
import com.oblatix.mediarecoder.camera.exception.CameraNotSupportException;
import com.oblatix.mediarecoder.configuration.CameraConfiguration;
import com.oblatix.mediarecoder.controller.EZMediaRecorder;
import com.oblatix.mediarecoder.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class Camera2Impl extends ICamera{

    private static final String TAG = "Camera2Impl";

    private CameraDevice mCameraDevice;
    private CameraCharacteristics mCharacteristics;
    private CameraCaptureSession mCameraCaptureSession;
    private Surface mPreviewSurface;
    private HandlerThread mBackgroundThread;
    private Handler mBackgroundHandler;
    private CameraManager mCameraManager;
    /**
     * Single permit shared by open and close: openCamera takes it, and it comes back through
     * mStateCallback or the CameraAccessException path, while closeCamera holds it during
     * teardown.
     */
    private Semaphore mCameraLock = new Semaphore(1);
    // True while an open holds the permit and mStateCallback has not yet returned it.
    private volatile boolean mOpenPending = false;
    /**
     * AF mode written into preview requests; -1 leaves CONTROL_AF_MODE unset, which is what
     * touch-focus mode selects.
     */
    private int afMode = -1;
    /**
     * Chosen by setPreviewSize and applied to the texture buffer in createCaptureSession.
     */
    private Size mPreviewSize;

    Camera2Impl(Context context) {
        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * Device lifecycle callbacks, delivered on mBackgroundHandler because openCamera passes that
     * handler.
     */
    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            // If the open is still pending, the permit is returned first, so a waiting closeCamera
            // or openCamera can proceed even when the open ends in disconnection.
            if (mOpenPending) {
                mOpenPending = false;
                mCameraLock.release();
            }
            cameraDevice.close();
            mCameraDevice = null;
            mCameraData = null;
        }

        @Override
        public void onOpened(CameraDevice cameraDevice) {
            mOpenPending = false;
            // The permit is returned before the session is built, so a closeCamera blocked on it
            // can proceed once the device reference is known.
            mCameraLock.release();
            mCameraDevice = cameraDevice;
            createCaptureSession();
        }

        @Override
        public void onError(CameraDevice cameraDevice, int i) {
            // Errors are handled like a disconnect: a pending open's permit is returned, the
            // device is closed and mCameraData is cleared.
            onDisconnected(cameraDevice);
        }
    };

    /**
     * Needs both an opened device and a texture given through setSurfaceTexture; if either is
     * missing it returns silently and no preview starts. The texture buffer is sized to
     * mPreviewSize so frames arrive at the chosen resolution.
     */
    private void createCaptureSession() {
        try {
            if (mCameraDevice == null || mTexture == null) {
                return;
            }
            Log.d(TAG, "createCaptureSession 1111" );
            mPreviewSurface = new Surface(mTexture);
            if(mPreviewSize != null) {
                LogUtil.i(TAG, "setDefaultBufferSize " +mPreviewSize.getWidth());
                mTexture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            }

            //just for surface
            mCameraDevice.createCaptureSession(Arrays.asList(mPreviewSurface), mSessionStateCallback, mBackgroundHandler);

        } catch (CameraAccessException e) {
            Log.e(TAG, "createCaptureSession " + e.toString());
        }
    }

    /**
     * onConfigured stores the session so closeCamera can close it, then starts the repeating
     * preview; a failed configuration is only logged and leaves no preview running.
     */
    private CameraCaptureSession.StateCallback mSessionStateCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(CameraCaptureSession cameraCaptureSession) {
            mCameraCaptureSession = cameraCaptureSession;
            try {
                CaptureRequest captureRequest = createPreviewRequest();
                if (captureRequest != null) {
                    cameraCaptureSession.setRepeatingRequest(captureRequest, null,
                        mBackgroundHandler);
                } else {
                    Log.e(TAG, "captureRequest is null");
                }
            } catch (CameraAccessException e) {
                Log.e(TAG, "onConfigured " + e.toString());
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
            Log.e(TAG, "onConfigureFailed");
        }
    };

    /**
     * Uses the first advertised AE FPS range that contains the configured fps. Example: fps 30
     * with ranges [15,15], [15,30], [30,30] selects [15,30]; if no range contains it, the template
     * default stays. Returns null when the device or surface is missing or the builder fails.
     */
    private CaptureRequest createPreviewRequest() {
        if (mCameraDevice == null || mPreviewSurface == null) {
            return null;
        }
        try {
            CaptureRequest.Builder captureRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            captureRequestBuilder.addTarget(mPreviewSurface);
            Range<Integer>[] range = mCharacteristics.get(
                CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            if (range != null) {
                for (Range<Integer> rg : range) {
                    if (mConfiguration.fps >= rg.getLower() && mConfiguration.fps <= rg.getUpper()) {
                        captureRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, rg);
                        break;
                    }
                }
            }
            if (afMode != -1) {
                captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, afMode);
            }

            CaptureRequest captureRequest = captureRequestBuilder.build();

            return captureRequest;

        } catch (CameraAccessException e) {
            Log.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Prefers continuous-picture AF, otherwise the first advertised mode. Example: available modes
     * {0, 1, 3} contain no continuous-picture mode, so afMode becomes 0.
     */
    private void setAutoFocusMode() {
        afMode = -1;
        int[] afModes = mCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        for (int mode : afModes) {
            if (mode == CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE) {
                afMode = mode;
                break;
            }
        }
        if (afMode == -1) {
            afMode = afModes[0];
        }
    }

    /**
     * Touch focus counts as supported when the device allows at least one AF region; only then can
     * touch mode apply, and it sets afMode to -1 so requests carry no AF mode.
     */
    private void setFocusMode() {
        int max = mCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);

        mCameraData.supportTouchFocus = max > 0 ? true : false;

        if (!mCameraData.supportTouchFocus) {
            setAutoFocusMode();
        } else {
            if(!isTouchMode) {
                mCameraData.touchFocusMode = false;
                setAutoFocusMode();
            }else {
                mCameraData.touchFocusMode = true;
                afMode = -1;
            }
        }
    }

    /**
     * Stores the sensor orientation, lowered by 90 in landscape; a sensor mounted at 90 gives 0 in
     * landscape and 90 in portrait.
     */
    private void setOrientation(boolean landscape) {
        if(mCameraData == null) {
            return;
        }
        int orientation = mCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        if(landscape) {
            orientation -= 90;
        }
        mCameraData.orientation = orientation;
    }

    private void startBackgroundThread() {
        // Creates the thread only once; later calls reuse the running thread and handler.
        if(mBackgroundThread == null) {
            mBackgroundThread = new HandlerThread("Camera2Background");
            mBackgroundThread.start();
            mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
        }
    }

    private void stopBackgroundThread() {
        if (mBackgroundThread != null) {
            // quitSafely lets already queued callbacks run, and join waits for the thread to end
            // before the handler reference is dropped.
            mBackgroundThread.quitSafely();
            try {
                mBackgroundThread.join();
                mBackgroundThread = null;
                mBackgroundHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    void initCameraParams() {
        // The longer configured side is passed as width and the shorter as height, so 720x1280 and
        // 1280x720 both request 1280x720. Requires mCharacteristics and mCameraData, which
        // openCamera sets first.
        boolean ori = mConfiguration.orientation == CameraConfiguration.Orientation.PORTRAIT;
        int longSize = Math.max(mConfiguration.height, mConfiguration.width);
        int shortSize = Math.min(mConfiguration.height, mConfiguration.width);
        setPreviewFormat();
        setPreviewSize(longSize, shortSize);
        mCameraData.hasLight = mCharacteristics.get(
            CameraCharacteristics.FLASH_INFO_AVAILABLE);
        setFocusMode();
    }

    @Override
    @SuppressLint("MissingPermission")
    void openCamera() throws CameraHardwareException, CameraNotSupportException {
        // The handler thread must exist before the open request, since its callbacks are posted
        // there.
        startBackgroundThread();
        // The base call fills mCameraDataList when it is absent or empty; entry 0 is the camera
        // opened, and reOrderCameraData changes which one that is.
        super.openCamera();
        mCameraData = mCameraDataList.get(0);
        Log.d(TAG, "openCamera() called");
        try {
            // Waits up to 2.5 s for an earlier open or close to give back the permit; a timeout
            // surfaces as a RuntimeException rather than CameraHardwareException.
            if (!mCameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw new RuntimeException("Time out waiting to lock camera opening.");
            }
            mCharacteristics = mCameraManager.getCameraCharacteristics(mCameraData.cameraID);
            initCameraParams();
            // Set before the request so whichever callback fires on the background thread sees it
            // and returns the permit.
            mOpenPending = true;
            mCameraManager.openCamera(mCameraData.cameraID, mStateCallback, mBackgroundHandler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "Cannot access the camera." + e.toString());
            // After an access failure no callback will run, so the permit is returned here.
            mOpenPending = false;
            mCameraLock.release();
            mCameraData = null;
            throw new CameraHardwareException(e);
        } catch (InterruptedException e) {
            Log.d(TAG, "openCamera() called 111");
            // The wait was interrupted before the permit was taken, so there is none to return.
            mCameraData = null;
            throw new CameraHardwareException(e);
        }
        Log.d(TAG, "openCamera() called 222");
        // OPENED is reported once the open is requested, before onOpened has run.
        mState = CameraHolder.State.OPENED;
        Log.d(TAG, "openCamera() called 333");
    }

    @Override
    void closeCamera() {
        Log.d(TAG, "closeCamera() called");
        super.closeCamera();
        try {
            // Blocks until a pending open has returned the permit, so the session and device
            // references no longer change during teardown. The session is closed before the device
            // it belongs to.
            mCameraLock.acquire();
            if (mCameraCaptureSession != null) {
                mCameraCaptureSession.close();
                mCameraCaptureSession = null;
            }
            if (mCameraDevice != null) {
                mCameraDevice.close();
                mCameraDevice = null;
            }
            if (mPreviewSurface != null) {
                mPreviewSurface.release();
                mPreviewSurface = null;
            }
            mCharacteristics = null;
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
        } finally {
            mCameraLock.release();
        }
        // Stopped only after the session, device and surface are closed.
        stopBackgroundThread();
    }

    @Override
    void stopPreview() {
        mState = CameraHolder.State.OPENED;
    }

    @Override
    void startPreview() {
        mState = CameraHolder.State.PREVIEW;
    }

    @Override
    void setPreviewSize(int width, int height) {
        // Keeps only output sizes with exactly the requested aspect ratio, tested by
        // cross-multiplying. It picks the smallest by CompareSizesByArea that covers the request,
        // else the largest smaller one, else the first listed size. Example: request 1280x720 with
        // 1920x1080, 1280x720, 960x540, 640x480 available leaves 640x480 out and picks 1280x720.
        Size[] sizes = mCharacteristics.get(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(
            SurfaceTexture.class);

        List<Size> bigEnough = new ArrayList<Size>();
        List<Size> notBigEnough = new ArrayList<Size>();
        for (Size size : sizes) {
            if (size.getWidth() * height == size.getHeight() * width) {
                if (size.getWidth() >= width && size.getHeight() >= height) {
                    bigEnough.add(size);
                } else {
                    notBigEnough.add(size);
                }
            }
        }

        if (bigEnough.size() > 0) {
            mPreviewSize = Collections.min(bigEnough, new CompareSizesByArea());
        } else if (notBigEnough.size() > 0) {
            mPreviewSize = Collections.max(notBigEnough, new CompareSizesByArea());
        } else {
            mPreviewSize = sizes[0];
        }

        mCameraData.cameraWidth = mPreviewSize.getWidth();
        mCameraData.cameraHeight = mPreviewSize.getHeight();
        LogUtil.i(TAG, "initSize set width = " + mCameraData.cameraWidth);
        LogUtil.i(TAG, "initSize set height = " + mCameraData.cameraHeight);
    }

    @Override
    boolean switchCamera() {
        // Switching works only from PREVIEW. On failure it reports error 20201, reorders the list
        // back toward the previous facing and tries to reopen that camera; the result is false
        // either way.
        if (mState != CameraHolder.State.PREVIEW) {
            return false;
        }
        try {
            closeCamera();
            reOrderCameraData();
            openCamera();
            startPreview();
            return true;
        } catch (Exception e) {
            EZMediaRecorder.collectCaptureAndEncodeError(20201);
            reOrderCameraData();
            try {
                openCamera();
                startPreview();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            e.printStackTrace();
            return false;
        }
    }

    @Override
    float cameraZoom(boolean zoom) {
        return 0;
    }

    @Override
    boolean switchLight() {
        return false;
    }

    @Override
    void setFocusPoint(int x, int y) {

    }

    @Override
    void switchFocusMode() {

    }

    @Override
    void changeFocusMode(boolean v) {

    }

    @Override
    void setPreviewFormat() {

    }

    @Override
    List<CameraData> getAllCamerasData(boolean backFirst) {
        // Cameras without LENS_FACING, or with a facing other than front or back, are skipped.
        // Preferred-facing cameras go in at index 0, so later ones come first. Example with
        // backFirst: ids 0 back, 1 front, 2 back give [2, 0, 1]. An access error returns the
        // cameras gathered so far.
        List<CameraData> list = new ArrayList<>();
        try {
            String[] cameraIDList = mCameraManager.getCameraIdList();
            for (String cameraId : cameraIDList) {
                CameraCharacteristics cc = mCameraManager.getCameraCharacteristics(cameraId);
                Integer lensFacing = cc.get(CameraCharacteristics.LENS_FACING);
                if (lensFacing == null) {
                    continue;
                }
                // CameraData facing: 1 = front, 2 = back
                if (lensFacing == CameraCharacteristics.LENS_FACING_FRONT) {
                    CameraData data = new CameraData(cameraId, 1);
                    if (backFirst) {
                        list.add(data);
                    } else {
                        list.add(0, data);
                    }
                } else if (lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                    CameraData data = new CameraData(cameraId, 2);
                    if (backFirst) {
                        list.add(0, data);
                    } else {
                        list.add(data);
                    }
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public boolean isLandscape() {
        // Always false here, whatever the configured orientation.
        return false;
    }

    @Override
    public int getInitOrientation() {
        // 0 for portrait, 90 for any other orientation.
        return mConfiguration.orientation == CameraConfiguration.Orientation.PORTRAIT ? 0 : 90;
    }
}
