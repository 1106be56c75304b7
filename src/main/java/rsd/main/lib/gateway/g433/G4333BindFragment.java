/*
 * Lists the device selected in the Wi-Fi step. It reads the AddGateway433Model owned by the parent
 * fragment, observes its selectItem and puts each new non-null value into the adapter as a
 * one-item list. The fail button asks the parent to switch to index 3.
 */
package rsd.main.lib.gateway.g433;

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

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import rsd.main.lib.gateway.AddGateway433Fragment;
import rsd.main.lib.gateway.AddGateway433Model;
import rsd.main.lib.gateway.g433.adapter.G433BindDeviceAdapter;
import rsd.main.lib.gateway.g433.adapter.G433BindDeviceItem;
import rsd.ui.base.RsdRxSupportFragment;

public class G4333BindFragment extends RsdRxSupportFragment {

    public static G4333BindFragment newInstance() {

        Bundle args = new Bundle();

        G4333BindFragment fragment = new G4333BindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_fragment_433_3_bind,container,false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        G433BindDeviceAdapter adapter = new G433BindDeviceAdapter();
        recyclerView.setAdapter(adapter);

        View bindFailBtn = view.findViewById(R.id.bindFailBtn);
        bindFailBtn.setOnClickListener(v -> {
            Fragment fragment = getParentFragment();
            if(fragment instanceof AddGateway433Fragment){
                ((AddGateway433Fragment)fragment).changeIndex(3);
            }
        });

        // The model comes from the parent so it is the same instance the Wi-Fi screen writes to;
        // with any other parent no observer is added and the list stays empty.
        Fragment fragment = getParentFragment();
        if(fragment instanceof AddGateway433Fragment){
            AddGateway433Model model = ViewModelProviders.of((AddGateway433Fragment)fragment).get(AddGateway433Model.class);
            // LiveData replays its current value when the view starts, so an item set before this
            // view existed still appears.
            model.selectItem.observe(getViewLifecycleOwner(), g433BindDeviceItem -> {
                // A null value is skipped and leaves the shown list unchanged.
                if(g433BindDeviceItem == null){
                    return;
                }
                // A fresh single-item list each time replaces what the adapter showed before
                // instead of adding to it.
                List<G433BindDeviceItem> items = new ArrayList<>();
                items.add(g433BindDeviceItem);
                adapter.setNewDatas(items);
            });
        }


    }

}
