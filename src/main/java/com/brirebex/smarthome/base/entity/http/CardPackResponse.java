/*
 * Holds the list of packs from the answer. Each Pack's id, duration and prices are strings with
 * getters only, while select is the one field with a setter, so the screen can mark a pack.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * /card/pack/get: the packs on sale; select marks the one the user picked on screen.
 */
public class CardPackResponse extends BaseResponse {
    public List<Pack> resultlist;

    public static class Pack {
        private String id;
        private String duration;
        private String nowPrice;
        private String originPrice;
        /**
         * The only field the app can change, through setSelect.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getDuration() {
            return duration;
        }

        public String getNowPrice() {
            return nowPrice;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
