/*
 * Match screen for the up and left keys. It fills the front card from MatchBaseFragment with the
 * up and left icons and the labels 上 and 左. Commands are encoded with DirectionKeyEncoder for the
 * two indexes in getCmdIndexes, and the loading and error callbacks do nothing.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.match;

import android.graphics.drawable.StateListDrawable;

import com.ircode.library.encoder.DirectionKeyEncoder;
import com.brirebex.smarthome.wifiapp.R;

import java.util.Arrays;
import java.util.List;

public class UpMatchFragment extends BaseIrMatchFragment {

    @Override
    protected int getKeyCount() {
        return 2;
    }

    @Override
    protected StateListDrawable getFirstIcon() {
        // Arguments are the normal, disabled and selected drawables; bindItem disables the first
        // icon, so its disabled drawable is the one shown.
        return createStateDrawable(R.drawable.ir_match_up, R.drawable.ir_match_up_disable, R.drawable.ir_match_up_done);
    }

    @Override
    protected StateListDrawable getNextIcon() {
        return createStateDrawable(R.drawable.ir_match_left, R.drawable.ir_match_left_disable, R.drawable.ir_match_left_done);
    }

    @Override
    protected String getFirstText() {
        return "上";
    }

    @Override
    protected String getNextText() {
        return "左";
    }

    @Override
    protected byte[] buildCmdBytes(int cmdIndex, String builderCode, int keysByte) {
        // On any encoder exception the stack trace is printed and null is returned.
        byte[] dataBytes = null;
        try {
            dataBytes = DirectionKeyEncoder.encode(cmdIndex, builderCode, keysByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataBytes;
    }

    @Override
    protected List<Integer> getCmdIndexes() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(new Integer[]{16411, 16419});
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String title, String message) {

    }
}
