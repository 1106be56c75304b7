/*
 * Runs an air-conditioner infrared remote screen: a tapped control is turned into a key code,
 * applied to one shared AIR state object, and then either sent as searched infrared bytes or
 * stored into a scene task. Learned command packets held in codeMap are hex-decoded into AIR
 * fields, and those fields drive the mode, temperature dial and wind icons and labels. AirModle
 * mirrors the displayed state so it survives fragment recreation. onCreate must build airModel and
 * readIntent must load airDevice before bindViews and the update methods run, because those
 * methods dereference both without checks.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.eltezo.ir.etclass.AIR;
import com.eltezo.ir.etclass.Tool;
import com.brirebex.smarthome.base.ui.widget.TemperatureView;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevControlActivity;

import app.doorlock.RxUtils;
import app.ir.IrFrameCodec;
import com.brirebex.smarthome.wifiapp.device.ircdevice.VibrationClickListener;
import app.json.CollectionUtils;

import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import rsd.ui.base.ViewUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 空调控制
 */
public class AirMeldaDorControlFragment extends BaseIrControlFragment {

    ImageView tempDownIcon;
    ImageView tempUpIcon;

    TextView modeText;
    TextView windDirText;
    TextView windRateText;
    private ImageView windRateIcon;
    private ImageView windDirIcon;
    private ImageView modeIcon;

    private TextView windRateLabel;
    private TextView windDirLabel;
    private TextView modeLabel;

    TextView powerText;
    private TextView onesText;
    private TextView tensText;
    private TextView degreeText;
    private TemperatureView temperatureView;

    /**
     * Each icon table is indexed by the device value minus one, so a device wind rate of 1 selects
     * the first entry.
     */
    private static int[] windRateIconIds = new int[]{R.drawable.autopress, R.drawable.gear1,
            R.drawable.gear2, R.drawable.gear3};
    private static int[] windDirIconIds = new int[]{R.drawable.windupdown, R.drawable.windleftright,
            R.drawable.automation, R.drawable.autopress};
    private static int[] modeIconIds = new int[]{R.drawable.autopress, R.drawable.refrigeration,
            R.drawable.waterless, R.drawable.windy, R.drawable.heating};

    /**
     * Created in onCreate or restored from the saved Bundle, and read without null checks by
     * bindViews and the update methods.
     */
    private AirModle airModel;// 保存空调状态的实体

    /**
     * Volatile and filled lazily by getAirDevice, so every later read sees the instance stored
     * under the class lock.
     */
    private volatile AIR airDevice;// 保存空调学习序列的实体

    private static class AirModle implements Parcelable {

        public static final Parcelable.Creator<AirModle> CREATOR = new Parcelable.Creator<AirModle>() {
            @Override
            public AirModle createFromParcel(Parcel source) {
                return new AirModle(source);
            }

            @Override
            public AirModle[] newArray(int size) {
                return new AirModle[size];
            }
        };
        /**
         * windDir is compared against this value in updateWindDirection, and equality makes the
         * label show the automatic text.
         */
        final int defaultWindDirCount = 3;
        int windRate;
        int windDir;
        int mode;
        boolean enabled = false;

        int temperature = 25;// 设置的温度，同下面两个值确定了刻度盘的温度区间
        int maxTemperature = 30;// 允许设置的最高温度
        int minTemperature = 16;// 允许设置的最低温度
        boolean powerOn = false;// 设置电源

        String modeNames[] = {"自动", "制冷", "干燥", "通风", "制热"};

        public AirModle() {

        }

