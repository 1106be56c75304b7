/*
 * Shows a four-gang switch panel for one offline-gateway device and keeps each gang's power icon
 * and name label in step with the device. The fragment arguments carry the device uuid.
 * onCreateView reads it, builds the QuadPanelPresenter and asks for the current status;
 * onViewCreated then binds the views, hides the list and refresh views, and routes every icon and
 * name tap to onClick. Each gang's on/off state lives only in its icon's view tag, which
 * setPowerState writes and the isPowerNOn helpers read. Status reports arrive through
 * onSteamInfoChange and names through onAliasInfoChange, while bus events are registered in
 * onCreate, handed to the base class and unregistered in onDestroy.
 */
package com.brirebex.offlinegateway.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.anim.DrawableIds;
import app.anim.LayoutRes2;
import app.res.ResourceIds;
import app.anim.StringRes2;

import app.devices.DeviceManager;

import app.gateway.control.QuadPanelPresenter;
import app.gateway.control.QuadPanelView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.offlinegateway.activity.RenameActivity;
import com.brirebex.offlinegateway.event.DeviceStatusReportEvent;
import com.brirebex.offlinegateway.event.DeviceSubEvent;
import com.brirebex.offlinegateway.event.SpeechDeviceKeyListEvent;
import com.brirebex.smarthome.base.RxBusUtils;

import device.stream.SwitchPoint;

/**
 * 四路开关
 */
public class OfflineSwitches4Fragment extends OfflineDeviceFragment implements QuadPanelView {
    /**
     * Public constant holding the fully qualified class name.
     */
    public static final String TAG12 = OfflineSwitches4Fragment.class.getName();

    /**
     * Created in onCreateView, which runs before onViewCreated wires the click listeners, so it is
     * set by the time onClick can run.
     */
    QuadPanelPresenter presenter;

    /**
     * The icon and name fields stay null until onViewCreated binds them; numbers 1 to 4 match the
     * POWER1 to POWER4 stream ids. This panel has no separate state labels, so the icon alone
     * shows on or off.
     */
    ImageView powerIcon1;
    ImageView powerIcon2;
    ImageView powerIcon3;
    ImageView powerIcon4;
    TextView nameText1;
    TextView nameText2;
    TextView nameText3;
    TextView nameText4;

    /**
     * Reads back the Boolean that setPowerState stored as the icon's tag. A tag that was never set
     * is null and counts as off, so a gang reads off until its first status report or tap.
     */
    private boolean isPower1On() {
        Boolean on = (Boolean) powerIcon1.getTag();
        return on != null && on;
    }

    /**
     * Same rule as isPower1On, for the second gang's icon tag.
     */
    private boolean isPower2On() {
        Boolean on = (Boolean) powerIcon2.getTag();
        return on != null && on;
    }

    /**
     * Same rule as isPower1On, for the third gang's icon tag.
     */
    private boolean isPower3On() {
        Boolean on = (Boolean) powerIcon3.getTag();
        return on != null && on;
    }

    /**
     * Same rule as isPower1On, for the fourth gang's icon tag.
     */
    private boolean isPower4On() {
        Boolean on = (Boolean) powerIcon4.getTag();
        return on != null && on;
    }

