/*
 * Wraps one RecyclerView row view and caches child lookups by id, so a recycled row calls
 * findViewById at most once per id that exists. getView fills the SparseArray on first request,
 * and each chainable setter fetches through getView and returns this so a bind can be one chain.
 * Some setters skip ids that are not found, while setChecked, setImageDrawable,
 * setBackgroundResource, setTextColor and setTextColorRes require the id to exist in the row.
 */
package com.brirebex.smarthome.base.ui.adapter;

import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * 维护item 中的view, findViewById 优化
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * View ids to found views; a null entry counts as a miss, so an id absent from the row is
     * searched again on every request.
     */
    private SparseArray<View> views;

    public ViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        // getView casts to whatever type the caller assigns, so the view must implement Checkable
        // or this assignment throws ClassCastException.
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    public CharSequence getText(int viewId) {
        View view = getView(viewId);
        if (view instanceof TextView) {
            return ((TextView) view).getText();
        }
        return null;
    }

    /**
     * Will set the image of an ImageView from a resource id.
     *
     * @param viewId     The view id.
     * @param imageResId The image resource id.
     */
    public ViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        if (view != null) {
            view.setImageResource(imageResId);
        }
        return this;
    }

    public ViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    public ViewHolder setMinimumHeight(int viewId, int height) {
        View view = getView(viewId);
        if (view != null) {
            view.setMinimumHeight(height);
        }
        return this;
    }

    public ViewHolder setBackgroundResource(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public ViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView view = getView(viewId);
        // The colour resource is resolved against the row's own context, so theme-dependent
        // colours follow that context.
        view.setTextColor(ContextCompat.getColor(itemView.getContext(), textColorRes));
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnLongClickListener(listener);
        }
        return this;
    }

    public ViewHolder setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        View view = getView(viewId);
        // Only CheckBox views get the listener; any other view type for the id is skipped
        // silently.
        if (view != null && view instanceof CheckBox) {
            ((CheckBox) view).setOnCheckedChangeListener(listener);
        }
        return this;
    }

    /**
     * Sets the visibility of the view.
     *
     * @param viewId    The view id.
     * @param visibilty 1 for {@link View#VISIBLE}, 2 for {@link View#INVISIBLE},
     *                  3 for {@link View#GONE}; other values are ignored.
     * @return This holder for chaining.
     */
    public ViewHolder setVisibility(int viewId, int visibilty) {
        View view = getView(viewId);
        if (view != null) {
            // Only the codes 1 to 3 are mapped, so passing View.VISIBLE (0) or View.GONE (8)
            // directly leaves the view unchanged.
            switch (visibilty) {
                case 1:
                    view.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    view.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    view.setVisibility(View.GONE);
                    break;
            }
        }
        return this;
    }

    /**
     * The cast is unchecked, so a wrong target type fails at the caller's assignment, not here.
     */
    public <T extends View> T getView(int viewId) {
        View view = this.views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            this.views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * This overload resolves a string resource id; an int meant as literal text must be turned
     * into a String first or it is taken as a resource id.
     */
    public ViewHolder setText(int viewId, int strRes) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(strRes);
        }
        return this;
    }

}
