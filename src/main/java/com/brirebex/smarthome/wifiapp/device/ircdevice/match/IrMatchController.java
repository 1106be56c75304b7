/*
 * Configures a two-step infrared match screen on top of BaseIrMatchFragment. The first step shows
 * a power icon labelled 电源 and the next a cooling icon labelled 制冷, each built with normal,
 * disabled and done drawables. buildCmdBytes produces the command bytes for a key through a lazily
 * created encoder, and getCmdIndexes lists the command indexes for the two keys.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.match;

import android.graphics.drawable.StateListDrawable;

import com.d.a.a.a_2;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.List;

public class IrMatchController extends BaseIrMatchFragment {

    private a_2 encoder;

    @Override
    protected int createItemParams() {
        return 2;
    }

    @Override
    protected StateListDrawable getFirstIcon() {
        return createStateDrawable(R.drawable.ir_match_power, R.drawable.ir_match_power_disable, R.drawable.ir_match_power_done);
    }

    @Override
    protected StateListDrawable getNextIcon() {
        return createStateDrawable(R.drawable.ir_match_cold, R.drawable.ir_match_cold_disable, R.drawable.ir_match_cold_done);
    }

    @Override
    protected String getFirstText() {
        return "电源";
    }

    @Override
    protected String getNextText() {
        return "制冷";
    }

    @Override
    protected byte[] buildCmdBytes(int keyCode, String item, int position) {
        // The encoder is created and configured once, on the first call, and reused for every
        // later call.
        if (encoder == null) {
            encoder = new a_2();
            encoder.b(1);
        }

        byte[] rawCmdBytes;
        try {
            rawCmdBytes = encoder.a(keyCode, item, position);

        } catch (Exception e) {
            // Any exception from the encoder is printed and reported to the caller as null instead
            // of being thrown.
            e.printStackTrace();
            return null;
        }
        return rawCmdBytes;
    }

    /**
     * Command indexes for the power and cooling keys
     */
    @Override
    protected List<Integer> getCmdIndexes() {
        // A fresh two-entry list is built on every call, so a caller that changes it does not
        // affect later results.
        List<Integer> cmdIndexes = new ArrayList<>();
        cmdIndexes.add(49153);
        cmdIndexes.add(49154);
        return cmdIndexes;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error, String fullText) {

    }
}
