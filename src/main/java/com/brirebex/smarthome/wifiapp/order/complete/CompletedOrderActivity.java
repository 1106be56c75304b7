/*
 * Shows the details of one finished order passed in through the intent, then asks
 * CardPackPresenter for card packs. onCreate keeps a fixed order: read the record and finish at
 * once if it is absent, inflate and bind the views, register with RxBusUtils, inject the
 * presenter, fill the views from the record, and only then load packs, because the presenter is
 * set by injection and the views by binding. The activity is the presenter's CardPackView, so its
 * callbacks drive the loading dialog and the error toasts here.
 */
package com.brirebex.smarthome.wifiapp.order.complete;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.CardPackResponse;
import com.brirebex.smarthome.base.entity.http.RecordListResponse;

import app.util.date.DateUtils;

import cardpack.CardPackView;
import cardpack.CardPackViewModule;

import statusbar.StatusBarHelper;

import tracker.ActivityTracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rsd.main.lib.R;
import rsd.main.lib.base.DeviceAddIconUtil;

/**
 * 订单详情，交易完成的
 */

public class CompletedOrderActivity extends BaseActivity implements CardPackView {

    /**
     * Package-private so CompletedOrderActivityInjector can assign it; null until initInject runs.
     */
    CardPackPresenter cardPackPresenter;

    /**
     * Returns false and starts nothing unless the context is an Activity; the record travels under
     * the "orderInfo" key that initIntent reads back.
     */
    public static boolean start(@Nullable Context context, RecordListResponse.Record record) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, CompletedOrderActivity.class);
            intent.putExtra("orderInfo", record);
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when the intent has extras holding a non-null record under "orderInfo"; the
     * assignment inside the condition stores it in record.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        if (bundle.containsKey("orderInfo")) {
            if ((record = (RecordListResponse.Record) bundle.get("orderInfo")) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the component with this activity as the view plus the app component, then injects; it
     * must run before cardPackPresenter is used.
     */
    private void initInject() {
        DaggerCompletedOrderComponent.builder()
                .setActivityModule(new CardPackViewModule(this))
                .setAppComponent(appComponent())
                .build()
                .onOrderCompleted(this);
    }

    /**
     * These fields are package-private so CompletedOrderActivity_ViewBinding can assign them
     * during ButterKnife.bind.
     */
    @BindView(R.id.tb_topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.iv_pack_icon)
    ImageView iconIV;
    @BindView(R.id.tv_pay_status)
    ImageView payStatusIv;
    @BindView(R.id.tv_price)
    TextView payPrice;
    @BindView(R.id.tv_original_price)
    TextView originalPrice;
    @BindView(R.id.tv_pack_new_price)
    TextView packagePrice;
    @BindView(R.id.tv_pack_new_duration)
    TextView packageDuration;
    @BindView(R.id.tv_pack_info_title)
    TextView devName;
    @BindView(R.id.tv_pack_info_pay_status)
    TextView payStatus;
    @BindView(R.id.tv_pay_status_tip)
    TextView payStatusTip;
    @BindView(R.id.tv_order_no)
    TextView outTradeNo;
    @BindView(R.id.tv_order_time)
    TextView timeStart;
    @BindView(R.id.tv_order_pay_mode)
    TextView payMode;
    @BindView(R.id.tv_order_time2)
    TextView payTime;

    private RecordListResponse.Record record;

    private QMUITipDialog loadingDialog;

    /**
     * Parses a 14-digit yyyyMMddHHmmss string and reformats it through DateUtils; any failure is
     * printed and yields an empty string, so the label still shows its prefix.
     */
    @SuppressLint("SimpleDateFormat")
    private static String formatTime(String time) {
        try {
            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = simpleDateFormat.parse(time);
            return DateUtils.formatTimestamp(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        topBar.setTitle("我的订单");
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_white, R.id.topbar_right_change_button).setOnClickListener(view -> onBackPressed());

        iconIV.setImageResource(DeviceAddIconUtil.INSTANCE.getDeviceAddIconId(record.getUuid(), record.getDevice_name()));
        devName.setText(record.getDevice_name());


        // Only pay status "1" counts as paid and shows the completed texts, icon and payment time;
        // any other value, null included, shows the closed state and hides the payment time.
        if (TextUtils.equals("1", record.getPay_status())) {
            payStatusTip.setText("买家已付款");
            payStatus.setText("订单完成");
            payStatusIv.setImageResource(R.drawable.icon_order_pay_completed);
            payTime.setVisibility(View.VISIBLE);
            String formatTime = formatTime(record.getTime_end());
            payTime.setText("支付时间：" + formatTime);
        } else {
            payStatusTip.setText("买家未付款");
            payStatus.setText("订单关闭");
            payStatusIv.setImageResource(R.drawable.icon_order_pay_close);
            payTime.setVisibility(View.GONE);
        }

        String formatTime = formatTime(record.getTime_start());
        timeStart.setText("下单时间：" + formatTime);
        outTradeNo.setText("订单编号：" + record.getOut_trade_no());
        packageDuration.setText(formatYears(record.getPackage_duration()));
        // Both the paid amount and the package price show package_price after a yuan sign.
        payPrice.setText("¥" + record.getPackage_price());
        packagePrice.setText("¥" + record.getPackage_price());
    }

    /**
     * Durations "1" to "9" map to Chinese numerals; any other value gets the year character
     * appended, e.g. "12" becomes "12年".
     */
    private String formatYears(String packageDuration) {
        String duration;
        switch (packageDuration) {
            case "1":
                duration = "一年";
                break;
            case "2":
                duration = "二年";
                break;
            case "3":
                duration = "三年";
                break;
            case "4":
                duration = "四年";
                break;
            case "5":
                duration = "五年";
                break;
            case "6":
                duration = "六年";
                break;
            case "7":
                duration = "七年";
                break;
            case "8":
                duration = "八年";
                break;
            case "9":
                duration = "九年";
                break;
            default:
                duration = packageDuration + "年";
        }
        return duration;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.add(this);
        // Finishes before setContentView when no record arrived, so initView never runs with a
        // null record.
        if (!initIntent()) {
            finish();
            return;
        }
        StatusBarHelper.init(this);
        setContentView(R.layout.activity_completed_order);
        ButterKnife.bind(this);
        RxBusUtils.register2(this);

        initInject();

        initView();

        cardPackPresenter.loadCardPacks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtils.unregister2(this);
    }

    /**
     * Dismisses any showing dialog first and reuses the single dialog instance, so repeated calls
     * never stack dialogs.
     */
    @Override
    public void showLoading() {
        dismissLoading();
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(getString(R.string.loading))
                    .create();
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Called for a response that reports failure; the toast combines a fixed prefix with the
     * server's code and message.
     */
    @Override
    public void showMessage(String code, String msg) {
        showShortToast(getHttpResponseError("获取NB卡套餐出错", code, msg));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showCardPacks(List<CardPackResponse.Pack> packs) {

    }

    /**
     * Every thrown error gets the same fixed toast; the throwable's detail is not shown.
     */
    @Override
    public void showError(Throwable e) {
        toastHttpExceptionError("获取NB卡套餐出错");
    }
}
