/*
 * Edits one open or close timer for the air control. A caller starts it for a result with a timer
 * type and an encoded timer value. The user picks a time, toggles weekdays and an on/off switch,
 * and the complete button returns the re-encoded value with the same type. onCreate first
 * validates the intent extras, then inflates the layout, sets the title and wires the views. Every
 * handler edits the shared timerSettings and then redraws the matching view.
 */
package com.brirebex.smarthome.wifiapp.device.aircontrol;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;

import timer.TimerUtils;

import com.brirebex.smarthome.base.BaseActivity;

import statusbar.StatusBarHelper;

import java.util.Locale;

import rsd.main.lib.R;

public class AirControlSetTimerActivity extends BaseActivity {

	/**
	 * Both starters send the same extras and differ only in the timerType string; the result
	 * intent echoes that string so the caller can tell which timer was edited.
	 */
	public static void startCloseTimer(Activity activity, int timerValue, int requestCode) {
		Intent intent = new Intent(activity, AirControlSetTimerActivity.class);
		intent.putExtra("timerType", "timer_close");
		intent.putExtra("timerValue", timerValue);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startOpenTimer(Activity activity, int timerValue, int requestCode) {
		Intent intent = new Intent(activity, AirControlSetTimerActivity.class);
		intent.putExtra("timerType", "timer_open");
		intent.putExtra("timerValue", timerValue);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Edited in place by every click handler; initIntent replaces it with the value built from the
	 * intent before any view reads it.
	 */
	private TimerUtils.TimerInfo timerSettings = new TimerUtils.TimerInfo();

	private String timerType;

	/**
	 * Returns false, which makes onCreate finish, when the intent or extras are missing or
	 * timerType is neither timer_open nor timer_close; a missing timerValue extra reads as 0
	 * through getInt.
	 */
	private boolean initIntent() {
		Intent intent = getIntent();
		if (intent == null)
			return false;

		Bundle bundle = intent.getExtras();
		if (bundle == null)
			return false;

		timerType = bundle.getString("timerType");
		if (!TextUtils.equals("timer_open", timerType) && !TextUtils.equals("timer_close", timerType)) {
			return false;
		}

		int timerValue = bundle.getInt("timerValue");
		timerSettings = new TimerUtils.TimerInfo(timerValue);
		return true;
	}

	{
		// Runs in text order with the field initializers; the array fields declared below have no
		// initializer, so these assignments survive. Index i of both icon arrays matches
		// dayViewIds[i] and timerSettings.weeks[i].
		dayOnIcons = new int[]{
				R.drawable.deviceset_week_1,
				R.drawable.deviceset_week_2,
				R.drawable.deviceset_week_3,
				R.drawable.deviceset_week_4,
				R.drawable.deviceset_week_5,
				R.drawable.deviceset_week_6,
				R.drawable.deviceset_week_7
		};
		dayOffIcons = new int[]{
				R.drawable.deviceset_week_1_un,
				R.drawable.deviceset_week_2_un,
				R.drawable.deviceset_week_3_un,
				R.drawable.deviceset_week_4_un,
				R.drawable.deviceset_week_5_un,
				R.drawable.deviceset_week_6_un,
				R.drawable.deviceset_week_7_un
		};
		dayViews = new ImageView[7];
	}

	private void initTitle() {
		if (TextUtils.equals("timer_open", timerType)) {
			setTitle(R.string.air_control_settimer_open);
		} else if (TextUtils.equals("timer_close", timerType)) {
			setTitle(R.string.air_control_settimer_close);
		}
	}

	private TextView timeView;
	private int[] dayViewIds = new int[]{
			R.id.day1Iv,
			R.id.day2Iv,
			R.id.day3Iv,
			R.id.day4Iv,
			R.id.day5Iv,
			R.id.day6Iv,
			R.id.day7Iv
	};
	private int[] dayOnIcons;
	private int[] dayOffIcons;
	private ImageView[] dayViews;
	private ImageView useIconView;

	private void initView() {
		//点击时间
		findViewById(R.id.timeBtn)
				.setOnClickListener(v -> {
					// The final true shows a 24-hour picker, starting from the current timer hour
					// and minute.
					new TimePickerDialog(this,
							(view, hourOfDay, minute) -> onTimePicked(view, hourOfDay, minute),
							timerSettings.hourOfDay, timerSettings.minute, true)
							.show();
				});

		//设置时间
		timeView = (TextView) findViewById(R.id.timeTv);
		// Must come after the timeView assignment, because updateTimeText writes into that view.
		updateTimeText();

		//设置星期
		View.OnClickListener dayListener = v -> {
			// Maps the clicked view back to its weekday index by searching dayViewIds; -1 means no
			// match, and the click is ignored.
			int viewId = v.getId();
			int idx = -1;
			for (int i = 0; i < 7; i++) {
				if (dayViewIds[i] == viewId) {
					idx = i;
					break;
				}
			}

			if (idx >= 0) {
				timerSettings.weeks[idx] = !timerSettings.weeks[idx];
				updateDayIcons();
			}
		};
		for (int i = 0; i < 7; i++) {
			dayViews[i] = (ImageView) findViewById(dayViewIds[i]);
			dayViews[i].setOnClickListener(dayListener);
		}
		updateDayIcons();

		//开关
		useIconView = (ImageView) findViewById(R.id.useIv);
		updateUseIcon();
		useIconView.setOnClickListener(v -> {
			timerSettings.open = !timerSettings.open;
			updateUseIcon();
		});

		//完成
		findViewById(R.id.completeBtn).setOnClickListener(v -> {
			// Packs the edited fields back into one int; timerType is returned unchanged so the
			// caller can tell open from close.
			int timerValue = TimerUtils.encodeTimer(timerSettings.hourOfDay, timerSettings.minute, timerSettings.weeks, timerSettings.open);
			Intent intent = new Intent();
			intent.putExtra("timerType", timerType);
			intent.putExtra("timerValue", timerValue);
			setResult(Activity.RESULT_OK, intent);
			finish();
		});
	}

	private void onTimePicked(TimePicker view, int hourOfDay, int minute) {
		timerSettings.hourOfDay = hourOfDay;
		timerSettings.minute = minute;
		updateTimeText();
	}

	private void updateTimeText() {
		// Example: hour 9 and minute 5 give "09  :  05", with two spaces on each side of the
		// colon.
		String timeText = String.format(Locale.getDefault(), "%02d  :  %02d", timerSettings.hourOfDay, timerSettings.minute);
		timeView.setText(timeText);
	}

	private void updateDayIcons() {
		for (int i = 0; i < 7; i++) {
			if (timerSettings.weeks[i]) {
				//点亮
				dayViews[i].setImageResource(dayOnIcons[i]);
			} else {
				//不点亮
				dayViews[i].setImageResource(dayOffIcons[i]);
			}
		}
	}

	private void updateUseIcon() {
		boolean topen = timerSettings.open;
		useIconView.setImageResource(topen ? R.drawable.deviceset_use_open : R.drawable.deviceset_use_close);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Finishing before setContentView skips initView, whose findViewById calls would otherwise
		// find no views.
		if (!initIntent()) {
			finish();
			return;
		}

		StatusBarHelper.setup(this);
		setContentView(R.layout.activity_air_control_settimer);
		//初始化标题
		initTitle();

		//初始化界面
		initView();
	}

}
