/*
 * Lets the user pick a condition on one device's state that triggers a scene, or edit an existing
 * one, and posts the result on the event bus. The device record loaded from the launch extras
 * decides which rows are built: an outer list holds a header row, a row with a nested list of
 * choosable conditions and, for the UUIDA.ATARZ8A1 kind, a numeric input row. Once the nested list
 * is on screen, a polling timer restores the condition being edited. Saving reads the selected
 * nested row and, for those kinds, the input text or switch state, asks before overwriting a
 * matching condition, and ends the page through a bus event.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.entity.scene.SceneCond;
import com.brirebex.smarthome.base.event.EmptyEvent6;
import com.brirebex.smarthome.base.event.SceneCondEvent;
import com.brirebex.smarthome.base.model.StreamInfo;
import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemAdapter;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemViewProvider;
import com.brirebex.smarthome.base.util.ActivityJumper;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.base.util.ParseUtils;
import app.util.DensityUtils;
import com.brirebex.smarthome.base.notify.InputMethodUtils;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import com.brirebex.smarthome.device.stream.EnvironmentStream;
import com.brirebex.smarthome.device.stream.LockStream;
import com.brirebex.smarthome.device.stream.StreamLookup;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 设备触发条件配置页
 */
public class SceneDeviceConfigCondActivity extends BaseActivity {

    @BindView(R.id.addsceneRV)
    RecyclerView mAddsceneRV;
    @BindView(R.id.submitTV)
    TextView mSubmitTV;

    /**
     * 设备uuid
     */
    String uuid;
    /**
     * Id of the device resolved from the device record; it is written into every saved condition
     * and used to find this device's conditions in the cached scene.
     */
    String deviceId;
    DeviceUUIDInfo deviceInfo;
    String sceneId;
    String condId;
    /**
     * True only for the UUIDA.ATARZ8A1 kind; it adds the numeric input row, makes rows match by
     * operation rather than value, and makes saving read the typed number.
     */
    boolean valueMode;

    /**
     * 设备状态列表
     */
    List<StreamInfo> streams;
    /**
     * Reused across calls to buildCondItems, which clears and refills it, so the nested list and
     * this field share one list instance.
     */
    List<CondItem> condItems;

    MultiTypeAdapter<Integer> adapter;
    /**
     * Holds the outer rows as the integers 0, 1 and 2, which are also their adapter positions and
     * view types.
     */
    DataAdapter<Integer> selection; //分组控制器

    /**
     * View types shared by both lists: in the outer list they equal the row position, in the
     * nested list only the first two are used, as CondItem.viewType.
     */
    final int typeCondList = 0, typeSwitch = 1, typeValueInput = 2;

    /**
     * Polls until the nested list can be restored, then cancels itself in refreshOnTick.
     */
    Subscription intervalSubscription;

    /**
     * Stream of the nested row last checked by a click; null after unchecking, and used to clear
     * the typed number when the user moves to another stream.
     */
    String selectedStreamId;


    /**
     * 启动设备触发条件配置页
     */
    public static void start(Activity activity, DeviceUUIDInfo deviceInfo, String sceneId) {
        // Passes no configurer, so only the uuid and scene id extras are set.
        start(activity, deviceInfo.deviceInfo.uuid(), sceneId, null);
    }

    /**
     * 启动设备触发条件配置页
     *
     * @param configurer 自定义启动参数配置
     */
    public static void start(Activity activity, String uuid, String sceneId, Action1<Intent> configurer) {
        // The configurer runs after the two fixed extras are written, so it can add extras such as
        // "conditonid" or "sceneCond", which this page also reads.
        new ActivityJumper()
                .setActivity(activity)
                .setTargetClass(SceneDeviceConfigCondActivity.class)
                .start(intent -> {
                    intent.putExtra("uuid", uuid);
                    intent.putExtra("scene_id", sceneId);
                    if (configurer != null) {
                        configurer.call(intent);
                    }
                });
    }

