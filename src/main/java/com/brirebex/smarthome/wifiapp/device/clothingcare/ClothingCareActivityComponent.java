/*
 * ClothingCareComponentImpl implements this contract to fill an activity's presenter.
 */
package com.brirebex.smarthome.wifiapp.device.clothingcare;

interface ClothingCareActivityComponent {
	void inject(ClothingCareActivity activity);
}
