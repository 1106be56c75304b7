/*
 * Drives the binding screen for an entity found by UDP search. It first polls whether the device
 * is online and then binds it, showing progress rows in infoRv and a bottom button for retry or
 * confirm. The host activity must implement BindDeviceContact.Presenter. Each network step is a
 * Subscription returned by the presenter, kept in a field and cancelled by cancelSubs. The int
 * state field gates checkDeviceOnline and bindDevice, so each proceeds only from its expected
 * step. The order is onCreateView, onTransmissionInfoSuccess, checkDeviceOnline,
 * onCheckDeviceOnlineSuccess, bindDevice, then a success or fail handler.
 */
package rsd.main.lib.bind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.bind.adapter.BindInfo;
import rsd.main.lib.bind.adapter.BindInfoItem;
import rsd.main.lib.bind.adapter.BindInfosAdapter;
import rsd.main.lib.bind.adapter.SearchAdapter;
import rsd.main.lib.bind.adapter.SearchItemEntityByUdp;
import rsd.main.lib.databinding.BindDeviceByUdpFragmentBinding;
import rsd.ui.base.RsdRxSupportFragment;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BindDeviceByUdpFragment extends RsdRxSupportFragment {

    private BindDeviceByUdpFragmentBinding binding;

    private SearchItemEntityByUdp mEntity;
    private BindInfosAdapter bindInfosAdapter;

    public static BindDeviceByUdpFragment newInstance(SearchItemEntityByUdp entity) {
        final Bundle args = new Bundle();
        final BindDeviceByUdpFragment fragment = new BindDeviceByUdpFragment();
        // The entity's values also go into the Bundle, so that a fragment the system recreates
        // rebuilds it in onCreateView.
        args.putSerializable("uuida", entity.uuida);
        args.putLong("feedId", entity.feedId);
        args.putString("deviceId", entity.deviceId);
        args.putString("accesskey", entity.accesskey);
        args.putString("uuid", entity.uuid);
        fragment.setArguments(args);
        // onCreateView reads the arguments only while this field is null, so a fresh instance uses
        // the entity passed in directly.
        fragment.mEntity = entity;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // After recreation mEntity is null, and it is rebuilt from the arguments using the same
        // keys newInstance wrote.
        if (mEntity == null && args != null) {
            mEntity = new SearchItemEntityByUdp((UUIDA) args.getSerializable("uuida"), args.getLong("feedId"),
                    args.getString("deviceId"), args.getString("accesskey"), args.getString("uuid"));
        }
        binding = BindDeviceByUdpFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.topBar.setTitle("连接设备");
        binding.topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_black3, R.id.qmui_topbar_left_back_black)
                .setOnClickListener(__ -> _mActivity.onBackPressed());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final SearchAdapter searchAdapter = new SearchAdapter(true);
        searchAdapter.setItem(mEntity);
        binding.recyclerView.setAdapter(searchAdapter);
        binding.infoRv.setLayoutManager(new LinearLayoutManager(getContext()));
        bindInfosAdapter = new BindInfosAdapter();
        binding.infoRv.setAdapter(bindInfosAdapter);

        // Hides the bottom button while the online check runs.
        setDoingView();

        // checkDeviceOnline with count 0 proceeds only from check_device_online, so this must be
        // set before the first check.
        state = check_device_online;
        onTransmissionInfoSuccess(mEntity);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Cancels the pending query, retry timer and bind request, so none of them calls back into
        // this fragment after destroy.
        cancelSubs();
        super.onDestroy();
    }

    private void onTransmissionInfoSuccess(@NonNull SearchItemEntityByUdp entity) {
        final List<BindInfoItem> infos = new ArrayList<>();
        // Replaces the progress list with a single in-progress row.
        infos.add(new BindInfoItem(new BindInfo("检测设备是否连接网络...", 0)));
        bindInfosAdapter.setNewDatas(infos);

        setDoingView();
        state = check_device_online;

        // Count 0 starts the polling sequence.
        checkDeviceOnline(entity, 0);
    }

    private void cancelSubs() {
        unSubCheckDeviceOnline();
        unSubCheckDeviceOnlineDelay();
        unSubBindDevice();
    }

    /**
     * Polling gives up at this count: counts 0 to 5 each query the presenter, and reaching 6
     * reports failure without querying.
     */
    private static final int CheckDeviceOnlineCount_Size = 6;
    /**
     * Current step of the flow. It starts at 0, which matches none of the constants below; only
     * the constants' distinctness matters, not their numbers.
     */
    private int state = 0;
    private static final int check_device_online = 7;
    private static final int check_device_online_doing = 8;
    private static final int check_device_online_fail = 9;
    private static final int check_device_bind = 10;
    private static final int check_device_bind_doing = 11;
    private static final int check_device_bind_fail = 12;
    private static final int check_device_bind_success = 13;

    private void checkDeviceOnline(@NonNull SearchItemEntityByUdp entity, int checkDeviceOnlineCount) {
        // Trace: with count 0 and check_device_online, the state moves to doing and a query
        // starts. Each failed query schedules count+1, and counts 1 to 5 query again while the
        // state is still doing. Count 6 fails. Any other pairing returns silently, for example a
        // retry tick arriving after success moved the state to check_device_bind.
        if (checkDeviceOnlineCount == 0 && state == check_device_online) {
            state = check_device_online_doing;
        } else if (checkDeviceOnlineCount > 0 && checkDeviceOnlineCount < CheckDeviceOnlineCount_Size && state == check_device_online_doing) {
            // retry within the allowed number of checks
        } else if (checkDeviceOnlineCount == CheckDeviceOnlineCount_Size && state == check_device_online_doing) {
            onCheckDeviceOnlineFail(false);
            return;
        } else {
            return;
        }

        final FragmentActivity activity = getActivity();
        // If the host activity is not a Presenter, the check fails at once, without the UUID
        // suffix.
        if (activity instanceof BindDeviceContact.Presenter) {
            final BindDeviceContact.Presenter presenter = (BindDeviceContact.Presenter) activity;
            // Cancels any earlier query, so only one online check is in flight and the field holds
            // the latest Subscription.
            unSubCheckDeviceOnline();
            mCheckDeviceOnlineSub = presenter.getDeviceIsonline(entity.uuid, new BindDeviceContact.GetDeviceIsonlineCallback() {
                @Override
                public void onSuccess() {
                    onCheckDeviceOnlineSuccess(entity);
                }

                @Override
                public void onFail(final Throwable throwable) {
                    unSubCheckDeviceOnlineDelay();
                    // interval(5, 5).first() emits once, five seconds after subscribing, giving a
                    // single delayed retry on the main thread. Any earlier timer is cancelled
                    // first, and the error handler ignores errors.
                    mCheckDeviceOnlineDelaySub = Observable.interval(5, 5, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .first()
                            .subscribe(__1 -> checkDeviceOnline(entity, checkDeviceOnlineCount + 1), __1 -> {
                            });
                }

                @Override
                public void onParamError() {
                    // A parameter error skips the remaining retries and reports failure with the
                    // UUID suffix.
                    onCheckDeviceOnlineFail(true);
                }
            });
        } else {
            onCheckDeviceOnlineFail(false);
        }
    }

    private void onCheckDeviceOnlineSuccess(@NonNull SearchItemEntityByUdp entity) {
        final List<BindInfoItem> infos = new ArrayList<>();
        // Marks the online step done and binding as in progress.
        infos.add(new BindInfoItem(new BindInfo("设备连接网络成功", 1)));
        infos.add(new BindInfoItem(new BindInfo("绑定设备中...", 0)));
        bindInfosAdapter.setNewDatas(infos);

        setDoingView();
        // bindDevice proceeds only from check_device_bind, so this assignment must come before the
        // call.
        state = check_device_bind;

        bindDevice(entity);
    }

    private void onCheckDeviceOnlineFail(boolean isUUidValid) {
        // isUUidValid is true only when called from onParamError, which adds the UUID text.
        final String failStr = "设备连接网络失败" + (isUUidValid ? ", UUID不合法" : "");

        final List<BindInfoItem> infos = new ArrayList<>();
        infos.add(new BindInfoItem(new BindInfo(failStr, 2)));
        bindInfosAdapter.setNewDatas(infos);

        // In the fail state, a still-pending retry tick falls through to the silent return in
        // checkDeviceOnline.
        state = check_device_online_fail;
        setRetryView();
    }

    private Subscription mCheckDeviceOnlineSub;

    private Subscription mCheckDeviceOnlineDelaySub;

    private void unSubCheckDeviceOnline() {
        // The field is cleared only when the subscription was still active. A finished one stays
        // in place, and this same check ignores it next time.
        if (mCheckDeviceOnlineSub != null && !mCheckDeviceOnlineSub.isUnsubscribed()) {
            mCheckDeviceOnlineSub.unsubscribe();
            mCheckDeviceOnlineSub = null;
        }
    }

    private void unSubCheckDeviceOnlineDelay() {
        if (mCheckDeviceOnlineDelaySub != null && !mCheckDeviceOnlineDelaySub.isUnsubscribed()) {
            mCheckDeviceOnlineDelaySub.unsubscribe();
            mCheckDeviceOnlineDelaySub = null;
        }
    }


    private Subscription mBindDeviceSub;

    private void unSubBindDevice() {
        if (mBindDeviceSub != null && !mBindDeviceSub.isUnsubscribed()) {
            mBindDeviceSub.unsubscribe();
            mBindDeviceSub = null;
        }
    }

    private void bindDevice(@NonNull SearchItemEntityByUdp entity) {
        // Guard so a second call cannot start another bind while one is running or after one has
        // finished.
        if (state == check_device_bind) {
            state = check_device_bind_doing;
        } else {
            return;
        }

        final FragmentActivity activity = getActivity();
        if (activity instanceof BindDeviceContact.Presenter) {
            final BindDeviceContact.Presenter presenter = (BindDeviceContact.Presenter) activity;
            unSubBindDevice();
            // Uses the overload that takes feedId, passing four values from the entity.
            mBindDeviceSub = presenter.bindDevice(entity.feedId, entity.deviceId, entity.accesskey, entity.uuid, new BindDeviceContact.BindDeviceCallback() {
                @Override
                public void onSuccess() {
                    onBindDeviceSuccess();
                }

                @Override
                public void onFail(String msg) {
                    onBindDeviceFail(msg);
                }
            });
        } else {
            // Without a Presenter host the bind fails with a null message, so no suffix is shown.
            onBindDeviceFail(null);
        }
    }

    private void onBindDeviceFail(String msg) {
        // Example: msg "timeout" appends ", timeout" to the base text; a null or empty msg adds
        // nothing.
        final String failStr = "绑定设备失败" + (TextUtils.isEmpty(msg) ? "" : ", " + msg);
        final List<BindInfoItem> infos = new ArrayList<>();
        infos.add(new BindInfoItem(new BindInfo("设备连接网络成功", 1)));
        infos.add(new BindInfoItem(new BindInfo(failStr, 2)));
        bindInfosAdapter.setNewDatas(infos);
        // Toasts only while the fragment has a context.
        if (getContext() != null) {
            ToastUtils.show(getContext(), failStr);
        }

        state = check_device_bind_fail;
        setRetryView();
    }

    private void onBindDeviceSuccess() {
        final List<BindInfoItem> infos = new ArrayList<>();
        infos.add(new BindInfoItem(new BindInfo("设备连接网络成功", 1)));
        infos.add(new BindInfoItem(new BindInfo("绑定设备成功", 1)));
        bindInfosAdapter.setNewDatas(infos);

        setDoingView();

        state = check_device_bind_success;
        setSuccessView();
    }

    private void setDoingView() {
        // Clearing the listener as well as hiding the button stops an earlier retry or confirm
        // action from firing.
        binding.nextTv.setVisibility(View.GONE);
        binding.nextTv.setOnClickListener(null);
    }

    private void setRetryView() {
        binding.nextTv.setVisibility(View.VISIBLE);
        binding.nextTv.setText(R.string.bind_device_retry);
        // This button does not rerun the flow: it cancels pending work and leaves through the back
        // action.
        binding.nextTv.setOnClickListener(__ -> {
            cancelSubs();
            failComplete();
        });
    }

    private void setSuccessView() {
        binding.nextTv.setVisibility(View.VISIBLE);
        binding.nextTv.setText(R.string.bind_device_confirm);
        binding.nextTv.setOnClickListener(__ -> successComplete());
    }

    private void successComplete() {
        final FragmentActivity activity = getActivity();
        // Does nothing when the host is not a Presenter.
        if (activity instanceof BindDeviceContact.Presenter) {
            final BindDeviceContact.Presenter presenter = (BindDeviceContact.Presenter) activity;
            presenter.onSuccessComplete();
        }
    }

    private void failComplete() {
        // Leaves through the activity's back action; this fragment never calls
        // Presenter.onFailComplete.
        _mActivity.onBackPressed();
    }
}
