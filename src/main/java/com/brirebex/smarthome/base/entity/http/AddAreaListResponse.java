/*
 * Maps a reply that returns the saved areas as resultlist, each entry with its id, area name, uid,
 * ico key, ext and update_by.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

public class AddAreaListResponse extends BaseResponse {

    public List<Result> resultlist;

    public class Result {

        /**
         * id : 40
         * area : 卧室
         * uid : 1
         * ico : DQTB00000005
         * ext : null
         * update_by : 1
         */
        public int id;
        public String area;
        public int uid;
        public String ico;
        public String ext;
        public int update_by;

    }

}
