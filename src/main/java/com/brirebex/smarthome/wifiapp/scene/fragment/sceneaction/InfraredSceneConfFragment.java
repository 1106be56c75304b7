/*
 * Lets the user pick a virtual infrared device of the scene's device and turns the commands
 * configured for it into a SceneTask. onCreate reads feedId, resolves the device id and uuid, and
 * injects the presenter. onActivityCreated builds the list and asks the presenter for virtual
 * devices, which arrive in showVirtualDevices. A click opens either the study screen or the
 * control screen. The chosen commands come back as an IrControlEvent on the bus, which onEvent
 * converts and re-posts as a SceneTaskEvent.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListRequest;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.event.IrControlEvent;
import com.brirebex.smarthome.base.event.SceneTaskEvent;
import com.brirebex.smarthome.base.util.JsonUtils;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.device.stream.InfraredFunction;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.MeldaDorMapper;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevCache;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevControlActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevicePresenterComponent;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcModule;
import com.brirebex.smarthome.wifiapp.device.ircdevice.adapter.MeldaDorAdapter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrCommandEntity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.MeldaDorStudyActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;
import com.brirebex.smarthome.wifiapp.scene.SceneDeviceConfigActionActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class InfraredSceneConfFragment extends BaseSceneActionFragment implements IrcDevCache.VirtualDevListView {

    /**
     * uuid and deviceId stay null when the device lookup for feedId finds nothing; feedId stays 0
     * when no argument is given.
     */
    String uuid;
    String deviceId;
    long feedId;
    /**
     * Set from the host activity's configured task in initView; it is separate from the inherited
     * task that onEvent fills.
     */
    SceneTask sceneTask;


    /**
     * Injected by the component built in onCreate; it must be set before onActivityCreated calls
     * loadDeviceList.
     */
    public IrcDevPresenter presenter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    MeldaDorAdapter adapter;

    /**
     * The loading, error, creation and delete callbacks of the view interface do nothing on this
     * screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String code, String msg) {

    }

    private void initView() {

        FragmentActivity rootActivity = getActivity();
        // Only a SceneDeviceConfigActionActivity host supplies a configured task, and a null task
        // keeps the previous value.
        if (rootActivity instanceof SceneDeviceConfigActionActivity) {
            SceneTask sceneTask = ((SceneDeviceConfigActionActivity) rootActivity).getConfiguredTask();
            if (sceneTask != null) {
                this.sceneTask = sceneTask;
            }
        }

        //构造列表
        adapter = new MeldaDorAdapter(R.layout.item_select_irdev_list_fra);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter.setItemClickListener(InfraredSceneViewAction.create(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_addscene_infrared_config, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events keep arriving for the
        // fragment's whole life, including while another screen is on top.
        BusHelper.register2(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The current feedId, 0 on a new fragment, is the default when the key is absent.
            feedId = bundle.getLong("feedId", feedId);
        }

        //设备信息
        DeviceUUIDInfo deciceUUIDInfo = getDeviceManager().getDeviceUUIDInfo(feedId);
        if (deciceUUIDInfo != null) {
            deviceId = deciceUUIDInfo.deviceInfo.deviceId();
            uuid = deciceUUIDInfo.deviceInfo.uuid();
        }


        //构造一个presenter
        IrcDevicePresenterComponent.builder()
                .setAppComponent(getAppComponent())
                .setPresenterModule(new IrcModule(this, feedId, uuid))
                .build()
                .injectSceneConfFragment(this);

    }

    @Override
    public void onDeviceCreated(String response) {

    }

    @Override
    public void showDeleteResult(int successCount, int showSize, List<String> successDps, List<String> faildDps) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();

        //查虚拟设备列表
        if (!AppApplication.getInstance().isLoggedIn()) {
            // When the user is logged out, only a toast is shown and the list stays empty.
            showShortToast(getString(R.string.please_login));
        } else {
            GetVirtualDevListRequest request = new GetVirtualDevListRequest(deviceId, getAppApplication().getToken());
            presenter.loadDeviceList(request);
        }


    }

    @Override
    public void showVirtualDevices(List<VirtualDeviceInfo> virtualDeviceInfos) {
        // An empty result leaves the adapter's current items in place; otherwise the entities are
        // sorted by their natural order before display.
        if (!ListUtils.isEmpty(virtualDeviceInfos)) {
            List<MeldaDorEntity> meldaDorEntities = MeldaDorMapper.toMeldaDorList(virtualDeviceInfos);

            //虚拟设备排序
            Collections.sort(meldaDorEntities);
            adapter.setItems(meldaDorEntities);
        }
    }

    /**
     * Only the clicked entity is used; the view arguments and the position are ignored.
     */
    void onItemClick(ViewGroup viewGroup, View view, MeldaDorEntity meldaDorEntity, Integer inta) {
        startDeviceControl(meldaDorEntity);
    }

    /**
     * 开启设备控制
     */
    private void startDeviceControl(MeldaDorEntity meldaDorEntity) {


        // A null entity is ignored. devType 7 goes to the study screen with its template index and
        // id. Any other type goes to the control screen with the entity's command index, which
        // needs cmd to be set.
        if (meldaDorEntity != null) {
            if (meldaDorEntity.devType == 7) {//学习型
                MeldaDorStudyActivity.startStudyWithCallback(getActivity(), uuid,
                        meldaDorEntity.templateIndex, meldaDorEntity.id, feedId,
                        true, true, InfraredIntentActionB.create(meldaDorEntity));
            } else {//普通型
                int cmdIndex = meldaDorEntity.cmd.cmdIndex;
                IrcDevControlActivity.start(getActivity(), uuid, feedId, meldaDorEntity.devType, cmdIndex, InfraredIntentActionA.create(meldaDorEntity));
            }
        }
    }

    //启动页面时附带虚拟设备的id和名称
    static void putVirtualDeviceExtras(MeldaDorEntity meldaDorEntity, Intent intent) {
        intent.putExtra("VIRTUAL_ID", meldaDorEntity.id);
        intent.putExtra("vrname", meldaDorEntity.devName);
    }

    //启动页面时附带虚拟设备的名称
    static void putDeviceNameExtra(MeldaDorEntity meldaDorEntity, Intent intent) {
        intent.putExtra("vrname", meldaDorEntity.devName);
    }


    @Subscribe
    public void onEvent(IrControlEvent event) {
        ArrayMap<Integer, IrCommandEntity> controlMap = event.controlMap;
        // Nothing happens unless the map has entries, so an empty event leaves the task and the
        // actions unchanged.
        if (!ListUtils.isEmpty(controlMap)) {

            if (task == null) {
                task = new SceneTask();
            }
            // The scene id, task id and virtual device id are copied from the event, overwriting
            // earlier values on the same task.
            task.sceneid = event.extraText1;
            task.id = event.extraText2;
            task.vrdeviceid = event.name;

            Set<Integer> integers = controlMap.keySet();
            ArrayList<Integer> arrayList = new ArrayList<>(integers);
            // Sorting the keys fixes one order for the actions, the button numbers and the delays,
            // so the three lists line up by index.
            Collections.sort(arrayList);

            List<Integer> vrDaviceBtns = new ArrayList<>();
            List<Integer> delays = new ArrayList<>();
            if (actions != null) {
                // Old actions are cleared, so each event replaces the action list rather than
                // adding to it.
                actions.clear();
            }

            for (Integer integer : arrayList) {
                SceneTask.Action action = new SceneTask.Action();
                action.stream_id = InfraredFunction.SENDCONTROL1.streamid();
                IrCommandEntity irCommandEntity = controlMap.get(integer);
                String code = irCommandEntity.data;
                // Every command value is sent with the fafbfcfe prefix; data that already starts
                // with it is kept as is, so the prefix is never doubled.
                if (!irCommandEntity.data.startsWith("fafbfcfe")) {
                    code = "fafbfcfe" + irCommandEntity.data;
                }
                action.current_value = code;
                action.delay = irCommandEntity.delay;
                addAction(action);

                // Example: keys 2 and 0 with delays 0 and 100 sort to 0, 2, which gives two
                // SENDCONTROL1 actions, vrdevicebtn [1,3] and ext1 [100,0].
                vrDaviceBtns.add(integer + 1);//序号从1开始
                delays.add(action.delay);
            }


            if (!ListUtils.isEmpty(actions)) {
                task.action = JsonUtils.toJson(actions);
                task.ext1 = JsonUtils.toJson(delays);
            }

            task.vrdevicebtn = JsonUtils.toJson(vrDaviceBtns);
            task.devicename = event.extraText3;

            // The finished task leaves this screen through this bus post under the
            // SceneDevActionCfg tag.
            BusHelper.post2("SceneDevActionCfg", new SceneTaskEvent(task));

        }

    }

    /**
     * Returns null; onEvent publishes this screen's task instead.
     */
    @Override
    public SceneTask buildTask() {

        return null;
    }


    @Override
    public void onDestroy() {
        // Unregistering before super stops events from arriving once teardown begins.
        BusHelper.unregister2(this);
        super.onDestroy();
    }
}
