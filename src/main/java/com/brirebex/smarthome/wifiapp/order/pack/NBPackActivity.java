/*
 * Sells card service packages and pays for them through WeChat, in one of two modes chosen from
 * the launch extras. List mode shows every pack in a horizontal carousel and creates an order on
 * demand. Order mode, used when both packageId and outTradeNo are present, shows one pack's
 * summary for an existing order. onCreate checks the extras, binds views and the view model,
 * injects the presenter and asks it for the pack list, and the presenter answers through the
 * PayOrderView callbacks. The fields canPay, orderRequestAllowed, wxOrder, outTradeNo and
 * countDownSeconds tie those callbacks to the pay button, the expiry countdown and the pay-result
 * check on resume.
 */
package com.brirebex.smarthome.wifiapp.order.pack;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.CardPackResponse;
import com.brirebex.smarthome.base.entity.http.WxOrderResponse;
import com.brirebex.smarthome.base.entity.http.WxPayResultResponse;
import com.brirebex.smarthome.base.event.WXPayRespEvent;
import com.brirebex.smarthome.wifiapp.databinding.PackActivityBinding;
import com.brirebex.smarthome.wifiapp.main.mycenter.WebViewActivity;

import screen.ScreenUtils;

import statusbar.StatusBarHelper;

import tracker.ActivityTracker;

import pay.order.PayOrderState;
import pay.order.PayOrderView;
import pay.order.PayViewModule;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rsd.main.lib.R;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import com.trello.rxlifecycle.android.ActivityEvent;

import wechat.WeChatHelper;

public class NBPackActivity extends BaseActivity implements PayOrderView {

    /**
     * Returns false without launching when context is not an Activity, which includes null because
     * instanceof is false for null.
     */
    public static boolean start(@Nullable Context context, Long feedId, String packageId, String outTradeNo) {
        if (!(context instanceof Activity)) return false;
        Intent starter = new Intent(context, NBPackActivity.class);
        starter.putExtra("feedId", feedId);
        starter.putExtra("packageId", packageId);
        starter.putExtra("outTradeNo", outTradeNo);
        context.startActivity(starter);
        return true;
    }



    private Long feedId;
    private String packageId;
    private String outTradeNo;

