/*
 * Shows a gateway's sub-devices in a grid and runs sub-device search and confirmation for it,
 * acting as the view that GatewayDetailsPresenter calls back. onViewCreated reads uuid, feedId and
 * bindUUID from the arguments set by newInstance, creates the presenter, registers for bus events
 * and asks the presenter for the known list, which is appended to dataList. While a search runs,
 * SubDeviceListChangeMessage events for the same feed append unseen devices to dataBindList, and
 * when the countdown reaches zero those are merged into dataList by uuid. mDuuid holds the device
 * being confirmed, so confirmDevice opens one ConfirmDeviceActivity at a time until a
 * ConfirmDeviceEvent for that uuid clears it.
 */
package rsd.main.lib.gateway;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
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
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.SubDeviceListChangeMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.ConfirmDeviceEvent;
import com.brirebex.smarthome.base.event.DeviceDisbindEvent;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee.ConfirmDeviceActivity;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.ui.base.RsdRxSupportFragment;

public class GatewayDetailsFragment extends RsdRxSupportFragment implements GatewayDetailsContact.View {

    /**
     * Bundle keys written by newInstance and read back in onViewCreated.
     */
    public static final String ARGUMENT_UUID = "uuid";
    public static final String ARGUMENT_BIND_UUID = "bindUUID";
    public static final String EXTRA_FEEDID = "feedId";
    /**
     * subsetTv shows the device count or list heading, and searchBtn's enabled state also marks
     * whether a search is running: onFindStart disables it and a countdown of zero enables it
     * again.
     */
    private TextView subsetTv, searchBtn;

    private GatewayDetailsContact.Presenter presenter;

    /**
     * deviceId is not an argument; it is looked up from AppDevicesPresenter by uuid when the view
     * is created.
     */
    private String uuid, deviceId, bindUUID;
    /**
     * Only bus messages whose feed_id matches this value are handled.
     */
    private Long feedId;

