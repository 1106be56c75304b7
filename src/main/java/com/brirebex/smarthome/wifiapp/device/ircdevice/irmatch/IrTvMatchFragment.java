/*
 * Supplies the television settings for the infrared code matching screen built on
 * IrDevMatchBaseFragment: code search through ParseTV, two search indexes, the two key labels, a
 * device name and idle and active icons. searchCode prints any exception from ParseTV.search and
 * returns null in its place, and errors are shown to the user as a toast.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import android.widget.Toast;

import com.eltezo.ir.etclass.ParseTV;
import com.brirebex.smarthome.wifiapp.AppApplication;

import java.util.Arrays;
import java.util.List;
import rsd.main.lib.R;

public class IrTvMatchFragment extends IrDevMatchBaseFragment {

    @Override
    protected byte[] searchCode(int index, String bb, int TestIndex) {
        try {
            return ParseTV.search(index, bb, TestIndex);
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
        return Arrays.asList(0x2009, 0x2003);
    }

    @Override
    protected String getPrimaryKeyLabel() {
        return "音量+";
    }

    @Override
    protected String getSecondaryKeyLabel() {
        return "频道+";
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String title, String desc) {
        // Builds the toast text as title, a colon, then desc, using the application context rather
        // than the fragment's own context.
        Toast.makeText(AppApplication.getInstance().getApplicationContext(), title + ":" + desc, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public String getDeviceName() {
        return "电视";
    }

    @Override
    public int getIdleIconRes() {
        return R.drawable.md_match_tv_low;
    }

    @Override
    public int getActiveIconRes() {
        return R.drawable.md_match_tv_high;
    }
}
