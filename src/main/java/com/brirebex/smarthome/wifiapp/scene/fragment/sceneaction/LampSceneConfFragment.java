/*
 * Builds the lamp scene screen: once the activity is created, four seek bars and a state icon are
 * turned into reactive streams, and the colour bar's drawable is sampled into a 256-entry colour
 * table. When the table loads, it is handed to the colour bar through LampColorMapper. Level,
 * saturation and delay changes reach handlers that do nothing.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxSeekBar;
import com.brirebex.smarthome.base.AppFragment;
import com.brirebex.smarthome.base.ui.widget.DrawThumbColorSeekbar;
import com.brirebex.smarthome.base.util.DrawableUtils;
import com.brirebex.smarthome.wifiapp.R;

/**
 * 灯
 */
public class LampSceneConfFragment extends AppFragment {

    @BindView(R.id.devColorSeekBar)
    DrawThumbColorSeekbar mDevColorSeekBar;
    @BindView(R.id.devSatSeekBar)
    SeekBar mDevSatSeekBar;
    @BindView(R.id.devLevelSeekBar)
    SeekBar mDevLevelSeekBar;
    @BindView(R.id.devDelaySeekBar)
    SeekBar mDevDelaySeekBar;
    @BindView(R.id.mDevStateIv)
    ImageView mDevStateIv;

    /**
     * Null until extraction finishes; onColorsLoaded sets it only for a non-null result.
     */
    int[] colors;

    //取颜色表中对应位置的颜色,越界返回-1
    static int colorAt(int[] colors, int index) {
        // Valid indexes are 0 to 255, matching the 256 colours extracted. For example, index 255
        // returns the last colour, while 256 or -1 returns -1. The array must hold at least 256
        // entries.
        return index >= 0 && index <= 255 ? colors[index] : -1;
    }

    static void onLevelChanged(Integer level) {}

    static void onSatChanged(Integer sat) {}

    static void onDelayChanged(Integer delay) {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_addscene_lamp_config_act, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindSeekBars();

    }

    @SuppressWarnings(value = "unchecked")
    void bindSeekBars() {
        // The four seek-bar subscriptions end when the fragment is destroyed; the click
        // subscription below is not bound that way.
        RxSeekBar.changes(mDevLevelSeekBar)
                .compose(this.bindUntilDestroy())
                .subscribe(LampIntegerActionA.getInstance(),ErrorLogAction4.getInstance());
        RxSeekBar.changes(mDevSatSeekBar)
                .compose(this.bindUntilDestroy())
                .subscribe(LampIntegerActionB.getInstance(),ErrorLogAction5.getInstance());
        RxSeekBar.changes(mDevColorSeekBar)
                .compose(this.bindUntilDestroy())
                .subscribe(LampVoidActionB.create(this),ErrorLogAction6.getInstance());
        RxSeekBar.changes(mDevDelaySeekBar)
                .compose(this.bindUntilDestroy())
                .subscribe(LampIntegerActionC.getInstance());
        RxView.clicks(mDevStateIv)
                .subscribe(LampVoidActionA.create(this));

        // The progress drawable must be a LayerDrawable whose first layer is a NinePatchDrawable,
        // or the casts throw.
        DrawableUtils.extractColors((NinePatchDrawable) (((LayerDrawable) mDevColorSeekBar.getProgressDrawable()).getDrawable(0)), 256)
                .subscribe(LampIntArrayAction.create(this),ErrorLogAction3.getInstance());

    }

    void onColorsLoaded(int[] colors){
        if(colors!=null){
            this.colors = colors;
            mDevColorSeekBar.setColorGetLintener(LampColorMapper.create(this.colors));
        }
    }

    void onColorReset(Integer color) {
        mDevColorSeekBar.invalidate();
    }


    /**
     * Each click flips the icon's selected state, so two clicks restore it.
     */
    void onStateClick(Void state) {
        RxView.selected(mDevStateIv).call(!mDevStateIv.isSelected());
    }

}
