/*
 * Holds the fields of a speech-understanding response, filled by JSON binding into the public
 * fields, with a nested answer of type and text. The result code is checked against the RC
 * constants, and getSmartHomeOrNotUnderstandText hands rc, vendor, service and text to SpeechUtil.
 */
package com.iflytek.feature;

public class AIUIBaseResponse {

    /**
     * Result codes for rc; SpeechUtil treats only 0 as understood.
     */
    public static final int RC_SUCCESS = 0;
    public static final int RC_EXP_INPUT = 1;
    public static final int RC_EXP_SYS_INSIDE = 2;
    public static final int RC_FAIL_OPERATION = 3;
    public static final int RC_UNMATCH = 4;

    public int rc ;
    public String uuid;
    public String sid;
    public String text;
    public String vendor;
    public String service;
    public Answer answer;

    /**
     * Returns text when SpeechUtil judges it smart-home related, and null otherwise.
     */
    public String getSmartHomeOrNotUnderstandText() {
        return SpeechUtil.getSmartHomeOrNotUnderstandText(rc, vendor, service, text);
    }

    @Override
    public String toString() {
        return "AIUIBaseResponse{" +
                "rc=" + rc +
                ", uuid='" + uuid + '\'' +
                ", sid='" + sid + '\'' +
                ", text='" + text + '\'' +
                ", vendor='" + vendor + '\'' +
                ", service='" + service + '\'' +
                ", answer=" + answer +
                '}';
    }

    public static class Answer {
        public String type;
        public String text;

        @Override
        public String toString() {
            return "Answer{" +
                    "type='" + type + '\'' +
                    ", text='" + text + '\'' +
                    '}';
        }
    }
}
