/*
 * Request for image messages, built with t and type together. type chooses between listing by time
 * only and listing alarm images, and toString prints both fields.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 从服务器端获取图片消息 请求
 */
public class ImgMsgRequest {

    public ImgMsgRequest(String t, int type) {
        this.t = t;
        this.type = type;
    }

    public String t;

    //type	消息类型
    //  5：只按照时间查所有图片
    //  其他：图片报警
    public int type;

    @Override
    public String toString(){
        return "ImgMsgRequest{" +
                "t='" + t + '\'' +
                ", type=" + type +
                '}';
    }
}
