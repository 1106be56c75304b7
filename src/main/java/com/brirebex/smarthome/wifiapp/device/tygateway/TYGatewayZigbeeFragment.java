/*
 * Shows a gateway's Zigbee sub-devices in a four-column grid and runs a timed search for new ones.
 * A SubDeviceFindPresenterImpl built from the uuid and feed id loads the known list into devices
 * through onDataComplete. The same presenter drives the search through onFindStart and
 * onFindCountDown. SubDeviceListChangeMessage events for this feed arrive over the RxBus and add
 * unseen sub-devices to foundDevices, which the grid then shows on its own. At countdown zero,
 * foundDevices is merged into devices by uuid, and rename and unbind events edit devices in place.
 */
package com.brirebex.smarthome.wifiapp.device.tygateway;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.SubDeviceListChangeMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.DeviceDisbindEvent;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;

import app.gateway.SubDeviceFindPresenter;
import app.gateway.SubDeviceFindPresenterImpl;
import app.gateway.SubDeviceFindView;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.gateway.GatewayDetailsItemAdapter;
import rsd.main.lib.gateway.GatewayDetailsItemSub;
import rsd.ui.base.RsdRxSupportFragment;

public class TYGatewayZigbeeFragment extends RsdRxSupportFragment implements SubDeviceFindView {

    private Long feedId;
    private String uuid;
    private String bindUUID;

    private TextView sizeHintText;
    private TextView searchButton;
    private ImageView loadingImage;
    private ImageView iconImage;

    private GatewayDetailsItemAdapter adapter;

    private SubDeviceFindPresenter presenter;


