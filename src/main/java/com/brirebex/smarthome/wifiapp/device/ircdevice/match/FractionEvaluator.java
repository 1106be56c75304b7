/*
 * Linearly interpolates between two Float values as start + (end − start) × fraction, using one
 * shared instance built in the static initializer. Example: start 0, end −11 and fraction 0.5 give
 * −5.5.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.match;

import android.animation.TypeEvaluator;

final class FractionEvaluator implements TypeEvaluator {
    private static final TypeEvaluator[] INSTANCE = new TypeEvaluator[1];

    private FractionEvaluator() {
    }

    static TypeEvaluator getInstance() {
        return INSTANCE[0];
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        float start = ((Float) startValue).floatValue();
        return Float.valueOf(((((Float) endValue).floatValue() - start) * fraction) + start);
    }

    static {
        INSTANCE[0] = new FractionEvaluator();
    }
}
