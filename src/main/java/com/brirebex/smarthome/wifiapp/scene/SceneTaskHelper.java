/*
 * Opens a scene task's device page and writes infrared control choices back into that task.
 * bindTask fetches the virtual device list off the main thread, findDeviceById picks the task's
 * device, and openDeviceControl starts the study or control page with the scene and task ids
 * attached. onEvent takes IrControlEvent from the bus, rebuilds the task's actions from the
 * control map and posts a SceneTaskEvent. The constructor registers on the bus, so unregister must
 * be called to stop receiving events.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListRequest;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListResponse;
import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.event.IrControlEvent;
import com.brirebex.smarthome.base.event.SceneTaskEvent;
import com.brirebex.smarthome.base.util.JsonUtils;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.base.notify.ToastUtils;
import com.brirebex.smarthome.device.stream.InfraredFunction;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.MeldaDorMapper;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevControlActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrCommandEntity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.MeldaDorStudyActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 情景动作辅助类
 */
public class SceneTaskHelper {

    /**
     * Held weakly so the helper does not keep the activity reachable; get() returns null once it
     * is collected.
     */
    WeakReference<BaseActivity> activityRef;

    public SceneTaskHelper(BaseActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        progressDialog = new ProgressDialog(activityRef.get());
        progressDialog.setMessage(BaseContext.getContext().getString(R.string.loading));

        BusHelper.register(this);
    }

    /**
     * Set by the first IrControlEvent that resolves a task and reused after that, since onEvent
     * only looks it up while it is null.
     */
    SceneTask sceneTask;

    /**
     * Cleared at the start of each event's rebuild, so actions never carry over between events.
     */
    List<SceneTask.Action> actions;

    /**
     * 设备打开控制页面
     */
    private void openDeviceControl(String streamid, String sceneid, String sceneTaskId, long feedId, VirtualDeviceInfo virtualDeviceInfo) {
        // Null means no id in the server list matched, so the device was deleted.
        if (virtualDeviceInfo == null) {//设备已经删除
                ToastUtils.showToast("虚拟设备已删除,请重新添加");
        } else {//设备存在,打开设备控制页
              // A null entity ends the method with no page and no toast.
              MeldaDorEntity entity = MeldaDorMapper.toMeldaDor(virtualDeviceInfo);
              if (entity != null) {
                // devType 7 takes the study path and any other type the control path; only the
                // control path adds VIRTUAL_ID.
                if (entity.devType == 7) {//进入自学习页面
                    MeldaDorStudyActivity.startStudyWithCallback(activityRef.get(), streamid, entity.templateIndex, entity.id, feedId, true, true,
                            intent -> {
                                intent.putExtra("scene_id", sceneid);
                                intent.putExtra("scenetask_id", sceneTaskId);
                                intent.putExtra("vrname", entity.devName);
                            });
                } else {//进入控制页面
                    int anIndex = entity.cmd.cmdIndex;
                    IrcDevControlActivity.startWithOptions(activityRef.get(), streamid, feedId, entity.devType, anIndex, true, true,
                            intent -> {
                                intent.putExtra("VIRTUAL_ID", entity.id);
                                intent.putExtra("scene_id", sceneid);
                                intent.putExtra("scenetask_id", sceneTaskId);
                                intent.putExtra("vrname", entity.devName);
                            });
                }
            }
        }
    }

    /**
     * 加载设备信息
     */
    private void loadVirtualDevice(String deviceid, String dm_token, Action1<VirtualDeviceInfo> callback) {
        Logger.log("" + deviceid + "=====" + dm_token);

        MainService mainService = AppApplication.getInstance().getAppComponent().getMainService();
        String token = AppApplication.getInstance().getToken();

        // bindTask passes the task's deviceid as dm_token and its vrdeviceid as the id to match.
        GetVirtualDevListRequest request = new GetVirtualDevListRequest(dm_token, token);
        // Dismissed later by findDeviceById or showError, whichever the stream reaches.
        progressDialog.show();

        // map runs after observeOn, so findDeviceById touches the dialog on the main thread; an
        // exception it throws goes to showError, and a null result reaches the callback as null.
        mainService.listVirtualDevices(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> findDeviceById(deviceid, response))
                .subscribe(callback, e -> showError(e));
    }

    private ProgressDialog progressDialog;

