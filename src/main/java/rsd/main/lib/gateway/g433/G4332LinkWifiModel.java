/*
 * Holds the Wi-Fi name as LiveData so the link screen can observe it and toggle its bind button,
 * and the password as a plain string; both start empty.
 */
package rsd.main.lib.gateway.g433;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class G4332LinkWifiModel extends ViewModel {

    public MutableLiveData<String> name;
    public String pwd;

    public G4332LinkWifiModel(){
        pwd = "";
        name = new MutableLiveData<>();
        name.setValue("");
    }

    /**
     * Only s is used; the other arguments match the text-changed callback signature.
     */
    public void onNameTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        name.setValue(text);
    }

    public void onPwdTextChanged(CharSequence s, int start, int before, int count) {
        pwd = s.toString();
    }

}
