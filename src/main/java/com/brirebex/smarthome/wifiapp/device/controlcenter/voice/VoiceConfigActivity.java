/*
 * Loads a device's speech-service configuration, shows it as a list of device and scene items, and
 * pushes the user's choices back to the server in up to three ordered steps. onCreate checks the
 * uuid extra, then getConfigInfo chains two queries and hands both replies to ListBuilder, which
 * fills the item lists kept on the activity. The sync menu action turns those lists into
 * comma-separated id strings, stores them in the m...Ids fields and opens a progress dialog.
 * syncConfig runs ConfigObservable on an io thread; it emits one ConfigResponse per step, and each
 * one updates the dialog's step icons and buttons on the main thread. A failed step can be retried
 * from that step with the stored ids.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import devicelist.AliasItem;
import devicelist.DidAliasItem;
import devicelist.DeviceItem;
import devicelist.ListBuilder;
import devicelist.ListItem;
import devicelist.SceneItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.api.http.service.FromNonCachedApiService;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.SetSpeechConfigRequest;
import com.brirebex.smarthome.base.entity.http.SpeechConfigQueryResponse;
import com.brirebex.smarthome.base.entity.http.SpeechServiceQueryResponse;
import com.brirebex.smarthome.base.ui.adapter.MvpMultiItemAdapter;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import com.brirebex.smarthome.base.ui.adapter.ItemList;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeResolver;

import statusbar.StatusBarHelper;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rsd.main.lib.R;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 语音配置activity
 */

public class VoiceConfigActivity extends BaseActivity {


    /**
     * 设备UUID
     */
    String mUUID;
    /**
     * 设备UUID信息
     */
    DeviceUUIDInfo mDeviceUUIDInfo;

    /**
     * Bound by ButterKnife in onCreate and null before that.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Kept so getConfigInfo can cancel an earlier load before starting a new one.
     * mSpeechServiceSub is the second query, started from inside the first one's success handler.
     */
    private Subscription mSpeechConfigSub;
    private Subscription mSpeechServiceSub;

    /**
     * Backs the adapter's item list and is created in initView. onMenuSync does nothing while it
     * is null or holds no items.
     */
    private ItemList<ListItem> mAdapterPresenter;
    private MvpMultiItemAdapter<ListItem> mAdapter;


    /**
     * Filled by the ListBuilder callback on each successful load and read by onMenuSync to build
     * the id strings. They stay null until the first load succeeds, and onMenuSync treats null
     * like an empty list.
     */
    private List<DeviceItem> mDeviceContentItems;
    /**
     * Every non-empty did in this list is sent for removal by onMenuSync, with no selection check.
     */
    private List<AliasItem> mUnVaildDeviceContentItems;
    private List<DidAliasItem> mUnVaildSceneContentItems;
    private List<SceneItem> mSceneContentItems;

    /**
     * Intent extra key under which launchActivity passes the uuid and praseIntent reads it back.
     */
    public static final String EXTRA_UUID = "uuid";

    /**
     * Starts the screen for a device uuid and reports whether it did. A null context, a context
     * that is not an Activity, or an empty uuid returns false without starting anything. The uuid
     * is not checked against known devices here; praseIntent does that.
     */
    public static boolean launchActivity(@Nullable Context context, String uuid) {
        if (context == null || !(context instanceof Activity)) {
            return false;
        }
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        Intent intent = new Intent(context, VoiceConfigActivity.class);
        intent.putExtra(EXTRA_UUID, uuid);
        context.startActivity(intent);
        return true;
    }

    /**
     * 解析意图
     */
    private boolean praseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        mUUID = extras.getString(EXTRA_UUID);
        // The device lookup is the real check. A uuid with no matching device returns false, and
        // onCreate then finishes.
        mDeviceUUIDInfo = baseAppDevicesInterface().getDeviceByUuid(mUUID);
        if (mDeviceUUIDInfo == null) {
            return false;
        }

