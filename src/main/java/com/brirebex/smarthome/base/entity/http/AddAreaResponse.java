/*
 * Carries the id an add-area reply returns; hasSameEmptyZone tests whether the reply code is
 * exactly "4000".
 */
package com.brirebex.smarthome.base.entity.http;

public class AddAreaResponse extends BaseResponse {

    public int id;

    @Override
    public String toString() {
        return "AddAreaResponse{" +
                "id=" + id +
                '}';
    }

    private static final String RESUT_HAS_SAME_EMPTY_ZONE = "4000";

    public boolean hasSameEmptyZone() {
        return RESUT_HAS_SAME_EMPTY_ZONE.equals(code);
    }
}
