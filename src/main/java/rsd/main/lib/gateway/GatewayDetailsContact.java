/*
 * Pairs the callbacks a gateway details screen implements with the presenter calls that drive it.
 * The presenter loads data by source id and gateway feed id, and it starts and stops a find action
 * whose progress returns as integer times.
 */
package rsd.main.lib.gateway;

import android.app.Activity;

import java.util.List;

public class GatewayDetailsContact {

    public interface View {


        //返回图片
        void onImageResource(int position, int iconId);

        //请求成功后返回数据
        void onDataComplete(List<GatewayDetailsItemSub> items);

        //发送指令 加入网络 成功
        void onSendCommandJoinNetworkSuccess();

        //发送指令 加入网络 失败
        void onSendCommandJoinNetworkError(String errorCode, String errorMessage);

        /**
         * Overload for a thrown error, kept apart from the error-code and message form above.
         */
        void onSendCommandJoinNetworkError(Throwable throwable);

        void onFindStart(int currentTime);

        void onFindCountDown(int currentTime);

        void onFindProgress(int currentTime);

        void onIsMasterOrIsOnline(boolean isMaster, boolean isOnline);


    }

    public interface Presenter {


        /**
         * Takes an Activity along with the ids, so any implementation has a UI context available.
         */
        void getData(String sourceId, long gatewayFeedId, String fromType, Activity activity);

        void startFind();


        void stopFind();


    }

}
