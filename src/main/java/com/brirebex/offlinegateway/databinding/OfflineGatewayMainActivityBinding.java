/*
 * Declares the typed view references for a screen built from an app bar with a collapsing toolbar,
 * a recycler list, a tab area, a title text, and edit and add controls. A subclass maps the
 * inflated layout, casts each view and passes them to the protected constructor. The constructor
 * stores them in public final fields that callers use directly.
 */
package com.brirebex.offlinegateway.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class OfflineGatewayMainActivityBinding extends ViewDataBinding {
    /**
     * Arguments arrive in the order the fields are declared, not in slot order. localFieldCount
     * goes to ViewDataBinding and tells it how many observable fields to track.
     */
    protected OfflineGatewayMainActivityBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView adImageView
            , ImageView addImageView
            , AppBarLayout appBarLayout
            , CollapsingToolbarLayout collapsingToolbarLayout
            , TextView editText
            , CoordinatorLayout coordinatorLayout
            , RecyclerView skillRecyclerView
            , RelativeLayout tabsLayout
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adImageView = adImageView;
        this.addImageView = addImageView;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.editText = editText;
        this.coordinatorLayout = coordinatorLayout;
        this.skillRecyclerView = skillRecyclerView;
        this.tabsLayout = tabsLayout;
        this.titleText = titleText;
    }

    /**
     * Each field is assigned once in the constructor and never replaced, so references held by
     * callers stay the same for the binding's whole life.
     */
    @NonNull
    public final android.widget.ImageView adImageView;
    @NonNull
    public final android.widget.ImageView addImageView;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final android.widget.TextView editText;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView skillRecyclerView;
    @NonNull
    public final android.widget.RelativeLayout tabsLayout;
    @NonNull
    public final android.widget.TextView titleText;
}
