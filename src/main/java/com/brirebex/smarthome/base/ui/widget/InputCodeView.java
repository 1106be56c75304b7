/*
 * Shows a numeric keypad grid and collects up to ten digits on a stack, echoing them in a text
 * display either plainly or as dots. Grid taps go to onItemClick: digit cells push, the delete
 * cell pops, and the last cell or reaching ten digits hands the entry to the callback's
 * onCodeInput as ASCII bytes plus a digit string. After each push or pop, refreshDisplay redraws
 * the display and, through updateConfirmState, tells the adapter whether at least six digits exist
 * so the confirm cell switches to the keypad_bg_blue background. The separate confirmTv view calls
 * onConfirm only.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.R;

import java.util.Stack;

public class InputCodeView extends RelativeLayout implements AdapterView.OnItemClickListener {
    ExpandGridView keypadGrid;
    private TextView display;
    private Context context;
    /**
     * Digits 0 to 9 in entry order; Stack.get(i) reads from the bottom, so index 0 is the first
     * digit typed.
     */
    private Stack<Integer> codes;
    private boolean maskInput;
    private NumberCodeCallback callback;
    private KeypadAdapter keypadAdapter;

    public InputCodeView(Context context) {
        this(context, null);
    }

    /**
     * This constructor creates the code stack and inflates the keypad.
     */
    public InputCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        codes = new Stack<>();
        initViews();
        // maskInput is only read in refreshDisplay, which runs on taps, so reading it after the
        // views are built is enough.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NumberCodeView);
        maskInput = ta.getBoolean(0, false);
        ta.recycle();
    }

    private void initViews() {
        // The inflated view is added as the single child, so findViewById on this layout also
        // reaches confirmTv inside it.
        View conv = LayoutInflater.from(context).inflate(R.layout.view_number_code, null);
        addView(conv);

        display = conv.findViewById(R.id.number_code_display);
        keypadGrid = conv.findViewById(R.id.keypad_grid);
        keypadAdapter = new KeypadAdapter();
        keypadGrid.setAdapter(keypadAdapter);
        keypadGrid.setOnItemClickListener(this);

        findViewById(R.id.confirmTv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback == null) {
                    return;
                }
                callback.onConfirm();
            }
        });

    }

    private void updateConfirmState() {
        if (keypadAdapter == null) return;
        // Six digits is the threshold: five leave the confirm cell gray, six to ten enable it.
        // notifyDataSetChanged is needed because getView reads confirmEnabled only when it rebinds
        // the # cell.
        if (codes != null && codes.size() >= 6) {
            keypadAdapter.confirmEnabled = true;
            keypadAdapter.notifyDataSetChanged();
        } else {
            keypadAdapter.confirmEnabled = false;
            keypadAdapter.notifyDataSetChanged();
        }
    }

    private void notifyCodeComplete() {
        if (callback == null) return;

        // An empty entry reports null bytes and null text rather than empty values, so callbacks
        // must handle null.
        if (codes == null) {
            callback.onCodeInput(this, null, null);
            return;
        }
        int size = codes.size();
        if (size == 0) {
            callback.onCodeInput(this, null, null);
            return;
        }
        byte[] cs = new byte[size];
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            Integer c = codes.get(i);
            stringBuilder.append(c);
            // Each digit becomes its ASCII character code: entering 1, 2, 3 gives bytes 49, 50, 51
            // and the text "123".
            cs[i] = (byte) (c + '0');
        }
        this.callback.onCodeInput(this, cs, stringBuilder.toString());
    }

    private void refreshDisplay() {
        int size = codes.size();
        // Masked mode writes one dot per digit, so the length stays visible but the digits do not.
        if (maskInput) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < size; i++) {
                sb.append("●");
            }
            display.setText(sb.toString());
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < size; i++) {
                int code = codes.get(i);
                sb.append(code);
            }
            display.setText(sb.toString());
        }
        updateConfirmState();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cell positions follow the adapter's keys string "123456789*0#": positions 0 to 8 are
        // digits 1 to 9, 9 is the delete cell, 10 is zero and 11 is the # cell.
        if (position == 11) {
            notifyCodeComplete();
            return;
        }
        if (position == 9) {
            // DEL
            if (codes.empty()) return;
            codes.pop();
        } else {
            // Ten digits is the cap; further digit taps are ignored, while delete still works.
            if (codes.size() >= 10) return;

            if (position == 10) {
                codes.push(0);
            } else {
                // Position 0 stores 1 and position 8 stores 9, matching the labels.
                codes.push(position + 1);
            }
        }
        refreshDisplay();
        // Reaching ten digits reports automatically, so a ten-digit entry fires onCodeInput
        // without the # tap; deleting and re-entering a tenth digit reports again.
        if (codes.size() == 10) {
            notifyCodeComplete();
        }
    }

    public void setNumberCodeCallback(NumberCodeCallback callback) {
        this.callback = callback;
    }

    public interface NumberCodeCallback {
        void onConfirm();

        /**
         * psw holds ASCII digit bytes and pswId the same digits as text; both are null for an
         * empty entry.
         */
        void onCodeInput(View view, byte[] psw, String pswId);
    }

    private class KeypadAdapter extends BaseAdapter {
        /**
         * Twelve keys fill the grid, and their index drives onItemClick's branches; reordering
         * this string changes which position means delete or confirm.
         */
        private String keys = "123456789*0#";
        public boolean confirmEnabled;

        @Override
        public int getCount() {
            return keys.length();
        }

        @Override
        public String getItem(int position) {
            return String.valueOf(keys.charAt(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            KeyViewHolder viewHolder;
            // Holder pattern: a recycled cell keeps its KeyViewHolder in the tag, so the child
            // lookups happen once per cell view.
            if (convertView == null) {
                viewHolder = new KeyViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.cell_number_keypad, null);
                viewHolder.container = convertView.findViewById(R.id.key_container);
                viewHolder.label = convertView.findViewById(R.id.key_label);
                viewHolder.icon = convertView.findViewById(R.id.key_icon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (KeyViewHolder) convertView.getTag();
            }

            String key = getItem(position);
            // The * cell shows only an icon on gray and acts as delete in onItemClick.
            if ("*".equals(key)) {
                viewHolder.container.setBackgroundResource(R.drawable.keypad_bg_gray);
                viewHolder.label.setVisibility(View.GONE);
                viewHolder.icon.setVisibility(View.VISIBLE);
            } else if ("#".equals(key)) {
                // Uses the blue background only when confirmEnabled is set, that is, with six or
                // more digits.
                viewHolder.container.setBackgroundResource(confirmEnabled ? R.drawable.keypad_bg_blue : R.drawable.keypad_bg_gray);
                viewHolder.icon.setVisibility(View.GONE);
                viewHolder.label.setVisibility(View.VISIBLE);
                viewHolder.label.setText("确定");
                viewHolder.label.setTextColor(Color.WHITE);
                viewHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.getContext().getResources().getDimensionPixelSize(R.dimen.text_size_l));
            } else {
                viewHolder.container.setBackgroundResource(R.drawable.keypad_bg_white);
                viewHolder.icon.setVisibility(View.GONE);
                viewHolder.label.setVisibility(View.VISIBLE);
                viewHolder.label.setText(key);
                // setFlags replaces all of the paint's flags with underline alone, so
                // anti-aliasing is switched back on afterwards.
                viewHolder.label.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                viewHolder.label.getPaint().setAntiAlias(true);
            }

            return convertView;
        }
    }

    private static class KeyViewHolder {
        RelativeLayout container;
        TextView label;
        ImageView icon;
    }

}
