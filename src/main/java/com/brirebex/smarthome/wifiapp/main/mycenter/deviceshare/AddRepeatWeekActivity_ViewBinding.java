/*
 * Connects AddRepeatWeekActivity's recyclerView and submitTV fields to views under a given root by
 * id, and fails if either view is missing or of the wrong type. unbind nulls both fields and the
 * target, and a second call throws because the target is already cleared.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class AddRepeatWeekActivity_ViewBinding<T extends AddRepeatWeekActivity> implements Unbinder {
   protected T target;

   public AddRepeatWeekActivity_ViewBinding(T target, View view) {
      this.target = target;
      target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.submitTV = Utils.findRequiredViewAsType(view, R.id.submitTV, "field \'submitTV\'", TextView.class);
   }

   @Override
   public void unbind() {
      T target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.recyclerView = null;
         target.submitTV = null;
         this.target = null;
      }
   }
}
