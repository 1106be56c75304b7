/*
 * Shows a list of a chosen device's data points. When a row is tapped, it writes a tap entry bound
 * to that point into one page of a six-series screen profile and saves the profile to the server.
 * onViewCreated reads the arguments built by newInstance, then initView sets up the list and
 * getData fills it from fixed tables keyed on the device's UUIDA device and model. getData may
 * also ask the speech key service for aliases that rename rows later. A row click goes through
 * updateTapProfile and saveProfile, and onProfileSaved then posts a refresh event and pops back to
 * the edit screen.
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
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyListResponse;
import com.brirebex.smarthome.base.event.SixSeriesLayoutRefreshEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import device.stream.CurtainStream;
import device.stream.SwitchPoint;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.ui.base.RsdRxSupportFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import toast.ToastUtils;

/**
 * Lists the data points of a device so one can be bound to a tap of the six-series screen layout.
 */
public class SixSeriesScreenLayoutDeviceStreamFragment extends RsdRxSupportFragment{

    //设备uuid
    String uuid;

    /**
     * UUID of the device whose data points are listed and bound; getData and updateTapProfile both
     * resolve it through UUIDA.getUuidA and the device cache.
     */
    String currentUuid;

    /**
     * Feed id of the screen whose profile is saved. It goes into the setSpadX6Profile request,
     * unlike the fid written into each act, which is the bound device's own feed.
     */
    long feedId;

    /**
     * Profile passed in the arguments; updateTapProfile edits one of its pages in place before the
     * whole object is sent back.
     */
    SpadX6Profile profile;

    //当前页码
    int currentPn;

    //编辑Item的序号
    int currentTn;

    /**
     * One list shared by getData, applyKeyAliases and the adapter, so alias renames change the
     * same objects the adapter shows.
     */
    List<StreamItem> items = new ArrayList<>();
    RecyclerView recyclerView;
    StreamAdapter adapter;



