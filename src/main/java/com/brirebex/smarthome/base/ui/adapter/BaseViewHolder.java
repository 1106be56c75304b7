package com.brirebex.smarthome.base.ui.adapter;

import android.view.View;

/**
 * The row holder the list items bind: ViewHolder's setters, plus setTextRes for a string
 * resource and setDrawableRes for the image of an ImageView.
 */
public class BaseViewHolder extends ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder setTextRes(int viewId, int strId) {
        setText(viewId, strId);
        return this;
    }

    public BaseViewHolder setDrawableRes(int viewId, int drawableRes) {
        setImageResource(viewId, drawableRes);
        return this;
    }
}
