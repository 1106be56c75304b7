/*
 * Builds a QMUI dialog whose body is an optional message above a text field with an underline and
 * a right-hand icon that starts hidden; the soft keyboard opens when the dialog is shown. The
 * chained setters only record values in fields, and onCreateContent reads them while building the
 * views, so they must be set before the dialog is created. onCreateContent assigns mEditText,
 * which onAfterCreate then uses to show the keyboard after a short delay and hide it on dismiss.
 * Subclasses can adjust the icon through configRightImageView and the layout-param factories.
 */
package rsd.main.lib.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogRootLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import com.qmuiteam.qmui.skin.QMUISkinHelper;
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUILangHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;

import rsd.main.lib.R;

/**
 * 输入框对话框，可用于弹出一个带输入框的对话框，将会自动弹出软键盘。
 */
public class CustomEditTextDialogBuilder extends QMUIDialogBuilder<CustomEditTextDialogBuilder> {

    /**
     * Null until the dialog content is built; a new field is created each time onCreateContent
     * runs.
     */
    protected EditText mEditText;
    protected AppCompatImageView mRightImageView;
    protected String mPlaceholder;
    protected CharSequence mMessage;
    /**
     * When set, this takes the place of mInputType, and the input type is then not applied at all.
     */
    protected TransformationMethod mTransformationMethod;
    private int mInputType = InputType.TYPE_CLASS_TEXT;
    /**
     * Applied only when non-empty; null or empty leaves the field blank, so any placeholder hint
     * shows instead.
     */
    private CharSequence mDefaultText = null;
    private TextWatcher mTextWatcher;

    public CustomEditTextDialogBuilder(Context context) {
        super(context);
    }

    /**
     * Spans the dialog width minus the theme's horizontal padding on each side, with the theme's
     * edit-field top and bottom margins.
     */
    protected LinearLayout.LayoutParams createBoxLayoutParams(Context context) {
        LinearLayout.LayoutParams boxLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        boxLP.leftMargin = QMUIResHelper.getAttrDimen(context,
                R.attr.qmui_dialog_padding_horizontal);
        boxLP.rightMargin = QMUIResHelper.getAttrDimen(context,
                R.attr.qmui_dialog_padding_horizontal);
        boxLP.topMargin = QMUIResHelper.getAttrDimen(context,
                R.attr.qmui_dialog_edit_margin_top);
        boxLP.bottomMargin = QMUIResHelper.getAttrDimen(context,
                R.attr.qmui_dialog_edit_margin_bottom);
        return boxLP;
    }

    /**
     * Width 0 with both horizontal ends constrained makes the field fill the space from the
     * parent's left edge (0 is the parent id) to the icon's left edge. While the icon is GONE,
     * which is its initial state, goneRightMargin drops the 5 dp gap.
     */
    protected ConstraintLayout.LayoutParams createEditTextLayoutParams(Context context) {
        ConstraintLayout.LayoutParams editLP = new ConstraintLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        editLP.leftToLeft = 0;
        editLP.topToTop = 0;
        editLP.rightToLeft = R.id.qmui_dialog_edit_right_icon;
        editLP.rightMargin = QMUIDisplayHelper.dp2px(context, 5);
        editLP.goneRightMargin = 0;
        return editLP;
    }

    /**
     * Pins the icon to the parent's right edge and aligns its bottom with the text field's bottom.
     */
    protected ConstraintLayout.LayoutParams createRightIconLayoutParams(Context context) {
        ConstraintLayout.LayoutParams rightIconLP = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        rightIconLP.rightToRight = 0;
        rightIconLP.bottomToBottom = R.id.qmui_dialog_edit_input;
        return rightIconLP;
    }

