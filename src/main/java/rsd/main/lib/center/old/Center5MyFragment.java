/*
 * Shows the "my" screen. The inflated content_center_5_my root is used directly as a MyView and
 * passed to the hosting activity through OldCenterCallback. All further setup of the view is left
 * to that activity. The fragment holds no state.
 */
package rsd.main.lib.center.old;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirebex.smarthome.second.center.MyView;

import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportFragment;

public class Center5MyFragment extends RsdRxSupportFragment {

    public static Center5MyFragment newInstance() {

        Bundle args = new Bundle();

        Center5MyFragment fragment = new Center5MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_center_5_my, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires the layout root to be a MyView; any other root throws ClassCastException.
        MyView myView = (MyView) view;

        if (_mActivity instanceof OldCenterCallback) {
            ((OldCenterCallback) _mActivity).onMyViewCreate(myView);
        }
    }

}
