/*
 * Supplies the code search, icons, key labels and two search indexes that the shared IR matching
 * screen asks for, with searches done by the static ParseSTB parser. The base passes a flag chosen
 * from getSearchIndexes by match mode into searchCode.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import com.eltezo.ir.etclass.ParseSTB;

import java.util.Arrays;
import java.util.List;

import rsd.main.lib.R;

public class IrNetStbMatchFragment extends IrDevMatchBaseFragment {

    @Override
    protected byte[] searchCode(int cmdIndex, String cmdData, int flag) {
        // No parser instance is kept between calls; any exception becomes null, so the base sends
        // nothing for that set.
        byte[] codeInfo;
        try {
            codeInfo = ParseSTB.search(cmdIndex, cmdData, flag);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return codeInfo;
    }

    @Override
    public int getActiveIconRes() {
        return R.drawable.tv_stb_on;
    }

    @Override
    public int getIdleIconRes() {
        return R.drawable.tv_stb_off;
    }

    @Override
    protected String getPrimaryKeyLabel() {
        return "\u4e0a";
    }

    @Override
    protected String getSecondaryKeyLabel() {
        return "\u5de6";
    }

    @Override
    protected int getGroupCount() {
        return 2;
    }

    @Override
    protected List<Integer> getSearchIndexes() {
        // A fixed-size list whose element 0 serves match mode 0 and element 1 mode 1, so the order
        // matters.
        List<Integer> indexes = Arrays.asList(0x401B, 0x4023);
        return indexes;
    }

    @Override
    public String getDeviceName() {
        return "网络机顶盒";
    }

    @Override
    public void showError(String msg, String content) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showLoading() {

    }
}
