/*
 * Connects the activity's WebView and progress bar fields to the views with ids productWV and
 * progressBar, and clears both on unbind. The lookups fail if either view is missing or has
 * another type. Because unbind nulls target first, a second call throws IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brirebex.smarthome.wifiapp.R;

public class ProductActivity_ViewBinding implements Unbinder {
  private ProductActivity target;

  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target, View source) {
    this.target = target;

    target.productWV = Utils.findRequiredViewAsType(source, R.id.productWV, "field 'productWV'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productWV = null;
    target.mProgressBar = null;
  }
}