    /**
     * Fetches key aliases for the device and applies them when the response arrives on the main
     * thread. getData calls this before handing the rows to the adapter, so the first display uses
     * default names and a later setNewData shows the aliases.
     */
    private void requestKeyAliases(UUIDA deviceUuid, String deviceId, List<StreamItem> list){
        // The same four fixed-stream devices checked by isFixedStreamDevice get no alias lookup,
        // so their open, close and pause rows keep the names set in getData.
        if(TextUtils.equals(deviceUuid.device, UUIDA.ATARZ5A1.device)
                || TextUtils.equals(deviceUuid.device, UUIDA.ATARZbA1.device)
                || TextUtils.equals(deviceUuid.device, UUIDA.ATARZcA1.device)
                || TextUtils.equals(deviceUuid.device, UUIDA.ATARS4A1.device)){
            return;
        }



        String speakService = AppApplication.getInstance().getToken();
        // Without a token no request is made and the default key names stay.
        if(TextUtils.isEmpty(speakService)){
            return;
        }


        // bindUntilEvent(DESTROY) drops the subscription when the fragment is destroyed, so a late
        // response never reaches a destroyed view; errors go to ignoreError and the default names
        // remain.
        AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService().speechDeviceKeyList(speakService, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(speechDeviceKeyListResponse -> {
                    applyKeyAliases(list, speechDeviceKeyListResponse);
                }, throwable -> {
                    ignoreError(throwable);
                });
    }

    /**
     * True only for four device types whose rows all drive the one CurtainStream WORK1 data point
     * with different values; a null UUIDA counts as not fixed.
     */
    private boolean isFixedStreamDevice(UUIDA deviceUuid) {
        if (deviceUuid == null) {
            return false;
        }
        return TextUtils.equals(deviceUuid.device, UUIDA.ATARZ5A1.device)
                || TextUtils.equals(deviceUuid.device, UUIDA.ATARZbA1.device)
                || TextUtils.equals(deviceUuid.device, UUIDA.ATARZcA1.device)
                || TextUtils.equals(deviceUuid.device, UUIDA.ATARS4A1.device);
    }

    /**
     * Renames each row whose streamId equals an item's keyStreamid to that item's keyAlias, then
     * resets the adapter data. The break means each alias renames only the first matching row; for
     * example, an alias for the POWER2 stream renames only the second key row. A failed or empty
     * response leaves the rows and the adapter untouched.
     */
    private void applyKeyAliases(List list, SpeechDeviceKeyListResponse response) {
        if (!response.isSuccess()) {
            return;
        }
        List<SpeechDeviceKeyListResponse.Item> resultlist = response.resultlist;
        if (resultlist == null || resultlist.isEmpty()) {
            return;
        }

        for (SpeechDeviceKeyListResponse.Item item : response.resultlist) {
            if (item == null) {
                continue;
            }
            for (StreamItem streamItem : (List<StreamItem>)list) {
                if (TextUtils.equals(streamItem.streamId, item.keyStreamid)) {
                    streamItem.name = item.keyAlias;
                    break;
                }
            }
        }
        // Runs even when no row matched, which just redraws the list unchanged.
        adapter.setNewData(list);
    }

    /**
     * Rows without a streamId are ignored; otherwise the row's stream id, value and current name
     * (the alias, if one was applied) become the tap.
     */
    private void onStreamItemClick(BaseQuickAdapter adapter, View view, int position) {
        StreamItem item = (StreamItem) adapter.getItem(position);
        if (item == null || TextUtils.isEmpty(item.streamId)) {
            return;
        }
        updateTapProfile(item.streamId, item.streamValue, item.name);
    }

    private void onProfileSaved(SpadX6Profile profile, BaseResponse response) {
        // A reply counts as failed only when isSuccess is false and its code is not "9000", so a
        // "9000" code follows the success path.
        if (!response.isSuccess()  && !"9000".equals(response.code)) {
            String append = "";
            // The server message, when present, is appended to the failure toast after a
            // full-width comma.
            if (!TextUtils.isEmpty(response.msg)) {
                append = "，" + response.msg;
            }
            ToastUtils.show(getActivity(), "操作失败" + append);
            return;
        }
        ToastUtils.show(getActivity(), "操作成功");
        // Posts the edited profile to listeners before popping back to
        // SixSeriesScreenLayoutEditFragment.
        RxBusUtils.post2(new SixSeriesLayoutRefreshEvent(profile));
        popTo(SixSeriesScreenLayoutEditFragment.class, false);
    }

    /**
     * Rebuilds the rows from fixed tables. The UUIDA device picks the family, and for the switch
     * families the model picks how many POWER keys are shown, from one to four, each with value
     * "1". An unknown UUID returns before setNewData, so the adapter keeps its first empty data; a
     * known device with an unmatched model ends with an empty list.
     */
    private void getData() {
        items.clear();

        UUIDA deviceUuid = UUIDA.getUuidA(currentUuid);
        if(deviceUuid == null){
            return;
        }
        if (isFixedStreamDevice(deviceUuid)) {
            // Three rows on the same WORK1 stream with values 1, 2 and 3, named open, close and
            // pause.
            items.add(new StreamItem(CurtainStream.WORK1.streamid, "1", "打开"));
            items.add(new StreamItem(CurtainStream.WORK1.streamid, "2", "关闭"));
            items.add(new StreamItem(CurtainStream.WORK1.streamid, "3", "暂停"));
        }else {

            // ATARS1Aa family: three model groups map to one, two or three keys, and ATARS1Bk
            // alone maps to four.
            if (TextUtils.equals(deviceUuid.device, UUIDA.ATARS1Aa.device)) {
                if (TextUtils.equals(deviceUuid.model, UUIDA.ATARS1Aa.model)
                        || TextUtils.equals(deviceUuid.model, UUIDA.ATARS1Ah.model)
                        || TextUtils.equals(deviceUuid.model, UUIDA.ATARS1Bh.model)) {
                    items.add(new StreamItem(SwitchPoint.POWER1.streamid, "1", "键一"));
                } else if (TextUtils.equals(deviceUuid.model, UUIDA.ATARS1Ab.model)
                        || TextUtils.equals(deviceUuid.model, UUIDA.ATARS1Ai.model)
                        || TextUtils.equals(deviceUuid.model, UUIDA.ATARS1Bi.model)) {
                    items.add(new StreamItem(SwitchPoint.POWER1.streamid, "1", "键一"));
                    items.add(new StreamItem(SwitchPoint.POWER2.streamid, "1", "键二"));
                } else if (TextUtils.equals(deviceUuid.model, UUIDA.ATARS1Ac.model)
                        || TextUtils.equals(deviceUuid.model, UUIDA.ATARS1Aj.model)
                        || TextUtils.equals(deviceUuid.model, UUIDA.ATARS1Bj.model)) {
                    items.add(new StreamItem(SwitchPoint.POWER1.streamid, "1", "键一"));
                    items.add(new StreamItem(SwitchPoint.POWER2.streamid, "1", "键二"));
                    items.add(new StreamItem(SwitchPoint.POWER3.streamid, "1", "键三"));
                } else if (TextUtils.equals(deviceUuid.model, UUIDA.ATARS1Bk.model)) {
                    items.add(new StreamItem(SwitchPoint.POWER1.streamid, "1", "键一"));
                    items.add(new StreamItem(SwitchPoint.POWER2.streamid, "1", "键二"));
                    items.add(new StreamItem(SwitchPoint.POWER3.streamid, "1", "键三"));
                    items.add(new StreamItem(SwitchPoint.POWER4.streamid, "1", "键四"));
                }
            }else if (TextUtils.equals(deviceUuid.device, UUIDA.ATARZ4A1.device)) {
                // ATARZ4A1 family: models ATARZ4A1 to ATARZ4A4 give one to four keys in order.
                if (TextUtils.equals(deviceUuid.model, UUIDA.ATARZ4A1.model)) {
                    items.add(new StreamItem(SwitchPoint.POWER1.streamid, "1", "键一"));
                } else if (TextUtils.equals(deviceUuid.model, UUIDA.ATARZ4A2.model)) {
                    items.add(new StreamItem(SwitchPoint.POWER1.streamid, "1", "键一"));
                    items.add(new StreamItem(SwitchPoint.POWER2.streamid, "1", "键二"));
                } else if (TextUtils.equals(deviceUuid.model, UUIDA.ATARZ4A3.model)) {
                    items.add(new StreamItem(SwitchPoint.POWER1.streamid, "1", "键一"));
                    items.add(new StreamItem(SwitchPoint.POWER2.streamid, "1", "键二"));
                    items.add(new StreamItem(SwitchPoint.POWER3.streamid, "1", "键三"));
                } else if (TextUtils.equals(deviceUuid.model, UUIDA.ATARZ4A4.model)) {
                    items.add(new StreamItem(SwitchPoint.POWER1.streamid, "1", "键一"));
                    items.add(new StreamItem(SwitchPoint.POWER2.streamid, "1", "键二"));
                    items.add(new StreamItem(SwitchPoint.POWER3.streamid, "1", "键三"));
                    items.add(new StreamItem(SwitchPoint.POWER4.streamid, "1", "键四"));
                }
            }else if (TextUtils.equals(deviceUuid.device, UUIDA.ATARWAA5.device) || TextUtils.equals(deviceUuid.device, UUIDA.ATARWBA8.device)) {
                // These two devices always show three keys, whatever their model.
                items.add(new StreamItem(SwitchPoint.POWER1.streamid, "1", "键一"));
                items.add(new StreamItem(SwitchPoint.POWER2.streamid, "1", "键二"));
                items.add(new StreamItem(SwitchPoint.POWER3.streamid, "1", "键三"));
            }
        }

        // Aliases are requested only when the device is in the local cache, since the request
        // needs its deviceId.
        DeviceUUIDInfo info = AppApplication.getInstance().getDeviceCache().findByUuid(currentUuid);
        if(info != null && info.deviceInfo != null){
            requestKeyAliases(deviceUuid, info.deviceInfo.deviceId(), items);
        }

        adapter.setNewData(items);
    }


    /**
     * @param uuid   设备uuid
     */
    public static SixSeriesScreenLayoutDeviceStreamFragment newInstance(long feedId, String uuid, SpadX6Profile spadX6Profile, final int currentPn, final int currentTn, final String currentUuid) {
        // These keys must match the ones read back in onViewCreated; the profile travels as a
        // Parcelable.
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        args.putParcelable("profile", spadX6Profile);
        args.putInt("current_pn", currentPn);
        args.putInt("current_tn", currentTn);
        args.putString("current_uuid", currentUuid);
        SixSeriesScreenLayoutDeviceStreamFragment fragment = new SixSeriesScreenLayoutDeviceStreamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the tap for currentTn on page currentPn from the chosen data point, replaces or adds
     * it in that page's taps, and saves the whole profile. It returns silently when the profile
     * has no pages, when no page has number currentPn, or when the device is missing from the
     * cache.
     */
    private void updateTapProfile(String stmid, String stmv, String cname) {

        if (profile == null) {
            return;
        }

        if (profile.pages == null || profile.pages.isEmpty()) {
            return;
        }

        SpadX6Profile.Page page = null;
        for (SpadX6Profile.Page p : profile.pages) {
            if (p.pn == currentPn) {
                page = p;
                break;
            }
        }

        if (page == null) {
            return;
        }

        // Works on a copy so the replace-or-append below also works when page.taps is null; the
        // copy is assigned back to the page afterwards.
        List<SpadX6Profile.Tap> taps = new ArrayList<>();
        if (page.taps != null && !page.taps.isEmpty()) {
            taps.addAll(page.taps);
        }

        List<SpadX6Profile.Cmd> cmds = new ArrayList<>();
        SpadX6Profile.Cmd cmd;
        SpadX6Profile.Stm stm;
        List<SpadX6Profile.Stm> stms;
        List<SpadX6Profile.Act> acts;
        SpadX6Profile.Act act;
        UUIDA deviceUuid = UUIDA.getUuidA(currentUuid);
        DeviceUUIDInfo info = AppApplication.getInstance().getDeviceCache().findByUuid(currentUuid);
        if (info == null || info.deviceInfo == null) {
            return;
        }
        // A fixed-stream device gets one command named after the row, with a single act that
        // writes the row's value to the stream on the device's feed.
        if (isFixedStreamDevice(deviceUuid)) {
            stm = new SpadX6Profile.Stm();
            stm.stmid = stmid;
            stm.stmv = stmv;
            stms = new ArrayList<>();
            stms.add(stm);
            act = new SpadX6Profile.Act();
            act.an = 1;
            act.fid = info.deviceInfo.feedId();
            act.stms = stms;
            acts = new ArrayList<>();
            acts.add(act);
            cmd = new SpadX6Profile.Cmd();
            cmd.cn = 1;
            cmd.cname = cname;
            cmd.acts = acts;
            cmds.add(cmd);
        } else {
            // A switch key gets two commands, whatever the row's value. cn 1 writes "1" and is
            // named 打开, and cn 2 writes "2" and is named 关闭. For example, a click on 键二 yields
            // command 1 setting POWER2 to 1 and command 2 setting it to 2.
            for (int i = 0; i < 2; i++) {
                stm = new SpadX6Profile.Stm();
                stm.stmid = stmid;
                stm.stmv = (i == 0) ? "1" : "2";
                stms = new ArrayList<>();
                stms.add(stm);
                act = new SpadX6Profile.Act();
                act.an = 1;
                act.fid = info.deviceInfo.feedId();
                act.stms = stms;
                acts = new ArrayList<>();
                acts.add(act);
                cmd = new SpadX6Profile.Cmd();
                cmd.cn = i + 1;
                cmd.cname = (i == 0) ? "打开" : "关闭";
                cmd.acts = acts;
                cmds.add(cmd);
            }
        }
        // The stat records the same feed and stream id as the commands.
        SpadX6Profile.Stat stat = new SpadX6Profile.Stat();
        stat.fid = info.deviceInfo.feedId();
        stat.sid = stmid;
        boolean ifReplace = false;
        SpadX6Profile.Tap tap = new SpadX6Profile.Tap();
        tap.tn = currentTn;
        // A fixed-stream tap takes the device name, because its row names are command names; a
        // switch tap takes the key label or its alias.
        tap.tname = isFixedStreamDevice(deviceUuid) ? info.deviceName() : cname;
        tap.cmds = cmds;
        tap.stat = stat;
        // An existing tap with the same tn is replaced in place, otherwise the new tap is
        // appended, so each tn appears once in the page.
        for (int i = 0; i < taps.size(); i++) {
            if (taps.get(i).tn == tap.tn) {
                taps.set(i, tap);
                ifReplace = true;
                break;
            }
        }
        if (!ifReplace) {
            taps.add(tap);
        }
        // Keeps taps in ascending tn order; for example, existing taps 1 and 3 plus a new tap 2
        // end as 1, 2, 3.
        Collections.sort(taps, (o1, o2) -> {
            if (o1.tn > o2.tn) {
                return 1;
            } else if (o1.tn < o2.tn) {
                return -1;
            } else {
                return 0;
            }
        });
        page.taps = taps;
        // The in-memory profile already holds the new tap when the request is sent.
        saveProfile(profile);
    }


    private void initView(View view) {
        // The adapter must exist before getData runs, because getData calls setNewData on it.
        adapter =  new StreamAdapter(null);
        // A row click goes to onStreamItemClick, which turns the row into a tap.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            onStreamItemClick((BaseQuickAdapter) adapter, view1, position);
        });
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        getData();
    }



