/*
 * Shows a device's voice records as a pull-to-refresh list. Paging and list wiring are inherited
 * from StreamsLogFragment. newInstance stores uuid and feedId in the fragment arguments, and
 * onCreateView reads them back along with a UUIDA derived from the uuid. onViewCreated then runs
 * Dagger injection to obtain a ClockRecordsPresenter, passes it to setupList and starts the first
 * load. The stream callbacks from the base class are deliberately empty here.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayclock.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.wifiapp.device.StreamsLogFragment;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;

import devicecontrol3.ClockRecordsPresenter;
import devicecontrol3.ClockRecordsView;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

public class ClockRecordsFragment extends StreamsLogFragment implements ClockRecordsView {
    public static final String TAG = ClockRecordsFragment.class.getName();

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    ClockRecordsPresenter recordsPresenter;

    public String uuid;
    public Long feedId;

    public UUIDA uuidA;




    /**
     * The values travel in the arguments Bundle, which the framework keeps when it recreates the
     * fragment, so onCreateView can still read them.
     */
    public static ClockRecordsFragment newInstance(String uuid, long feedId) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);

        ClockRecordsFragment fragment = new ClockRecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a ClockRecordsComponent on top of the app component. The module receives this view
     * along with the feedId and uuid, and the component then injects this fragment. The result is
     * whatever recordsPresenter holds once injection finishes, returned as the base-class
     * DeviceDataProvider type.
     */
    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        DaggerClockRecordsComponent.builder()
                .appComponent(baseAppComponent())
                .module(new ClockRecordsModule(this, feedId, uuid))
                .build()
                .inject(this);
        return recordsPresenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            uuid = bundle.getString("uuid");
            uuidA = UUIDA.getUuidA(uuid);
            // getLong returns 0 when the key is absent.
            feedId = bundle.getLong("feedId");
        }

        return inflater.inflate(R.layout.fragment_gateway_clock_records, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        // Must run before setupList and loadLogs, because both use recordsPresenter.
        initInject(feedId, uuid);



        // The list, the refresh layout and the presenter must all be ready here, which is why
        // injection happens just above.
        setupList(recyclerView, swipeRefreshLayout, recordsPresenter, 0);

        // Starts the first load once the list is wired to the presenter.
        recordsPresenter.loadLogs(true);
    }

    /**
     * No-op: this screen only lists records and ignores stream updates.
     */
    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {

    }

    @Override
    public void onSteamInfoChange(String streamId, String info) {

    }

    /**
     * The base class stores the presenter first, and a typed copy is then kept for this fragment's
     * own calls. The cast throws if any provider other than a ClockRecordsPresenter is passed in.
     */
    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);

        recordsPresenter = (ClockRecordsPresenter) presenter;

        Log.e(TAG, "setPresenter mRecordsPresenter = " + recordsPresenter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



}
