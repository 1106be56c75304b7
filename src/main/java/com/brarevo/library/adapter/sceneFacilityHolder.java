/*
 * Holds a scene facility row's container, name and action text views, looked up once by id when
 * the holder is created so SceneAdapter can bind them directly.
 */
package com.brarevo.library.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import resources.ViewIds;

public class sceneFacilityHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;

    public TextView nameText;

    public TextView attrText;

    public sceneFacilityHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

   /**
    * Any id absent from the inflated layout leaves its field null.
    */
   private void bindViews(View viewBody) {
        container = viewBody.findViewById(ViewIds.ll_facility);
        nameText = viewBody.findViewById(ViewIds.tv_scene_facility_name);
        attrText = viewBody.findViewById(ViewIds.tv_attr);
    }



}
