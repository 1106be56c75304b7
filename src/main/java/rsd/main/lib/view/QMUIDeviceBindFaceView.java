/*
 * A QQFace text view that both constructors set up to resolve inline tags through the device-bind
 * face manager.
 */
package rsd.main.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;

public class QMUIDeviceBindFaceView extends QMUIQQFaceView {
    public QMUIDeviceBindFaceView(Context context) {
        this(context, null);
    }

    public QMUIDeviceBindFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCompiler(QMUIQQFaceCompiler.getInstance(QMUIDeviceBindManager.getInstance()));
    }
}
