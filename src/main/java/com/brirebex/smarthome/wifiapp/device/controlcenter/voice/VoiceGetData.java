/*
 * Holds the parameters of a list-data request as four ints: count, page, collect and function. The
 * shorter constructors leave the omitted fields at 0. For example, new VoiceGetData(10, 1) has
 * collect 0, which the field comment names as the history list, and function 0.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

public class VoiceGetData {
    private int count;
    private int page;
    private int collect;//获取数据类型：0：历史列表，1：收藏列表
    private int function;  //区分接收数据的功能

    public VoiceGetData(int count, int page, int collect, int function) {
        this.count = count;
        this.page = page;
        this.collect = collect;
        this.function = function;
    }

    public VoiceGetData(int count, int page, int collect) {
        this.count = count;
        this.page = page;
        this.collect = collect;
    }

    public VoiceGetData(int count, int page) {
        this.count = count;
        this.page = page;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFunction() {
        return function;
    }

    public void setFunction(int function) {
        this.function = function;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * The type accessors read and write the collect field; there is no getter or setter named
     * after collect itself.
     */
    public int getType() {
        return collect;
    }

    public void setType(int collect) {
        this.collect = collect;
    }
}
