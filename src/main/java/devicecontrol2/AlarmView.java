package devicecontrol2;

/**
 * Outcome of sending each alarm: success, a server refusal (code and message) or a thrown error.
 */
public interface AlarmView {

    void onAlarm1Success();

    void onAlarm2Success();

    void onAlarm3Success();

    void onAlarm1Failure(Throwable throwable);

    void onAlarm2Failure(Throwable throwable);

    void onAlarm3Failure(Throwable throwable);

    void onAlarm1Error(String errCode, String errMsg);

    void onAlarm2Error(String errCode, String errMsg);

    void onAlarm3Error(String errCode, String errMsg);
}
