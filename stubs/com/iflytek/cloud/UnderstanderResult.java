// Stand-in for the iFlytek speech SDK (com.iflytek.cloud; no registry serves it and its speech
// cloud is not rebuilt). A semantic result: the JSON text the cloud answered.
package com.iflytek.cloud;

public class UnderstanderResult {
    private final String result;

    public UnderstanderResult(String result) {
        this.result = result;
    }

    public String getResultString() {
        return result;
    }
}
