/*
 * Match screen for the power on and power off keys. It fills the front card from MatchBaseFragment
 * with the two power icons and the labels for on (开) and off (关). Commands are encoded with
 * PowerKeyEncoder for the two indexes listed in getCmdIndexes, and the loading and error callbacks
 * do nothing.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.match;

import android.graphics.drawable.StateListDrawable;

import com.ircode.library.encoder.PowerKeyEncoder;
import com.brirebex.smarthome.wifiapp.R;

import java.util.Arrays;
import java.util.List;

public class PowerMatchFragment extends BaseIrMatchFragment {

    @Override
    protected int getKeyCount() {
        return 2;
    }

    @Override
    protected StateListDrawable getFirstIcon() {
        // Arguments are the normal, disabled and selected drawables; bindItem disables the first
        // icon, so its disabled drawable is the one shown.
        return createStateDrawable(R.drawable.ir_match_power, R.drawable.ir_match_power_disable, R.drawable.ir_match_power_done);
    }

    @Override
    protected StateListDrawable getNextIcon() {
        return createStateDrawable(R.drawable.ir_match_power_off, R.drawable.ir_match_power_off_disable, R.drawable.ir_match_power_off_done);
    }

    @Override
    protected String getFirstText() {
        return "开";
    }

    @Override
    protected String getNextText() {
        return "关";
    }

    @Override
    protected byte[] buildCmdBytes(int cmdIndex, String builderCode, int keysByte) {
        // On any encoder exception the stack trace is printed and null is returned.
        byte[] dataBytes = null;
        try {
            dataBytes = PowerKeyEncoder.encode(cmdIndex, builderCode, keysByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataBytes;
    }

    @Override
    protected List<Integer> getCmdIndexes() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(new Integer[]{40961, 40963});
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
