/*
 * Shows a PIN pad: an inflated layout with eight digit cells above a twelve-key grid. Each grid
 * tap reaches onItemClick, which pushes or pops a digit on digitStack. refreshDisplay then redraws
 * the cells, and updateKeypadState lights the confirm key once four digits are held. A confirm
 * tap, or the eighth digit, sends the digits through submitCode to the registered
 * NumberCodeCallback. The back button calls its onCancel. The constructor must create digitStack
 * and pinViews before initViews runs.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class NumberCodeView extends RelativeLayout implements AdapterView.OnItemClickListener {

    private Context context;
    private NumberCodeCallback callback;

    public void setNumberCodeCallback(NumberCodeCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the code as ASCII digit bytes and as decimal text, both null when no digit was
     * entered; onCancel comes from the back button.
     */
    public interface NumberCodeCallback {
        void onCodeSubmitted(View v, byte[] data, String code);

        void onCancel();
    }

    /**
     * When true each entered digit shows as a dot instead of its value; it comes from the first
     * styled attribute and is false by default.
     */
    private boolean maskInput;

    public NumberCodeView(Context context) {
        this(context, null);
    }

    TextView pinDigit1, pinDigit2, pinDigit3, pinDigit4, pinDigit5, pinDigit6, pinDigit7, pinDigit8;
    private List<TextView> pinViews;
    ExpandGridView keypadGrid;
    private KeypadAdapter keypadAdapter;
    /**
     * Entered digits in order, index 0 being the first; holds 0 to 8 values, each from 0 to 9.
     */
    private Stack<Integer> digitStack;

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_number_code, null);
        addView(view);

        keypadGrid = (ExpandGridView) view.findViewById(R.id.keypad_grid);
        keypadAdapter = new KeypadAdapter();
        keypadGrid.setAdapter(keypadAdapter);
        keypadGrid.setOnItemClickListener(this);

        pinDigit1 = (TextView) findViewById(R.id.pin_digit_1);
        pinDigit2 = (TextView) findViewById(R.id.pin_digit_2);
        pinDigit3 = (TextView) findViewById(R.id.pin_digit_3);
        pinDigit4 = (TextView) findViewById(R.id.pin_digit_4);
        pinDigit5 = (TextView) findViewById(R.id.pin_digit_5);
        pinDigit6 = (TextView) findViewById(R.id.pin_digit_6);
        pinDigit7 = (TextView) findViewById(R.id.pin_digit_7);
        pinDigit8 = (TextView) findViewById(R.id.pin_digit_8);

        // Cell i shows digitStack.get(i), so this order fixes where each digit appears.
        pinViews.add(pinDigit1);
        pinViews.add(pinDigit2);
        pinViews.add(pinDigit3);
        pinViews.add(pinDigit4);
        pinViews.add(pinDigit5);
        pinViews.add(pinDigit6);
        pinViews.add(pinDigit7);
        pinViews.add(pinDigit8);

        findViewById(R.id.back_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set the back button does nothing.
                if (callback == null) return;
                callback.onCancel();
            }
        });

    }

    private void updateKeypadState() {
        if (keypadAdapter == null) return;

        // Confirm counts as enabled from four digits up; notifyDataSetChanged redraws the grid so
        // getView picks the new background for the # key.
        if (digitStack == null || digitStack.size() < 4) {
            keypadAdapter.confirmEnabled = false;
            keypadAdapter.notifyDataSetChanged();
        } else {
            keypadAdapter.confirmEnabled = true;
            keypadAdapter.notifyDataSetChanged();
        }
    }


    private static class KeyViewHolder {
        RelativeLayout container;
        TextView label;
        ImageView icon;
    }

    /**
     * Grid positions map to keys through this string: positions 0 to 8 are digits 1 to 9, 9 is *,
     * 10 is 0 and 11 is #.
     */
    private class KeypadAdapter extends BaseAdapter {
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
            KeyViewHolder keyViewHolder;
            // Cells are recycled across positions, so each branch below sets both visibilities and
            // the background instead of keeping the recycled state.
            if (convertView == null) {
                keyViewHolder = new KeyViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.listitem_number_code_key, null);
                keyViewHolder.container = (RelativeLayout) convertView.findViewById(R.id.container);
                keyViewHolder.label = (TextView) convertView.findViewById(R.id.label);
                keyViewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);

                convertView.setTag(keyViewHolder);
            } else {
                keyViewHolder = (KeyViewHolder) convertView.getTag();
            }
            String s = getItem(position);

            if ("*".equals(s)) {
                keyViewHolder.container.setBackgroundResource(R.drawable.selector_numbercode_function_key);
                keyViewHolder.label.setVisibility(GONE);
                keyViewHolder.icon.setVisibility(VISIBLE);

            } else if ("#".equals(s)) {

                // confirmEnabled only changes this background; onItemClick submits on any tap of
                // this key.
                if (confirmEnabled) {
                    keyViewHolder.container.setBackgroundResource(R.drawable.selector_numbercode_confirm_key);
                } else {
                    keyViewHolder.container.setBackgroundResource(R.drawable.selector_numbercode_function_key);
                }

                keyViewHolder.icon.setVisibility(GONE);
                keyViewHolder.label.setVisibility(VISIBLE);
                keyViewHolder.label.setText("确定");
                keyViewHolder.label.setTextColor(0xffffffff);
                keyViewHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.getContext().getResources().getDimensionPixelSize(R.dimen.text_size_m));

            } else {

                keyViewHolder.container.setBackgroundResource(R.drawable.selector_numbercode_key);
                keyViewHolder.icon.setVisibility(GONE);
                keyViewHolder.label.setVisibility(VISIBLE);
                keyViewHolder.label.setText(s);

                // setFlags replaces the whole flag set, so anti-aliasing is turned on again
                // afterwards.
                keyViewHolder.label.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                keyViewHolder.label.getPaint().setAntiAlias(true);

            }

            return convertView;
        }
    }

    private void submitCode() {
        // Without a callback the code is dropped; a missing or empty stack is reported as null
        // data and null code.
        if (callback == null) return;

        if (digitStack == null) {
            callback.onCodeSubmitted(this, null, null);
            return;
        }

        int size = digitStack.size();

        if (size == 0) {
            callback.onCodeSubmitted(this, null, null);
            return;
        }

        byte[] data = new byte[size];
        StringBuilder builder = new StringBuilder();
        // Walks from the first digit to the last. Appending an Integer writes its decimal text,
        // and adding '0' turns the digit into its ASCII code, so digits 1,2,3,4 give "1234" and
        // bytes 49,50,51,52.
        for (int i = 0; i < size; i++) {
            Integer v = digitStack.get(i);
            builder.append(v);
            data[i] = (byte) (v + '0');
        }
        callback.onCodeSubmitted(this, data, builder.toString());
    }

    //显示数字
    private void refreshDisplay() {
        // Cells below the digit count show the digit or a dot, and the rest are cleared; with
        // three digits, cells 0 to 2 are filled and 3 to 7 blank.
        int size = pinViews.size();
        for (int i = 0; i < size; i++) {
            if (i < digitStack.size()) {
                if (maskInput) {
                    pinViews.get(i).setText("●");
                } else {
                    pinViews.get(i).setText(String.valueOf(digitStack.get(i)));
                }
            } else {
                pinViews.get(i).setText("");
            }
        }
        updateKeypadState();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position 11 is the # key and submits at any digit count, before the stack is touched.
        if (position == 11) {
            submitCode();
            return;
        }

        // Position 9 is the * key: it removes the last digit and is ignored on an empty stack.
        if (position == 9) {
            if (digitStack.empty()) return;
            digitStack.pop();
        } else {
            // Eight is the number of digit cells, so further digits are dropped.
            if (digitStack.size() >= 8) return;
            if (position == 10) {
                //满8位不会执行到这里
                digitStack.push(0);
            } else {
                // Positions 0 to 8 hold keys 1 to 9, so position 4 pushes 5.
                digitStack.push(position + 1);
            }
        }

        refreshDisplay();

        // The eighth digit submits at once; the stack is not cleared, so later digit taps are
        // ignored until a digit is removed.
        if (digitStack.size() == 8) {
            submitCode();
        }

    }

    public NumberCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        digitStack = new Stack<Integer>();
        pinViews = new ArrayList<TextView>();
        initViews();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberCodeView);
        // This is index 0 of the NumberCodeView styleable. maskInput is set after initViews, which
        // works because it is read only when digits are redrawn.
        boolean show = a.getBoolean(0, false);
        maskInput = show;
        a.recycle();
    }

}
