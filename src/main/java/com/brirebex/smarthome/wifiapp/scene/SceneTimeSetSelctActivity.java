/*
 * Screen for picking a time of day and a set of weekdays, which are submitted as a seven-field
 * cron-style string. The outer RecyclerView has two fixed rows: row 0 shows the time and opens a
 * TimePickerDialog, and row 1 holds a horizontal multi-select list of seven day labels. The row
 * holders only exist after layout, so a polling subscription waits until both are ready.
 * restoreState then fills them from the "timeexpression" extra, or from the current time.
 * Submitting posts a SceneTimeCondEvent and then an EmptyEvent6 on the "AddSceneActivity" tag,
 * which this screen also receives so that it finishes itself.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.CronDescriber;
import com.brirebex.smarthome.base.entity.scene.SceneTimeCond;
import com.brirebex.smarthome.base.event.EmptyEvent6;
import com.brirebex.smarthome.base.event.SceneTimeCondEvent;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemViewProvider;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.util.ActivityJumper;
import com.brirebex.smarthome.base.util.DateUtils;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.base.util.ParseUtils;
import app.util.DensityUtils;
import com.brirebex.smarthome.base.notify.DisplayUtils;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 时间设置和选择
 */
public class SceneTimeSetSelctActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btnSubmitFL)
    ViewGroup mBtnSubmitFL;
    @BindView(R.id.submitTV)
    TextView mSubmitTV;

    /**
     * Value of the "timeexpression" extra. It is null when start was given an empty expression,
     * and restoreState then shows the current time with no days picked.
     */
    String timeExpression;

    /**
     * Time that onSubmit encodes. It is reset to the current time when row 0 is bound and when the
     * picker opens, and overwritten by onTimeSet and restoreState.
     */
    int hour, minute;
    /**
     * Built on the first picker opening and reused afterwards, so its callback keeps the holder
     * from that first call.
     */
    TimePickerDialog timePickerDialog;
    /**
     * Week-list indexes (0 for 一 through 6 for 日) that restoreState rebuilds from the expression's
     * weekday field.
     */
    List<Integer> selectedDays;
    /**
     * Two placeholder entries backing the outer list; rows are chosen by position, not by these
     * values.
     */
    DataAdapter<Object> items;
    MultiTypeAdapter<Object> adapter;

    /**
     * Opens this screen. The extra is only put when timeExpression is non-empty, so readIntent
     * otherwise reads null.
     */
    public static void start(Activity from, String timeExpression) {

        new ActivityJumper()
                .setActivity(from)
                .setTargetClass(SceneTimeSetSelctActivity.class)
                .start(intent -> {
                    if (!TextUtils.isEmpty(timeExpression)) {
                        intent.putExtra("timeexpression", timeExpression);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_timeset);
        ButterKnife.bind(this);

        // Registration lets onEvent receive the EmptyEvent6 that onSubmit posts; onDestroy
        // unregisters.
        BusHelper.register2(this);

        // Must run before the poll started in showNoUpdate can reach restoreState, which reads
        // timeExpression.
        readIntent(getIntent());

        setupRecycler();

        // Also wires the submit click, so the save button works as soon as the screen is created.
        showNoUpdate();
    }

    private void showNoUpdate() {
        mBtnSubmitFL.setVisibility(View.VISIBLE);
        mSubmitTV.setText(R.string.add_sharedevice_save);

        // Each click on the save text runs onSubmit.
        com.jakewharton.rxbinding.view.RxView.clicks(mSubmitTV)
                .subscribe(aVoid -> {
                    onSubmit(aVoid);
                });

        // First tick after 150 ms, then every 100 ms, delivered on the main thread.
        // bindUntilDestroy ends the polling with the activity, and restoreWhenReady stops it
        // earlier once restoring has run.
        pollSubscription = Observable.interval(150, 100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilDestroy())
                .subscribe(aLong -> {
                    //未填充完成则等待, 填充完成则主动恢复数据
                    restoreWhenReady();
                }, Throwable::printStackTrace);
    }

    /**
     * Kept so restoreWhenReady can stop the polling after its one successful restore.
     */
    Subscription pollSubscription;

    /**
     * Counts the ready rows: a row counts once its holder is attached, and row 1 only once its
     * inner week list has a measured height above zero. Restoring runs only when both rows count,
     * so ticks that arrive before layout do nothing.
     */
    private void restoreWhenReady() {
        RecyclerView.Adapter itemAdapter = mRecyclerView.getAdapter();
        if (itemAdapter != null) {
            int itemCount = itemAdapter.getItemCount();
            // setupRecycler adds exactly two items; any other count skips this tick.
            if (itemCount == 2) {
                int readyCount = 0;
                for (int i = 0; i < itemCount; i++) {
                    BaseViewHolder holder = (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                    if (holder != null) {
                        if (holder.getItemViewType() == 1) {
                            // This local mRecyclerView is the inner week list of row 1, not the
                            // outer list field.
                            androidx.recyclerview.widget.RecyclerView mRecyclerView = (androidx.recyclerview.widget.RecyclerView) holder.findViewById(R.id.weekSelctedRv);
                            if (mRecyclerView != null && mRecyclerView.getMeasuredHeight() > 0) {
                                readyCount ++;
                            }
                        } else {
                            readyCount++;
                        }
                    }
                }

                if (readyCount == itemCount) {
                    //初始化数据
                    restoreState(timeExpression);

                    // Stopping here keeps restoreState from running again and overwriting choices
                    // the user makes later.
                    if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
                        pollSubscription.unsubscribe();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        BusHelper.unregister2(this);
        super.onDestroy();
    }

    /**
     * Receives the EmptyEvent6 that onSubmit posts under the "AddSceneActivity" tag, so the screen
     * closes after a submit. A null event is ignored.
     */
    @Subscribe(tags = {@Tag("AddSceneActivity")})
    public void onEvent(EmptyEvent6 event) {
        if (event == null) {
            return;
        }
        finish();
    }

    void readIntent(Intent intent) {

        timeExpression = intent.getStringExtra("timeexpression");

    }

    private void setupRecycler() {

        items = new DataAdapter<>();
        adapter = new MultiTypeAdapter.Builder<>()
                .setDataAdapter(items)
                .addViewProvider(new ItemViewProvider<Object>() {
                    // Type follows position: position 1 gets type 1 (week row), and every other
                    // position gets type 0 (time row).
                    @Override
                    public int getItemViewType(int position, Object data) {
                        switch (position) {
                            case 0:
                                return 0;
                            case 1:
                                return 1;
                        }
                        return 0;
                    }

                    // Type 0 inflates the time row and type 1 the week row; any other type returns
                    // 0.
                    @Override
                    public int getLayoutId(int viewType) {
                        switch (viewType) {
                            case 0:
                                return R.layout.main_addscene_item_cond_timeset;
                            case 1:
                                return R.layout.main_addscene_item_cond_week;
                        }
                        return 0;
                    }
                })
                .setPairAction((holder, data) -> {
                    // Rows are bound once, when their holder is created (bindItem below).
                });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Rows are bound once per created holder, so the listeners and the inner week adapter set
        // in bindItem are not rebuilt on rebind.
        adapter.setOnHolderCreatedListener((holder, viewType) -> {
            bindItem(holder, viewType);
        });

        //条件类型
        items.add("1");
        items.add("2");

        //分隔线
        DividerDecoration itemDecoration =
                new DividerDecoration.Builder(mRecyclerView.getContext())
                        .setColorProvider(this::getItemOffset)
                        .setSpanLookup((position, parent) -> position == 0 ? DensityUtils.dp2px(BaseContext.getContext(), 20.0F) : 0)
                        .build();
        // Position 0 gets a 20 dp span above it and a 1 px divider below in the colour from
        // getItemOffset; other positions get 0.
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    void bindItem(BaseViewHolder holder, Integer viewType) {
        switch (viewType) {
            case 0: {
                // The time row starts at the current time; for 9 and 5 it shows "9:05", with the
                // minute zero-padded and the hour not.
                int[] parts = DateUtils.currentTimeParts();
                hour = parts[0];
                minute = parts[1];
                holder.setText(R.id.timeSetTv, hour + ":" + (minute < 10 ? "0" : "") + minute);
                holder.findViewById(R.id.timeSetTv).setOnClickListener(view -> {
                    showTimePicker(holder, view);
                });
                break;
            }

            case 1: {

                // Row 1 gets its own data adapter with the seven day labels, and multi-select is
                // turned on so several days can be chosen at once.
                RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.weekSelctedRv);

                DataAdapter<Object> items = new DataAdapter<>();
                ItemAdapter<Object> adapter = new ItemAdapter.Builder<>()
                        .setLayoutId(R.layout.main_addscene_item_week_singleitem)
                        .setDataAdapter(items)
                        .setStatusAction((holder1, data) -> {
                            if (data instanceof String) {
                                holder1.setText(R.id.weekImgIv, (CharSequence) data);
                            }
                        });
                recyclerView.setAdapter(adapter);

                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));

                items.setItems(Arrays.asList("一", "二", "三", "四", "五", "六", "日"));
                items.multiSelect = true;

                // Spreads the items across the screen width using each item's layout-param width.
                // Example: 1080 px screen, seven 100 px items gives offset (1080 − 700) / 7 = 54
                // by integer division, so 27 px on each side.
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        RecyclerView.Adapter adapter = parent.getAdapter();
                        if (adapter != null) {
                            int itemCount = adapter.getItemCount();
                            if (itemCount > 0) {
                                int itemWidth = view.getLayoutParams().width;
                                int offset = (DisplayUtils.getScreenWidth() - itemWidth * itemCount) / itemCount;
                                outRect.set(offset / 2, 0, offset / 2, 0);
                                return;
                            }
                        }
                        outRect.set(0, 0, 0, 0);
                    }
                });
                // Each selection change is copied to the label view's selected state so the item
                // layout can show the chosen days.
                items.setOnSelectChanged((selected, itemHolder) -> {
                    ((BaseViewHolder) itemHolder).findViewById(R.id.weekImgIv).setSelected(selected);
                });

                // A tap flips the tapped day between selected and not selected.
                adapter.setItemAction((parent, itemView, data, position) -> {
                    boolean selected = items.isSelected(position);
                    items.setSelected(position, !selected);
                });
                break;
            }
        }
    }

    /**
     * Divider colour below each outer row: time_cond_divider_color under the time row and 0 for
     * every other position.
     */
    int getItemOffset(int pos, RecyclerView rv) {
        switch (pos) {
            case 0:
                return androidx.core.content.ContextCompat.getColor(this, R.color.time_cond_divider_color);

            default:
                return 0;
        }
    }

    /**
     * Returns null while the row at pos has no attached holder.
     */
    private BaseViewHolder getWeekHolder(int pos) {
        return (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(pos);
    }

    /**
     * Each opening resets hour and minute to the current time and starts the picker there. The
     * dialog is built once in 24-hour mode; later openings only update its time.
     */
    void showTimePicker(BaseViewHolder holder, View view) {
        int[] parts = DateUtils.currentTimeParts();
        hour = parts[0];
        minute = parts[1];
        if (timePickerDialog == null) {
            timePickerDialog = new TimePickerDialog(this, (timePicker, hourOfDay, minute1) -> {
                onTimeSet(holder, timePicker, hourOfDay, minute1);
            }, parts[0], parts[1], true);
        } else {
            timePickerDialog.updateTime(parts[0], parts[1]);
        }
        timePickerDialog.show();
    }

    /**
     * Stores the picked time for onSubmit and shows it with both parts zero-padded, so 7 and 5
     * display as "07:05".
     */
    void onTimeSet(BaseViewHolder holder, TimePicker timePicker, int hourOfDay, int minute1) {
        hour = hourOfDay;
        minute = minute1;
        holder.setText(R.id.timeSetTv, "" + (hourOfDay < 10 ? "0" : "") + hourOfDay + ":" + (minute1 < 10 ? "0" : "") + minute1);
    }

    //收集周选择
    List<Integer> weekValues;

    /**
     * Maps selected week-list indexes to day numbers: indexes 0–5 become 2–7 and index 6 (日)
     * becomes 1. Example: picking 一 and 日 gives [2, 1], in index order.
     */
    private List<Integer> collectWeekDays() {
        BaseViewHolder holder = getWeekHolder(1);
        RecyclerView.Adapter adapter = ((ItemAdapter) ((RecyclerView) holder.findViewById(R.id.weekSelctedRv)).getAdapter());
        int itemCount = adapter.getItemCount();
        DataAdapter<Object> dataAdapter = ((ItemAdapter) adapter).getDataAdapter();
        // The same list object is returned on every call, cleared and refilled each time.
        if (weekValues == null)
            weekValues = new ArrayList<>();
        else
            weekValues.clear();
        for (int i = 0; i < itemCount; i++) {
            if (dataAdapter.isSelected(i)) {
                if (i == 6) {
                    weekValues.add(1);
                } else {
                    weekValues.add(i + 2);
                }

            }
        }
        return weekValues;
    }

    /**
     * Joins seven space-separated fields: "*", minute, hour, "?", "*", week, "*". Example: 7:30
     * with week "2,4" gives "* 30 7 ? * 2,4 *". restoreState reads these fields back at positions
     * 1, 2 and 5.
     */
    private String buildCronExpression(int hour, int minute, String week) {

        collectWeekDays();
        StringBuilder sb = new StringBuilder();
        sb.append("*").append(" ").append(minute).append(" ").append(hour).append(" ? *").append(" ").append(week).append(" *");

        return sb.toString();
    }

    void onSubmit(Void aVoid) {
        //检测1 周至少选择一项
        List<Integer> week = collectWeekDays();
        // Stops with a toast when no day is chosen, so a posted expression always names at least
        // one day.
        if (week.size() == 0) {
            showAppToast(BaseContext.getString(R.string.please_select_week));
            return;
        }

        //检测2 最后确定并提交
        String weekStr = "?";
        if (!ListUtils.isEmpty(week)) {
            if (week.size() == 7) {
                weekStr = "1-7";
            } else {
                StringBuilder sb = new StringBuilder();
                for (Integer item : week) {
                    sb.append(item).append(",");
                }

                // Removes the trailing comma the loop leaves after the last number.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }

                weekStr = sb.toString();
            }
        }

        String c = buildCronExpression(hour, minute, weekStr);

        SceneTimeCond event = new SceneTimeCond();
        event.timepointexec = c;
        // The condition event is posted before EmptyEvent6, whose handler finishes this screen.
        RxBus.get().post(new SceneTimeCondEvent(event));
        RxBus.get().post("AddSceneActivity", new EmptyEvent6());
    }

    /**
     * With an expression, it reads minute from field 1, hour from field 2 and days from field 5,
     * falling back to the current time when a number doesn't parse. Without one, it shows the
     * current time and resets the day list.
     */
    void restoreState(String timeExpression) {

        int[] parts = DateUtils.currentTimeParts();

        if (!TextUtils.isEmpty(timeExpression)) {

            String[] s = timeExpression.split(" ");
            // Example: "* 30 7 ? * 2,4 *" splits into s[1] = "30", s[2] = "7" and s[5] = "2,4".
            String week = s[5];

            int defaultHour = parts[0];
            int defaultMinute = parts[1];
            defaultHour = ParseUtils.parseIntOrDefault(s[2], defaultHour);

            defaultMinute = ParseUtils.parseIntOrDefault(s[1], defaultMinute);
            hour = defaultHour;
            minute = defaultMinute;

            TextView view = (TextView) getTimeHolder(0).findViewById(R.id.timeSetTv);
            if (view != null) {
                view.setText(defaultHour + ":" + defaultMinute);
            }

            // Day numbers map back to list indexes, the reverse of collectWeekDays: 1 gives 6, and
            // n gives n − 2.
            CronDescriber.CronFieldType type = CronDescriber.parseFieldType(week);
            selectedDays = new ArrayList<>();
            switch (type) {
                case EVERY:
                    selectedDays.addAll(Arrays.asList(0, 1, 2, 3, 4, 5, 6));
                    break;
                case SINGLE_VALUE:
                    int singleDay = ParseUtils.parseIntOrDefault(week, -1);
                    // A single day: "1" gives index 6 and "3" gives index 1. A value that doesn't
                    // parse gives -1, which is removed below.
                    selectedDays.add(singleDay == 1 ? 6 : (singleDay > 1 ? singleDay - 2 : -1));
                    break;

                // A range such as "2-4" walks days 2, 3 and 4 and gives indexes 0, 1 and 2. "1-7"
                // is taken directly as all seven days.
                case BETWWEN:
                    if ("1-7".equals(week)) {
                        selectedDays.addAll(Arrays.asList(0, 1, 2, 3, 4, 5, 6));
                    } else {
                        String[] rangeEnds = week.split("-");
                        int begin = ParseUtils.parseIntOrDefault(rangeEnds[0], -1);
                        int end = ParseUtils.parseIntOrDefault(rangeEnds[1], -1);
                        for (int i = begin; i <= end; i++) {
                            int index;
                            if (i == 1) {
                                index = 6;
                            } else {
                                index = i - 2;
                            }
                            selectedDays.add(index);
                        }
                    }
                    break;

                // A comma list such as "2,1" gives indexes 0 and 6.
                case SINGLE:
                    String[] dayTexts = week.split(",");
                    for (String dayText : dayTexts) {
                        int day = ParseUtils.parseIntOrDefault(dayText, -1);
                        int index;
                        if (day == 1) {
                            index = 6;
                        } else {
                            index = day - 2;
                        }
                        selectedDays.add(index);
                    }
                    break;
            }

            //设置选择
            selectedDays.remove((Integer) (-1));
            // The selection of all seven days is rewritten only when at least one day remains; an
            // empty result leaves the list as it was.
            if (!ListUtils.isEmpty(selectedDays)) {
                ItemAdapter adapter = (ItemAdapter) ((RecyclerView) getTimeHolder(1).findViewById(R.id.weekSelctedRv)).getAdapter();
                DataAdapter<Object> dataAdapter = adapter.getDataAdapter();
                for (int i = 0; i < 7; i++) {
                    dataAdapter.setSelected(i, selectedDays.contains(i));
                }
            }
        } else {
            //条件为空时期初状态
            //设置时间
            TextView view = (TextView) getTimeHolder(0).findViewById(R.id.timeSetTv);
            if (view != null) {
                view.setText(parts[0] + ":" + (parts[1] < 10 ? "0" : "") + parts[1]);
            }

            // clearCheckedExcept is given -1, a position no day has, and the adapter is then
            // refreshed so the labels redraw.
            RecyclerView recyclerView = (RecyclerView) getWeekHolder(1).findViewById(R.id.weekSelctedRv);
            if (recyclerView != null) {
                ItemAdapter<Object> adapter = (ItemAdapter) recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.getDataAdapter().clearCheckedExcept(-1);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Same lookup as getWeekHolder; returns null when that row has no attached holder.
     */
    BaseViewHolder getTimeHolder(int pos) {
        return (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(pos);
    }

}
