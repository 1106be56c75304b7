/*
 * Builds a check request for the safe password by stamping the current time and encrypting the
 * password with that stamp appended.
 */
package com.brirebex.smarthome.base.entity.http;

import utils.PasswordEncryptor;

public class SecondCheckRequest {

    public String timestamp;
    public String pass;//加密(safepwd + timestamp)
    public String passtype = "1";

    public SecondCheckRequest(String safepwd) {
        // Each instance takes a fresh millisecond stamp, and pass is built from that same string.
        // For safepwd "1234" and timestamp "1000", the encrypted input is "12341000".
        timestamp = String.valueOf(System.currentTimeMillis());
        pass = PasswordEncryptor.encrypt(safepwd + timestamp);
    }

    @Override
    public String toString() {
        return "SecondCheckRequest{" +
                "timestamp='" + timestamp + '\'' +
                ", pass='" + pass + '\'' +
                ", passtype='" + passtype + '\'' +
                '}';
    }
}
