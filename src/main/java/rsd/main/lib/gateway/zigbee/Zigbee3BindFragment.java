/*
 * Runs the bind step of adding a Zigbee gateway: it shows the chosen device, has a presenter from
 * the host activity bind it, and lists the progress entries the presenter reports. The parent's
 * AddGatewayZigbeeModel supplies the selected device and a bind value whose changes start a bind.
 * Presenter callbacks switch the buttons between a close countdown, a failure pair and an exit
 * label. Closing finishes the activity, help stops the bind and moves the parent to another index,
 * and onDestroy stops both timer and bind.
 */
package rsd.main.lib.gateway.zigbee;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.AddDeviceContact;
import rsd.main.lib.R;
import rsd.main.lib.gateway.AddGatewayZigbeeFragment;
import rsd.main.lib.gateway.AddGatewayZigbeeModel;
import rsd.main.lib.gateway.zigbee.adapter.ZigbeeBindInfoItem;
import rsd.main.lib.gateway.zigbee.adapter.ZigbeeBindInfosAdapter;
import rsd.main.lib.gateway.zigbee.adapter.ZigbeeSearchDeviceAdapter;
import rsd.main.lib.gateway.zigbee.adapter.ZigbeeSearchDeviceItem;
import rsd.main.lib.gateway.zigbee.contact.Zigbee3BindContact;
import rsd.main.lib.gateway.zigbee.contact.ZigbeeBindInfo;
import rsd.ui.base.RsdRxSupportFragment;