        /**
         * The field order written here must match the read order in the Parcel constructor;
         * maxTemperature, minTemperature and modeNames are not written and fall back to their
         * defaults on restore.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(windRate);
            dest.writeInt(windDir);
            dest.writeInt(mode);
            dest.writeBooleanArray(new boolean[]{this.enabled, this.powerOn});
            dest.writeInt(temperature);
        }

        private AirModle(Parcel in) {
            this.windRate = in.readInt();
            this.windDir = in.readInt();
            this.mode = in.readInt();
            // The array must be the same length that writeToParcel wrote, or readBooleanArray
            // fails.
            boolean[] bl = new boolean[]{false, false};
            in.readBooleanArray(bl);
            this.enabled = bl[0];
            this.powerOn = bl[1];
            this.temperature = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    protected TextView findKeyView(View view, int key) {
        // 49156 and 49157 both resolve to the same badge view; an unmatched key returns null.
        switch (key) {
            case 49153:
                return (TextView) view.findViewById(R.id.powerBtn_redTv);
            case 49154:
                return (TextView) view.findViewById(R.id.modeBtn_redTv);
            case 49155:
                return (TextView) view.findViewById(R.id.windDirecBtn_redTv);
            case 49156:
            case 49157:
                return (TextView) view.findViewById(R.id.windRateBtn_redTv);
            case 49158:
                return (TextView) view.findViewById(R.id.tempUpIv_redTv);
            case 49159:
                return (TextView) view.findViewById(R.id.tempDownIv_redTv);
        }

        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ir_dev_air;
    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
        // Loads or creates the AIR instance as soon as the intent is read, so that bindViews can
        // render the current state.
        airDevice = getAirDevice();
    }

    public AIR getAirDevice() {
        // Lazy creation under a class-wide lock. When the host is IrcDevControlActivity, a stored
        // AIR is reused; otherwise a new one is saved back so later loads return the same object.
        if (airDevice == null) {
            synchronized (AirMeldaDorControlFragment.class) {

                if (getActivity() != null && getActivity() instanceof IrcDevControlActivity) {
                    IrcDevControlActivity activity = (IrcDevControlActivity) getActivity();
                    AIR air = activity.loadAir();

                    if (air == null) {
                        airDevice = new AIR();
                        activity.saveAir(airDevice);
                    } else {
                        airDevice = air;
                    }

                } else {
                    if (airDevice == null) {
                        airDevice = new AIR();
                    }
                }
            }
        }

        // The state is reset to 0 on every call, even when an existing instance is returned.
        airDevice.setState(0);
        return airDevice;
    }

    int[] viewIds;

    /**
     * Index 0 to 6 maps to a status view; indices 3 and 4 both map to the wind-direction view. Any
     * index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
     */
    protected int getViewId(int index) {

        if (viewIds == null) {
            viewIds = new int[]{R.id.powerState, R.id.modeState, R.id.windRateState,
                    R.id.windDirState, R.id.windDirState, R.id.tempUp, R.id.tempDown};
        }

        return viewIds[index];
    }

    protected void sendKey2(int key) {

        // The key is first mapped through keyMapper for irType; a disabled slot only shows a
        // toast.
        if (!isKeyEnabled(keyMapper.lookupIndex(irType, key))) {
            showShortToast(R.string.no_key_available);
            return;
        }

        if (airDevice == null) airDevice = getAirDevice();

        airDevice.setState(0);

        // Outside scene mode nothing happens after the enabled check.
        if (isAddScene) {

            // Any key other than the power key is refused while airModel says the power is off, so
            // a scene cannot start from an off unit without a power step.
            if (lastPosition != 49153) {
                if (!isPowerOn()) {
                    showShortToast("请按电源键打开空调");
                    return;
                }

            }

            // The key is applied to airDevice, the views are redrawn from the new state, and then
            // the scene task at lastPosition is updated from that state.
            this.airDevice.setKey(key);

            handleKeyResult(key);

            updateSceneTask(lastPosition);
        }

    }

