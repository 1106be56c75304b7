/*
 * Drives an IR code-set matching screen: candidate code sets for one IR type and brand are loaded
 * from the local database, or taken as a single set from the intent, and the user steps through
 * them while the current set's key code goes to the device through the injected presenter.
 * Subclasses turn a set's index and data into bytes in searchCode, using a flag picked from
 * getSearchIndexes by matchMode, and supply icons and labels. onCreate reads the intent and
 * injects the presenter, onCreateView binds the views configUi needs, and onActivityCreated starts
 * loading. Confirming in mode 1 opens the control screen.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MotionEventCompat;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.event.IrBaseModleEvent;
import com.brirebex.smarthome.base.ui.widget.HasDrawableTextView;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevComponent;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevControlActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevListContract;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevModule;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.db.Db;
import com.brirebex.smarthome.wifiapp.device.ircdevice.db.IrDbFactory;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseBrand;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseCmd;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseModle;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseOptionIrIndex;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrCmdModel;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;
import com.squareup.sqlbrite.BriteDatabase;

import com.brirebex.smarthome.wifiapp.device.ircdevice.exception.BrandNotFoundException;
import app.ir.IrFrameCodec;
import app.ir.NetworkAwareClickListener;
import app.meldador.InputDialogHelper;
import app.json.CollectionUtils;
import app.json.Logger;
import app.json.StringUtil;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rsd.main.lib.R;
import rsd.ui.base.ViewUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class IrDevMatchBaseFragment extends LikeMiMatchAnimFragment implements IrcDevListContract.BaseView {
    /**
     * Written from getGroupCount each time configUi runs; being static, it holds the value of the
     * last fragment configured.
     */
    public static int lastGroupCount = 2;
    /**
     * Default IR type, replaced by the irtype extra in prepareData; it filters both the brand
     * query and the command query.
     */
    protected int irType = 2;
    protected long feeId;
    /**
     * 0 loads every code set of the brand from the database; 1 uses the single set parcelled in
     * the intent.
     */
    int matchType;
    String brandName;
    String modelName;
    IrCmdModel cmdModel;
    IrcDevPresenter presenter;
    /**
     * Null when no device matches feeId, in which case prepareData stops before the presenter is
     * injected.
     */
    private DeviceUUIDInfo deviceUuidInfo;

    // ui
    protected ImageView prevPageButton;
    protected ImageView nextPageButton;
    protected TextView statusText;
    protected HasDrawableTextView matchButton;
    protected TextView linkText;
    protected ProgressDialog loadingDialog;
    private TextView titleText;
    private TextView subtitleText;
    private TextView pressHintText;
    private TextView hintText;
    private View matchButtonsView;
    private View nextButtonView;
    private View confirmButtonView;

    InputDialogHelper codeInputDialog;
    private AlertDialog noMatchDialog;
    /**
     * Runs the long-press loop: message 0 goes to handleTimerMessage and is re-posted every 1200
     * ms while longPressing holds.
     */
    private Handler handler;
    private NetworkAwareClickListener longPressHelper;
    /**
     * True from a long press until the finger lifts or a plain tap arrives; it gates re-posting
     * the timer message.
     */
    private boolean longPressing = false;
    /**
     * Flips on each tick so ticks alternate between resending the current set and advancing to the
     * next.
     */
    private boolean toggleState = false;

    // status
    public int currentIndex = 0;
    /**
     * Number of loaded sets; currentIndex is 1-based and runs from 1 to this value, and stays 0
     * with nothing loaded, when nothing is sent.
     */
    public int totalCount = 0;
    /**
     * 0 sends the primary key with the idle icon and hint; 1 sends the secondary key with the
     * active ones.
     */
    protected int matchMode = 0;

    /**
     * Parallel lists: entry i of cmdList and of cmdIndexes both belong to set i+1, which
     * launchControl and the model event rely on.
     */
    protected List<IrBaseCmd> cmdList = new ArrayList<>();
    protected List<Integer> cmdIndexes = new ArrayList<>();
    protected List<String> modeNames = new ArrayList<>();

    EventHandler eventHandler;

    public IrDevMatchBaseFragment() {
        super();
        eventHandler = new EventHandler();
        RxBusUtils.register2(eventHandler);
    }

    protected abstract byte[] searchCode(int cmdIndex, String cmdInfo, int flag);

    public abstract int getActiveIconRes();

    public abstract int getIdleIconRes();

    public abstract String getDeviceName();

    protected abstract List<Integer> getSearchIndexes();

    protected abstract int getGroupCount();

    // 待机时提示文字
    public String getIdleHint() {
        return "设备有响应吗？";
    }

    // 遥控中提示文字
    public String getActiveHint() {
        return "设备有响应吗？";
    }

    /**
     * Lets BrandClickListener, in the same package, read the private device info.
     */
    static DeviceUUIDInfo getDeviceUuidInfo(IrDevMatchBaseFragment fragment) {
        return fragment.deviceUuidInfo;
    }

    /**
     * Each long-press tick alternates two steps: with toggleState newly true it resends the
     * current set in the same mode, otherwise it advances one set in mode 0 and sends. From set 1
     * the sends run 1 (the press), 1, 2, 2, 3 and so on. On reaching the last set it shows the
     * no-match dialog, hides the answer row and returns without re-posting, which ends the loop.
     */
    public void handleTimerMessage(Message msg) {
        if (msg.what == 0) {
            boolean toggled = !toggleState;
            toggleState = toggled;
            if (toggled) {
                // Keeps mode 1 and maps any other mode to 0.
                int newMatchMode = 0;
                if (matchMode == 1) {
                    newMatchMode = 1;
                }
                setMatchMode(newMatchMode);
            } else {
                int index = currentIndex;
                if (index == totalCount) {
                    showNoMatchDialog();
                    int newMatchMode = 0;
                    if (matchMode == 1) {
                        newMatchMode = 1;
                    }
                    updateMatchMode(newMatchMode, false);
                    return;
                }
                setCurrentIndex(index + 1);
                setMatchMode(0);
            }
            sendCurrentIndexes();
            // Re-posts only while the button is held; onMatchTouch clears the flag and drops
            // queued ticks on release.
            if (longPressing) {
                Message nextMessage = handler.obtainMessage(0);
                handler.sendMessageDelayed(nextMessage, 1200L);
            }
        }
    }

    /**
     * Does no range check, so callers keep the value within 1..totalCount. The previous arrow
     * hides on set 1 and the next arrow on the last set, so with a single set both are hidden.
     */
    public void setCurrentIndex(int i) {
        currentIndex = i;
        Log.e("hw", "curr = " + i);

        int prevVisi = View.VISIBLE;
        // 如果第一个了，左切换即隐藏
        if (currentIndex == 1) {
            prevVisi = View.INVISIBLE;
        }
        prevPageButton.setVisibility(prevVisi);

        int nextVisi = View.VISIBLE;
        // 如果最后一个了，右切换即隐藏
        if (currentIndex == totalCount) {
            nextVisi = View.INVISIBLE;
        }
        nextPageButton.setVisibility(nextVisi);

        if (statusText != null) {
            statusText.setText(getMatchProgressText());
        }
    }

    @Override
    public void configUi() {
        super.configUi();
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage("加载中...");


        lastGroupCount = this.getGroupCount();

        // Its runIfAllowed is called before every send, and onDestroy disposes it.
        longPressHelper = new NetworkAwareClickListener(getActivity(), false) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                IrDevMatchBaseFragment.this.onViewClicked(view);
            }
        };
        com.brirebex.smarthome.base.notify.ViewUtils.setOnClickListeners(this::onViewClicked, prevPageButton, nextPageButton, matchButton, matchButtonsView, nextButtonView, confirmButtonView);
        RxView.clicks(linkText)
                .subscribe(this::onHintClicked);
        refreshCount();

        RxView.longClicks(matchButton, ()->true).subscribe(this::onLongPressEvent);
        matchButton.setOnTouchListener(this::onMatchTouch);
        TextPaint paint = linkText.getPaint();
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        paint.setAntiAlias(true);
        linkText.setText(getString(R.string.ircdev_no_match));

        // Tapping the progress text lets the user jump to a set by its number.
        statusText.setOnClickListener(this::showCodeInputDialog);
    }

    /**
     * Lifting or cancelling the touch ends a long-press run: the flag is cleared and queued ticks
     * are removed, so no further sends happen.
     */
    private boolean onMatchTouch(View view, MotionEvent event) {
            int actionId = MotionEventCompat.getActionMasked(event);
            if (actionId == MotionEvent.ACTION_CANCEL || actionId == MotionEvent.ACTION_UP) {
                longPressing = false;
                handler.removeMessages(0);
            }

            // 这里返回false，配合长按监听使用
            return false;
    }

    /**
     * Non-numeric input parses to -1, and only a number from 1 to totalCount other than the
     * current one moves the position: with 12 sets, "5" goes to set 5, while "0" or "13" is
     * ignored. The dialog hides either way.
     */
    private void onCodeInput(CharSequence result) {
        int newIndex = StringUtil.parseIntOrDefault(result.toString(), -1);
        if (currentIndex != newIndex && newIndex >= 1 && newIndex <= totalCount) {
            setCurrentIndex(newIndex);
        }
        codeInputDialog.setVisible(false);
    }

    /**
     * The helper is built once; its callback and dismiss action are set only at that first build
     * and reused on later taps.
     */
    private void showCodeInputDialog(View view) {
        if (codeInputDialog == null) {
            codeInputDialog = new InputDialogHelper((BaseActivity) getActivity());
            codeInputDialog.showInput(AppContext.getString2(R.string.enter),"输入码库序号", this::onCodeInput);
            codeInputDialog.setDismissAction(IrDevMatchBaseFragment::dismissDialog);
        }
        codeInputDialog.setVisible(true);
    }

    private static void dismissDialog(Dialog dialog) {
        if (dialog != null) dialog.dismiss();
    }

    /**
     * Called around sends, so the answer row appears for the user to judge the device's response.
     */
    protected void setMatchMode(int matchMode) {
        this.updateMatchMode(matchMode, true);
    }

    /**
     * isclick true shows the answer row and false hides it; a mode other than 0 or 1 is stored but
     * changes no view.
     */
    protected void updateMatchMode(int matchMode, boolean isclick) {
        this.matchMode = matchMode;
        Log.e("hw", "currMatchButton = " + matchMode);
        if (matchMode == 0) {
            titleText.setText(getPrimaryKeyLabel());
            matchButton.setCurDrawable(getIdleIconRes());
            subtitleText.setText(getIdleHint());
            matchButtonsView.setVisibility(isclick ? View.VISIBLE : View.GONE);
        } else if (matchMode == 1) {
            titleText.setText(getSecondaryKeyLabel());
            matchButton.setCurDrawable(getActiveIconRes());
            subtitleText.setText(getActiveHint());
            matchButtonsView.setVisibility(isclick ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreate, so prepareData has already set matchType, brandName and irType.
        loadCmds();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning false lets Handler fall through to its own handleMessage, which does nothing
        // here.
        handler = new Handler(msg -> {
            handleTimerMessage(msg);
            return false;
        });
        prepareData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.abstract_air_stb, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        if (eventHandler != null) {
            RxBusUtils.unregister2(eventHandler);
            eventHandler = null;
        }
        super.onDestroy();
        cmdList.clear();
        modeNames.clear();
        cmdList = null;
        modeNames = null;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (longPressHelper != null) {
            longPressHelper.dispose();
            longPressHelper = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (codeInputDialog != null) {
            codeInputDialog.setVisible(false);
        }
        dismissNoMatchDialog();
    }

    /**
     * Every screen starts in mode 0 with the answer row hidden, using the subclass's icon and
     * labels.
     */
    public void initView(View view) {
        prevPageButton = ViewUtils.findChildView(view, R.id.prev_page_button);
        nextPageButton = ViewUtils.findChildView(view, R.id.next_page_button);
        matchButton = ViewUtils.findChildView(view, R.id.start_button);
        statusText = ViewUtils.findChildView(view, R.id.status_text);
        linkText = ViewUtils.findChildView(view, R.id.link_text);
        titleText = ViewUtils.findChildView(view, R.id.title_text);
        pressHintText = ViewUtils.findChildView(view, R.id.press_hint_text);
        hintText = ViewUtils.findChildView(view, R.id.hint_text);
        matchButtonsView = ViewUtils.findChildView(view, R.id.match_buttons_view);
        nextButtonView = ViewUtils.findChildView(view, R.id.next_button);
        confirmButtonView = ViewUtils.findChildView(view, R.id.confirm_button);
        subtitleText = ViewUtils.findChildView(view, R.id.subtitle_text);

        matchButton.setCurDrawable(getIdleIconRes());
        titleText.setText(getPrimaryKeyLabel());
        pressHintText.setText("按住按钮");
        hintText.setText(getDeviceName() + "响应时请立即松手");
        subtitleText.setText(getIdleHint());
        matchButtonsView.setVisibility(View.GONE);
    }

    /**
     * Paging stays within 1..totalCount: previous is ignored on set 0 or 1 and next on the last
     * set, and both reset to mode 0 without sending. A plain tap on the match button clears the
     * long-press flag and sends the current set once in its mode.
     */
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.prev_page_button) {
            if (this.currentIndex == 0 || this.currentIndex == 1) {
                return;
            }
            this.setCurrentIndex(this.currentIndex - 1);
            updateMatchMode(0, false);

        } else if (viewId == R.id.next_page_button) {
            if (this.currentIndex == this.totalCount) {
                return;
            }

            this.setCurrentIndex(this.currentIndex + 1);
            updateMatchMode(0, false);
        } else if (viewId == R.id.start_button) {
            longPressing = false;

            int newMatchMode = 0;
            if (matchMode == 1) {
                newMatchMode = 1;
            }
            setMatchMode(newMatchMode);
            sendCurrentIndexes();
        } else if (viewId == R.id.confirm_button) {
            if (matchMode == 1) {  // 模式二时点击确定才能跳转控制界面
                launchControl();
            }
            // So the first confirm in mode 0 only switches to the secondary key without sending,
            // and a confirm in mode 1 opens control.
            updateMatchMode(1, false);
        } else if (viewId == R.id.link_text) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            String[] items = getResources().getStringArray(R.array.ircdev_unmatch);
            // Only the first entry of the array is offered; BrandClickListener reacts to any tap
            // the same way.
            items = Arrays.copyOfRange(items, 0, 1);
            builder.setItems(items, new BrandClickListener(this, items)).create().show();
        } else if (viewId == R.id.next_button) {
            // On the last set, next keeps the mode and hides the answer row instead of wrapping
            // around.
            if (this.currentIndex == this.totalCount) {
                int newMatchMode = 0;
                if (matchMode == 1) {
                    newMatchMode = 1;
                }
                updateMatchMode(newMatchMode, false);
                return;
            }
            this.setCurrentIndex(this.currentIndex + 1);
            updateMatchMode(0, false);
        }
    }

    /**
     * Needs currentIndex of at least 1 and loaded sets, since it reads slot currentIndex-1 of
     * cmdIndexes and cmdList. The entity reaches the control activity through its static field,
     * and devMode ends as modelName when that is non-empty, otherwise the brand name.
     */
    private void launchControl() {
        MeldaDorEntity entity = new MeldaDorEntity();


        if (!CollectionUtils.isEmpty(modeNames)) {
            String modeName = modeNames.get(this.currentIndex - 1);
            entity.devMode = modeName;
        }
        entity.devBrand = this.brandName;
        entity.devType = this.irType;
        if(!TextUtils.isEmpty(modelName)){
            entity.devMode = modelName;
        }else {
            entity.devMode = entity.devBrand;
        }

        int cmdIndex = this.cmdIndexes.get(this.currentIndex - 1);
        // 控制指定码库
        entity.cmd = cmdList.get(this.currentIndex-1);

        IrcDevControlActivity.currentDevice = entity;
        IrcDevControlActivity.startWithOptions(
                this.getActivity(),
                this.deviceUuidInfo.deviceInfo.uuid(),
                this.feeId,
                this.irType,
                cmdIndex, true, false, null);
    }

    /**
     * Starts a long-press run: it sends the current set at once, resets toggleState so the first
     * tick resends, and schedules that tick 1200 ms later.
     */
    private void onMatchButtonLongClick(int viewId, View view) {
        if (viewId == R.id.start_button) {
            Log.e("hw", "onViewLongClicked");
            longPressing = true;
            int newMatchmode = 0;
            if (matchMode == 1) {
                newMatchmode = 1;
            }
            this.setMatchMode(newMatchmode);
            this.sendCurrentIndexes();
            toggleState = false;
            Message message = this.handler.obtainMessage(0);
            this.handler.sendMessageDelayed(message, 1200L);
        }
    }

    /**
     * The searchCode flag is element 1 of getSearchIndexes in mode 1 and element 0 otherwise, so
     * subclasses must return at least two entries.
     */
    private void sendCurrentIndexes() {
        int cmdIndex = 0;
        List<Integer> indexes = this.getSearchIndexes();
        if (this.matchMode == 1) {
            cmdIndex = indexes.get(1);
        } else {
            cmdIndex = indexes.get(0);
        }
        if (longPressHelper!=null) {
            longPressHelper.runIfAllowed();
        }
        this.sendCurrentCmd(cmdIndex);
    }

    /**
     * With sets loaded, totalCount takes the list size and the position goes to 1; when the list
     * is empty both keep their values and only the text is redrawn.
     */
    private void refreshCount() {
        if (!CollectionUtils.isEmpty(cmdList)) {
            this.totalCount = cmdList.size();
            this.setCurrentIndex(1);
            this.statusText.setText(getMatchProgressText());
        } else {

            this.statusText.setText(getMatchProgressText());
        }

    }

    @NonNull
    private String getMatchProgressText() {
        return "正在匹配第" + this.currentIndex + "/" + this.totalCount + "套";
    }

    /**
     * A new dialog is built on each call; the field keeps the latest one so onDestroy can dismiss
     * it.
     */
    private void showNoMatchDialog() {
        noMatchDialog = (new AlertDialog.Builder(this.getActivity())).setMessage("暂时无法匹配您的设备").setNegativeButton(R.string.ok, (dialog, which) -> dialog.dismiss()).create();
        noMatchDialog.show();
    }


    private void dismissNoMatchDialog() {
        if (noMatchDialog != null && noMatchDialog.isShowing()) {
            noMatchDialog.dismiss();
            noMatchDialog = null;
        }
    }

    /**
     * Reads irtype, matchtype and feeid from the host activity's intent, falling back to the
     * current field values; an unknown matchtype leaves brandName unset. The presenter exists only
     * after the injection at the end, which is skipped when no device info matches feeId.
     */
    public void prepareData() {
        Intent intent = getActivity().getIntent();
        irType = intent.getIntExtra("irtype", irType);
        matchType = intent.getIntExtra("matchtype", 0);
        feeId = intent.getLongExtra("feeid", feeId);
        deviceUuidInfo = baseAppDevicesInterface().getDeviceUUIDInfo(feeId);
        if(deviceUuidInfo==null) return;
        switch (matchType) {
            case 0:
                brandName = intent.getStringExtra("brandname");
                break;
            case 1: // 专区点击入口
                brandName = intent.getStringExtra("brandname");
                modelName = intent.getStringExtra("modlename");
                cmdModel = intent.getParcelableExtra("cmdata_pacel");
                break;
            default:
                break;

        }
        IrcDevComponent.builder()
                .module(new IrcDevModule(this, deviceUuidInfo.deviceInfo.feedId(), deviceUuidInfo.deviceInfo.uuid()))
                .appComponent(AppApplication.getInstance().getApiComponent())
                .build().injectIrDevMatch(this);
    }

    /**
     * Maps the 1-based position to a list slot, so set 3 reads cmdList[2]; position 0 or a slot
     * outside the list sends nothing. A null from searchCode also skips the send; otherwise the
     * presenter gets a supplier that builds the request, plus handlers that only log.
     */
    private void sendCurrentCmd(int flag) {
        int position = this.currentIndex;
        if (position == 0) {
            return;
        }
        --position;
        if (!CollectionUtils.isEmpty(this.cmdList) && position >= 0 && position < this.cmdList.size()) {
            try {
                IrBaseCmd cmd = this.cmdList.get(position);
                byte[] codeInfo = this.searchCode(cmd.cmdIndex, cmd.cmdData, flag);
                if (codeInfo == null) {
                    return;
                }

                presenter.sendDeviceCommand(()->buildSendCommand(codeInfo), IrDevMatchBaseFragment::onSendResponse, IrDevMatchBaseFragment::onSendError);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private static void onSendResponse(DeviceControlResponse deviceControlResponse) {
        Logger.logError("irc", deviceControlResponse.msg);
    }

    private static void onSendError(Throwable err) {
        Logger.logError("irc", "*****请求错误********");
    }

    /**
     * Prefixes the code's hex text with a fixed hex header and wraps it as the command named
     * sendcontrol1.
     */
    private static DeviceControlRequest.Command buildSendCommand(byte[] codeInfo) {
        String hexCmdInfo = "fafbfcfe" + IrFrameCodec.bytesToHex(codeInfo);
        return new DeviceControlRequest.Command("sendcontrol1", hexCmdInfo);
    }

    /**
     * The database path finds the brand row by IR type and name, then its option index, then every
     * command whose cmdindex is in that index's list. The query runs on the io scheduler and is
     * delivered on the main thread after 50 ms, bound to the fragment's destroy event. A missing
     * brand maps to null and then to BrandNotFoundException.
     */
    private void loadCmds() {
        // 若是专区进入，匹配码固定只有一个，所以取缓存；
        if (matchType == 1) {
            cmdList.clear();
            if (cmdModel != null) {
                cmdList.add(IrBaseCmd.toIrbaseCmd(cmdModel));
                cmdIndexes.add(cmdModel.cmdIndex);
            }
            refreshCount();
        } else {
            loadingDialog.show();
            BriteDatabase db = IrDbFactory.getIrDbModule().getIrDb();
            // Cleared here because readCmd appends while rows are read, so the list ends in the
            // same order as cmdList.
            cmdIndexes.clear();

            db.createQuery(IrBaseBrand.tableName(), IrBaseBrand.QUERY_BRANDONE, "" + this.irType, brandName)
                    .mapToOneOrDefault(this::readBrand, null)
                    .flatMap(this::loadBrandIndex)
                    .flatMap(index -> queryCmds(db, index))
                    .compose(this.bindUntilDestoryEvent())
                    .delay(50, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onCmdsLoaded, this::onLoadError);
        }
    }

    /**
     * Runs on the main thread; an empty result still refreshes the counts and adds the no-result
     * toast.
     */
    private void onCmdsLoaded(List<IrBaseCmd> cmds) {
        cmdList.clear();
        cmdList.addAll(cmds);
        this.hideLoadingOnUi();

        refreshCount();

        if (CollectionUtils.isEmpty(cmds)) {
            showShortToast(getString(R.string.ircdev_match_result_0));
        }
    }

    private void onLoadError(Throwable err) {
        // BrandNotFoundException is raised when no brand row matched; other errors are logged.
        // Every error shows the no-result toast and hides the loading dialog.
        if (!(err instanceof BrandNotFoundException)) {
            Logger.logError("irc", String.valueOf(err));
        }
        showShortToast(getString(R.string.ircdev_match_result_0));
        hideLoadingOnUi();
    }

    private IrBaseBrand readBrand(Cursor c) {
        String brandName = Db.getString(c, "brandname");
        String c2py = Db.getString(c, "firstpychar");
        int id = Db.getInt(c, "id");
        IrBaseBrand brand = new IrBaseBrand(brandName, this.irType, c2py);
        brand.id = id;
        return brand;
    }

    private Observable<IrBaseOptionIrIndex> loadBrandIndex(IrBaseBrand brand) {
        if (brand != null) {
            return brand.getOptIrIndexLazy();
        } else {
            return Observable.error(new BrandNotFoundException(brandName));
        }
    }

    /**
     * The IN list is built from the option index's cmdListString and joined into the SQL text,
     * while devtype is passed as a bound argument.
     */
    private Observable<List<IrBaseCmd>> queryCmds(BriteDatabase db, IrBaseOptionIrIndex index) {
        String cmdsCondition = IrBaseCmd.makeQueryInString(index.cmdListString);
        return db.createQuery(Db.getTableName(IrBaseCmd.class), "select cmdindex,cmddata from irbasecmd where devtype = ? and cmdindex in (" + cmdsCondition + ")", "" + this.irType).mapToList(cursor -> this.readCmd(cursor));
    }

    private IrBaseCmd readCmd(Cursor c) {
        IrBaseCmd cmd = new IrBaseCmd(Db.getInt(c, "cmdindex"), Db.getString(c, "cmddata"), IrDevMatchBaseFragment.this.irType);
        this.cmdIndexes.add(cmd.cmdIndex);
        return cmd;
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Does nothing once the fragment is detached; otherwise the dismissal is posted to the UI
     * thread.
     */
    private void hideLoadingOnUi() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> hideLoading());
    }

    /**
     * An inner class, so each instance needs an enclosing fragment; the base click does nothing
     * and subclasses such as BrandClickListener override it.
     */
    protected class ItemsClickListener implements DialogInterface.OnClickListener {
        String[] items;

        public ItemsClickListener(String[] items) {
            this.items = items;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    public class EventHandler {
        @Subscribe(thread = EventThread.MAIN_THREAD)
        public void onEvent(IrBaseModleEvent event) {
            IrBaseModle mdoel = event.baseModle;
            if (mdoel != null) {
                int cmdIndex = mdoel.cmd.cmdIndex;
                IrDevMatchBaseFragment.this.modelName = mdoel.modleName;
                int index = IrDevMatchBaseFragment.this.cmdIndexes.indexOf(cmdIndex);
                if (index >= 0) {
                    IrDevMatchBaseFragment.this.setCurrentIndex(index + 1);
                }
            }
        }

        @Subscribe(tags = {
                @Tag("rxbus_irdev")
        })
        public void onEvent(ActivityFinishEvent event) {
            if(getActivity()!=null) {
                getActivity().finish();
            }
        }
    }

    /**
     * RxView emits Void click events; this and onLongPressEvent forward them to the same handlers
     * used for plain clicks.
     */
    private void onHintClicked(Void v) {
        onViewClicked(linkText);
    }

    private void onLongPressEvent(Void v) {
        onMatchButtonLongClick(matchButton.getId(), this.matchButton);
    }
}
