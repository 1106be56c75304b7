/*
 * Shows a gateway's sub-devices in a four-column grid and runs a timed search through a presenter
 * built from the feedId and uuid arguments. onViewCreated binds the views, starts the frame
 * animation, creates the presenter, registers on the RxBus and then asks for the current list.
 * Presenter callbacks then drive the search button label, the animation and the grid, and entries
 * in foundDevices are merged into devices by uuid only when the countdown reaches zero. Tapping a
 * cell opens that sub-device, a sub-device change event reloads the list, and a group change event
 * with feedId 0 closes the host activity.
 */
package com.brirebex.smarthome.wifiapp.device.tygateway;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.GroupDeviceChangeEvent;
import com.brirebex.smarthome.base.event.TYSubDevChangeEvent;
import com.brirebex.smarthome.wifiapp.device.tylight.TYLightActivity;

import app.gateway.TYGatewayFindPresenter;
import app.gateway.TYGatewayFindPresenterImpl;
import app.gateway.TYGatewayFindView;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import rsd.main.lib.gateway.GatewayDetailsItemAdapter;
import rsd.main.lib.gateway.GatewayDetailsItemSub;
import rsd.ui.base.RsdRxSupportFragment;

/**
 * 网关(蓝牙) 主要是 [搜索子设备]
 */
public class TYGatewayBleFragment extends RsdRxSupportFragment implements TYGatewayFindView {

    private ImageView iconImage;
    private ImageView animImage; //动画
    private TextView hintText;
    private TextView searchButton;

    /**
     * devices mirrors the list last given to the grid by onDataComplete; foundDevices is merged
     * into it when a search ends and is cleared when a null list arrives.
     */
    private ArrayList<GatewayDetailsItemSub> devices, foundDevices;
    private GatewayDetailsItemAdapter adapter;

    private TYGatewayFindPresenter presenter;

    private Long feedId;
    private String uuid;
    private String bindUUID;


