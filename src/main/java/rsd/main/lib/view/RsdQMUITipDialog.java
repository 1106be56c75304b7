/*
 * Shows a full-width tip dialog that cannot be dismissed by tapping outside it. CustomBuilder
 * inflates a fixed frame layout and places the caller's layout inside that frame's contentWrap
 * view. The dialog widens its window to full width when it is created.
 */
package rsd.main.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

import rsd.main.lib.R;

/**
 * 提示浮层 Dialog，可使用 {@link CustomBuilder} 传入一个自定义布局作为内容来构造。
 */
public class RsdQMUITipDialog extends Dialog {

    public RsdQMUITipDialog(Context context) {
        this(context, R.style.QMUI_TipDialog);
    }

    public RsdQMUITipDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
    }

    private void initDialogWidth() {
        final Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            // Overrides the theme's width so the window spans the full width, while the height
            // stays as the theme defines it.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(layoutParams);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialogWidth();
    }

    public static class CustomBuilder {

        private Context mContext;
        /**
         * Stays 0 unless setContent is called, and create passes it straight to the inflater.
         */
        private int mContentLayoutId;

        /**
         * 构造函数
         *
         * @param context Context
         */
        public CustomBuilder(Context context) {
            mContext = context;
        }

        /**
         * 设置 Dialog 内容
         *
         * @param resId 布局id
         */
        public CustomBuilder setContent(@LayoutRes int resId) {
            mContentLayoutId = resId;
            return this;
        }

        /**
         * 构造自定义View的Dialog
         */
        public RsdQMUITipDialog create() {
            RsdQMUITipDialog dialog = new RsdQMUITipDialog(mContext);
            dialog.setContentView(R.layout.main_rsd_qmui_tip_dailog_layout);
            ViewGroup contentWrap = (ViewGroup) dialog.findViewById(R.id.contentWrap);
            // With attachToRoot set to true, the caller's views are added directly into
            // contentWrap, beneath the fixed frame.
            LayoutInflater.from(mContext).inflate(mContentLayoutId, contentWrap, true);
            return dialog;
        }
    }
}
