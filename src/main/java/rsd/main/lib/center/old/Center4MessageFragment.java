/*
 * Shows the message screen. The inflated content_center_4_message root is used directly as a
 * MessageView and handed to the hosting activity when it implements OldCenterCallback. That
 * activity then drives the view. The fragment keeps no reference of its own and has no lifecycle
 * handling beyond inflation.
 */
package rsd.main.lib.center.old;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirebex.smarthome.second.center.MessageView;

import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportFragment;

public class Center4MessageFragment extends RsdRxSupportFragment {

    public static Center4MessageFragment newInstance() {

        Bundle args = new Bundle();

        Center4MessageFragment fragment = new Center4MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_center_4_message, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout root must be a MessageView or this cast throws ClassCastException.
        MessageView messageView = (MessageView) view;

        // Activities that do not implement OldCenterCallback never receive the view, and nothing
        // else wires it up.
        if (_mActivity instanceof OldCenterCallback) {
            ((OldCenterCallback) _mActivity).onMessageViewCreate(messageView);
        }
    }
}
