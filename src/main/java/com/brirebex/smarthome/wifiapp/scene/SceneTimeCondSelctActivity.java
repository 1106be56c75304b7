/*
 * Lets the user create or edit a scene time condition made of a date range, the weekdays inside it
 * and a daily time range. A four-row RecyclerView holds the start date, the end date, seven
 * weekday toggles and the time range. These rows only exist after layout, so a timer polls every
 * 100 ms until all four are measured, and then applyCond fills them from the condition passed in
 * the intent. Picking a date recomputes which weekdays the range allows, and onWeekItemClick only
 * lets the user toggle those. onSubmit reads the rows back into a new condition and posts it on
 * RxBus together with the event that closes this screen.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jakewharton.rxbinding.view.RxView;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.entity.scene.SceneTimeCond;
import com.brirebex.smarthome.base.event.CloseSceneEvent;
import com.brirebex.smarthome.base.event.SceneTimeCondEvent;
import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemViewProvider;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.ActivityJumper;
import com.brirebex.smarthome.base.util.DateUtils;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.base.util.ParseUtils;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import app.util.DensityUtils;
import com.brirebex.smarthome.base.notify.DisplayUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.share.deviceshare.DoubleDateTimePicketFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SceneTimeCondSelctActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.btnSubmitFL)
    ViewGroup mBtnSubmitFL;

    @BindView(R.id.submitTV)
    TextView mSubmitTV;

    DataAdapter<Object> items;

    MultiTypeAdapter<Object> adapter;

    /**
     * Which date row the open picker is editing: 0 for start, 1 for end. showDatePicker sets it
     * and onDateSet reads it.
     */
    int currentPeriod = 0;

    /**
     * Created on the first time-range click and reused after that; its confirm callback stays
     * bound to the holder passed that first time.
     */
    DoubleDateTimePicketFragment dateTimeFragment;

    /**
     * Built once with today's date, then moved to the row's current date each time it is shown.
     */
    DatePickerDialog datePickerDialog;

    /**
     * Reused by getSelectedWeeks, which clears and refills it on each call.
     */
    List<Integer> selectedWeeks;

    /**
     * Weekday numbers 1 (the "一" toggle) to 7 (the "日" toggle) allowed by the chosen date range;
     * it stays null or empty until both dates are known, and while it does onWeekItemClick refuses
     * every toggle.
     */
    List<Integer> validWeeks;

    /**
     * Condition being edited, read from the intent; null means a new condition, which selects the
     * save label and the 00:00 to 23:59 defaults.
     */
    SceneTimeCond cond;

    String beginDate;

    String endDate;

    /**
     * Weekday numbers decoded from cond.weekvalid; applyCond selects them once the rows are ready.
     */
    List<Integer> weekValid;

    /**
     * The time range is kept in fields because onSubmit reads beginTime and endTime from here, not
     * from the row text.
     */
    String beginTime;

    String endTime;

    /**
     * Polling timer for checkItemsMeasured; it is unsubscribed after the first successful fill, or
     * ended by bindUntilDestroy.
     */
    Subscription timerSubscription;

    /**
     * 显示提交按钮并开始等待列表项加载
     */
    private void setupSubmit() {

        // Row clicks reach onPeriodItemClick, which only acts on the two date rows.
        adapter.setItemAction(this::onPeriodItemClick);
        mBtnSubmitFL.setVisibility(View.VISIBLE);
        if (cond == null) {
            mSubmitTV.setText(R.string.add_sharedevice_save);
        } else {
            mSubmitTV.setText(R.string.add_sharedevice_update);
        }

        //提交按钮
        RxView.clicks(mSubmitTV).subscribe(this::onSubmit);

        //定时检查列表项是否已测量完成，完成后再填充已有条件
        timerSubscription = Observable.interval(150L, 100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilDestroy())
                .subscribe(this::onTimerTick, Throwable::printStackTrace);

    }

    /**
     * @return 选中的周 如周一周三 周日 {1;3;7}
     */
    private List<Integer> getSelectedWeeks() {

        // Needs row 2 to be laid out, because findHolder gives null for a row that has no holder.
        RecyclerView weekSelctedRV = (RecyclerView) findHolder(2).getView(R.id.weekSelctedRv);

        ItemAdapter itemAdapter = (ItemAdapter) weekSelctedRV.getAdapter();

        int itemCount = itemAdapter.getItemCount();
        DataAdapter dataAdapter = itemAdapter.getDataAdapter();

        if (selectedWeeks == null) {
            selectedWeeks = new ArrayList<>();
        } else {
            selectedWeeks.clear();
        }
        // Position i stands for weekday i+1, so selected positions 0 and 2 give [1, 3].
        for (int i = 0; i < itemCount; i++) {
            if (dataAdapter.isSelected(i)) {
                selectedWeeks.add(i + 1);
            }
        }
        return selectedWeeks;
    }

    private void initRecyclerView() {
        items = new DataAdapter<>();

        adapter = new MultiTypeAdapter.Builder<Object>()
                .setDataAdapter(items)
                .setItemViewProvider(new ItemViewProvider<Object>() {
                    @Override
                    public int getItemViewType(int position, Object item) {

                        // Rows 0 and 1 share the date layout, row 2 uses the weekday layout, and
                        // any other position (here row 3) uses the time-range layout.
                        int viewType = 2;
                        switch (position) {
                            case 0:
                            case 1:
                                viewType = 0;
                                break;
                            case 2:
                                viewType = 1;
                                break;

                        }
                        return viewType;
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        int layoutId = 0;
                        switch (viewType) {
                            case 0:
                                layoutId = R.layout.main_addscene_item_cond_time;
                                break;
                            case 1:
                                layoutId = R.layout.main_addscene_item_cond_week;
                                break;
                            case 2:
                                layoutId = R.layout.main_addscene_item_cond_custime;
                                break;
                        }
                        return layoutId;
                    }
                })
                .setBindAction((holder, item) -> {
                    // Only the start row gets a default text, today's date from
                    // DateUtils.formatShanghaiTime. The end row stays empty, so validWeeks stays
                    // unset until an end date is picked or applyCond supplies one.
                    int position = holder.getAdapterPosition();
                    if (position == 0) {
                        holder.setText(R.id.timeTitleTv, R.string.title_scene_time_cond_start);
                        holder.setText(R.id.timePeriodTv, DateUtils.formatShanghaiTime("yyyy-MM-dd"));
                    } else if (position == 1) {
                        holder.setText(R.id.timeTitleTv, R.string.title_scene_time_cond_end);
                    }
                });

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // setupItem wires up the week row and the time-range row as their holders are created.
        adapter.setOnHolderCreatedListener(this::setupItem);

        // These values are not bound to any view; only their positions and the count of four
        // matter, and checkItemsMeasured waits for exactly four.
        items.add("1");
        items.add("2");
        items.add("3");
        items.add("4");

        // Divider colour and thickness vary per row through getItemDividerColor and getItemOffset.
        DividerDecoration decoration = new DividerDecoration.Builder(mRecyclerView.getContext())
                .useDefaults()
                .setColorProvider(this::getItemDividerColor)
                .setOffsetProvider(this::getItemOffset)
                .build();
        mRecyclerView.addItemDecoration(decoration);

    }

    /**
     * Counts the rows that have a holder; the weekday row counts only once its inner list has a
     * measured height. Only when all four count does it call applyCond, because applyCond uses
     * every row's holder without null checks. It then stops the timer so the fill runs once.
     */
    private void checkItemsMeasured() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter == null) return;
        int itemCount = adapter.getItemCount();
        // Any count other than four means the rows are not set up as expected, so the tick does
        // nothing.
        if (itemCount != 4) return;
        int countMeasured = 0;
        for (int i = 0; i < itemCount; i++) {
            int index = i;
            ViewHolder holder = (ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(index);
            if (holder == null) continue;
            if (holder.getItemViewType() == 1) {
                RecyclerView weekSelctedRv = (RecyclerView) holder.getView(R.id.weekSelctedRv);
                if (weekSelctedRv != null && weekSelctedRv.getMeasuredHeight() > 0) {
                    countMeasured++;
                }
            } else {
                countMeasured++;
            }
        }
        if (countMeasured == itemCount) {
            applyCond(cond);
            if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
                timerSubscription.unsubscribe();
            }
        }
    }

    /**
     * 展示日期选择器
     *
     * @param position 0开始日期 1结束日期
     * @param rootView 点击view
     */
    private void showDatePicker(int position, View rootView) {
        currentPeriod = position;
        int[] currentDateParts = DateUtils.currentDateParts();//默认日期

        if (datePickerDialog == null) {//如果空  就是第一次弹出来
            // DatePickerDialog months are zero-based, hence the minus one.
            datePickerDialog = new DatePickerDialog(this, this::onDateSet,
                    currentDateParts[0], currentDateParts[1] - 1, currentDateParts[2]);
        }
        TextView timePeriodTv = (TextView) rootView.findViewById(R.id.timePeriodTv);
        String currentDateTv = timePeriodTv.getText().toString();
        if (!TextUtils.isEmpty(currentDateTv)) {//tv上有日期 把日期转换年月日
            // Text such as 2016-01-02 splits into three parts and becomes init(2016, 0, 2). A part
            // that fails to parse falls back to today's value, and text of any other shape leaves
            // the picker where it was.
            String[] dateParts = currentDateTv.split("-");
            if (dateParts.length == 3) {
                int newYear = ParseUtils.parseIntOrDefault(dateParts[0], currentDateParts[0]);
                int newMonth = ParseUtils.parseIntOrDefault(dateParts[1], currentDateParts[1]);
                int newdayOfMonth = ParseUtils.parseIntOrDefault(dateParts[2], currentDateParts[2]);
                //再定到tv上的日期去
                datePickerDialog.getDatePicker().init(newYear, newMonth - 1, newdayOfMonth, null);

            }
        }
        datePickerDialog.show();
    }

    /**
     * Starts this screen. A non-null cond is put under timeCond, the key readIntent reads, and
     * null opens the screen for a new condition.
     */
    public static void launch(Activity fromActivity, SceneTimeCond cond) {
        new ActivityJumper()
                .setActivity(fromActivity)
                .setTargetClass(SceneTimeCondSelctActivity.class)
                .start(intent -> {
                    if (cond != null) {
                        intent.putExtra("timeCond", cond);
                    }
                });

    }

    /**
     * Returns null for a row that has no holder at the moment; getHolder does the same lookup.
     */
    private ViewHolder findHolder(int index) {
        return (ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(index);
    }

    /**
     * 开始日期
     *
     * @return 开始日期 如 2016-01-02
     */
    public String getStartDateText() {

        return ((TextView) findHolder(0).getView(R.id.timePeriodTv)).getText().toString();
    }

    /**
     * 结束日期
     *
     * @return 结束日期 2017-02-03
     */
    public String getEndDateText() {

        return ((TextView) findHolder(1).getView(R.id.timePeriodTv)).getText().toString();
    }

    /**
     * Divider thickness per row: 0.75 dp for row 0, 20 dp for rows 1 and 2 and for the last row, 0
     * otherwise. With four rows the last one is row 3.
     */
    int getItemOffset(int position, RecyclerView parent) {

        int offset;
        switch (position) {
            case 0:
                offset = DensityUtils.dpToPx(BaseContext.getAppContext(), 0.75f);
                break;
            case 1:
            case 2:
                offset = DensityUtils.dpToPx(BaseContext.getAppContext(), 20f);
                break;
            default:
                if (position == adapter.getDataCount() - 1) {
                    offset = DensityUtils.dpToPx(BaseContext.getAppContext(), 20f);
                } else {
                    offset = 0;
                }
        }
        return offset;
    }

    /**
     * Turns weekday numbers into the int stored in weekvalid; applyCond turns that field back into
     * a list with WeekdayHelper.toWeekdayList.
     */
    int encodeWeeks(List<Integer> items) {


        return WeekdayHelper.toWeekMask(items);
    }

    /**
     * Only rows 0 and 1 open the date picker, and the index becomes currentPeriod; row 3 has its
     * own listener set up in setupItem.
     */
    void onPeriodItemClick(ViewGroup parent, View view, Object item, Integer index) {
        switch (index) {
            case 0:
            case 1:
                showDatePicker(index, view);
                break;
        }
    }

    /**
     * Builds the picked date as zero-padded yyyy-MM-dd; for example year 2017, zero-based month 1
     * and day 3 give 2017-02-03.
     */
    void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String newMonth = String.format(Locale.getDefault(), "%02d", monthOfYear + 1);
        String newDay = String.format(Locale.getDefault(), "%02d", dayOfMonth);
        String newCurrentDateTv = year + "-" + newMonth + "-" + newDay;


        String startDateText;
        String endDateText;

        // The other end of the range comes from the row that is not being edited.
        if (currentPeriod == 0) {
            startDateText = newCurrentDateTv;
            endDateText = getEndDateText();

        } else {
            startDateText = getStartDateText();
            endDateText = newCurrentDateTv;
        }
        // Zero-padded yyyy-MM-dd strings sort the same way as dates, so a string comparison
        // catches a start after the end. For example, 2017-03-05 against 2017-02-01 shows the
        // toast and leaves the row unchanged.
        if (!TextUtils.isEmpty(endDateText) && !TextUtils.isEmpty(startDateText)) {
            boolean timeError = startDateText.compareTo(endDateText) > 0;
            if (timeError) {
                showAppToast(getString(R.string.cond_starttime_largethan_endtime));
                return;
            }
        }
        ViewHolder holder = findHolder(currentPeriod);
        if (holder != null) {
            holder.setText(R.id.timePeriodTv, currentPeriod == 0 ? startDateText : endDateText);
        }
        // With both dates set, validWeeks becomes the weekday list that WeekdayHelper decodes from
        // DateUtils.getDayBitmask for the two dates.
        if (!TextUtils.isEmpty(startDateText) && !TextUtils.isEmpty(endDateText)) {
            validWeeks = WeekdayHelper.toWeekdayList(DateUtils.getDayBitmask(
                    DateUtils.parseLocalDate(startDateText, "yyyy-MM-dd"),
                    DateUtils.parseLocalDate(endDateText, "yyyy-MM-dd")
            ));
            if (!ListUtils.isEmpty(validWeeks)) {
                ViewHolder holder2 = getHolder(2);
                RecyclerView weekSelctedRV = (RecyclerView) holder2.getView(R.id.weekSelctedRv);

                DataAdapter dataAdapter = ((ItemAdapter) weekSelctedRV.getAdapter()).getDataAdapter();
                int itemCount = 7;
                // Weekday i sits at position i-1. Days outside validWeeks are disabled, and days
                // inside are enabled and selected; only toggles that currently have a holder are
                // touched.
                for (int i = 1; i <= itemCount; i++) {
                    ViewHolder vh = ((ViewHolder) weekSelctedRV.findViewHolderForAdapterPosition(i - 1));
                    if (!validWeeks.contains(i)) {
                        if (vh != null) {
                            vh.itemView.setEnabled(false);
                        }
                    } else {
                        if (vh != null) {
                            vh.itemView.setEnabled(true);
                            if (dataAdapter != null) {
                                dataAdapter.setSelected(i - 1, true);
                            } else {
                                vh.itemView.setSelected(true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills all four rows from cond, or sets the default time range when cond is null. Every
     * getHolder result is used without a null check, so this must only run after
     * checkItemsMeasured has seen all the rows.
     */
    void applyCond(SceneTimeCond cond) {
        if (cond != null) {
            beginDate = cond.datebeg;
            endDate = cond.dateend;
            beginTime = cond.timebegin;
            endTime = cond.timeend;
            weekValid = WeekdayHelper.toWeekdayList(cond.weekvalid);

            if (!TextUtils.isEmpty(beginDate)) {
                getHolder(0).setText(R.id.timePeriodTv, beginDate);
            }
            if (!TextUtils.isEmpty(endDate)) {
                getHolder(1).setText(R.id.timePeriodTv, endDate);
            }
            // validWeeks is derived the same way as in onDateSet, so weekday clicks are limited to
            // the stored range.
            if (!TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(endDate)) {
                validWeeks = WeekdayHelper.toWeekdayList(DateUtils.getDayBitmask(
                        DateUtils.parseLocalDate(beginDate, "yyyy-MM-dd"),
                        DateUtils.parseLocalDate(endDate, "yyyy-MM-dd")
                ));
            }
            if (!ListUtils.isEmpty(weekValid)) {
                RecyclerView weekSelctedRV = (RecyclerView) getHolder(2).getView(R.id.weekSelctedRv);

                DataAdapter dataAdapter = ((ItemAdapter) weekSelctedRV.getAdapter()).getDataAdapter();
                // Stored weekdays 1 to 7 select positions 0 to 6 of the weekday list.
                for (Integer weekday : weekValid) {
                    dataAdapter.setSelected(weekday - 1, true);
                }

            }
            //Timeset
            ((TextView) (getHolder(3).getView(R.id.timePeriodTv))).setText(beginTime + "到" + endTime);
        } else {
            // Defaults for a new condition; row 3 shows them joined by 到, the separator that
            // showPeriodPicker splits on.
            beginTime = "00:00";
            endTime = "23:59";
            ((TextView) (getHolder(3).getView(R.id.timePeriodTv))).setText(beginTime + "到" + endTime);
        }
    }

    /**
     * With no range, a toast asks for an end date. A weekday inside the range toggles, and one
     * outside is forced off. index is the zero-based toggle position, so index 0 checks weekday 1.
     */
    void onWeekItemClick(DataAdapter dataAdapter, ViewGroup parent, View view, Object item, Integer index) {
        if (ListUtils.isEmpty(validWeeks)) {
            showAppToast("请选择结束日期");
        } else if (validWeeks != null && validWeeks.contains(index + 1)) {
            boolean selected = dataAdapter.isSelected(index);
            dataAdapter.setSelected(index, !selected);
        } else {
            dataAdapter.setSelected(index, false);
        }
    }

    /**
     * The fragment is created once, opening at 00:00 to 23:59 with its confirm callback tied to
     * this holder. Later opens preset it from the row text split on 到, so 08:00到18:30 gives 08:00
     * and 18:30.
     */
    void showPeriodPicker(ViewHolder holder, View view) {
        if (dateTimeFragment == null) {
            dateTimeFragment = DoubleDateTimePicketFragment.newInstance(
                    1, "00:00", "23:59");
            dateTimeFragment.setConfirmCallback((startTime, endTime1) -> setTimeRange(holder, startTime, endTime1));
        } else {
            String oldDate = holder.getText(R.id.timePeriodTv).toString();
            String[] dates = oldDate.split("到");
            dateTimeFragment.setDates(dates[0], dates[1]);
        }
        dateTimeFragment.show(getSupportFragmentManager(), "showPriodTv");
    }


    /**
     * Runs as each main-row holder is created. Case 1 builds the seven weekday toggles, and case 2
     * makes the time-range row open showPeriodPicker.
     */
    void setupItem(ViewHolder holder, Integer item) {
        switch (item) {
            case 1:
                RecyclerView weekSelctedRV = (RecyclerView) holder.getView(R.id.weekSelctedRv);

                DataAdapter<String> weekdayAdapter = new DataAdapter<>();
                ItemAdapter itemAdapter = new ItemAdapter.Builder<String>()
                        .setLayoutRes(R.layout.main_addscene_item_week_singleitem)
                        .setDataAdapter(weekdayAdapter)
                        .setBindAction((weekHolder, weekItem) -> {
                            if (weekItem instanceof String) {
                                weekHolder.setText(R.id.weekImgIv, (CharSequence) weekItem);
                            }
                        });

                weekSelctedRV.setAdapter(itemAdapter);
                weekSelctedRV.setLayoutManager(new LinearLayoutManager(weekSelctedRV.getContext(),
                        LinearLayoutManager.HORIZONTAL, false));

                // The labels run from 一 to 日 in order, which gives position i the weekday number
                // i+1 used throughout.
                weekdayAdapter.setItems(Arrays.asList("一", "二", "三", "四", "五", "六", "日"));

                // Spreads the toggles across the screen: each item gets half of its share of the
                // leftover width on each side. For example, a 1080 px screen with seven 120 px
                // items leaves 240 px, which is 34 px per item, or 17 px on either side.
                RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        int itemCount;
                        RecyclerView.Adapter adapter = parent.getAdapter();
                        if (adapter != null && (itemCount = adapter.getItemCount()) > 0) {
                            int childWidth = view.getLayoutParams().width;
                            int emptySpace = DisplayUtils.getScreenWidth() - (itemCount * childWidth);
                            int offset = emptySpace / itemCount;

                            outRect.set(offset / 2, 0, offset / 2, 0);
                        } else {
                            outRect.set(0, 0, 0, 0);
                        }

                    }
                };
                weekSelctedRV.addItemDecoration(itemDecoration);

                // Several weekdays can be selected at once; the check action copies each selection
                // onto the label view's selected state.
                weekdayAdapter.multiSelect = true;
                weekdayAdapter.setCheckAction((selected, weekHolder) ->
                        ((ViewHolder) weekHolder).getView(R.id.weekImgIv).setSelected(selected));
                // Clicks go through onWeekItemClick, so only weekdays inside validWeeks can be
                // turned on.
                itemAdapter.setItemClickListener((parent, itemView, data, position) ->
                        onWeekItemClick(weekdayAdapter, (ViewGroup) parent, (View) itemView, data, (Integer) position));

                break;
            case 2:
                View timePeriodTvLL = holder.getView(R.id.timePeriodTvLL);
                timePeriodTvLL.setOnClickListener(
                        v -> showPeriodPicker(holder, v));

                break;
        }
    }

    /**
     * Keeps only the first five characters of each time when both are longer than five, so
     * 08:30:00 and 18:00:00 become 08:30 and 18:00; otherwise both are kept as given. The fields
     * feed onSubmit, and the row text feeds showPeriodPicker.
     */
    void setTimeRange(ViewHolder holder, String startTime, String endTime1) {
        if (startTime.length() > 5 && endTime1.length() > 5) {
            this.beginTime = startTime.substring(0, 5);
            this.endTime = endTime1.substring(0, 5);
        } else {
            this.beginTime = startTime;
            this.endTime = endTime1;
        }
        holder.setText(R.id.timePeriodTv, this.beginTime + "到" + this.endTime);
    }

    void onTimerTick(Long e) {
        checkItemsMeasured();
    }

    /**
     * Light grey for row 0; the time_cond_divider_color resource for rows 1 and 2 and for the last
     * row; 0, which is transparent, for anything else.
     */
    int getItemDividerColor(int position, RecyclerView parent) {

        int color = 0;
        switch (position) {
            case 0:
                color = Color.LTGRAY;

                break;
            case 1:
                color = androidx.core.content.ContextCompat.getColor(this, R.color.time_cond_divider_color);

                break;
            case 2:
                color = androidx.core.content.ContextCompat.getColor(this, R.color.time_cond_divider_color);
                break;
            default:
                if (position == adapter.getDataCount() - 1) {
                    color = androidx.core.content.ContextCompat.getColor(this, R.color.time_cond_divider_color);
                }
                break;
        }
        return color;
    }

    /**
     * Builds a new condition from the two date row texts, the selected weekdays and the time
     * fields. It is only posted when at least one weekday is selected; otherwise a toast asks for
     * one.
     */
    void onSubmit(Void v) {

        String beginDateText = getStartDateText();
        String endtDateText = getEndDateText();
        List<Integer> weeks = getSelectedWeeks();
        SceneTimeCond timeCond = new SceneTimeCond();
        timeCond.datebeg = beginDateText;
        timeCond.dateend = endtDateText;
        timeCond.timebegin = beginTime;
        timeCond.timeend = endTime;
        if (!ListUtils.isEmpty(weeks)) {
            timeCond.weekvalid = encodeWeeks(weeks);
            // SceneTimeCondEvent carries the result to its subscribers. The CloseSceneEvent tagged
            // AddSceneActivity is the one onEvent below listens for, and it finishes this screen.
            RxBus.get().post(new SceneTimeCondEvent(timeCond));
            RxBus.get().post("AddSceneActivity", new CloseSceneEvent());
        } else {
            showAppToast(BaseContext.getResString(R.string.please_select_week));
        }
    }

    /**
     * A missing extra leaves cond null, which means a new condition.
     */
    void readIntent(Intent intent) {
        cond = (SceneTimeCond) intent.getSerializableExtra("timeCond");
    }

    ViewHolder getHolder(int position) {
        return (ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_scene_timeset);

        // Views must be bound before initRecyclerView and setupSubmit use them.
        ButterKnife.bind(this);
        BusHelper.register(this);

        // cond must be read before setupSubmit picks the button label and before the timer applies
        // it. initRecyclerView comes before setupSubmit because setupSubmit uses adapter.
        readIntent(getIntent());

        initRecyclerView();
        setupSubmit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusHelper.unregister(this);
        // The dialog is only created on the first date click, so it may be null here; dismissing
        // it keeps it from outliving the activity.
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
        }
    }

    /**
     * Finishes the activity on a CloseSceneEvent with this tag, including the one onSubmit posts.
     */
    @Subscribe(tags = {@Tag("AddSceneActivity")})
    public void onEvent(CloseSceneEvent event) {
        if (event != null) {
            finish();
        }
    }


}
