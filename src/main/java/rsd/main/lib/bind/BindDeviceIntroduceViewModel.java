/*
 * Holds the state for an introduction step: a tip text and an icon set by plain setters, and a
 * LiveData confirmation flag that starts false and becomes true on the confirm click.
 */
package rsd.main.lib.bind;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BindDeviceIntroduceViewModel extends ViewModel {
    public String tipTv;
    public Drawable iconIv;
    public MutableLiveData<Boolean> isConfirmed;

    public BindDeviceIntroduceViewModel() {
        this.isConfirmed = new MutableLiveData<>();
        this.isConfirmed.setValue(false);
    }

    /**
     * A null LiveData value reads as false.
     */
    public boolean icConfirmed() {
        final Boolean value = this.isConfirmed.getValue();
        return value != null && value;
    }

    public void onConfirmClick(View view) {
        this.isConfirmed.setValue(true);
    }

    public void setIconIv(Drawable iconIv) {
        this.iconIv = iconIv;
    }

    public void setTipTv(String tipTv) {
        this.tipTv = tipTv;
    }
}
