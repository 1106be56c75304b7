/*
 * Connects MainActivity to its layout. The constructor looks up each bound view by id, casts it
 * and assigns it to the activity. The three tab containers get click listeners that forward to
 * MainActivity.onClick. unbind clears the fields and listeners and may run only once.
 */
package com.brirebex.smarthome.wifiapp.main;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    /**
     * The tab containers are kept here so unbind can remove their click listeners.
     */
    private View mydeviceView;
    private View mysceneView;
    private View mycenterView;

    public MainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field description if the view is missing or
        // of the wrong type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mViewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mydeviceLinear, "field 'mMydeviceLinear' and method 'onClick'");
        target.mMydeviceLinear = Utils.castView(view, R.id.mydeviceLinear, "field 'mMydeviceLinear'", LinearLayout.class);
        mydeviceView = view;
        // The debouncing listener filters rapid repeat clicks before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mysceneLinear, "field 'mMysceneLinear' and method 'onClick'");
        target.mMysceneLinear = Utils.castView(view, R.id.mysceneLinear, "field 'mMysceneLinear'", LinearLayout.class);
        mysceneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mycenterLinear, "field 'mMycenterLinear' and method 'onClick'");
        target.mMycenterLinear = Utils.castView(view, R.id.mycenterLinear, "field 'mMycenterLinear'", LinearLayout.class);
        mycenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mMydeviceIV = Utils.findRequiredViewAsType(source, R.id.mydeviceIV, "field 'mMydeviceIV'", ImageView.class);
        target.mMydeviceTV = Utils.findRequiredViewAsType(source, R.id.mydeviceTV, "field 'mMydeviceTV'", TextView.class);
        target.mMysceneIV = Utils.findRequiredViewAsType(source, R.id.mysceneIV, "field 'mMysceneIV'", ImageView.class);
        target.mMysceneTV = Utils.findRequiredViewAsType(source, R.id.mysceneTV, "field 'mMysceneTV'", TextView.class);
        target.mMycenterIV = Utils.findRequiredViewAsType(source, R.id.mycenterIV, "field 'mMycenterIV'", ImageView.class);
        target.mMycenterTV = Utils.findRequiredViewAsType(source, R.id.mycenterTV, "field 'mMycenterTV'", TextView.class);
        target.mBottomLL = Utils.findRequiredViewAsType(source, R.id.bottom_LL, "field 'mBottomLL'", LinearLayout.class);
    }


    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws instead of clearing
        // twice.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mViewPager = null;
        target.mMydeviceLinear = null;
        target.mMysceneLinear = null;
        target.mMycenterLinear = null;
        target.mMydeviceIV = null;
        target.mMydeviceTV = null;
        target.mMysceneIV = null;
        target.mMysceneTV = null;
        target.mMycenterIV = null;
        target.mMycenterTV = null;
        target.mBottomLL = null;

        mydeviceView.setOnClickListener(null);
        mydeviceView = null;
        mysceneView.setOnClickListener(null);
        mysceneView = null;
        mycenterView.setOnClickListener(null);
        mycenterView = null;

        this.target = null;
    }
}
