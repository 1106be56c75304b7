/*
 * Lets the user pick a device for a layout slot on a six-series screen, using a profile, page
 * number and tap number passed in as fragment arguments. onViewCreated reads those arguments, then
 * filters the app's device cache into deviceList and shows it in the list. On page 6, tapping a
 * device rewrites that page's taps with a fixed set of power, scene, colour-temperature and
 * brightness controls. It then uploads the whole profile and, on success, posts a refresh event
 * and returns to the layout edit screen. On every other page the tap instead opens
 * SixSeriesScreenLayoutDeviceStreamFragment with the same arguments plus the chosen device's uuid.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen.config;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.SpadX6Profile;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.event.SixSeriesLayoutRefreshEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.trello.rxlifecycle.android.FragmentEvent;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.ui.base.RsdRxSupportFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import toast.ToastUtils;

public class SixSeriesScreenLayoutDeviceFragment extends RsdRxSupportFragment {

    /**
     * Feed id of the screen itself; it is the key saveProfile uploads the profile under, not the
     * id of the chosen device.
     */
    long feedId;
    String uuid;
    /**
     * Profile taken from the arguments; on page 6 it is edited in place and then uploaded as a
     * whole.
     */
    SpadX6Profile profile;
    /**
     * Page number; 6 switches both the device filter and the click behaviour to the page-6 path.
     */
    int currentPn;
    int currentTn;

    RecyclerView recyclerView;
    DeviceAdapter adapter;

    /**
     * Filtered devices; getData clears and refills it, and refreshAdapter maps it into list items.
     */
    List<DeviceUUIDInfo> deviceList = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_six_series_screen_layout_device_choose, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The argument keys must match those written by newInstance; creating the fragment any
        // other way leaves getArguments() null and throws here.
        uuid = getArguments().getString("uuid");
        feedId = getArguments().getLong("feedId");
        profile = getArguments().getParcelable("profile");
        currentPn = getArguments().getInt("current_pn");
        currentTn = getArguments().getInt("current_tn");

        initView(view);
    }

    private void initView(View view) {
        // Starts with no data; rows only appear after refreshAdapter, and getData must run first
        // so deviceList is filled.
        adapter = new DeviceAdapter(null);
        adapter.setOnItemClickListener((adapter1, view1, position) -> onItemClick(adapter1, view1, position));

        recyclerView = view.findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        getData();
        refreshAdapter();
    }

    /**
     * Rebuilds deviceList from the cache, keeping cache order and skipping entries that are null
     * or have no uuidaInfo.
     */
    private void getData() {
        deviceList.clear();

        List<DeviceUUIDInfo> data = AppApplication.getInstance().getDeviceCache().getDeviceList();
        for (DeviceUUIDInfo deviceUUIDInfo : data) {
            // Also keeps uuid.device and uuid.model reads below from failing on entries with no
            // type info.
            if (deviceUUIDInfo == null || deviceUUIDInfo.uuidaInfo == null) {
                continue;
            }
            UUIDA uuid = deviceUUIDInfo.uuidaInfo.uuida;


            // Page 6 accepts only devices whose type is the very ATARZeA5 constant (reference
            // comparison) and skips the checks below.
            if (currentPn == 6) {
                if (uuid == UUIDA.ATARZeA5) {
                    deviceList.add(deviceUUIDInfo);
                }
                continue;
            }

            // Group 1 matches on the device code alone, so every model under these four codes
            // passes.
            boolean pass1 = TextUtils.equals(uuid.device, UUIDA.ATARZ4A1.device)
                    || TextUtils.equals(uuid.device, UUIDA.ATARZ5A1.device)
                    || TextUtils.equals(uuid.device, UUIDA.ATARZbA1.device)
                    || TextUtils.equals(uuid.device, UUIDA.ATARZcA1.device);

            // Groups 2 to 5 need both the device code and one of the listed model codes; a
            // matching device code with an unlisted model is rejected.
            boolean pass2 = TextUtils.equals(uuid.device, UUIDA.ATARS1Aa.device)
                    && (TextUtils.equals(uuid.model, UUIDA.ATARS1Aa.model)
                    || TextUtils.equals(uuid.model, UUIDA.ATARS1Ab.model)
                    || TextUtils.equals(uuid.model, UUIDA.ATARS1Ac.model)
                    || TextUtils.equals(uuid.model, UUIDA.ATARS1Ah.model)
                    || TextUtils.equals(uuid.model, UUIDA.ATARS1Ai.model)
                    || TextUtils.equals(uuid.model, UUIDA.ATARS1Aj.model)
                    || TextUtils.equals(uuid.model, UUIDA.ATARS1Bh.model)
                    || TextUtils.equals(uuid.model, UUIDA.ATARS1Bi.model)
                    || TextUtils.equals(uuid.model, UUIDA.ATARS1Bj.model)
                    || TextUtils.equals(uuid.model, UUIDA.ATARS1Bk.model));

            boolean pass3 = TextUtils.equals(uuid.device, UUIDA.ATARWAA5.device)
                    && (TextUtils.equals(uuid.model, UUIDA.ATARWAA5.model)
                    || TextUtils.equals(uuid.model, UUIDA.ATARWAAb.model));

            boolean pass4 = TextUtils.equals(uuid.device, UUIDA.ATARS4A1.device)
                    && (TextUtils.equals(uuid.model, UUIDA.ATARS4A1.model)
                    || TextUtils.equals(uuid.model, UUIDA.ATARS4A3.model)
                    || TextUtils.equals(uuid.model, UUIDA.ATARS4A4.model)
                    || TextUtils.equals(uuid.model, UUIDA.ATARS4A5.model)
                    || TextUtils.equals(uuid.model, UUIDA.ATARS4A7.model)
                    || TextUtils.equals(uuid.model, UUIDA.ATARS4A9.model));

            boolean pass5 = TextUtils.equals(uuid.device, UUIDA.ATARWBA8.device)
                    && (TextUtils.equals(uuid.model, UUIDA.ATARWBA8.model));

            // A device is kept when at least one group matches; otherwise it is dropped.
            if (!pass1
                    && !pass2
                    && !pass3
                    && !pass4
                    && !pass5) {
                continue;
            }
            deviceList.add(deviceUUIDInfo);
        }
    }

    public void refreshAdapter() {
        // With no matching devices the adapter keeps its previous data (null at first), so the
        // list stays empty rather than being cleared.
        if (deviceList == null || deviceList.isEmpty()) {
            return;
        }
        List<DeviceItem> res = new ArrayList<>();
        for (DeviceUUIDInfo info : deviceList) {
            res.add(new DeviceItem(info));
        }

        adapter.setNewData(res);
    }

    /**
     * getItem can return null for a position outside the data; such clicks, and items without
     * device info, are ignored.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DeviceItem item = (DeviceItem) adapter.getItem(position);
        if (item == null || item.deviceInfo == null) {
            return;
        }

        openDevice(item.deviceInfo);
    }

    /**
     * On page 6 this returns early, with nothing saved, if the profile has no pages or no page
     * whose pn equals currentPn.
     */
    private void openDevice(DeviceUUIDInfo deviceInfo) {
        if (currentPn == 6) {
            if (profile == null || profile.pages == null || profile.pages.isEmpty()) {
                return;
            }

            SpadX6Profile.Page targetPage = null;
            for (SpadX6Profile.Page page : profile.pages) {
                if (page.pn == currentPn) {
                    targetPage = page;
                    break;
                }
            }
            if (targetPage == null) {
                return;
            }

            // Copies the existing taps so each generated tap can replace one with the same tn or
            // be appended.
            List<SpadX6Profile.Tap> taps = new ArrayList<>();
            if (targetPage.taps != null && !targetPage.taps.isEmpty()) {
                taps.addAll(targetPage.taps);
            }

            // 默认点亮灭
            List<SpadX6Profile.Cmd> cmds = new ArrayList<>();
            // Builds two commands on state "power1": cn 1 sets value "1" and cn 2 sets value "2",
            // each with one action aimed at the chosen device's feed id.
            for (int i = 0; i < 2; i++) {
                SpadX6Profile.Stm stm = new SpadX6Profile.Stm();
                stm.stmid = "power1";
                stm.stmv = i == 0 ? "1" : "2";
                List<SpadX6Profile.Stm> stms = new ArrayList<>();
                stms.add(stm);
                SpadX6Profile.Act act = new SpadX6Profile.Act();
                act.an = 1;
                act.fid = deviceInfo.deviceInfo.feedId();
                act.stms = stms;
                List<SpadX6Profile.Act> acts = new ArrayList<>();
                acts.add(act);
                SpadX6Profile.Cmd cmd = new SpadX6Profile.Cmd();
                cmd.cn = i + 1;
                cmd.cname = i == 0 ? "打开" : "关闭";
                cmd.acts = acts;
                cmds.add(cmd);
            }
            SpadX6Profile.Stat stat = new SpadX6Profile.Stat();
            stat.fid = deviceInfo.deviceInfo.feedId();
            stat.sid = "power1";
            SpadX6Profile.Tap tap = new SpadX6Profile.Tap();
            tap.tn = 1;
            tap.tname = "开关";
            tap.cmds = cmds;
            tap.stat = stat;
            // Replace-or-append by tap number; if several existing taps share tn 1, only the first
            // is replaced.
            boolean flag = false;
            for (int i = 0; i < taps.size(); i++) {
                if (taps.get(i).tn == tap.tn) {
                    taps.set(i, tap);
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                taps.add(tap);
            }

            // 场景模式
            for (int i = 0; i < 4; i++) {
                SpadX6Profile.Stm stm = new SpadX6Profile.Stm();
                stm.stmid = "scene";
                stm.stmv = String.valueOf(i + 1);
                List<SpadX6Profile.Stm> stms = new ArrayList<>();
                stms.add(stm);
                SpadX6Profile.Act act = new SpadX6Profile.Act();
                act.an = 1;
                act.fid = deviceInfo.deviceInfo.feedId();
                act.stms = stms;
                List<SpadX6Profile.Act> acts = new ArrayList<>();
                acts.add(act);
                SpadX6Profile.Cmd cmd = new SpadX6Profile.Cmd();
                cmd.cn = i + 1;
                if (i == 0) {
                    cmd.cname = "睡眠";
                } else if (i == 1) {
                    cmd.cname = "起床";
                } else if (i == 2) {
                    cmd.cname = "影音";
                } else {
                    cmd.cname = "呼吸";
                }
                cmd.acts = acts;
                List<SpadX6Profile.Cmd> cmds2 = new ArrayList<>();
                cmds2.add(cmd);
                SpadX6Profile.Stat stat2 = new SpadX6Profile.Stat();
                stat2.fid = deviceInfo.deviceInfo.feedId();
                stat2.sid = "scene";
                SpadX6Profile.Tap tap2 = new SpadX6Profile.Tap();
                // Scene taps use numbers 5 to 8, one per loop pass, each with a single command
                // setting "scene" to the pass number plus one (1 to 4).
                tap2.tn = 5 + i;  //注意：5,6,7,8
                tap2.tname = "情景";
                tap2.cmds = cmds2;
                tap2.stat = stat2;
                boolean flag2 = false;
                for (int k = 0; k < taps.size(); k++) {
                    if (taps.get(k).tn == tap2.tn) {
                        taps.set(k, tap2);
                        flag2 = true;
                        break;
                    }
                }
                if (!flag2) {
                    taps.add(tap2);
                }
            }

            // 色温调节
            SpadX6Profile.Stm stm2 = new SpadX6Profile.Stm();
            // Tap 3 sets "level1" and tap 4 below sets "level2", each to the fixed value "50"
            // through one command with cn 1.
            stm2.stmid = "level1";
            stm2.stmv = String.valueOf(50);
            List<SpadX6Profile.Stm> stms2 = new ArrayList<>();
            stms2.add(stm2);
            SpadX6Profile.Act act2 = new SpadX6Profile.Act();
            act2.an = 1;
            act2.fid = deviceInfo.deviceInfo.feedId();
            act2.stms = stms2;
            List<SpadX6Profile.Act> acts2 = new ArrayList<>();
            acts2.add(act2);
            SpadX6Profile.Cmd cmd2 = new SpadX6Profile.Cmd();
            cmd2.cn = 1;
            cmd2.cname = "执行";
            cmd2.acts = acts2;
            List<SpadX6Profile.Cmd> cmds2 = new ArrayList<>();
            cmds2.add(cmd2);
            SpadX6Profile.Stat stat2 = new SpadX6Profile.Stat();
            stat2.fid = deviceInfo.deviceInfo.feedId();
            stat2.sid = "level1";
            SpadX6Profile.Tap tap2 = new SpadX6Profile.Tap();
            tap2.tn = 3;  //注意：3
            tap2.tname = "色温";
            tap2.cmds = cmds2;
            tap2.stat = stat2;
            boolean flag2 = false;
            for (int k = 0; k < taps.size(); k++) {
                if (taps.get(k).tn == tap2.tn) {
                    taps.set(k, tap2);
                    flag2 = true;
                    break;
                }
            }
            if (!flag2) {
                taps.add(tap2);
            }

            // 亮度调节
            SpadX6Profile.Stm stm3 = new SpadX6Profile.Stm();
            stm3.stmid = "level2";
            stm3.stmv = String.valueOf(50);
            List<SpadX6Profile.Stm> stms3 = new ArrayList<>();
            stms3.add(stm3);
            SpadX6Profile.Act act3 = new SpadX6Profile.Act();
            act3.an = 1;
            act3.fid = deviceInfo.deviceInfo.feedId();
            act3.stms = stms3;
            List<SpadX6Profile.Act> acts3 = new ArrayList<>();
            acts3.add(act3);
            SpadX6Profile.Cmd cmd3 = new SpadX6Profile.Cmd();
            cmd3.cn = 1;
            cmd3.cname = "执行";
            cmd3.acts = acts3;
            List<SpadX6Profile.Cmd> cmds3 = new ArrayList<>();
            cmds3.add(cmd3);
            SpadX6Profile.Stat stat3 = new SpadX6Profile.Stat();
            stat3.fid = deviceInfo.deviceInfo.feedId();
            stat3.sid = "level2";
            SpadX6Profile.Tap tap3 = new SpadX6Profile.Tap();
            tap3.tn = 4;  //注意：4
            tap3.tname = "亮度";
            tap3.cmds = cmds3;
            tap3.stat = stat3;
            boolean flag3 = false;
            for (int k = 0; k < taps.size(); k++) {
                if (taps.get(k).tn == tap3.tn) {
                    taps.set(k, tap3);
                    flag3 = true;
                    break;
                }
            }
            if (!flag3) {
                taps.add(tap3);
            }

            // 排序
            Collections.sort(taps, (o1, o2) -> compareTaps(o1, o2));

            // After sorting, taps run in ascending tn. Example: existing tns [2, 5, 9] end as [1,
            // 2, 3, 4, 5, 6, 7, 8, 9]; 5 is replaced, 2 and 9 are kept unchanged. The page is
            // changed in the profile object before the upload result is known.
            targetPage.taps = taps;
            saveProfile(profile);

            return;
        }

        // Off page 6, the choice goes to the next screen together with the original arguments;
        // nothing is saved here.
        start(SixSeriesScreenLayoutDeviceStreamFragment.newInstance(feedId, uuid, profile, currentPn, currentTn,
                deviceInfo.uuidaInfo.uuid));
    }

    /**
     * Orders taps by ascending tn, the same result as Integer.compare(o1.tn, o2.tn).
     */
    private static int compareTaps(SpadX6Profile.Tap o1, SpadX6Profile.Tap o2) {
        if (o1.tn > o2.tn)
            return 1;
        if (o1.tn < o2.tn)
            return -1;
        return 0;
    }

    /**
     * Uploads the whole profile under the screen's feed id with the account token; with no token
     * it returns without any message to the user.
     */
    private void saveProfile(SpadX6Profile profile) {
        if (profile == null) {
            return;
        }

        final String account = AppApplication.getInstance().getToken();
        if (account == null) {
            return;
        }

        // The request runs on the IO scheduler and results come back on the main thread;
        // bindUntilEvent(DESTROY) drops the callbacks once the fragment is destroyed.
        AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService().setSpadX6Profile(account, String.valueOf(feedId), profile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(baseResponse -> onSaveResult(profile, baseResponse), throwable -> onNetworkError(throwable));
    }

    private void onSaveResult(SpadX6Profile profile, BaseResponse baseResponse) {
        // A response counts as success either when isSuccess() holds or when its code is exactly
        // "9000".
        if (baseResponse.isSuccess() || "9000".equals(baseResponse.code)) {

            ToastUtils.showShort(getActivity(), "操作成功");

            // Other screens get the updated profile through the event bus before this screen
            // returns to SixSeriesScreenLayoutEditFragment.
            RxBusUtils.post2(new SixSeriesLayoutRefreshEvent(profile));
            popTo(SixSeriesScreenLayoutEditFragment.class, false);
            return;
        }
        // The server message is added after a full-width comma only when it is non-empty, so a
        // blank msg gives the bare failure text.
        String extra = TextUtils.isEmpty(baseResponse.msg) ? "" : "，" + baseResponse.msg;
        ToastUtils.showShort(getActivity(), "操作失败" + extra);
    }

    private void onNetworkError(Throwable throwable) {
        ToastUtils.showShort(getActivity(), "网络异常");
    }

    /**
     * Packs the arguments under the keys onViewCreated reads back; pn and tn are stored as
     * "current_pn" and "current_tn".
     */
    public static SixSeriesScreenLayoutDeviceFragment newInstance(long feedId, String uuid, SpadX6Profile profile, int pn, int tn) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        args.putParcelable("profile", profile);
        args.putInt("current_pn", pn);
        args.putInt("current_tn", tn);

        SixSeriesScreenLayoutDeviceFragment fragment = new SixSeriesScreenLayoutDeviceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * List row model wrapping one cached device; onItemClick reads deviceInfo back out of it.
     */
    private class DeviceItem {
        public DeviceUUIDInfo deviceInfo;

        public DeviceItem(DeviceUUIDInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
        }
    }

    /**
     * Binds each DeviceItem to the row layout, showing the device's name.
     */
    private class DeviceAdapter extends BaseQuickAdapter<DeviceItem, BaseViewHolder> {

        public DeviceAdapter(@Nullable List<DeviceItem> data) {
            super(R.layout.item_six_series_screen_layout_config_device, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeviceItem item) {
            // Calls setGone with false on the selection indicator for every row, so all rows are
            // bound the same way.
            helper.setGone(R.id.image_view_selected, false);
            helper.setText(R.id.text_view_device_name, item.deviceInfo.deviceName());
            helper.setText(R.id.image_view_device_logo, null);
        }
    }

}