public class
Zigbee3BindFragment extends RsdRxSupportFragment implements
        Zigbee3BindContact.View {


    /**
     * Bind value last seen from the model; a bind starts only when a new nonzero value differs
     * from this one.
     */
    private int lastBind;

    /**
     * Shows only the close button, with the seconds left in its label while delay is positive and
     * the plain label at zero or below.
     */
    @SuppressLint("SetTextI18n")
    private void setNextBtn(int delay) {
        nextBtn.setVisibility(View.VISIBLE);
        failNextBtn.setVisibility(View.GONE);
        failHelpBtn.setVisibility(View.GONE);
        if (delay > 0) {
            nextBtn.setText("     关闭（" + delay + "s）");
        } else {
            nextBtn.setText("关闭");
        }
    }

    private int delayCount = 3;

    /**
     * Cancels any running countdown first so two timers never both call successBack. With ticks
     * about a second apart over 3500 ms, the label reads 3s, 2s, 1s and then the plain label.
     * About 3.5 seconds after the start, onFinish closes the activity.
     */
    public void startDelay3() {
        stopDelay3();

        delayCount = 3;
        setNextBtn(delayCount);

        delay3Timer = new CountDownTimer(3500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setNextBtn(delayCount);
                delayCount--;
            }

            @Override
            public void onFinish() {
                successBack();
            }
        };
        delay3Timer.start();
    }


    /**
     * Does nothing when no timer exists; clearing the field lets later calls tell that no
     * countdown is live.
     */
    public void stopDelay3() {
        if (delay3Timer != null) {
            delay3Timer.cancel();
            delay3Timer = null;
        }

    }

    /**
     * Null when the host activity does not implement AddDeviceContact; every use checks for that.
     */
    private Zigbee3BindContact.Presenter presenter;
    private ZigbeeBindInfosAdapter infosAdapter;

    private TextView nextBtn, failNextBtn, failHelpBtn;

    public static Zigbee3BindFragment newInstance() {
        Bundle args = new Bundle();

        Zigbee3BindFragment fragment = new Zigbee3BindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_zigbee_3_bind, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nextBtn = view.findViewById(R.id.nextBtn);
        failNextBtn = view.findViewById(R.id.failNextBtn);
        failHelpBtn = view.findViewById(R.id.failHelpBtn);

        // The buttons stay hidden until a presenter callback shows one of them.
        nextBtn.setVisibility(View.GONE);
        failNextBtn.setVisibility(View.GONE);
        failHelpBtn.setVisibility(View.GONE);

        nextBtn.setOnClickListener(v -> {
            successBack();
        });

        failNextBtn.setOnClickListener(v -> {
            successBack();
        });

        failHelpBtn.setOnClickListener(v -> {
            toFailFragment();
        });

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ZigbeeSearchDeviceAdapter adapter = new ZigbeeSearchDeviceAdapter();
        recyclerView.setAdapter(adapter);

        RecyclerView infoRv = view.findViewById(R.id.infoRv);
        infoRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        infosAdapter = new ZigbeeBindInfosAdapter();
        infoRv.setAdapter(infosAdapter);

        view.findViewById(R.id.bindFailBtn).setOnClickListener(v -> {
            toFailFragment();
        });


        // The host activity builds the presenter with this fragment as its view, so the onBind
        // callbacks below arrive here.
        if (_mActivity instanceof AddDeviceContact) {
            AddDeviceContact device = (AddDeviceContact) _mActivity;
            presenter = device.getZigbee3BindPresenter(this);
        }

        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof AddGatewayZigbeeFragment) {
            AddGatewayZigbeeModel zigbeeModel =
                    ViewModelProviders.of((AddGatewayZigbeeFragment) parentFragment).get(AddGatewayZigbeeModel.class);
            // The chosen device is wrapped in a one-item list, which the adapter marks as
            // selected; a null value leaves the list as it was.
            zigbeeModel.selectItem.observe(getViewLifecycleOwner(), item -> {
                if (item == null) {
                    return;
                }

                List<ZigbeeSearchDeviceItem> infos = new ArrayList<>();
                infos.add(item);
                adapter.setNewDatas(infos);
            });


            // Seeding lastBind with the current value keeps the value LiveData replays on observe
            // from starting a bind. Only a later change does: going from 1 to 2 starts one, while
            // 2 to 2, or any value to 0, does not.
            final Integer bind = zigbeeModel.bind.getValue();
            lastBind = bind == null ? 0 : bind;
            zigbeeModel.bind.observe(getViewLifecycleOwner(), bindValue -> {
                int value = bindValue == null ? 0 : bindValue;

                if (value != 0 && value != lastBind) {
                    if (presenter != null) {
                        // Reads row 0, so the selectItem observer must have filled the list before
                        // a new bind value arrives.
                        ZigbeeSearchDeviceItem selectedItem = adapter.getItem(0);
                        presenter.startBind(selectedItem.info);
                    }

                }

                // Stored even when no bind started, so going 1, 0, 1 starts a bind on the second
                // 1.
                lastBind = value;
            });
        }

    }

    @Override
    public void onBindStart() {
        if (infosAdapter != null) {
            infosAdapter.clear();
        }
    }

    @Override
    public void onBindUpdate(List<ZigbeeBindInfo> infos) {
        setInfos(infos);
    }

    /**
     * Success runs the close countdown, which finishes the activity unless the user leaves first.
     */
    @Override
    public void onBindComplete() {
        startDelay3();
    }

    /**
     * Shows the failure pair: failNextBtn closes the activity, and failHelpBtn stops the bind and
     * moves the parent to index 5.
     */
    @Override
    public void onBindFail(List<ZigbeeBindInfo> infos) {
        setInfos(infos);

        nextBtn.setVisibility(View.GONE);
        failNextBtn.setVisibility(View.VISIBLE);
        failHelpBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Shows nextBtn with the exit label and no countdown; its click still goes through
     * successBack.
     */
    @Override
    public void onBindFailBinded(List<ZigbeeBindInfo> infos, String detail) {
        setInfos(infos);

        nextBtn.setVisibility(View.VISIBLE);
        failNextBtn.setVisibility(View.GONE);
        failHelpBtn.setVisibility(View.GONE);
        nextBtn.setText("退出");
    }

    /**
     * Rebuilds the whole list from infos on every call. Updates that arrive before the view exists
     * are dropped, because infosAdapter is still null.
     */
    private void setInfos(List<ZigbeeBindInfo> infos) {
        if (infosAdapter != null) {
            List<ZigbeeBindInfoItem> items = new ArrayList<>();
            for (ZigbeeBindInfo bindInfo : infos) {
                items.add(new ZigbeeBindInfoItem(bindInfo));
            }
            infosAdapter.setNewDatas(items);
        }
    }

    /**
     * Stopping the timer keeps onFinish from firing after the fragment is gone, and stopBind ends
     * any bind the presenter still runs.
     */
    @Override
    public void onDestroy() {
        stopDelay3();

        if (presenter != null) {
            presenter.stopBind();
        }

        super.onDestroy();
    }

    /**
     * Cancels the countdown before finishing so onFinish cannot call finish a second time.
     */
    private void successBack() {
        stopDelay3();

        _mActivity.finish();
    }

    /**
     * Stops the bind, then asks the parent to switch to index 5; outside AddGatewayZigbeeFragment
     * only the stop happens.
     */
    private void toFailFragment() {
        if (presenter != null) {
            presenter.stopBind();
        }

        Fragment parent = getParentFragment();
        if (parent instanceof AddGatewayZigbeeFragment) {
            ((AddGatewayZigbeeFragment) parent).changeIndex(5);
        }
    }

    /**
     * Timer for the close countdown, null whenever none is running.
     */
    private CountDownTimer delay3Timer;
}
