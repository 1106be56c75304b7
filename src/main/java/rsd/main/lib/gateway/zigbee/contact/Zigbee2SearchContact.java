/*
 * Contract between a Zigbee device search screen and the object that drives it. The presenter is
 * told to start or stop a search, and it reports back through the view: the start with a total,
 * progress counts, a countdown of remaining time, and the final list of found devices.
 */
package rsd.main.lib.gateway.zigbee.contact;

import java.util.List;

public class Zigbee2SearchContact {

    public interface View {

        /**
         * 开始搜索
         * @param total
         */
        void onSearchStart(int total);


        /**
         * 搜索进度
         * @param searchCount
         */
        void onSearchProgress(int searchCount);


        /**
         * 搜索结束
         */
        void onSearchComplete(List<ZigbeeSearchInfo> searchInfos);

        /**
         * 剩余搜索时间
         * @param rest
         */
        void onSearchCountDown(int rest);

    }



    /**
     * Only start and stop are exposed here. Any results reach the screen through the View
     * callbacks above.
     */
    public interface Presenter {

        /**
         * 开始搜索
         */
        void startSearch();


        /**
         * 停止搜索
         */
        void stopSearch();


    }
}
