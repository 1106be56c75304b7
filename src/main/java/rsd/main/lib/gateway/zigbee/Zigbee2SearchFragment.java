/*
 * Runs the Zigbee device search page inside the gateway's add flow. The page gets its presenter
 * from the host activity and reports the search back through the View callbacks, which drive a
 * progress bar, a countdown hint and a looping image animation. It watches the parent's
 * AddGatewayZigbeeModel.search value and starts a new search only when that value changes to a new
 * nonzero id. On completion it stops the search and switches the parent to page 3 with the found
 * items, or to page 4 when nothing was found.
 */
package rsd.main.lib.gateway.zigbee;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.qmuiteam.qmui.widget.QMUIProgressBar;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.AddDeviceContact;
import rsd.main.lib.R;
import rsd.main.lib.gateway.AddGatewayZigbeeFragment;
import rsd.main.lib.gateway.AddGatewayZigbeeModel;
import rsd.main.lib.gateway.zigbee.adapter.ZigbeeSearchDeviceItem;
import rsd.main.lib.gateway.zigbee.contact.Zigbee2SearchContact;
import rsd.main.lib.gateway.zigbee.contact.ZigbeeSearchInfo;
import rsd.ui.base.RsdRxSupportFragment;

public class Zigbee2SearchFragment extends RsdRxSupportFragment implements Zigbee2SearchContact.View {

    private Zigbee2SearchContact.Presenter presenter;
    private QMUIProgressBar progressBar;
    private TextView tipTv;
    private ImageView imgIv;

    /**
     * Last search id seen from the parent's model.search, kept so that re-delivering an unchanged
     * id does not start a second search.
     */
    private int lastSearch;

    public Zigbee2SearchFragment() {
    }

    /**
     * The drawable in imgIv must be an AnimationDrawable, or the cast throws when the view is
     * created.
     */
    private void initAnim(@NonNull View parent) {
        imgIv = parent.findViewById(R.id.imgIv);
        AnimationDrawable animation = (AnimationDrawable) imgIv.getDrawable();
        animation.start();
    }

