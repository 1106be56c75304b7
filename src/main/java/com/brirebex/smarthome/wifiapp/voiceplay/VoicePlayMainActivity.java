/*
 * Shows four voice-play functions in a two-column grid for one device, identified by the feed id
 * and uuid passed at launch. Tapping an icon sends a command for that function's entry, and a long
 * press opens VoicePlayEditActivity for the same entry. Both paths turn the TYPE_ constants into
 * the same entry keys (talk, selfintroduce, remind and whatido), so the two mappings have to stay
 * in step.
 */
package com.brirebex.smarthome.wifiapp.voiceplay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;

import com.brirebex.smarthome.base.ui.adapter.ItemList;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonUtil;

import rsd.main.lib.R;

import rx.functions.Action1;
import rx.functions.Func0;

public class VoicePlayMainActivity extends BaseActivity {
    @BindView(R.id.play_recycleview)
    RecyclerView mRecyclerView;


    private long mFeedId;
    private String mUUID;
    /**
     * Each function id maps to a drawable and a string in Item, and to an entry key in both the
     * long-press handler and sendControlMsg.
     */
    public static final int TYPE_SPEAK_CHAT = 0x01;
    public static final int TYPE_SELF_INTRODUCTION = 0x02;
    public static final int TYPE_REMIND = 0x03;
    public static final int TYPE_SPEAK_WHAT = 0x04;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.initStatusBar(this);
        setContentView(R.layout.activity_voice_play_main);
        ButterKnife.bind(this);

        parseIntent();
        initView();
    }

    private void initView() {
        // List order fixes grid order. With two columns, TYPE_SELF_INTRODUCTION and
        // TYPE_SPEAK_WHAT fill the first row, and TYPE_SPEAK_CHAT and TYPE_REMIND fill the second.
        List<Item> items = new ArrayList<>();
        items.add(new Item(TYPE_SELF_INTRODUCTION));
        items.add(new Item(TYPE_SPEAK_WHAT));
        items.add(new Item(TYPE_SPEAK_CHAT));
        items.add(new Item(TYPE_REMIND));
        MvpRecyclerAdapter adapter = new MvpRecyclerAdapter.Builder<Item>().setItems(items).setItemList(new ItemList<>())
                .setLayoutRes(R.layout.activity_voice_play_item)
                .setBinder((holder, item) -> {
                    // Resource ids stay 0 for an unknown function type, and those are skipped here
                    // rather than passed to the holder.
                    if (item.iconResId > 0) {
                        holder.setImageResource(R.id.voice_play_type_iv, item.iconResId);
                    }
                    if (item.nameResId > 0) {
                        holder.setText(R.id.voice_play_type_tv, item.nameResId);
                    }
                    // 点击发送对应的播放命令，长按进入编辑页
                    holder.setOnClickListener(R.id.voice_play_type_iv, v -> {
                        sendControlMsg(item.functionType);
                    });

                    holder.setOnLongClickListener(R.id.voice_play_type_iv, new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // The edit screen reads exactly "type" and the lowercase "feedid", not
                            // the "feedId" used to start this activity. It gets no uuid and finds
                            // the device by feed id instead.
                            Intent voice_edit_intent = new Intent(VoicePlayMainActivity.this, VoicePlayEditActivity.class);
                            switch (item.functionType) {
                                case TYPE_SPEAK_CHAT:
                                    voice_edit_intent.putExtra("type", "talk");
                                    break;
                                case TYPE_SELF_INTRODUCTION:
                                    voice_edit_intent.putExtra("type", "selfintroduce");
                                    break;
                                case TYPE_REMIND:
                                    voice_edit_intent.putExtra("type", "remind");
                                    break;
                                case TYPE_SPEAK_WHAT:
                                    voice_edit_intent.putExtra("type", "whatido");
                                    break;
                            }
                            voice_edit_intent.putExtra("feedid", mFeedId);
                            startActivity(voice_edit_intent);
                            // Returning true consumes the long press, so the tap listener does not
                            // also fire.
                            return true;
                        }
                    });

                });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mRecyclerView.setAdapter(adapter);
    }

    private void parseIntent() {
        // Expects the extras that start writes, under the keys "feedId" and "uuid".
        final Bundle extras = getIntent().getExtras();
        mFeedId = extras.getLong("feedId");
        mUUID = extras.getString("uuid");
    }

    private void sendControlMsg(int type) {
        // Only the key is set, and an unknown type leaves it unset. The command name is
        // selfintroduce for every function, so the entries differ only in the key inside the JSON.
        VoicePlayEntity voicePlayEntity = new VoicePlayEntity();
        switch (type) {
            case TYPE_SPEAK_CHAT:
                voicePlayEntity.setKey("talk");
                break;
            case TYPE_SELF_INTRODUCTION:
                voicePlayEntity.setKey("selfintroduce");
                break;
            case TYPE_REMIND:
                voicePlayEntity.setKey("remind");
                break;
            case TYPE_SPEAK_WHAT:
                voicePlayEntity.setKey("whatido");
                break;
        }
        sendMsgToServer(() -> {
            return new DeviceControlRequest.Command("selfintroduce", JsonUtil.toJson2(voicePlayEntity));
        }, response -> {
            if (response.isSuccess()) {
                // The response message is placed in front of the fixed success or failure text.
                showShortToast(response.msg+"发送成功");
            } else {
                showShortToast(response.msg+"发送失败");
            }
        });
    }

    /**
     * Takes the uuid from the launch intent rather than looking the device up. The command is
     * built once here, the supplier handed to controlDevice just returns this one-element list,
     * and any error ends in a generic toast.
     */
    void sendMsgToServer(Func0<DeviceControlRequest.Command> commandCall, Action1<? super DeviceControlResponse> responseCall) {
        DeviceControlRequest.Command command = commandCall.call();
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(command);

        baseAppDevicesInterface().controlDevice(mFeedId, mUUID,
                () -> {
                    return commands;
                }, responseCall, throwable -> {
                    showShortToast("发送消息失败");
                });
    }

    /**
     * Launches the screen with the two extras that parseIntent reads.
     */
    public static void start(Context context, long feedId, String uUID) {
        final Intent intent = new Intent(context, VoicePlayMainActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uUID);
        context.startActivity(intent);
    }

    /**
     * Display data for one grid cell, derived entirely from the function type.
     */
    public static class Item {
        public int functionType;
        @DrawableRes
        public int iconResId;
        @StringRes
        public int nameResId;

        public Item(int functionType) {
            this.functionType = functionType;
            // An unknown type leaves both resource ids at 0, which the binder in initView treats
            // as absent.
            switch (functionType) {
                case TYPE_SPEAK_CHAT:
                    iconResId = R.drawable.voice_play_chat;
                    nameResId = R.string.voice_play_chat;
                    break;
                case TYPE_SELF_INTRODUCTION:
                    iconResId = R.drawable.voice_play_self_introduction;
                    nameResId = R.string.voice_play_self_introduction;
                    break;
                case TYPE_REMIND:
                    iconResId = R.drawable.voice_play_remind;
                    nameResId = R.string.voice_play_remind;
                    break;
                case TYPE_SPEAK_WHAT:
                    iconResId = R.drawable.voice_play_what;
                    nameResId = R.string.voice_play_what;
                    break;
            }
        }
    }
}
