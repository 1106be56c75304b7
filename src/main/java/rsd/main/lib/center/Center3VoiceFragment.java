/*
 * A tab fragment that only inflates its voice layout and meets the voice View contract with an
 * empty hideSoftInput.
 */
package rsd.main.lib.center;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rsd.main.lib.R;
import rsd.main.lib.center.contact.Center3VoiceContact;
import rsd.ui.base.RsdRxSupportFragment;

public class Center3VoiceFragment extends RsdRxSupportFragment implements Center3VoiceContact.View {

    /**
     * Sets an empty argument Bundle, so getArguments on an instance made here returns a Bundle
     * rather than null.
     */
    public static Center3VoiceFragment newInstance(){
        Bundle args = new Bundle();
        Center3VoiceFragment fragment = new Center3VoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing, because this fragment manages no input field.
     */
    @Override
    public void hideSoftInput() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_center_voice, container, false);
    }
}
