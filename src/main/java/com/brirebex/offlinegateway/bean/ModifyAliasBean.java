/*
 * Carries an alias change for one device: a result code, the device uuid and a list of
 * value/stream_id pairs, each naming one stream such as switch_0 or percent.
 */
package com.brirebex.offlinegateway.bean;

import java.util.ArrayList;

public class ModifyAliasBean {

    /**
     * code : 200
     * alias : [{"value":"111","stream_id":"switch_0"},{"value":"123","stream_id":"percent"},{"value":"2","stream_id":"switch_1"},{"value":"3","stream_id":"switch_2"},{"value":"4","stream_id":"switch_3"},{"value":"5","stream_id":"switch_4"},{"value":"6","stream_id":"switch_5"},{"value":"7","stream_id":"switch_6"},{"value":"8","stream_id":"switch_7"}]
     */

    public int code;
    public String uuid;
    /**
     * The caller's list is kept by reference, so later changes to it show through here. A null
     * list stays null.
     */
    public ArrayList<Alias> alias;

    public ModifyAliasBean(int code, String uuid, ArrayList<Alias> alias) {
        this.code = code;
        this.uuid = uuid;
        this.alias = alias;
    }

    public static class Alias {
        /**
         * value : 111
         * stream_id : switch_0
         */

        public String value;
        public String stream_id;

        public Alias(String value, String stream_id) {
            this.value = value;
            this.stream_id = stream_id;
        }
    }

}
