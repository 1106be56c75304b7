/*
 * Drives the control screen of a cooker device, which shows three numbers: a power value from 1 to
 * 3, a mode from 1 to 3 and a level drawn as one of eight labels. Taps on the power, reduce and
 * increase buttons become presenter.sendControl requests. State reaches the screen three ways: the
 * locally cached status read in onViewCreated, stream responses in onGetDeviceStreamNext, and
 * onControlSucceeded after a command. The first two pass through onSteamInfoChange and
 * applyStreamValue, and all three end in updateState, which redraws the views and stores the
 * values in mPowerState, mModeState and mLevelState. Taps never write those fields; each send
 * method computes the request from them and waits for a callback. The presenter is injected in
 * initInject and must exist before onViewCreated and onResume use it.
 */
package com.brirebex.smarthome.wifiapp.device.cooker;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;

import java.util.List;

import app.cooker.CookerPresenter;
import app.cooker.CookerView;
import com.brirebex.smarthome.device.labels.DeviceLabels;
import device.stream.SwitchStream;

import rsd.main.lib.R;

/**
 * Implements CookerView so the presenter can report control results back through the onControl and
 * onError callbacks further down, which redraw or show a toast.
 */
public class CookerFragment extends DeviceFragment implements CookerView {

    /**
     * Used as the log tag for the messages written in setPresenter and applyStreamValue.
     */
    public static final String TAG = CookerFragment.class.getName();

    /**
     * Filled by the Dagger component in initInject and again by setPresenter. It is
     * package-visible because Dagger field injection cannot assign private fields. Every send
     * method and lifecycle call that uses it assumes it is already set.
     */
    CookerPresenter presenter;

    @BindView(R.id.power_iv)
    ImageView powetIv;
    /**
     * Reduce button. In power value 1 it gets a disabled-looking image, and in that state
     * sendReduceCommand sends nothing.
     */
    @BindView(R.id.reduce_iv)
    ImageView reduceIv;
    /**
     * Increase button. It follows the same image rules as the reduce button, and its taps are
     * handled by sendIncreaseCommand.
     */
    @BindView(R.id.increase_iv)
    ImageView increaseIv;
    /**
     * Large image whose gear picture follows the mode: gear 3 for mode 1, gear 2 for mode 2, gear
     * 1 for mode 3, and gear 0 when resetModeViews runs.
     */
    @BindView(R.id.large_iv)
    ImageView largeIv;
    /**
     * Each mode has an icon and a caption. updateModeViews gives the selected one the _sel icon
     * and the notice colour, and gives the other two the plain icon and the normal colour.
     */
    @BindView(R.id.mode_cooking_iv)
    ImageView modeCookingIv;
    @BindView(R.id.mode_cooking_tv)
    TextView modeCookingTv;
    @BindView(R.id.mode_hot_pot_iv)
    ImageView modeHotPotIv;
    @BindView(R.id.mode_hot_pot_tv)
    TextView modeHotPotTv;
    @BindView(R.id.mode_boil_water_iv)
    ImageView modeBoilWaterIv;
    @BindView(R.id.mode_boil_water_tv)
    TextView modeBoilWaterTv;
    /**
     * Eight level labels, in order. updateLevelViews highlights the first for level 1 through the
     * last for level 8, one at a time.
     */
    @BindView(R.id.num_100_tv)
    TextView num100Tv;
    @BindView(R.id.num_300_tv)
    TextView num300Tv;
    @BindView(R.id.num_600_tv)
    TextView num600Tv;
    @BindView(R.id.num_900_tv)
    TextView num900Tv;
    @BindView(R.id.num_1200_tv)
    TextView num1200Tv;
    @BindView(R.id.num_1500_tv)
    TextView num1500Tv;
    @BindView(R.id.num_1800_tv)
    TextView num1800Tv;
    @BindView(R.id.num_2100_tv)
    TextView num2100Tv;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Last power value drawn by updateState. It starts at 1, so before any status arrives the
     * reduce and increase taps send nothing, and a power tap requests type 2, mode 1, level 7.
     */
    private int mPowerState = 1;
    /**
     * Last mode drawn. The send methods read it to pick the next mode, and level changes pass it
     * back unchanged.
     */
    private int mModeState = 1;
    /**
     * Last level drawn. It is passed to the send methods as their third argument, and in power
     * value 3 they step it up or down.
     */
    private int mLevelState = 1;


