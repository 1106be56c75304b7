/*
 * Routes gateway messages about one device, identified by the uuid field, into hooks that
 * subclasses implement. Each of the three onEvent overloads checks that the message belongs to
 * this uuid and then walks its list of entries. Alias lists go to onAliasInfoChange and
 * saveVersionInfo, and snapshots go to onSteamInfoChange. Status reports pass through the
 * overridable onEventSteamInfoChange, which by default forwards to onSteamInfoChange. A subclass
 * must set uuid before any message can match it or before requestDeviceInfo sends its query over
 * the shared TcpGatewayClient.
 */
package com.brirebex.offlinegateway.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.brirebex.offlinegateway.bean.DeviceAliasAndVersionResponse;
import com.brirebex.offlinegateway.bean.DeviceStreamResponse;
import com.brirebex.offlinegateway.bean.StatusReportResponse;
import com.brirebex.offlinegateway.event.DeviceStatusReportEvent;
import com.brirebex.offlinegateway.event.DeviceSubEvent;
import com.brirebex.offlinegateway.event.SpeechDeviceKeyListEvent;
import com.brirebex.smarthome.base.BaseFragment;

import com.brirebex.smarthome.wifiapp.R;

import app.device.helper.DeviceTimerKt;

import org.json.JSONException;
import org.json.JSONObject;

import com.brirebex.smarthome.device.uuida.UUIDA;

import gateway.net.TcpGatewayClient;

public abstract class OfflineDeviceFragment extends BaseFragment {
    public static final String TAG = OfflineDeviceFragment.class.getName();
    protected boolean attached;
    /**
     * Compared with the uuid in each incoming message through TextUtils.equals, so while it is
     * null only messages whose uuid is also null match.
     */
    protected String uuid;

    private Animation switchAnimation;
    /**
     * The three version strings are filled only by saveVersionInfo and stay null until an entry
     * with the matching stream id arrives.
     */
    public String softVersion;
    public String hardVersion;
    public String moduleVersion;


    /**
     * Loads the animation once and reuses that one instance for every icon; the first call needs
     * getActivity() to be non-null, so it must happen while the fragment is attached.
     */
    private Animation getSwitchAnimation() {
        if (switchAnimation == null) {
            switchAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.device_switch_alpha);
        }
        return switchAnimation;
    }


    protected void startSwitchAnimation(ImageView iconImage) {
        iconImage.startAnimation(getSwitchAnimation());
    }

    protected void requestDeviceInfo() {
        // The request carries code 2006 and this fragment's uuid; if put throws a JSONException,
        // it is only printed and nothing is sent.
        JSONObject json = new JSONObject();
        try {
            json.put("code", 2006);
            json.put("uuid", uuid);
            TcpGatewayClient.getInstance(getContext()).send(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Chooses a field by exact stream id and ignores any other id, null included; for example,
     * "_soft_version" with value "1.2" sets softVersion to "1.2".
     */
    public void saveVersionInfo(String stream_id, String value) {
        if (TextUtils.equals("_soft_version", stream_id)) {
            softVersion = value;
        } else if (TextUtils.equals("_hard_version", stream_id)) {
            hardVersion = value;
        } else if (TextUtils.equals("_module_version", stream_id)) {
            moduleVersion = value;
        }

    }

    public abstract void onSteamInfoChange(String stream_id, String status);
    public abstract void onAliasInfoChange(String stream_id, String value);


    protected boolean isPFKSwitch() {
        // Each of these type checks returns false when getUuidA finds no match for the uuid, so an
        // unrecognized uuid never counts as any of these switch kinds.
        UUIDA deviceUuid = UUIDA.getUuidA(this.uuid);
        return deviceUuid != null && DeviceTimerKt.isS1C2(deviceUuid);
    }

    protected boolean isPassiveSceneSwitch() {
        UUIDA deviceUuid = UUIDA.getUuidA(uuid);
        return deviceUuid != null && DeviceTimerKt.isS2S3S6A(deviceUuid);
    }

    protected boolean isTouchSwitch() {

        UUIDA deviceUuid = UUIDA.getUuidA(uuid);
        return deviceUuid != null && DeviceTimerKt.isS2S3S6C(deviceUuid);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = false;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Runs only when the response and its alias list are non-null and the response uuid equals
     * this fragment's. Each entry goes first to onAliasInfoChange and then to saveVersionInfo, in
     * list order.
     */
    public void onEvent(SpeechDeviceKeyListEvent event) {
        Log.e("xu", "设备别名版本号:" + event.deviceAliasAndVersionResponse);
        if (event.deviceAliasAndVersionResponse != null) {
            DeviceAliasAndVersionResponse deviceSubEventResult = event.deviceAliasAndVersionResponse;
            if (deviceSubEventResult.alias != null) {
                if (TextUtils.equals(deviceSubEventResult.uuid, uuid)) {
                    for (int i = 0; i < event.deviceAliasAndVersionResponse.alias.size(); i++) {
                        onAliasInfoChange(event.deviceAliasAndVersionResponse.alias.get(i).stream_id, event.deviceAliasAndVersionResponse.alias.get(i).value);
                        saveVersionInfo(event.deviceAliasAndVersionResponse.alias.get(i).stream_id, event.deviceAliasAndVersionResponse.alias.get(i).value);

                    }
                }
            }
        }

    }


    /**
     * Uses the same null and uuid checks as the alias handler and passes each stream's value to
     * onSteamInfoChange in list order.
     */
    public void onEvent(DeviceSubEvent event) {
        Log.e("xu", "设备快照2:" + event.deviceStreamResponse);
        if (event.deviceStreamResponse != null) {
            DeviceStreamResponse deviceStreamResponse = event.deviceStreamResponse;
            if (deviceStreamResponse.streams != null) {
                if (TextUtils.equals(deviceStreamResponse.uuid, uuid)) {
                    for (int i = 0; i < event.deviceStreamResponse.streams.size(); i++) {
                        onSteamInfoChange(event.deviceStreamResponse.streams.get(i).stream_id, event.deviceStreamResponse.streams.get(i).value);

                    }
                }
            }
        }
    }

    /**
     * Matches on device.uuid and takes only the first datapoint of each stream as that stream's
     * value.
     */
    public void onEvent(DeviceStatusReportEvent event) {
        Log.e("xu", "设备上报2:" + event.statusReportResponse);
        if (event.statusReportResponse != null) {
            StatusReportResponse statusReportResponse = event.statusReportResponse;
            if (statusReportResponse.device != null) {
                if (TextUtils.equals(statusReportResponse.device.uuid, uuid)) {
                    for (int i = 0; i < event.statusReportResponse.streams.size(); i++) {
                        // Goes through onEventSteamInfoChange, so a subclass that overrides it can
                        // handle live reports apart from snapshots.
                        onEventSteamInfoChange(event.statusReportResponse.streams.get(i).stream_id, event.statusReportResponse.streams.get(i).datapoints.get(0).value);

                    }
                }
            }
        }

    }

    /**
     * By default, passes report values unchanged to the same hook that snapshots use.
     */
    protected void onEventSteamInfoChange(String stream_id, String status) {
        onSteamInfoChange(stream_id, status);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
