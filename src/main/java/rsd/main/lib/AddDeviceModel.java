/*
 * ViewModel keeping the search word as LiveData, starting as an empty string.
 */
package rsd.main.lib;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AddDeviceModel extends ViewModel {
    public MutableLiveData<String> word;

    public AddDeviceModel() {
        word = new MutableLiveData<String>();
        word.setValue("");
    }

    /**
     * Matches the text-change callback shape; start, before and count are ignored and the whole
     * text replaces the word.
     */
    public void onWordTextChanged(CharSequence charSequence, int start, int before, int count) {
        String newWord = charSequence.toString();
        word.setValue(newWord);
    }
}