    /**
     * Device address taken from the fragment arguments in onCreate.
     */
    private String uuid;
    /**
     * Device record that onCreate looks up by uuid through baseAppDevicesInterface.
     */
    DeviceUUIDInfo deviceInfo;

    /**
     * Empty public constructor so the framework can recreate the fragment. Create new instances
     * through newInstance so the arguments bundle is present.
     */
    public CookerFragment() {
    }

    /**
     * Packs feedId and uuid into the arguments under the keys "feedId" and "uuid". onCreate reads
     * "uuid" back from that bundle, so the fragment expects to be built here.
     */
    public static CookerFragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        // setArguments has to be called before the fragment is added, so it is applied here on the
        // fresh instance.
        CookerFragment fragment = new CookerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the Dagger component from the shared app component and a CookerModule holding this
     * view, feedId and uuid. It injects the presenter field and returns that presenter as the
     * DeviceDataProvider the base class works with.
     */
    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        DaggerCookerComponent.builder()
                .setAppComponent(baseAppComponent())
                .setModule(new CookerModule(this, feedId, uuid))
                .build().inject(this);
        return presenter;
    }

    /**
     * Registers with the bus first so onEvent can receive messages, then resolves the device from
     * the uuid argument.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with unregister2 in onDestroy, so the registration spans the whole fragment life,
        // not just the view's.
        RxBusUtils.register2(this);

        Bundle bundle = getArguments();
        // The bundle is the one newInstance stored. The uuid read here is the key for the device
        // lookup on the next line.
        uuid = bundle.getString("uuid");
        deviceInfo = baseAppDevicesInterface().getDeviceByAddress(uuid);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_device_cooker, container, false);
        // Binding has to happen before onViewCreated, because the cached status drawn there goes
        // through the bound views.
        unbinder = ButterKnife.bind(this, root);

        return root;
    }

    /**
     * Prepares the views, then shows the last known status without waiting for a network response.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Injection must already have run by now, because the cached-status lookup below asks the
        // presenter for its feedId.
        super.onViewCreated(view, savedInstanceState);

        //本地初始化view
        initView();

        //获取本地状态
        DeviceRepository.PropertyValue localValue = AppDevicesPresenter.getInstance()
                .getDeviceStatusValue(presenter.getFeedId(), SwitchStream.ATTRIBUTE1.streamid());
        // A null result means no ATTRIBUTE1 status is cached for this device. The views then keep
        // their layout defaults until a stream or control result arrives.
        if (localValue != null) {
            // Goes through onSteamInfoChange with the cached name as the stream id, so the same id
            // check and parsing apply as for live streams.
            onSteamInfoChange(localValue.name, localValue.value);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the views and clears the bound fields, so view updates are possible
        // only between onCreateView and this call.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, so no bus event reaches the fragment while it is
        // being torn down.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls the presenter's sendOperate on every resume, including the first one after the
        // view is created, so returning to the screen runs it again.
        presenter.sendOperate();
    }

    /**
     * Bus subscriber for transmission messages. It can run while presenter is still null and then
     * drops the event. Otherwise it hands the event to the base class together with this device's
     * feedId.
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        if (presenter == null) {
            return;
        }
        super.onEvent(presenter.getFeedId(), event);
    }

    /**
     * Handles a stream response. A failed response is ignored, and a missing result or a null or
     * empty stream list ends the call. Each remaining non-null stream is passed on, and
     * onSteamInfoChange keeps only the ATTRIBUTE1 one. If the list holds that id twice, the later
     * entry is drawn last and wins.
     */
    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse getDeviceStreamResponse) {
        if (getDeviceStreamResponse.isSuccess()) {
            GetDeviceStreamResponse.Result result = getDeviceStreamResponse.result;
            if (result == null) {
                return;
            }
            List<GetDeviceStreamResponse.Stream> streams = result.streams;
            if (streams == null || streams.isEmpty()) {
                return;
            }
            // Null entries are skipped rather than ending the loop, so the streams after them are
            // still applied.
            for (GetDeviceStreamResponse.Stream stream : streams) {
                if (stream == null) {
                    continue;
                }
                onSteamInfoChange(stream.stream_id, stream.current_value);
            }
        }
    }

    /**
     * Common entry for cached and live status. TextUtils.isEmpty rejects both null and empty ids,
     * and any id other than the ATTRIBUTE1 stream id is ignored, so only that stream's value is
     * ever parsed.
     */
    @Override
    public void onSteamInfoChange(String streamId, String steamValue) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        //数据流变化,更新各个状态的展示
        if (streamId.equals(SwitchStream.ATTRIBUTE1.streamid())) {
            applyStreamValue(steamValue);
        }
    }

    private void initView() {

    }

    /**
     * Each tap passes the three cached fields to the matching send method. Nothing is redrawn
     * here; the screen changes only when onControlSucceeded runs or a stream value arrives.
     */
    @OnClick({R.id.reduce_iv, R.id.increase_iv, R.id.power_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reduce_iv:
                // The third argument is the cached level, which the send methods receive as their
                // modeState parameter.
                sendReduceCommand(mPowerState, mModeState, mLevelState);
                break;
            case R.id.increase_iv:
                sendIncreaseCommand(mPowerState, mModeState, mLevelState);
                break;
            case R.id.power_iv:
                sendPowerCommand(mPowerState, mModeState, mLevelState);
                break;
        }
    }

    /**
     * Keeps the base class's copy and this class's typed copy in step. The cast throws
     * ClassCastException if the provider is not a CookerPresenter.
     */
    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        this.presenter = (CookerPresenter) presenter;
        // Logs at error level on every call.
        Log.e(TAG, "setPresenter mCookerPresenter = " + this.presenter);
    }

    @Override
    public void onResponseSucceeded() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onResponseFailed(String code, String message) {

    }

    /**
     * Redraws from the values the presenter reports and stores them, so the next tap starts from
     * that reported state.
     */
    @Override
    public void onControlSucceeded(int powerType, int modeType, int modeLevel) {
        updateState(powerType, modeType, modeLevel);
    }

    @Override
    public void onControlFailed(String code, String message, int powerType, int modeType, int modeLevel) {
        // Shows the server's code and message under the "控制" action name. The cached fields are
        // left as they were, so tapping again builds the same request.
        showShortToast(getHttpResponseError("控制", code, message));
    }

    @Override
    public void onErrorWithCode(Throwable throwable, int powerType, int modeType, int modeLevel) {
        // A failure with a throwable shows the command-failure format text filled with the same
        // action name. As in onControlFailed, the cached state stays as it was.
        showShortToast(getString(R.string.device_send_command_failure_format, "控制"));
    }

    //减小
    private void sendReduceCommand(int powerState, int modeType, int modeState) {
        // Builds a step-down request from the cached state. In power value 2 it steps the mode
        // backwards around 1, 3, 2 and asks for type 2, with the level levelToCount gives for the
        // new mode. In power value 3 it lowers the level by one, stopping at 1, and keeps the
        // mode. Any other power value, mode or level returns without sending.
        int level = 1;
        int type = 3;
        // Example: in power value 3 at level 5, case 5 yields level 4, and the request is (3,
        // current mode, 4).
        switch (powerState) {
            case 2:
                switch (modeType) {//当前的模式
                    case 1:
                        // Mode 1 wraps to 3, so repeated taps cycle through 1, 3, 2, 1.
                        modeType = 3;
                        break;
                    case 2:
                        modeType = 1;
                        break;
                    case 3:
                        modeType = 2;
                        break;
                    default:
                        return;
                }
                type = 2;
                // The cached level plays no part here; the level sent is whatever
                // DeviceLabels.levelToCount returns for the new mode.
                level = DeviceLabels.levelToCount(modeType);
                break;
            case 3:
                switch (modeState) {//当前的档位
                    // Levels 1 and 2 both map to 1, so the level cannot go below 1, and a tap at
                    // level 1 still sends a request for level 1.
                    case 1:
                    case 2:
                        level = 1;
                        break;
                    case 3:
                        level = 2;
                        break;
                    case 4:
                        level = 3;
                        break;
                    case 5:
                        level = 4;
                        break;
                    case 6:
                        level = 5;
                        break;
                    case 7:
                        level = 6;
                        break;
                    case 8:
                        level = 7;
                        break;
                    default:
                        return;
                }
                // The type sent equals the current power value in both handled cases: 2 when
                // changing mode, 3 when changing level.
                type = 3;
                break;
            default:
                return;
        }
        // modeType may have been reassigned above. In power value 3 it is still the cached mode.
        presenter.sendControl(type, modeType, level);
    }

    //增大
    private void sendIncreaseCommand(int powerState, int modeType, int modeState) {
        // Mirror of sendReduceCommand. In power value 2 it steps the mode forwards around 1, 2, 3,
        // with the level from levelToCount. In power value 3 it raises the level by one, up to 8,
        // and keeps the mode. Anything else sends nothing.
        int level = 1;
        int type = 3;
        switch (powerState) {
            case 2:
                type = 2;
                switch (modeType) {//当前的模式
                    case 1:
                        // Example: from mode 1 the next mode is 2. Mode 3 wraps back to 1 further
                        // down.
                        modeType = 2;
                        break;
                    case 2:
                        modeType = 3;
                        break;
                    case 3:
                        modeType = 1;
                        break;
                    default:
                        return;
                }
                level = DeviceLabels.levelToCount(modeType);
                break;
            case 3:
                switch (modeState) {//当前的档位
                    // Level 3 becomes 4, and so on. Levels 7 and 8 both map to 8, so the top level
                    // repeats rather than wrapping to 1.
                    case 1:
                        level = 2;
                        break;
                    case 2:
                        level = 3;
                        break;
                    case 3:
                        level = 4;
                        break;
                    case 4:
                        level = 5;
                        break;
                    case 5:
                        level = 6;
                        break;
                    case 6:
                        level = 7;
                        break;
                    case 7:
                    case 8:
                        level = 8;
                        break;
                    default:
                        return;
                }
                type = 3;
                break;
            default:
                return;
        }
        presenter.sendControl(type, modeType, level);
    }

    //电源
    private void sendPowerCommand(int powerState, int modeType, int modeState) {
        // The requested type follows the cycle 1, 2, 3, 1 from the cached power value. From 1 it
        // asks for type 2 with mode 1 and level 7. From 2 it asks for type 3, keeping the mode and
        // using levelToCount of it as the level. From 3 it asks for type 1 with mode and level 0.
        // Any other cached power value sends nothing.
        int level = 1;
        int type = 3;
        switch (powerState) {
            case 1:
                type = 2;
                level = 7;
                modeType = 1;
                break;
            case 2:
                // The level sent comes from the current mode, not from mLevelState. For example,
                // mode 2 sends levelToCount(2).
                level = DeviceLabels.levelToCount(modeType);
                type = 3;
                break;
            case 3:
                // Zero mode and level go with type 1. In updateState, power value 1 does not draw
                // them; it resets the mode and level views instead.
                level = 0;
                type = 1;
                modeType = 0;
                break;
            default:
                return;
        }
        presenter.sendControl(type, modeType, level);
    }

    //===================================================以下是UI操作===============================================================
    //刷新所有的UI
    private void updateState(int powerType, int modeType, int modeLevel) {
        // Power value 1 greys the step buttons and clears every mode and level highlight. Power
        // value 2 highlights the mode and picks the level label from levelToCount(modeType),
        // ignoring modeLevel. Power value 3 highlights the given mode and the given level. Any
        // other power value changes no view.
        switch (powerType) {
            case 1:
                powetIv.setImageResource(R.drawable.camera_cooker_switch_open_icon);
                reduceIv.setImageResource(R.drawable.camera_cooker_reduce_icon_forbidden);
                increaseIv.setImageResource(R.drawable.camera_cooker_increase_icon_forbidden);
                resetModeViews();
                resetLevelViews();
                break;
            case 2:
                // In power value 2 the highlighted level follows the mode, which matches the level
                // the send methods request in that state.
                powetIv.setImageResource(R.drawable.camera_cooker_switch_close_icon);
                reduceIv.setImageResource(R.drawable.camera_cooker_reduce_icon);
                increaseIv.setImageResource(R.drawable.camera_cooker_increase_icon);
                updateModeViews(modeType);
                updateLevelViews(DeviceLabels.levelToCount(modeType));
                break;
            case 3:
                powetIv.setImageResource(R.drawable.camera_cooker_switch_warm_icon);
                reduceIv.setImageResource(R.drawable.camera_cooker_reduce_icon);
                increaseIv.setImageResource(R.drawable.camera_cooker_increase_icon);
                updateModeViews(modeType);
                updateLevelViews(modeLevel);
                break;
        }

        // The fields are written after the switch for every power value, including values that
        // drew nothing, and they are what the next tap starts from.
        mPowerState = powerType;
        mModeState = modeType;
        mLevelState = modeLevel;
    }

    /**
     * Selects one mode. For 1 the hot-pot icon and caption are highlighted with gear 3, for 2 boil
     * water with gear 2, and for 3 cooking with gear 1. Each case resets the other two, so one
     * mode at a time looks selected. Other values leave all mode views as they were.
     */
    private void updateModeViews(int modeType) {
        switch (modeType) {
            case 1:
                largeIv.setImageResource(R.drawable.camera_cooker_large_gear_3);
                modeHotPotIv.setImageResource(R.drawable.camera_cooker_mode_hot_pot_icon_sel);
                // Colours are fetched through ContextCompat with getActivity(), so this needs the
                // fragment to be attached to an activity.
                modeHotPotTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_mode_notice));
                modeBoilWaterIv.setImageResource(R.drawable.camera_cooker_mode_boil_water_icon);
                modeBoilWaterTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_mode_normal));
                modeCookingIv.setImageResource(R.drawable.camera_cooker_mode_cooking_icon);
                modeCookingTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_mode_normal));
                break;
            case 2:
                largeIv.setImageResource(R.drawable.camera_cooker_large_gear_2);
                modeHotPotIv.setImageResource(R.drawable.camera_cooker_mode_hot_pot_icon);
                modeHotPotTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_mode_normal));
                modeBoilWaterIv.setImageResource(R.drawable.camera_cooker_mode_boil_water_icon_sel);
                modeBoilWaterTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_mode_notice));
                modeCookingIv.setImageResource(R.drawable.camera_cooker_mode_cooking_icon);
                modeCookingTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_mode_normal));
                break;
            case 3:
                largeIv.setImageResource(R.drawable.camera_cooker_large_gear_1);
                modeHotPotIv.setImageResource(R.drawable.camera_cooker_mode_hot_pot_icon);
                modeHotPotTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_mode_normal));
                modeBoilWaterIv.setImageResource(R.drawable.camera_cooker_mode_boil_water_icon);
                modeBoilWaterTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_mode_normal));
                modeCookingIv.setImageResource(R.drawable.camera_cooker_mode_cooking_icon_sel);
                modeCookingTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_mode_notice));
                break;
        }
    }

    /**
     * Clears every mode highlight and shows gear 0. Of the shown code, only power value 1 in
     * updateState calls it.
     */
    private void resetModeViews() {
        largeIv.setImageResource(R.drawable.camera_cooker_large_gear_0);
        modeHotPotIv.setImageResource(R.drawable.camera_cooker_mode_hot_pot_icon);
        modeHotPotTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_mode_normal));
        modeBoilWaterIv.setImageResource(R.drawable.camera_cooker_mode_boil_water_icon);
        modeBoilWaterTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_mode_normal));
        modeCookingIv.setImageResource(R.drawable.camera_cooker_mode_cooking_icon);
        modeCookingTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_mode_normal));
    }

    //档位设置
    private void updateLevelViews(int modeLevel) {
        // Highlights one of the eight labels. Level n gives the n-th label color_level_notice_ and
        // the selected bottom drawable, and the other seven get the normal colour and the plain
        // drawable. Example: level 4 highlights num900Tv. Values outside 1 to 8 change nothing, so
        // the previous highlight stays.
        switch (modeLevel) {
            case 1:
                num100Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_notice_));
                num300Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num600Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num900Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num1200Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num1500Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num1800Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num2100Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                // Only the bottom drawable is set; passing null for left, top and right leaves no
                // drawable on those sides.
                num100Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_sel_bg_icon));
                num300Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num600Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num900Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num1200Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num1500Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num1800Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num2100Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                break;
            case 2:
                num100Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num300Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_notice_));
                num600Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num900Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num1200Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num1500Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num1800Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num2100Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num100Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num300Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_sel_bg_icon));
                num600Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num900Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num1200Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num1500Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num1800Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num2100Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                break;
            case 3:
                num100Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num300Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num600Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_notice_));
                num900Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num1200Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num1500Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num1800Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num2100Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num100Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num300Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num600Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_sel_bg_icon));
                num900Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num1200Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num1500Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num1800Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num2100Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                break;
            case 4:
                num100Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num300Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num600Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num900Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_notice_));
                num1200Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num1500Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num1800Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num2100Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num100Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num300Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num600Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num900Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_sel_bg_icon));
                num1200Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num1500Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num1800Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num2100Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                break;
            case 5:
                num100Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num300Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num600Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num900Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num1200Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_notice_));
                num1500Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num1800Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num2100Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num100Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num300Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num600Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num900Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num1200Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_sel_bg_icon));
                num1500Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num1800Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num2100Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                break;
            case 6:
                num100Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num300Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num600Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num900Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num1200Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num1500Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_notice_));
                num1800Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num2100Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num100Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num300Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num600Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num900Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num1200Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num1500Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_sel_bg_icon));
                num1800Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num2100Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                break;
            case 7:
                num100Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num300Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num600Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num900Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num1200Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num1500Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num1800Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_notice_));
                num2100Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num100Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num300Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num600Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num900Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num1200Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num1500Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num1800Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_sel_bg_icon));
                num2100Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                break;
            case 8:
                num100Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num300Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num600Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num900Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num1200Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num1500Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num1800Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
                num2100Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_notice_));
                num100Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num300Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num600Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num900Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num1200Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num1500Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num1800Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
                num2100Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_sel_bg_icon));
                break;
        }
    }

    /**
     * Same effect as updateLevelViews with no label selected: all eight get the normal colour and
     * the plain bottom drawable.
     */
    private void resetLevelViews() {
        num100Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
        num300Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
        num600Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
        num900Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
        num1200Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
        num1500Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
        num1800Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
        num2100Tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_level_normal));
        num100Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
        num300Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
        num600Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
        num900Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
        num1200Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
        num1500Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
        num1800Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
        num2100Tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getActivity(), R.drawable.camera_cooker_level_bg_icon));
    }

    /**
     * Turns the ATTRIBUTE1 stream text into the three state numbers with
     * DeviceLabels.parseDateParts. It draws them only when the result has exactly three entries
     * that DeviceLabels.isValidCode accepts. Anything else is dropped, and the cached state stays.
     */
    private void applyStreamValue(String steamValue) {
        // Logs every raw value at error level before parsing, including values that are later
        // rejected.
        Log.e(TAG, "steamValue = " + steamValue);
        int[] values = DeviceLabels.parseDateParts(steamValue);
        if (values != null && values.length == 3) {

            // The array order is power, mode, level. Example: {3, 2, 5} would show power value 3,
            // mode 2 and the fifth level label, if isValidCode accepts it.
            if (DeviceLabels.isValidCode(values[0], values[1], values[2])) {
                updateState(values[0], values[1], values[2]);
            }
        }
    }

}