    /**
     * Depends on onCreateContent having already run, since both listeners below use mEditText.
     */
    @Override
    protected void onAfterCreate(
            QMUIDialog dialog,
            QMUIDialogRootLayout rootLayout,
            Context context
    ) {
        super.onAfterCreate(dialog, rootLayout, context);
        final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hides the keyboard whenever the dialog goes away, so it does not stay open over
                // the screen beneath.
                inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }
        });

        // The 300 ms delay gives the dialog window time to appear before focus is taken and the
        // keyboard is requested.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEditText.requestFocus();
                inputMethodManager.showSoftInput(mEditText, 0);
            }
        }, 300);
    }

    @Nullable
    @Override
    protected View onCreateContent(
            QMUIDialog dialog,
            QMUIDialogView parent,
            Context context
    ) {
        LinearLayout contentLayout = new QMUILinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // The message view is added only for non-empty text; otherwise the edit box becomes the
        // first child.
        if (mMessage != null && mMessage.length() != 0) {
            QMUISpanTouchFixTextView messageTv = new QMUISpanTouchFixTextView(context);
            QMUIDialog.MessageDialogBuilder.assignMessageTvWithAttr(messageTv, hasTitle(), R.attr.qmui_dialog_message_content_style);
            messageTv.setText(mMessage);
            messageTv.setMovementMethodDefault();
            QMUISkinValueBuilder skinMgr = QMUISkinValueBuilder.acquire();
            skinMgr.textColor(R.attr.qmui_skin_support_dialog_message_text_color);
            QMUISkinHelper.setSkinValue(messageTv, skinMgr);
            QMUISkinValueBuilder.release(skinMgr);
            // Zero bottom padding keeps the message close to the edit box that follows it.
            messageTv.setPadding(messageTv.getPaddingLeft(),
                    messageTv.getPaddingTop(),
                    messageTv.getPaddingRight(),
                    0);
            contentLayout.addView(messageTv);
        }
        QMUIConstraintLayout box = new QMUIConstraintLayout(context);
        int lineHeight = QMUIResHelper.getAttrDimen(
                context,
                R.attr.qmui_dialog_edit_bottom_line_height);
        // Draws only a bottom line of the themed height and colour, which serves as the field's
        // underline.
        box.onlyShowBottomDivider(
                0,
                0,
                lineHeight,
                QMUIResHelper.getAttrColor(
                        context,
                        R.attr.qmui_skin_support_dialog_edit_bottom_line_color
                )
        );
        // One skin builder is used first for the box's separator, then cleared and reused for the
        // text colours, and only then released. Clearing it first keeps the separator setting off
        // the edit text.
        QMUISkinValueBuilder skinManager = QMUISkinValueBuilder.acquire();
        skinManager.bottomSeparator(R.attr.qmui_skin_support_dialog_edit_bottom_line_color);
        QMUISkinHelper.setSkinValue(box, skinManager);

        mEditText = new AppCompatEditText(context);
        // Removing the field's own background leaves the box's bottom line as the only underline.
        mEditText.setBackgroundResource(0);
        QMUIDialog.MessageDialogBuilder.assignMessageTvWithAttr(mEditText, hasTitle(), R.attr.qmui_dialog_edit_content_style);
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_GO);
        // The right icon's bottomToBottom constraint refers to this id.
        mEditText.setId(R.id.qmui_dialog_edit_input);
        if (!QMUILangHelper.isNullOrEmpty(mDefaultText)) {
            mEditText.setText(mDefaultText);
        }
        if (mTextWatcher != null) {
            mEditText.addTextChangedListener(mTextWatcher);
        }
        skinManager.clear();
        skinManager.textColor(
                R.attr.qmui_skin_support_dialog_edit_text_color);
        skinManager.hintColor(
                R.attr.qmui_skin_support_dialog_edit_text_hint_color);
        QMUISkinHelper.setSkinValue(mEditText, skinManager);
        QMUISkinValueBuilder.release(skinManager);

        mRightImageView = new AppCompatImageView(context);
        mRightImageView.setId(R.id.qmui_dialog_edit_right_icon);
        // Starts hidden; configRightImageView, which is empty here, receives it next so subclasses
        // can show and set it up.
        mRightImageView.setVisibility(View.GONE);

        configRightImageView(mRightImageView, mEditText);

        if (mTransformationMethod != null) {
            mEditText.setTransformationMethod(mTransformationMethod);
        } else {
            mEditText.setInputType(mInputType);
        }

        if (mPlaceholder != null) {
            mEditText.setHint(mPlaceholder);
        }

        box.addView(mEditText, createEditTextLayoutParams(context));
        box.addView(mRightImageView, createRightIconLayoutParams(context));

        contentLayout.addView(box, createBoxLayoutParams(context));

        return wrapWithScroll(contentLayout);
    }

    public CustomEditTextDialogBuilder setMessage(CharSequence message) {
        mMessage = message;
        return this;
    }

    public CustomEditTextDialogBuilder setPlaceholder(String placeholder) {
        mPlaceholder = placeholder;
        return this;
    }

    /**
     * Looks the string up from the builder's base context at call time and stores the result like
     * the text overload does.
     */
    public CustomEditTextDialogBuilder setMessage(int resId) {
        return setMessage(getBaseContext().getResources().getString(resId));
    }

    public CustomEditTextDialogBuilder setPlaceholder(int resId) {
        return setPlaceholder(getBaseContext().getResources().getString(resId));
    }

    /**
     * Called once both views exist and before either is added to the box, so an override can style
     * the icon or link it to the field.
     */
    protected void configRightImageView(AppCompatImageView rightImageView, EditText editText) {

    }

    /**
     * Returns null before the dialog content has been built.
     */
    @Deprecated
    public EditText getEditText() {
        return mEditText;
    }

    public ImageView getRightImageView() {
        return mRightImageView;
    }

    public CustomEditTextDialogBuilder setDefaultText(CharSequence text) {
        mDefaultText = text;
        return this;
    }

    public CustomEditTextDialogBuilder setInputType(int type) {
        mInputType = type;
        return this;
    }

    public CustomEditTextDialogBuilder setTextWatcher(TextWatcher textWatcher) {
        mTextWatcher = textWatcher;
        return this;
    }

    public CustomEditTextDialogBuilder setTransformationMethod(TransformationMethod transform) {
        mTransformationMethod = transform;
        return this;
    }
}
