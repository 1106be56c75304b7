/*
 * A 120dp square, title-less dialog fragment showing a seconds counter that starts once its
 * activity is created and ends at 20. createCountdown emits 0, 1, 2 and so on once a second,
 * delivered on the main thread, and onTick shows each value. At 20 it shows a toast and dismisses.
 * Each dismissal path, and onDestroy, cancels the countdown subscription.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseDialogFragment;

import app.util.DensityUtils;

import java.util.concurrent.TimeUnit;

import app.doorlock.RxUtils;
import app.doorlock.ToastUtils;

import rsd.main.lib.R;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TimerDialog extends BaseDialogFragment {

    @Override
    public void configUi() {

    }

    @Override
    protected void configWindowParams(WindowManager.LayoutParams params) {
        params.width = DensityUtils.dp2px(AppContext.getContext(), 120);
        params.height = DensityUtils.dp2px(AppContext.getContext(), 120);
    }


    @BindView(R.id.countdownTV)
    TextView countdownTV;

    Subscription countdownSubscription;

    public TimerDialog() {
    }

    public static TimerDialog newInstance() {
        Bundle args = new Bundle();
        TimerDialog fragment = new TimerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Acts only while the dialog is showing; if dismiss throws IllegalStateException, it falls
     * back to a state-loss dismissal and cancels the countdown there, since the overridden dismiss
     * stopped before its own cancel.
     */
    public void dismissSafely() {
        if (getDialog() != null && getDialog().isShowing()) {
            try {
                dismiss();
            } catch (IllegalStateException e) {
                dismissAllowingStateLoss();
                cancelCountdown();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        cancelCountdown();
    }

    private Observable<Long> createCountdown() {
        return Observable
                .interval(0L, 1L, TimeUnit.SECONDS)
                .compose(TimerDialog::untilExpired)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    static Observable<Long> untilExpired(Observable<Long> src) {
        // takeUntil emits the value that matches the predicate before completing, so 21 ticks
        // arrive, 0 through 20, over about 20 seconds.
        return src.takeUntil(TimerDialog::isExpired);
    }

    static Boolean isExpired(Long i) {
        return i >= 20L;
    }

    void onTick(Long aLong) {
        // A tick value of 5 shows "5s".
        countdownTV.setText(String.valueOf(aLong + "s"));
        // Same limit as isExpired, so the last tick both shows "20s" and closes the dialog.
        if (aLong >= 20L) {
            ToastUtils.showShortToast(TimerDialog.this.getString(R.string.rs_try));
            dismissSafely();
        }
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_timer_ir_progress;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs countdownTV bound by initView first; each new creation of the fragment restarts
        // the count at 0.
        startCountdown();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the title-less style in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCountdown();
    }

    public void startCountdown() {
        countdownTV.setText("");
        countdownSubscription = createCountdown().subscribe(this::onTick, Throwable::printStackTrace);
    }

    public void cancelCountdown() {
        RxUtils.unsubscribeQuietly(countdownSubscription);
    }
}
