/*
 * Shows locally stored snapshots in a three-column grid and offers an edit mode for selecting and
 * deleting them. Listing and deleting run on plain background threads. Their results come back as
 * RxBus events tagged "fenmeno", and the two onEvent subscribers apply them to the adapter.
 * Entering edit mode swaps the select and cancel menu items and shows the edit bar. The adapter's
 * selection listener keeps the select-all checkbox and the delete count in step with the
 * selection. Events are only received between register2 in onCreate and unregister2 in onDestroy.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.record.captrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.cateyeplugin.utils.FenmeNoCaptrueGridItemDividerDecoration;
import com.brirebex.smarthome.wifiapp.fenmeno.record.FenmeNoMutliSelectAdapter;
import com.brirebex.smarthome.wifiapp.common.photo.PhotoViewPagerActivity;

import com.brirebex.smarthome.cateyeplugin.download.MediaStorageUtils;

import statusbar.StatusBarHelper;

import java.io.File;
import java.util.ArrayList;

import events.ImagesDeletedEvent;

import events.ImagesLoadedEvent;

import rsd.main.lib.R;

public class FenmeNoCaptrueActivity extends BaseActivity {

    private RecyclerView recyclerView;
    GridLayoutManager layoutManager;
    FenmeNoCaptrueAdapter adapter;

    View editBar;
    View selectAllLayout;
    View deleteLayout;

    TextView selectAllText;
    TextView deleteText;

    /**
     * The scan result is not returned. It reaches the activity only through the ImagesLoadedEvent
     * handler. The thread holds the application context rather than the activity.
     */
    private void loadFiles() {
        final Context applicationContext = getApplicationContext();
        Thread loadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<File> files = MediaStorageUtils.listAllSnapshots(applicationContext);
                // The tag must match the @Tag("fenmeno") on the subscribers below, or the event is
                // never received.
                RxBusUtils.postTagged("fenmeno", new ImagesLoadedEvent(files));
            }
        });
        loadThread.start();
    }

    /**
     * A null or empty array starts no thread. Only files whose delete() succeeded are reported.
     * For example, with three paths of which two delete, the event carries those two files, and
     * the third stays in the grid. If none delete, the event carries null, which the handler shows
     * as a failure.
     */
    private void deleteFiles(final String[] paths) {
        if (paths == null || paths.length == 0) {
            return;
        }
        Thread loadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<File> files = new ArrayList<>();
                for (String path : paths) {
                    File file = new File(path);
                    boolean delete = file.delete();
                    Log.e("delete", path + " : " + delete);
                    if (delete) {
                        files.add(file);
                    }
                }

                RxBusUtils.postTagged("fenmeno", new ImagesDeletedEvent(files.isEmpty() ? null : files));
            }
        });
        loadThread.start();
    }

    /**
     * Returns false when there is no adapter or nothing is selected, and true once a dialog is
     * shown. When everything is selected it defers to confirmDeleteAll, which differs only in its
     * message.
     */
    private boolean confirmDeleteSelected() {
        if (adapter == null) {
            return false;
        }
        if (adapter.isAllSelected()) {
            return confirmDeleteAll();
        }

        final String[] keys = adapter.getSelectedKeys();
        if (keys == null || keys.length == 0) {
            return false;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(FenmeNoCaptrueActivity.this);
        builder.setMessage("是否删除选择的图片");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (adapter == null) {
                    return;
                }
                // Keys are read again at confirm time, before exitSelectMode and hideCheckViews
                // run on the adapter. This way the deleted set is the selection as it stood when
                // the user confirmed.
                String[] keys = adapter.getSelectedKeys();
                exitEditMode();
                clearSelection();
                deleteFiles(keys);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        return true;
    }

    /**
     * Always shows the dialog and returns true. On confirm it deletes whatever
     * adapter.getSelectedKeys() returns at that moment.
     */
    private boolean confirmDeleteAll() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FenmeNoCaptrueActivity.this);
        builder.setMessage("是否删除图片");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (adapter == null) {
                    return;
                }
                String[] keys = adapter.getSelectedKeys();
                exitEditMode();
                clearSelection();
                deleteFiles(keys);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        return true;
    }

    /**
     * Does nothing when there are no items. Menu indices 0 and 1 refer to items in
     * R.menu.fenmeno_captrue. optionsMenu stays null until onCreateOptionsMenu runs.
     */
    private void enterEditMode() {
        if (adapter == null || adapter.isItemsEmpty()) {
            return;
        }
        if (optionsMenu != null) {
            showEditMenuItem(optionsMenu, 1);
            hiddenEditMenuItem(optionsMenu, 0);
        }
        editBar.setVisibility(View.VISIBLE);
        // Select mode starts first, then the visible rows are unchecked so the edit session begins
        // with no checked rows on screen.
        adapter.startSelectMode();
        adapter.uncheckAllVisible(layoutManager, recyclerView);
    }

    /**
     * Changes only the menu and the edit bar and leaves the adapter's selection alone. Callers
     * ending an edit session follow it with clearSelection. initView calls it before
     * onCreateOptionsMenu has run, so at that point only the bar is hidden.
     */
    private void exitEditMode() {
        if (optionsMenu != null) {
            showEditMenuItem(optionsMenu, 0);
            hiddenEditMenuItem(optionsMenu, 1);
        }
        editBar.setVisibility(View.GONE);

    }

    private void clearSelection() {
        if (adapter == null)
            return;

        adapter.exitSelectMode();
        adapter.hideCheckViews(layoutManager, recyclerView);
    }

    /**
     * The Boolean tag holds the checkbox state that the select-all click listener casts and reads.
     * initView sets it to false before the listener is attached, so that cast never meets a null
     * tag.
     */
    private void updateSelectAllState(boolean allSelected) {
        if (selectAllText == null) {
            return;
        }
        if (allSelected) {
            selectAllText.setTag(true);
            selectAllText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_box_checked, 0, 0, 0);
        } else {
            selectAllText.setTag(false);
            selectAllText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_box_border, 0, 0, 0);
        }
    }

    private void updateDeleteCount(int count) {
        if (deleteText == null) {
            return;
        }
        // A count of 3 gives the delete label followed by "(3)". Zero or a negative count shows
        // the bare label.
        if (count > 0) {
            deleteText.setText("删除" + "(" + count + ")");
        } else {
            deleteText.setText("删除");
        }
    }

    private void previewImage(File thumbFile) {
        // The viewer is opened with a one-element list holding only the tapped file's absolute
        // path.
        ArrayList<String> images = new ArrayList<>(1);
        images.add(thumbFile.getAbsolutePath());
        PhotoViewPagerActivity.start(this, images);

    }

    private void initView() {
        editBar = findViewById(R.id.editBar);
        exitEditMode();

        selectAllLayout = findViewById(R.id.selectAllLayout);
        selectAllText = (TextView) findViewById(R.id.selectAllTv);
        deleteText = (TextView) findViewById(R.id.deleteTv);
        updateSelectAllState(false);

        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) {
                    return;
                }
                // The tag, not the adapter, decides the direction. A checked box clears the
                // selection, and an unchecked one selects all. The visible rows are then redrawn
                // to match.
                if ((boolean) selectAllText.getTag()) {
                    updateSelectAllState(false);
                    adapter.clearSelection();
                    adapter.uncheckAllVisible(layoutManager, recyclerView);
                } else {
                    updateSelectAllState(true);
                    adapter.selectAll();
                    adapter.checkAllVisible(layoutManager, recyclerView);
                }
            }
        });
        deleteLayout = findViewById(R.id.deleteLayout);
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDeleteSelected();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.messageRv);
        // The span of 3 must agree with the divisor used for the item width below.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FenmeNoCaptrueAdapter();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        // Each cell gets one third of the screen width, and the adapter derives a 3:4 height from
        // it. For example, a 1080-pixel-wide screen gives 360 by 270.
        adapter.setItemWidth(widthPixels / 3);

        adapter.setItemClickListener(new FenmeNoMutliSelectAdapter.ItemClickListener<File>() {
            @Override
            public void onItemClick(File item) {
                previewImage(item);
            }
        });

        adapter.setSelectionListener(new FenmeNoMutliSelectAdapter.SelectionListener() {
            @Override
            public void onSelectAllChanged(boolean allSelected) {
                updateSelectAllState(allSelected);
            }

            @Override
            public void onSelectedCountChanged(int count) {
                updateDeleteCount(count);
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new FenmeNoCaptrueGridItemDividerDecoration(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.apply(this);
        setContentView(R.layout.fenmeno_captrue);
        initView();
        // Receives "fenmeno" events until unregister2 in onDestroy; registered before the scan
        // starts, so its result is not posted to no one.
        RxBusUtils.register2(this);
        loadFiles();
    }

    /**
     * Set only by onCreateOptionsMenu. Until then, the edit-mode methods skip the menu.
     */
    private Menu optionsMenu;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.fenmeno_captrue, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe(
             tags = {
                     @Tag("fenmeno")}
    )
    public void onEvent(ImagesDeletedEvent event) {
        // A null file list is the failure signal from deleteFiles.
        if (event.files == null) {
            showShortToast("删除失败");
            return;
        }
        showShortToast("删除成功");
        if (adapter == null) {
            return;
        }
        // The grid is refreshed only when removeItems reports a change.
        if (adapter.removeItems(event.files)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The select item opens edit mode. The cancel item closes it and also clears the adapter's
        // selection.
        if (id == R.id.selectItem) {
            enterEditMode();
            return true;
        } else if (id == R.id.cancelItem) {
            exitEditMode();
            clearSelection();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(
            tags = {
            @Tag("fenmeno")}
    )
    public void onEvent(ImagesLoadedEvent event) {
        if (adapter == null) {
            return;
        }
        // The previous list is dropped and edit mode is closed before the new scan result is
        // assigned and the whole grid is redrawn.
        adapter.clear();
        exitEditMode();
        adapter.assignItems(event.files);
        adapter.notifyDataSetChanged();

    }

    public static void start(Context context) {
        Intent starter = new Intent(context, FenmeNoCaptrueActivity.class);
        context.startActivity(starter);
    }
}