    void searchKey(int key) {

        // Same power gate as sendKey2: only the power key may be used while off.
        if (lastPosition != 49153) {
            if (!isPowerOn()) {
                showShortToast("请按电源键打开空调");
                return;
            }

        }

        if (airDevice == null) airDevice = getAirDevice();

        airDevice.setState(0);

        byte[] bytes = null;

        try {

            // A failing search is logged and leaves bytes null, so nothing is sent and the display
            // is unchanged.
            bytes = airDevice.search(devType, remoteName, key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bytes != null) {
            // The display is refreshed only when sendBytes reports success.
            if (sendBytes(bytes)) {
                handleKeyResult(key);
            }
        }

    }

    @Override
    void onIndexSelected(int index) {
        searchKey(index);
    }

    protected void updateStatusView(int cmd, int index, int value) {

        int viewId = getViewId(index);

        if (viewId > 0) {

            // The power view is selected only when byte 8 of the stored packet equals 1.
            if (cmd == 49153 || viewId == R.id.powerState) {
                int pwr = readPowerState(index);
                airDevice.setState(0);

                if (pwr == 1) {
                    powerText.setSelected(true);
                } else {
                    powerText.setSelected(false);
                }
            }

            // The view is looked up in the activity and not in this fragment's view, and a missing
            // view is skipped.
            View v = getActivity().findViewById(viewId);

            if (v != null) {
                viewBinder.drawBadge(v, value + "", 0, 0);
            }

        }

    }

    private int readPowerState(int cmdIndex) {
        byte power = 0;
        // Returns 0 when the index has no entry, when the packet is 8 bytes or shorter, or when
        // decoding throws.
        if (codeMap != null && codeMap.containsKey(cmdIndex)) {

            IrCommandEntity air = codeMap.get(cmdIndex);

            if (air != null) {
                String data = air.data;
                String aircmd;

                // The prefix is removed when present. For example, the data "fafbfcfe" followed by
                // 24 hex digits becomes 24 hex digits, which decode to 12 bytes.
                if (data != null && data.startsWith("fafbfcfe")) {
                    aircmd = data.substring(8);// 去掉前缀
                } else {
                    aircmd = data;
                }

                try {
                    byte[] bs = Tool.HexStringToBytes(aircmd);
                    power = bs != null && bs.length > 8 ? bs[8] : 0;
                    // airDevice.mPower is overwritten only when byte 8 exists, so a short packet
                    // keeps the previous power value.
                    if (bs != null && bs.length > 8) airDevice.mPower = power;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        return power;
    }

    Subscription subscription;

    @Override
    protected void bindViews(View container) {
        super.bindViews(container);

        // Replays learned states after layout. Each global layout pass is delayed 120 ms, at most
        // 5 passes are taken, and all stop at PAUSE. refreshStates unsubscribes after its first
        // non-empty run, so with an empty codeMap up to 5 attempts are made.
        subscription = RxView.globalLayouts(container)
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .delay(120, TimeUnit.MILLISECONDS)
                .take(5)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshStates, Throwable::printStackTrace);

        tempDownIcon = (ImageView) ViewUtils.findChildView(container, R.id.tempDown);
        tempUpIcon = (ImageView) ViewUtils.findChildView(container, R.id.tempUp);
        powerText = (TextView) ViewUtils.findChildView(container, R.id.powerState);
        modeText = (TextView) ViewUtils.findChildView(container, R.id.modeState);
        windDirText = (TextView) ViewUtils.findChildView(container, R.id.windDirState);
        windRateText = (TextView) ViewUtils.findChildView(container, R.id.windRateState);
        windRateLabel = (TextView) ViewUtils.findChildView(container, R.id.windRateLabel);
        windRateIcon = (ImageView) ViewUtils.findChildView(container, R.id.windRateIcon);
        windDirLabel = (TextView) ViewUtils.findChildView(container, R.id.windDirLabel);
        windDirIcon = (ImageView) ViewUtils.findChildView(container, R.id.windDirIcon);
        modeLabel = (TextView) ViewUtils.findChildView(container, rsd.main.lib.R.id.modeTv);
        modeIcon = (ImageView) ViewUtils.findChildView(container, rsd.main.lib.R.id.modeIv);
        tensText = (TextView) ViewUtils.findChildView(container, R.id.dialTen);
        onesText = (TextView) ViewUtils.findChildView(container, R.id.dialOne);
        temperatureView = (TemperatureView) ViewUtils.findChildView(container, R.id.temperatureView);
        degreeText = (TextView) ViewUtils.findChildView(container, R.id.dialDegree);

        // Colors follow the order pressed, selected, default, so only the unselected default state
        // shows black.
        ColorStateList modeTextColors = resolveColorStateList(
                new int[]{android.R.color.white, android.R.color.white, android.R.color.black});

        modeText.setTextColor(modeTextColors);
        windRateText.setTextColor(modeTextColors);

        VibrationClickListener listener = this.clickListener;

        // 设置触发事件
        com.brirebex.smarthome.base.notify.ViewUtils.setOnClickListeners(listener,
                powerText,
                windDirText,
                tempUpIcon, tempDownIcon,
                modeText, windRateText);

        // Renders the loaded AIR state at once, before any learned packet has been replayed.
        if (airDevice != null) {
            byte power = airDevice.getPower();
            airModel.powerOn = power == 1;

            updateMode();
            updateTemperature();
            updateWindDirection();
            updateWindRate();

            powerText.setSelected(isPowerOn());
        }
    }

    private void refreshStates(Void v) {
        // An empty map returns without unsubscribing, which leaves the later layout passes free to
        // retry.
        if (CollectionUtils.isEmpty(codeMap)) return;

        for (Integer key : codeMap.keySet()) {
            IrCommandEntity air = codeMap.get(key);
            // Passes the entity's index as the command, its position as the status-view index, and
            // its delay as the badge text.
            updateStatusView(air.index, air.position, air.delay);
        }

        syncStates();

        RxUtils.unsubscribeQuietly(subscription);
    }

    /***
     * 1.查询学习的序列是否有电源事件
     * 2.无电源事件且空调未开时，先按电源事件处理
     * 3.依次解析所有学习到的状态
     */
    private void syncStates() {
        // powerKey is the codeMap key that keyMapper gives the power key under type 2, the same
        // type that onActivityCreated passes to queryCommand.
        if (CollectionUtils.isEmpty(codeMap)) return;

        Set<Integer> keys = codeMap.keySet();
        int powerKey = keyMapper.lookupIndex(2, 49153);
        boolean isPowerAdded = false;

        for (Integer key : keys) {
            if (key == powerKey) {
                isPowerAdded = true;
            }
        }

        // 不存在电源事件
        if (!isPowerAdded) {
            // With no learned power entry and the power off, a power press is simulated on
            // airDevice first, so the packets below are shown on a powered state.
            if (!isPowerOn()) {
                this.airDevice.setKey(49153);
                handleKeyResult(49153);
            }
        }

        // Each packet overwrites all decoded fields, so the display ends up showing whichever
        // entry the key set iterates last.
        for (Integer key : keys) {
            IrCommandEntity aircon = codeMap.get(key);
            applyStatusPacket(aircon);
        }
    }

    private void applyStatusPacket(IrCommandEntity airStatus) {
        if (airStatus != null) {

            String data = airStatus.data;
            String aircmd;

            if (data != null && data.startsWith("fafbfcfe")) {
                aircmd = data.substring(8);// 去掉前缀
            } else {
                aircmd = data;
            }

            try {
                byte[] bs = Tool.HexStringToBytes(aircmd);
                // At least 12 bytes are required, and bytes 4 to 10 hold temperature, wind rate,
                // wind direction, automatic wind direction, power, key and mode in that order.
                // Shorter packets are ignored.
                if (bs != null && bs.length >= 12) {
                    airDevice.mTemperature = bs[4];
                    airDevice.mWindRate = bs[5];
                    airDevice.mWindDirection = bs[6];
                    airDevice.mAutomaticWindDirection = bs[7];
                    airDevice.mPower = bs[8];
                    airDevice.mKey = bs[9];
                    airDevice.mMode = bs[10];

                    updateMode();
                    updateTemperature();
                    updateWindDirection();
                    updateWindRate();

                    // Power is read back from airDevice after the fields are set, so airModel
                    // follows byte 8 of this packet.
                    byte power = airDevice.getPower();
                    airModel.powerOn = power == 1;

                    powerText.setSelected(isPowerOn());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // Shows the AC state after a key was applied to airDevice.
    private void handleKeyResult(int key) {
        // Power is refreshed first because isPowerOn, which sets the selected state, reads
        // airModel.
        airModel.powerOn = airDevice.getPower() == 1;
        powerText.setSelected(isPowerOn());
        updateMode();
        updateTemperature();
        updateWindDirection();
        updateWindRate();
    }

    private boolean isPowerOn() {
        return airModel != null && airModel.powerOn;
    }

    private ColorStateList buildColorStateList(int[] ids) {
        // ColorStateList takes the first state set that matches, so pressed wins over selected,
        // and the empty set at the end is the fallback.
        if (ids == null || ids.length < 3) return null;

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed}, // pressed
                new int[]{android.R.attr.state_selected}, // selected
                new int[]{} // default
        };
        // 按照状态的顺序添加颜色值
        int[] colors = new int[]{ids[0], ids[1], ids[2]};

        return new ColorStateList(states, colors);
    }

    private ColorStateList resolveColorStateList(int[] ids) {
        if (ids == null || ids.length < 3) return null;

        int i = 0;
        int[] colors = new int[]{0, 0, 0};
        // ids are color resource ids; each is resolved against the activity before building, for
        // example white, white, black.
        for (int id : ids) {
            colors[i++] = ContextCompat.getColor(getActivity(), id);
        }

        return buildColorStateList(colors);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Requests the learned commands for type 2; the replay itself runs from the layout
        // subscription in bindViews.
        queryCommand(devType, 2);


        boolean isOn = isPowerOn();

        powerText.setSelected(isOn);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored model keeps the mode, wind and power fields, while maxTemperature and
        // minTemperature revert to 30 and 16.
        if (savedInstanceState != null) {
            airModel = savedInstanceState.getParcelable("AirModle");
        } else {
            airModel = new AirModle();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("AirModle", airModel);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Replaces airModel again with the saved copy, so any change made between onCreate and
        // this callback is discarded.
        if (savedInstanceState != null) {
            airModel = savedInstanceState.getParcelable("AirModle");
        }
    }

    private void setIcon(ImageView icon, int id) {
        icon.setImageResource(id);
    }

    private int updateMode() {
        byte mode = airDevice.getMode();
        // The device mode counts from 1 and the tables from 0, so mode 2 gives the second icon and
        // the second name. The returned raw mode is ignored by every caller in this class.
        airModel.mode = mode - 1;

        int id = modeIconIds[mode - 1];
        setIcon(modeIcon, id);

        modeLabel.setText(airModel.modeNames[mode - 1]);

        return mode;
    }

    private void showTemperature(int temp) {
        // Splits a value into digits: 25 gives tens "2" and ones "5", and 7 gives tens "0" and
        // ones "7".
        tensText.setText(String.valueOf(temp / 10));
        onesText.setText(String.valueOf(temp % 10));
        tensText.setVisibility(View.VISIBLE);
        onesText.setVisibility(View.VISIBLE);
        degreeText.setVisibility(View.VISIBLE);
    }

    private void hideTemperature() {
        // The texts are reset to "0" and hidden with INVISIBLE, so the layout keeps its size.
        tensText.setText("0");
        onesText.setText("0");
        tensText.setVisibility(View.INVISIBLE);
        onesText.setVisibility(View.INVISIBLE);
        degreeText.setVisibility(View.INVISIBLE);
    }

    private void updateTemperature() {
        byte mode = airDevice.getMode();
        airModel.mode = mode - 1;

        if (mode == 2 || mode == 5) {// 当处于制冷和制热模式时显示温度
            airModel.temperature = airDevice.getTemp();
            showTemperature(airModel.temperature);

            int temp = airDevice.getTemp();

            // The dial position is a percentage of the 16 to 30 range. For 25: (25 - 16) / 14 *
            // 100 = 64.3, which rounds to 64.
            int rang = airModel.maxTemperature - airModel.minTemperature;
            int value = Math.round((temp - airModel.minTemperature) * 1.0f / rang * 100);

            value = value >= 0 ? value : 0;

            // Zero is raised to 3, so the minimum temperature and anything below it still show a
            // sliver. For 16: 0 becomes 3, and for 31: 107 is capped to 100.
            if (value == 0) value = 3;

            value = value > 100 ? 100 : value;

            temperatureView.setValue(value);

        } else {
            hideTemperature();
            // Outside modes 2 and 5 the dial is emptied and the digits are hidden.
            temperatureView.setValue(0);
        }
    }

    private void updateWindDirection() {
        byte autoWindDir = airDevice.getAutoWindDir();
        // When automatic direction is 0, the manual direction selects the icon; a direction of 4
        // gives windDir 3, which equals defaultWindDirCount and shows the automatic label.
        if (autoWindDir == 0) {
            byte windDir = airDevice.getWindDir();
            int id = windDirIconIds[windDir - 1];

            setIcon(windDirIcon, id);

            airModel.windDir = windDir - 1;

            windDirLabel.setText( airModel.windDir != airModel.defaultWindDirCount ? "风向" : "自动");

        } else {
            // With automatic direction on, the last icon in the table is used whatever the manual
            // direction is.
            int id = windDirIconIds[windDirIconIds.length - 1];
            setIcon(windDirIcon, id);
            windDirLabel.setText("自动");
        }
    }

    private void updateWindRate() {

        int windRate = airDevice.getWindRate();
        // A device rate of 1 gives index 0, the first icon and the automatic label; rates 2 to 4
        // show the speed label.
        int traction = windRate - 1;

        airModel.windRate = traction;

        int id = windRateIconIds[traction];
        setIcon(windRateIcon, id);

        airModel.windRate = traction;

        windRateLabel.setText( traction !=0 ? "风速" : "自动");
    }


    protected void onSceneValue(String value) {

        try {
            // Power is switched on in airDevice first if the display says off; the decoded packet
            // below then sets power from its own byte 8.
            if (!isPowerOn()) {
                this.airDevice.setKey(49153);
                handleKeyResult(49153);
            }
            String data = value;
            String aircmd;

            if (data != null && data.startsWith("fafbfcfe")) {
                aircmd = data.substring(8);// 去掉前缀
            } else {
                aircmd = data;
            }

            // Decoded the same way as applyStatusPacket, so a scene value with fewer than 12 bytes
            // changes only the power simulated above.
            byte[] bs = Tool.HexStringToBytes(aircmd);
            if (bs != null && bs.length >= 12) {
                airDevice.mTemperature = bs[4];
                airDevice.mWindRate = bs[5];
                airDevice.mWindDirection = bs[6];
                airDevice.mAutomaticWindDirection = bs[7];
                airDevice.mPower = bs[8];
                airDevice.mKey = bs[9];
                airDevice.mMode = bs[10];

                updateMode();
                updateTemperature();
                updateWindDirection();
                updateWindRate();

                byte power = airDevice.getPower();
                airModel.powerOn = power == 1;

                powerText.setSelected(isPowerOn());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public byte[] getCodeBytes(int key, int cmdIndex) {

        if (airDevice == null) {
            airDevice = getAirDevice();
        }

        airDevice.setState(0);

        try {

            // The frame is built from the current airDevice fields for the given command index,
            // and null is returned when building throws.
            return IrFrameCodec.buildFrame(airDevice, cmdIndex, remoteName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onIndexTapped(int viewId) {

        // Starts from the previous key, so a view that matches no branch below resends
        // lastPosition.
        int key = this.lastPosition;

        if (viewId == R.id.powerState) {
            key = 49153;
        } else if (viewId == R.id.windDirState) {
            byte autoWindDir = airDevice.getAutoWindDir();
            byte windDir = airDevice.getWindDir();

            // Automatic direction on always sends 49156, and manual direction 3 sends 49157; any
            // other manual direction sends 49156.
            if (autoWindDir == 1) {
                key = 49156;
            } else {
                if (windDir == 3) {
                    key = 49157;
                } else {
                    key = 49156;
                }
            }
        } else if (viewId == R.id.tempUp) {
            int m = airModel.mode;
            // airModel.mode is the device mode minus one, so m + 1 is the raw mode. Temperature
            // keys are accepted only in modes 2 and 5 (cooling and heating). Otherwise lastPosition
            // is cleared and nothing is sent.
            if (m + 1 == 2 || m + 1 == 5) {
                key = 49158;
            } else {
                this.lastPosition = -1;
                if (!isPowerOn()) {
                    showShortToast("请按电源键打开空调");
                } else {
                    showShortToast("请将模式调整至制冷或者制热");
                }
                return;
            }

        } else if (viewId == R.id.tempDown) {

            int m = airModel.mode;
            // The same mode gate as tempUp, checked against airModel and not against airDevice.
            if (m + 1 == 2 || m + 1 == 5) {
                key = 49159;
            } else {
                this.lastPosition = -1;
                if (!isPowerOn()) {
                    showShortToast("请按电源键打开空调");
                } else {
                    showShortToast("请将模式调整至制冷或者制热");
                }
                return;
            }

        } else if (viewId == R.id.modeState) {
            key = 49154;
        } else if (viewId == R.id.windRateState) {
            key = 49155;
        }

        // lastPosition is stored before sending, because sendKey2 and searchKey check it for the
        // power gate.
        this.lastPosition = key;

        // A cleared value of -1 sends nothing, while any positive key goes to the scene or to the
        // direct search path depending on isAddScene.
        if (lastPosition > 0) {
            if (this.isAddScene) {
                sendKey2(lastPosition);
            } else {
                searchKey(lastPosition);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String errorTitle, String msg) {

    }

    @Override
    public void hideLoading() {

    }
}
