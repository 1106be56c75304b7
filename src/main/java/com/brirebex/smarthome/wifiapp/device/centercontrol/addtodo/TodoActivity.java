/*
 * Screen for adding, editing or deleting one to-do item in a device's list. start packs the feed
 * id, device id, uuid, the whole list and an item position into the intent. onCreate reads them
 * back and finishes at once if the uuid or device id is empty; otherwise it injects the presenter
 * and fills the form. Save and delete change the local list and upload all of it. A successful
 * upload sends a change control, and any control outcome closes the screen, while upload problems
 * only show a toast and leave it open.
 */
package com.brirebex.smarthome.wifiapp.device.centercontrol.addtodo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialogx.datepicker.DatePickerDialog;
import com.kongzue.dialogx.datepicker.interfaces.OnDateSelected;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.ToDoWorkItemEntity;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;

import util.DateFormats;

import dateutil.DateUtils;

import toast.ToastUtils;

import statusbar.StatusBarHelper;

import tracker.ActivityTracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rsd.main.lib.R;

import app.music.VelleDexPresenter;
import app.music.MusicView;

import com.trello.rxlifecycle.LifecycleTransformer;

public class TodoActivity extends BaseActivity implements MusicView {

  @BindView(R.id.todoTv)
  EditText todoTv;
  @BindView(R.id.timeTv)
  TextView timeTv;
  @BindView(R.id.topBar)
  QMUITopBarLayout topBar;
  @BindView(R.id.save)
  TextView save;
  @BindView(R.id.delete)
  TextView delete;
  VelleDexPresenter presenter;
  @BindView(R.id.timeLayout)
  LinearLayout timeLayout;
  private Date selectedTime;//选中的时间
  private int position;//item位置， 如果为-1，代表不存在，新增的 。 如果不为-1，需要先修改列表，再调用。
  private List<ToDoWorkItemEntity> todoList;
  private String deviceId;
  private String uuid;
  private Long feedId;

  private void initInject(long feedId, String uuid) {
    DaggerTodoActivityComponent.builder()
        .setAppComponent(baseAppComponent())
        .setTodoModule(new TodoPresenter(this, feedId, uuid))
        .build()
        .onActivityReady(this);
  }

