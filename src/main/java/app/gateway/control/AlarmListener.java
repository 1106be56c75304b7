/*
 * Callback contract for three alarm channels, each given an action string.
 */
package app.gateway.control;

public interface AlarmListener {

    void onAlarm1(String action);

    void onAlarm2(String action);

    void onAlarm3(String action);
}
