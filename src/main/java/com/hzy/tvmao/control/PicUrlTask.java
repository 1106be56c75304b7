/*
 * Network task that asks ApiService for an object's picture URL and turns the returned JSON array
 * into a ModelBean: success carries the URL as data, and every other outcome gives code 0.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ModelBean;
import com.hzy.tvmao.model.legacy.api.ApiService;

import org.json.JSONArray;
import org.json.JSONException;

class PicUrlTask extends ControlTaskBase.NetworkTask {
    final String extra;
    final String objectId;
    final DataControl outer;
    final String type;

    @Override
    protected ModelBean doInBackground() {
        ModelBean modelBean;
        JSONArray objectPicUrl = ApiService.getObjectPicUrl(this.objectId, this.type, this.extra);
        // Example: [1, x, "u"] gives a bean with code 1, no message and data "u"; a first element
        // other than 1, a null array, or a short or mistyped array (JSONException) all give code
        // 0.
        if (objectPicUrl != null) {
            try {
                if (objectPicUrl.getInt(0) == 1) {
                    String string = objectPicUrl.getString(2);
                    modelBean = new ModelBean(1, (String) null, string);
                } else {
                    modelBean = new ModelBean(0);
                }
            } catch (JSONException e) {
                modelBean = new ModelBean(0);
            }
        } else {
            modelBean = new ModelBean(0);
        }
        return modelBean;
    }

    PicUrlTask(DataControl dataControl, ControlTaskBase.ResponseListener responseListener, String taskKey, String objectId, String type, String extra) {
        super(responseListener, taskKey);
        this.outer = dataControl;
        this.objectId = objectId;
        this.type = type;
        this.extra = extra;
    }
}
