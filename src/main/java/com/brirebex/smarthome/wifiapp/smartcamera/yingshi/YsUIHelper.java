/*
 * Groups player-screen helpers around an optional EZPlayer and an optional callback that asks the
 * user for a device verify code. They stop playback, size the play view, and turn play errors into
 * toasts or that callback. A dialog sends an SMS code and then checks it. The dialog keeps its
 * countdown subscription in a field so that dismissing it can stop the timer, and the verify
 * result reaches the caller through an Action1 on the main thread.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brirebex.smarthome.base.AppContext;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZPlayer;
import com.videogo.util.LocalInfo;
import com.videogo.util.Utils;

import java.util.concurrent.TimeUnit;

import app.doorlock.RxUtils;
import app.doorlock.ToastUtils;

import logging.Logger;

import org.json.JSONException;

import com.brirebex.smarthome.wifiapp.smartcamera.api.YsServiceApi;

import rsd.main.lib.R;
import rsd.ui.base.ViewUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class YsUIHelper {

    /**
     * Most recent resend-countdown subscription; replaced on each send and unsubscribed when the
     * dialog is dismissed.
     */
    private Subscription codeRetrySubscri;
    private EZPlayer mEzPlayer;
    /**
     * Run by handlerPlayFailed for the verify-code error codes; null when built with the no-arg
     * constructor, in which case those errors show nothing.
     */
    private Action0 showInputVerifycodeAction0;

    public YsUIHelper() {
    }

    public YsUIHelper(Action0 showInputVerifycodeAction0) {
        this.showInputVerifycodeAction0 = showInputVerifycodeAction0;
    }

    /**
     * Returns this so it can be chained after construction; the player is only used by
     * handlePlaySegmentOver.
     */
    public YsUIHelper setEzPlayer(EZPlayer player) {
        mEzPlayer = player;
        return this;
    }

    /**
     * 结束一段播放
     */
    public void handlePlaySegmentOver() {
        // Nothing happens when no player has been set.
        if (mEzPlayer != null) {
            mEzPlayer.stopPlayback();
        }
    }

    public void handlerChanPlayerUIBounds(float winWHRatio, int isFullScreen, Action1<RelativeLayout.LayoutParams> action) {

        LocalInfo localInfo = LocalInfo.getInstance();
        int screenW = localInfo.getScreenWidth();
        int screenH = localInfo.getScreenHeight();
        // In full screen, the navigation bar height is subtracted from the height given to the
        // layout calculation.
        int screenRealH = isFullScreen ==1 ? (screenH - localInfo.getNavigationBarHeight()) : screenH;
        int viewW = localInfo.getScreenWidth();
        // Default view height is the width times 0.5625, a 16:9 box; a 1080-pixel width gives 607
        // after truncation.
        int viewH = (int) (localInfo.getScreenWidth()*0.5625f);

        RelativeLayout.LayoutParams relativeLayoutParams = Utils.getPlayViewLp(winWHRatio, isFullScreen, viewW, viewH, screenW, screenRealH);

        if (action != null) {
            action.call(relativeLayoutParams);
        }

    }

    /**
     * 播放错误的提示框
     */
    public void handlerPlayFailed(ErrorInfo errorInfo) {
        // errorInfo must be non-null, since its toString runs before the switch.
        Logger.debug("handlePlayFail. Playback failed. error info is " + errorInfo.toString());
        switch (errorInfo.errorCode) {
            case 380209:
                ToastUtils.showShortToast(AppContext.getString(R.string.err_device_not_found));
                break;
            case 2004:
                ToastUtils.showShortToast(AppContext.getString(R.string.err_device_data_zero));
                break;
            case 400003:
                ToastUtils.showShortToast(AppContext.getString(R.string.camera_not_online));
                break;
            // These three codes ask for a verify code instead of showing a toast; without a
            // callback they are silently ignored.
            case 400035:
            case 400036:
            case 400902:
                if (showInputVerifycodeAction0 != null) {
                    showInputVerifycodeAction0.call();
                }
                break;
            default:
                ToastUtils.showShortToast(AppContext.getString(R.string.err_play_failed));
                break;
        }
    }

    /**
     * Shows a dialog where the user requests an SMS code for loginIphone and types it in; pressing
     * OK checks the code off the main thread and passes the Boolean to action.
     */
    public void showOpenYsServiceDialog(Activity activity, String loginIphone, final Action1<Boolean> action) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View parent = LayoutInflater.from(activity).inflate(R.layout.dialog_ys_sms_input, null, false);
        EditText smsCodeEt = (EditText) ViewUtils.findChildView(parent, R.id.et_sms_code);
        TextView sendCodeTv = (TextView) parent.findViewById(R.id.btn_code);
        sendCodeTv.setOnClickListener((view) -> {
            //发送验证码
            RxUtils.runInBackground(20, () -> {
                //发送验证码
                try {
                    // The countdown starts only after the SMS request returns without throwing; a
                    // failure shows the exception message as a toast on the UI thread instead.
                    YsServiceApi.requestSmsCode(loginIphone);
                    //倒计时button
                    codeRetrySubscri = Observable.interval(0, 1, TimeUnit.SECONDS)
                            .compose(RxUtils.schedulerTransformer())
                            .doOnSubscribe(() -> {
                                // Because this code runs on a background thread, the subscribeOn
                                // below this call makes these button updates at subscribe time run
                                // on the main thread.
                                sendCodeTv.setEnabled(false);
                                sendCodeTv.setText(AppContext.getFormattedString(R.string.btn_get_vs_code, 60));
                            })
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .takeUntil(second -> second == 59)
                            .subscribe(second -> {
                                // interval emits 0, 1, 2 and so on, and takeUntil stops after 59,
                                // so the label counts from 60 down to 2; on the last tick (remain
                                // 1) it switches to the resend text and re-enables the button.
                                long remain = 60 - second;
                                sendCodeTv.setText(AppContext.getFormattedString(R.string.btn_get_vs_code, 60 - second));
                                if (remain == 1) {
                                    sendCodeTv.setText(R.string.btn_get_vs_code_repeat);
                                    sendCodeTv.setEnabled(true);
                                }
                            }, Throwable::printStackTrace);

                } catch (BaseException | JSONException e) {
                    e.printStackTrace();
                    if (activity != null) {
                        activity.runOnUiThread(() -> toast.ToastUtils.show(activity, e.getMessage()));
                    }
                }
            });
        });
        builder.setView(parent)
                .setTitle("开通萤石服务")
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    Observable<Boolean> observable = Observable.create(subscriber -> {
                        try {
                            String code = smsCodeEt.getText().toString();
                            // With an empty phone or code the observable emits nothing and never
                            // completes, so action is not called.
                            if (TextUtils.isEmpty(loginIphone) || TextUtils.isEmpty(code)) {
                                return;
                            }
                            Boolean result = YsServiceApi.verifySmsCode(loginIphone, code);
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        } catch (BaseException | JSONException e) {
                            subscriber.onError(e);
                        }
                    });
                    // Verification runs on an io thread and the result is delivered on the main
                    // thread; errors are only printed, so action is not called for them.
                    observable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((result) -> {
                                if (action != null) {
                                    action.call(result);
                                }
                            }, (Throwable r) -> {
                                r.printStackTrace();
                            });
                })
                .setOnDismissListener(dialog -> {
                    // Stops the countdown so it no longer updates the button of a closed dialog.
                    RxUtils.unsubscribeQuietly(codeRetrySubscri);
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

}
