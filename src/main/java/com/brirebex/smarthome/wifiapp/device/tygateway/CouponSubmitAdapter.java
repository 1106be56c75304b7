/*
 * Concrete coupon adapter that sends each row's submit click, carrying the coupon URL, to the
 * owning promotion fragment, which opens it.
 */
package com.brirebex.smarthome.wifiapp.device.tygateway;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brirebex.smarthome.base.entity.http.GetCouponsResponse;

import java.util.List;

class CouponSubmitAdapter extends TYGatewayPromotionFragment.CouponAdapter {
    final TYGatewayPromotionFragment promotionFragment;

    @Override
    public void onSubmitClick(String taoBaoUrl) {
        Log.e(BaseQuickAdapter.TAG, "onSubmitClick urlStr = " + taoBaoUrl);
        promotionFragment.openCouponUrl(taoBaoUrl);
    }

    CouponSubmitAdapter(TYGatewayPromotionFragment fragment, List<GetCouponsResponse.Result> data) {
        // The qualified super call is needed because CouponAdapter is an inner class of the
        // fragment and needs an enclosing instance; data may be null.
        fragment.super(data);
        this.promotionFragment = fragment;
    }
}
