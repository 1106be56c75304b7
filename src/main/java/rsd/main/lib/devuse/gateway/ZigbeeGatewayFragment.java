/*
 * Fragment shell with no layout or state of its own: the factory attaches an empty argument
 * bundle, and view creation is left entirely to the base fragment class.
 */
package rsd.main.lib.devuse.gateway;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rsd.ui.base.RsdRxSupportFragment;

public class ZigbeeGatewayFragment extends RsdRxSupportFragment {

    public static ZigbeeGatewayFragment newInstance() {
        Bundle bundle = new Bundle();
        ZigbeeGatewayFragment fragment = new ZigbeeGatewayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       // Returns whatever view the base class produces; nothing is inflated here.
       return super.onCreateView(inflater,container,savedInstanceState);
    }
}
