/*
 * Shows the scene tab by inflating main_fragment_center_scene; it keeps no state and registers no
 * listeners.
 */
package rsd.main.lib.center;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportFragment;

public class Center2SceneFragment extends RsdRxSupportFragment {

    /**
     * Created with an empty arguments bundle, matching the home fragment's factory.
     */
    public static Center2SceneFragment newInstance() {
        Bundle args = new Bundle();
        Center2SceneFragment fragment = new Center2SceneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_center_scene, container, false);
    }


}
