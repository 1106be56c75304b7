/*
 * Process-wide registry of camera connection actions and of locally connected camera models,
 * reached through getInstance. Actions are keyed by device type plus uid through makeActionMapKey,
 * while models are keyed by uid alone. removeCamera drops a model and then the action stored under
 * that model's key. closeCamera disconnects and closes every stored action, empties both maps and
 * dismisses the video alert window.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.helper;

import androidx.collection.ArrayMap;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.info.BaseUUIDAInfo;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.smartcamera.ICameraBaseConnectAction;
import com.brirebex.smarthome.wifiapp.smartcamera.alertwindow.VideoAlertManager;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.utils.CheckUitls;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class CameraManager {

    /**
     * Static, and keyed by makeActionMapKey; calling addAction again for the same type and uid
     * replaces the earlier action without closing it.
     */
    private static ArrayMap<String, ICameraBaseConnectAction> cameraActions = new ArrayMap<>(5);
    private ArrayMap<String, CameraModel> localConnCameraDevs = new ArrayMap<>(5);
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile CameraManager cameraManager = null;

    public static CameraManager getInstance() {
        if (cameraManager == null) {
            synchronized (CameraManager.class) {
                if (cameraManager == null) {
                    cameraManager = new CameraManager();
                }
            }
        }
        return cameraManager;
    }


    public void initParams() {
        long time = System.currentTimeMillis();
        System.out.println("CameraManager.initParams##" + (System.currentTimeMillis() - time));
    }




    /**
     * Builds a model used only to compute a lookup key: it starts from empty strings and takes the
     * uid from cameraSnid. The type is set to 1003 only for the three listed UUIDA values;
     * otherwise the constructor's type is kept. The name is filled in only when deviceInfo exists.
     */
    private CameraModel devInfoToCamerModel(DeviceUUIDInfo info) {
        BaseUUIDAInfo uuidaInfo = info.uuidaInfo;
        CameraModel cameraModel = new CameraModel("", "", "");
        if (uuidaInfo != null) {
            cameraModel.setDevUid(uuidaInfo.cameraSnid());
            UUIDA uuida = uuidaInfo.uuida;
            if (uuida == UUIDA.ATARW4A2 || uuida == UUIDA.ATARW4A3 || uuida == UUIDA.ATARW4A5) {
                cameraModel.setDevType(1003);
            }
            if (info.deviceInfo != null) {
                cameraModel.setDevName(info.deviceName());
            }
        }

        return cameraModel;
    }


    public void addAction(CameraModel cameraModel, ICameraBaseConnectAction cameraBaseConnectAction) {
        if (cameraActions != null) {
            cameraActions.put(makeActionMapKey(cameraModel), cameraBaseConnectAction);
        }

    }


    public void startToCheckCamera(DeviceRepository repository) {
    }

    public void closeCamera() {
        if (localConnCameraDevs != null && localConnCameraDevs.size() > 0) {
            localConnCameraDevs.clear();
        }

        if (cameraActions != null && cameraActions.size() > 0) {
            for (ICameraBaseConnectAction action : cameraActions.values()) {
                if (action == null) {
                    continue;
                }
                // Each action is disconnected before it is closed; null entries are skipped.
                action.disconnectCamera();
                action.closeCamera();
            }
            cameraActions.clear();
        }
        VideoAlertManager.getInstance().dismiss(false);
    }

    public ICameraBaseConnectAction getAction(CameraModel cameraModel) {
        return cameraActions != null ? cameraActions.get(makeActionMapKey(cameraModel)) : null;
    }

    /**
     * A match requires the derived type and uid to equal the ones given to addAction; e.g. a UUIDA
     * outside the three listed keeps the constructor's type and so misses a "1003…" key.
     */
    public ICameraBaseConnectAction getAction(DeviceUUIDInfo info) {
        return getAction(devInfoToCamerModel(info));
    }

    public void removeAction(CameraModel cameraModel) {
        if (!CheckUitls.isEmpty(cameraActions)) {
            cameraActions.remove(makeActionMapKey(cameraModel));
        }
    }


    public void addCamera(CameraModel cameraModel) {
        if (localConnCameraDevs != null) {
            // Keyed by uid only, so adding a second model with the same uid overwrites the first
            // whatever its type.
            localConnCameraDevs.put(cameraModel.getDevUid(), cameraModel);
        }
    }

    public void removeCamera(String cameraId) {
        if (localConnCameraDevs != null) {
            // Gives null for an unknown id, in which case no action is removed.
            CameraModel cameraModel = localConnCameraDevs.remove(cameraId);
            if(cameraActions!=null && cameraModel!=null){
                cameraActions.remove(makeActionMapKey(cameraModel));
            }
        }
    }

    public void removeCamera(CameraModel cameraModel) {

        if (localConnCameraDevs != null) {
            // The action key is built from the stored model, so the caller's model only needs the
            // right uid.
            CameraModel remove = localConnCameraDevs.remove(cameraModel.getDevUid());
            if (cameraActions != null && remove != null) {
                cameraActions.remove(makeActionMapKey(remove));
            }
        }
    }

    private String makeActionMapKey(CameraModel cameraModel) {
        // Type and uid are joined as strings, e.g. type 1003 with uid "ABC" gives "1003ABC".
        return cameraModel.getDevType() + cameraModel.getDevUid();
    }
}
