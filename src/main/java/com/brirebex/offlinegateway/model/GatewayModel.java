/*
 * Holds shared UI state as LiveData: a selected index starting at 0 and an enabled flag starting
 * at true; changeIndex replaces the index.
 */
package com.brirebex.offlinegateway.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class GatewayModel extends AndroidViewModel {

    public MutableLiveData<Integer> indexData;

    public MutableLiveData<Boolean> enabled;


    public GatewayModel(@NonNull Application app) {
        super(app);

        indexData = new MutableLiveData<>();
        indexData.setValue(0);

        enabled = new MutableLiveData<>();
        enabled.setValue(true);
    }

    public void changeIndex(int index) {
        // LiveData.setValue must be called on the main thread.
        indexData.setValue(index);
    }

}
