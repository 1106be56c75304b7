/*
 * Holds a scene header's container, title text and open button, found once by id at creation.
 * SceneAdapter attaches the expand toggle to the container and scene control to the button.
 */
package com.brarevo.library.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import resources.ViewIds;

public class sceneTitleHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;

    public TextView titleText;

    public Button openButton;

    public sceneTitleHolder(View headerBody) {
        super(headerBody);
        bindViews(headerBody);
    }

    /**
     * Lookups run once per holder, so recycled headers reuse these references instead of searching
     * the view tree on every bind.
     */
    private void bindViews(View headerBody) {
        container = headerBody.findViewById(ViewIds.title_ll);
        titleText = headerBody.findViewById(ViewIds.tv_scene_name);
        openButton = headerBody.findViewById(ViewIds.bt_open);
    }



}
