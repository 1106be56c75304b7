/*
 * Lists the devices found by the Zigbee search and lets the user pick one to bind. It reads the
 * list from the parent's AddGatewayZigbeeModel.searchItems and shows it through
 * ZigbeeSearchDeviceAdapter. On bind it stores the chosen item in the same model, calls
 * bindIncrease and switches the parent to page 2.
 */
package rsd.main.lib.gateway.zigbee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import rsd.main.lib.R;
import rsd.main.lib.gateway.AddGatewayZigbeeFragment;
import rsd.main.lib.gateway.AddGatewayZigbeeModel;
import rsd.main.lib.gateway.zigbee.adapter.ZigbeeSearchDeviceAdapter;
import rsd.main.lib.gateway.zigbee.adapter.ZigbeeSearchDeviceItem;
import rsd.ui.base.RsdRxSupportFragment;

/**
 * Description: 查找成功
 *
 */
public class Zigbee2SearchSuccessFragment extends RsdRxSupportFragment {

    public Zigbee2SearchSuccessFragment() {
        // Required empty public constructor
    }


    public static Zigbee2SearchSuccessFragment newInstance() {
        Bundle args = new Bundle();
        Zigbee2SearchSuccessFragment fragment = new Zigbee2SearchSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ZigbeeSearchDeviceAdapter adapter = new ZigbeeSearchDeviceAdapter();
        recyclerView.setAdapter(adapter);

        // Tapping bind with nothing selected in the adapter does nothing.
        view.findViewById(R.id.bindBtn).setOnClickListener(v -> {
            ZigbeeSearchDeviceItem item = adapter.getSelectItem();
            if (null == item) {
                return;
            }

            Fragment prentFragment = getParentFragment();
            if (prentFragment instanceof AddGatewayZigbeeFragment) {
                AddGatewayZigbeeFragment f = (AddGatewayZigbeeFragment) prentFragment;
                AddGatewayZigbeeModel model = ViewModelProviders.of(f)
                        .get(AddGatewayZigbeeModel.class);
                // The selection and bindIncrease are applied before changeIndex(2), so the next
                // page finds them already set in the shared model.
                model.selectItem.setValue(item);
                model.bindIncrease();
                f.changeIndex(2);
            }
        });

        Fragment prentFragment = getParentFragment();
        if (prentFragment instanceof AddGatewayZigbeeFragment) {
            AddGatewayZigbeeFragment f = (AddGatewayZigbeeFragment) prentFragment;
            AddGatewayZigbeeModel model = ViewModelProviders.of(f)
                    .get(AddGatewayZigbeeModel.class);
            // A null or empty list is ignored, so the adapter keeps whatever items it last showed.
            model.searchItems.observe(getViewLifecycleOwner(), items -> {
                if (null != items && !items.isEmpty()) {
                    adapter.setNewDatas(items);
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_zigbee_2_search_success, container, false);
    }
}
