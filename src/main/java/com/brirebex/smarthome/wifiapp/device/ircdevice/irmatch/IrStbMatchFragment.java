/*
 * Supplies the set-top box settings for the infrared code matching screen built on
 * IrDevMatchBaseFragment: code search through ParseSTB, two search indexes, the two key labels, a
 * device name and idle and active icons. searchCode prints any exception thrown by ParseSTB.search
 * and returns null in its place instead of passing the exception on.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import com.eltezo.ir.etclass.ParseSTB;

import java.util.Arrays;
import java.util.List;
import rsd.main.lib.R;

public class IrStbMatchFragment extends IrDevMatchBaseFragment{

    @Override
    protected byte[] searchCode(int index, String bb, int TestIndex) {
        try {
            return ParseSTB.search(index, bb, TestIndex);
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
        return Arrays.asList( 0x401B,0x4023);
    }

    @Override
    protected String getPrimaryKeyLabel() {
        return "上";
    }

    @Override
    protected String getSecondaryKeyLabel() {
        return "左";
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
        return "机顶盒";
    }

    @Override
    public int getIdleIconRes() {
        return R.drawable.md_match_stb_low;
    }

    @Override
    public int getActiveIconRes() {
        return R.drawable.md_match_stb_high;
    }
}
