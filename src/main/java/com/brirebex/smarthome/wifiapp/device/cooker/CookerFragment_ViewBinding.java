/*
 * Binds the cooker screen's views to CookerFragment fields and routes its clicks. The constructor
 * looks up each required view by id and stores it on the fragment. It also attaches debounced
 * click listeners to the reduce, increase and power image views, and all three call the fragment's
 * onViewClicked. Those three views are also kept here so that unbind can remove their listeners
 * after nulling every fragment field the constructor set. A binding is meant for one constructor
 * call followed by a single unbind.
 */
package com.brirebex.smarthome.wifiapp.device.cooker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class CookerFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and doubles as the flag that rejects a second unbind.
   */
  private CookerFragment target;

  /**
   * reduceIvView, increaseIvView and powetIvView are kept only so unbind can detach the listeners
   * attached in the constructor.
   */
  private View reduceIvView;

  private View increaseIvView;

  private View powetIvView;

  @UiThread
  public CookerFragment_ViewBinding(final CookerFragment target, View source) {
    this.target = target;

    View view;
    target.largeIv = Utils.findRequiredViewAsType(source, R.id.large_iv, "field 'largeIv'", ImageView.class);
    target.num100Tv = Utils.findRequiredViewAsType(source, R.id.num_100_tv, "field 'num100Tv'", TextView.class);
    target.num300Tv = Utils.findRequiredViewAsType(source, R.id.num_300_tv, "field 'num300Tv'", TextView.class);
    target.num600Tv = Utils.findRequiredViewAsType(source, R.id.num_600_tv, "field 'num600Tv'", TextView.class);
    target.num900Tv = Utils.findRequiredViewAsType(source, R.id.num_900_tv, "field 'num900Tv'", TextView.class);
    target.num1200Tv = Utils.findRequiredViewAsType(source, R.id.num_1200_tv, "field 'num1200Tv'", TextView.class);
    target.num1500Tv = Utils.findRequiredViewAsType(source, R.id.num_1500_tv, "field 'num1500Tv'", TextView.class);
    target.num1800Tv = Utils.findRequiredViewAsType(source, R.id.num_1800_tv, "field 'num1800Tv'", TextView.class);
    target.num2100Tv = Utils.findRequiredViewAsType(source, R.id.num_2100_tv, "field 'num2100Tv'", TextView.class);
    // Looked up as a plain View first so the same reference can be cast into the field, saved for
    // unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.reduce_iv, "field 'reduceIv' and method 'onViewClicked'");
    target.reduceIv = Utils.castView(view, R.id.reduce_iv, "field 'reduceIv'", ImageView.class);
    reduceIvView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.modeHotPotIv = Utils.findRequiredViewAsType(source, R.id.mode_hot_pot_iv, "field 'modeHotPotIv'", ImageView.class);
    target.modeHotPotTv = Utils.findRequiredViewAsType(source, R.id.mode_hot_pot_tv, "field 'modeHotPotTv'", TextView.class);
    target.modeBoilWaterIv = Utils.findRequiredViewAsType(source, R.id.mode_boil_water_iv, "field 'modeBoilWaterIv'", ImageView.class);
    target.modeBoilWaterTv = Utils.findRequiredViewAsType(source, R.id.mode_boil_water_tv, "field 'modeBoilWaterTv'", TextView.class);
    target.modeCookingIv = Utils.findRequiredViewAsType(source, R.id.mode_cooking_iv, "field 'modeCookingIv'", ImageView.class);
    target.modeCookingTv = Utils.findRequiredViewAsType(source, R.id.mode_cooking_tv, "field 'modeCookingTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.increase_iv, "field 'increaseIv' and method 'onViewClicked'");
    target.increaseIv = Utils.castView(view, R.id.increase_iv, "field 'increaseIv'", ImageView.class);
    increaseIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.power_iv, "field 'powetIv' and method 'onViewClicked'");
    target.powetIv = Utils.castView(view, R.id.power_iv, "field 'powetIv'", ImageView.class);
    powetIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CookerFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.largeIv = null;
    target.num100Tv = null;
    target.num300Tv = null;
    target.num600Tv = null;
    target.num900Tv = null;
    target.num1200Tv = null;
    target.num1500Tv = null;
    target.num1800Tv = null;
    target.num2100Tv = null;
    target.reduceIv = null;
    target.modeHotPotIv = null;
    target.modeHotPotTv = null;
    target.modeBoilWaterIv = null;
    target.modeBoilWaterTv = null;
    target.modeCookingIv = null;
    target.modeCookingTv = null;
    target.increaseIv = null;
    target.powetIv = null;

    // The listeners are removed through the saved views because the matching fragment fields were
    // already nulled above.
    reduceIvView.setOnClickListener(null);
    reduceIvView = null;
    increaseIvView.setOnClickListener(null);
    increaseIvView = null;
    powetIvView.setOnClickListener(null);
    powetIvView = null;
  }
}
