/*
 * Hosts the Zigbee gateway setup flow as six sibling child fragments in one container, and swaps
 * the visible one whenever AddGatewayZigbeeModel's fragmentIndex changes. The gateway type passed
 * to newInstance travels in the arguments bundle and is handed to the link-Wi-Fi, search-fail and
 * bind-fail pages when they are first created. onActivityCreated creates the children or, after a
 * restore, finds them again. onCreateView binds the layout to the view model and registers the
 * observer that shows the new page and hides the previous one. That observer relies on mFragments
 * being filled before the fragment starts, which the lifecycle order of onActivityCreated
 * guarantees.
 */
package rsd.main.lib.gateway;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;
import rsd.main.lib.databinding.MainFragmentAddGatewayBinding;
import rsd.main.lib.gateway.zigbee.Zigbee1LinkWiFiFragment;
import rsd.main.lib.gateway.zigbee.Zigbee2SearchFailFragment;
import rsd.main.lib.gateway.zigbee.Zigbee2SearchFragment;
import rsd.main.lib.gateway.zigbee.Zigbee2SearchSuccessFragment;
import rsd.main.lib.gateway.zigbee.Zigbee3BindFailFragment;
import rsd.main.lib.gateway.zigbee.Zigbee3BindFragment;
import rsd.ui.base.RsdRxSupportFragment;

public class AddGatewayZigbeeFragment extends RsdRxSupportFragment {

    /**
     * Values stored under ARG_GATEWAY_ZIGBEE_TYPE; a missing type is read as 0, TYPE_SPRING_TREE.
     */
    public static final int TYPE_SPRING_TREE = 0;
    public static final int TYPE_FALL_LEAF = 1;

    public static final String ARG_GATEWAY_ZIGBEE_TYPE = "gatewayZigbeeType";

    private MainFragmentAddGatewayBinding binding;

    /**
     * The order is 0 link Wi-Fi, 1 search, 2 bind, 3 search success, 4 search fail, 5 bind fail,
     * matching AddGatewayZigbeeModel's page constants so that fragmentIndex doubles as the array
     * index.
     */
    private RsdRxSupportFragment[] mFragments = new RsdRxSupportFragment[6];

    private int lastIndex = -1;

    public static AddGatewayZigbeeFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_GATEWAY_ZIGBEE_TYPE,type);
        AddGatewayZigbeeFragment fragment = new AddGatewayZigbeeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The type falls back to 0 when there are no arguments or the key is absent.
        int type;
        Bundle bundle = getArguments();
        if (bundle!=null)
            type = bundle.getInt(ARG_GATEWAY_ZIGBEE_TYPE,0);
        else
            type = 0;

        // An existing first child means the children were restored, so they are looked up instead
        // of created.
        RsdRxSupportFragment first = findChildFragment(Zigbee1LinkWiFiFragment.class);
        if (first == null) {
            mFragments[0] = Zigbee1LinkWiFiFragment.newInstance(type);
            mFragments[1] = Zigbee2SearchFragment.newInstance();
            mFragments[2] = Zigbee3BindFragment.newInstance();

            mFragments[3] = Zigbee2SearchSuccessFragment.newInstance();
            // Only the first page and these two failure pages receive the type.
            mFragments[4] = Zigbee2SearchFailFragment.newInstance(type);
            mFragments[5] = Zigbee3BindFailFragment.newInstance(type);

            // All six children go into fragmentContainer, with position 0 as the one shown.
            loadMultipleRootFragment(R.id.fragmentContainer, 0,
                  mFragments[0],
                  mFragments[1],
                  mFragments[2],
                  mFragments[3],
                  mFragments[4],
                  mFragments[5]);

        } else {
            // 这里我们需要拿到已恢复的mFragments的引用
            mFragments[0] = first;
            // On this path the type read above goes unused, because no child is recreated.
            mFragments[1] = findChildFragment(Zigbee2SearchFragment.class);
            mFragments[2] = findChildFragment(Zigbee3BindFragment.class);

            mFragments[3] = findChildFragment(Zigbee2SearchSuccessFragment.class);
            mFragments[4] = findChildFragment(Zigbee2SearchFailFragment.class);
            mFragments[5] = findChildFragment(Zigbee3BindFailFragment.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_add_gateway, container, false);
        binding.setLifecycleOwner(this);

        AddGatewayZigbeeModel model = ViewModelProviders.of(this).get(AddGatewayZigbeeModel.class);
        Integer value = model.fragmentIndex.getValue();
        // Seeding from the model (0 on first creation, or the retained page when the view is
        // rebuilt) keeps the first callback from hiding the page already shown.
        lastIndex = value == null ? 0:value;
        binding.setAddGatewayModel(model);

        model.fragmentIndex.observe(this, integer -> {
            int index = integer == null ? 0 : integer.intValue();
            // Example: after a failed search, going from 1 to 4 shows mFragments[4] and hides
            // mFragments[1]; an equal value only refreshes lastIndex.
            if (lastIndex != index) {
                showHideFragment(mFragments[index], mFragments[lastIndex]);
            }
            lastIndex = index;
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        QMUITopBarLayout topBar = view.findViewById(R.id.topBar);
        topBar.setTitle("添加设备引导");
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_black3, R.id.qmui_topbar_left_back_black)
              .setOnClickListener(v -> _mActivity.onBackPressed());
    }

    /**
     * Writes through the model bound in onCreateView, so the view must exist; the observer then
     * performs the switch.
     */
    public void changeIndex(int index) {
        binding.getAddGatewayModel().setFragmentIndex(index);
    }

    /**
     * Ignores null; otherwise opens the fragment through the base class start(), separately from
     * the page switching.
     */
    public void startBrotherFragment(RsdRxSupportFragment fragment) {
        if (fragment == null) return;
        start(fragment);
    }
}
