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

    public <V extends View> V findViewById(int viewId) {
        return getView(viewId);
    }

    public BaseViewHolder setDrawableRes(int viewId, int drawableRes) {
        setImageResource(viewId, drawableRes);
        return this;
    }

    /**
     * 1 shows the view enabled, 2 shows it disabled, any other state hides it.
     */
    public BaseViewHolder setViewState(int viewId, int state) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(state == 1 || state == 2 ? View.VISIBLE : View.GONE);
            view.setEnabled(state == 1);
        }
        return this;
    }
}
