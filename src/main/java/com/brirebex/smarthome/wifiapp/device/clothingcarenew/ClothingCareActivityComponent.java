/*
 * Declares the one injection entry point, which fills the injected fields of a
 * ClothingCareActivityNew.
 */
package com.brirebex.smarthome.wifiapp.device.clothingcarenew;

interface ClothingCareActivityComponent {

    void inject(ClothingCareActivityNew activity);
}
