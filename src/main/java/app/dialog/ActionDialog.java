/*
 * A themed dialog that inflates one fixed layout with title, divider, message, custom content and
 * up to three buttons, and lets callers fill each part. The constructor looks up every view once,
 * then routes all three buttons through one shared ButtonClickListener, which maps the clicked
 * view id to whichever DialogInterface listener a setXxxButton call stored. Clicking a button does
 * not close the dialog by itself; the stored listener has to dismiss or cancel it. Subclasses add
 * their own content with setCustomView and then look up its views.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.R;

public class ActionDialog extends Dialog {
    private static ActionDialog instance = null;
    LinearLayout rootLayout;
    LinearLayout messageLayout;
    LinearLayout titleLayout;
    LinearLayout customLayout;
    LinearLayout buttonLayout;

    TextView titleView;
    View divider;

    TextView messageView;

    Button positiveButton;
    Button negativeButton;
    Button neutralButton;

    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;
    DialogInterface.OnClickListener neutralListener;

    /**
     * Kept so setCustomView can inflate layouts with it.
     */
    Context context;
    ButtonClickListener clickListener;

    public ActionDialog(Context context) {
        super(context, R.style.ActionDialogTheme);
        // The layout must be set before initViews, because every findViewById there searches this
        // content view.
        setContentView(R.layout.action_dialog);
        this.context = context;
        initViews();
        // The shared listener is created before setButtonListeners attaches it; in the other order
        // all three buttons would be given null.
        createClickListener();
        setButtonListeners();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void setButtonListeners() {
        positiveButton.setOnClickListener(clickListener);
        negativeButton.setOnClickListener(clickListener);
        neutralButton.setOnClickListener(clickListener);
    }

    private void initViews() {
        rootLayout = findViewById(R.id.title_template);
        messageLayout = findViewById(R.id.message_layout);
        titleLayout = findViewById(R.id.topPanel);
        titleView = findViewById(R.id.alertTitle);
        divider = findViewById(R.id.titleDividerNoCustom);
        customLayout = findViewById(R.id.content_panel);
        messageView = findViewById(R.id.message);
        buttonLayout = findViewById(R.id.buttonPanel);
        positiveButton = findViewById(R.id.button1);
        negativeButton = findViewById(R.id.button2);
        neutralButton = findViewById(R.id.button3);

        // The title template and divider start visible; setTitle(null) and setDividerVisibility
        // can hide them later.
        rootLayout.setVisibility(View.VISIBLE);
        setDividerVisibility(View.VISIBLE);
    }

    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        // Both text and listener must be non-null to show the button. If either is null, the
        // button is hidden, any earlier listener stays stored but can no longer be clicked, and
        // the button panel keeps its current visibility.
        if (text != null && listener != null) {
            positiveListener = listener;
            buttonLayout.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(text);
        } else {
            positiveButton.setVisibility(View.GONE);
        }
    }

    /**
     * Same rules as setPositiveButton, applied to button2.
     */
    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        if (text != null && listener != null) {
            negativeListener = listener;
            buttonLayout.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(text);
        } else {
            negativeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Same rules as setPositiveButton, applied to button3.
     */
    public void setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        if (text != null && listener != null) {
            neutralListener = listener;
            buttonLayout.setVisibility(View.VISIBLE);
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setText(text);
        } else {
            neutralButton.setVisibility(View.GONE);
        }
    }


    public void setCustomView(int layoutId) {
        // Inflated with no parent, so the root view's layout_* attributes from the XML are not
        // applied. Any earlier custom view is removed first, so the panel holds only the latest
        // one.
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        if (customLayout.getChildCount() > 0) {
            customLayout.removeAllViews();
        }
        customLayout.addView(contentView);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Null hides the whole title panel; any other text, even an empty one, shows it.
        if (title != null) {
            titleLayout.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
    }

    static ActionDialog getInstance() {
        return instance;
    }

    private void createClickListener() {
        clickListener = new ButtonClickListener();
    }

    public void setDividerVisibility(int visibility) {
        divider.setVisibility(visibility);
    }

    public class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Dispatches by view id and passes which as 0 for button1, 1 for button2 and 2 for
            // button3. A button whose listener was never set does nothing.
            switch (v.getId()) {
                case R.id.button1:
                    if (positiveListener != null) {
                        positiveListener.onClick(ActionDialog.this, 0);
                    }
                    break;
                case R.id.button2:
                    if (negativeListener != null) {
                        negativeListener.onClick(ActionDialog.this, 1);
                    }
                    break;
                case R.id.button3:
                    if (neutralListener != null) {
                        neutralListener.onClick(ActionDialog.this, 2);
                    }
                    break;
            }
        }
    }
}
