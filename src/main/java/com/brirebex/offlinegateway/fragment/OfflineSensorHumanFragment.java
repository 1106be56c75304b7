/*
 * Shows a detail screen for many sensor device types, choosing the image and the wording by the
 * device type derived from uuid. Setup runs in order: the factory stores the arguments,
 * onCreateView inflates and binds the views and hides the refresh layout, and onViewCreated reads
 * uuid, calls requestDeviceInfo and picks the image. Streamed values then reach onSteamInfoChange,
 * which picks a label change by stream id, device type and value code. The holdText label carries
 * tamper status for every type and a seven-code state for ATARZ6A3. updateDeviceIcon keeps it
 * visible for two types only.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.DrawableRes2;
import app.res.LayoutIds;
import app.res.ResourceIds;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.offlinegateway.event.DeviceStatusReportEvent;
import com.brirebex.offlinegateway.event.DeviceSubEvent;
import com.brirebex.smarthome.base.RxBusUtils;

import device.stream.DoorActionSteam;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class OfflineSensorHumanFragment extends OfflineDeviceFragment {

    public static final String TAG4 = OfflineSensorHumanFragment.class.getName();
    private ImageView mainImage, stateImage;
    private TextView stateText, voltageText, voltage1Text;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Package-private, unlike the other views. Both the hold1 stream and, for ATARZ6A3, the STATE1
     * stream write into it.
     */
    TextView holdText;

    /**
     * Both feedId and uuid go into the arguments; onViewCreated reads only uuid back.
     */
    public static OfflineSensorHumanFragment createSensorHumanFragment(long feedId,
                                                                       String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        OfflineSensorHumanFragment fragment = new OfflineSensorHumanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from onCreateView before the view is returned, so onViewCreated and the stream
     * handler find these fields set.
     */
    private void initView(View view) {
        mainImage = view.findViewById(ResourceIds.mainIV);
        stateImage = view.findViewById(ResourceIds.stateIV);
        stateText = view.findViewById(ResourceIds.stateTV);
        holdText = view.findViewById(ResourceIds.holdState);
        voltageText = view.findViewById(ResourceIds.vlotageState);
        voltage1Text = view.findViewById(ResourceIds.vlotage1State);
        refreshLayout = view.findViewById(ResourceIds.swipeRefreshLayout);
    }

    /**
     * Types without a branch keep whatever image the layout supplies. ATARZ7A4, for example, gets
     * no image here but does show holdText.
     */
    public void updateDeviceIcon() {
        UUIDA deviceUuid = UUIDA.getUuidA(uuid);
        if (deviceUuid == UUIDA.ATARZ6A1) {
            mainImage.setImageResource(DrawableRes2.device_main_sensor_human);
        } else if (deviceUuid == UUIDA.ATARZ7A1) {
            mainImage.setImageResource(DrawableRes2.device_main_sensor_door);
        } else if (deviceUuid == UUIDA.ATARZ7A2) {
            mainImage.setImageResource(DrawableRes2.add_atarz7a2_add);
        } else if (deviceUuid == UUIDA.ATARZ7A3) {
            mainImage.setImageResource(DrawableRes2.add_atarz7a3_add);
        } else if (deviceUuid == UUIDA.ATARZ9A1) {
            mainImage.setImageResource(DrawableRes2.device_main_sensor_alarm);
        } else if (deviceUuid == UUIDA.ATART1A1) {
            mainImage.setImageResource(DrawableRes2.device_share_433_zax_door);
        } else if (deviceUuid == UUIDA.ATART2A1) {
            mainImage.setImageResource(DrawableRes2.device_share_433_zax_human);
        } else if (deviceUuid == UUIDA.ATART3A1 || deviceUuid == UUIDA.ATART3A2) {
            mainImage.setImageResource(DrawableRes2.device_share_433_zax_combustible_gas);
        } else if (deviceUuid == UUIDA.ATART4A1 || deviceUuid == UUIDA.ATART4A2) {
            mainImage.setImageResource(DrawableRes2.device_share_433_zax_smoke);
        } else if (deviceUuid == UUIDA.ATART4A4) {
            mainImage.setImageResource(DrawableRes2.atart4a4_large);
        } else if (deviceUuid == UUIDA.ATART5A1) {
            mainImage.setImageResource(DrawableRes2.atart5a1_large);
        } else if (deviceUuid == UUIDA.ATART3A3) {
            mainImage.setImageResource(DrawableRes2.add_atart3a3_add);
        } else if (deviceUuid == UUIDA.ATART4A6) {
            mainImage.setImageResource(DrawableRes2.atart4a6_large);
        } else if (deviceUuid == UUIDA.ATART3A4) {
            mainImage.setImageResource(DrawableRes2.atart3a4_large);
        } else if (deviceUuid == UUIDA.ATARZ6A2) {
            mainImage.setImageResource(DrawableRes2.atarz6a2_large);
        } else if (deviceUuid == UUIDA.ATARZ6A3) {
            mainImage.setImageResource(DrawableRes2.atarz6a3_large);
        } else if (deviceUuid == UUIDA.ATARZ9A2) {
            mainImage.setImageResource(DrawableRes2.add_atarz9a2_large);
        } else if (deviceUuid == UUIDA.ATART5A2) {
            mainImage.setImageResource(DrawableRes2.add_atart5a2_large);
        }

        // ATARZ7A4 and ATARZ6A3 show holdText. Every other type gets GONE, so the label takes no
        // space.
        if(deviceUuid == UUIDA.ATARZ7A4 || deviceUuid == UUIDA.ATARZ6A3) {
            holdText.setVisibility(View.VISIBLE);
        } else {
            holdText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册事件
        RxBusUtils.register2(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.offline_device_fragment_sensor_humananddoor, container, false);
        initView(view);

        // INVISIBLE rather than GONE keeps the refresh layout's space on the screen.
        refreshLayout.setVisibility(View.INVISIBLE);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // uuid must be set before updateDeviceIcon, which derives the device type from it.
            uuid = arguments.getString("uuid");
        }

        requestDeviceInfo();

        updateDeviceIcon();
    }


    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the bus stops calling this fragment once it
        // is destroyed.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * 设备上报信息回调
     *
     * @param event 设备上报信息
     */
    @Override
    @Subscribe
    public void onEvent(DeviceSubEvent event) {
        // Overridden only so the method on the registered object carries @Subscribe; the parent
        // does the work.
        super.onEvent(event);
    }

    @Override
    @Subscribe
    public void onEvent(DeviceStatusReportEvent event) {
        super.onEvent(event);
    }

    @Override
    public void onSteamInfoChange(String type, String msg) {
        // A null or empty stream id is ignored. msg is not null-checked, but every comparison puts
        // the literal first, so a null msg simply matches nothing.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        UUIDA deviceUuid = UUIDA.getUuidA(uuid);
        if (type.equals(DoorActionSteam.STATE1.streamid())) {//报警功能报警状态
            // ATART5A1 has its own code set on this stream, with 0, 1 and 2. It is handled before
            // the shared mapping, so the shared groups never see it.
            if (UUIDA.ATART5A1 == deviceUuid) {
                if ("1".equals(msg)) {
                    stateText.setText("报警");
                } else if ("0".equals(msg)) {
                    stateText.setText("正常");
                } else if ("2".equals(msg)) {
                    stateText.setText("自检");
                }
            } else if (UUIDA.ATARZ6A3 == deviceUuid) {
//                状态:
//                无人状态： 0x01
//                活动状态：0x02
//                休闲状态：0x03
//                睡眠状态： 0x04
//                工作异常：0x05
//                初始化中：0x06
//                初始化完成：0x07
                if ("1".equals(msg)) {
                    // For this type the state goes to holdText rather than stateText, so a later
                    // hold1 report replaces it and the reverse.
                    holdText.setText("无人状态");
                } else if ("2".equals(msg)) {
                    holdText.setText("活动状态");
                } else if ("3".equals(msg)) {
                    holdText.setText("休闲状态");
                } else if ("4".equals(msg)) {
                    holdText.setText("睡眠状态");
                } else if ("5".equals(msg)) {
                    holdText.setText("工作异常");
                } else if ("6".equals(msg)) {
                    holdText.setText("初始化中");
                } else if ("7".equals(msg)) {
                    holdText.setText("初始化完成");
                }
            } else {
                // For the remaining types, codes 1 and 2 are worded by sensor group. A type in no
                // group leaves stateText unchanged. Example: ATARZ7A1 with code 2 falls in the
                // door group's branch.
                if ("1".equals(msg)) {
                    if (UUIDA.ATARZ6A1 == deviceUuid
                            || UUIDA.ATARWBA1 == deviceUuid
                            || UUIDA.ATARWBA2 == deviceUuid
                            || UUIDA.ATARWBB5 == deviceUuid
                            || UUIDA.ATART2A1 == deviceUuid
                            || UUIDA.ATARZ6A2 == deviceUuid) {//人体传感器
                        stateText.setText("有人经过");
                    } else if ((UUIDA.ATARZ7A4 == deviceUuid) || (UUIDA.ATARZ7A1 == deviceUuid || UUIDA.ATARZ7A2 == deviceUuid
                            || UUIDA.ATARZ7A3 == deviceUuid || UUIDA.ATART1A1 == deviceUuid)) {//门磁传感器
                        stateText.setText("开门");
                    } else if ((UUIDA.ATARZ9A1 == deviceUuid) || (UUIDA.ATARZ9A2 == deviceUuid)
                            || (UUIDA.ATART3A1 == deviceUuid) || (UUIDA.ATART4A1 == deviceUuid)
                            || (UUIDA.ATART4A2 == deviceUuid) || (UUIDA.ATART4A4 == deviceUuid)
                            || (UUIDA.ATART4A6 == deviceUuid) || (UUIDA.ATART3A2 == deviceUuid)
                            || (UUIDA.ATART3A3 == deviceUuid) || (UUIDA.ATART3A4 == deviceUuid)
                            || (UUIDA.ATART5A2 == deviceUuid)) {
                        stateText.setText("报警");
                    }
                } else if ("2".equals(msg)) {
                    if ((UUIDA.ATARZ6A1 == deviceUuid)
                            || (UUIDA.ATARWBA1 == deviceUuid)
                            || (UUIDA.ATARWBA2 == deviceUuid)
                            || UUIDA.ATARWBB5 == deviceUuid
                            || UUIDA.ATART2A1 == deviceUuid
                            || UUIDA.ATARZ6A2 == deviceUuid) {//人体传感器
                        stateText.setText("无人经过");
                    } else if ((UUIDA.ATARZ7A4 == deviceUuid) || (UUIDA.ATARZ7A1 == deviceUuid) || (UUIDA.ATARZ7A2 == deviceUuid)
                            || (UUIDA.ATARZ7A3 == deviceUuid) || (UUIDA.ATART1A1 == deviceUuid)) {//门磁传感器
                        stateText.setText("关门");
                    } else if ((UUIDA.ATARZ9A1 == deviceUuid) || (UUIDA.ATARZ9A2 == deviceUuid)
                            || (UUIDA.ATART3A1 == deviceUuid) || (UUIDA.ATART4A1 == deviceUuid)
                            || (UUIDA.ATART4A2 == deviceUuid) || (UUIDA.ATART4A4 == deviceUuid)
                            || (UUIDA.ATART4A6 == deviceUuid) || (UUIDA.ATART3A2 == deviceUuid)
                            || (UUIDA.ATART3A3 == deviceUuid) || (UUIDA.ATART3A4 == deviceUuid)
                            || (UUIDA.ATART5A2 == deviceUuid)) {
                        stateText.setText("正常");
                    }
                } else if ("3".equals(msg)) {

                    // Codes 3 and 4 are worded only for ATART3A3 and ATART4A4, and code 3 differs
                    // between the two; every other type ignores them.
                    if (UUIDA.ATART3A3 == deviceUuid) {
                        stateText.setText("预热");
                    } else if (UUIDA.ATART4A4 == deviceUuid) {
                        stateText.setText("自检");
                    }

                } else if ("4".equals(msg)) {
                    if ((UUIDA.ATART3A3 == deviceUuid) || (UUIDA.ATART4A4 == deviceUuid)) {
                        stateText.setText("故障");
                    }
                }
            }
        } else if (type.equals("voltage")) {//电池电压低状态
            // ATARZ7A2 never shows this label, whatever the code.
            if (UUIDA.ATARZ7A2 == deviceUuid) {
                voltageText.setVisibility(View.INVISIBLE);
            } else {
                // Code 1 shows the label and 2 hides it; any other code leaves it as it is.
                // INVISIBLE keeps the label's space.
                if ("1".equals(msg)) {
                    voltageText.setVisibility(View.VISIBLE);
                } else if ("2".equals(msg)) {
                    voltageText.setVisibility(View.INVISIBLE);
                }
            }
        } else if (type.equals("voltage1")) {
            // The second voltage label responds only for ATART4A4; for other types it keeps the
            // visibility the layout gave it.
            if (UUIDA.ATART4A4 == deviceUuid) {
                if ("1".equals(msg)) {
                    voltage1Text.setVisibility(View.VISIBLE);
                } else if ("2".equals(msg)) {
                    voltage1Text.setVisibility(View.INVISIBLE);
                }
            }
        } else if (type.equals("hold1")) { //防拆状态
            // Written for every device type, but holdText is visible only for ATARZ7A4 and
            // ATARZ6A3, so on other types this text is never seen.
            if ("1".equals(msg)) {
                holdText.setText("防拆报警");
            } else if ("2".equals(msg)) {
                holdText.setText("防拆正常");
            }
        }
    }

    @Override
    public void onAliasInfoChange(String type, String msg) {
    }
}
