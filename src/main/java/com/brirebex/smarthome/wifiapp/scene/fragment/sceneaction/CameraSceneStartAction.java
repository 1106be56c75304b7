/*
 * Action0 bound to one CameraSceneFragment. Each call forwards to showPresentSuccess on that
 * fragment, which stays referenced for this object's lifetime.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;


import rx.functions.Action0;

final class CameraSceneStartAction implements Action0 {
    private final CameraSceneFragment fragment;

    private CameraSceneStartAction(CameraSceneFragment cameraSceneFragment) {
        this.fragment = cameraSceneFragment;
    }

    public static Action0 create(CameraSceneFragment cameraSceneFragment) {
        return new CameraSceneStartAction(cameraSceneFragment);
    }

    @Override
    public void call() {
        this.fragment.showPresentSuccess();
    }
}
