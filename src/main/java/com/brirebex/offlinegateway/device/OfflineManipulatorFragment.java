package com.brirebex.offlinegateway.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.offlinegateway.device.base.OfflineDeviceBaseFragment;
import com.brirebex.offlinegateway.event.DeviceStatusReportEvent;
import com.brirebex.offlinegateway.event.DeviceSubEvent;
import com.brirebex.offlinegateway.event.ModifyAliasEvent;
import com.brirebex.smarthome.base.RxBusUtils;

import device.stream.SwitchPoint;

import app.gateway.control.PowerCommandListener;
import app.gateway.control.PowerCommandPresenter;
import app.gateway.control.PowerCommandView;

import app.res.DrawableRes2;
import app.res.LayoutIds;
import app.res.ResourceIds;

import popup.ListPopup;

import util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 * 阀门机械手设备的页面
 */
public class OfflineManipulatorFragment extends OfflineDeviceBaseFragment implements PowerCommandView {


    /**
     * These view fields are assigned in onViewCreated and are null before then.
     */
    QMUITopBarLayout topBar;
    ImageView powerBgIv;
    ImageView powerIv;
    TextView stateTv;

    // 电源
    PowerCommandListener presenter;
    /**
     * Raw value of the POWER1 stream. "1" shows the valve as open; any other value, including
     * null, shows it as closed.
     */
    String powerState;

    /**
     * These argument keys are read back in onCreateView, so the names must match.
     */
    public static OfflineManipulatorFragment newInstance(long feedId, String uuid, String name) {
        Bundle args = new Bundle();
        args.putLong("feed_id", feedId);
        args.putString("uuid", uuid);
        args.putString("device_name", name);
        OfflineManipulatorFragment fragment = new OfflineManipulatorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Subscribe
    public void onEvent(DeviceStatusReportEvent event) {
        super.onEvent(event);
    }

    @Override
    @Subscribe
    public void onEvent(DeviceSubEvent event) {
        super.onEvent(event);
    }

    @Override
    @Subscribe
    public void onEvent(ModifyAliasEvent event) {
        // deviceName was already set in onRenameConfirmed before the alias was sent, so the title
        // shows the new name. The base class then stores it.
        topBar.q(deviceName);
        super.onEvent(event);
    }

    /**
     * 列表的点击
     */
    private void onPopupItemSelected(ArrayAdapter adapter, AdapterView<?> parent, View view, int position, long id) {
        // The popup is dismissed first, so it closes even when the tapped text matches no case.
        listPopup.dismiss();
        String txt = (String) adapter.getItem(position);
        if (null == txt || TextUtils.isEmpty(txt)) {
            return;
        }
        // Items are matched by their displayed text, so these labels must equal the ones added in
        // initListPopupIfNeed.
        switch (txt) {
            case "修改名称":
                showRenameDialog();
                break;
            case "删除":
                showDeleteConfirm();
                break;
            case "设备信息":
                showDeviceInfo();
                break;
        }
    }

    @Override
    protected void initListPopupIfNeed() {
        // The popup is built once and reused by showMoreMenu. The click listener captures the
        // adapter to resolve the tapped label.
        if (listPopup == null) {
            List<String> datasList = new ArrayList<>();
            datasList.add("修改名称");
            datasList.add("删除");
            datasList.add("设备信息");
            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(_mActivity, LayoutIds.toilet_lid_more_menu_item_view, datasList) {
                @Override
                @NonNull
                public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    String item = this.getItem(position);
                    // A recycled row is reused; a new one is inflated only when none is passed in.
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext())
                                .inflate(LayoutIds.toilet_lid_more_menu_item_view, parent, false);
                    }
                    TextView textView = (TextView) convertView.findViewById(ResourceIds.text);
                    if (item != null) {
                        textView.setText(item);
                    }
                    return convertView;
                }
            };
            listPopup = new ListPopup(_mActivity, 1, adapter);
            // Width and height are given in dp and converted to px: 142 dp by 315 dp.
            listPopup.setSizeAndListener(DimenUtils.dpToPx(_mActivity, 142), DimenUtils.dpToPx(_mActivity, 315), (parent, view, position, id) -> {
                onPopupItemSelected(adapter, parent, view, position, id);
            });
            listPopup.setOnDismissListener(() -> {

            });
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus is registered in onCreate and unregistered in onDestroy, so the @Subscribe
        // handlers live for the whole fragment, not just its view.
        RxBusUtils.register2(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments must be read before requestDeviceInfo uses uuid. Without arguments, uuidInfo
        // stays null and showDeviceInfo dereferences it.
        Bundle arguments = getArguments();
        if (null != arguments) {
            feedId = arguments.getLong("feed_id");
            uuid = arguments.getString("uuid");
            deviceName = arguments.getString("device_name");
            uuidInfo = UUIDA.getUuidA(uuid);
        }

        requestDeviceInfo();

        presenter = new PowerCommandPresenter(this);

        View rootView = inflater.inflate(LayoutIds.activity_manipulator, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * 更新电源状态
     */
    private void updatePowerView() {
        // TextUtils.equals accepts a null state, which falls into the closed branch.
        if (TextUtils.equals(powerState, "1")) {
            powerIv.setImageResource(DrawableRes2.manipulator_power_on);
            stateTv.setText("阀门已打开");
        } else {
            powerIv.setImageResource(DrawableRes2.manipulator_power_off);
            stateTv.setText("阀门已关闭");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBar = view.findViewById(ResourceIds.topBar);
        powerBgIv = view.findViewById(ResourceIds.powerBgIv);
        powerIv = view.findViewById(ResourceIds.powerIv);
        stateTv = view.findViewById(ResourceIds.stateTv);
        // initTopBar needs topBar and deviceName to be set first.
        initTopBar();

        /**
         * 电源点击
         */
        powerBgIv.setOnClickListener((v) -> {
            // Besides sending the command, the local state flips at once through
            // onSteamInfoChange: "1" becomes "2", and anything else becomes "1".
            if (TextUtils.equals(powerState, "1")) {
                // 关
                presenter.powerOn(uuid, getActivity());
                // 模拟数据
                onSteamInfoChange(SwitchPoint.POWER1.streamid(), "2");
            } else {
                // 开
                presenter.powerOff(uuid, getActivity());
                // 模拟数据
                onSteamInfoChange(SwitchPoint.POWER1.streamid(), "1");
            }
        });
    }

    @Override
    public void onSteamInfoChange(String streamId, String value) {
        // Null or empty stream ids are ignored. Only POWER1 updates the view; other streams are
        // dropped.
        if (TextUtils.isEmpty(streamId)) {
            return;
        }

        if (TextUtils.equals(streamId, SwitchPoint.POWER1.streamid())) {
            // 阀门更新
            powerState = value;
            updatePowerView();
        }
    }

    private void initTopBar() {
        topBar.q(deviceName);
        topBar.i(DrawableRes2.vector_ic_arrow_back_white, ResourceIds
                .qmui_topbar_left_back_black).setOnClickListener(v -> {
            goBack();
        });
        topBar.k(DrawableRes2.vector_rsd_ic_hoz_more_white, ResourceIds
                .qmui_topbar_more_horiz).setOnClickListener(v -> {
            showMoreMenu(v);
        });

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onEventSteamInfoChange(String streamId, String value) {
        // Reported values take the same path as snapshot values.
        onSteamInfoChange(streamId, value);
    }


}
