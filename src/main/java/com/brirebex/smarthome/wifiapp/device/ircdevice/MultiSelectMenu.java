/*
 * Runs a contextual action mode for picking several list items and reports the user's choices to a
 * Listener. startActionMode opens the mode from the held activity and inflates menu_irlist_remove.
 * Item taps call onRemove or onSelectAll, and closing the mode calls onSelectAll(false) if a
 * listener is set. allSelected also acts as the guard: it is true while no mode is open, false
 * once one starts, and true again in onDestroyActionMode, so calling startActionMode while a mode
 * is open does nothing.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.brirebex.smarthome.wifiapp.R;

import java.lang.ref.WeakReference;

public class MultiSelectMenu {

    ActionMode actionMode;
    /**
     * Held weakly so this helper does not keep a finished activity alive; getActivity returns null
     * once it has been collected.
     */
    WeakReference<AppCompatActivity> activityRef;
    Listener listener;

    /**
     * The item's current title is compared with these texts to decide which way the select-all
     * toggle goes.
     */
    final String selectAllText = "全选";
    final String deselectAllText = "全否";
    public boolean allSelected = true;

    public MultiSelectMenu(AppCompatActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    AppCompatActivity getActivity() {
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        return null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Setting true lets startActionMode open a new mode even while one is shown, because this flag
     * is its only guard.
     */
    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    /**
     * 开始多选
     */
    public void startActionMode() {
        if (allSelected) {
            allSelected = false;
            actionMode = getActivity().startSupportActionMode(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    MenuInflater inflater = mode.getMenuInflater();
                    inflater.inflate(R.menu.menu_irlist_remove, menu);
                    return true;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    // Runs on every close, including the one triggered by finishActionMode, so the
                    // listener can clear its selection before the next mode is allowed.
                    if (listener != null) {
                        listener.onSelectAll(false);
                    }
                    allSelected = true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    // Returning false tells the framework the menu was not changed, so it is not
                    // refreshed after creation.
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    boolean handled = true;
                    boolean flag;
                    switch (item.getItemId()) {
                        case R.id.menu_remove:
                            if (listener != null) {
                                listener.onRemove();
                            }
                            break;

                        case R.id.menu_allselected:
                            // Example: if the title equals selectAllText, flag is true, the title
                            // becomes deselectAllText and onSelectAll(true) is called. Any other
                            // title gives flag false, which switches the title back and calls
                            // onSelectAll(false).
                            flag = TextUtils.equals(item.getTitle().toString(), selectAllText);
                            if (flag) {//全选
                                item.setTitle(deselectAllText);
                            } else {//全否
                                item.setTitle(selectAllText);
                            }
                            if (listener != null) {
                                listener.onSelectAll(flag);
                            }
                            break;

                        default:
                            // Unknown ids return false so the click can be handled elsewhere.
                            handled = false;
                            break;
                    }
                    return handled;
                }
            });
        }
    }

    public void finishActionMode() {
        // Does nothing if no mode was ever started; finish leads to onDestroyActionMode running.
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    interface Listener {
        void onRemove();
        void onSelectAll(boolean select);
    }
}
