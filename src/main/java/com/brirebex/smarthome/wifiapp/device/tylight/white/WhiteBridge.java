/*
 * Pairs a white-light view with a controller supplied by the hosting activity. The view sends
 * white and brightness values through WhiteController and gets device values back through
 * WhiteView.
 */
package com.brirebex.smarthome.wifiapp.device.tylight.white;

import android.app.Activity;

import app.stream.LightModeFactory;

public interface WhiteBridge {
    public interface WhiteController {
        /**
         * 设置白光选择器的白光值
         */
        void setWhitePercent(int wp);

        /**
         * 单独设置亮度值
         */
        void setWhiteValue(int wv);
    }

    public interface WhiteView {
        /**
         * 白光值回调
         */
        void onWhitePercent(int wp);

        /**
         * 单独设置亮度值回调
         */
        void onWhiteValue(int wv);
    }

    static WhiteController create(Activity A, WhiteView V) {
        if (A instanceof LightModeFactory) {
            LightModeFactory factory = (LightModeFactory) A;
            return factory.createWhiteMode(V);
        }
        // Activities that are not a LightModeFactory get no controller.
        return null;
    }
}
