/*
 * Contract between a Zigbee bind screen and the object that drives the binding. startBind takes a
 * device chosen from a search result. The view then receives a start signal, lists of
 * ZigbeeBindInfo entries as their status changes, and failure callbacks. One failure callback
 * carries an extra string for the already-bound case, and a final completion callback ends the
 * process.
 */
package rsd.main.lib.gateway.zigbee.contact;

import java.util.List;

public class Zigbee3BindContact {

    public interface View {

        /**
         * 开始绑定
         */
        void onBindStart();


        /**
         * 绑定状态更新
         */
        void onBindUpdate(final List<ZigbeeBindInfo> ms);


        /**
         * 绑定失败
         */
        void onBindFail(final List<ZigbeeBindInfo> ms);


        /**
         * 绑定失败，提示已绑定
         */
        void onBindFailBinded(final List<ZigbeeBindInfo> ms, final String imei);


        /**
         * 绑定结束
         */
        void onBindComplete();

    }



    /**
     * The device passed to startBind is a ZigbeeSearchInfo, as delivered by the search contract's
     * onSearchComplete list.
     */
    public interface Presenter {

        /**
         * 开始绑定
         */
        void startBind(final ZigbeeSearchInfo s);


        /**
         * 停止绑定
         */
        void stopBind();


    }

}
