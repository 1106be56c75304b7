/*
 * Screen shown when a search fails. It shows a help tip chosen by the gatewayZigbeeType argument.
 * Its retry button bumps the search counter in the model shared through the parent
 * AddGatewayZigbeeFragment and switches that parent back to index 1, as the Wi-Fi step does on
 * next.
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

public class Zigbee2SearchFailFragment extends RsdRxSupportFragment {
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.main_fragment_zigbee_2_search_fail, container, false);
	}
	
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle bundle = getArguments();
		int gatewayZigbeeType = 0;
		if (bundle != null) {
			gatewayZigbeeType = bundle.getInt("gatewayZigbeeType", 0);
		}
		TextView tipTv = view.findViewById(R.id.tipTv);
		// Type 1 picks the fall leaf help text; 0, the default without arguments, and any other
		// value use the general one.
		if (gatewayZigbeeType != 1) {
			tipTv.setText(R.string.main_add_gateway_problem_handle);
		} else {
			tipTv.setText(R.string.main_add_gateway_fall_leaf_problem_handle);
		}
		View retryBtn = view.findViewById(R.id.retryBtn);
		retryBtn.setOnClickListener(v -> {
			Fragment parentFragment = getParentFragment();
			// Outside AddGatewayZigbeeFragment the button does nothing.
			if (parentFragment instanceof AddGatewayZigbeeFragment) {
				AddGatewayZigbeeFragment fragment = (AddGatewayZigbeeFragment) parentFragment;
				
				AddGatewayZigbeeModel model = ViewModelProviders.of(fragment).get(AddGatewayZigbeeModel.class);
				// The counter is bumped before the switch, in the same order as the Wi-Fi step.
				model.searchIncrease();
				fragment.changeIndex(1);
			}
		});
	}
	
	/**
	 * The type is stored in the arguments so it survives recreation.
	 */
	public static Zigbee2SearchFailFragment newInstance(int gatewayZigbeeType) {
		Bundle args = new Bundle();
		args.putInt("gatewayZigbeeType", gatewayZigbeeType);
		Zigbee2SearchFailFragment fragment = new Zigbee2SearchFailFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