    /**
     * showNoUpdate must run before setContentView and setupList, because the list layout depends
     * on valueMode, streams and deviceInfo, which it fills; if any of them cannot be loaded the
     * page finishes without building a view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!showNoUpdate()) {
            finish();
        } else {
            setContentView(R.layout.activity_addscene);
            ButterKnife.bind(this);
            // Registered before any click can post, since saving ends this page through the
            // "AddSceneActivity" bus tag handled in onEvent.
            BusHelper.register2(this);
            String deviceName = deviceInfo.deviceInfo.deviceName();
            if (!TextUtils.isEmpty(deviceName)) {
                setTitle(deviceName);
            }
            setupList();
            //条件完成
            com.jakewharton.rxbinding.view.RxView.clicks(mSubmitTV)
                    .subscribe(this::onSaveClick);
        }

    }

    /**
     * Reads the launch extras into fields and returns true only when the uuid is non-empty, the
     * stream store has a record for it and that record has uuidaInfo; any missing link leaves show
     * false and the fields partly filled.
     */
    public boolean showNoUpdate() {
        boolean show = false;

        Intent intent = getIntent();
        if (intent != null) {
            Bundle args = intent.getExtras();
            if (args != null) {
                this.uuid = args.getString("uuid");
                this.sceneId = args.getString("scene_id");
                this.condId = args.getString("conditonid");

                if (!TextUtils.isEmpty(uuid)) {

                    deviceInfo = getStreamStore().getDeviceUUIDInfo(uuid);

                    if (deviceInfo != null) {
                        deviceId = deviceInfo.deviceInfo.deviceId();

                        if (deviceInfo.uuidaInfo != null) {
                            streams = deviceInfo.uuidaInfo.uuida.steams;
                            // Identity comparison on the enum constant; every other UUIDA kind is
                            // handled as a list-only device.
                            this.valueMode = deviceInfo.uuidaInfo.uuida == UUIDA.ATARZ8A1;
                            show = true;
                        }
                    }
                }
            }
        }

        return show;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusHelper.unregister2(this);
        // Dismissing a still-visible dialog here keeps it from outliving the destroyed window.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Builds the outer list and starts the restore timer; it needs valueMode already set by
     * showNoUpdate.
     */
    private void setupList() {
        mSubmitTV.setText(R.string.add_sharedevice_save);

        selection = new DataAdapter<>();

        adapter = new MultiTypeAdapter.Builder<Integer>()
                .setItems(null)
                .setItemViewProvider(new ItemViewProvider<Integer>() {
                    @Override
                    public int getLayoutId(int viewType) {
                        int layout = R.layout.main_addscene_item_cond_select;

                        switch (viewType) {
                            case typeSwitch:
                                layout = R.layout.main_addscene_item_cond_vallist;
                                break;

                            case typeValueInput:
                                layout = R.layout.main_addscene_item_cond_config;
                                break;
                        }

                        return layout;
                    }

                    // Picks the type from the position, not the item: position 1 gives the
                    // nested-list row, 2 gives the input row and anything else gives the header
                    // row.
                    @Override
                    public int getItemViewType(int position, Integer integer) {
                        int viewType = 0;

                        switch (position) {
                            case typeSwitch:
                                viewType = typeSwitch;
                                break;
                            case typeValueInput:
                                viewType = typeValueInput;
                                break;
                        }

                        return viewType;
                    }
                })
                .setDataAdapter(selection)
                .build(this::bindHolder);
        // Runs once per created holder, so the input filters are attached only to the input row.
        adapter.setOnHolderCreatedListener(this::setupValueFilter);

        mAddsceneRV.addItemDecoration(new DividerDecoration.Builder(this)
                .withDefaults()
                .build());
        LinearLayoutManager mLayoutMgr = new LinearLayoutManager(this);
        mAddsceneRV.setLayoutManager(mLayoutMgr);
        mAddsceneRV.setAdapter(adapter);

        // Row 0 is the header, row 1 hosts the nested list; row 2 is added only for value-mode
        // devices, so the outer list has two or three rows.
        selection.add(0);

        selection.add(1);
        if (valueMode) {
            selection.add(2);
        }

        // First tick after 150 ms, then every 100 ms (150, 250, 350, ...) on the main thread,
        // until refreshOnTick finds the nested list attached and cancels it, or the page is
        // destroyed.
        intervalSubscription =
                Observable.interval(150, 100, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilDestroy())
                        .subscribe(this::refreshOnTick, Throwable::printStackTrace);

    }

    /**
     * Toggles the clicked nested row and keeps its switch icon in step: checking enables the icon
     * and remembers the stream; unchecking clears and disables it and forgets the stream.
     */
    void onItemClick(DataAdapter<CondItem> selection, RecyclerView list, ViewGroup parent, View view, CondItem item, Integer position) {
        //若当前是值模式, 处理输入
        if (deviceInfo.uuidaInfo.uuida == UUIDA.ATARZ8A1) {
            EditText valEt = getValueEditText();
            if (valEt != null) {
                //本项限定输入范围, 设置输入键盘
                applyInputType(valEt, item);

                // Switching from, say, a humidity row to a temperature row clears the typed number
                // so a value meant for one range is not kept for the other; clicking the same
                // stream again keeps it.
                if (!TextUtils.equals(item.streamId, selectedStreamId))
                    valEt.setText("");
            }
        }


        // The state is read before it is flipped, so isChecked means the row was checked before
        // this click.
        boolean isChecked = selection.isSelected(position);
        selection.setSelected(position, !isChecked);
        list.getAdapter().notifyItemChanged(position);

        BaseViewHolder holder = (BaseViewHolder) list.getChildViewHolder(view);

        if (!isChecked) {
            if (holder != null) {
                View stateIv = holder.getView(R.id.stateIv);

                if (stateIv != null) {
                    stateIv.setEnabled(true);
                }
            }

            selectedStreamId = item.streamId;
        } else {
            if (holder != null) {
                View stateIv = holder.getView(R.id.stateIv);
                if (stateIv != null) {
                    stateIv.setSelected(false);
                    stateIv.setEnabled(false);
                }
            }

            selectedStreamId = null;
        }

    }

    /**
     * Builds the nested condition list inside outer row 1; each binding of that row makes a new
     * DataAdapter and adapter, so restoreCondSelection and onSaveClick always read them back from
     * the view rather than from fields.
     */
    void setupInnerList(final BaseViewHolder holder) {

        RecyclerView list = (RecyclerView) holder.getView(R.id.recyclerView);

        final DataAdapter<CondItem> selection = new DataAdapter<>();

        final MultiTypeAdapter<CondItem> adapter = new MultiTypeAdapter.Builder<CondItem>()
                .setDataAdapter(selection)
                .setItemViewProvider(new ItemViewProvider<CondItem>() {
                    @Override
                    public int getLayoutId(int viewType) {
                        int layout = 0;

                        switch (viewType) {
                            case typeCondList:
                                layout = R.layout.main_addscene_item_cond_condlist;
                                break;

                            case typeSwitch:
                                layout = R.layout.main_addscene_item_switches_cond;
                                break;
                        }

                        return layout;
                    }

                    @Override
                    public int getItemViewType(int position, CondItem condItem) {
                        return condItem.viewType;
                    }
                })
                .build((itemHolder, item) -> bindItem(selection, itemHolder, item));

        // The selection listener shows the tick image and mirrors the checked state onto a row's
        // switch icon when a row's selection changes.
        selection.selectable = true; //单选
        selection.setSelectionListener((checked, viewHolder) -> {
            if (viewHolder instanceof BaseViewHolder) {
                BaseViewHolder checkedHolder = (BaseViewHolder) viewHolder;
                checkedHolder.setVisible(R.id.itemSelectedIv, checked.booleanValue());
                View stateIv = checkedHolder.getView(R.id.stateIv);
                if (stateIv != null) {
                    stateIv.setSelected(checked);
                }
            }
        });

        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addItemDecoration(new DividerDecoration.Builder(this)
                .margin(0, 0, DensityUtils.dp2px(this, 44.0F), 0)
                .build());

        // Clicks go to onItemClick along with this nested list's own selection and RecyclerView.
        adapter.setOnItemClickListener((parent, view, item, position) ->
                onItemClick(selection, list, parent, view, item, position));

    }

    /**
     * Limits the input row to three characters, so "-15" and "100" fit, and then applies the range
     * check of the selected stream.
     */
    void setupValueFilter(BaseViewHolder holder, Integer viewType) {
        if (viewType == typeValueInput) {
            final EditText edt = (EditText) holder.getView(R.id.valEt);
            edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3), new RangeInputFilter()});
        }
    }

    /**
     * Fills the nested list with the device's conditions and checks the one matching the condition
     * being edited; it is called only from refreshOnTick once row 1 has a holder.
     */
    private void restoreCondSelection() {
        final RecyclerView innerList = (RecyclerView) ((BaseViewHolder) this.mAddsceneRV.findViewHolderForAdapterPosition(1)).getView(R.id.recyclerView);

        //恢复上次选择(编辑模式)
        final ItemAdapter adapter = (ItemAdapter) innerList.getAdapter();
        if (adapter != null) {
            DataAdapter<CondItem> selection = adapter.getDataAdapter();

            //更新数据源
            if (!ListUtils.isEmpty(streams)) {
                // Items are rebuilt here, not in setupInnerList, so the nested list stays empty
                // until the restore timer fires.
                List<CondItem> condItems = buildCondItems(streams);
                selection.setItems(condItems);
            }

            //选中项
            SceneCond cond = findCond(sceneId, condId);

            if (cond != null) {
                // Finds the first item matching the stored condition; if none matches, nothing is
                // checked.
                final int position = selection.indexOf(new Func2<Object, SceneCond, Boolean>() {
                    @Override
                    public Boolean call(Object item, SceneCond right) {
                        CondItem value = (CondItem) item;
                        if (!valueMode) {
                            // For switch kinds only the stream must match, since the on/off state
                            // lives in value and is restored separately; for other kinds the
                            // chosen key, held in value, must match too.
                            return TextUtils.equals(value.streamId, right.streamId) && (usesSwitches(UUIDA.getUUIDA(uuid)) || TextUtils.equals(value.value, right.value));
                        }

                        // Value-mode items differ only by operation (1, 2 or 3 per stream), so
                        // stream plus operation pick one row.
                        return TextUtils.equals(value.streamId, right.streamId) && value.operation == right.operation;
                    }
                }, cond);

                if (position >= 0) {
                    final CondItem selectedItem = (CondItem) selection.get(position);
                    // Copies the stored value into the item so a switch row binds with the saved
                    // on/off state.
                    selectedItem.value = cond.value;

                    // When setSelected returns false, the row is checked again every 120 ms after
                    // a first 100 ms delay, refreshing the adapter each tick, until a holder
                    // exists at that position; the tick that finds it is still emitted, so one
                    // last refresh binds it.
                    boolean selected = selection.setSelected(position, true);
                    if (!selected) {
                        Observable.interval(100, 120, TimeUnit.MILLISECONDS)
                                .takeUntil(tick -> innerList.findViewHolderForAdapterPosition(position) != null)
                                .compose(RxHelper.ioToMainTransformer())
                                .compose(bindUntilDestroy())
                                .subscribe(tick -> adapter.notifyDataSetChanged(), Throwable::printStackTrace);
                    }
                }
            }
        }
    }

    /**
     * Returns the input box of outer row 2, or null when that row has no holder, as on devices
     * that never add it.
     */
    private EditText getValueEditText() {
        BaseViewHolder holder = (BaseViewHolder) mAddsceneRV.findViewHolderForAdapterPosition(typeValueInput);
        EditText valEt = null;
        if (holder != null) {
            valEt = (EditText) holder.getView(R.id.valEt);
        }

        return valEt;
    }

    /**
     * 为输入框设置输入范围约束
     */
    class RangeInputFilter implements InputFilter {

        /**
         * Rebuilds the full text the field would hold after an edit, so the range check sees the
         * whole number rather than only the typed characters.
         */
        SpannableStringBuilder buffer = new SpannableStringBuilder();

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            buffer.replace(0, buffer.length(), dest);
            // Splices the typed range into the old text: with "5" in the field and "8" typed at
            // the end the buffer becomes "58".
            buffer.replace(dstart, dend, source, start, end);

            String input = buffer.toString();

            // 9999 is the fallback given to the parser; a result equal to it, such as for a lone
            // "-", is treated as not a number and the edit passes.
            int intVal = ParseUtils.parseIntOrDefault(input, 9999);
            if (intVal != 9999) {
                // Per InputFilter, a null result accepts the edit, while a non-null one replaces
                // the typed text, so an out-of-range number is not entered.
                CharSequence errTip = checkRange(intVal);
                buffer.replace(buffer.length() - 1, buffer.length(), "");

                return errTip;
            }

            return null;
        }

        /**
         * Returns null when the number is within the selected stream's range or when no row is
         * checked or the stream has no range; humidity allows 0 to 100 and temperature -15 to 60,
         * so typing "7" after "6" gives 67 and is refused for temperature.
         */
        String checkRange(int input) {

            String errTip = null;

            CondItem selectedItem = getSelectedItem();

            if (selectedItem != null) {

                if (TextUtils.equals(selectedItem.streamId, EnvironmentStream.HUMIDITY.streamid())) {
                    if (input < 0 || input > 100) {
                        errTip = "";
                    }
                } else if (TextUtils.equals(selectedItem.streamId, EnvironmentStream.TEMPERATURE.streamid())) {
                    if (input < -15 || input > 60) {
                        errTip = "";
                    }
                }

            }

            return errTip;
        }

    }

    /**
     * Returns the first checked item of the nested list, or null when outer row 1 has no holder or
     * nothing is checked.
     */
    private CondItem getSelectedItem() {
        BaseViewHolder holder = (BaseViewHolder) mAddsceneRV.findViewHolderForAdapterPosition(typeSwitch);
        CondItem selectedItem = null;
        if (holder != null) {
            RecyclerView list = (RecyclerView) holder.getView(R.id.recyclerView);

            if (list != null) {

                ItemAdapter adapter = (ItemAdapter) list.getAdapter();
                DataAdapter<CondItem> selection = adapter.getDataAdapter();

                int position = -1;
                for (int i = 0; i < selection.size(); i++) {
                    if (selection.isSelected(i)) {
                        position = i;
                        break;
                    }
                }

                if (position != -1) {
                    selectedItem = (CondItem) selection.getItems().get(position);
                }

            }
        }
        return selectedItem;
    }

    /**
     * 设备当前状态列表项
     */
    class CondItem {

        String streamId;
        String name;
        String value;

        //0: 条件列表项 1: 开关项
        int viewType = 0;
        /**
         * Defaults to 2; the constructor keeps it when given -1, which switch items use.
         */
        int operation = 2;

        CondItem(String streamId, String name, String value, int operation) {
            this.streamId = streamId;
            this.name = name;
            this.value = value;

            if (operation != -1) {
                this.operation = operation;
            }

        }

    }

    /**
     * Filled lazily on first use and then reused.
     */
    UUIDA[] switchUuidas;

    /**
     * True only for the four kinds listed, whose rows are on/off switches rather than lists of
     * states.
     */
    boolean usesSwitches(UUIDA uuida) {
        if (switchUuidas == null) {
            switchUuidas = new UUIDA[]{
                    UUIDA.ATARW1A1, UUIDA.ATARZ4A1,
                    UUIDA.ATARZ4A2, UUIDA.ATARZ4A3
            };
        }

        boolean switchItem = false;
        for (UUIDA switchUuida : switchUuidas) {
            if (switchUuida == uuida) {
                switchItem = true;
                break;
            }
        }
        return switchItem;
    }


    /**
     * Builds one row set per device kind: value kinds get one row per stream and operation, switch
     * kinds one switch row per stream, and all other kinds one row per state in the stream's
     * key/value map.
     */
    List<CondItem> buildCondItems(List<StreamInfo> streams) {

        if (condItems == null) {
            condItems = new ArrayList<>(2);
        } else if (!condItems.isEmpty()) {
            condItems.clear();
        }

        // The condition being edited, or null when adding.
        SceneCond cond = findCond(sceneId, condId);

        for (StreamInfo stream : streams) {

            UUIDA uuida = deviceInfo.uuidaInfo.uuida;
            if (uuida == UUIDA.ATARZ8A1) {

                // Each stream yields three rows, one per operation, so two streams give six rows.
                for (int op : operations) {
                    CondItem cd = new CondItem(stream.streamid(), stream.streamname(), null, op);

                    // When the device already has two or more humidity or temperature conditions
                    // in the scene and one is being edited, only rows for that condition's stream
                    // are offered: editing humidity then shows just its three rows.
                    if (cond != null && countDeviceConds(sceneId, cond.deviceId) >= 2) {
                        if (TextUtils.equals(stream.streamid(), cond.streamId))
                            condItems.add(cd);
                    } else {
                        condItems.add(cd);
                    }

                }

            } else if (usesSwitches(uuida)) {

                String streamId = stream.streamid();
                // The last character of the stream id numbers the key: an id ending in "3" gives
                // the label "按键3", and a non-digit ending falls back to 1.
                String streamIdSuffix = streamId.substring(streamId.length() - 1);
                int keyNo = ParseUtils.parseIntOrDefault(streamIdSuffix, 1);
                CondItem cd = new CondItem(stream.streamid(), "按键" + keyNo, null, -1);
                cd.viewType = typeSwitch;
                condItems.add(cd);

            } else {

                Map<String, String> keyValue = stream.keyvalue();
                if (!ListUtils.isEmpty(keyValue)) {

                    // For this kind only the stream identical to LockStream.STATE1 adds rows; its
                    // other streams are skipped.
                    if (uuida == UUIDA.ATARZaA1) {
                        if (stream == LockStream.STATE1) {
                            for (String key : keyValue.keySet()) {
                                // The map key becomes the row's value, which is later saved as the
                                // condition value, and the map's text becomes the label.
                                condItems.add(new CondItem(stream.streamid(), keyValue.get(key), key, 2));
                            }
                        }
                    } else {
                        for (String key : keyValue.keySet()) {
                            condItems.add(new CondItem(stream.streamid(), keyValue.get(key), key, 2));
                        }
                    }

                }

            }

        }

        return condItems;
    }

    /**
     * Sets the keyboard for the clicked stream and pulls an existing number into range: for
     * humidity 250 becomes 25, and for temperature 75 becomes 60; other streams keep the keyboard
     * and text unchanged.
     */
    void applyInputType(EditText edt, CondItem cd) {
        int value = ParseUtils.parseIntOrDefault(edt.getText().toString(), 9999);

        if (cd.name.equals(EnvironmentStream.HUMIDITY.streamName)) {
            //湿度
            edt.setInputType(InputType.TYPE_CLASS_NUMBER);

            if (value != 9999 && value > 100) {
                edt.setText(String.valueOf(value / 10 + ""));
            }

        } else if (cd.name.equals(EnvironmentStream.TEMPERATURE.streamName)) {
            // The signed flag allows negative temperatures down to the filter's -15.
            edt.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);

            //温度
            if (value != 9999 && value > 60) {
                edt.setText(String.valueOf("60"));
            }
        }

        // Moves the cursor to the end, after any text set above.
        edt.setSelection(edt.getText().length());
    }

    /**
     * Binds one nested row; it receives the nested selection so switch rows can test their own
     * checked state.
     */
    void bindItem(DataAdapter<CondItem> selection, BaseViewHolder holder, CondItem item) {
        switch (holder.getItemViewType()) {
            case typeCondList: {
                String name = item.name;

                // Operations here are always 1, 2 or 3, so every value-mode row gets its operation
                // name appended to the stream name.
                if (deviceInfo.uuidaInfo.uuida == UUIDA.ATARZ8A1 && item.operation >= 1) {
                    name += SceneCond.getOperationName(item.operation);
                }
                holder.setText(R.id.devicetypeTV, name);
                break;
            }

            case typeSwitch: {
                //单选框
                ImageView stateIv = (ImageView) holder.getView(R.id.stateIv);

                int position = holder.getAdapterPosition();

                // "1" means on; any other value, including null for a new item, shows off.
                boolean isYes = TextUtils.equals("1", item.value);


                // An unchecked row's icon is disabled, so its state cannot be changed until the
                // row is checked.
                if (selection.isSelected(position)) {
                    stateIv.setEnabled(true);
                    stateIv.setSelected(isYes);
                } else {
                    stateIv.setEnabled(false);
                }

                holder.setText(R.id.devicetypeTV, item.name);

                // The position is read at click time, since the holder can move; only a checked
                // row toggles, writing "1" for on and "2" for off.
                stateIv.setOnClickListener(v -> {
                    if (selection.isSelected(holder.getAdapterPosition())) {
                        v.setSelected(!v.isSelected());
                        item.value = v.isSelected() ? "1" : "2";
                    }
                });

                break;
            }

            default:
                break;
        }

    }

    /**
     * The three operation codes offered for value-mode streams.
     */
    int[] operations = new int[]{1, 2, 3};

    /**
     * Row 1 builds its nested list; row 2 shows the edited condition's value, and the header row
     * needs no binding.
     */
    void bindHolder(BaseViewHolder holder, Integer integer) {
        int viewType = holder.getItemViewType();
        if (viewType == typeSwitch) {
            setupInnerList(holder);
        } else if (viewType == typeValueInput) {
            //编辑模式
            SceneCond cond = findCond(sceneId, condId);
            // In edit mode the stored value is shown as text, so an edited condition reappears
            // with its number.
            if (cond != null) {
                holder.setText(R.id.valEt, String.valueOf(cond.value));
            }
        }

    }

    /**
     * 条件数量
     *
     * @return 该设备在场景中的湿度/温度条件数量
     */
    int countDeviceConds(String sceneId, String deviceId) {

        String humidityStreamId = EnvironmentStream.HUMIDITY.streamid();
        String tempStreamId = EnvironmentStream.TEMPERATURE.streamid();

        int deviceCondCount = 0;
        List<SceneCond> conds = SceneCache.getConds(sceneId);
        if (!ListUtils.isEmpty(conds)) {
            // Counts only humidity and temperature conditions that belong to the given device; an
            // empty or missing scene gives 0.
            List<SceneCond> sceneConds = ListUtils.filter(conds, cond ->
                    (TextUtils.equals(cond.streamId, humidityStreamId) || TextUtils.equals(cond.streamId, tempStreamId))
                            && TextUtils.equals(cond.deviceId, deviceId));
            deviceCondCount = sceneConds != null ? sceneConds.size() : 0;
        }
        return deviceCondCount;
    }

    /**
     * Builds a condition from the checked nested row and posts it; with no row checked it shows a
     * toast and stays on the page.
     */
    void onSaveClick(Void v) {
        BaseViewHolder holder = (BaseViewHolder) mAddsceneRV.findViewHolderForAdapterPosition(1);
        RecyclerView list = (RecyclerView) holder.getView(R.id.recyclerView);

        if (list != null) {

            ItemAdapter adapter = (ItemAdapter) list.getAdapter();
            DataAdapter<CondItem> selection = adapter.getDataAdapter();

            // Takes the first checked row; selection is expected to hold at most one.
            int position = -1;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (selection.isSelected(i)) {
                    position = i;
                    break;
                }
            }

            if (position >= 0) {
                CondItem cd = (CondItem) adapter.getItem(position);

                SceneCond cond = new SceneCond();
                cond.deviceId = deviceId;
                cond.streamId = cd.streamId;
                cond.operation = cd.operation;
                // Every condition built here has enable set to 0.
                cond.enable = 0;

                if (valueMode) {
                    EditText valEt = getValueEditText();

                    // Value mode needs a typed number; an empty field shows a toast and nothing is
                    // posted.
                    if (valEt == null || valEt.getText().length() == 0) {
                        showAppToast(BaseContext.getString3(R.string.please_input_value));
                        return;
                    }

                    cond.value = valEt.getText().toString();
                } else if (usesSwitches(UUIDA.getUUIDA(uuid))) {

                    // Read from the icon's visible state, which needs that row's holder on screen;
                    // with no holder the value is "2".
                    boolean isYes = isItemSelected(list, position);
                    cond.value = isYes ? "1" : "2";
                } else if (!TextUtils.isEmpty(cd.value)) {
                    cond.value = cd.value;
                }

                //检查是否重复, 添加时提示
                if (SceneCache.getScene(sceneId) != null) {
                    // Looks in the cached scene for a condition on this same device and stream.
                    List<SceneCond> conds = ListUtils.filter(SceneCache.getConds(sceneId), sceneCond -> matchesDevice(cond, sceneCond));
                    int size = conds != null ? conds.size() : 0;
                    // The overwrite prompt appears only when adding; when editing, the edited
                    // condition's id is reused below instead.
                    if (size > 0 && TextUtils.isEmpty(condId)) {

                        confirmDuplicateCond(cond, conds.get(0));

                        return;
                    }
                }

                SceneCond condExts = findCond(sceneId, condId);
                if (condExts != null) {
                    cond.id = condExts.id;
                }

                // Passes no dialog, since this path posts without asking.
                sendCondAndFinish(cond, null, 0);

            } else {
                showAppToast(getString(R.string.please_select_input_scene_conde));
                return;
            }

        }

    }

    /**
     * Returns the on/off state shown by a nested row's icon, or false when that row has no holder.
     */
    private boolean isItemSelected(RecyclerView list, int position) {
        BaseViewHolder holder = (BaseViewHolder) list.findViewHolderForAdapterPosition(position);
        boolean isYes = false;
        if (holder != null) {
            View stateIv = holder.getView(R.id.stateIv);
            if (stateIv != null) {
                isYes = stateIv.isSelected();
            }
        }
        return isYes;
    }

    /**
     * Takes the dialog callback arguments so it can serve directly as the confirm action of
     * showAlert.
     */
    void sendCondAndFinish(SceneCond cond, DialogInterface di, Integer i) {
        //隐藏键盘
        InputMethodUtils.hideSoftInput(SceneDeviceConfigCondActivity.this);
        // Delivers the finished condition to whichever subscriber handles SceneCondEvent.
        BusHelper.postEvent(new SceneCondEvent(cond));
        // Posts on the tag this activity's own onEvent subscribes to, so the page finishes after
        // the condition is sent.
        BusHelper.post2("AddSceneActivity", new EmptyEvent6());
    }


    /**
     * The first argument is the new condition and the second a cached one; they match when the
     * cached one belongs to this device and has the same stream.
     */
    Boolean matchesDevice(SceneCond sceneCond, SceneCond cond) {
        return TextUtils.equals(cond.deviceId, deviceId) && TextUtils.equals(cond.streamId, sceneCond.streamId);
    }

    /**
     * 触发条件重复提示
     */
    void confirmDuplicateCond(SceneCond newCond, SceneCond cond) {

        // Stays empty when the stream cannot be found or its map has no key equal to the stored
        // value.
        String stateDesc = "";

        StreamInfo stream = StreamLookup.findStream(uuid, cond.streamId);
        if (stream != null) {
            if (deviceInfo.uuidaInfo.uuida == UUIDA.ATARZ8A1) {
                // Value-mode conditions read as stream name, operation name, number and unit.
                stateDesc = stream.streamname() + SceneCond.getOperationName(cond.operation) + cond.value + stream.unitname();
            } else {

                Map<String, String> keyValue = stream.keyvalue();

                if (!ListUtils.isEmpty(keyValue)) {

                    // Other kinds show the label of the stored key.
                    for (String key : keyValue.keySet()) {
                        if (key.equals(cond.value)) {
                            stateDesc += keyValue.get(key);
                            break;
                        }
                    }

                }

            }
        }

        String msg = BaseContext.getString2(R.string.dialog_msg_cond_exits, deviceInfo.deviceInfo.deviceName() + " " + stateDesc);

        // The new condition takes over the existing condition's id before the user confirms, so
        // confirming posts it under that id.
        newCond.id = cond.id;
        showAlert(msg, (dialog, which) -> sendCondAndFinish(newCond, dialog, which));

    }

    /**
     * Waits until outer row 1 is bound and its nested list is attached and not mid-layout, then
     * restores once and stops the timer; earlier ticks do nothing.
     */
    void refreshOnTick(Long i) {
        BaseViewHolder holder = (BaseViewHolder) mAddsceneRV.findViewHolderForAdapterPosition(1);

        if (holder != null) {
            RecyclerView nestList = (RecyclerView) holder.getView(R.id.recyclerView);

            if (nestList.isAttachedToWindow() && !nestList.isComputingLayout()) {
                restoreCondSelection();
                //done loading
                RxHelper.unsubscribeQuietly(intervalSubscription);
            }
        }

    }

    /**
     * With a condition id the condition comes from the scene cache; without one it falls back to
     * the "sceneCond" launch extra, which may be absent, giving null.
     */
    SceneCond findCond(String sceneId, String condId) {
        SceneCond cond = null;
        if (!TextUtils.isEmpty(condId)) {
            cond = SceneCache.getCond(sceneId, condId);
        } else {
            Intent intent = getIntent();
            cond = intent.getParcelableExtra("sceneCond");
        }
        return cond;
    }


    /**
     * Reached through the post in sendCondAndFinish.
     */
    @Subscribe(tags = {@Tag("AddSceneActivity")})
    public void onEvent(final EmptyEvent6 d) {
        if (d != null) {
            finish();
        }
    }


    /**
     * Kept so a newer alert or onDestroy can dismiss the one on screen.
     */
    AlertDialog alertDialog;

    /**
     * Shows a confirm dialog whose positive button runs onConfirm and whose negative button only
     * closes it.
     */
    public void showAlert(String msg, Action2<DialogInterface, Integer> onConfirm) {

        // Only one alert is shown at a time; a visible one is closed first.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        alertDialog = builder
                .setTitle(R.string.dilaog_title_alert)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (onConfirm != null) {
                        onConfirm.call(dialog, which);
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .create();
        alertDialog.show();
    }

}