    /**
     * Values travel in the arguments bundle so they are still there if the fragment is recreated;
     * onCreateView reads them back.
     */
    public static TYGatewayBleFragment newInstance(long feedId, String uuid, String bindUUID) {

        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        args.putLong("feedId", feedId);
        args.putString("bindUUID", bindUUID);
        TYGatewayBleFragment fragment = new TYGatewayBleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The cast requires the image's drawable to be an AnimationDrawable, and starting it here
     * means the animation runs from view creation until stopAnim or onPause.
     */
    private void initAnim(View view) {
        animImage = (ImageView) view.findViewById(R.id.im_anim_main_fragment_have_subset);
        final AnimationDrawable mAnimationDrawable = (AnimationDrawable) animImage.getDrawable();
        mAnimationDrawable.start();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read here because onViewCreated passes feedId and uuid to the presenter
        // right after; without arguments they stay null.
        if (getArguments() != null) {
            feedId = getArguments().getLong("feedId");
            uuid = getArguments().getString("uuid");
            bindUUID = getArguments().getString("bindUUID");
        }
        return inflater.inflate(R.layout.device_fragment_ty_gateway_ble, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hintText = (TextView) view.findViewById(R.id.tv_hint_main_fragment_have_subset);
        searchButton = (TextView) view.findViewById(R.id.btn_home_title_animate_main_fragment_gateway);
        iconImage = (ImageView) view.findViewById(R.id.im_icon_main_fragment_have_subset);
        devices = new ArrayList<>();
        foundDevices = new ArrayList<>();
        // animImage must be set before any presenter callback, since startAnim, stopAnim and
        // onImageResource all use it.
        initAnim(view);

        presenter = new TYGatewayFindPresenterImpl(this, feedId, uuid);

        // Paired with unregister2 in onDestroy, so the event handlers below only fire while the
        // fragment exists.
        RxBusUtils.register2(this);

        searchButton.setOnClickListener((v) -> presenter.startFind());
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rl_main_fragment_subset);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new GatewayDetailsItemAdapter() {
            @Override
            public void onItemClick(GatewayDetailsItemSub entity) {
                toDeviceAct(entity.uuid);
            }
        };
        recyclerView.setAdapter(adapter);
        // Requested last, after the adapter exists, because onDataComplete ignores results while
        // the adapter is still null.
        presenter.getData();
    }

    /**
     * Shows the animation and starts it only if it is not already running, so repeated calls from
     * countdown updates do no harm; a no-op before the view exists.
     */
    public void startAnim() {
        if (animImage != null) {
            animImage.setVisibility(View.VISIBLE);
            AnimationDrawable mAnimationDrawable = (AnimationDrawable) animImage.getDrawable();
            if (!mAnimationDrawable.isRunning()) {
                mAnimationDrawable.start();
            }
        }
    }

    /**
     * Hides the animation view rather than removing it, so startAnim can show it again in the same
     * place.
     */
    public void stopAnim() {
        if (animImage != null) {
            animImage.setVisibility(View.INVISIBLE);
            AnimationDrawable mAnimationDrawable = (AnimationDrawable) animImage.getDrawable();
            if (mAnimationDrawable.isRunning()) {
                mAnimationDrawable.stop();
            }
        }
    }

    @Override
    public void onIsMasterOrIsOnline(boolean isMaster, boolean isOnline) {
        if (!isOnline) {
            ToastUtils.show(getActivity(), "设备不在线！");
        } else if (!isMaster) {
            ToastUtils.show(getActivity(), "您不是管理员，没有权限操作！");
        }
    }

    /**
     * Swaps both images; startAnim and stopAnim cast the new imageAnim drawable, so it must be an
     * animation resource, and it is not started until startAnim runs.
     */
    @Override
    public void onImageResource(int imageView, int imageAnim) {
        iconImage.setImageResource(imageView);
        animImage.setImageResource(imageAnim);
    }

    @Override
    public void onPause() {
        // Stops and hides the animation when the fragment leaves the foreground.
        stopAnim();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The search is stopped before unregistering so no find callbacks run against a fragment
        // being destroyed.
        if (presenter != null)
            presenter.stopFind();
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * dd is put into the stop label, and the button stays disabled until onFindCountDown reports
     * 0; the null check drops calls made before the view is bound.
     */
    @Override
    public void onFindStart(int dd) {
        if (searchButton == null) {
            return;
        }
        searchButton.setText(getString(R.string.main_fragment_gateway_search_stop, String.valueOf(dd)));
        searchButton.setEnabled(false);
        startAnim();
    }

    @Override
    public void onFindProgress(int progress) {
    }

    @Override
    public void onFindCountDown(int aLong) {
        if (searchButton == null) {
            return;
        }
        // 0 marks the end of the search; any other value just refreshes the label, for example 30
        // gives the stop text formatted with "30".
        if (aLong == 0) {
            searchButton.setEnabled(true);
            stopAnim();
            searchButton.setText(getString(R.string.main_fragment_gateway_search_subset));
            hintText.setText(getString(R.string.main_fragment_gateway_have_subset));
            //显示刚添加或者新发现的设备
            for (GatewayDetailsItemSub gatewayGroupFoundItem : foundDevices) {
                // Matching is by uuid with TextUtils.equals, so found items replace same-uuid
                // entries in place and others are appended; devices [A, B] plus found [B', C]
                // gives [A, B', C].
                int index = -1;
                for (int i = 0; i < devices.size(); i++) {
                    GatewayDetailsItemSub entity = devices.get(i);
                    if (TextUtils.equals(entity.uuid, gatewayGroupFoundItem.uuid)) {
                        index = i;
                        break;
                    }
                }
                if (index < 0) {
                    devices.add(gatewayGroupFoundItem);
                } else {
                    devices.set(index, gatewayGroupFoundItem);
                }
            }
            adapter.setDatas(devices);
        } else {
            searchButton.setText(getString(R.string.main_fragment_gateway_search_stop, String.valueOf(aLong)));
        }
    }

    @Override
    public void onDataComplete(List<GatewayDetailsItemSub> data) {
        // Results arriving before onViewCreated built the adapter are dropped.
        if (adapter != null) {
            // Non-null data replaces the contents of devices, while null clears foundDevices. The
            // adapter always gets data exactly as passed.
            if (data != null) {
                devices.clear();
                devices.addAll(data);
            } else {
                foundDevices.clear();
            }
            adapter.setDatas(data);
        }
    }

    public void toDeviceAct(String toUuid) {
        // Opens the sub-device screen by its uuid, with 0 passed as the feed id.
        TYLightActivity.start(_mActivity, 0L, toUuid);
    }

    @Subscribe
    public void onEvent(TYSubDevChangeEvent event) {
        presenter.getData();
    }

    @Subscribe
    public void onEvent(GroupDeviceChangeEvent event) {
        // Only a change carrying feedId 0 closes the host activity; other group changes are
        // ignored here.
        if (event.feedId == 0) {
            _mActivity.finish();
        }
    }

}
