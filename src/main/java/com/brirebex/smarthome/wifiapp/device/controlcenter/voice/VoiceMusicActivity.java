/*
 * Screen for a voice device's music, with two pages in a ViewPager and a now-playing bar with
 * play, collect and next buttons. praseIntent resolves the uuid from the launching intent to a
 * device record, and without one the activity finishes before any layout. Each button becomes a
 * VoiceMusicCtrl sent on the ctrl_music stream to the device's feed id. The current track comes
 * back as bus messages on the cur_music stream, which onEvent routes into onGetVoiceMusicCurItem,
 * and that stored track decides which code the play and collect buttons send.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.voice.VoiceMusicCtrl;
import com.brirebex.smarthome.base.entity.voice.VoiceMusicCurItem;
import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.main.MainViewPagerAdapter;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

import rsd.main.lib.R;

/**
 * 历史音乐和收藏音乐界面
 */

public class VoiceMusicActivity extends BaseActivity {
    public static final String EXTRA_UUID = "uuid";

    /**
     * Both are set in praseIntent; onCreate finishes when no device record is found, so a running
     * activity always has one.
     */
    String mUUID;
    DeviceUUIDInfo mDeviceUUIDInfo;

    @BindView(R.id.history_title_tv)
    TextView historyTitleTv;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.collect_title_tv)
    TextView collectTitleTv;
    @BindView(R.id.collect_btn)
    Button collectBtn;
    @BindView(R.id.play_btn)
    Button playBtn;
    @BindView(R.id.cur_name_tv)
    TextView curNameTv;
    @BindView(R.id.cur_time_tv)
    TextView curTimeTv;

    /**
     * Page order matters: index 0 and 1 must line up with the titles list and with the tab
     * colouring in setViewPagerTitleView.
     */
    private ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(VoiceMusicHistoryFragment.newInstance(mUUID));
        fragmentList.add(VoiceMusicCollectFragment.newInstance(mUUID));

        return fragmentList;
    }

    private ArrayList<String> getPagerTitles() {
        Resources resources = AppContext.getResources2();
        ArrayList<String> pagerTitles = new ArrayList<>();
        pagerTitles.add(resources.getString(R.string.voice_music_history));
        pagerTitles.add(resources.getString(R.string.voice_music_collect));
        return pagerTitles;
    }

    /**
     * 启动音乐页面
     */
    public static boolean launchActivity(@Nullable Context context, String uuid) {
        // Starts nothing and returns false when the context is null, is not an Activity, or the
        // uuid is null or empty.
        if (context == null || !(context instanceof Activity) || TextUtils.isEmpty(uuid)) return false;

        Intent intent = new Intent(context, VoiceMusicActivity.class);
        intent.putExtra(EXTRA_UUID, uuid);
        context.startActivity(intent);
        return true;
    }

    private void initView() {
        MainViewPagerAdapter pagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(getFragments());
        pagerAdapter.setTitles(getPagerTitles());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // The first tab is coloured directly because the page listener is only added below.
        setViewPagerTitleView(0);
        // A limit of 2 keeps both pages alive at once, so switching tabs does not rebuild either
        // fragment.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setViewPagerTitleView(position);
            }
        });
    }

    /**
     * Dispatches by view id to a tab switch or to one of the control handlers; ids that match no
     * case fall to the default and do nothing.
     */
    @OnClick({R.id.history_title_tv, R.id.collect_title_tv, R.id.play_btn, R.id.collect_btn, R.id.next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_history_tv:
                viewPager.setCurrentItem(0, true);
                setViewPagerTitleView(0);
                break;
            case R.id.tab_collect_tv:
                viewPager.setCurrentItem(1, true);
                setViewPagerTitleView(1);
                break;
            case R.id.nextBtn:
                onNextClick();
                break;
            case R.id.playBtn:
                onPlayClick();
                break;
            case R.id.collectBtn:
                onCollectClick();
                break;
            default:
                break;
        }

    }

    /**
     * 下一个
     */
    private void onNextClick() {
        // Sends id 0 with code 3, so it needs no current track.
        musicControl(new VoiceMusicCtrl(0, 3));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!praseIntent()) {
            finish();
            return;
        }
        StatusBarHelper.setup(this);
        setContentView(R.layout.voice_music_activity);
        ButterKnife.bind(this);
        initView();
        // Sends an initial control with id 0 and code 0 right after the views exist; the track
        // state itself arrives later through onEvent.
        musicControl(new VoiceMusicCtrl(0, 0));
    }

    /**
     * 向设备发送音乐控制指令
     *
     * @param ctrl 控制内容
     */
    private void musicControl(VoiceMusicCtrl ctrl) {
        // Does nothing without a resolved device record; otherwise it sends one ctrl_music command
        // holding the control serialized as JSON. The response and any error are only logged, and
        // the UI changes only when a cur_music update arrives.
        if (mDeviceUUIDInfo == null) return;

        IDeviceInfo deviceInfo = mDeviceUUIDInfo.deviceInfo;

        if (deviceInfo == null) {
            return;
        }

        long feed_id = deviceInfo.feedId();

        List<DeviceControlRequest.Command> stringList = new ArrayList<>();
        stringList.add(new DeviceControlRequest.Command("ctrl_music", JsonUtils.toJson2(ctrl)));
        baseAppDevicesInterface().controlDevice(feed_id, mUUID,
                () -> stringList,
                deviceControlResponse -> {
                    Log.e("VoiceMusicHistory", "response:" + deviceControlResponse);
                    if (deviceControlResponse.isSuccess()) {
                        // 控制成功

                    }

                },
                throwable -> {
                    Log.e("VoiceMusicHistory", "", throwable);
                });
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        Log.e("VoiceClockEdit", "message:" + message);
        // The feed id comes from the device record, so messages are ignored until praseIntent has
        // resolved one.
        if (mDeviceUUIDInfo == null) return;
        IDeviceInfo deviceInfo = mDeviceUUIDInfo.deviceInfo;
        if (deviceInfo == null) return;

        long feed_id = deviceInfo.feedId();
        if (message == null || message.data == null) {
            return;
        }
        TransmissionStringMessage.Data messageData = (TransmissionStringMessage.Data) message.data;
        if (messageData.device == null
                || feed_id != messageData.device.feed_id) {
            return;
        }
        if (messageData.streams == null) {
            return;
        }
        int size = messageData.streams.size();
        for (int i = 0; i < size; i++) {
            TransmissionStringMessage.Streams stream = messageData.streams.get(i);
            if (stream == null) {
                continue;
            }
            if (!"cur_music".equals(stream.stream_id)) {
                continue;
            }
            List<TransmissionStringMessage.Datapoints> datapoints = stream.datapoints;
            if (datapoints == null) {
                continue;
            }

            // Every datapoint of the stream is handled in order, so when one message carries
            // several track updates the last one is what the UI shows.
            int count = datapoints.size();
            for (int j = 0; j < count; j++) {
                TransmissionStringMessage.Datapoints temp = stream.datapoints.get(j);
                if (temp == null) {
                    continue;
                }
                // Only datapoints whose objectValue already holds a VoiceMusicCurItem are used;
                // other values are skipped.
                Object objectValue = temp.objectValue;
                if (objectValue == null || !(objectValue instanceof VoiceMusicCurItem)) {
                    continue;
                }
                VoiceMusicCurItem item = (VoiceMusicCurItem) objectValue;

                onGetVoiceMusicCurItem(item);
            }

        }

    }

    /**
     * Last track reported by the device; it stays null until the first cur_music update, and that
     * changes what the collect button sends.
     */
    private VoiceMusicCurItem mVoiceMusicCurItem;

    private void onGetVoiceMusicCurItem(VoiceMusicCurItem item) {
        if (item == null) {
            return;
        }
        // Labels follow the flags: collect 0 offers collecting, anything else offers cancelling;
        // play 0 offers play, anything else offers pause.
        this.mVoiceMusicCurItem = item;
        curNameTv.setText(item.name);
        curTimeTv.setText(item.time);
        collectBtn.setText(item.collect == 0 ? "收藏" : "取消收藏");
        playBtn.setText(item.play == 0 ? "播放" : "暂停");
    }

    private void onPlayClick() {
        // Does nothing before the first track update; with play 0 it sends code 5 for the current
        // id, otherwise code 6.
        if (mVoiceMusicCurItem == null) {
            return;
        }
        if (mVoiceMusicCurItem.play == 0) {
            musicControl(new VoiceMusicCtrl(mVoiceMusicCurItem.id, 5));
        } else {
            musicControl(new VoiceMusicCtrl(mVoiceMusicCurItem.id, 6));
        }

    }

    private void onCollectClick() {
        // Unlike play, this still sends when no track is known, using id 0 and code 2; with a
        // track, collect 0 sends code 2 and any other value sends code 1.
        if (mVoiceMusicCurItem == null) {
            musicControl(new VoiceMusicCtrl(0, 2));
            return;
        }

        if (mVoiceMusicCurItem.collect == 0) {
            musicControl(new VoiceMusicCtrl(mVoiceMusicCurItem.id, 2));
        } else {
            musicControl(new VoiceMusicCtrl(mVoiceMusicCurItem.id, 1));
        }

    }

    /**
     * Fails when the intent or its extras are absent, or when the uuid matches no known device; a
     * missing uuid extra reaches the lookup as null.
     */
    private boolean praseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        Bundle extras = intent.getExtras();

        if (extras == null) {
            return false;
        }

        mUUID = extras.getString(EXTRA_UUID);
        mDeviceUUIDInfo = baseAppDevicesInterface().getDeviceByUuid(mUUID);

        return mDeviceUUIDInfo != null;
    }

    /**
     * Positions 0 and 1 swap the two colours between the tab titles; any other position leaves
     * them unchanged.
     */
    public void setViewPagerTitleView(int position) {
        switch (position) {
            case 0:
                historyTitleTv.setTextColor(Color.parseColor("#00A5C4"));
                collectTitleTv.setTextColor(Color.parseColor("#CCCCCC"));
                break;
            case 1:
                historyTitleTv.setTextColor(Color.parseColor("#CCCCCC"));
                collectTitleTv.setTextColor(Color.parseColor("#00A5C4"));
                break;
        }
    }
}
