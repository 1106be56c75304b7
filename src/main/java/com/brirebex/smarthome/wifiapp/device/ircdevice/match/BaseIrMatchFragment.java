/*
 * Drives an infrared remote-code matching screen: it loads candidate code sets, steps through them
 * one at a time, and sends test codes to an IR device. Candidate sets come either from a single
 * command passed in the intent or from a database lookup: brand, then its option index, then the
 * matching commands. That lookup fills cmdList and cmdIndexList in the same order, so a 1-based
 * currentIndex addresses both. Presses of the match and yes buttons move matchState from 0 to 1 to
 * 2. Once every button a round needs is confirmed, the control page opens. A long press on the
 * match button starts a Handler tick that advances one set every 1200 ms until the press is
 * released.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.match;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.view.MotionEventCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.jakewharton.rxbinding.view.RxView;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.event.EmptyEvent6;
import com.brirebex.smarthome.base.event.IrBaseModelEvent;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.ui.widget.HasDrawableTextView;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.base.util.LogUtils;
import com.brirebex.smarthome.base.notify.ViewUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrPacketCodec;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevCache;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevControlActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevicePresenterComponent;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcModule;
import com.brirebex.smarthome.wifiapp.device.ircdevice.SelectModeActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.VibrationClickListener;
import com.brirebex.smarthome.wifiapp.device.ircdevice.exception.BrandNotFoundException;
import com.brirebex.smarthome.wifiapp.device.ircdevice.database.Database;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseBrand;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseCmd;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseModle;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseOptionIrIndex;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrCmdModel;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;
import com.squareup.sqlbrite.BriteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * *遥控自动匹配
 */
public abstract class BaseIrMatchFragment extends MatchBaseFragment implements IrcDevCache.DevBaseView {
    //匹配方式（配码方式）
    public static int matchMode = 2;
    protected ImageView leftImage;
    protected ImageView rightImage;
    //我知道啦
    protected HasDrawableTextView yesButton;
    //快速配对
    protected HasDrawableTextView matchButton;
    //遥控品牌
    String brandName;
    //遥控型号
    String modelName;
    /**
     * Set only when matchType is 1. It is then the sole candidate set loaded by loadMatchData.
     */
    IrCmdModel cmdModel;
    /**
     * Read from the "feeid" extra and used to look up deviceInfo. It is also passed to the control
     * page.
     */
    protected long feedId;
    protected TextView loadMoreText;
    DeviceUUIDInfo deviceInfo;
    /**
     * Never assigned here; the Dagger component's injectIrcView sets it. If deviceInfo is null,
     * readIntentExtras returns before injection and this stays unset.
     */
    IrcDevPresenter irControlClient;
    //遥控类型
    protected int irType = 2;
    //匹配来源（1：已指定型号指令）
    int matchType;
    /**
     * 是否为自动配对模式(连续发送),快速配对模式
     */
    private boolean autoMatching = false;
    //当前匹配的套数（从1开始）
    public int currentIndex = 0;
    /**
     * *可以匹配的品牌指令算法总数
     */
    public int totalCount = 0;
    /**
     * Progress of the current round: 0 means nothing sent yet, 1 means the first test button is
     * being tried, and 2 means the second. Moving to another set resets it to 0.
     */
    protected int matchState = 0;
    /**
     * Candidate sets in display order; entry currentIndex - 1 is the set being tested.
     */
    protected List<IrBaseCmd> cmdList = new ArrayList<>();
    /**
     * Holds the cmdIndex of each loaded set in the same order as cmdList. For cmdList entries with
     * indexes 12, 40 and 7 it holds [12, 40, 7], so indexOf(40) + 1 = 2 is that set's
     * currentIndex.
     */
    protected List<Integer> cmdIndexList = new ArrayList<>();
    protected List<String> modeList = new ArrayList<>();
    protected ProgressDialog progressDialog;
    private VibrationClickListener clickListener;
    /**
     * Created in onCreate and routed to handleMessage. It only ever carries what == 0 auto-match
     * ticks.
     */
    private Handler handler;

