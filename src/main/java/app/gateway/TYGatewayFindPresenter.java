/*
 * Operations a gateway search screen calls: load its data, start searching, stop searching.
 */
package app.gateway;

public interface TYGatewayFindPresenter {

    void getData();

    void startFind();

    void stopFind();

}
