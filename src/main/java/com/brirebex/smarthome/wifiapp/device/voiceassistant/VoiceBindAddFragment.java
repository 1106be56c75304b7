/*
 * Lists the preset voice commands for one command type and lets the user pick one to edit.
 * newInstance stores the feed id, uuid and type, and onCreate reads them back from the arguments.
 * onViewCreated wires the list to cmdItems and calls loadCmds, which fills that list from the
 * VoiceBindCmd group matching the type. Tapping a row opens VoiceBindEditFragment for request
 * 1001; an OK result is handed up to this fragment's own caller and this screen pops itself.
 */
package com.brirebex.smarthome.wifiapp.device.voiceassistant;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.model.VoiceBindCmd;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportFragment;

public class VoiceBindAddFragment extends RsdRxSupportFragment {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.deleteTv)
    TextView deleteTv;
    @BindView(R.id.saveTv)
    TextView saveTv;

    private long feedId;
    private String uuid;
    /**
     * Chooses which VoiceBindCmd group loadCmds shows; a value matching none of the checked
     * CMD_TYPE_ constants leaves the list empty.
     */
    private int cmdType;

    private CmdAdapter adapter;
    /**
     * The same list object is given to the adapter, so items appended by loadCmds appear after the
     * notify call.
     */
    private List<CmdItem> cmdItems = new ArrayList<>();

    /**
     * position indexes cmdItems directly, which matches the row because the adapter was built on
     * this list.
     */
    private void openEditor(BaseQuickAdapter quickAdapter, View view, int position) {
        CmdItem cmdItem = cmdItems.get(position);
        // The request code 1001 is what onFragmentResult checks to recognise the edit screen's
        // answer.
        startForResult(VoiceBindEditFragment.newInstance(feedId, uuid, cmdType, cmdItem.cmd, null), 1001);
    }

    public static VoiceBindAddFragment newInstance(long feedId, String uuid, int cmdType) {
        Bundle args = new Bundle();
        args.putLong("feed_id", feedId);
        args.putString("uuid", uuid);
        args.putInt("cmd_type", cmdType);
        VoiceBindAddFragment fragment = new VoiceBindAddFragment();
        fragment.setArguments(args);

        // Set directly as well so the values exist even before onCreate runs; onCreate then
        // reloads the same values from the arguments.
        fragment.feedId = feedId;
        fragment.uuid = uuid;
        fragment.cmdType = cmdType;

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read back from the arguments, so a recreated fragment keeps its device and list.
        Bundle args = getArguments();
        if (args != null) {
            feedId = args.getLong("feed_id");
            uuid = args.getString("uuid");
            cmdType = args.getInt("cmd_type");
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Any other request code or result leaves the picker open, so the user can choose again.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // The edit screen's data is forwarded unchanged to whoever opened this picker, then
            // pop removes the picker from the stack.
            setFragmentResult(RESULT_OK, data);
            pop();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void loadCmds() {
        // Only the first command added gets showHeader true; a group of three gives true, false,
        // false.
        boolean isFirst = true;
        if (cmdType == VoiceBindCmd.CMD_TYPE_LIGHT) {
            for (VoiceBindCmd cmd : VoiceBindCmd.getLightBindCmdList()) {
                cmdItems.add(new CmdItem(cmd, isFirst));
                isFirst = false;
            }
        } else if (cmdType == VoiceBindCmd.CMD_TYPE_CURTAIN) {
            for (VoiceBindCmd cmd : VoiceBindCmd.getCurtainBindCmdList()) {
                cmdItems.add(new CmdItem(cmd, isFirst));
                isFirst = false;
            }
        } else if (cmdType == VoiceBindCmd.CMD_TYPE_AIR_CONDITION) {
            for (VoiceBindCmd cmd : VoiceBindCmd.getAirConditionBindCmdList()) {
                cmdItems.add(new CmdItem(cmd, isFirst));
                isFirst = false;
            }
        } else if (cmdType == VoiceBindCmd.CMD_TYPE_TV) {
            for (VoiceBindCmd cmd : VoiceBindCmd.getTvBindCmdList()) {
                cmdItems.add(new CmdItem(cmd, isFirst));
                isFirst = false;
            }
        } else if (cmdType == VoiceBindCmd.CMD_TYPE_FRESH_AIR) {
            for (VoiceBindCmd cmd : VoiceBindCmd.getFreshAirBindCmdList()) {
                cmdItems.add(new CmdItem(cmd, isFirst));
                isFirst = false;
            }
        } else if (cmdType == VoiceBindCmd.CMD_TYPE_FAN) {
            for (VoiceBindCmd cmd : VoiceBindCmd.getFanBindCmdList()) {
                cmdItems.add(new CmdItem(cmd, isFirst));
                isFirst = false;
            }
        } else if (cmdType == VoiceBindCmd.CMD_TYPE_SCENE) {
            for (VoiceBindCmd cmd : VoiceBindCmd.getSceneBindCmdList()) {
                cmdItems.add(new CmdItem(cmd, isFirst));
                isFirst = false;
            }
        }
        // The whole list may have changed, so a full refresh is used rather than per-item
        // notifications.
        adapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voice_bind_add, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topBar = view.findViewById(R.id.topBar);
        topBar.setTitle("选择语音指令");

        // 返回按钮
        topBar.addLeftImageButton(R.drawable.ic_topbar_back, R.id.topbar_left_back)
                .setOnClickListener(v -> _mActivity.onBackPressed());

        adapter = new CmdAdapter(cmdItems);
        adapter.setOnItemClickListener((quickAdapter, view1, position) -> openEditor(quickAdapter, view1, position));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Neither deleting nor saving applies while choosing a command, so both buttons are
        // hidden.
        deleteTv.setVisibility(View.GONE);
        saveTv.setVisibility(View.GONE);

        loadCmds();
    }

    /**
     * Pairs one command with whether its row shows the header view.
     */
    private class CmdItem {
        public VoiceBindCmd cmd;
        public boolean showHeader;

        public CmdItem(VoiceBindCmd cmd, boolean showHeader) {
            this.cmd = cmd;
            this.showHeader = showHeader;
        }
    }

    private class CmdAdapter extends BaseQuickAdapter<CmdItem, BaseViewHolder> {
        public CmdAdapter(@Nullable List<CmdItem> data) {
            // Rows reuse the edit screen's list item layout.
            super(R.layout.listitem_fragment_voice_bind_edit, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CmdItem item) {
            helper.setGone(R.id.deviceStateIv, false);
            helper.setGone(R.id.tagIconIv, true);
            // The row shows the command's cmdWord, and headerTv's visibility is driven by
            // showHeader.
            helper.setText(R.id.cmdTv, item.cmd.cmdWord);
            helper.setGone(R.id.headerTv, !item.showHeader);
        }
    }
}
