/*
 * Hosts the voice screen. The inflated layout root is used directly as a SpeechView and passed to
 * the activity through OldCenterCallback. Edit toggles from the view are written to the
 * activity-scoped RsdCenterModel. When the model's index becomes 2, the activity is asked to start
 * speech understanding if it is a VoiceController. The view's autoPlay follows resume and pause.
 */
package rsd.main.lib.center.old;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.brirebex.smarthome.second.center.SpeechView;

import app.voice.VoiceController;

import rsd.main.lib.center.CenterEditInfo;
import rsd.main.lib.center.RsdCenterModel;
import rsd.main.lib.center.contact.Center3VoiceContact;
import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportFragment;

public class Center3VoiceFragment extends RsdRxSupportFragment implements Center3VoiceContact.View {


    /**
     * Null until onViewCreated runs, so every other callback checks it before use.
     */
    private SpeechView speechView;

    public static Center3VoiceFragment newInstance() {

        // The arguments bundle stays empty; the fragment reads no arguments.
        Bundle args = new Bundle();

        Center3VoiceFragment fragment = new Center3VoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to hidden notifies the activity; becoming visible again triggers
        // nothing here.
        if (hidden) {
            if (_mActivity instanceof VoiceController) {
                ((VoiceController) _mActivity).hiddenVoiceFragment();
            }
        }
    }

    @Override
    public void onPause() {
        // Turning autoPlay off before super.onPause stops playback while the fragment is not in
        // the foreground.
        if (speechView != null) {
            speechView.autoPlay = false;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (speechView != null) {
            speechView.autoPlay = true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_center_3_voice, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast only works if the root element of content_center_3_voice is a SpeechView; any
        // other root throws ClassCastException.
        speechView = (SpeechView) view;

        speechView.setCenter3VoiceCallback(editValue -> {
            RsdCenterModel model = getCenterModel();
            CenterEditInfo editInfo = new CenterEditInfo();
            // A true editValue maps to flag 0 and false to 3; a fresh CenterEditInfo is posted
            // each time, so observers always receive a new object.
            editInfo.editFlag = editValue ? 0 : 3;
            model.editInfo.setValue(editInfo);
        });

        if (_mActivity instanceof OldCenterCallback) {
            ((OldCenterCallback) _mActivity).onSpeechViewCreate(speechView);
        }

        // Bound to the view lifecycle owner, so the observer is removed when the view is destroyed
        // and re-added on recreation.
        getCenterModel().index.observe(getViewLifecycleOwner(), integer -> {
            // A null index counts as 0, so only an explicit 2 starts speech understanding.
            if ((integer == null ? 0 : integer) == 2) {
                if (_mActivity instanceof VoiceController) {
                    ((VoiceController) _mActivity).speechUnderstander();
                }
            }
        });
    }

    @Override
    public void hideSoftInput() {
        if (speechView != null) {
            speechView.hideKeyboard();
        }
    }


    /**
     * Scoped to the activity, so every fragment of that activity shares one RsdCenterModel
     * instance.
     */
    private RsdCenterModel getCenterModel() {
        return ViewModelProviders.of(_mActivity).get(RsdCenterModel.class);
    }

}
