/*
 * Shows the screen for a failed Zigbee gateway bind, picking a help text from the gateway type it
 * was given and offering a retry. newInstance stores the type in the arguments, onViewCreated
 * reads it back, and the retry button works through the parent AddGatewayZigbeeFragment and its
 * shared AddGatewayZigbeeModel.
 */
package rsd.main.lib.gateway.zigbee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import rsd.main.lib.R;
import rsd.main.lib.gateway.AddGatewayZigbeeFragment;
import rsd.main.lib.gateway.AddGatewayZigbeeModel;
import rsd.ui.base.RsdRxSupportFragment;

public class Zigbee3BindFailFragment extends RsdRxSupportFragment {


    /**
     * Create instances through this method so the type survives fragment re-creation, since
     * Android restores the arguments bundle but not constructor parameters.
     */
    public static Zigbee3BindFailFragment newInstance(int gatewayZigbeeType) {
        Bundle args = new Bundle();
        args.putInt("gatewayZigbeeType", gatewayZigbeeType);
        Zigbee3BindFailFragment fragment = new Zigbee3BindFailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_zigbee_3_bind_fail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments the type stays 0, which selects the general help text below.
        int type = 0;
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("gatewayZigbeeType", 0);
        }

        TextView tipTv = view.findViewById(R.id.tipTv);
        // type 1 is the fall-leaf gateway
        if (type != 1) {
            tipTv.setText(R.string.main_add_gateway_problem_handle);
        } else {
            tipTv.setText(R.string.main_add_gateway_fall_leaf_problem_handle);
        }

        // Retry acts only when hosted inside AddGatewayZigbeeFragment. The model comes from the
        // parent's ViewModel store, so it is the same instance the bind screen observes.
        // bindIncrease is called before the parent is asked to switch to index 2.
        view.findViewById(R.id.retryBtn).setOnClickListener(v -> {
            Fragment parent = getParentFragment();
            if (parent instanceof AddGatewayZigbeeFragment) {
                AddGatewayZigbeeFragment parentFragment = (AddGatewayZigbeeFragment) parent;
                AddGatewayZigbeeModel zigbeeModel = ViewModelProviders.of(parentFragment).get(AddGatewayZigbeeModel.class);
                zigbeeModel.bindIncrease();
                parentFragment.changeIndex(2);
            }
        });
    }

}
