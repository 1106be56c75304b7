package gateway.search;

import com.brirebex.offlinegateway.bean.GatewaySearchInfo;

/**
 * The screen a GatewaySearcher reports to: the search start and its total seconds, the seconds
 * left, the progress, and each gateway that answers on the LAN.
 */
public interface ActivityComponent {

    void onSearchStart(int time);

    void onSearchCountDown(int time);

    void onSearchProgress(int time);

    void onGatewayFound(GatewaySearchInfo gatewayInfo);
}
