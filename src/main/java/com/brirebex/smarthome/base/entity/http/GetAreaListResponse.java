/*
 * Parses a list of areas, each with an id, uid, name, icon and extra text; Result is a non-static
 * inner class, so each instance is tied to an enclosing response.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

public class GetAreaListResponse extends BaseResponse {

    public List<Result> resultlist;

    public class Result {
        public int id;
        public int uid;
        public String area;
        public String ico;
        public String ext;
        public int update_by;
    }

    @Override
    public String toString() {
        return "GetAreaListResponse{" +
                "resultlist=" + resultlist +
                '}';
    }

}
