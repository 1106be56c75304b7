/*
 * Binds the reservation bottom sheet: a SeekBar counting half-hour steps, six mode icons and a
 * confirm button. Minus/plus and mode taps write minutes and mode into the owning fragment through
 * its static setters. Confirm reads both back and sends them with presenter.setOrderTime. The
 * initial state drawn in onBind (progress 2, mode one) must match the defaults that
 * showReserveDialog puts in the fragment just before showing the dialog.
 */
package com.brirebex.smarthome.wifiapp.device.electrickettle;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import rsd.main.lib.R;

/**
 * 预约设置弹窗绑定
 */
class ReserveDialogBinder extends OnBindView<BottomDialog> {

    /**
     * The owning fragment, which receives every choice and supplies the presenter on confirm.
     */
    private final ElectricKettleFragment fragment;

    ReserveDialogBinder(ElectricKettleFragment fragment, int layoutResId) {
        super(layoutResId);
        this.fragment = fragment;
    }

    @Override
    public void onBind(BottomDialog dialog, View v) {
        TextView reserveText = v.findViewById(R.id.reserve_text);
        SeekBar reserveBar = v.findViewById(R.id.reserve_bar);

        ImageView modeOneIcon = v.findViewById(R.id.iv_mode_one);
        ImageView modeTwoIcon = v.findViewById(R.id.iv_mode_two);
        ImageView modeThreeIcon = v.findViewById(R.id.iv_mode_three);
        ImageView modeFourIcon = v.findViewById(R.id.iv_mode_four);
        ImageView modeFiveIcon = v.findViewById(R.id.iv_mode_five);
        ImageView modeSixIcon = v.findViewById(R.id.iv_mode_six);

        // 初始化默认值：1小时
        reserveText.setText(String.format("预约（%d小时后开始工作）", 1));
        // Progress counts half hours, so 2 means one hour, matching reserveMinutes 60. Only the
        // mode one icon is set here; the others keep their layout images.
        reserveBar.setProgress(2);
        modeOneIcon.setImageResource(R.mipmap.ic_sel_model_one);

        // 减少预约时间
        v.findViewById(R.id.iv_minus).setOnClickListener(clicked ->
            decreaseReserve(reserveBar, reserveText, clicked));

        // 增加预约时间
        v.findViewById(R.id.iv_plus).setOnClickListener(clicked ->
            increaseReserve(reserveBar, reserveText, clicked));

        // 模式选择
        v.findViewById(R.id.function_one).setOnClickListener(clicked ->
            setModeOne(modeOneIcon, modeTwoIcon, modeThreeIcon,
                modeFourIcon, modeFiveIcon, modeSixIcon, clicked));
        v.findViewById(R.id.function_two).setOnClickListener(clicked ->
            setModeTwo(modeOneIcon, modeTwoIcon, modeThreeIcon,
                modeFourIcon, modeFiveIcon, modeSixIcon, clicked));
        v.findViewById(R.id.function_three).setOnClickListener(clicked ->
            setModeThree(modeOneIcon, modeTwoIcon, modeThreeIcon,
                modeFourIcon, modeFiveIcon, modeSixIcon, clicked));
        v.findViewById(R.id.function_four).setOnClickListener(clicked ->
            setModeFour(modeOneIcon, modeTwoIcon, modeThreeIcon,
                modeFourIcon, modeFiveIcon, modeSixIcon, clicked));
        v.findViewById(R.id.function_five).setOnClickListener(clicked ->
            setModeFive(modeOneIcon, modeTwoIcon, modeThreeIcon,
                modeFourIcon, modeFiveIcon, modeSixIcon, clicked));
        v.findViewById(R.id.function_six).setOnClickListener(clicked ->
            setModeSix(modeOneIcon, modeTwoIcon, modeThreeIcon,
                modeFourIcon, modeFiveIcon, modeSixIcon, clicked));

        // 确定预约
        v.findViewById(R.id.btn_finish).setOnClickListener(clicked ->
            confirmReserve(dialog, clicked));
    }

    /**
     * Steps back one half hour and does nothing at 0. An even step shows whole hours and an odd
     * step shows one decimal; for example, going from 4 to 3 shows "1.5" and stores 3 × 30 = 90
     * minutes.
     */
    private void decreaseReserve(SeekBar reserveBar, TextView reserveText, View v) {
        if (reserveBar.getProgress() > 0) {
            int progress = reserveBar.getProgress() - 1;
            if (progress % 2 == 0) {
                reserveText.setText(String.format("预约（%d小时后开始工作）", progress / 2));
            } else {
                reserveText.setText(String.format("预约（%.1f小时后开始工作）", progress * 1.0 / 2.0));
            }
            reserveBar.setProgress(progress);
            ElectricKettleFragment.setReserveMinutes(fragment, progress * 30);
        }
    }

