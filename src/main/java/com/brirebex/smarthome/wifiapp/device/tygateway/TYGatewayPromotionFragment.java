/*
 * Loads the gateway's coupon list through a CouponsPresenter and shows it in a vertical list.
 * onViewCreated attaches an empty CouponSubmitAdapter, creates the presenter from the feedId and
 * uuid arguments and starts loading; showCoupons replaces the list, while showAlert and showError
 * log and show a toast. CouponAdapter binds each coupon's fields and leaves the submit action
 * abstract, and CouponSubmitAdapter sends it back to openCouponUrl, which opens the URL in the
 * Taobao app when installed and otherwise in the in-app web view.
 */
package com.brirebex.smarthome.wifiapp.device.tygateway;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.smarthome.base.entity.http.GetCouponsResponse;
import com.brirebex.smarthome.wifiapp.main.mycenter.WebViewActivity;

import app.gateway.CouponsView;
import com.trello.rxlifecycle.android.FragmentEvent;

import toast.ToastUtils;

import java.util.List;

import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportFragment;

/**
 * 网关活动页，展示优惠券列表
 */
@SuppressLint("LongLogTag")
public class TYGatewayPromotionFragment extends RsdRxSupportFragment implements CouponsView {

    RecyclerView recyclerView;

    CouponsPresenter presenter;
    CouponAdapter adapter;

    private long feedId;
    public String uuid;

    /**
     * Values go into the arguments bundle and are read back in onCreateView, so they survive
     * fragment recreation.
     */
    public static TYGatewayPromotionFragment newInstance(long feedId, String uuid) {

        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        TYGatewayPromotionFragment fragment = new TYGatewayPromotionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showAlert(String code, String msg) {
        Log.e("TYGatewayPromotionFragment", "onGetCouponListError code = " + code + ", msg = " + msg);
        ToastUtils.show(_mActivity, msg);
    }

    /**
     * Null or empty names give false; otherwise getApplicationInfo throws NameNotFoundException
     * for an unknown package, and MATCH_UNINSTALLED_PACKAGES also counts packages removed with
     * their data kept.
     */
    public boolean isAppInstalled(String packageName){
        if(packageName == null || "".equals(packageName))
            return false;
        try     {
            getActivity().getPackageManager().getApplicationInfo(packageName,
                    PackageManager.MATCH_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e)    {
            return false;
        }
    }

    /**
     * With the Taobao app present the URL goes out as an ACTION_VIEW intent in a new task; without
     * it, WebViewActivity gets the URL and a fixed title through the "url" and "title" extras.
     */
    public void openCouponUrl(String urlStr){

        if(isAppInstalled("com.taobao.taobao")){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);//Intent.ACTION_VIEW表示查看数据，而且跟数据类型有关
            intent.setData(Uri.parse(urlStr));
            //注意加上这个属性
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", urlStr);
            intent.putExtra("title", "领取优惠券");
            startActivity(intent);
        }
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read here because onViewCreated passes feedId and uuid to the presenter.
        if (getArguments() != null) {
            feedId = getArguments().getLong("feedId");
            uuid = getArguments().getString("uuid");
        }
        return inflater.inflate(R.layout.device_fragment_ty_gateway, container, false);
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rl_main_fragment_subset);

        // A null list makes the adapter start empty until showCoupons supplies data.
        adapter = new CouponSubmitAdapter(this, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        presenter = new CouponsPresenter(this, feedId, uuid);

        // Loading starts only after the adapter is attached, because showCoupons writes straight
        // into it.
        presenter.loadCoupons();
    }

    @Override
    public  void showCoupons(List<GetCouponsResponse.Result> couponList) {
        Log.e("TYGatewayPromotionFragment", "onGetCouponListSuccess");
        // setNewData replaces the whole list instead of appending to it.
        adapter.setNewData(couponList);
    }

    @Override
    public  void showError(Throwable e) {
        Log.e("TYGatewayPromotionFragment", "onGetCouponListError error = " + e.getMessage());
        ToastUtils.show(_mActivity, "网络异常");
    }

    @NonNull
    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
        return super.bindUntilEvent(FragmentEvent.DESTROY);
    }

    /**
     * An inner class so each instance is tied to a fragment; every row uses the coupon item
     * layout.
     */
    abstract class CouponAdapter extends BaseQuickAdapter<GetCouponsResponse.Result, BaseViewHolder> {

        public CouponAdapter(@Nullable List<GetCouponsResponse.Result> data) {
            super(R.layout.item_coupon_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetCouponsResponse.Result item) {
            helper.setText(R.id.titleTv, item.title);
            helper.setText(R.id.moneyTv, item.money);
            helper.setText(R.id.descTv, item.desc);
            helper.setText(R.id.expireTv, "有效期至" + item.expireDate);
            helper.getView(R.id.submitView).setOnClickListener(view -> submitCoupon(item, view));
        }

        private void submitCoupon(GetCouponsResponse.Result result, View view) {
            // Only the coupon's tbUrl is passed on to the subclass.
            onSubmitClick(result.tbUrl);
        }

        public abstract void onSubmitClick(String taoBaoUrl);
    }
}
