/*
 * Declares the view references and the single bindable GatewayModel variable for a fragment with a
 * top bar, an image pager with an indicator and a caption, and a pull-to-refresh scene list. The
 * generated subclass passes the cast views to the protected constructor. It also implements
 * setGatewayModel, which writes the protected mGatewayModel field.
 */
package com.brirebex.offlinegateway.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brirebex.offlinegateway.model.GatewayModel;

public abstract class OfflineMainFragmentCenterSceneOldBinding extends ViewDataBinding {
    /**
     * Mixes platform, AndroidX and third-party view types; each argument is stored unchanged in
     * the matching public final field.
     */
    protected OfflineMainFragmentCenterSceneOldBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.viewpager.widget.ViewPager imageViewPager
            , com.brirebex.smarthome.base.ui.widget.IndicatorLinLayout indicatorLayout
            , androidx.recyclerview.widget.RecyclerView sceneRecyclerView
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
            , android.widget.TextView titleAdText
            , com.qmuiteam.qmui.widget.QMUITopBarLayout topBarLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageViewPager = imageViewPager;
        this.indicatorLayout = indicatorLayout;
        this.sceneRecyclerView = sceneRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleAdText = titleAdText;
        this.topBarLayout = topBarLayout;
    }

    @NonNull
    public final androidx.viewpager.widget.ViewPager imageViewPager;
    @NonNull
    public final com.brirebex.smarthome.base.ui.widget.IndicatorLinLayout indicatorLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView sceneRecyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final android.widget.TextView titleAdText;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUITopBarLayout topBarLayout;
    // variables
    @Bindable
    protected GatewayModel mGatewayModel;

    /**
     * Implemented by the subclass, which also routes setVariable calls with the matching id here;
     * null is accepted.
     */
    public abstract void setGatewayModel(@Nullable GatewayModel gatewayModel);
}