    private ImageView imgIv;
    private ImageView deviceAnimIv;
    private GatewayDetailsItemAdapter subAdapter;
    /**
     * Sub-devices known to the gateway, filled by onDataComplete and by the merge at the end of a
     * search; rename and unbind events edit this list.
     */
    private ArrayList<GatewayDetailsItemSub> dataList;
    /**
     * Devices reported during a search. Entries are cleared when the search ends or when loading
     * returns null.
     */
    private ArrayList<GatewayDetailsItemSub> dataBindList;

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Build the fragment only through this method, because onViewCreated reads all three keys from
     * getArguments() and assumes the Bundle exists.
     */
    public static GatewayDetailsFragment newInstance(String uuid, long feedId, String bindUUID) {

        Bundle args = new Bundle();
        args.putString(ARGUMENT_UUID, uuid);
        args.putLong(EXTRA_FEEDID, feedId);
        args.putString(ARGUMENT_BIND_UUID, bindUUID);

        GatewayDetailsFragment fragment = new GatewayDetailsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gateway_details_frag, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        uuid = getArguments().getString(ARGUMENT_UUID);
        feedId = getArguments().getLong(EXTRA_FEEDID);
        // Assumes AppDevicesPresenter already holds a device for this uuid, since getDeviceId() is
        // called on the lookup result with no check.
        deviceId = AppDevicesPresenter.getInstance().getDeviceByAddress(uuid).getDeviceId();
        bindUUID = getArguments().getString(ARGUMENT_BIND_UUID);
        subsetTv = view.findViewById(R.id.subset);
        searchBtn = view.findViewById(R.id.searchBtn);
        imgIv = view.findViewById(R.id.img);
        // Both lists are created before the presenter and the bus registration, so early callbacks
        // and events have somewhere to write.
        dataList = new ArrayList<>();
        dataBindList = new ArrayList<>();
        // The animation starts at once here; onPause stops it, and onResume restarts it only while
        // a search is running.
        initAnim(view);

        presenter = new GatewayDetailsPresenter(this);

        // Paired with unregister2 in onDestroy; from here on the @Subscribe methods below receive
        // events.
        RxBusUtils.register2(this);
        searchBtn.setOnClickListener(v -> {
            UUIDA uuidA = UUIDA.getUuidA(uuid);
            // The cap applies only to the ATARWSA5 type: with 16 or more entries in dataList, a
            // toast is shown and no search starts; other types are not limited here.
            if (uuidA == UUIDA.ATARWSA5) {
                if (dataList.size() >= 16) {
                    ToastUtils.show(getActivity(), "最多支持16个子设备");
                    return;
                }
            }
            presenter.startFind();
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // An anonymous subclass supplies the click handler, so tapping a tile opens DeviceActivity
        // for that sub-device's uuid.
        subAdapter = new GatewayDetailsItemAdapter() {
            @Override
            public void onItemClick(GatewayDetailsItemSub sub) {

                toDeviceAct(sub.uuid);
            }
        };
        recyclerView.setAdapter(subAdapter);


        // Results come back through the View callbacks, such as onDataComplete for the list and
        // onImageResource for the header images.
        presenter.getData(uuid, feedId, bindUUID, getActivity());

        // A tip dialog is shown only when bindUUID is longer than 8 characters and its type is one
        // of the five listed; each type uses its own layout, and any other type shows nothing.
        if (isWholeUuid(bindUUID)) {
            UUIDA deviceUuid = UUIDA.getUuidA(bindUUID);
            if (deviceUuid == UUIDA.ATARS4A3) {
                try {
                    dismissTipDialog();
                    // This local variable hides the field of the same name; showTipDialog is what
                    // stores the dialog in the field.
                    AlertDialog mTipDialog = new AlertDialog.Builder(getActivity()).setTitle("操作提示")
                            .setView(R.layout.dialog_tips_atars4a3)
                            .setPositiveButton("确定", (dialog, which) -> {
                            }).create();

                    showTipDialog(mTipDialog);
                } catch (Exception e) {
                    Log.e("GatewayDetailsFragment", "", e);
                }
            } else if (deviceUuid == UUIDA.ATARS4A4) {
                try {
                    dismissTipDialog();
                    AlertDialog mTipDialog = new AlertDialog.Builder(getActivity()).setTitle("操作提示")
                            .setView(R.layout.dialog_tips_atars4a4)
                            .setPositiveButton("确定", (dialog, which) -> {
                            }).create();

                    showTipDialog(mTipDialog);
                } catch (Exception e) {
                    Log.e("GatewayDetailsFragment", "", e);
                }
            } else if (deviceUuid == UUIDA.ATARS4A5) {
                try {
                    dismissTipDialog();
                    AlertDialog mTipDialog = new AlertDialog.Builder(getActivity()).setTitle("操作提示")
                            .setView(R.layout.dialog_tips_atars4a5)
                            .setPositiveButton("确定", (dialog, which) -> {
                            }).create();
                    showTipDialog(mTipDialog);
                } catch (Exception e) {
                    Log.e("GatewayDetailsFragment", "", e);
                }
            } else if (deviceUuid == UUIDA.ATARS4A7) {
                try {
                    dismissTipDialog();
                    AlertDialog mTipDialog = new AlertDialog.Builder(getActivity()).setTitle("操作提示")
                            .setView(R.layout.dialog_tips_atars4a7)
                            .setPositiveButton("确定", (dialog, which) -> {
                            }).create();
                    showTipDialog(mTipDialog);
                } catch (Exception e) {
                    Log.e("GatewayDetailsFragment", "", e);
                }
            } else if (deviceUuid == UUIDA.ATARS4A9) {
                try {
                    dismissTipDialog();
                    AlertDialog mTipDialog = new AlertDialog.Builder(getActivity()).setTitle("操作提示")
                            .setView(R.layout.dialog_tips_atars4a9)
                            .setPositiveButton("确定", (dialog, which) -> {
                            }).create();
                    showTipDialog(mTipDialog);
                } catch (Exception e) {
                    Log.e("GatewayDetailsFragment", "", e);
                }
            }
        }
    }

    /**
     * Holds the one tip dialog on screen, so it can be replaced or dismissed in onDestroy.
     */
    private AlertDialog mTipDialog;

    private void dismissTipDialog() {
        // Only a dialog that is still showing is dismissed and cleared; one the user already
        // closed stays referenced until the next call.
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
            mTipDialog = null;
        }
    }

    private void showTipDialog(AlertDialog dialog) {
        dismissTipDialog();
        mTipDialog = dialog;
        mTipDialog.show();
    }

    private void initAnim(View view) {
        deviceAnimIv = view.findViewById(R.id.deviceAnimIv);
        // The cast assumes deviceAnimIv's drawable is an AnimationDrawable; onImageResource swaps
        // that drawable, so its animId must point to one as well.
        AnimationDrawable animationDrawable = (AnimationDrawable) deviceAnimIv.getDrawable();
        animationDrawable.start();
    }

    public void startAnim() {
        if (deviceAnimIv != null) {
            deviceAnimIv.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) deviceAnimIv.getDrawable();
            // The isRunning check keeps repeated calls, such as from onResume, from restarting the
            // frames.
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        }
    }

