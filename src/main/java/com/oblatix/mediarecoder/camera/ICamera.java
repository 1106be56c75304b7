/*
 * Holds the state shared by camera implementations and the operations they must supply: the
 * texture, configuration, camera list, current camera and the reported state. setConfiguration
 * derives the touch-focus and back-first flags that camera listing and focus setup read.
 * openCamera here only fills the camera list when it is absent or empty, so subclasses call it
 * before choosing an entry. reset clears the list so the next open queries cameras again, while
 * release restores the default texture, flags and configuration.
 */
package com.oblatix.mediarecoder.camera;

import android.graphics.SurfaceTexture;

import com.oblatix.mediarecoder.camera.exception.CameraHardwareException;
import com.oblatix.mediarecoder.camera.exception.CameraNotSupportException;
import com.oblatix.mediarecoder.configuration.CameraConfiguration;

import java.util.List;

public abstract class ICamera {
    protected SurfaceTexture mTexture;
    protected CameraData mCameraData;
    protected List<CameraData> mCameraDataList;
    protected CameraHolder.PreviewCallback mPreviewCb;
    protected boolean isTouchMode = false;
    protected boolean isBackFirst;
    protected CameraConfiguration mConfiguration = CameraConfiguration.createDefault();
    protected CameraHolder.State mState = CameraHolder.State.INIT;

    abstract boolean switchLight();

    abstract void setFocusPoint(int x, int y);

    abstract void switchFocusMode();

    abstract void startPreview();

    abstract void stopPreview();

    abstract void setPreviewSize(int width, int height) throws
        CameraNotSupportException;

    abstract boolean switchCamera();

    abstract float cameraZoom(boolean out);

    abstract void changeFocusMode(boolean b);

    abstract void setPreviewFormat();

    abstract void initCameraParams();

    abstract List<CameraData> getAllCamerasData(boolean backFirst);

    void openCamera() throws CameraHardwareException, CameraNotSupportException {
        if(mCameraDataList == null || mCameraDataList.size() == 0) {
            mCameraDataList = getAllCamerasData(isBackFirst);
        }
    }

    void closeCamera() {
        mState = CameraHolder.State.INIT;
    }
    
    /**
     * Moves the first camera whose facing differs from the current one to the head; if every
     * camera shares the current facing, the list is unchanged. The break right after the remove
     * keeps the loop from advancing over the modified list.
     */
    protected void reOrderCameraData() {
        for (CameraData data : mCameraDataList) {
            if (data.cameraFacing != mCameraData.cameraFacing) {
                mCameraDataList.remove(data);
                mCameraDataList.add(0, data);
                break;
            }
        }
    }

    void setSurfaceTexture(SurfaceTexture texture) {
        mTexture = texture;
    }

    public void reset() {
        mCameraDataList = null;
    }

    void release() {
        mTexture = null;
        isTouchMode = false;
        isBackFirst = false;
        mConfiguration = CameraConfiguration.createDefault();
    }

    public CameraData getCameraData() {
        return mCameraData;
    }

    public boolean isLandscape() {
        return mConfiguration.orientation != CameraConfiguration.Orientation.PORTRAIT;
    }

    public int getInitOrientation() {
        return 0;
    }

    public void setPreviewCallback(CameraHolder.PreviewCallback cb) {
        mPreviewCb = cb;
    }

    public CameraHolder.State getState() {
        return mState;
    }

    final void setConfiguration(CameraConfiguration configuration) {
        // Any focus mode other than AUTO counts as touch mode, and any facing other than FRONT
        // puts back cameras first.
        isTouchMode = configuration.focusMode != CameraConfiguration.FocusMode.AUTO;
        isBackFirst = configuration.facing != CameraConfiguration.Facing.FRONT;
        mConfiguration = configuration;
    }
}