    /**
     * The Bundle keys feedId, uuid and bindUUID must match the ones onCreateView reads back.
     * Fragment arguments survive the system recreating the fragment, unlike constructor fields.
     */
    public static TYGatewayZigbeeFragment newInstance(long feedId, String uuid, String bindUUID) {

        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        args.putString("bindUUID", bindUUID);
        TYGatewayZigbeeFragment fragment = new TYGatewayZigbeeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The cast assumes the layout gives this ImageView an AnimationDrawable; any other drawable
     * throws ClassCastException here and in startAnim and stopAnim.
     */
    private void initAnim(View view) {

        loadingImage = (ImageView) view.findViewById(R.id.main_gateway_network_loading);
        Drawable drawable = loadingImage.getDrawable();
        ((AnimationDrawable) drawable).start();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        // feedId is a boxed Long, and onEvent for sub-device messages unboxes it, so the fragment
        // is meant to be created through newInstance.
        if (getArguments() != null) {
            feedId = getArguments().getLong("feedId");
            uuid = getArguments().getString("uuid");
            bindUUID = getArguments().getString("bindUUID");
        }
        return inflater.inflate(R.layout.main_fragment_gateway, container, false);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sizeHintText = (TextView) view.findViewById(R.id.main_fragment_gateway_size_hint_text);
        searchButton = (TextView) view.findViewById(R.id.main_fragment_gateway_seach_button);
        iconImage = (ImageView) view.findViewById(R.id.main_fragment_gateway_icon);
        // Both lists must exist before the RxBus registration and presenter.getData below, because
        // events and callbacks write into them.
        devices = new ArrayList<>();//所有设备
        foundDevices = new ArrayList<>();//发现的设备
        initAnim(view);

        presenter = new SubDeviceFindPresenterImpl(this, uuid, feedId);

        // Registration follows the list and presenter setup so an early event finds them ready;
        // onDestroy undoes it.
        RxBusUtils.register2(this);

        searchButton.setOnClickListener(v -> presenter.startFind());

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.main_fragment_gateway_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Assigning adapter inside this expression makes it non-null before getData below can call
        // onDataComplete.
        recyclerView.setAdapter(adapter = new GatewayDetailsItemAdapter(){
            @Override public void onItemClick(GatewayDetailsItemSub bean) {
                toDeviceAct(bean.uuid);
            }
        });

        presenter.getData();
    }

    public void toDeviceAct(String uuid){
        DeviceActivity.launchActivity(_mActivity, uuid);
    }

    @Override public void onDestroy() {
        // Stops the presenter's search before unregistering from the RxBus, so the fragment stops
        // receiving bus events once destroyed.
        if (presenter != null) presenter.stopFind();


        RxBusUtils.unregister2(this);

        super.onDestroy();
    }


    /**
     * A non-null list is appended to devices and shown as it is. A null list clears foundDevices
     * and is passed to the adapter unchanged. Results that arrive before the grid exists are
     * dropped.
     */
    @Override public void onDataComplete(List<GatewayDetailsItemSub> data) {
        if(adapter != null) {
            if(data != null) {
                devices.addAll(data);
            } else {
                foundDevices.clear();
            }
            adapter.setDatas(data);
        }
    }


    @Override public void onIsMasterOrIsOnline(boolean isMaster, boolean isOnline) {
        // Offline takes priority: an offline device gets only the first toast, and the second
        // appears only when the device is online and isMaster is false.
        if(!isOnline) {
            //弹窗提示
            ToastUtils.show(getActivity(), "设备不在线！");
        } else {
            //弹窗提示
            if(!isMaster) {
                ToastUtils.show(getActivity(), "您不是管理员，没有权限操作！");
            }
        }
    }

    @Override public void onFindStart(int count) {
        // The null check drops callbacks that arrive before onViewCreated. The button stays
        // disabled until onFindCountDown reaches zero.
        if(searchButton == null) return;
        searchButton.setText(getString(R.string.main_fragment_gateway_search_stop, String.valueOf(count)));
        searchButton.setEnabled(false);
        startAnim();
    }

    @Override public void onFindCountDown(int time) {
        if(searchButton == null) return;
        // A nonzero tick only updates the number on the button. Zero ends the search: it
        // re-enables the button, stops the animation and merges the results.
        if(time != 0) {
            searchButton.setText(getString(R.string.main_fragment_gateway_search_stop, String.valueOf(time)));
        } else {

            //搜索界面刷新子设备
            searchButton.setEnabled(true);
            stopAnim();

            searchButton.setText(getString(R.string.main_fragment_gateway_search_subset));
            sizeHintText.setText(getString(R.string.main_fragment_gateway_have_subset));

            // Merge by uuid: a found device replaces the entry in devices with the same uuid, or
            // is appended if there is none. Example: devices A,B merged with found B',C gives
            // A,B',C.
            for(GatewayDetailsItemSub sub: foundDevices) {
                int index = -1;
                for (int i = 0; i < devices.size(); i++) {
                    if(TextUtils.equals(devices.get(i).uuid, sub.uuid)) {
                        index = i;
                        break;
                    }
                }

                if(index < 0) {
                    devices.add(sub);
                } else {
                    devices.set(index, sub);
                }
            }
            adapter.setDatas(devices);
        }
    }

    @Override public void onFindProgress(int count) {

    }

    /**
     * reLoadingResid replaces the loading image's drawable, which startAnim and stopAnim cast to
     * AnimationDrawable, so it must be an animation resource.
     */
    @Override public void onImageResource(int resid, int reLoadingResid) {
        iconImage.setImageResource(resid);
        loadingImage.setImageResource(reLoadingResid);
    }


    /**
     * Starts the animation only if it is not already running, so repeated onFindStart calls leave
     * it going rather than restarting it.
     */
    public void startAnim(){
        if(loadingImage != null){
            loadingImage.setVisibility(View.VISIBLE);
            Drawable drawable = loadingImage.getDrawable();
            if (! ((AnimationDrawable) drawable).isRunning()){
                ((AnimationDrawable) drawable).start();
            }
        }
    }

    /**
     * INVISIBLE hides the image but keeps its layout space. The animation is stopped only if it is
     * running.
     */
    public void stopAnim(){
        if(loadingImage != null){
            loadingImage.setVisibility(View.INVISIBLE);
            Drawable drawable = loadingImage.getDrawable();
            if (((AnimationDrawable) drawable).isRunning()){
                ((AnimationDrawable) drawable).stop();
            }
        }
    }


    /**
     * Every sub-device known to the fragment: the loaded list plus the merged search results,
     * changed by rename and unbind events.
     */
    private ArrayList<GatewayDetailsItemSub> devices;

    //==============搜索到的子设备列表==================//

    private ArrayList<GatewayDetailsItemSub> foundDevices;

    /**
     * Appends new finds and shows only the found list, with the hint text giving its size.
     * Example: 2 found earlier plus 3 new shows 5; an empty list just redraws the same count.
     */
    public void update(ArrayList<GatewayDetailsItemSub> inDevices) {

        foundDevices.addAll(inDevices);
        adapter.setDatas(foundDevices);
        sizeHintText.setText(getResources().getString(R.string.main_fragment_gateway_network_size_hint,"" + foundDevices.size()));
    }


    /**
     * Entries are matched by deviceId, not uuid. A non-empty nickname renames the match, while a
     * null or empty one removes it. The list is redrawn even when nothing matched.
     */
    public void updateSubDevice(String uuid, String nickname) {

        for(int i=0; i<devices.size(); i++) {
            if(TextUtils.equals(uuid, devices.get(i).deviceId)) {

                //rename
                if(!TextUtils.isEmpty(nickname)) {
                    devices.get(i).name = nickname;
                }
                //unbind
                else {
                    devices.remove(devices.get(i));
                }
            }
        }
        adapter.setDatas(devices);
    }

    @Subscribe
    public void onEvent(DeviceRenameEvent event){
        updateSubDevice(event.deviceId, event.deviceName);
    }

    @Subscribe
    public void onEvent(DeviceDisbindEvent event) {
        // Passing a null nickname makes updateSubDevice remove the matching entry instead of
        // renaming it.
        updateSubDevice(event.deviceId, null);
    }

    @Subscribe
    public void onEvent(SubDeviceListChangeMessage message) {
        Log.e("TYGatewayZigbee", "message:"+ message);
        // Messages for other feeds, and messages with a null or empty sub list, are ignored.
        if(message != null && message.feed_id == feedId.longValue()) {
            if(message.sub != null && !message.sub.isEmpty()) {

                ArrayList<GatewayDetailsItemSub> inDevices = new ArrayList<>();

                // An incoming sub-device is added only if its uuid is not already in foundDevices
                // and UUIDA.getUuidA returns non-null for it.
                for (SubDeviceListChangeMessage.Sub subDevice : message.sub) {
                    boolean exist = false;
                    for(GatewayDetailsItemSub gSub:foundDevices){
                        if(TextUtils.equals(gSub.uuid, subDevice.uuid)){
                            exist = true;
                            break;
                        }
                    }

                    if(!exist){
                        UUIDA deviceUuid = UUIDA.getUuidA(subDevice.uuid);

                        if(deviceUuid == null) {
                            continue;
                        }

                        // The icon comes from the UUIDA result, and an empty type is replaced by a
                        // fixed label.
                        inDevices.add(new GatewayDetailsItemSub(deviceUuid.deviceDrawableResId
                                , TextUtils.isEmpty(subDevice.type)? "未知设备" : subDevice.type, subDevice.uuid, subDevice.id));
                    }
                }

                // update runs even when every sub-device was skipped; the grid is then redrawn
                // with foundDevices unchanged.
                update(inDevices);
            }
        }
    }
}
