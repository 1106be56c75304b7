/*
 * Supplies the code search, search indexes, icons and key labels that the shared IR matching
 * screen asks for, backed by one AIR codec. The base calls searchCode with a candidate set's index
 * and data, plus a flag that it picks from getSearchIndexes by match mode.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import com.eltezo.ir.etclass.AIR;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;

public class IrAirMatchFragment extends IrDevMatchBaseFragment {
    private AIR air;

    @Override
    protected byte[] searchCode(int cmdIndex, String cmdInfo, int flag) {
        // The codec is created and set to state 1 on first search, then reused; an exception
        // yields null, so the base sends nothing.
        if (air == null) {
            air = new AIR();
            air.setState(1);
        }

        byte[] codeInfo;
        try {
            codeInfo = air.search(cmdIndex, cmdInfo, flag);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return codeInfo;
    }

    @Override
    protected List<Integer> getSearchIndexes() {
        List<Integer> indexes = new ArrayList<>();
        // Element 0 serves match mode 0 and element 1 mode 1, so the order matters.
        indexes.add(0xC001);
        indexes.add(0xC002);
        return indexes;
    }

    @Override
    public int getIdleIconRes() {
        return R.drawable.md_match_aircondition_low;
    }

    @Override
    public int getActiveIconRes() {
        return R.drawable.md_match_aircondition_high;
    }

    @Override
    protected int getGroupCount() {
        return 2;
    }

    @Override
    public String getDeviceName() {
        return "\u7a7a\u8c03";
    }

    @Override
    protected String getPrimaryKeyLabel() {
        return "电源";
    }

    @Override
    protected String getSecondaryKeyLabel() {
        return "制冷";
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