  /**
   * Returns false, which makes onCreate finish, when there are no extras, when uuid is absent or
   * empty, or when deviceId is empty. A missing "position" extra reads as 0, not -1, so callers
   * must always pass it.
   */
  private boolean initIntent() {
    Intent intent = getIntent();
    if (intent == null) {
      return false;
    }
    Bundle bundle = intent.getExtras();
    if (bundle == null) {
      return false;
    }
    if (bundle.containsKey("uuid")) {
      uuid = bundle.getString("uuid");
      if (TextUtils.isEmpty(uuid)) {
        return false;
      }
      todoList = bundle.getParcelableArrayList("list");
      position = bundle.getInt("position");
      deviceId = bundle.getString("deviceId");
      feedId = bundle.getLong("feedId");

      if (!TextUtils.isEmpty(deviceId)) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  /**
   * For an existing item (position not -1), shows delete and prefills the text and time. The time
   * label then no longer holds the placeholder, so save works without reopening the picker. With a
   * null or empty list, delete still shows but nothing is prefilled.
   */
  private void initView(){
    topBar.addLeftImageButton(R.drawable.icon_topbar_back, R.id.top_bar_left_back).setOnClickListener(v -> onBackPressed());
    if (position != -1) {
      delete.setVisibility(View.VISIBLE);
      if (todoList != null && todoList.size() > 0) {
        todoTv.setText(todoList.get(position).getDetail());
        timeTv.setText(DateUtils.formatMillis(DateUtils.parseDate(todoList.get(position).getTime())));
        selectedTime = new Date(DateUtils.parseDate(todoList.get(position).getTime()));
      }
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (!initIntent()) {
      finish();
      return;
    }
    initInject(feedId, uuid);
    ActivityTracker.addActivity(this);
    RxBusUtils.register(this);
    StatusBarHelper.apply(this);
    setContentView(R.layout.activity_todo);
    ButterKnife.bind(this);
    topBar.setTitle("待办事项");
    // The picker starts from the current time, or the edited item's time, until the user chooses
    // another.
    selectedTime = new Date();
    initView();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    Log.e("jdoe", "onDestroy");
  }

  public static boolean start(@Nullable Context context, Long feedId, String uuid, String deviceId,
      List<ToDoWorkItemEntity> todoList, int position) {

    if (!(context instanceof Activity)) {
      return false;
    }

    Intent intent = new Intent(context, TodoActivity.class);
    intent.putExtra("feedId", feedId);
    intent.putExtra("deviceId", deviceId);
    intent.putExtra("uuid", uuid);
    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) todoList);
    intent.putExtra("position", position);
    context.startActivity(intent);
    return true;
  }


  /**
   * Opens the picker at selectedTime, which is now for a new item or the item's time when editing.
   * A choice updates selectedTime and the label, replacing the placeholder that save checks for.
   */
  private void showTimePicker() {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(selectedTime);
    DatePickerDialog.build().setType(new boolean[]{true, true, true, true, true, false}).setDefaultSelect(calendar).setTitle("时间选择").show(new OnDateSelected() {
      @Override
      public void onSelect(Date date) {
          selectedTime = date;
          timeTv.setText(DateFormats.format(selectedTime, "yyyy年MM月dd日 HH:mm"));
      }
    });
  }

  @OnClick({R.id.timeLayout, R.id.save, R.id.delete})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.timeLayout:
        showTimePicker();
        break;
      case R.id.save:
        // The label keeps the literal "请选择" until a time is shown, so a new item cannot be saved
        // before the picker is used.
        if (TextUtils.equals("请选择", timeTv.getText())) {
          ToastUtils.show(TodoActivity.this,"请选择待办时间");
          return;
        }
        if (TextUtils.isEmpty(todoTv.getText().toString())) {
          ToastUtils.show(TodoActivity.this,"请输入待办事项");
          return;
        }
        if (todoList == null) {
          todoList = new ArrayList<>();
        }
        // Editing replaces an item by removing it and appending the new one. Example: editing
        // index 0 of three items leaves three items with the edit last, and position becomes 2.
        // Saving again after a failed upload then replaces that same entry instead of adding a
        // duplicate.
        if (position != -1 && todoList.size() > 0) {
          todoList.remove(position);
        }
        todoList.add(new ToDoWorkItemEntity(DateUtils.formatDate(selectedTime), todoTv.getText().toString()));
        position = todoList.size() - 1;
        // The result arrives in onUploadSuccess or in one of the upload failure callbacks below.
        presenter.uploadTodoList(deviceId, todoList);
        break;
      case R.id.delete:
        new QMUIDialog.MessageDialogBuilder(TodoActivity.this)
            .setMessage("确认删除当前待办事项？")
            .addAction("取消", (dialog, index) -> onDeleteCancelled(dialog, index))
            .addAction("确定", (dialog, index) -> onDeleteConfirmed(dialog, index))
            .create(R.style.QMUI_BottomSheet)
            .show();
        break;
      default:
        break;

    }
  }

  private void onDeleteConfirmed(QMUIDialog dialog, int index) {
    dialog.dismiss();
    // Delete stays hidden for new items, so position is -1 here only when an earlier delete's
    // upload failed; the retry then uploads the list as it is.
    if (position != -1) {
      todoList.remove(position);
      position = -1;
    }
    presenter.uploadTodoList(deviceId, todoList);
  }

  private static void onDeleteCancelled(QMUIDialog dialog, int index) {
    dialog.dismiss();
  }

  @NonNull @Override public <T> LifecycleTransformer<T> bindUntilDestroyEvent() {
    return super.bindUntilDestoryEvent();
  }

  @Override public void setPresenter(DeviceDataProvider presenter) {

  }

  @Override public void dismissLoading() {
  }

  @Override public void showLoading() {

  }

  @Override public void onUploadSuccess() {
    presenter.sendControl("todo_list_change", "");
  }

  /**
   * Upload problems keep the screen open with the local list already changed, so the user can
   * retry.
   */
  @Override public void onUploadFailure(String code, String msg) {
    showShortToast(getHttpResponseError(code, msg));
  }

  @Override public void onUploadError(Throwable throwable) {
    showShortToast("网络异常，请重试");
  }

  @Override public void onControlSuccess() {
    finish();
  }

  @Override public void onControlFailure(String code, String msg) {
    finish();
  }

  @Override public void onControlError(Throwable throwable) {
    finish();
  }

}