    public void stopAnim() {
        if (deviceAnimIv != null) {
            // INVISIBLE rather than GONE, so the hidden animation keeps its place in the layout.
            deviceAnimIv.setVisibility(View.INVISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) deviceAnimIv.getDrawable();
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }


    @Override
    public void onDestroy() {
        // Clean-up order: close the dialog, stop any search in the presenter, then stop receiving
        // bus events.
        dismissTipDialog();
        if (presenter != null) {
            presenter.stopFind();
        }
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }


    @Override
    public void onPause() {
        stopAnim();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A disabled searchBtn means a search is still counting down, so the animation that
        // onPause stopped is resumed.
        if (searchBtn != null && !searchBtn.isEnabled()) {
            startAnim();
        }
    }

    /**
     * 网关子设备列表变化消息
     */
    @Subscribe
    public void onEvent(SubDeviceListChangeMessage message) {
        //发现新设备
        //发现的设备列表显示为一个list，发现一个未经记录过的子设备就增加一个
        Log.e("xu", "message:" + message);
        if (message == null || message.feed_id != feedId) {
            return;
        }
        List<SubDeviceListChangeMessage.Sub> msgSubs = message.sub;
        if (msgSubs == null || msgSubs.isEmpty()) {
            return;
        }
        ArrayList<GatewayDetailsItemSub> subList = new ArrayList<>();
        for (SubDeviceListChangeMessage.Sub sub : msgSubs) {
            boolean isContains = false;
            // New devices are checked only against dataBindList: with dataBindList [A] and a
            // message holding A and B, only B is added, even if B is already in dataList.
            for (GatewayDetailsItemSub itemSub : dataBindList) {
                if (TextUtils.equals(itemSub.uuid, sub.uuid)) {
                    isContains = true;
                    break;
                }
            }
            if (!isContains) {
                UUIDA uuid = UUIDA.getUuidA(sub.uuid);
                // A sub whose uuid UUIDA cannot map is skipped, because its icon comes from the
                // mapped type.
                if (uuid == null) {
                    continue;
                }
                // An empty or null type gets a placeholder name.
                GatewayDetailsItemSub itemSub = new GatewayDetailsItemSub(uuid.deviceDrawableResId, TextUtils.isEmpty(sub.type) ? "未知设备" : sub.type, sub.uuid, sub.id);
                subList.add(itemSub);
            }
        }
        update(subList);
    }


    @Subscribe
    public void onEvent(ConfirmDeviceEvent event) {
        confirmDeviceEvent(event.duuid, event.success, event.needJoinNetwork);
    }

    @Subscribe
    public void onEvent(DeviceRenameEvent event) {
        // The new name goes to updateSubDevice, which renames entries whose deviceId matches.
        updateSubDevice(event.deviceId, event.deviceName);
    }

    @Subscribe
    public void onEvent(DeviceDisbindEvent event) {
        // null is the signal updateSubDevice reads as 'remove this device'.
        updateSubDevice(event.deviceId, null);
    }


    /**********************************************
     * 数据绑定
     ***********************************************/

    /**
     * 更新页面UI
     */
    public void update(ArrayList<GatewayDetailsItemSub> subList) {
        // New results are appended and the adapter is pointed at dataBindList, so during a search
        // the grid shows only found devices; with 3 found, the count text receives "3".
        dataBindList.addAll(subList);
        subAdapter.setDatas(dataBindList);
        subsetTv.setText(getResources().getString(R.string.main_fragment_gateway_network_size_hint, dataBindList.size() + ""));
    }

    /**
     * 接受信息后更新数据
     *
     * @param dId     设备id
     * @param nName   要更新的名字（为null 删除该设备）
     */
    public void updateSubDevice(String dId, String nName) {
        for (int i = 0; i < dataList.size(); i++) {
            if (TextUtils.equals(dId, dataList.get(i).deviceId)) {
                // Entries are matched by deviceId, not uuid; a non-empty name renames the entry
                // and a null or empty one removes it.
                if (!TextUtils.isEmpty(nName)) {
                    dataList.get(i).name = nName;
                } else {
                    dataList.remove(dataList.get(i));
                }
            }
        }
        // Points the adapter back at dataList, even if it was showing search results.
        subAdapter.setDatas(dataList);
    }

    @Override
    public void onIsMasterOrIsOnline(boolean isMaster, boolean isOnline) {
        // Offline is checked first, so a device that is offline and not owned by a manager only
        // gets the offline toast.
        if (!isOnline) {
            ToastUtils.show(getActivity(), "设备不在线！");
        } else if (!isMaster) {
            ToastUtils.show(getActivity(), "您不是管理员，没有权限操作！");
        }
    }

    @Override
    public void onDataComplete(List<GatewayDetailsItemSub> list) {
        if (subAdapter != null) {
            // A non-null list is appended to dataList, while the adapter is given the list object
            // itself; null clears dataBindList and leaves the grid empty, since the adapter counts
            // null as zero items.
            if (list != null) {
                dataList.addAll(list);
            } else {
                dataBindList.clear();
            }
            subAdapter.setDatas(list);
        }
    }

    @Override
    public void onFindStart(int waitFindSecond) {
        if (searchBtn == null) {
            return;
        }
        // The label shows the seconds the search will wait, and disabling the button marks the
        // search as running for onResume.
        searchBtn.setText(getString(R.string.main_fragment_gateway_search_stop, String.valueOf(waitFindSecond)));
        searchBtn.setEnabled(false);
        startAnim();
    }

    @Override
    public void onFindProgress(int progress) {

    }

    @Override
    public void onFindCountDown(int countDown) {
        if (searchBtn == null) {
            return;
        }
        // Zero ends the search. Found devices replace known entries with the same uuid, and new
        // uuids are appended. dataBindList is then emptied.
        if (countDown == 0) {
            searchBtn.setEnabled(true);
            stopAnim();
            searchBtn.setText(getString(R.string.main_fragment_gateway_search_subset));
            subsetTv.setText(getString(R.string.main_fragment_gateway_have_subset));
            //添加到列表中去
            for (GatewayDetailsItemSub itemSub : dataBindList) {
                // Linear search by uuid; for example, dataList [A, B] merged with found [B', C]
                // gives [A, B', C].
                int index = -1;
                for (int i = 0; i < dataList.size(); i++) {
                    if (TextUtils.equals(dataList.get(i).uuid, itemSub.uuid)) {
                        index = i;
                        break;
                    }
                }
                if (index < 0) {
                    dataList.add(itemSub);
                } else {
                    dataList.set(index, itemSub);
                }
            }
            dataBindList.clear();
            // The grid returns to the merged dataList after the search-only view shown by update.
            subAdapter.setDatas(dataList);
        } else {
            // Any non-zero value only refreshes the seconds left on the button.
            searchBtn.setText(getString(R.string.main_fragment_gateway_search_stop, String.valueOf(countDown)));
        }
    }

    public void toDeviceAct(String mUuid) {
        // Uses the inherited _mActivity, not getActivity(), as the launching context.
        DeviceActivity.launchActivity(_mActivity, mUuid);
    }


    @Override
    public void onImageResource(int id, int animId) {
        // The first id is a still image for imgIv; animId replaces the drawable of deviceAnimIv
        // that startAnim and stopAnim cast.
        imgIv.setImageResource(id);
        deviceAnimIv.setImageResource(animId);
    }


    @Override
    public void onSendCommandJoinNetworkSuccess() {
        Log.e("xu", getString(R.string.main_fragment_gateway_device_send_command_success_format, getString(R.string.main_fragment_gateway_device_controlcenter_zigbee_command_joinnetwork)));
        ToastUtils.show(getActivity(), getString(R.string.main_fragment_gateway_device_send_command_success_format, getString(R.string.main_fragment_gateway_device_controlcenter_zigbee_command_joinnetwork)));
    }

    @Override
    public void onSendCommandJoinNetworkError(String errorMsg, String errorNo) {
        // getHttpResponseError, inherited from the base class, builds the message from the command
        // name, the error text and the error number.
        String msg = getHttpResponseError(getResources().getString(R.string.main_fragment_gateway_device_controlcenter_zigbee_command_joinnetwork), errorMsg, errorNo);
        ToastUtils.show(getActivity(), msg);
        Log.e("xu", msg);
    }


    @Override
    public void onSendCommandJoinNetworkError(Throwable throwable) {
        Log.e("xu", getString(R.string.main_fragment_gateway_device_send_command_failure_format, getString(R.string.main_fragment_gateway_device_controlcenter_zigbee_command_joinnetwork)));
        ToastUtils.show(getActivity(), getString(R.string.main_fragment_gateway_device_send_command_failure_format, getString(R.string.main_fragment_gateway_device_controlcenter_zigbee_command_joinnetwork)));

    }

    /**
     * uuid of the sub-device being confirmed; while it is non-empty, confirmDevice ignores new
     * requests, and confirmDeviceEvent clears it.
     */
    private String mDuuid;

    public String getmDuuid() {
        return mDuuid;
    }

    public void setmDuuid(String mDuuid) {
        this.mDuuid = mDuuid;
    }

    public void confirmDevice(String duuid) {
        Log.e("dh_confirmDevice", "duuid = " + duuid + ", this.duuid = " + getmDuuid());
        if (!TextUtils.isEmpty(getmDuuid())) {
            return;
        }
        UUIDA deviceUuid = UUIDA.getUuidA(duuid);
        // Only these seven types are confirmed; any other uuid returns without setting mDuuid or
        // stopping the animation.
        if (deviceUuid == UUIDA.ATARS4A1 || deviceUuid == UUIDA.ATARS5A1 ||
                deviceUuid == UUIDA.ATARS4A3 || deviceUuid == UUIDA.ATARS4A4 ||
                deviceUuid == UUIDA.ATARS4A5 || deviceUuid == UUIDA.ATARS4A7 ||
                deviceUuid == UUIDA.ATARS4A9
        ) {
            stopAnim();
            setmDuuid(duuid);
            String deviceId = getDeviceId();

            // The five types named here pass bindUUID on only when it is longer than 8 characters;
            // ATARS4A1 and ATARS5A1 always use the plain start.
            if ((deviceUuid == UUIDA.ATARS4A3 ||
                    deviceUuid == UUIDA.ATARS4A4 ||
                    deviceUuid == UUIDA.ATARS4A5 ||
                    deviceUuid == UUIDA.ATARS4A7 ||
                    deviceUuid == UUIDA.ATARS4A9) && isWholeUuid(bindUUID)) {
                ConfirmDeviceActivity.launchWithBindUuid(getActivity(), deviceId, feedId, duuid, bindUUID);
            } else {
                ConfirmDeviceActivity.start(getActivity(), deviceId, feedId, duuid);
            }

        }
    }

    /**
     * uuid 长度 > 8 时视为完整 uuid
     */
    private boolean isWholeUuid(String uuid) {
        // null and "12345678" give false, while "123456789" gives true.
        return !(uuid == null || uuid.length() <= 8);
    }

    public void confirmDeviceEvent(String duuid, boolean success, boolean isJoinNetwork) {
        // Events for any other uuid are ignored; a matching one always clears mDuuid, so the next
        // confirmDevice call can go ahead.
        if (TextUtils.equals(duuid, mDuuid)) {
            if (success) {
                mDuuid = null;
            } else {
                mDuuid = null;
                // When the failed step needed network joining, the search restarts; otherwise the
                // host activity is closed, and a detached fragment does nothing.
                if (isJoinNetwork) {
                    presenter.startFind();
                } else {
                    Activity act = getActivity();
                    if (act != null) act.finish();
                }
            }
        }
    }

}
