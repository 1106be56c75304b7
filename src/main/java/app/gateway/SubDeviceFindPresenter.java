/*
 * Operations a sub-device search screen calls: load its data, start searching, stop searching.
 */
package app.gateway;

public interface SubDeviceFindPresenter {

    void getData();

    void startFind();

    void stopFind();

}