    /**
     * Sends the whole profile for the screen's feed. onProfileSaved handles the reply and
     * onNetworkError handles any error, and the subscription ends if the fragment is destroyed.
     */
    private void saveProfile(SpadX6Profile profile) {
        if (profile == null) {
            return;
        }

        String speakService = AppApplication.getInstance().getToken();
        // Unlike requestKeyAliases, only a null token stops this request; an empty token is still
        // sent.
        if (speakService == null) {
            return;
        }

        AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService().setSpadX6Profile(speakService, String.valueOf(feedId), profile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(baseResponse -> {
                    onProfileSaved(profile, baseResponse);
                }, throwable -> {
                    onNetworkError(throwable);
                });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_six_series_screen_layout_device_stream_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before initView, because getData needs currentUuid and
        // updateTapProfile needs the page, tap and feed values.
        uuid = getArguments().getString("uuid");
        feedId = getArguments().getLong("feedId");
        profile = getArguments().getParcelable("profile");
        currentPn = getArguments().getInt("current_pn");
        currentTn = getArguments().getInt("current_tn");
        currentUuid = getArguments().getString("current_uuid");

        initView(view);
    }

    private void onNetworkError(Throwable throwable) {
        // Any error from the save request shows this generic network toast, and the fragment stays
        // open.
        ToastUtils.show(getActivity(), "网络异常");
    }

    /**
     * Errors from the alias lookup are dropped, so the default key names simply remain.
     */
    private static void ignoreError(Throwable throwable) {
    }

    /**
     * One selectable row: the data point id, the value written when the tap is for a fixed-stream
     * device, and the shown name, which applyKeyAliases may overwrite.
     */
    private class StreamItem {
        public StreamItem(String streamId, String streamValue, String name) {
            this.streamId = streamId;
            this.streamValue = streamValue;
            this.name = name;
        }
        public String streamId;
        public String streamValue;
        public String name;
    }

    /**
     * Renders each row with its name only. setGone with false hides the iv_arror view, and
     * tv_value is set to null so reused rows show no old value.
     */
    private class StreamAdapter extends BaseQuickAdapter<StreamItem, BaseViewHolder> {
        public StreamAdapter(@Nullable List<StreamItem> data) {
            super(R.layout.item_six_series_screen_layout_device_value_text, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StreamItem item) {
            helper.setGone(R.id.iv_arror, false);
            helper.setText(R.id.tv_name, item.name);
            helper.setText(R.id.tv_value, null);
        }
    }

}
