/*
 * Collects camera arguments into an Android Bundle through chained put calls, each of which
 * returns the same Builder.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.connection;

import android.os.Bundle;

public class CameraArgs {

    public static class Builder {

        Bundle bundle = new Bundle();

        private Bundle ensureBundle() {
            // Creates the Bundle again only if the package-visible field was nulled; getBundle
            // skips this check and returns the field as it is.
            if (bundle == null) {
                bundle = new Bundle();
            }
            return bundle;
        }

        public Bundle getBundle() {
            return bundle;
        }

        public Builder putInteger(String key, Integer value) {
            // The Integer is unboxed for putInt, so a null value throws NullPointerException.
            ensureBundle().putInt(key, value);
            return this;
        }

        public Builder putString(String key, String value) {
            if (value == null) {
                // A null string is stored as an empty string instead of null.
                value = "";
            }
            ensureBundle().putString(key, value);
            return this;
        }
        public Builder putBytes(String key, byte[] value) {
            ensureBundle().putByteArray(key, value);
            return this;
        }
    }
}
