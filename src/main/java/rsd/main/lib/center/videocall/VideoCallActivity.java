package rsd.main.lib.center.videocall;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.VideoCallEvent;

import rsd.main.lib.R;

/**
 * Video call with a panel, opened by the center screen with a "callInfo" bundle: callType
 * (caller, answer or lookHome), roomID and feedID. Hanging up, or a "close" call event for the
 * same feed, ends it. The call's audio and video need an RTC engine the app does not have, so the
 * screen shows the call and its room only.
 */
public class VideoCallActivity extends AppCompatActivity {

    private String feedId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_call_activity);
        Bundle callInfo = getIntent().getBundleExtra("callInfo");
        String callType = callInfo == null ? null : callInfo.getString("callType");
        feedId = callInfo == null ? null : callInfo.getString("feedID");
        String roomId = callInfo == null ? null : callInfo.getString("roomID");

        TextView titleTv = findViewById(R.id.callTitleTv);
        titleTv.setText("lookHome".equals(callType) ? R.string.video_call_look_home
                : "answer".equals(callType) ? R.string.video_call_incoming : R.string.video_call_calling);
        TextView roomTv = findViewById(R.id.callRoomTv);
        roomTv.setText(getString(R.string.video_call_room_format, roomId == null ? "" : roomId));
        findViewById(R.id.hangUpBtn).setOnClickListener(v -> finish());

        RxBusUtils.register2(this);
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(VideoCallEvent event) {
        if ("close".equals(event.callType) && TextUtils.equals(event.feedId, feedId)) {
            finish();
        }
    }
}
