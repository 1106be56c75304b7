/*
 * Supplies the face compiler with a fixed table of three bracketed status tags, each mapped to a
 * drawable. Every emoji query is answered with 0, false or null, so only those tags become images.
 * The single instance and the lookup map are filled once, in the static block, when the class
 * loads.
 */
package rsd.main.lib.view;

import android.graphics.drawable.Drawable;

import com.qmuiteam.qmui.qqface.IQMUIQQFaceManager;
import com.qmuiteam.qmui.qqface.QQFace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rsd.main.lib.R;

public class QMUIDeviceBindManager implements IQMUIQQFaceManager {
    /**
     * Declared before the static block so it already exists when the block fills it; a duplicate
     * tag name would overwrite the earlier entry.
     */
    private static final HashMap<String, Integer> sQQFaceMap = new HashMap<>();
    private static final List<QQFace> mQQFaceList = new ArrayList<>();
    private static QMUIDeviceBindManager sQMUIDeviceBindManager;

    /**
     * Set by the static block, so it is non-null once the class has loaded.
     */
    public static QMUIDeviceBindManager getInstance() {
        return sQMUIDeviceBindManager;
    }

    @Override
    public int getDoubleUnicodeEmoji(int first, int second) {
        return 0;
    }

    @Override
    public int getSoftbankEmojiResource(char c) {
        return 0;
    }

    @Override
    public boolean maybeEmoji(int i) {
        return false;
    }

    @Override
    public int getEmojiResource(int i) {
        return 0;
    }

    @Override
    public boolean maybeSoftBankEmoji(char c) {
        return false;
    }

    @Override
    public int getQQfaceResource(CharSequence src) {
        // Needs an exact match of the whole text; for example, "[加载]" gives main_handle_loading
        // and anything else gives 0.
        Integer resId = sQQFaceMap.get(src.toString());
        if (resId == null) {
            return 0;
        }
        return resId;
    }

    @Override
    public Drawable getSpecialBoundsDrawable(CharSequence src) {
        return null;
    }

    @Override
    public int getSpecialDrawableMaxHeight() {
        return 0;
    }

    static {
        sQMUIDeviceBindManager = new QMUIDeviceBindManager();
        mQQFaceList.add(new QQFace("[加载]", R.drawable.main_handle_loading));
        mQQFaceList.add(new QQFace("[失败]", R.drawable.main_handle_fail));
        mQQFaceList.add(new QQFace("[成功]", R.drawable.main_confirm_icon_select));
        for (QQFace bean : mQQFaceList) {
            sQQFaceMap.put(bean.getName(), bean.getRes());
        }
    }
}