    /**
     * Registered in the constructor, so bus events can arrive before any view exists. onDestroy
     * unregisters it and nulls it out.
     */
    MatchBusSubscriber busSubscriber = new MatchBusSubscriber();

    public BaseIrMatchFragment() {
        BusHelper.register2(busSubscriber);
    }


    /**
     * Bus listener kept as a separate object so the fragment registers only these two handlers.
     */
    public class MatchBusSubscriber {
        //选择匹配的型号通知
        @Subscribe(thread = EventThread.MAIN_THREAD)
        public void onEvent(IrBaseModelEvent event) {
            // Switches to the chosen model's set. If its cmdIndex is not among the loaded sets,
            // only modelName changes and currentIndex stays put.
            if (event.model != null) {
                IrBaseModle model = event.model;
                int cmdIndex = model.cmd.cmdIndex;
                modelName = model.modleName;
                int index = cmdIndexList.indexOf(cmdIndex);
                if (index >= 0) {
                    currentIndex = index + 1;
                    matchText.setText(buildProgressText());
                }
            }
        }

        /**
         * Any EmptyEvent6 on the "rxbus_irdev" tag closes the host activity.
         */
        @Subscribe(tags = {@Tag("rxbus_irdev")})
        public void onEvent(EmptyEvent6 event) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ir_base_match, container, false);
        bindViews(view);
        return view;
    }

    /**
     * *设置每次匹配的按钮个数
     */
    protected abstract int createItemParams();


    /**
     * Central click dispatcher for the arrows, match, yes and load-more views. Arrow moves are
     * ignored while either list animation runs, so the index never gets ahead of the shown item.
     */
    public void onButtonClick(int id, View view) {

        MatchViewHolder holder = getCurrentHolder();

        if (id == R.id.image_left) {//到前一套
            // Going back is blocked on set 1 and on set 0, which means nothing is loaded.
            if (currentIndex != 0 && currentIndex != 1) {
                if (topAnimationIdle && bottomAnimationIdle) {
                    currentIndex--;
                    matchText.setText(buildProgressText());
                    matchState = 0;
                    appendItem();
                }
            }
        } else if (id == R.id.image_right) {//到下一套
            // Going forward stops at totalCount. When totalCount is 0 and currentIndex is 0,
            // nothing happens.
            if (currentIndex != totalCount) {
                if (topAnimationIdle && bottomAnimationIdle) {
                    currentIndex++;
                    matchText.setText(buildProgressText());
                    matchState = 0;
                    removeTopItem();
                }
            }
        } else if (id == R.id.click_match) {

            if (matchState == 0) {//正在匹配第一个按钮
                matchState = 1;
            }

            // A lit first icon means the first button already responded, so this press tests the
            // second button instead.
            if (holder != null && holder.firstIcon.isSelected()) {
                //这轮已经点亮
                matchState = 2;
            }

            List<Integer> indexes = getCmdIndexes();
            int cmdIndex = 0;

            // With matchMode 1, getCmdIndexes is only read at position 0, because state 2 is
            // reached only after the first icon is selected.
            if (matchState == 1) {
                cmdIndex = indexes.get(0);
            } else if (matchState == 2) {
                cmdIndex = indexes.get(1);
            } else {
                return;
            }
            sendMatchCommand(cmdIndex);

        } else if (id == R.id.response_yes) {
            if (matchMode == 2) {
                if (matchState == 1) {
                    holder.firstIcon.setEnabled(true);
                    holder.firstIcon.setSelected(true);
                } else if (matchState == 2) {
                    holder.nextIcon.setSelected(true);
                }
            } else {
                if (matchState == 1) {
                    holder.firstIcon.setSelected(true);
                }
            }

            // Opens the control page only when this press confirms the last button the round
            // needs. In two-button mode both icons must be selected.
            if (matchState == matchMode) {
                boolean splash = false;

                if (matchMode == 2) {
                    splash = holder.nextIcon.isSelected() && holder.firstIcon.isSelected();
                } else {
                    splash = holder != null ? holder.firstIcon.isSelected() : false;
                }

                if (splash) {
                    matchState = 0;
                    openControlPage();
                }

            }


        } else if (id == R.id.click_load_more) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Only the first entry of matchByArray is offered. Choosing it opens
            // SelectModeActivity for the current brand and device type.
            String[] modes = Arrays.copyOfRange(getResources().getStringArray(R.array.matchByArray), 0, 1);
            builder.setItems(modes, new ModeChoiceListener(modes) {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SelectModeActivity.start(getActivity(), deviceInfo.deviceInfo.uuid(), irType, brandName, true);
                }
            }).create().show();
        }
    }

    /**
     * *发送匹配指令
     */
    private void sendCurrentCmd() {
        // Used by the long-press and tick paths. Unlike a manual press it never moves to state 2
        // on its own; any state other than 2 sends the first button's index.
        List<Integer> indexes = getCmdIndexes();
        int cmdIndex = 0;
        matchState = matchState == 0 ? 1 : matchState;
        cmdIndex = matchState == 1 ? indexes.get(0)
                : (matchState == 2 ? indexes.get(1) : indexes.get(0));

        if (clickListener != null) {
            clickListener.startVibration();
        }

        sendMatchCommand(cmdIndex);
    }

    /**
     * *发送当前套数的匹配指令
     */
    private void sendMatchCommand(int cmdIndex) {
        // Zero means no set is loaded, so nothing is sent.
        if (currentIndex == 0) return;

        int listIndex = currentIndex - 1;

        // Guards against an empty or cleared list and against an index outside the loaded sets.
        if (ListUtils.isEmpty(cmdList) || listIndex < 0 || listIndex >= cmdList.size()) {
            return;
        }

        try {
            IrBaseCmd irBaseCmd = cmdList.get(listIndex);
            // The subclass turns the set's stored data and the chosen button index into raw IR
            // bytes. A null result skips sending.
            byte[] bytes = buildCmdBytes(irBaseCmd.cmdIndex, irBaseCmd.cmdData, cmdIndex);
            if (bytes != null) {
                irControlClient.sendDeviceCommand(() -> {
                            // The payload is the fixed "fafbfcfe" prefix followed by the IR bytes
                            // in hex, sent as the "sendcontrol1" command. Both the success and the
                            // error callbacks only log.
                            return new DeviceControlRequest.Command("sendcontrol1", "fafbfcfe" + IrPacketCodec.toHexString(bytes));
                        }, (data) -> {
                            LogUtils.logErrorMessage("irc", data.msg);
                        }, (error) -> {
                            LogUtils.logErrorMessage("irc", "*****请求错误********");
                        }
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler must exist before any long press, because onMatchClick posts ticks to it.
        handler = new Handler(this::handleMessage);
        readIntentExtras();
    }

    boolean handleMessage(Message msg) {
        onMatchTick(msg);
        // Returning false lets the Handler run its own handleMessage after the callback.
        return false;
    }

    public void onMatchTick(Message msg) {
        // Each tick moves to the next set, resets the round and sends that set's first test code.
        // It re-posts itself only while autoMatching is still true and the last set is not
        // reached.
        if (msg.what == 0 && currentIndex != totalCount) {
            currentIndex++;
            matchText.setText(buildProgressText());
            matchState = 0;
            removeTopItem();
            sendCurrentCmd();

            if (autoMatching) {
                Message tickMessage = handler.obtainMessage(0);
                handler.sendMessageDelayed(tickMessage, 1200);
            }
        }
    }

    /**
     * Reads the launch extras and builds the presenter. matchType 0 needs only a brand; matchType
     * 1 also carries a model name and a parcelled command.
     */
    public void readIntentExtras() {
        Intent intent = getActivity().getIntent();
        irType = intent.getIntExtra("irtype", irType);
        matchType = intent.getIntExtra("matchtype", 0);
        feedId = intent.getLongExtra("feeid", feedId);
        deviceInfo = getDeviceManager().getDeviceUUIDInfo(feedId);

        if (deviceInfo == null) {
            return;
        }

        switch (matchType) {
            case 0:
                brandName = intent.getStringExtra("brandname");
                break;
            case 1:
                brandName = intent.getStringExtra("brandname");
                modelName = intent.getStringExtra("modlename");
                cmdModel = intent.getParcelableExtra("cmdata_pacel");
                break;
        }

        //dagger2 inject
        IrcDevicePresenterComponent.builder()
                .setPresenterModule(new IrcModule(BaseIrMatchFragment.this, deviceInfo.deviceInfo.feedId(), deviceInfo.deviceInfo.uuid()))
                .setAppComponent(getAppComponent())
                .build()
                .injectIrcView(this);


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs progressDialog already created by initItems, because the database path shows it at
        // once.
        loadMatchData();
    }

    private void loadMatchData() {

        if (matchType == 1) {
            // Single-set mode: the passed command becomes the only candidate. updateMatchText then
            // sets totalCount to 1 and currentIndex to 1.
            cmdList.clear();
            if (cmdModel != null) {
                cmdList.add(IrBaseCmd.toIrbaseCmd(cmdModel));
                cmdIndexList.add(cmdModel.cmdIndex);
            }
            updateMatchText();
            if (totalCount > 0) {
                onItemsShifted();
            }
        } else {
            progressDialog.show();

            BriteDatabase database = getAppComponent().getDatabase();
            cmdIndexList.clear();
            // Runs as a chain: look up the brand row by type and name, or null; fail with
            // BrandNotFoundException if it is missing; load the brand's option index; query the
            // listed commands. The work runs on the io scheduler, results come back on the main
            // thread, and the chain stops when the fragment is destroyed.
            database.createQuery(IrBaseBrand.tableName(), IrBaseBrand.QUERY_BRANDONE, "" + irType, brandName)
                    .mapToOneOrDefault(this::cursorToBrand, null)
                    .flatMap(this::loadOptionIndex)
                    .flatMap(optionIrIndex -> queryCmdsByIndex(database, (IrBaseOptionIrIndex) optionIrIndex))
                    .compose(bindUntilDestroy())
                    .delay(50, TimeUnit.MILLISECONDS)

                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(cmds -> onCmdListLoaded((List<IrBaseCmd>) cmds), this::onLoadError);
        }
    }

    @Override
    public void initItems() {
        super.initItems();

        //fragment ui init
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("加载中...");

        // matchMode is static, so this value is shared by every instance of the screen.
        matchMode = createItemParams();

        clickListener = new VibrationClickListener(getActivity()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                onButtonClick(v.getId(), v);
            }
        };

        // The vibration listener handles arrows, yes and match taps and forwards each to
        // onButtonClick.
        ViewUtils.setOnClickListeners(clickListener, leftImage, rightImage, yesButton, matchButton);

        RxView.clicks(loadMoreText).subscribe(this::onLoadMoreRx);
        updateMatchText();
        // The predicate always returns true, so every long press is consumed and starts
        // auto-matching.
        RxView.longClicks(matchButton, () -> {
            return true;
        }).subscribe(this::onMatchButtonRx);

        // Returns false so taps and long presses still reach their listeners. It only watches for
        // the finger lifting.
        matchButton.setOnTouchListener(this::onMatchTouch);

        TextPaint paint = loadMoreText.getPaint();
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        paint.setAntiAlias(true);
        loadMoreText.setText(getString(R.string.ir_load_more));
    }

    void onMatchButtonRx(Void aVoid) {
        onMatchClick(matchButton.getId(), matchButton);
    }


    private void onMatchClick(int id, View view) {
        if (id == R.id.click_match) { //长按开始自动配对
            // Stays true until the finger lifts. The tick chain keeps re-posting while it is set.
            autoMatching = true;
            if (currentIndex != totalCount) {
                if (matchState == 0) {
                    matchState = 1;
                    MatchViewHolder holder = getCurrentHolder();
                    if (holder != null) {
                        holder.firstIcon.setEnabled(true);
                    }
                }

                sendCurrentCmd();

                // First tick after 1200 ms; each later tick schedules the next one itself.
                Message tickMessage = handler.obtainMessage(0);
                handler.sendMessageDelayed(tickMessage, 1200);
            }
        }
    }


    boolean onMatchTouch(View view, MotionEvent event) {
        int motionEvent = MotionEventCompat.getActionMasked(event);
        if (motionEvent == MotionEvent.ACTION_CANCEL
                || motionEvent == MotionEvent.ACTION_UP) {
            // Lifting or cancelling the press ends auto-matching and drops any pending tick.
            autoMatching = false;
            handler.removeMessages(0);
        }
        return false;
    }

    @Override
    public void onItemsShifted() {
        // Called once a new set is shown: starts the round on the first button and enables its
        // icon.
        if (matchState == 0) {
            matchState = 1;
            MatchViewHolder holder = getCurrentHolder();
            if (holder != null) {
                holder.firstIcon.setEnabled(true);
            }
        }
    }

    private void openControlPage() {
        MeldaDorEntity deviceEntity = new MeldaDorEntity();
        if (!ListUtils.isEmpty(modeList)) {
            // devMode is then overwritten below, so it ends as modelName when that is non-empty,
            // otherwise as the brand name.
            deviceEntity.devMode = modeList.get(currentIndex - 1);
        }
        deviceEntity.devBrand = brandName;
        deviceEntity.devType = irType;
        if (!TextUtils.isEmpty(modelName)) {
            deviceEntity.devMode = modelName;
        } else {
            deviceEntity.devMode = deviceEntity.devBrand;
        }
        deviceEntity.cmd = cmdList.get(currentIndex - 1);

        // The control activity reads the device from this static field, so it must be set before
        // the start call.
        IrcDevControlActivity.currentDevice = deviceEntity;
        IrcDevControlActivity.startWithOptions(getActivity(), deviceInfo.deviceInfo.uuid(), feedId, irType, currentIndex - 1, true, false, null);
    }

    /**
     * Base for the load-more dialog listener; its own onClick does nothing and is overridden at
     * the call site.
     */
    class ModeChoiceListener implements DialogInterface.OnClickListener {
        String[] modeNames;

        public ModeChoiceListener(String[] modeNames) {
            this.modeNames = modeNames;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    private void updateMatchText() {
        // A non-empty list resets progress to the first set. With three sets the text reads
        // "正在匹配第1/3套". An empty list keeps the current counters.
        if (!ListUtils.isEmpty(cmdList)) {
            totalCount = cmdList.size();
            currentIndex = 1;
            matchText.setText(buildProgressText());
        } else {
            matchText.setText(buildProgressText());
        }
    }

    private String buildProgressText() {
        return "正在匹配第" + currentIndex + "/" + totalCount + "套";
    }

    protected abstract List<Integer> getCmdIndexes();

    /**
     * Replaces any earlier result with the query result and resets progress to set 1. An empty
     * result still updates the text, then shows the not-found toast.
     */
    void onCmdListLoaded(List<IrBaseCmd> cmds) {
        cmdList.clear();
        cmdList.addAll(cmds);
        dismissDialogOnUiThread();
        updateMatchText();

        if (totalCount > 0) {
            onItemsShifted();
        }

        if (ListUtils.isEmpty(cmds)) {
            showShortToast(getString(R.string.not_find_irdata));
        }
    }

    private void dismissDialogOnUiThread() {
        // Posting to the UI thread makes it safe to call from any callback; a detached fragment
        // skips the dismiss.
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::dismissProgress);
        }
    }

    /**
     * Any loading error shows the toast and closes the dialog.
     */
    void onLoadError(Throwable throwable) {
        // A missing brand is an expected outcome and is not logged as a stack trace.
        if (!(throwable instanceof BrandNotFoundException)) {
            throwable.printStackTrace();
        }
        showShortToast(getString(R.string.not_find_irdata));
        dismissDialogOnUiThread();
    }

    void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Besides mapping the row, records its cmdIndex in cmdIndexList in row order. This keeps it in
     * step with the list that onCmdListLoaded copies into cmdList.
     */
    IrBaseCmd cursorToCmd(android.database.Cursor cursor) {
        IrBaseCmd cmd = new IrBaseCmd(Database.getInt(cursor, "cmdindex"), Database.getString(cursor, "cmddata"), irType);
        cmdIndexList.add(cmd.cmdIndex);
        return cmd;
    }

    IrBaseBrand cursorToBrand(android.database.Cursor cursor) {
        String name = Database.getString(cursor, "brandname");
        String pychar = Database.getString(cursor, "firstpychar");
        int id = Database.getInt(cursor, "id");
        IrBaseBrand brand = new IrBaseBrand(name, irType, pychar);
        brand.id = id;
        return brand;
    }

    Observable<?> loadOptionIndex(IrBaseBrand brand) {
        // A null brand becomes an error so the chain ends in onLoadError rather than continuing.
        return brand != null ? brand.getOptIrIndexLazy() : Observable.error(new BrandNotFoundException(brandName));
    }

    Observable<?> queryCmdsByIndex(BriteDatabase db, IrBaseOptionIrIndex optionIrIndex) {
        // Expands the option index's stored command list into the IN clause. Device type is bound
        // as the one parameter, in string form.
        String cmdListQuery = IrBaseCmd.makeQueryInString(optionIrIndex.cmdListString);
        return db.createQuery(Database.getTableName(IrBaseCmd.class),
                "select cmdindex,cmddata from irbasecmd where devtype = ? and cmdindex in (" + cmdListQuery + ")", "" + irType)
                .mapToList(this::cursorToCmd);
    }


    @Override
    public void onDestroy() {
        if (busSubscriber != null) {
            // Unregistered before teardown so no bus event reaches a fragment whose lists are
            // about to be nulled.
            BusHelper.unregister2(busSubscriber);
            busSubscriber = null;
        }
        super.onDestroy();
        cmdList.clear();
        modeList.clear();
        cmdList = null;
        modeList = null;
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (clickListener != null) {
            clickListener.stopVibration();
            clickListener = null;
        }
        if (handler != null) {
            // Removes every pending tick so no auto-match step runs after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void bindViews(View view) {
        // Looks up each view by id in the inflated layout; this must run before initItems attaches
        // listeners to these views.
        leftImage = ((ImageView) ButterKnife.findById(view, R.id.image_left));
        rightImage = ((ImageView) ButterKnife.findById(view, R.id.image_right));
        yesButton = ((HasDrawableTextView) ButterKnife.findById(view, R.id.response_yes));
        matchButton = ((HasDrawableTextView) ButterKnife.findById(view, R.id.click_match));
        matchText = ((TextView) ButterKnife.findById(view, R.id.curr_match_text));
        loadMoreText = ((TextView) ButterKnife.findById(view, R.id.click_load_more));
    }


    /**
     * *按指令索引生成要发送的红外数据
     */
    protected abstract byte[] buildCmdBytes(int cmdIndex, String cmdData, int matchBlue);

    /**
     * Load-more taps come through RxView rather than the vibration listener, and reuse the same
     * dispatcher.
     */
    void onLoadMoreRx(Void aVoid) {
        onButtonClick(loadMoreText.getId(), loadMoreText);
    }

    /**
     * Progress label showing "current/total" sets; it is assigned in bindViews together with the
     * other views.
     */
    protected TextView matchText;
}
