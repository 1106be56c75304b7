/*
 * A stateless tab fragment, created through newInstance, whose only work is inflating its own
 * layout.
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

public class Center5MyFragment extends RsdRxSupportFragment {

    /**
     * Each instance gets an empty argument Bundle, so none of them carries parameters.
     */
    public static Center5MyFragment newInstance(){
        Bundle args = new Bundle();
        Center5MyFragment fragment = new Center5MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates without attaching; the container is passed only so the layout parameters of the
     * root can be resolved.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_center_my, container, false);
    }
}