    private void increaseReserve(SeekBar reserveBar, TextView reserveText, View v) {
        // The upper bound is the SeekBar's max from the layout. Text and stored minutes follow the
        // same half-hour rule as decreaseReserve.
        if (reserveBar.getProgress() < reserveBar.getMax()) {
            int progress = reserveBar.getProgress() + 1;
            if (progress % 2 == 0) {
                reserveText.setText(String.format("预约（%d小时后开始工作）", progress / 2));
            } else {
                reserveText.setText(String.format("预约（%.1f小时后开始工作）", progress * 1.0 / 2.0));
            }
            reserveBar.setProgress(progress);
            ElectricKettleFragment.setReserveMinutes(fragment, progress * 30);
        }
    }

    /**
     * Each mode setter records its number in the fragment and redraws all six icons so that only
     * the chosen one looks selected. Modes 2–6 give icon one its "_2" variant rather than the
     * plain image.
     */
    private void setModeOne(ImageView one, ImageView two, ImageView three,
                            ImageView four, ImageView five, ImageView six, View v) {
        ElectricKettleFragment.setReserveMode(fragment, 1);
        one.setImageResource(R.mipmap.ic_sel_model_one);
        two.setImageResource(R.mipmap.ic_model_two);
        three.setImageResource(R.mipmap.ic_model_three);
        four.setImageResource(R.mipmap.ic_model_four);
        five.setImageResource(R.mipmap.ic_model_five);
        six.setImageResource(R.mipmap.ic_model_six);
    }

    private void setModeTwo(ImageView one, ImageView two, ImageView three,
                            ImageView four, ImageView five, ImageView six, View v) {
        ElectricKettleFragment.setReserveMode(fragment, 2);
        one.setImageResource(R.mipmap.ic_sel_model_one_2);
        two.setImageResource(R.mipmap.ic_sel_model_two);
        three.setImageResource(R.mipmap.ic_model_three);
        four.setImageResource(R.mipmap.ic_model_four);
        five.setImageResource(R.mipmap.ic_model_five);
        six.setImageResource(R.mipmap.ic_model_six);
    }

    private void setModeThree(ImageView one, ImageView two, ImageView three,
                              ImageView four, ImageView five, ImageView six, View v) {
        ElectricKettleFragment.setReserveMode(fragment, 3);
        one.setImageResource(R.mipmap.ic_sel_model_one_2);
        two.setImageResource(R.mipmap.ic_model_two);
        three.setImageResource(R.mipmap.ic_sel_model_three);
        four.setImageResource(R.mipmap.ic_model_four);
        five.setImageResource(R.mipmap.ic_model_five);
        six.setImageResource(R.mipmap.ic_model_six);
    }

    private void setModeFour(ImageView one, ImageView two, ImageView three,
                             ImageView four, ImageView five, ImageView six, View v) {
        ElectricKettleFragment.setReserveMode(fragment, 4);
        one.setImageResource(R.mipmap.ic_sel_model_one_2);
        two.setImageResource(R.mipmap.ic_model_two);
        three.setImageResource(R.mipmap.ic_model_three);
        four.setImageResource(R.mipmap.ic_sel_model_four);
        five.setImageResource(R.mipmap.ic_model_five);
        six.setImageResource(R.mipmap.ic_model_six);
    }

    private void setModeFive(ImageView one, ImageView two, ImageView three,
                             ImageView four, ImageView five, ImageView six, View v) {
        ElectricKettleFragment.setReserveMode(fragment, 5);
        one.setImageResource(R.mipmap.ic_sel_model_one_2);
        two.setImageResource(R.mipmap.ic_model_two);
        three.setImageResource(R.mipmap.ic_model_three);
        four.setImageResource(R.mipmap.ic_model_four);
        five.setImageResource(R.mipmap.ic_sel_model_five);
        six.setImageResource(R.mipmap.ic_model_six);
    }

    private void setModeSix(ImageView one, ImageView two, ImageView three,
                            ImageView four, ImageView five, ImageView six, View v) {
        ElectricKettleFragment.setReserveMode(fragment, 6);
        one.setImageResource(R.mipmap.ic_sel_model_one_2);
        two.setImageResource(R.mipmap.ic_model_two);
        three.setImageResource(R.mipmap.ic_model_three);
        four.setImageResource(R.mipmap.ic_model_four);
        five.setImageResource(R.mipmap.ic_model_five);
        six.setImageResource(R.mipmap.ic_sel_model_six);
    }

    /**
     * Sends minutes first and mode second as strings, for example "60","1" for the defaults, then
     * closes the dialog. It reads the fragment's presenter field directly.
     */
    private void confirmReserve(BottomDialog dialog, View v) {
        this.fragment.presenter.setOrderTime(
            String.valueOf(ElectricKettleFragment.getReserveMinutes(this.fragment)),
            String.valueOf(ElectricKettleFragment.getReserveMode(this.fragment)));
        dialog.dismiss();
    }
}
