package com.brirebex.smarthome.base.ui.adapter;

import adapter.LayoutTypeProvider;

/**
 * The row type of each item and the layout of each type, for MvpMultiItemAdapter: the members of
 * adapter.LayoutTypeProvider (getLayoutId takes the view type).
 */
public interface ItemTypeResolver<T> extends LayoutTypeProvider<T> {
}
