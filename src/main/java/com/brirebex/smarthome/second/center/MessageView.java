/*
 * Hosts the message centre: a top bar with a clear button, a RecyclerView driven by
 * MessageAdapter, and a follow-official-account panel. onFinishInflate builds all of this, and
 * after that onGetMessageEvent rebuilds the rows from each event's message list. Row clicks, clear
 * and follow all call the SceneView2 stored by setCenterInterface. That listener is used without a
 * null check, so it has to be set before the user can tap.
 */
package com.brirebex.smarthome.second.center;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.event.GetMessageEvent;
import com.brirebex.smarthome.base.model.MessageModel;
import com.brirebex.smarthome.wifiapp.AppApplication;

import app.device.DeviceListItem;

import scenes.SceneView2;
import scenes.MessageItem;
import scenes.EmptyItem;

import java.util.ArrayList;
import java.util.List;

import app.json.CollectionUtils;

import rsd.main.lib.R;

public class MessageView extends LinearLayout {

    /**
     * One list instance, cleared and refilled per event and handed to the adapter each time;
     * onClearClick also reads it to tell the listener whether anything is listed.
     */
    private List<DeviceListItem> items;
    private MessageAdapter adapter;

    private SceneView2 listener;

    public MessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private void initViews() {
        QMUITopBarLayout mTopBar = findViewById(R.id.toobar);
        mTopBar.setTitle("消息");
        mTopBar.addRightTextButton("清空", R.id.topbar_right_change_tv).setOnClickListener(v -> onClearClick(v));

        items = new ArrayList<>();

        // The adapter starts with no data, so the inflated empty view shows until the first event
        // supplies rows.
        adapter = new MessageAdapter(null);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.center_empty_view, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onMessageItemClick(baseAdapter, view, position));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        User user = AppApplication.getInstance().getUser();
        boolean isYsBound = false;
        boolean isJyBound = false;
        if (user != null &&user.getBinding()!=null&& user.getBinding().size() != 0) {//载入绑定信息
            for (int i = 0; i < user.getBinding().size(); i++) {//判断是否绑定摄像头
                if (TextUtils.equals("501", user.getBinding().get(i).getType())) {
                    isYsBound = true;
                }
                if (TextUtils.equals("601", user.getBinding().get(i).getType())) {
                    isJyBound = true;
                }
            }
        }
        // Example: bindings of types "501" and "601" hide the panel, "501" alone shows it, and no
        // user or no bindings leaves both flags false and hides it.
        if(isYsBound && !isJyBound)
            findViewById(R.id.fl_follow_center).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.fl_follow_center).setVisibility(View.GONE);
        findViewById(R.id.btn_follow_official).setOnClickListener(this::onFollowClick);
    }

    private void onMessageItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // Any clicked row that is not a MessageItem is ignored, so no delete prompt opens for it.
        Object clicked = baseAdapter.getItem(position);
        if (!(clicked instanceof MessageItem)) return;
        MessageItem item = (MessageItem) clicked;
        // Passes the single message with the single-delete prompt, with both flags false, unlike
        // the clear-all call.
        listener.toDeleteAllMessage(item.message, R.string.alert_delete_message, false, false);
    }

    public void onGetMessageEvent(GetMessageEvent event) {
        if (event == null) return;

        List<MessageModel> messageModels = event.messageModels;
        // A null list leaves the current rows alone, while an empty list clears them. Three
        // messages produce four rows, the last being the trailing EmptyItem.
        if (messageModels == null) return;

        items.clear();
        if (!CollectionUtils.isEmpty(messageModels)) {
            for (MessageModel msg : messageModels) {
                items.add(new MessageItem(msg));
            }
            items.add(new EmptyItem());
        }

        if (adapter != null) {
            adapter.setNewData(items);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void onClearClick(View view) {
        // A null message with the clear-all prompt and true means delete everything; the last
        // argument reports whether the list is already empty.
        listener.toDeleteAllMessage(null, R.string.alert_delete_all_message, true, CollectionUtils.isEmpty(items));
    }

    /**
     * 跟随官方账号
     */
    private void onFollowClick(View view) {
        listener.followOfficialAccounts();
    }

    private User getUserFromApp() {
        return AppApplication.getInstance().getUser();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setCenterInterface(SceneView2 listener) {
        this.listener = listener;
    }
}
