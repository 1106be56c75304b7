/*
 * AndroidViewModel that holds the pay-order state as LiveData, seeded with a new PayOrderState so
 * observers get a non-null value from the start.
 */
package com.brirebex.smarthome.wifiapp.order.pack;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import pay.order.PayOrderState;

public class PackModel extends AndroidViewModel {
    public MutableLiveData<PayOrderState> state;

    public PackModel(@NonNull Application application) {
        super(application);
        state = new MutableLiveData<>();
        state.setValue(new PayOrderState());
    }
}
