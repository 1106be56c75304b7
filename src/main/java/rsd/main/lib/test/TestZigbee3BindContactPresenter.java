/*
 * Simulates a three-step Zigbee bind over an 8.5 s CountDownTimer. startBind cancels any earlier
 * timer, starts a new one and tells the view binding began. Ticks falling in successive time bands
 * each send the view a full list of step records, and the finish callback reports completion.
 * stopBind cancels the timer and clears the field, so calling it again, or before any bind, does
 * nothing.
 */
package rsd.main.lib.test;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.gateway.zigbee.contact.Zigbee3BindContact;
import rsd.main.lib.gateway.zigbee.contact.ZigbeeBindInfo;
import rsd.main.lib.gateway.zigbee.contact.ZigbeeSearchInfo;

public class TestZigbee3BindContactPresenter implements Zigbee3BindContact.Presenter {
    private CountDownTimer timer;
    private Zigbee3BindContact.View view;

    public TestZigbee3BindContactPresenter(Zigbee3BindContact.View view) {
        this.view = view;
    }

    @Override
    public void startBind(ZigbeeSearchInfo searchInfo) {
        stopBind();
        // With one-second ticks nominally near 8500, 7500, 6500, 5500, 4500, 3500 and 2500 ms
        // remaining, each of the four bands below is reached by at least one tick.
        timer = new CountDownTimer(8500, 1000) {
            // One guard per band lets a band send its update only on its first tick, so a band hit
            // twice (for example at 7500 and 6500 ms) does not resend.
            boolean flag1 = true;
            boolean flag2 = true;
            boolean flag3 = true;
            boolean flag4 = true;

            @Override
            public void onTick(long millisUntilFinished) {
                // Each update rebuilds the whole list rather than appending to it, so the view
                // always receives a complete snapshot. Finished steps are re-sent with flag 1 and
                // text marked completed, and the current step has flag 0 and text marked in
                // progress. Ticks at or below 2000 ms send nothing, because the last list already
                // shows all three steps done.
                if (millisUntilFinished > 8000) {
                    if (flag1) {
                        flag1 = false;
                        List<ZigbeeBindInfo> bindInfoList = new ArrayList<>();
                        ZigbeeBindInfo info1 = new ZigbeeBindInfo();
                        info1.info = "第一步，检查是否已被绑定，进行中";
                        info1.flag = 0;
                        bindInfoList.add(info1);
                        view.onBindUpdate(bindInfoList);
                    }
                } else if (millisUntilFinished > 6000) {
                    if (flag2) {
                        flag2 = false;
                        List<ZigbeeBindInfo> bindInfoList = new ArrayList<>();
                        ZigbeeBindInfo info1 = new ZigbeeBindInfo();
                        info1.info = "第一步，检查是否已被绑定，已完成";
                        info1.flag = 1;
                        bindInfoList.add(info1);
                        ZigbeeBindInfo info2 = new ZigbeeBindInfo();
                        info2.info = "第二步，设备激活，进行中";
                        info2.flag = 0;
                        bindInfoList.add(info2);
                        view.onBindUpdate(bindInfoList);
                    }
                } else if (millisUntilFinished > 4000) {
                    if (flag3) {
                        flag3 = false;
                        List<ZigbeeBindInfo> bindInfoList = new ArrayList<>();
                        ZigbeeBindInfo info1 = new ZigbeeBindInfo();
                        info1.info = "第一步，检查是否已被绑定，已完成";
                        info1.flag = 1;
                        bindInfoList.add(info1);
                        ZigbeeBindInfo info2 = new ZigbeeBindInfo();
                        info2.info = "第二步，设备激活，已完成";
                        info2.flag = 1;
                        bindInfoList.add(info2);
                        ZigbeeBindInfo info3 = new ZigbeeBindInfo();
                        info3.info = "第三步，设备绑定，进行中";
                        info3.flag = 0;
                        bindInfoList.add(info3);
                        view.onBindUpdate(bindInfoList);
                    }
                } else if (millisUntilFinished > 2000) {
                    if (flag4) {
                        flag4 = false;
                        List<ZigbeeBindInfo> bindInfoList = new ArrayList<>();
                        ZigbeeBindInfo info1 = new ZigbeeBindInfo();
                        info1.info = "第一步，检查是否已被绑定，已完成";
                        info1.flag = 1;
                        bindInfoList.add(info1);
                        ZigbeeBindInfo info2 = new ZigbeeBindInfo();
                        info2.info = "第二步，设备激活，已完成";
                        info2.flag = 1;
                        bindInfoList.add(info2);
                        ZigbeeBindInfo info3 = new ZigbeeBindInfo();
                        info3.info = "第三步，设备绑定，已完成";
                        info3.flag = 1;
                        bindInfoList.add(info3);
                        view.onBindUpdate(bindInfoList);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Reached only when the timer runs out uncancelled; calling stopBind earlier means
                // the view never receives a completion.
                view.onBindComplete();
            }
        };
        timer.start();

        view.onBindStart();
    }

    @Override
    public void stopBind() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
