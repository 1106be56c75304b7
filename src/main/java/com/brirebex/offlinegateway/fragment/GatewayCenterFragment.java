/*
 * Hosts up to three child fragments in one container and switches between them when
 * GatewayModel.indexData changes. The child classes and instances come from the activity-scoped
 * GatewayCenterModel. onActivityCreated creates them, or finds them again after a restore.
 * onCreateView reads the gateway uuid, aligns lastIndex with the child that is really on top, and
 * installs the observer that calls showHideFragment. LiveData only delivers to that observer once
 * the fragment is started, which comes after onActivityCreated has filled childFragments.
 */
package com.brirebex.offlinegateway.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.brirebex.offlinegateway.databinding.GatewayCenterFragmentBinding;
import com.brirebex.offlinegateway.model.GatewayCenterModel;
import com.brirebex.offlinegateway.model.GatewayModel;

import app.res.ResourceIds;
import app.res.LayoutIds;

import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.center.contact.CenterContact;
import rsd.ui.base.RsdRxSupportFragment;

public class GatewayCenterFragment extends RsdRxSupportFragment implements CenterContact.View {

    /**
     * The code is stored under "uuid", which onCreateView reads back.
     */
    public static GatewayCenterFragment newInstance(String code) {

        Bundle args = new Bundle();
        args.putString("uuid", code);
        GatewayCenterFragment fragment = new GatewayCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only slots 0 to 2 are filled by onActivityCreated.
     */
    private RsdRxSupportFragment[] childFragments = new RsdRxSupportFragment[5];
    private String gatewayUuid;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        GatewayCenterModel centerModel = ViewModelProviders.of(_mActivity).get(GatewayCenterModel.class);

        // If the first child class is already attached, the state was restored, so the existing
        // children are reused and no second set is stacked in the container.
        RsdRxSupportFragment fragment = findChildFragment(centerModel.getFragmentClass(0));
        if (fragment == null) {
            // Children 0 and 1 are bound to this gateway's uuid; child 2 gets an empty string.
            childFragments[0] = centerModel.createFragment(0, gatewayUuid);
            childFragments[1] = centerModel.createFragment(1, gatewayUuid);
            childFragments[2] = centerModel.createFragment(2, "");

            // Adds all three children to the container, with position 0 shown and the others
            // hidden, which matches the default index of 0.
            loadMultipleRootFragment(ResourceIds.fragmentContainer, 0,
                    childFragments[0],
                    childFragments[1],
                    childFragments[2]);
        } else {
            // child fragments were restored, look them up again
            childFragments[0] = fragment;
            childFragments[1] = findChildFragment(centerModel.getFragmentClass(1));
            childFragments[2] = findChildFragment(centerModel.getFragmentClass(2));
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GatewayCenterFragmentBinding binding = DataBindingUtil.inflate(inflater, LayoutIds.gateway_center_fragment, container, false);
        binding.setLifecycleOwner(this);

        // Scoped to this fragment. CenterSceneFragment reads the same instance through
        // getParentFragment.
        GatewayModel gatewayModel = ViewModelProviders.of(this).get(GatewayModel.class);

        Integer value = gatewayModel.indexData.getValue();
        Log.e("CenterFragment", "value = " + value + ", lastIndex = " + lastIndex);
        Bundle bundle = getArguments();
        // The uuid is taken from the arguments only when it is still empty, so a value already
        // held on this instance is not overwritten.
        if (bundle != null && TextUtils.isEmpty(gatewayUuid)) {
            gatewayUuid = bundle.getString("uuid");
        }
        lastIndex = value == null ? 0 : value;
        // After recreation, the visible child can differ from indexData. For example, if indexData
        // holds 0 but child 2 is on top, both lastIndex and indexData become 2, so the next switch
        // hides the child that is actually showing.
        RsdRxSupportFragment topChildFragment = (RsdRxSupportFragment) getTopChildFragment();
        if (topChildFragment != null) {
            int curIndex = ViewModelProviders.of(_mActivity).get(GatewayCenterModel.class).getFragmentIndex(topChildFragment);
            Log.e("CenterFragment", "curIndex = " + curIndex + ", topChildFragment = " + topChildFragment);
            if (curIndex >= 0 && curIndex != lastIndex) {
                lastIndex = curIndex;
                gatewayModel.indexData.setValue(curIndex);
            }
        }

        // For these two gateway kinds, the model's enabled flag is cleared.
        if (UUIDA.getUuidA(gatewayUuid) == UUIDA.ATARWSA3 || UUIDA.getUuidA(gatewayUuid) == UUIDA.ATARWSA4) {
            gatewayModel.enabled.setValue(false);

        }
        binding.setModel(gatewayModel);
        gatewayModel.indexData.observe(this, i -> {
            int index = i == null ? 0 : i;
            // Switches only on a real change, showing the new child and hiding the previous one.
            // It then records the index either way.
            if (lastIndex != index) {
                showHideFragment(childFragments[index], childFragments[lastIndex]);
            }
            lastIndex = index;
        });


        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * -1 until onCreateView sets it from indexData.
     */
    private int lastIndex = -1;

}