        return true;
    }

    /**
     * 控制中心配置步骤类型
     *
     * 第1步 重置场景
     * 第2步 移除设备
     * 第3步 添加设备
     */
    @IntDef({STEP_1_RESET_SCENES,STEP_2_REMOVE_DEVICES,STEP_3_ADD_DEVICES})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConfigStep{}

    /**
     * 第1步 重置场景
     */
    public static final int STEP_1_RESET_SCENES = 1;
    /**
     * 第2步 移除设备
     */
    public static final int STEP_2_REMOVE_DEVICES = 2;
    /**
     * 第3步 添加设备
     */
    public static final int STEP_3_ADD_DEVICES = 3;


    /**
     * Snapshot of the last sync, built by onMenuSync. syncConfig reads these fields on every run,
     * so a retry resends the same ids. Each one is either null or a non-empty comma-separated
     * list.
     */
    public String mAddDeviceIds;
    public String mRemoveDeviceIds;
    public String mResetSceneIds;
    public String mRemoveSceneIds;

    public String mToken;

    /**
     * 响应
     *
     * 第1步 重置场景
     * 第2步 移除设备
     * 第3步 添加设备
     */
    public static class ConfigResponse{


        /**
         * Step this result belongs to. The observer in syncConfig switches on it to choose which
         * step icons to update.
         */
        public int configStep;
        public boolean success;
        /**
         * Server reply. It is null when the step had nothing to send or an exception was caught,
         * and in that case t holds the exception.
         */
        public BaseResponse response;
        public Throwable t;

        /**
         * Used when a step has no ids to send, so there is no server reply to keep.
         */
        public ConfigResponse(@ConfigStep int theConfigStep,boolean success) {
            this.configStep = theConfigStep;
            this.success = success;
        }

        /**
         * Failure built from a caught exception, so success is set to false.
         */
        public ConfigResponse(@ConfigStep int theConfigStep, Throwable t) {
            this.configStep = theConfigStep;
            this.t = t;
            this.success = false;
        }

        /**
         * Used when the server replied; success mirrors the reply's isSuccess.
         */
        public ConfigResponse(@ConfigStep int configStep, boolean success, BaseResponse response) {
            this.configStep = configStep;
            this.success = success;
            this.response = response;
        }

        @Override
        public String toString() {
            // Used by the log line in syncConfig's observer.
            return "ConfigResponse{" +
                    "configStep=" + configStep +
                    ", success=" + success +
                    ", response=" + response +
                    ", t=" + t +
                    '}';
        }
    }

    /**
     * 配置数据
     * <p>
     * 第1步 重置场景
     * 第2步 移除设备
     * 第3步 添加设备
     */
    public static class ConfigObservable implements Observable.OnSubscribe<ConfigResponse> {

        /**
         * Values passed in at construction. Later changes to the activity's fields do not affect a
         * sync that is already running.
         */
        public String token;
        public String addDeviceIds;
        public String removeDeviceIds;
        public String resetSceneIds;
        public String removeSceneIds;
        private FromNonCachedApiService service;
        /**
         * Step at which call starts. STEP_2_REMOVE_DEVICES skips the scene reset, and
         * STEP_3_ADD_DEVICES runs only the device addition.
         */
        public int firstConfigStep;

        public ConfigObservable(String token, String addDeviceIds, String removeDeviceIds, String resetSceneIds, String removeSceneIds, FromNonCachedApiService service, @ConfigStep int theFirstConfigStep) {
            this.token = token;
            this.addDeviceIds = addDeviceIds;
            this.removeDeviceIds = removeDeviceIds;
            this.resetSceneIds = resetSceneIds;
            this.removeSceneIds = removeSceneIds;
            this.service = service;
            this.firstConfigStep = theFirstConfigStep;
        }

        /**
         * Runs on the io scheduler and blocks on each HTTP call in turn.
         */
        @Override
        public void call(Subscriber<? super ConfigResponse> subscriber) {
            // 从指定步骤开始依次执行后续步骤
            switch (firstConfigStep) {
                case STEP_1_RESET_SCENES:{

                    ConfigResponse resetScenesResponse = getResponse(STEP_1_RESET_SCENES);

                    // The failed response is emitted before completion, so the observer can show
                    // which step failed.
                    if (!resetScenesResponse.success) {
                        subscriber.onNext(resetScenesResponse);
                        subscriber.onCompleted();
                        return;
                    }else {
                        subscriber.onNext(resetScenesResponse);
                    }

                }

                case STEP_2_REMOVE_DEVICES: {

                    ConfigResponse removeDevicesResponse = getResponse(STEP_2_REMOVE_DEVICES);

                    if (!removeDevicesResponse.success) {
                        subscriber.onNext(removeDevicesResponse);
                        subscriber.onCompleted();
                        return;
                    }else {
                        subscriber.onNext(removeDevicesResponse);
                    }
                }

                case STEP_3_ADD_DEVICES:{

                    ConfigResponse addDevicesResponse = getResponse(STEP_3_ADD_DEVICES);

                    // Both branches emit and then complete. Step 3 is the last step, so its result
                    // ends the stream whether it succeeded or not.
                    if (addDevicesResponse.success) {

                        subscriber.onNext(addDevicesResponse);
                        subscriber.onCompleted();

                    } else {

                        subscriber.onNext(addDevicesResponse);
                        subscriber.onCompleted();
                    }
                    break;
                }
                // An unknown starting step emits nothing and does not complete.
                default:
                    break;
            }
        }

        @Nullable
        private String getConfigIds(@ConfigStep int theFirstConfigStep) {
            switch (theFirstConfigStep){
                case STEP_1_RESET_SCENES:{
                    return resetSceneIds;
                }

                case STEP_2_REMOVE_DEVICES:{
                    return removeDeviceIds;
                }

                case STEP_3_ADD_DEVICES:{
                    return addDeviceIds;
                }
            }

            return null;
        }


        /**
         * Builds the request for a step. Scene ids go in the fourth argument and device ids in the
         * third, with the other one left null. Steps 2 and 3 differ only in the last code string.
         * Step 1 matches the scene-removal request in getResponse except for that last string. An
         * unknown step yields null.
         */
        private SetSpeechConfigRequest getRequest(@ConfigStep int configStep,@NonNull String ids) throws IOException {

            switch (configStep){

                case STEP_1_RESET_SCENES:{
                    return new SetSpeechConfigRequest(token, "2", null, ids, "1");
                }

                case STEP_2_REMOVE_DEVICES:{
                    return new SetSpeechConfigRequest(token, "1", ids, null, "2");
                }

                case STEP_3_ADD_DEVICES:{
                    return new SetSpeechConfigRequest(token, "1", ids, null, "1");
                }
            }

            return null;
        }

        /**
         * 响应
         */
        @NonNull
        private ConfigResponse getResponse(@ConfigStep int configStep) {
            try {

                String configIds = getConfigIds(configStep);

                // With no ids for the step, nothing is sent and the step counts as successful. The
                // exception is step 1, which then sends removeSceneIds if it has any. As a result,
                // removeSceneIds is sent only when resetSceneIds is null.
                if (configIds == null) {
                    if (STEP_1_RESET_SCENES == configStep && !TextUtils.isEmpty(removeSceneIds)){
                        Call<BaseResponse> call = service.speechConfig(new SetSpeechConfigRequest(token, "2", null, removeSceneIds, "2"));
                        Response<BaseResponse> execute = call.execute();
                        BaseResponse response = execute.body();
                        if (response.isSuccess()) {
                            return new ConfigResponse(configStep,true, response);
                        } else {
                            return new ConfigResponse(configStep,false, response);
                        }
                    }
                    return new ConfigResponse(configStep,true);
                }

                // getRequest returns null only for an unknown step, and getConfigIds has already
                // returned null for that case above.
                Call<BaseResponse> call = service.speechConfig(getRequest(configStep,configIds));

                Response<BaseResponse> execute = call.execute();

                // Retrofit's body() is null for an unsuccessful HTTP status. isSuccess then
                // throws, and the catch below reports the step as failed.
                BaseResponse response = execute.body();

                if (response.isSuccess()) {
                    return new ConfigResponse(configStep,true, response);
                } else {
                    return new ConfigResponse(configStep,false, response);
                }

            } catch (Exception e) {
                // Exception path: success is false, response is null and t carries the cause.
                return new ConfigResponse(configStep,e);
            }
        }
    }

    /**
     * Progress dialog for the running sync. The step and button helpers look their views up in its
     * window, so it must exist before they run.
     */
    AlertDialog mVoiceConfigDialog;

    /**
     * 语音配置
     */
    private void onMenuSync() {

        // Nothing is synced until a load has filled the list and a token is available.
        if (mAdapterPresenter == null) {
            return;
        }

        final List<ListItem> items = mAdapterPresenter.getItems();
        if (items == null || items.isEmpty()) {
            return;
        }

        String token = appApplication().getToken();
        if (TextUtils.isEmpty(token)) return;


        // Each id string starts null and grows as a comma-joined list. The isEmpty check prevents
        // a leading comma. Example: selected devices a and b give addDeviceIds "a,b".
        String addDeviceIds = null;
        String removeDeviceIds = null;
        String resetSceneIds = null;
        String removeSceneIds = null;


        if (mDeviceContentItems != null && !mDeviceContentItems.isEmpty()) {
            for (DeviceItem item : mDeviceContentItems) {
                if (item == null){
                    continue;
                }

                // A device item adds to at most one list. Its selected id goes to the additions,
                // and only when that id is empty is its unselected id sent for removal. Example:
                // items selected a, unselected c and selected b give add "a,b" and remove "c".
                String selectedDeviceId = item.getSelectedDeviceId();

                if (!TextUtils.isEmpty(selectedDeviceId)) {
                    if (TextUtils.isEmpty(addDeviceIds)) {
                        addDeviceIds = selectedDeviceId;
                    } else {
                        addDeviceIds = addDeviceIds + "," + selectedDeviceId;
                    }
                } else {
                    String unselectedDeviceId = item.getUnselectedDeviceId();
                    if (!TextUtils.isEmpty(unselectedDeviceId)) {
                        if (TextUtils.isEmpty(removeDeviceIds)) {
                            removeDeviceIds = unselectedDeviceId;
                        } else {
                            removeDeviceIds = removeDeviceIds + "," + unselectedDeviceId;
                        }
                    }
                }

            }
        }

        // Alias entries are appended after the device removals. With the example above and an
        // alias did d, removeDeviceIds becomes "c,d".
        if (mUnVaildDeviceContentItems != null && !mUnVaildDeviceContentItems.isEmpty()) {
            for (AliasItem item : mUnVaildDeviceContentItems) {
                if (item == null){
                    continue;
                }

                String unselectedDeviceId = item.getDid();
                if (!TextUtils.isEmpty(unselectedDeviceId)) {
                    if (TextUtils.isEmpty(removeDeviceIds)) {
                        removeDeviceIds = unselectedDeviceId;
                    } else {
                        removeDeviceIds = removeDeviceIds + "," + unselectedDeviceId;
                    }
                }
            }

        }


        // Selected scene ids become the reset list.
        if (mSceneContentItems != null && !mSceneContentItems.isEmpty()) {
            for (SceneItem item : mSceneContentItems) {
                if (item == null){
                    continue;
                }

                String selectedDeviceId = item.getSelectedSceneId();

                if (!TextUtils.isEmpty(selectedDeviceId)) {
                    if (TextUtils.isEmpty(resetSceneIds)) {
                        resetSceneIds = selectedDeviceId;
                    } else {
                        resetSceneIds = resetSceneIds + "," + selectedDeviceId;
                    }
                }
            }
        }

        // A second pass over the same scenes collects the unselected ids for removal. One scene
        // can add to both lists if both of its getters return ids.
        if (mSceneContentItems != null && !mSceneContentItems.isEmpty()) {
            for (SceneItem item : mSceneContentItems) {
                if (item == null){
                    continue;
                }

                String selectedDeviceId = item.getUnselectedSceneId();

                if (!TextUtils.isEmpty(selectedDeviceId)) {
                    if (TextUtils.isEmpty(removeSceneIds)) {
                        removeSceneIds = selectedDeviceId;
                    } else {
                        removeSceneIds = removeSceneIds + "," + selectedDeviceId;
                    }
                }
            }
        }

        Log.e("VoiceConfig","removeSceneIds = " + removeSceneIds);

        // Stored on the activity so a retry from stepConfigFailure rebuilds ConfigObservable with
        // the same ids instead of rereading the list.
        mToken = token;
        mAddDeviceIds = addDeviceIds;
        mRemoveDeviceIds = removeDeviceIds;
        mResetSceneIds = resetSceneIds;
        mRemoveSceneIds = removeSceneIds;

        // Any earlier dialog is dismissed before a new one replaces the field, so the step helpers
        // work on the new dialog.
        if (mVoiceConfigDialog != null && mVoiceConfigDialog.isShowing()) {
            mVoiceConfigDialog.dismiss();
            mVoiceConfigDialog = null;
        }
        // Cancelling the dialog, for example with back, finishes the activity. Touches outside it
        // do nothing because of setCanceledOnTouchOutside below.
        mVoiceConfigDialog = new AlertDialog.Builder(this, R.style.Theme_MyDialogBackground)
                .setView(R.layout.dialog_voice_config_layout)
                .setOnCancelListener(dialog -> finish())
                .create();
        mVoiceConfigDialog.show();
        mVoiceConfigDialog.setCanceledOnTouchOutside(false);

        // A fresh sync starts with the scene reset and runs through all three steps.
        syncConfig(STEP_1_RESET_SCENES);

    }


    /**
     * 同步配置
     *
     * 第1步 重置场景
     * 第2步 移除设备
     * 第3步 添加设备
     *
     */
    private void syncConfig(@ConfigStep int firstConfigStep) {

        // A new observable is built for each run from the stored snapshot, starting at
        // firstConfigStep.
        ConfigObservable configObservable = new ConfigObservable(
                mToken,
                mAddDeviceIds,
                mRemoveDeviceIds,
                mResetSceneIds,
                mRemoveSceneIds,
                appComponent().getFromNonCachedApiService(),
                firstConfigStep);

        // Sets the dialog to match the starting point. Steps before it show as done, the rest are
        // hidden, and the buttons show progress. Example: a retry at step 3 marks steps 1 and 2
        // done and hides step 3.
        switch (firstConfigStep) {
            case STEP_1_RESET_SCENES: {
                hideStepView(STEP_1_RESET_SCENES);
                hideStepView(STEP_2_REMOVE_DEVICES);
                hideStepView(STEP_3_ADD_DEVICES);
                stepConfiging();
                break;
            }

            case STEP_2_REMOVE_DEVICES: {
                showStepView(STEP_1_RESET_SCENES, true);
                hideStepView(STEP_2_REMOVE_DEVICES);
                hideStepView(STEP_3_ADD_DEVICES);
                stepConfiging();
                break;
            }

            case STEP_3_ADD_DEVICES: {
                showStepView(STEP_1_RESET_SCENES, true);
                showStepView(STEP_2_REMOVE_DEVICES, true);
                hideStepView(STEP_3_ADD_DEVICES);
                stepConfiging();
                break;
            }
        }

        // The blocking HTTP calls run on the io scheduler, and results arrive on the main thread
        // for the view updates. The subscription ends on DESTROY, so results are not delivered to
        // a destroyed activity.
        Observable.create(configObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<ConfigResponse>() {
                    @Override
                    public void call(ConfigResponse response) {
                        Log.e("ConfigResponse", "response=" + response);

                        // Each response updates all three step rows. A success marks its step done
                        // and keeps progress showing, except step 3, which switches to the success
                        // buttons. A failure marks its step and every later step with the cancel
                        // icon and shows the retry buttons for the failed step.
                        switch (response.configStep){

                            case STEP_1_RESET_SCENES:{

                                if (response.success){

                                    showStepView(STEP_1_RESET_SCENES, true);
                                    hideStepView(STEP_2_REMOVE_DEVICES);
                                    hideStepView(STEP_3_ADD_DEVICES);
                                    stepConfiging();

                                }else {
                                    // Example: a failed scene reset marks all three steps failed,
                                    // and retry restarts from step 1.
                                    showStepView(STEP_1_RESET_SCENES, false);
                                    showStepView(STEP_2_REMOVE_DEVICES, false);
                                    showStepView(STEP_3_ADD_DEVICES, false);
                                    stepConfigFailure(STEP_1_RESET_SCENES);
                                }

                                break;

                            }

                            case STEP_2_REMOVE_DEVICES: {

                                if (response.success){

                                    showStepView(STEP_1_RESET_SCENES, true);
                                    showStepView(STEP_2_REMOVE_DEVICES, true);
                                    hideStepView(STEP_3_ADD_DEVICES);
                                    stepConfiging();

                                }else {

                                    showStepView(STEP_1_RESET_SCENES, true);
                                    showStepView(STEP_2_REMOVE_DEVICES, false);
                                    showStepView(STEP_3_ADD_DEVICES, false);
                                    stepConfigFailure(STEP_2_REMOVE_DEVICES);
                                }

                                break;

                            }

                            case STEP_3_ADD_DEVICES: {

                                if (response.success){

                                    showStepView(STEP_1_RESET_SCENES, true);
                                    showStepView(STEP_2_REMOVE_DEVICES, true);
                                    showStepView(STEP_3_ADD_DEVICES, true);
                                    stepConfigSuccess();

                                }else {

                                    showStepView(STEP_1_RESET_SCENES, true);
                                    showStepView(STEP_2_REMOVE_DEVICES, true);
                                    showStepView(STEP_3_ADD_DEVICES, false);
                                    stepConfigFailure(STEP_3_ADD_DEVICES);

                                }
                            }

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only logs. Because getResponse turns exceptions into responses, if this
                        // does run the dialog stays in its progress state.
                        Log.e("ConfigResponse", "", throwable);
                    }
                });
    }

    /**
     * Resets a step to its not-yet-run look: the icon becomes INVISIBLE, keeping its space in the
     * layout, and the text uses gray_bdbdbd. An unknown step changes nothing. mVoiceConfigDialog
     * must be non-null.
     */
    private void hideStepView(@ConfigStep int configStep) {
        Window window = mVoiceConfigDialog.getWindow();
        if (window == null) {
            return;
        }

        ImageView imageView = null;
        TextView textView = null;

        switch (configStep) {
            case STEP_1_RESET_SCENES: {
                imageView = (ImageView) window.findViewById(R.id.iv_step1);
                textView = (TextView) window.findViewById(R.id.tv_step1);
                break;
            }

            case STEP_2_REMOVE_DEVICES: {
                imageView = (ImageView) window.findViewById(R.id.iv_step2);
                textView = (TextView) window.findViewById(R.id.tv_step2);
                break;
            }

            case STEP_3_ADD_DEVICES: {
                imageView = (ImageView) window.findViewById(R.id.iv_step3);
                textView = (TextView) window.findViewById(R.id.tv_step3);
                break;
            }
        }

        if (imageView != null) {
            imageView.setVisibility(View.INVISIBLE);
        }
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.gray_bdbdbd));
        }
    }


    /**
     * 配置进行中
     */
    private void stepConfiging() {
        // Shows only button1, with the progress text. The empty click listeners replace any
        // handlers set by stepConfigFailure or stepConfigSuccess, so a retry or close action left
        // from an earlier state cannot fire.
        Window window = mVoiceConfigDialog.getWindow();
        if (window == null) {
            return;
        }

        Button button1 = (Button) window.findViewById(R.id.button1);
        Button button2 = (Button) window.findViewById(R.id.button2);
        Button button3 = (Button) window.findViewById(R.id.button3);

        if (button1 != null) {
            button1.setVisibility(View.VISIBLE);
            button1.setText(R.string.dialog_voice_config_progress);
            button1.setOnClickListener(v -> {
            });
        }

        if (button2 != null) {
            button2.setVisibility(View.GONE);
            button2.setOnClickListener(v -> {
            });
        }

        if (button3 != null) {
            button3.setVisibility(View.GONE);
            button3.setOnClickListener(v -> {
            });
        }
    }

    /**
     * 配置失败步骤显示
     */
    private void stepConfigFailure(@ConfigStep int configStep) {
        Window window = mVoiceConfigDialog.getWindow();
        if (window == null) {
            return;
        }

        Button button1 = (Button) window.findViewById(R.id.button1);
        Button button2 = (Button) window.findViewById(R.id.button2);
        Button button3 = (Button) window.findViewById(R.id.button3);

        if (button1 != null) {
            button1.setVisibility(View.GONE);
            button1.setOnClickListener(v -> {
            });
        }

        // Closes the dialog, if it is still showing, and finishes the activity.
        if (button2 != null) {
            button2.setVisibility(View.VISIBLE);
            button2.setOnClickListener(v -> {
                if (mVoiceConfigDialog != null && mVoiceConfigDialog.isShowing()) {
                    mVoiceConfigDialog.dismiss();
                    mVoiceConfigDialog = null;
                }
                finish();
            });
        }

        // Retries from the failed step. syncConfig resets the step rows and reruns from that step
        // through step 3 with the stored ids. Example: a failure at step 2 retries removal and
        // then addition, without repeating the scene reset.
        if (button3 != null) {
            button3.setVisibility(View.VISIBLE);
            button3.setOnClickListener(v -> {

                syncConfig(configStep);

            });
        }

    }

    /**
     * 配置成功步骤显示
     */
    private void stepConfigSuccess() {
        // Only button1, now labelled ok, stays visible. Tapping it closes the dialog and finishes
        // the activity.
        Window window = mVoiceConfigDialog.getWindow();
        if (window == null) {
            return;
        }

        Button button1 = (Button) window.findViewById(R.id.button1);
        Button button2 = (Button) window.findViewById(R.id.button2);
        Button button3 = (Button) window.findViewById(R.id.button3);

        if (button1 != null) {
            button1.setVisibility(View.VISIBLE);
            button1.setText(R.string.ok);
            button1.setOnClickListener(v -> {
                if (mVoiceConfigDialog != null && mVoiceConfigDialog.isShowing()) {
                    mVoiceConfigDialog.dismiss();
                    mVoiceConfigDialog = null;
                }
                finish();
            });
        }

        if (button2 != null) {
            button2.setVisibility(View.GONE);
            button2.setOnClickListener(v -> {
            });
        }

        if (button3 != null) {
            button3.setVisibility(View.GONE);
            button3.setOnClickListener(v -> {
            });
        }
    }


    /**
     * 显示步骤辅助
     */
    private void showStepView(@ConfigStep int configStep, boolean success) {

        // Marks a finished step. Success shows ic_done with gray_bdbdbd text; failure shows
        // ic_cancel with gray_757575 text. Both make the icon visible again after hideStepView has
        // made it INVISIBLE.
        Window window = mVoiceConfigDialog.getWindow();
        if (window == null) {
            return;
        }

        ImageView imageView = null;
        TextView textView = null;

        switch (configStep) {
            case STEP_1_RESET_SCENES: {
                imageView = (ImageView) window.findViewById(R.id.iv_step1);
                textView = (TextView) window.findViewById(R.id.tv_step1);
                break;
            }

            case STEP_2_REMOVE_DEVICES: {
                imageView = (ImageView) window.findViewById(R.id.iv_step2);
                textView = (TextView) window.findViewById(R.id.tv_step2);
                break;
            }

            case STEP_3_ADD_DEVICES: {
                imageView = (ImageView) window.findViewById(R.id.iv_step3);
                textView = (TextView) window.findViewById(R.id.tv_step3);
                break;
            }
        }

        if (success) {
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_done);
            }
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(this, R.color.gray_bdbdbd));
            }
        } else {
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_cancel);
            }
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(this, R.color.gray_757575));
            }
        }

    }

    /**
     * Reloads the list with two chained queries. The speech config query runs first, the speech
     * service query runs only if that reports success, and ListBuilder then combines both replies.
     * Any earlier load is cancelled first, so repeated pull-to-refresh does not stack requests.
     * Every ending path after the requests are sent stops the spinner, and errors show a toast.
     */
    private void getConfigInfo() {

        String token = appApplication().getToken();
        if (TextUtils.isEmpty(token)) return;

        if (mSpeechConfigSub != null && !mSpeechConfigSub.isUnsubscribed()) {
            mSpeechConfigSub.unsubscribe();
            mSpeechConfigSub = null;
        }

        if (mSpeechServiceSub != null && !mSpeechServiceSub.isUnsubscribed()) {
            mSpeechServiceSub.unsubscribe();
            mSpeechServiceSub = null;
        }

        Observable<SpeechConfigQueryResponse> speechConfigQueryResponseObservable = appComponent().getApiService().speechConfigQuery(token);

        mSpeechConfigSub = speechConfigQueryResponseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    if (response.isSuccess()) {

                        Observable<SpeechServiceQueryResponse> speechServiceQueryResponseObservable = appComponent().getApiService().speechServiceQuery(token);

                        mSpeechServiceSub = speechServiceQueryResponseObservable
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(serviceResponse -> {

                                    // The spinner stops before the list is rebuilt.
                                    stopRefresh();

                                    // ListBuilder splits both replies into the four lists kept for
                                    // onMenuSync and the flat list the adapter shows. The callback
                                    // replaces them together.
                                    if (mAdapterPresenter != null) {
                                        ListBuilder.buildItems(response, serviceResponse,
                                                (List<DeviceItem> deviceItems,
                                                 List<AliasItem> unVaildDeviceItems,
                                                 List<SceneItem> sceneItems,
                                                 List<DidAliasItem> unVaildSceneItems,
                                                 List<ListItem> items) -> {
                                                    mDeviceContentItems = deviceItems;
                                                    mUnVaildDeviceContentItems = unVaildDeviceItems;
                                                    mSceneContentItems = sceneItems;
                                                    mUnVaildSceneContentItems = unVaildSceneItems;

                                                    mAdapterPresenter.setItems(items);
                                                });
                                    }
                                }, throwable -> {
                                    Log.e("getConfigInfo", "speechServiceQuery", throwable);
                                    stopRefresh();
                                    showShortToast(getResources().getString(R.string.network_poor));

                                });

                    } else {
                        // A non-success config reply skips the second query and shows the server's
                        // code and message.
                        stopRefresh();
                        showShortToast(getHttpResponseError(response.code, response.msg));
                    }
                }, throwable -> {
                    Log.e("getConfigInfo", "speechConfigQuery", throwable);
                    stopRefresh();
                    showShortToast(getResources().getString(R.string.network_poor));
                });
    }

    /**
     * Turns the spinner off only when it is on. The null check guards the ButterKnife-bound field.
     */
    private void stopRefresh() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The uuid must resolve to a known device before any view is created; otherwise the screen
        // closes without loading.
        if (!praseIntent()) {
            finish();
            return;
        }

        StatusBarHelper.setTranslucent(this);

        setContentView(R.layout.activity_voice_config);
        // Binding must come before initView, which uses recyclerView and swipeRefreshLayout.
        ButterKnife.bind(this);

        initView();

        // setRefreshing(true) only shows the spinner and does not call the refresh listener, so
        // the first load is started directly below.
        swipeRefreshLayout.setRefreshing(true);

        getConfigInfo();
    }

    private void initView() {
        // Presenter and adapter are created together so the adapter reads its items from
        // mAdapterPresenter.
        mAdapterPresenter = new ItemList<>();
        mAdapter = new MvpMultiItemAdapter.Builder<ListItem>()
                .setPresenter(mAdapterPresenter)
                .setTypeResolver(new ItemTypeResolver<ListItem>() {
                    @Override
                    public int getItemViewType(int position, ListItem item) {
                        // Each item's layout id doubles as its view type, and getLayoutId maps it
                        // straight back. Items with the same layout therefore share view holders.
                        return item.getLayoutId();
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        return viewType;
                    }
                })
                .setBinder((holder, item) -> item.bindView(holder, mAdapter));

        // Shown by the adapter when the list has no items, with RelativeLayout params that centre
        // it.
        View inflate = View.inflate(this, R.layout.view_list_empty_v4, null);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        inflate.setLayoutParams(lp1);
        mAdapter.setUseEmpty(true);
        mAdapter.setEmptyView(inflate);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        // Pull-to-refresh reruns the full two-query load.
        swipeRefreshLayout.setOnRefreshListener(() -> getConfigInfo());

        // Configure the swipeRefreshLayout
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_voice_config, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // Only the sync action is handled here, and super still runs for every item.
        if (id == R.id.action_sync) {
            onMenuSync();
        }

        return super.onOptionsItemSelected(item);
    }
}
