package devicecontrol2;

/**
 * What the gateway clock's alarm page asks of its presenter: send one of the three alarms.
 */
public interface AlarmActions {

    void setAlarmOne(String alarmStr);

    void setAlarmTwo(String alarmStr);

    void setAlarmThree(String alarmStr);
}