    public static Zigbee2SearchFragment newInstance() {
        Bundle args = new Bundle();
        Zigbee2SearchFragment fragment = new Zigbee2SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Does nothing before onViewCreated has set imgIv, and only starts the animation if it is not
     * already running, so repeated resumes are harmless.
     */
    private void startAnim() {
        if (null != imgIv) {
            AnimationDrawable drawable = (AnimationDrawable) imgIv.getDrawable();
            if (!drawable.isRunning()) {
                drawable.start();
            }
        }
    }

    private void stopAnim() {
        if (null != imgIv) {
            AnimationDrawable drawable = (AnimationDrawable) imgIv.getDrawable();
            if (drawable.isRunning()) {
                drawable.stop();
            }
        }
    }

    /**
     * The search is stopped before switching pages so the presenter stops calling back into this
     * page; without an AddGatewayZigbeeFragment parent no page change happens.
     */
    private void toFailFragment() {
        if (null != presenter) {
            presenter.stopSearch();
        }
        Fragment parent = getParentFragment();
        if (parent instanceof AddGatewayZigbeeFragment) {
            ((AddGatewayZigbeeFragment) parent).changeIndex(4);
        }
    }

    /**
     * The items are written to the parent-scoped model before changeIndex(3), so the page shown
     * next can observe them as soon as it is created.
     */
    private void toSuccessFragment(List<ZigbeeSearchDeviceItem> items) {
        if (null != presenter) {
            presenter.stopSearch();
        }
        Fragment parent = getParentFragment();
        if (parent instanceof AddGatewayZigbeeFragment) {
            AddGatewayZigbeeFragment f = (AddGatewayZigbeeFragment) parent;
            AddGatewayZigbeeModel model = ViewModelProviders.of(f)
                    .get(AddGatewayZigbeeModel.class);
            model.searchItems.setValue(items);
            f.changeIndex(3);
        }
    }


    /**
     * Stops any running search when the page is destroyed, not only when it moves on to the
     * success or fail page.
     */
    @Override
    public void onDestroy() {
        if (null != presenter) {
            presenter.stopSearch();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        stopAnim();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAnim();
    }

    /**
     * Fills the bar to 100 first; a null or empty list counts as failure, otherwise each result is
     * wrapped one to one, e.g. 2 infos give 2 device items.
     */
    @Override
    public void onSearchComplete(List<ZigbeeSearchInfo> searchInfoList) {
        if (null != progressBar) {
            progressBar.setProgress(100);
        }
        if (null == searchInfoList || searchInfoList.isEmpty()) {
            // fail
            toFailFragment();
        } else {
            List<ZigbeeSearchDeviceItem> deviceItems = new ArrayList<>();
            for (ZigbeeSearchInfo info : searchInfoList) {
                deviceItems.add(new ZigbeeSearchDeviceItem(info));
            }

            toSuccessFragment(deviceItems);
        }
    }

    @Override
    public void onSearchCountDown(int countDown) {
        if (null != tipTv) {
            tipTv.setText(getString(R.string.main_add_gateway_search_tip, String.valueOf(countDown)));
        }
    }

    @Override
    public void onSearchProgress(int progress) {
        if (null != progressBar) {
            progressBar.setProgress(progress);
        }
    }

    /**
     * Resets the bar to 0 without animating, so a second search does not visibly run backwards
     * from the last value.
     */
    @Override
    public void onSearchStart(int countDown) {
        if (null != progressBar) {
            progressBar.setProgress(0, false);
        }
        if (null != tipTv) {
            // 开始查找zigbee
            tipTv.setText(getString(R.string.main_add_gateway_search_tip, String.valueOf(countDown)));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.e("Zigbee2SearchFragment", "onViewCreated");

        initAnim(view);

        progressBar = view.findViewById(R.id.rectProgressBar);
        tipTv = view.findViewById(R.id.tipTv);

        progressBar.setProgress(0, false);
        // Shows 60 as the countdown until the presenter reports its own value through
        // onSearchStart or onSearchCountDown.
        tipTv.setText(getString(R.string.main_add_gateway_search_tip, String.valueOf(60)));

        view.findViewById(R.id.searchSuccessBtn).setOnClickListener(v -> {
            List<ZigbeeSearchDeviceItem> testItems = new ArrayList<>();
            testItems.add(new ZigbeeSearchDeviceItem("1ACA"));
            testItems.add(new ZigbeeSearchDeviceItem("1ACB"));
            toSuccessFragment(testItems);
        });

        view.findViewById(R.id.searchFailBtn).setOnClickListener(v -> {
            toFailFragment();
        });

        // If the host activity does not implement AddDeviceContact, presenter stays null and every
        // presenter call in this page is skipped.
        FragmentActivity activity = _mActivity;
        if (activity instanceof AddDeviceContact) {
            AddDeviceContact contact = (AddDeviceContact) activity;
            presenter = contact.getZigbee2SearchPresenter(this);
        }

        Fragment parent = getParentFragment();
        if (parent instanceof AddGatewayZigbeeFragment) {
            AddGatewayZigbeeFragment f = (AddGatewayZigbeeFragment) parent;
            AddGatewayZigbeeModel model = ViewModelProviders.of(f).get(AddGatewayZigbeeModel.class);
            // Seeds lastSearch with the current id because LiveData hands its current value to a
            // new observer right away; e.g. with value 2 that first delivery is ignored, and only
            // a later 3 calls startSearch.
            Integer value = model.search.getValue();
            lastSearch = null == value ? 0 : value;
            model.search.observe(getViewLifecycleOwner(), searchId -> {
                if (null == searchId) {
                    searchId = 0;
                }
                // Id 0, including a null id mapped to 0, never starts a search.
                if (searchId != 0 && searchId != lastSearch) {
                    if (null != presenter) {
                        presenter.startSearch();
                    }
                }
                lastSearch = searchId;
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_zigbee_2_search, container, false);
    }
}
