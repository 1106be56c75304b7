/*
 * Match screen for the volume up and channel up keys. It fills the front card from
 * MatchBaseFragment with those icons and the labels 音量+ and 频道+. Commands are encoded with
 * VolumeKeyEncoder for the two indexes in getCmdIndexes. The loading callbacks do nothing, while
 * errors are shown as a toast.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.match;

import android.graphics.drawable.StateListDrawable;
import android.widget.Toast;

import com.ircode.library.encoder.VolumeKeyEncoder;
import com.brirebex.smarthome.wifiapp.R;

import java.util.Arrays;
import java.util.List;

public class VolumeMatchFragment extends BaseIrMatchFragment {

    @Override
    protected int getKeyCount() {
        return 2;
    }

    @Override
    protected StateListDrawable getFirstIcon() {
        // Arguments are the normal, disabled and selected drawables; bindItem disables the first
        // icon, so its disabled drawable is the one shown.
        return createStateDrawable(R.drawable.ir_match_volume_add, R.drawable.ir_match_volum_add_disable, R.drawable.ir_match_volume_add_done);
    }

    @Override
    protected StateListDrawable getNextIcon() {
        return createStateDrawable(R.drawable.ir_match_channel_add, R.drawable.ir_match_channel_add_disable, R.drawable.ir_match_channel_add_done);
    }

    @Override
    protected String getFirstText() {
        return "音量+";
    }

    @Override
    protected String getNextText() {
        return "频道+";
    }

    @Override
    protected byte[] buildCmdBytes(int cmdIndex, String builderCode, int keysByte) {
        // On any encoder exception the stack trace is printed and null is returned.
        byte[] dataBytes = null;
        try {
            dataBytes = VolumeKeyEncoder.encode(cmdIndex, builderCode, keysByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataBytes;
    }

    @Override
    protected List<Integer> getCmdIndexes() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(new Integer[]{8201, 8195});
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String title, String message) {
        // Title and message are joined as title:message in a single short toast.
        Toast.makeText(getContext(), title + ":" + message, Toast.LENGTH_SHORT).show();
    }
}
