/*
 * Shows one door lock device: it picks the lock image and function list from the lock's UUID type,
 * tracks whether the lock is online, and runs the remote-unlock flow through the presenter. For
 * the ATARNaA1 to A4 and B1 types, each bus message for this feed marks the device online and
 * restarts a one-shot 15-second timer; if the timer fires first, the device is marked offline and
 * the indicator is redrawn. Remote open either sends a dialog password directly (A3, A4) or goes
 * through a security-password existence check, a number-code dialog and a second check before the
 * open command is sent. Device streams "voltage" and "mode" drive the voltage label's visibility
 * and the mode text.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.TelecomNBDeviceinfoResponse;
import com.brirebex.smarthome.base.ui.adapter.BaseRecyclerAdapter;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.log.StreamsLogActivity;
import com.brirebex.smarthome.wifiapp.user.editpwd.CommonAddModifyPwdActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.doorlock.DoorLockRemoteHelper;

import com.brirebex.smarthome.base.ui.adapter.ItemList;

import com.trello.rxlifecycle.android.FragmentEvent;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action4;

public class DoorLockFragment extends DeviceFragment implements
        DoorLockFunctions.DoorLockView {

    /**
     * Uses the class's fully qualified name as the log tag.
     */
    public static final String TAG = DoorLockFragment.class.getName();
    /**
     * Set in onViewCreated from the uuid argument; until then it is null, so onEvent and
     * refreshDeviceState do nothing.
     */
    private UUIDA uuidType;
    /**
     * Filled by the injection in initInject and again by setPresenter; onEvent checks it for null
     * because bus events can arrive before either runs.
     */
    DoorLockPresenter mDoorLockPresenter;
    private ImageView lockImageView;
    private TextView stateTv;
    private View actionView;
    private TextView voltageTv;
    private String uuid;
    /**
     * Looked up once in onViewCreated and passed to isDeviceOnline on every refresh.
     */
    private DeviceUUIDInfo deviceUUIDInfo;
    /**
     * The pending offline timer; refreshDeviceState cancels it before starting a new one, so at
     * most one is pending.
     */
    private Subscription timeSubscription;

    /**
     * The "feedId" and "uuid" keys must match what onViewCreated and the base class read back.
     */
    public static DoorLockFragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        DoorLockFragment fragment = new DoorLockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the component with a module holding this view, feedId and uuid, injects this
     * fragment's fields, and returns the injected presenter as the data provider.
     */
    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        DoorLockComponent.builder()
                .appComponent(baseAppComponent())
                .feedModule(new DoorLockModule(this, feedId, uuid))
                .build()
                .inject(this);

        return mDoorLockPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers so the @Subscribe handler receives messages; onDestroy unregisters to pair
        // with it.
        RxBusUtils.register2(this);
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * Runs the base handling first for every lock type, then continues only for the five tracked
     * types and only for a complete message whose device feed_id matches; a message for another
     * feed stops after the base handling.
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        if(mDoorLockPresenter == null){
            return;
        }
        super.onEvent(mDoorLockPresenter.getFeedId(), event);

        if(uuidType != UUIDA.ATARNaA1
                && uuidType != UUIDA.ATARNaA2 && uuidType != UUIDA.ATARNaA3 && uuidType !=UUIDA.ATARNaA4 && uuidType !=UUIDA.ATARNaB1){
            return;
        }
        if(event == null || event.data == null || event.data.device == null || event.data.streams == null || event.data.device.feed_id != mDoorLockPresenter.getFeedId()){
            return;
        }
        // The device must be marked online before the refresh so that isDeviceOnline returns true
        // and the 15-second timer restarts.
        AppApplication.getInstance().getDeviceCache().setDeviceOnline(mDoorLockPresenter.getFeedId(), true);
        refreshDeviceState();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager attaches the returned view
        // itself.
        View root = inflater.inflate(R.layout.device_doorlock_frag, container, false);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        lockImageView = (ImageView)view.findViewById(R.id.lockImageView);
        stateTv = (TextView)view.findViewById(R.id.stateTv);
        voltageTv = (TextView) view.findViewById(R.id.voltageTv);
        actionView = view.findViewById(R.id.actionView);
        RecyclerView functionRv = (RecyclerView)view.findViewById(R.id.functionRv);
        // The adapter starts with an empty list; the items are set below once the lock type is
        // known.
        BaseRecyclerAdapter<DoorLockFunctions.DoorLockFunction> adapter = new MvpRecyclerAdapter.Builder<DoorLockFunctions.DoorLockFunction>()
                .items(new ItemList<>())
                .layout(R.layout.device_item_doorlock_function)
                .build((holder, model)-> bindFunctionItem(holder, model));
        // Requires the arguments set by newInstance; without them getArguments() is null here.
        uuid = getArguments().getString("uuid");
        uuidType = UUIDA.getUuidA(uuid);
        // A2, A3 and A4 have their own artwork; A1, B1 and every other type use the generic door
        // lock image.
        if(uuidType == UUIDA.ATARNaA2){
            lockImageView.setImageResource(R.drawable.atarnaa2_large);
        }else if(uuidType == UUIDA.ATARNaA3){
            lockImageView.setImageResource(R.drawable.atarnaa3_5_large);
        }else if(uuidType ==UUIDA.ATARNaA4){
            lockImageView.setImageResource(R.drawable.atarnaa4_5_large);
        }else{
            lockImageView.setImageResource(R.drawable.device_main_doorlock);
        }
        deviceUUIDInfo = AppApplication.getInstance().getDeviceCache().getDeviceByUuid(uuid);
        // The tracked types get the online indicator, the basic function list and an immediate
        // refresh that starts the timer if the device is online; other types hide the indicator,
        // get the full list and are never refreshed.
        if(uuidType == UUIDA.ATARNaA1 || uuidType == UUIDA.ATARNaA2 || uuidType == UUIDA.ATARNaA3 || uuidType ==UUIDA.ATARNaA4 || uuidType ==UUIDA.ATARNaB1){
            actionView.setVisibility(View.VISIBLE);
            adapter.setItems(DoorLockFunctions.getBasicFunctions());
            refreshDeviceState();
        }else{
            actionView.setVisibility(View.GONE);
            adapter.setItems(DoorLockFunctions.getAllFunctions());
        }
        adapter.setOnItemClickListener((Action4<ViewGroup, View, DoorLockFunctions.DoorLockFunction, Integer>) (parent, view1, model, position)-> {
            onFunctionClick(parent, view1, model, position);
        });
        functionRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        functionRv.setAdapter(adapter);
    }

    /**
     * Resource ids of zero or less are skipped, so that row keeps whatever its layout defines.
     */
    private static void bindFunctionItem(BaseViewHolder holder, DoorLockFunctions.DoorLockFunction model){
        if (model.iconRes > 0){
            holder.setImageResource(R.id.iconImageView, model.iconRes);
        }
        if (model.titleRes > 0){
            holder.setText(R.id.titleTextView, model.titleRes);
        }
    }

    /**
     * Type 1 starts remote open, 3 opens the log screen with 6 as its last argument, and 4 opens
     * member settings; any other type does nothing.
     */
    private void onFunctionClick(ViewGroup parent, View view, DoorLockFunctions.DoorLockFunction model, Integer position){
        switch (model.type) {
            case 1: {
                onOpenLockClick();
                break;
            }
            case 3: {
                StreamsLogActivity.start(getActivity(), mDoorLockPresenter.getFeedId(), mDoorLockPresenter.getUUID(), 6);
                break;
            }

            case 4:{
                //成员设置
                MemberSettingActivity.startMemberSetting(getActivity(), mDoorLockPresenter.getFeedId(), mDoorLockPresenter.getUUID());
                break;
            }
        }
    }

    /**
     * The cast throws if the provider is not a DoorLockPresenter.
     */
    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        mDoorLockPresenter = (DoorLockPresenter)presenter;
        Log.e(TAG, "setPresenter mDoorLockPresenter = " + mDoorLockPresenter);
    }

    private void onOpenLockClick(){
        // A3 and A4 take the password through the remote dialog, and the flag tells the dialog
        // whether the lock is A4. Every other type asks for the security password first.
        if(mDoorLockPresenter.mUUIDA == UUIDA.ATARNaA3 || mDoorLockPresenter.mUUIDA == UUIDA.ATARNaA4){
            DoorLockRemoteHelper.showDoorLockDialog(getActivity(), this::submitRemoteOpenCode, this::showShortToast, uuidType == UUIDA.ATARNaA4, uuid, mDoorLockPresenter.getFeedId());
        }else{
            mDoorLockPresenter.checkSecondExist();
        }
    }

    /**
     * Sends the plain password text from the dialog to the presenter as the command.
     */
    private void submitRemoteOpenCode(View dialog, byte[] pwdEncrypt, String pwd) {
        mDoorLockPresenter.sendCommand(pwd);
    }

    /**
     * Shows a "command sent" toast naming the remote-open command instead of a progress indicator.
     */
    @Override
    public void showProgress() {
        showShortToast(getString(R.string.device_send_command_success_format, getString(R.string.device_doorlock_command_remote_openlock)));
    }

    /**
     * Opens the number-code dialog; whatever the user enters is passed to sendSecondCheckCode.
     */
    @Override
    public void hideProgress() {
        DoorLockRemoteHelper.showNumberCodeDialog(getActivity(), this::sendSecondCheckCode, this::showShortToast);
    }

    /**
     * The result comes back through onSecondCheckPassed or one of the onSecondCheckError
     * overloads.
     */
    private void sendSecondCheckCode(View dialog, byte[] pwdEncrypt, String pwd) {
        showShortToast(R.string.device_second_check_waitting);
        Log.e("showNumberCodeDialog", "codeStr entered");
        mDoorLockPresenter.checkSecond(pwd);
    }

    /**
     * The open command is sent only from here, after the second check passes.
     */
    @Override
    public void onSecondCheckPassed() {
        showShortToast(R.string.device_second_check_success_remote_open_doorlock);
        mDoorLockPresenter.sendOpenCommand();
    }

    /**
     * Server-side failure: formats the returned code and message into the failure string; the
     * Throwable overload shows a poor-network toast instead.
     */
    @Override
    public void onSecondCheckError(String code, String message) {
        showShortToast(getHttpResponseError(getResources().getString(R.string.device_second_check_failure_format), code, message));
    }

    @Override
    public void onSecondCheckError(Throwable throwable) {
        showShortToast(R.string.network_poor);
    }

    /**
     * With no security password set, the user is sent to the screen that adds one and the open
     * flow stops here.
     */
    @Override
    public void onSecondExistCheckUnExist() {
        showShortToast(R.string.device_add_second_pwd_for_remote_open_doorlock);
        CommonAddModifyPwdActivity.startAddSecurityPwd(getActivity());
    }

    @Override
    public void onSecondExistCheckError(String code, String message){
        showShortToast(getHttpResponseError(code, message));
    }

    @Override
    public void onSecondExistCheckError(Throwable throwable) {
        showShortToast(R.string.network_poor);
    }

    @Override
    public void onSecondCheckSuccess(String code, String message) {
        showShortToast(R.string.device_zigbeedoorlock_send_command_failure);
    }

    /**
     * Shows a "command failed" toast naming the remote-open command.
     */
    @Override
    public void onOpenFailed(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_doorlock_command_remote_openlock)));
    }

    @Override
    public void onOpenSuccess() {

    }

    /**
     * Acts only on a successful response with a non-empty stream list, and skips null streams or
     * streams with an empty id. For "voltage", "1" shows the label, "2" hides it and any other
     * value leaves it unchanged; for "mode", "1" sets the normally-open-enabled text and any other
     * value sets the released text.
     */
    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse getDeviceStreamResponse){
        if(getDeviceStreamResponse.isSuccess()){
            GetDeviceStreamResponse.Result result = getDeviceStreamResponse.result;
            if(result == null){
                return;
            }
            List<GetDeviceStreamResponse.Stream> streams = result.streams;
            if(streams == null || streams.isEmpty()){
                return;
            }
            for(GetDeviceStreamResponse.Stream stream : streams){
                if(stream == null || TextUtils.isEmpty(stream.stream_id)){
                    continue;
                }
                if(stream.stream_id.equals("voltage")){
                    if(stream.current_value.equals("1")){
                        voltageTv.setVisibility(View.VISIBLE);
                    }else if(stream.current_value.equals("2")){
                        voltageTv.setVisibility(View.INVISIBLE);
                    }
                }
                if(stream.stream_id.equals("mode")){
                    if(stream.current_value.equals("1")){
                        stateTv.setText("常开模式已开启");
                    }else{
                        stateTv.setText("常开模式已解除");
                    }
                }
            }
        }
    }

    /**
     * Applies the same mapping as onGetDeviceStreamNext to a single pushed change, so the two must
     * stay in step.
     */
    @Override
    public void onSteamInfoChange(String streamId, String currentValue){
        if(TextUtils.isEmpty(streamId)){
            return;
        }
        if(streamId.equals("voltage")){
            if(currentValue.equals("1")){
                voltageTv.setVisibility(View.VISIBLE);
            }else if(currentValue.equals("2")){
                voltageTv.setVisibility(View.INVISIBLE);
            }
        }
        if(streamId.equals("mode")){
            if(currentValue.equals("1")){
                stateTv.setText("常开模式已开启");
            }else{
                stateTv.setText("常开模式已解除");
            }
        }
    }

    /**
     * After the base class handles the NB status, the indicator is redrawn from the updated online
     * state.
     */
    @Override
    protected void onNBDeviceStatusGet(TelecomNBDeviceinfoResponse telecomNBDeviceinfoResponse){
        super.onNBDeviceStatusGet(telecomNBDeviceinfoResponse);
        refreshDeviceState();
    }

    /**
     * Cancels any pending timer first. An online device gets a visible indicator and a fresh
     * 15-second timer; an offline one gets a hidden indicator with the offline background and no
     * timer, so tracking stops until the next message.
     */
    private void refreshDeviceState(){
        if(uuidType == UUIDA.ATARNaA1 || uuidType == UUIDA.ATARNaA2 || uuidType == UUIDA.ATARNaA3 || uuidType ==UUIDA.ATARNaA4 || uuidType ==UUIDA.ATARNaB1){
            if(timeSubscription != null && !timeSubscription.isUnsubscribed()){
                timeSubscription.unsubscribe();
                timeSubscription = null;
            }
            if(AppApplication.getInstance().getDeviceManager().isDeviceOnline(deviceUUIDInfo)){
                actionView.setVisibility(View.VISIBLE);
                actionView.setBackgroundResource(R.drawable.device_list_indicator_bg);
                // interval with limit(1) emits once, 15 seconds later. observeOn moves it to the
                // main thread because the handler touches views, and bindUntilEvent ends it when
                // the fragment is destroyed.
                timeSubscription = Observable.interval(15, TimeUnit.SECONDS)
                        .limit(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(aLong -> onOpenLockTimeout(aLong));
            }else{
                actionView.setVisibility(View.INVISIBLE);
                actionView.setBackgroundResource(R.drawable.device_list_offline_bg);
            }
        }
    }

    /**
     * Example: with a message at 0 s and none after it, the device goes offline at 15 s; a second
     * message at 10 s resets the timer, so the device goes offline at 25 s. The refresh that
     * follows draws the offline state and starts no new timer.
     */
    private void onOpenLockTimeout(Long aLong){
        //超过15秒没收到在线通知
        AppApplication.getInstance().getDeviceCache().setDeviceOnline(mDoorLockPresenter.getFeedId(), false);
        refreshDeviceState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
