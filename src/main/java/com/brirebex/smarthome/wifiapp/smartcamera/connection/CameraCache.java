/*
 * Keeps one process-wide registry of the cameras in use: models keyed by device uid and
 * controllers keyed by device type plus uid. Removing a model, by uid or by model, also drops the
 * matching controller and passes it to releaseController. closeAllCameras disconnects a controller
 * for each cached model and then hides the alert window. The controllers map is static, so it is
 * shared by every instance, while the models map belongs to the singleton.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.connection;

import androidx.collection.ArrayMap;
import android.util.Log;

import com.brirebex.smarthome.base.util.LogUtils;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.CameraTypeNames;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.IotCamera;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.alertwindow.AlertWindow;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.CameraController;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.CameraUtils;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.fragment.player.CameraPlayController;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 内存中的摄像头实例，切换回收时要主动管理
 */

public class CameraCache {

    /**
     * Declared volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile CameraCache instance;

    public static CameraCache getInstance() {
        if (instance == null) {
            synchronized (CameraCache.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new CameraCache();
                }
            }
        }
        return instance;
    }



    //当前正在使用的摄像头对应的models，Map存储以保证关闭所有时不重复
    private ArrayMap<String, CameraModel> models = new ArrayMap<>(5);


    //按摄像头类型和uid缓存的控制器
    private static ArrayMap<String, CameraController> controllers = new ArrayMap<>(5);



    private void releaseController(CameraController controller) {
        // Only IotcCameraConnAction controllers are handled; a null controller fails instanceof
        // and is skipped. The camera is unregistered as its own IOTC listener, and then
        // startStream is called on the controller.
        if (controller instanceof IotcCameraConnAction) {
            IotcCameraConnAction controller1 = (IotcCameraConnAction) controller;
            IotCamera camera = controller1.getCamera();
            if (camera != null) camera.unregisterIOTCListener(camera);
            controller1.startStream();
        }
    }

    private String cameraKey(CameraModel cameraModel) {
        // Type and uid are joined without a separator, so type 1001 with uid "ABC" gives the key
        // "1001ABC".
        return cameraModel.getDevType() + cameraModel.getDevUid();
    }


    public CameraController getController(CameraModel cameraModel) {
        return controllers != null ? controllers.get(cameraKey(cameraModel)) : null;
    }

    public void putController(CameraModel cameraModel, CameraController controller) {
        if (controllers != null) {
            controllers.put(cameraKey(cameraModel), controller);
        }
    }

    public void removeCamera(String devUid) {
        if (models != null) {
            // The models map is keyed by uid, and the removed model supplies the type needed to
            // build the controller key.
            CameraModel model = models.remove(devUid);
            if (model != null && controllers != null) {
                CameraController controller = controllers.remove(cameraKey(model));

                //注销AVAPI播放和对讲
                releaseController(controller);

            }
        }
    }


    public void closeAllCameras() {
        // When the model map is null or empty the loop is skipped, but the alert window is still
        // hidden afterwards.
        if (models != null && !models.isEmpty()) {

            for (CameraModel cameraModel : models.values()) {

                //关闭所有摄像头
                CameraController controller = null;
                // Controllers come from each type's own factory here, not from the controllers
                // map; types other than 1001 and 1003 get no disconnect, and no model is removed
                // from the map.
                switch (cameraModel.getDevType()) {
                    case 1001:
                        controller = IotcCameraConnAction.getInstance(cameraModel);
                        break;
                    case 1003:
                        controller = CameraPlayController.obtain(cameraModel);
                        break;
                }

                if (controller != null) {
                    Log.e(LogUtils.getTag(this.getClass()), "closeCamera: 关闭　[" + CameraTypeNames.getTypeName(cameraModel.getDevType()) + "]摄像头");
                    controller.disconnectSafely();
                }

            }
        }

        //报警窗
        AlertWindow.getInstance().hide(false);
    }



    public void removeController(CameraModel cameraModel) {
        if (!CameraUtils.isMapEmpty(controllers)) {
            controllers.remove(cameraKey(cameraModel));
        }
    }



    public void resetTutkFlag() {
        try {
            // Uses reflection to set the static field "a" of com.tutk.a.a_2 to false; a non-static
            // field is left unchanged, and any reflection failure is only printed.
            Class<?> clazz = com.tutk.a.a_2.class;
            Field field = clazz.getDeclaredField("a");
            if (field != null) {
                field.setAccessible(true);
                if (Modifier.isStatic(field.getModifiers())) {
                    field.set(null, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    public void addModel(CameraModel cameraModel) {
        // A model with a uid already in the map replaces the earlier one; the controllers map is
        // not touched here.
        if (models != null) models.put(cameraModel.getDevUid(), cameraModel);
    }

    public void removeModel(CameraModel cameraModel) {
        if (models != null) {
            // Works the same way as removeCamera but takes the uid from the given model; the
            // removed entry, not the argument, supplies the controller key.
            CameraModel model = models.remove(cameraModel.getDevUid());
            if (model != null && controllers != null) {
                CameraController controller = controllers.remove(cameraKey(model));

                //注销AVAPI播放和对讲
                releaseController(controller);

            }
        }
    }

}
