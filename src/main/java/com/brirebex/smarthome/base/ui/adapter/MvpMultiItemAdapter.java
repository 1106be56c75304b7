/*
 * Builds a list adapter whose rows can have several types. The constructor passes layout 0 to
 * MvpRecyclerAdapter and then stores the ItemTypeResolver in the inherited typeProvider field. The
 * Builder gathers the first data, an ItemList, the resolver and a holder-created hook. build
 * creates the adapter and hands it the hook. Every other Builder method is a one-line form that
 * forwards to data, itemTypeResolver or build.
 */
package com.brirebex.smarthome.base.ui.adapter;

import java.util.List;

import rx.functions.Action2;

/**
 * An MvpRecyclerAdapter of several row types: the ItemTypeResolver gives each row's type and each
 * type's layout.
 */
public class MvpMultiItemAdapter<T> extends MvpRecyclerAdapter<T> {

    /**
     * Layout 0 goes up as the single row layout, because the resolver supplies a layout per type.
     * A null itemList is replaced by a new ItemList in the super constructor. typeProvider is
     * assigned only after super returns.
     */
    public MvpMultiItemAdapter(ItemTypeResolver<T> resolver, ItemList<T> itemList, List<T> items, Action2<? super BaseViewHolder, T> binder) {
        super(0, itemList, items, binder);
        this.typeProvider = resolver;
    }

    /**
     * Every field starts null and build passes them on unchanged, so an unset data or resolver
     * reaches the constructor as null.
     */
    public static class Builder<T> {
        List<T> data;
        ItemList<T> itemList;
        ItemTypeResolver<T> resolver;
        Action2<BaseViewHolder, Integer> onPrepare;

        /**
         * A hook run on each new row holder with its layout, as MvpRecyclerAdapter.Builder's onBind.
         */
        public Builder<T> onBind(Action2<BaseViewHolder, Integer> onPrepare) {
            this.onPrepare = onPrepare;
            return this;
        }

        /**
         * Goes through data, so the ItemList branch there stores it.
         */
        public Builder<T> setList(ItemList<T> itemList) { return data(itemList); }

        /** The first rows (a List), or the ItemList that holds them. */
        public Builder<T> data(Object data) {
            // An ItemList goes to itemList, and any other object is cast to List, which throws
            // ClassCastException for a non-List. A null fails the instanceof test and so clears
            // data.
            if (data instanceof ItemList) {
                this.itemList = (ItemList<T>) data;
            } else {
                this.data = (List<T>) data;
            }
            return this;
        }

        public Builder<T> itemTypeResolver(ItemTypeResolver<T> resolver) {
            this.resolver = resolver;
            return this;
        }

        public MvpMultiItemAdapter<T> build(Action2<? super BaseViewHolder, T> binder) {
            MvpMultiItemAdapter<T> adapter = new MvpMultiItemAdapter<>(resolver, itemList, data, binder);
            // onPrepare is handed over as it is, and it is null when onBind was never called.
            adapter.setOnHolderCreatedListener(onPrepare);
            return adapter;
        }

        /*
         * The forms the screens call.
         */

        public Builder<T> setData(List<T> data) { return data(data); }
        /**
         * Takes either form, a List or an ItemList, exactly like data.
         */
        public Builder<T> items(Object data) { return data(data); }
        public Builder<T> itemList(ItemList<T> itemList) { return data(itemList); }
        public Builder<T> setItemList(ItemList<T> itemList) { return data(itemList); }
        /**
         * Despite its name, setPresenter just stores an ItemList through data.
         */
        public Builder<T> setPresenter(ItemList<T> itemList) { return data(itemList); }

        public Builder<T> setItemTypeResolver(ItemTypeResolver<T> resolver) { return itemTypeResolver(resolver); }
        public Builder<T> typeResolver(ItemTypeResolver<T> resolver) { return itemTypeResolver(resolver); }
        public Builder<T> setTypeResolver(ItemTypeResolver<T> resolver) { return itemTypeResolver(resolver); }
        public Builder<T> typeSupport(ItemTypeResolver<T> resolver) { return itemTypeResolver(resolver); }

        /**
         * These end the chain: they return the built adapter, not the Builder.
         */
        public MvpMultiItemAdapter<T> setBinder(Action2<? super BaseViewHolder, T> binder) { return build(binder); }
        public MvpMultiItemAdapter<T> viewBinder(Action2<? super BaseViewHolder, T> binder) { return build(binder); }
    }
}
