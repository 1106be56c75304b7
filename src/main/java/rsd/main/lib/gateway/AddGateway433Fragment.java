/*
 * Hosts a four-page 433 gateway setup flow as sibling child fragments in one container, and swaps
 * the visible page whenever the view model's fragmentIndex changes. onActivityCreated either
 * creates and loads all four children, or after a restore looks up the existing instances so that
 * mFragments holds live references. onCreateView binds the layout to the view model, seeds
 * lastIndex and registers the observer that shows the new page and hides the old one. The observer
 * only fires once the fragment is started, which comes after onActivityCreated has filled
 * mFragments. changeIndex routes a page change through the view model instead of switching
 * fragments directly.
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
import rsd.main.lib.databinding.MainFragment433AddGatewayBinding;
import rsd.main.lib.gateway.g433.G4331PrepareJoinNetFragment;
import rsd.main.lib.gateway.g433.G4332LinkWifiFragment;
import rsd.main.lib.gateway.g433.G4333BindFailFragment;
import rsd.main.lib.gateway.g433.G4333BindFragment;
import rsd.ui.base.RsdRxSupportFragment;

public class AddGateway433Fragment extends RsdRxSupportFragment {

    private MainFragment433AddGatewayBinding binding;

    /**
     * Slots 0 to 3 match the page constants in AddGateway433Model (prepare, link Wi-Fi, bind, bind
     * fail), so fragmentIndex is used as the array index; setFragmentIndex maps unknown values to
     * 0 to stay in that range.
     */
    private RsdRxSupportFragment[] mFragments = new RsdRxSupportFragment[4];

    /**
     * Stays -1 until onCreateView reads the model; after that it holds the page currently shown,
     * so the observer knows which child to hide.
     */
    private int lastIndex = -1;

    public static AddGateway433Fragment newInstance() {
        Bundle bundle = new Bundle();
        AddGateway433Fragment fragment = new AddGateway433Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Finding an existing first child tells a restore apart from a fresh start, so restored
        // children are reused rather than created again.
        RsdRxSupportFragment first = findChildFragment(G4331PrepareJoinNetFragment.class);
        if (first == null) {
            mFragments[0] = G4331PrepareJoinNetFragment.newInstance();
            mFragments[1] = G4332LinkWifiFragment.newInstance();
            mFragments[2] = G4333BindFragment.newInstance();
            mFragments[3] = G4333BindFailFragment.newInstance();

            // All four children go into fragmentContainer, with position 0 as the one shown.
            loadMultipleRootFragment(R.id.fragmentContainer, 0,
                  mFragments[0],
                  mFragments[1],
                  mFragments[2],
                  mFragments[3]);

        } else {
            // 这里我们需要拿到已恢复的mFragments的引用
            mFragments[0] = first;
            mFragments[1] = findChildFragment(G4332LinkWifiFragment.class);
            mFragments[2] = findChildFragment(G4333BindFragment.class);
            mFragments[3] = findChildFragment(G4333BindFailFragment.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_433_add_gateway, container, false);
        binding.setLifecycleOwner(this);

        AddGateway433Model model = ViewModelProviders.of(this).get(AddGateway433Model.class);
        Integer value = model.fragmentIndex.getValue();
        // Seeding from the model (0 on first creation, or the retained page when the view is
        // rebuilt) keeps the first observer callback from switching away from the page already
        // shown.
        lastIndex = value == null ? 0:value;
        binding.setAddGateway433Model(model);

        model.fragmentIndex.observe(this, integer -> {
            int index = integer == null ? 0 : integer.intValue();
            // Example: a change from 1 to 3 shows mFragments[3] and hides mFragments[1]; a
            // repeated value only refreshes lastIndex.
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
        // The back arrow hands off to the host activity's back handling.
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_black3, R.id.qmui_topbar_left_back_black)
              .setOnClickListener(v -> _mActivity.onBackPressed());
    }

    /**
     * Goes through the model bound in onCreateView, so the view must exist; the observer then does
     * the actual switch.
     */
    public void changeIndex(int index) {
        binding.getAddGateway433Model().setFragmentIndex(index);
    }

    /**
     * Ignores null; otherwise opens the fragment through the base class start(), separately from
     * the page switching above.
     */
    public void startBrotherFragment(RsdRxSupportFragment fragment) {
        if (fragment == null) return;
        start(fragment);
    }
}
