/*
 * Defines the two choice sets a timer stream can offer: open/close and open/close/pause. Each
 * constant ties a string-array resource of labels to three shared mapper singletons. One turns a
 * list position into a stored value, one turns a stored value back into a position, and one turns
 * a value into a display label. createAdapter builds a spinner adapter from the label array, and
 * FunctionState uses it together with the two int mappers to show and save a selection.
 */
package com.brirebex.smarthome.device.timer;

import android.content.Context;
import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brirebex.smarthome.app.R;

import rx.functions.Func1;

/**
 * 定时动作类型
 */
public enum ActionType {

    OPEN_CLOSE(R.array.deviceSetOpenClose, IntToValueMapper.getInstance(), ValueToIntMapper.getInstance(), ValueToOpenCloseLabel.getInstance()),

    OPEN_CLOSE_PAUSE(R.array.deviceSetOpenClosePause, IntToPauseValueMapper.getInstance(), ValueToPauseIntMapper.getInstance(), ValueToPauseLabelMapper.getInstance());

    @ArrayRes
    public int labelResId;

    public Func1<Integer, String> intToValue;

    public Func1<String, Integer> valueToInt;

    public Func1<String, String> valueFormatter;

    ActionType(@ArrayRes int labelResId, Func1<Integer, String> intToValue, Func1<String, Integer> valueToInt, Func1<String, String> valueToLabel) {
        this.labelResId = labelResId;
        this.intToValue = intToValue;
        this.valueToInt = valueToInt;
        this.valueFormatter = valueToLabel;
    }

    public ArrayAdapter<String> createAdapter(final Context context) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.deviceset_spinner_item, context.getResources().getStringArray(labelResId)) {
            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                View textView = view.findViewById(android.R.id.text1);
                if (textView != null && textView instanceof TextView) {
                    // Position 0 gets the unselected colour and every other position gets the
                    // selected one, matching the mappers, where position 0 means no value. For
                    // example, position 2 maps to "2", while position 0 maps to null.
                    if (position == 0) {
                        ((TextView) textView).setTextColor(ContextCompat.getColor(context, R.color.deviceset_text_unselect));
                    } else {
                        ((TextView) textView).setTextColor(ContextCompat.getColor(context, R.color.deviceset_text_select));
                    }
                }
                return view;
            }
        };

        return adapter;
    }
}
