/*
 * Request binding a speech setting to a device and scene, with a category, a bind flag and a
 * token; all fields are private behind getters and setters.
 */
package com.brirebex.smarthome.base.entity.http;

public class SetSpeechConfigRequest {

    private String bindFlag;

    private String category;

    private String deviceid;

    private String sceneid;

    private String token;

    /**
     * Leaves every field null until its setter is called.
     */
    public SetSpeechConfigRequest() {
    }

    /**
     * Arguments come in the order token, category, deviceid, sceneid, bindFlag, unlike the field
     * order, so positional callers must follow this list.
     */
    public SetSpeechConfigRequest(String token, String category, String deviceid, String sceneid, String bindFlag) {
        this.token = token;
        this.category = category;
        this.deviceid = deviceid;
        this.sceneid = sceneid;
        this.bindFlag = bindFlag;
    }

    public String getBindFlag() {
        return bindFlag;
    }

    public void setBindFlag(String bindFlag) {
        this.bindFlag = bindFlag;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getSceneid() {
        return sceneid;
    }

    public void setSceneid(String sceneid) {
        this.sceneid = sceneid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
