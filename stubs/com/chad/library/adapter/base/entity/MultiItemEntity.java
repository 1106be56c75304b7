// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, not on Maven Central in the 2.x
// API): a row of a multi-type list, typed by getItemType() (see BaseMultiItemQuickAdapter).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
