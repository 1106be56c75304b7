/*
 * Supplies the projector settings for the infrared code matching screen built on
 * IrDevMatchBaseFragment: code search through ParsePJT, two search indexes, the two key labels, a
 * device name, idle and active icons and an active-state hint. searchCode prints any exception
 * thrown by ParsePJT.search and returns null in its place, so callers get null rather than an
 * exception.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import com.eltezo.ir.etclass.ParsePJT;

import java.util.Arrays;
import java.util.List;
import rsd.main.lib.R;

public class IrProjectorMatchFragment extends IrDevMatchBaseFragment {

    @Override
    protected byte[] searchCode(int index, String bb, int TestIndex) {
        try {
            return ParsePJT.search(index, bb, TestIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected int getGroupCount() {
        return 2;
    }


    @Override
    protected List<Integer> getSearchIndexes() {
        // Two entries, the same count that getGroupCount returns.
        return Arrays.asList(40961, 40963);
    }

    @Override
    protected String getPrimaryKeyLabel() {
        return "开";
    }

    @Override
    protected String getSecondaryKeyLabel() {
        return "关";
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String title, String desc) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public String getDeviceName() {
        return "投影仪";
    }

    @Override
    public int getIdleIconRes() {
        return R.drawable.md_match_projector_low;
    }

    @Override
    public int getActiveIconRes() {
        return R.drawable.md_match_projector_high;
    }

    @Override
    public String getActiveHint() {
        return "设备关机了吗？";
    }
}