    /**
     * Throws when the response is unsuccessful, and returns null when the list is empty or no id
     * matches. It dismisses the dialog in every case.
     */
    VirtualDeviceInfo findDeviceById(String id, GetVirtualDevListResponse response) {
        // Dismissed first so the dialog closes whether this returns a device, returns null or
        // throws.
        progressDialog.dismiss();
        if (response.isSuccess()) {
            List<VirtualDeviceInfo> resultlist = response.resultlist;
            if (!ListUtils.isEmpty(resultlist)) {
                for (VirtualDeviceInfo info : resultlist) {
                    if (TextUtils.equals(info.id, id)) {
                        return info;
                    }
                }
            }
        } else {
            // The code becomes the exception message, which showError puts into the toast.
            throw new IllegalStateException(response.code);
        }

        return null;
    }

    public void unregister() {

        BusHelper.unregister(this);
    }

    /**
     * Null actions are dropped; the list is created on first use.
     */
    void addAction(SceneTask.Action action) {
        if (action != null) {
            if (actions == null) {
                actions = new ArrayList<>();
            }
            actions.add(action);
        }
    }

    //====================================情景设置动作============================================

    public void bindTask(String streamid, String sceneid, SceneTask item) {
        // A null task does nothing; otherwise a null device from the lookup leads
        // openDeviceControl to the deleted-device toast.
        if (item != null) {
            loadVirtualDevice(item.vrdeviceid, item.deviceid, (info) -> applyDevice(streamid, sceneid, item, info));
        }
    }

    void applyDevice(String streamid, String sceneid, SceneTask item, VirtualDeviceInfo virtualDeviceInfo) {
        openDeviceControl(streamid, sceneid, item.id, item.feedid, virtualDeviceInfo);
    }

    void showError(Throwable e) {
        progressDialog.dismiss();
        ToastUtils.showToast(BaseContext.getString(R.string.server_error_code_format, e.getMessage()));
        e.printStackTrace();
    }

    /**
     * Example: keys 2 and 0 sort to [0, 2], giving two SENDCONTROL1 actions in that order, button
     * numbers 1 and 3, and their two delays.
     */
    @Subscribe
    public void onEvent(IrControlEvent event) {
        androidx.collection.ArrayMap<Integer, IrCommandEntity> controlMap = event.controlMap;

        // An empty control map leaves the task untouched and posts nothing.
        if (ListUtils.isEmpty(controlMap)) {
            return;
        }

        // Falls back to the current scene's tasks, matching id against extraText2, when the cache
        // lookup by both extra texts fails.
        if (sceneTask == null) {
            sceneTask = SceneCache.findSceneTask(event.extraText1, event.extraText2);
            if (sceneTask == null) {
                NewScene currentScene = SceneCache.currentScene;
                if (currentScene != null) {
                    sceneTask = ListUtils.find(currentScene.scenetasks, sceneTask1 -> TextUtils.equals(sceneTask1.id, event.extraText2));
                }
            }
        }
        if (sceneTask != null) {
            // Events for any other virtual device are ignored.
            if (!TextUtils.equals(sceneTask.vrdeviceid, event.name)) {
                return;
            }
            sceneTask.vrdeviceid = event.name;
        } else {
            return;
        }

        if (actions != null && actions.size() > 0) {
            actions.clear();
        }

        Set<Integer> keys = controlMap.keySet();
        ArrayList<Integer> list = new ArrayList<>(keys);
        // Sorted ascending so actions, button numbers and delays share one order.
        Collections.sort(list);

        List<Integer> vrdevicebtns = new ArrayList<>();
        List<Integer> delays = new ArrayList<>();
        for (Integer k : list) {
            SceneTask.Action action = new SceneTask.Action();
            action.stream_id = InfraredFunction.SENDCONTROL1.streamid();
            IrCommandEntity commandEntity = controlMap.get(k);
            action.current_value = commandEntity.data;
            action.delay = commandEntity.delay;

            addAction(action);

            // Stored one above the map key, so key 0 is saved as 1.
            vrdevicebtns.add(k + 1);
            delays.add(action.delay);
        }

        // Each key adds one action, so a non-empty map always reaches this branch.
        if (!ListUtils.isEmpty(actions)) {
            sceneTask.action = JsonUtils.toJson(actions);
            sceneTask.ext1 = JsonUtils.toJson(delays);//用ext1来存储延时信息
        }

        sceneTask.vrdevicebtn = JsonUtils.toJson(vrdevicebtns);

        sceneTask.devicename = event.extraText3;

        // The fields were written onto the resolved task itself, and that same object is posted.
        BusHelper.postEvent(new SceneTaskEvent(sceneTask));
    }


}
