/*
 * Controls playback and an SMS-verified service-opening dialog. showOpenServiceDialog wires
 * listeners back into this controller: a click on the send-code label reaches requestVerifyCode,
 * the confirm button runs the code check, and dismissal reaches onDialogDismiss. startCountdown
 * requests an SMS code and keeps the per-second countdown in countdownSubscription, which
 * onDialogDismiss cancels so a closed dialog stops updating its label. handlePlayFail maps
 * EZPlayer error codes either to retryCallback or to a toast.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.base.notify.ToastUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZPlayer;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class PlaybackController {

    private EZPlayer player;

    /**
     * Holds the countdown started by startCountdown so that onDialogDismiss can cancel it.
     */
    private Subscription countdownSubscription;

    /**
     * handlePlayFail calls this for the retry codes; while it is null, those codes do nothing.
     */
    private Action0 retryCallback;

    public PlaybackController withPlayer(EZPlayer player){
        this.player = player;
        return this;
    }

    public void stopPlayback(){
        if(player!=null)
            player.stopPlayback();
    }

    /**
     * The callback receives the verification result after the positive button is pressed. The
     * negative button has no listener, so it only closes the dialog, and that still fires the
     * dismiss listener.
     */
    public void showOpenServiceDialog(Activity activity, String phone, Action1<Boolean> callback){

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_ys_open_service, null, false);
        final EditText smsCodeEt = ButterKnife.findById(view, R.id.smsCodeEt);
        TextView getSmsCode = (TextView) view.findViewById(R.id.getSmsCode);
        getSmsCode.setOnClickListener(SendCodeClickListener.create(this,phone,getSmsCode));
        final AlertDialog dialog = alertDialogBuilder.setView(view)
                .setTitle("开通萤石服务")
                .setPositiveButton(R.string.ok, ConfirmClickListener.create(smsCodeEt,phone,callback))
                .setOnDismissListener(DialogDismissListener.create(this))
                .setNegativeButton(R.string.cancel, null)
                .create();

        dialog.show();
    }

    void onDialogDismiss(DialogInterface dialog){
        RxHelper.unsubscribeQuietly(countdownSubscription);
    }

    public void handlePlayFail(ErrorInfo errorInfo) {
        logging.Logger.log("handlePlayFail. Playback failed. error info is " + errorInfo.toString());
        // Codes 400035, 400036 and 400902 take the retry path. Every other code shows one toast
        // picked by the nested conditional: 380209, 2004 and 400003 each have their own message,
        // and any other code gets the generic playback failure text.
        switch (errorInfo.errorCode){
            case 400035:
            case 400036:
            case 400902:
                if (retryCallback != null) retryCallback.call();
                break;
            default:
                ToastUtils.showToast(
                        (errorInfo.errorCode == 380209)
                        ?
                        BaseContext.getString(R.string.remoteplayback_connect_server_error)
                        :(errorInfo.errorCode == 2004)
                        ?
                                BaseContext.getString(R.string.realplay_fail_connect_device)
                        :
                        (errorInfo.errorCode == 400003)
                        ?
                                BaseContext.getString(R.string.camera_not_online)
                        :
                        BaseContext.getString(R.string.remoteplayback_fail)
                );
                break;
        }
    }

    /**
     * The code is requested first, on the calling thread. If that throws, the stack trace is
     * printed and no countdown starts. Otherwise ticks 0, 1, 2 and so on arrive once a second and
     * go to CountdownAction, with errors printed by StackTraceAction.
     */
    void startCountdown(String phone,final TextView tv){
        final String account = phone;
        try {
            YsServiceApi.requestSmsCode(account);

            //倒计时
            countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .compose(RxHelper.ioToMainTransformer())
                    .doOnSubscribe(TextViewResetAction.of(tv))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .takeUntil(LongToBooleanFunc.getInstance())
                    .subscribe(CountdownAction.create(tv),StackTraceAction.getInstance());

        } catch (BaseException | JSONException e) {
            e.printStackTrace();
        }
    }

    void requestVerifyCode(String phone,TextView tv,View view){
        // Gives RxHelper.runDelayed a delay of 20 and an action bound to this controller, the
        // phone and the label.
        RxHelper.runDelayed(20, NameBindAction.of(this,phone,tv));
    }


    static void resetTextView(TextView tv) {
        // The send-code button stays disabled until CountdownAction's last tick enables it.
        tv.setEnabled(false);
    }

    /**
     * takeUntil ends the countdown once this is true: at tick 59, the one that shows the send
     * text again.
     */
    static Boolean shouldKeepTicking(Long tick) {
        return tick >= 59;
    }

    static void deliverResult(Action1 callback, Boolean verified) {
        if (callback != null) {
            callback.call(verified);
        }
    }

}
