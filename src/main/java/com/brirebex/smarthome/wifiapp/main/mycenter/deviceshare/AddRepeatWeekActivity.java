/*
 * Lets the user choose which weekdays repeat, within the days allowed by an incoming mask. start
 * passes two int masks: onCreate reads them back, and showNoUpdate turns them into the weekDays
 * list of allowed days and the selectedDays map of checked days. Rows for days 1 to 7 are built by
 * bindDayItem, and checkbox changes write back through onDayChecked. An options menu toggles every
 * day at once, and the save button converts the checked allowed days back into a mask, posts it on
 * the event bus and closes the screen.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.event.IntValueEvent;
import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.scene.WeekdayHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class AddRepeatWeekActivity extends BaseActivity {
   /**
    * Data source filled by the ItemAdapter builder; onDayChecked reads a row's day number from it
    * by adapter position.
    */
   DataAdapter<Integer> adapter;
   /**
    * Decides which way the menu toggle goes and which title it shows; it starts true only when all
    * seven days arrive preselected.
    */
   boolean allSelected = false;
   @BindView(R.id.recyclerView)
   RecyclerView recyclerView;
   /**
    * Maps day number to checked state; after showNoUpdate it holds a key for every day 1 to 7,
    * including days not in weekDays.
    */
   SparseBooleanArray selectedDays;
   @BindView(R.id.submitTV)
   TextView submitTV;
   int userSelectValid;
   /**
    * Days decoded from weekValid: only these rows are enabled, and only these can be saved.
    */
   List<Integer> weekDays;
   int weekValid;

   /**
    * Uses recyclerView and submitTV, so it must run after ButterKnife.bind in onCreate.
    */
   private void showNoUpdate() {
      this.weekDays = WeekdayHelper.toWeekdayList(this.weekValid);
      List userDays = WeekdayHelper.toWeekdayList(this.userSelectValid);
      this.selectedDays = new SparseBooleanArray();

      // Seeds every day as false, so bindDayItem always finds a key and days missing from
      // userSelectValid start unchecked.
      for(int day = 1; day <= 7; ++day) {
         this.selectedDays.put(day, false);
      }

      Iterator iterator = userDays.iterator();

      while(iterator.hasNext()) {
         Integer day = (Integer)iterator.next();
         this.selectedDays.put(day.intValue(), true);
      }

      if(userDays.size() == 7) {
         this.allSelected = true;
      }

      // Prompts onPrepareOptionsMenu to run again so the toggle title matches allSelected.
      this.invalidateOptionsMenu();
      this.adapter = new DataAdapter<>();
      // All seven days are listed whatever weekValid allows; days that are not allowed appear
      // disabled rather than hidden.
      ItemAdapter itemAdapter = new ItemAdapter.Builder<Integer>().layoutId(R.layout.activity_simple_arry_item).items(Arrays.asList(new Integer[]{Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4), Integer.valueOf(5), Integer.valueOf(6), Integer.valueOf(7)})).dataAdapter(this.adapter).onBindView(AddRepeatWeekBinder.create(this));
      this.recyclerView.setAdapter(itemAdapter);
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
      this.recyclerView.addItemDecoration(new DividerDecoration.Builder(this).build());
      this.submitTV.setText(R.string.add_sharedevice_save);
      // bindUntilDestroy ends the click subscription when the activity is destroyed.
      com.jakewharton.rxbinding.view.RxView.clicks(this.submitTV).compose(this.bindUntilDestroy()).subscribe(AddRepeatWeekResultAction.create(this));
   }

   /**
    * Both masks travel as int extras under the keys that onCreate reads back.
    */
   public static void start(Context context, int weekValid, int userSelectValid) {
      Intent intent = new Intent(context, AddRepeatWeekActivity.class);
      intent.putExtra("weekvalid", weekValid);
      intent.putExtra("userSelectValid", userSelectValid);
      context.startActivity(intent);
   }

   /**
    * Disables both the row and its checkbox for days outside weekDays, then restores the checked
    * state from selectedDays.
    */
   void bindDayItem(ViewHolder viewHolder, Integer day) {
      viewHolder.setText(R.id.textView, WeekdayHelper.getWeekdayName(day.intValue()));
      AppCompatCheckBox checkBox = (AppCompatCheckBox)viewHolder.getView(R.id.appCompatCheckBox);
      View itemView = viewHolder.itemView;
      boolean enabled;
      if(this.weekDays.contains(day)) {
         enabled = true;
      } else {
         enabled = false;
      }

      itemView.setEnabled(enabled);
      if(this.weekDays.contains(day)) {
         enabled = true;
      } else {
         enabled = false;
      }

      checkBox.setEnabled(enabled);
      // The listener for this holder is set before setChecked, so a change event fired by
      // setChecked on a recycled view reaches this binding and not an earlier one.
      checkBox.setOnCheckedChangeListener(RepeatWeekCheckListener.create(this, viewHolder));
      int index = this.selectedDays.indexOfKey(day.intValue());
      boolean checked;
      if(index >= 0) {
         checked = this.selectedDays.valueAt(index);
      } else {
         checked = false;
      }

      checkBox.setChecked(checked);
   }

   /**
    * Resolves the day from the holder's current adapter position, not from a value captured at
    * bind time.
    */
   void onDayChecked(ViewHolder viewHolder, CompoundButton button, boolean checked) {
      this.selectedDays.put(((Integer)this.adapter.get(viewHolder.getAdapterPosition())).intValue(), checked);
   }

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_addshare_weekday);
      ButterKnife.bind(this);
      // A missing extra leaves the field at its default of 0.
      this.weekValid = this.getIntent().getIntExtra("weekvalid", this.weekValid);
      this.userSelectValid = this.getIntent().getIntExtra("userSelectValid", this.userSelectValid);
      this.showNoUpdate();
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      boolean showMenu;
      // The toggle item (id 1) is offered only when weekValid equals 127; returning false shows no
      // menu at all.
      if(this.weekValid == 127) {
         showMenu = true;
      } else {
         showMenu = false;
      }

      if(showMenu) {
         MenuItemCompat.setShowAsAction(menu.add(1, 1, 100, BaseContext.getString3(R.string.menu_all_selcted)), 1);
      }

      return showMenu;
   }

   /**
    * Iterates weekDays rather than selectedDays, so days that select-all checked outside the
    * allowed set are dropped. Example: weekDays [1,3] with days 1, 2 and 3 checked gives
    * checkedDays [1,3].
    */
   void onSaveClicked(Void ignored) {
      List days = this.weekDays;
      ArrayList checkedDays = new ArrayList();
      Iterator iterator = days.iterator();

      while(iterator.hasNext()) {
         Integer day = (Integer)iterator.next();
         if(this.selectedDays.get(day.intValue(), false)) {
            checkedDays.add(day);
         }
      }

      if(checkedDays.size() == 0) {
         this.showAppToast(BaseContext.getString3(R.string.please_select_week));
      } else {
         int weekMask = WeekdayHelper.toWeekMask(checkedDays);
         // The result goes out as a bus event rather than through setResult, so the caller must be
         // subscribed to IntValueEvent to receive it.
         BusHelper.postEvent(new IntValueEvent(weekMask));
         this.finish();
      }

   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      boolean handled = true;
      switch(item.getItemId()) {
      case 1:
         boolean selectAll;
         if(!this.allSelected) {
            selectAll = true;
         } else {
            selectAll = false;
         }

         // Flips all seven days together; for example, with allSelected false every day becomes
         // checked and the title switches to unselect.
         for(int day = 1; day <= 7; ++day) {
            this.selectedDays.put(day, selectAll);
         }

         this.allSelected = selectAll;
         item.setTitle(this.allSelected ? R.string.menu_all_unselcted : R.string.menu_all_selcted);
         // Rebinds every row so the checkboxes reflect the updated map.
         this.recyclerView.getAdapter().notifyDataSetChanged();
         break;
      default:
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   @Override
   public boolean onPrepareOptionsMenu(Menu menu) {
      // The item exists only when onCreateOptionsMenu added it, hence the null check.
      MenuItem item = menu.findItem(1);
      if(item != null) {
         item.setTitle(this.allSelected ? R.string.menu_all_unselcted : R.string.menu_all_selcted);
      }

      return true;
   }
}
