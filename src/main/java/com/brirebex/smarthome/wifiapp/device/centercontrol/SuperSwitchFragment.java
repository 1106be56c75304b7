package com.brirebex.smarthome.wifiapp.device.centercontrol;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.entity.http.DownloadMusicResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.ToDoWorkListResponse;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;
import com.brirebex.smarthome.wifiapp.device.centercontrol.addtodo.TodoActivity;

import java.util.Collections;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import superswitch.SuperSwitchView;

import toast.ToastUtils;

import app.json.JsonUtil;

public class SuperSwitchFragment extends DeviceFragment implements SuperSwitchView {


    String deviceId;
    public String uuid;
    public long feedId;

    @BindView(R.id.addTodoList)
    LinearLayout addTodoList;

    @BindView(R.id.todoRecyclerView)
    RecyclerView todoRecyclerView;

    @BindView(R.id.todoLine)
    View todoLine;

    /**
     * Set by initInject through the component, or by setPresenter. onResume and the click handlers
     * need it non-null.
     */
    SuperSwitchPresenter presenter;


    /**
     * 待办工作列表adapter
     */
    TodoListAdapter todoAdapter;

    /**
     * The keys must match those read in onViewCreated, including the lowercase "deviceid".
     */
    public static SuperSwitchFragment newInstance(long feedId, String uuid, String deviceId) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        args.putString("deviceid", deviceId); // 设备deviceid
        SuperSwitchFragment fragment = new SuperSwitchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showTodoList(DownloadMusicResponse musicResponse) {
        // The to-do list arrives as a JSON string inside music.music.
        String json = musicResponse.music.music;
        ToDoWorkListResponse todoListResponse = JsonUtil.fromJson2(json, ToDoWorkListResponse.class);

        // A failed parse or an empty list clears the adapter, and setDatas(null) gives zero rows.
        if (todoListResponse == null || todoListResponse.getTodoList().isEmpty()) {
            todoAdapter.setDatas(null);
        } else {
            // Sorts in place by time parsed as a number, ascending: "1800" comes after "1700".
            // Long.compare avoids the overflow a subtraction could cause. The adapter gets this
            // sorted list, so click positions refer to sorted order.
            Collections.sort(todoListResponse.getTodoList(), (entity, entity1) -> {
                return Long.compare(Long.parseLong(entity.getTime()), Long.parseLong(entity1.getTime()));
            });
            todoAdapter.setDatas(todoListResponse.getTodoList());
        }

    }

    @Override
    public DeviceDataProvider initInject(long fdiamlly, String uuid) {
        DaggerSuperSwitchComponent.builder()
                .appComponent(baseAppComponent())
                .superSwitchModule(new SuperSwitchModule(this, fdiamlly, uuid))
                .build()
                .inject(this);
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_fragment_super_switch, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (UUIDA.getUuidA(uuid) == UUIDA.ATARWAD1) {//加载待办工作列表

            presenter.downloadMusic(deviceId);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments is non-null only for fragments made through newInstance.
        deviceId = getArguments().getString("deviceid"); //设备DeviceID
        uuid = getArguments().getString("uuid");
        feedId = getArguments().getLong("feedId");

        // INVISIBLE hides the to-do views but keeps their layout space.
        if (UUIDA.getUuidA(uuid) != UUIDA.ATARWAD1) {//其他设备不显示待办工作

            addTodoList.setVisibility(View.INVISIBLE);
            todoLine.setVisibility(View.INVISIBLE);
            todoRecyclerView.setVisibility(View.INVISIBLE);
        }

        // The adapter is installed for every device, so showTodoList can always call it.
        todoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        todoAdapter = new TodoListAdapter();
        todoRecyclerView.setAdapter(todoAdapter);
        todoAdapter.setOnItemClickListener((position) -> {
            openTodoActivity(position);
        });

        //添加待办工作
        addTodoList.setOnClickListener((v) -> {
            TodoActivity.start(getContext(), presenter.getFeedId(), presenter.getUUID(), deviceId, todoAdapter.getDatas(), -1);
        });

    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        // Throws ClassCastException unless the provider is a SuperSwitchPresenter.
        this.presenter = (SuperSwitchPresenter) presenter;
        Log.e(TAG, "setPresenter SuperSwitchPresenter = " + this.presenter);
    }

    /**
     * 编辑待办工作
     */
    private void openTodoActivity(int position) {
        TodoActivity.start(getContext(), presenter.getFeedId(), presenter.getUUID(), deviceId, todoAdapter.getDatas(), position);
    }

    @Override
    public void onQueryFailed(String code, String msg) {
        // A rejected query and a request error show the same message.
        ToastUtils.show(getContext(), "查询待办工作失败");
    }

    @Override
    public void onQueryError(Throwable t) {
        ToastUtils.show(getContext(), "查询待办工作失败");
    }

    @Override
    public void onSteamInfoChange(String streamId, String value) {

    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {

    }
}