    /**
     * Fragment arguments survive recreation by the framework; onCreateView reads the uuid back
     * under the same "uuid" key.
     */
    public static OfflineSwitches4Fragment newInstance(long feedId, String uuid) {
        final Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        OfflineSwitches4Fragment fragment = new OfflineSwitches4Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Required by QuadPanelView; this panel shows no loading indicator.
     */
    @Override
    public void showLoading() {

    }

    /**
     * 设置开关状态
     */
    private void setPowerState(int index, boolean select) {
        // index picks the gang (1 to 4), and any other value hits the default branch and changes
        // nothing. Tag and icon are written together so isPowerNOn matches what is shown. For
        // example, setPowerState(4, false) tags powerIcon4 FALSE and shows the grey icon.
        switch (index) {
            case 1: {
                powerIcon1.setTag(select);
                powerIcon1.setImageResource(select ? DrawableIds.vector_rsd_ic_power_btn_theme : DrawableIds.vector_rsd_ic_power_btn_greyb);
                break;
            }
            case 2:
                powerIcon2.setTag(select);
                powerIcon2.setImageResource(select ? DrawableIds.vector_rsd_ic_power_btn_theme : DrawableIds.vector_rsd_ic_power_btn_greyb);
                break;
            case 3:
                powerIcon3.setTag(select);
                powerIcon3.setImageResource(select ? DrawableIds.vector_rsd_ic_power_btn_theme : DrawableIds.vector_rsd_ic_power_btn_greyb);
                break;
            case 4:
                powerIcon4.setTag(select);
                powerIcon4.setImageResource(select ? DrawableIds.vector_rsd_ic_power_btn_theme : DrawableIds.vector_rsd_ic_power_btn_greyb);
                break;
            default:
                break;
        }
    }

    /**
     * 设备别名
     */
    @Override
    public void onAliasInfoChange(String streamId, String aliasName) {
        // A null streamId matches no branch because equals is called on the known id. An empty or
        // null alias shows the no-name placeholder instead of a blank label.
        if (SwitchPoint.POWER1.streamid().equals(streamId)) {
            if (TextUtils.isEmpty(aliasName)) {
                nameText1.setText(StringRes2.device_switch_noname);
            } else {
                nameText1.setText(aliasName);
            }
        } else if (SwitchPoint.POWER2.streamid().equals(streamId)) {
            if (TextUtils.isEmpty(aliasName)) {
                nameText2.setText(StringRes2.device_switch_noname);
            } else {
                nameText2.setText(aliasName);
            }
        } else if (SwitchPoint.POWER3.streamid().equals(streamId)) {
            if (TextUtils.isEmpty(aliasName)) {
                nameText3.setText(StringRes2.device_switch_noname);
            } else {
                nameText3.setText(aliasName);
            }
        } else if (SwitchPoint.POWER4.streamid().equals(streamId)) {
            if (TextUtils.isEmpty(aliasName)) {
                nameText4.setText(StringRes2.device_switch_noname);
            } else {
                nameText4.setText(aliasName);
            }
        }
    }

    /**
     * Unlike onAliasInfoChange, this writes the alias as given, so an empty name leaves an empty
     * label. TextUtils.equals lets either argument be null.
     */
    public void setStreamName(String streamId, String aliasName) {
        if (TextUtils.equals(SwitchPoint.POWER1.streamid(), streamId)) {
            nameText1.setText(aliasName);
        } else if (TextUtils.equals(SwitchPoint.POWER2.streamid(), streamId)) {
            nameText2.setText(aliasName);
        } else if (TextUtils.equals(SwitchPoint.POWER3.streamid(), streamId)) {
            nameText3.setText(aliasName);
        } else if (TextUtils.equals(SwitchPoint.POWER4.streamid(), streamId)) {
            nameText4.setText(aliasName);
        }
    }

    /**
     * 开关点击
     */
    public void onClick(View v) {
        // Icon taps toggle a gang and name taps open the rename screen for that gang's stream id;
        // views with any other id are ignored.
        int id = v.getId();
        if (id == ResourceIds.deviceIv1) {
            // Checked before each toggle: if the device is offline a toast is shown and neither
            // the command nor the icon changes.
            final boolean deviceOnline = DeviceManager.getInstance().isDeviceOnline(uuid);
            if (!deviceOnline) {
                showShortToast("设备不在线");
                return;
            }
            // The presenter call is chosen from the current tag, and the icon is flipped at once
            // without waiting for a report. A tap on an icon tagged on calls turnFirstOn and marks
            // gang 1 off. A later onSteamInfoChange report overwrites this local state.
            if (isPower1On()) {
                presenter.turnFirstOn(uuid);
                setPowerState(1, false);
            } else {
                presenter.turnFirstOff(uuid);
                setPowerState(1, true);
            }
        } else if (id == ResourceIds.deviceIv2) {
            final boolean deviceOnline = DeviceManager.getInstance().isDeviceOnline(uuid);
            if (!deviceOnline) {
                showShortToast("设备不在线");
                return;
            }
            if (isPower2On()) {
                presenter.turnSecondOn(uuid);
                setPowerState(2, false);
            } else {
                presenter.turnSecondOff(uuid);
                setPowerState(2, true);
            }
        } else if (id == ResourceIds.deviceIv3) {
            final boolean deviceOnline = DeviceManager.getInstance().isDeviceOnline(uuid);
            if (!deviceOnline) {
                showShortToast("设备不在线");
                return;
            }
            if (isPower3On()) {
                presenter.turnThirdOn(uuid);
                setPowerState(3, false);
            } else {
                presenter.turnThirdOff(uuid);
                setPowerState(3, true);
            }
        } else if (id == ResourceIds.deviceIv4) {
            // The fourth gang follows the same pattern: online check, command chosen from the tag,
            // then an immediate local flip.
            final boolean deviceOnline = DeviceManager.getInstance().isDeviceOnline(uuid);
            if (!deviceOnline) {
                showShortToast("设备不在线");
                return;
            }
            if (isPower4On()) {
                presenter.turnFourthOn(uuid);
                setPowerState(4, false);
            } else {
                presenter.turnFourthOff(uuid);
                setPowerState(4, true);
            }
        } else if (id == ResourceIds.deviceTv1) {
            // The rename screen gets both the device uuid and the stream id, which ties the new
            // name to one gang.
            RenameActivity.startRename(getActivity(), uuid, SwitchPoint.POWER1.streamid());
        } else if (id == ResourceIds.deviceTv2) {
            RenameActivity.startRename(getActivity(), uuid, SwitchPoint.POWER2.streamid());
        } else if (id == ResourceIds.deviceTv3) {
            RenameActivity.startRename(getActivity(), uuid, SwitchPoint.POWER3.streamid());
        } else if (id == ResourceIds.deviceTv4) {
            RenameActivity.startRename(getActivity(), uuid, SwitchPoint.POWER4.streamid());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Paired with unregister in onDestroy, so the bus reaches this fragment for its whole
        // lifetime, including while its view is destroyed and rebuilt.
        super.onCreate(savedInstanceState);
        //register
        RxBusUtils.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The uuid is read before queryStatus is passed it. With no arguments the uuid field keeps
        // whatever value it already held.
        final Bundle args = getArguments();
        if (args != null) {
            uuid = args.getString("uuid");
        }

        requestDeviceInfo();

        // The presenter is built and the status query is issued before the layout is inflated and
        // before onViewCreated binds the views.
        presenter = new QuadPanelPresenter(this, getActivity());
        //query status
        presenter.queryStatus(uuid);
        return inflater.inflate(LayoutRes2.device_fragment_switches_4, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Status and alias callbacks reach setPowerState and the name setters, which use these
        // fields without null checks, so this binding has to happen before they arrive.
        powerIcon1 = view.findViewById(ResourceIds.deviceIv1);
        powerIcon2 = view.findViewById(ResourceIds.deviceIv2);
        powerIcon3 = view.findViewById(ResourceIds.deviceIv3);
        powerIcon4 = view.findViewById(ResourceIds.deviceIv4);
        nameText1 = view.findViewById(ResourceIds.deviceTv1);
        nameText2 = view.findViewById(ResourceIds.deviceTv2);
        nameText3 = view.findViewById(ResourceIds.deviceTv3);
        nameText4 = view.findViewById(ResourceIds.deviceTv4);

        // All eight clickable views share onClick, which tells them apart by view id.
        view.findViewById(ResourceIds.deviceIv1).setOnClickListener(this::onClick);
        view.findViewById(ResourceIds.deviceIv2).setOnClickListener(this::onClick);
        view.findViewById(ResourceIds.deviceIv3).setOnClickListener(this::onClick);
        view.findViewById(ResourceIds.deviceIv4).setOnClickListener(this::onClick);

        view.findViewById(ResourceIds.deviceTv1).setOnClickListener(this::onClick);
        view.findViewById(ResourceIds.deviceTv2).setOnClickListener(this::onClick);
        view.findViewById(ResourceIds.deviceTv3).setOnClickListener(this::onClick);
        view.findViewById(ResourceIds.deviceTv4).setOnClickListener(this::onClick);
        // INVISIBLE hides the list and its refresh wrapper but keeps their space in the layout.
        view.findViewById(ResourceIds.recyclerView).setVisibility(View.INVISIBLE);
        view.findViewById(ResourceIds.swipeRefreshLayout).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, undoing the registration made in onCreate.
        RxBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    @Subscribe
    public void onEvent(DeviceSubEvent event) {
        super.onEvent(event);
    }

    /**
     * 设备状态上报
     */
    @Override
    @Subscribe
    public void onEvent(DeviceStatusReportEvent event) {
        super.onEvent(event);
    }

    /**
     * 语音与设备点映射表
     */
    @Override
    @Subscribe
    public void onEvent(SpeechDeviceKeyListEvent event) {
        super.onEvent(event);
    }

    /**
     * 状态变更
     */
    @Override
    public void onSteamInfoChange(String streamId, String streamInfo) {
        // An empty or null stream id returns early, before the equals calls, which would throw on
        // null.
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        // Value "1" turns the matching gang on and "2" turns it off; any other value, null
        // included, leaves the gang unchanged. For example, (POWER4 id, "1") ends in
        // setPowerState(4, true).
        if (streamId.equals(SwitchPoint.POWER1.streamid())) {
            if ("1".equals(streamInfo)) {
                //open
                setPowerState(1, true);
            } else if ("2".equals(streamInfo)) {
                //close
                setPowerState(1, false);
            }
        } else if (streamId.equals(SwitchPoint.POWER2.streamid())) {
            if ("1".equals(streamInfo)) {
                //open
                setPowerState(2, true);
            } else if ("2".equals(streamInfo)) {
                //close
                setPowerState(2, false);
            }
        } else if (streamId.equals(SwitchPoint.POWER3.streamid())) {
            if ("1".equals(streamInfo)) {
                //open
                setPowerState(3, true);
            } else if ("2".equals(streamInfo)) {
                //close
                setPowerState(3, false);
            }
        } else if (streamId.equals(SwitchPoint.POWER4.streamid())) {
            if ("1".equals(streamInfo)) {
                //open
                setPowerState(4, true);
            } else if ("2".equals(streamInfo)) {
                //close
                setPowerState(4, false);
            }
        }
    }
}
