/*
 * Runs the multi-select action bar for the infrared device list. startActionMode opens one support
 * ActionMode with select-all and delete items and forwards their clicks to a SelectAllListener;
 * finishActionMode or the framework closes it. idle stays false while a mode is open, so repeated
 * starts are ignored until onDestroyActionMode sets it back to true.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import com.brirebex.smarthome.wifiapp.R;

import java.lang.ref.WeakReference;

public class SelectAllHelper {

    final String selectAllText = "全选";
    final String deselectAllText = "全否";

    public boolean idle = true;

    ActionMode actionMode;//actionMode只需要一个实例

    /**
     * Held weakly so this helper does not keep a destroyed activity alive; getActivity returns
     * null once the activity has been collected.
     */
    WeakReference<AppCompatActivity> weakReference;

    SelectAllListener delegate;


    public SelectAllHelper(AppCompatActivity activity) {
        this.weakReference = new WeakReference<>(activity);
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    /**
     * 结束actionMode
     */
    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    AppCompatActivity getActivity() {
        if (weakReference != null && weakReference.get() != null) {
            return weakReference.get();
        }

        return null;
    }

    interface SelectAllListener {
        void onDeleteClicked();

        void onSelectAllChanged(boolean isSelectAll);
    }

    public void setListener(SelectAllListener listener) {
        this.delegate = listener;
    }

    public void startActionMode() {

        // getActivity() is used here without a null check, so this must run while the activity is
        // still alive.
        if (idle) {
            idle = false;
            actionMode = getActivity().startSupportActionMode(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    MenuInflater menuInflater = mode.getMenuInflater();
                    menuInflater.inflate(R.menu.menu_ir_list_select, menu);
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    // Returning false tells the framework that the menu was not changed while
                    // preparing.
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.action_select_all: {
                            boolean isSelectAll = false;
                            // The item title holds the toggle state. When it reads selectAllText,
                            // it switches to deselectAllText and reports true; any other title
                            // switches back to selectAllText and reports false.
                            if (TextUtils.equals(item.getTitle().toString(), selectAllText)) {
                                item.setTitle(deselectAllText);
                                isSelectAll = true;
                            } else {
                                item.setTitle(selectAllText);
                            }

                            //向页面传递事件:onSelectAllChanged
                            if (delegate != null) {
                                delegate.onSelectAllChanged(isSelectAll);
                            }

                            return true;
                        }

                        case R.id.action_delete:
                            if (delegate != null) {
                                delegate.onDeleteClicked();
                            }
                            return true;

                        default:
                            return false;
                    }
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    // Whatever closes the mode, the listener is told that nothing is selected, and
                    // idle is set back to true so the next startActionMode opens a new mode.
                    if (delegate != null) {
                        delegate.onSelectAllChanged(false);
                    }
                    idle = true;
                }
            });

        }
    }
}