    private QMUITipDialog loadingDialog;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.isSelectIv)
    ImageView isSelectIv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.moneyTv)
    TextView moneyTv;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.monthTv)
    TextView monthTv;
    @BindView(R.id.countDownTV)
    TextView countDownTV;
    @BindView(R.id.orderPackLayout)
    RelativeLayout orderPackLayout;

    PackPresenter presenter;
    PackModel viewModel;

    /**
     * True only when both packageId and outTradeNo are non-empty; it picks the title, the
     * back-button behaviour and the pay path.
     */
    private boolean isOrderMode;//是否是订单跳转过来

    private List<CardPackResponse.Pack> packs = new ArrayList<>();

    private PackItemAdapter packAdapter;
    /**
     * selectedPackId is the pack currently chosen; lastOrderPackId is the pack that the last
     * fetched order was created for, and a pay tap reuses wxOrder while the two match.
     */
    private String selectedPackId;
    private String lastOrderPackId;
    private WxOrderResponse wxOrder;

    private boolean paused;//是否是后台返回
    /**
     * Set true once list-mode packs are shown or an order is created, and set false when the
     * countdown runs out; the pay button refuses to pay while it is false.
     */
    private boolean canPay = false;

    Subscription countDownSubscription;
    /**
     * Seconds until the order's time_expire, computed in onWxOrderCreated and decremented once per
     * tick.
     */
    int countDownSeconds;//倒计时秒数

    // 创建订单限制标识
    private boolean orderRequestAllowed = true;

    /**
     * 是否已阅读并同意<智享家设备云服务用户协议>
     */
    private boolean protocolAgreed = false;

    /**
     * Set when the protocol page opens, so that the next onResume skips the pay-result query;
     * onResume then clears it.
     */
    private boolean protocolClicked = false;//是否点击了协议

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.addActivity(this);

        // Finishing before setContentView means no views or presenter exist when extras are
        // invalid.
        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.setupStatusBar(this);

        PackActivityBinding packActivityBinding = DataBindingUtil.setContentView(this, R.layout.pack_activity);
        packActivityBinding.setLifecycleOwner(this);
        viewModel = new ViewModelProvider(this).get(PackModel.class);
        packActivityBinding.setModel(viewModel);

        // Must follow setContentView so the annotated views can be found, and must precede
        // initInject and initView, which use them.
        ButterKnife.bind(this);
        RxBusUtils.register2(this);

        initInject();
        initView();

        // presenter is only set by initInject, so this request has to come after it.
        presenter.requestPackList(isOrderMode, outTradeNo);
    }

    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return false;
        if (bundle.containsKey("feedId")) {
            feedId = bundle.getLong("feedId");
            packageId = bundle.getString("packageId");
            outTradeNo = bundle.getString("outTradeNo");
            // For example, packageId "p1" with outTradeNo "t1" gives order mode, while packageId
            // "p1" with an empty outTradeNo gives list mode.
            isOrderMode = !TextUtils.isEmpty(packageId) && !TextUtils.isEmpty(outTradeNo);
            // A launch is accepted if it carries a non-zero feedId or is in order mode, so feedId
            // 0 in list mode is rejected. A null feedId reads back as 0 here.
            return feedId != 0L || isOrderMode;
        }
        return false;
    }

    private void initView() {
        // In order mode both this button and the system back key ask before leaving instead of
        // closing at once.
        topBar.setTitle(isOrderMode ? "收银台" : "云服务");
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_white, R.id.top_bar_left_image1).setOnClickListener(v -> {
            if (isOrderMode) {
                showCloseOrderDialog();
            } else {
                onBackPressed();
            }
        });

        packAdapter = new PackItemAdapter(this) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onPackSelected(CardPackResponse.Pack pack, int position) {
                // Keeps a single selection: only this position is marked selected, and all others are
                // cleared.
                for (int i = 0; i < packs.size(); i++) {
                    packs.get(i).setSelect(i == position);
                }
                packAdapter.notifyDataSetChanged();
                selectedPackId = pack.getId();
                // The discount is computed as a float, so origin "99" and now "79" give "-¥20.0".
                viewModel.state.setValue(new PayOrderState("¥" + pack.getNowPrice(),
                        "¥" + pack.getOriginPrice(),
                        "-¥" + (Float.parseFloat(pack.getOriginPrice()) - Float.parseFloat(pack.getNowPrice())),
                        "立即支付 ¥" + pack.getNowPrice()));
            }
        };
        // Reassigns the same view that ButterKnife already bound, looked up by the same id.
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        //卡片宽度按1080设计宽度中的280等比缩放
        int cardWidth = ScreenUtils.getScreenWidth(this) * 280 / 1080;
        int cardHeight = cardWidth * 380 / 280;//宽度的比例380/280
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardHeight);
        params.addRule(RelativeLayout.BELOW, R.id.line);
        // These margins are raw pixels, not dp.
        params.setMargins(0, 60, 0, 60);
        recyclerView.setLayoutParams(params);
        recyclerView.setAdapter(packAdapter);
        // The layout switch checks only packageId, while isOrderMode also needs outTradeNo.
        if (!TextUtils.isEmpty(packageId)) {
            recyclerView.setVisibility(View.GONE);
            topLayout.setVisibility(View.VISIBLE);
            orderPackLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            orderPackLayout.setVisibility(View.GONE);
        }

    }

    private void initInject() {
        PackActivityComponent.builder()
                .module(new PayViewModule(this))
                .appComponent(appComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown before the activity is gone, so that no tick writes to countDownTV
        // after destroy.
        cancelCountDown();
        RxBusUtils.unregister2(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the background (for example, from WeChat) re-queries the pay result when
        // there is an order, except when the user came back from the protocol page. paused is
        // never reset, so every later resume queries too.
        if (paused && !protocolClicked && !TextUtils.isEmpty(outTradeNo)) presenter.requestPayResult(outTradeNo);
        protocolClicked = false;
        // A resume re-enables order creation, so a request that never called back does not block
        // paying forever.
        orderRequestAllowed = true;
    }

    @Override
    public void onBackPressed() {
        if (isOrderMode) {
            showCloseOrderDialog();
        } else {
            super.onBackPressed();
        }
    }




    @SuppressLint("SetTextI18n")
    @Override
    public void showCardPacks(List<CardPackResponse.Pack> packs) {
        // On an empty list, canPay is not set here, so in list mode the pay button only shows its
        // cannot-pay toast.
        if (packs.isEmpty()) {
            showShortToast("暂无NB卡套餐");
            return;
        }
        if (!isOrderMode) {
            // The first pack starts selected. The same list object is handed to the adapter, so
            // the setSelect calls in onPackSelected show up on its next redraw.
            packs.get(0).setSelect(true);
            this.packs.addAll(packs);
            selectedPackId = packs.get(0).getId();
            packAdapter.setPacks(this.packs);

            canPay = true;
            viewModel.state.setValue(new PayOrderState("¥" + packs.get(0).getNowPrice(),
                    "¥" + packs.get(0).getOriginPrice(),
                    "-¥" + (Float.parseFloat(packs.get(0).getOriginPrice()) - Float.parseFloat(packs.get(0).getNowPrice())),
                    "立即支付 ¥" + packs.get(0).getNowPrice()));
        } else {
            // Order mode shows only the pack whose id equals packageId; if none matches, the
            // summary stays empty.
            for (CardPackResponse.Pack pack : packs) {
                if (TextUtils.equals(packageId, pack.getId())) {
                    viewModel.state.setValue(new PayOrderState("¥" + pack.getNowPrice(),
                            "¥" + pack.getOriginPrice(),
                            "-¥" + (Float.parseFloat(pack.getOriginPrice()) - Float.parseFloat(pack.getNowPrice())),
                            "立即支付 ¥" + pack.getNowPrice()));
                    //月价格
                    final int durationMonth = Integer.parseInt(pack.getDuration()) * 12;
                    monthTv.setText(durationMonth + "个月");
                    moneyTv.setText(pack.getNowPrice());
                    String monthPrice = "¥" + Math.round(Float.parseFloat(pack.getNowPrice()) / durationMonth * 100f) / 100f + "/月";
                    priceTv.setText(monthPrice);
                }
            }
        }


    }

    @Override
    public void showPayMessage(String code, String message) {
        showShortToast(getHttpResponseError("获取NB卡套餐出错", code, message));
    }

    @Override
    public void showOrderMessage(String code, String message) {
        showShortToast(getHttpResponseError("获取订单支付信息失败", code, message));
    }

    @Override
    public void showOrderError(String code, String message) {
        showShortToast(getHttpResponseError("订单支付失败", code, message));
    }

    @Override
    public void onPayError(Throwable error) {
        // Both order-failure paths re-enable requests so that the user can tap pay again.
        orderRequestAllowed = true;
        toastHttpExceptionError("NB卡套餐下单失败");
    }

    @Override
    public void showDialogMessage(String code, String message) {
        orderRequestAllowed = true;
        showShortToast(getHttpResponseError("NB卡套餐下单失败", code, message));
    }

    @Override
    public void showLoading() {
        // Dismisses any showing dialog first and reuses one dialog instance across calls.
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

    @Override
    public void onWxOrderCreated(WxOrderResponse response) {
        canPay = true;
        wxOrder = response;
        try {
            // time_expire is parsed as yyyyMMddHHmmss in the device's default time zone; an expiry
            // 15 minutes ahead gives about 900. If parsing fails, the previous value is kept.
            countDownSeconds = (int) ((new SimpleDateFormat("yyyyMMddHHmmss").parse(response.getTime_expire()).getTime() - System.currentTimeMillis()) / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Cancelling first ensures only one countdown runs when a new order arrives.
        cancelCountDown();
        // The first tick comes after one second. Ticks are delivered on the main thread because
        // they touch views, and they stop when the activity is destroyed.
        countDownSubscription = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onCountDownTick, NBPackActivity::onCountDownError);
    }

    @Override
    public void onWxOrderFetched(WxOrderResponse response) {
        // Remembers which pack this order belongs to, so a later pay tap on the same pack reuses
        // the order instead of creating another.
        lastOrderPackId = selectedPackId;
        outTradeNo = response.getOut_trade_no();
        wxOrder = response;
        invokeWxPay(response);
        orderRequestAllowed = true;
    }

    @Override
    public void onCardPackError(Throwable error) {
        toastHttpExceptionError("订单支付失败");
    }

    @Override
    public void onWxOrderError(Throwable error) {
        toastHttpExceptionError("获取NB卡套餐出错");
    }

    @Override
    public void onWxPayError(Throwable error) {
        toastHttpExceptionError("获取订单支付信息失败");
    }

    @Override
    public void onWxPayResult(WxPayResultResponse response) {
        // Only pay_status "1" counts as paid and closes the screen; any other value just shows a
        // not-paid toast.
        if (TextUtils.equals("1", response.getPay_status())) {
            showShortToast("支付成功");
            finish();
        } else {
            showShortToast("订单未支付");
        }
    }

    @Subscribe
    public void onEvent(WXPayRespEvent respEvent) {

    }

    /**
     * 点击处理：同意协议、支付、查看协议
     */
    @OnClick({R.id.isSelectIv, R.id.payView, R.id.protocolLayout})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.isSelectIv) {
            //同意协议选择框
            protocolAgreed = !protocolAgreed;
            isSelectIv.setSelected(protocolAgreed);
        } else if (id == R.id.payView) {
            if (!protocolAgreed) {
                showShortToast("请阅读并同意《智享家设备云服务用户协议》");
                return;
            }
            if (canPay) {
                if (!isOrderMode) {
                    // Reuses the existing order only if one exists and the selection has not
                    // changed since it was fetched. Otherwise it requests a new order, at most
                    // once until a result, an error or a resume re-enables requests.
                    if (!TextUtils.isEmpty(outTradeNo) && TextUtils.equals(selectedPackId, lastOrderPackId)) {
                        invokeWxPay(wxOrder);
                    } else {
                        if (orderRequestAllowed) {
                            presenter.requestPayment(feedId, selectedPackId);
                            orderRequestAllowed = false;
                        }
                    }
                } else {
                    // In order mode wxOrder comes from onWxOrderCreated, which also sets canPay,
                    // so this branch is reached only after that callback.
                    invokeWxPay(wxOrder);
                }

            } else {
                showShortToast("暂时无法支付！");
            }

        } else if (id == R.id.protocolLayout) {
            protocolClicked = true;
            WebViewActivity.start(this, "https://app.example:9083/html/protocol/zxjsbyfwyhxy.html?t=" + System.currentTimeMillis(), "智享家设备云服务协议");
        }
    }

    /**
     * 拉起微信支付
     */
    private void invokeWxPay(WxOrderResponse response) {
        // Without WeChat installed, the user only sees a toast and no payment is attempted.
        if (WeChatHelper.getInstance().isWeChatInstalled()) {
            WeChatHelper.getInstance().pay(response.getAppid(), response.getPartner_id(), response.getPrepay_id(), response.getNoncestr(),
                    response.getTimestamp(), response.getIpackage(), response.getSign());
        } else {
            showShortToast("请先安装微信！");
        }
    }

    private static void onCountDownError(Throwable throwable) {

    }

    private void onCountDownTick(Long tick) {
        // For example, 900 becomes 899 on the first tick and shows "剩余14分59秒自动关闭".
        countDownSeconds -= 1;
        if (countDownSeconds > 0) {
            countDownTV.setText(formatAutoCloseText(countDownSeconds));
        } else {
            // Reaching zero or below disables paying and stops the ticks.
            canPay = false;
            countDownTV.setText("已关闭");
            cancelCountDown();
        }
    }

    private String formatAutoCloseText(int totalSeconds) {
        // For example, 3725 s is 62 minutes, which gives 1 hour, 2 minutes and 3725-3600-120 = 5
        // seconds, shown as "剩余01时02分05秒自动关闭". 100 hours or more shows the fixed "99:59:59".
        int totalMinutes = totalSeconds / 60;
        if (totalMinutes < 60) {//几分钟
            int seconds = totalSeconds % 60;
            return "剩余" + twoDigits(totalMinutes) + "分" + twoDigits(seconds) + "秒自动关闭";
        } else {
            int totalHour = totalMinutes / 60;
            if (totalHour > 99) {
                return "99:59:59";
            } else {
                int minutes = totalMinutes % 60;
                int seconds = totalSeconds - totalHour * 3600 - minutes * 60;
                return "剩余" + twoDigits(totalHour) + "时" + twoDigits(minutes) + "分" + twoDigits(seconds) + "秒自动关闭";
            }
        }
    }

    /**
     * 不支付点击关闭
     */
    private void showCloseOrderDialog() {
        // The dialog cannot be dismissed from outside; only cancel closes it, and confirm closes
        // both it and the activity.
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_pkg_pay) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView messageTv = v.findViewById(R.id.messageTv);
                // Uses the remaining seconds at the moment the dialog is built; the text is not
                // updated while it stays open.
                messageTv.setText(getUnpaidOrderTip(countDownSeconds));

                TextView cancelTv = v.findViewById(R.id.cancelTv);
                cancelTv.setOnClickListener(view -> dialog.dismiss());
                TextView confirmTv = v.findViewById(R.id.confirmTv);
                confirmTv.setOnClickListener(view -> {
                    dialog.dismiss();
                    //确认关闭
                    finish();
                });
            }
        }).setCancelable(false).setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));
    }

    /**
     * 未支付订单弹框提示文案
     */
    private String getUnpaidOrderTip(int totalSeconds) {
        int totalMinutes = totalSeconds / 60;
        if (totalMinutes < 60) {
            // Under a minute is rounded up to "01"; for example, 45 s shows "01分钟". 3900 s shows
            // "01时05分钟".
            return "您的订单在" + twoDigits(totalMinutes < 1 ? 1 : totalMinutes) + "分钟内未支付将被取消请尽快完成支付";
        } else {
            int totalHour = totalMinutes / 60;
            if (totalHour > 99) {
                return "99:59:59";
            } else {
                int minutes = totalMinutes % 60;
                return "您的订单在" + twoDigits(totalHour) + "时" + twoDigits(minutes) + "分钟内未支付将被取消请尽快完成支付";
            }
        }
    }

    private String twoDigits(int value) {
        // Pads only 0 to 9; negative values and values of 10 or more are printed as they are.
        if (value >= 0 && value < 10) {
            return "0" + value;
        } else {
            return "" + value;
        }
    }


    private void cancelCountDown() {
        // The field is cleared only when it held an active subscription, so calling this twice
        // does nothing.
        if (countDownSubscription != null && !countDownSubscription.isUnsubscribed()) {
            countDownSubscription.unsubscribe();
            countDownSubscription = null;
        }
    }
}
