/*
 * Loads the screen device's saved profile, lists the account's switch devices and scenes, marks
 * the ones already bound in that profile, and lets the user toggle them and save the result back.
 * The screen device is identified by the feedId and uuid passed through start(). onCreate
 * validates the intent, builds the views, then calls getData, which does blocking HTTP calls on an
 * IO thread and hands a flat row list to onItemsLoaded on the main thread. The items list is the
 * adapter's own backing list. The profile field is the baseline that both binding checks read.
 * saveSelection turns the checked rows back into "@!@"-joined tap strings, and saveProfile uploads
 * them.
 */
package com.brirebex.smarthome.wifiapp.device.fourseriesscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.http.service.FromNonCachedApiService;
import com.brirebex.smarthome.api.http.service.GsonNonCachedApiService;
import com.brirebex.smarthome.base.entity.SpadX6Profile;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.GetSpadX6ProfileResponse;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyListResponse;
import com.brirebex.smarthome.base.model.SwitchesLinkageMode;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

import statusbar.StatusBarHelper;

import device.smartconfig.BaseResponseException;
import device.smartconfig.HttpException;
import device.stream.SwitchPoint;
import com.trello.rxlifecycle.android.ActivityEvent;
import toast.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import retrofit2.Response;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.ui.base.RsdRxSupportActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 同步设备和场景界面
 */
public class FourSeriesScreenSyncActivity extends RsdRxSupportActivity {


    //当前设备的id
    private Long feedId;

    //当前设备的uuid
    private String uuid;

    /**
     * The right-hand button is removed and rebuilt by updateSelectAllButton each time the
     * select-all state flips.
     */
    private QMUITopBarLayout topBar;

    /**
     * The adapter is built over the items list, so items must be refilled in place rather than
     * replaced, or the adapter keeps showing the old list.
     */
    private ItemAdapter adapter;
    private List<Item> items = new ArrayList<>();
    private RecyclerView recyclerView;

    /**
     * Baseline used by hasKeyBinding and hasSceneBinding. getData sets it on the IO thread when
     * the fetch reports success, and onSaveResult replaces it with the request after a successful
     * save.
     */
    private SpadX6Profile profile;



    /**
     * Returns true when any ptype 1 page holds a tap whose second "@!@" field parses to feedId.
     * With an empty streamId the device id alone is enough; otherwise the eighth field must equal
     * streamId as well.
     */
    private boolean hasKeyBinding(long feedId, String streamId) {
        if (profile == null || profile.pages == null || profile.pages.isEmpty()) {
            return false;
        }

        for (SpadX6Profile.Page page : profile.pages) {
            if (page == null
                    || page.taps == null || page.taps.isEmpty()
                    || page.ptype != 1) {
                continue;
            }

            for (SpadX6Profile.Tap tap : page.taps) {
                if (tap == null || TextUtils.isEmpty(tap.tname) || !tap.tname.contains("@!@")) {
                    continue;
                }

                // Taps written by saveSelection split as uuid, feedId, deviceId, name, "", zone,
                // "", streamId. For example "U@!@12@!@D@!@Lamp@!@@!@Hall@!@@!@s1" gives 8 parts
                // with split[7] = "s1". Without a stream id, String.split drops the trailing empty
                // part and leaves 6.
                String[] split = tap.tname.split("@!@");
                // At least four parts are required before split[1] is read as the feed id.
                if (split.length <= 3) {
                    continue;
                }

                int tapFeedId = Integer.parseInt(split[1]);
                if (tapFeedId == feedId) {
                    //检查streamId
                    if (TextUtils.isEmpty(streamId)) {
                        // Whole-device rows pass an empty streamId, so any tap for this feed id
                        // counts as a binding, whichever key it names.
                        return true;
                    }

                    // The length check guards index 7; a tap saved without a stream id never
                    // matches a key-specific query.
                    if (split.length > 7 && TextUtils.equals(split[7], streamId)) {
                        return true;
                    }

                }
            }
        }

        return false;
    }

    /**
     * Resolves a key label in priority order: the cached custom linkage name, then the server
     * alias whose keyStreamid matches the key's stream id, then a fixed default for keys 1 to 4. A
     * null or unsuccessful response returns null before the custom name is even checked.
     */
    private String getKeyAlias(long feedId, SpeechDeviceKeyListResponse response, int keyIdx) {
        if (response == null || !response.isSuccess()) {
            return null;
        }

        //首先查询自定义名
        SwitchesLinkageMode mode = AppApplication.getInstance().getDeviceCache().getSwitchesLinkageMode(feedId, keyIdx);
        // The custom name wins even when its actionName is null or empty.
        if (mode != null) {
            return mode.actionName;
        }


        // Key index 1 to 4 maps to POWER1 to POWER4, which is the same mapping getData uses when
        // it builds key rows.
        String streamId;
        if (keyIdx == 1) {
            streamId = SwitchPoint.POWER1.streamid();
        } else if (keyIdx == 2) {
            streamId = SwitchPoint.POWER2.streamid();
        } else if (keyIdx == 3) {
            streamId = SwitchPoint.POWER3.streamid();
        } else if (keyIdx == 4) {
            streamId = SwitchPoint.POWER4.streamid();
        } else {
            // Any index outside 1 to 4 yields an empty label instead of a default.
            return "";
        }

        // The first item whose keyStreamid matches wins; a null or empty list falls through to the
        // defaults.
        if (response.resultlist != null && !response.resultlist.isEmpty()) {
            for (SpeechDeviceKeyListResponse.Item item : response.resultlist) {
                if (item != null && TextUtils.equals(item.keyStreamid, streamId)) {
                    return item.keyAlias;
                }
            }
        }

        //再查询默认名
        if (keyIdx == 1) {
            return "键一";
        } else if (keyIdx == 2) {
            return "键二";
        } else if (keyIdx == 3) {
            return "键三";
        } else {
            return "键四";
        }
    }

    /**
     * Synchronous Retrofit call, so it must run off the main thread. A non-2xx status throws
     * HttpException and a null body throws BaseResponseException. Either exception aborts the
     * whole getData callable and lands in onLoadError.
     */
    private GetSpadX6ProfileResponse fetchProfile(FromNonCachedApiService apiService, String token, long feedId) throws HttpException, BaseResponseException, IOException {

        Response<GetSpadX6ProfileResponse> response = apiService.getSpadX6Profile(token, String.valueOf(feedId))
                .execute();

        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }

        GetSpadX6ProfileResponse sydResponse = response.body();
        if (sydResponse == null) {
            throw new BaseResponseException(sydResponse);
        }

        return sydResponse;
    }

    /**
     * Only devices whose mainSubType is 1 are listed at all; null entries or entries without
     * deviceInfo are skipped.
     */
    private boolean isSwitchDevice(DeviceUUIDInfo uuida) {
        return uuida != null
                && uuida.deviceInfo != null
                && uuida.deviceInfo.mainSubType() == 1;
    }

    /**
     * Builds every row off the main thread. First the profile is fetched, so the binding checks
     * have a baseline. Then the device rows are built and sorted by zone, and scene rows are
     * appended after them. A failed key-list fetch for any multi-key switch fails the whole load.
     */
    private void getData() {
        WaitDialog.show(this, "获取数据中");
        Observable.fromCallable(() -> {
                    List<Item> result = new ArrayList<>();

                    String token = AppApplication.getInstance().getToken();

                    GsonNonCachedApiService gsonNonCachedApiService = AppApplication.getInstance().getApiComponent().getGsonNonCachedApiService();

                    FromNonCachedApiService fromNonCachedApiService = AppApplication.getInstance().getApiComponent().getFromNonCachedApiService();

                    //获取当前的模板
                    GetSpadX6ProfileResponse profileResponse = fetchProfile(fromNonCachedApiService, token, feedId);
                    // If the profile call reports failure, profile keeps its previous value, which
                    // is null on first load, so nothing shows as selected.
                    if (profileResponse.isSuccess()) {
                        profile = profileResponse.profile;
                    }

                    //遍历所有设备
                    List<DeviceUUIDInfo> deviceUUIDInfos = AppApplication.getInstance().getDeviceCache().getDeviceUUIDInfos();
                    // Device types not named in any branch below produce no row.
                    for (DeviceUUIDInfo uuida : deviceUUIDInfos) {
                        if (!isSwitchDevice(uuida)) {
                            continue;
                        }

                        UUIDA deviceUuid = uuida.getUUIDA();
                        // This local shadows the screen's feedId field for the rest of the loop
                        // body, so every feedId below is the listed device's id; fetchProfile
                        // above is the only use of the screen's id here.
                        long feedId = uuida.deviceInfo.feedId();
                        String zoneName = uuida.getZoneName();

                        // A one-key switch gets a single selectable top-level row bound to POWER1,
                        // with no key-list fetch and no alias lookup.
                        if (deviceUuid == UUIDA.ATARZ4A1 || deviceUuid == UUIDA.ATARS1Bh) {//1路开关
                            SwitchPoint power1 = SwitchPoint.POWER1;

                            Item item = new Item(uuida.getUuid(), feedId, uuida.getDeviceId(), uuida.deviceName(), zoneName, power1.streamid());
                            item.primary = true;
                            item.selectable = true;

                            item.selected = hasKeyBinding(feedId, power1.streamid());

                            result.add(item);
                        } else if (deviceUuid == UUIDA.ATARZ4A2 || deviceUuid == UUIDA.ATARS1Bi) {//2路开关

                            //获取开关列表
                            SpeechDeviceKeyListResponse keyListResponse = fetchKeyList(gsonNonCachedApiService, token, uuida.getDeviceId());

                            // Multi-key switches get a non-selectable header row with an empty
                            // stream id, followed by one selectable sub-row per key. The sub-rows
                            // store the key label in deviceName.
                            Item item = new Item(uuida.getUuid(), feedId, uuida.getDeviceId(), uuida.deviceName(), zoneName, "");
                            item.primary = true;
                            item.selectable = false;

                            result.add(item);

                            {
                                SwitchPoint power1 = SwitchPoint.POWER1;

                                // getKeyAlias may return null here when the key-list response is
                                // unsuccessful, so the row title can be null.
                                Item subItem = new Item(uuida.getUuid(), feedId, uuida.getDeviceId(), getKeyAlias(feedId, keyListResponse, 1), zoneName, power1.streamid());
                                subItem.primary = false;
                                subItem.selectable = true;

                                subItem.selected = hasKeyBinding(feedId, power1.streamid());

                                result.add(subItem);
                            }

                            {
                                SwitchPoint power2 = SwitchPoint.POWER2;

                                Item subItem = new Item(uuida.getUuid(), feedId, uuida.getDeviceId(), getKeyAlias(feedId, keyListResponse, 2), zoneName, power2.streamid());
                                subItem.primary = false;
                                subItem.selectable = true;

                                subItem.selected = hasKeyBinding(feedId, power2.streamid());

                                result.add(subItem);
                            }

                        } else if (deviceUuid == UUIDA.ATARZ4A3 || deviceUuid == UUIDA.ATARS1Bj  || deviceUuid == UUIDA.ATARWBA8) {//3路开关

                            //获取开关列表
                            SpeechDeviceKeyListResponse keyListResponse = fetchKeyList(gsonNonCachedApiService, token, uuida.getDeviceId());

                            Item item = new Item(uuida.getUuid(), feedId, uuida.getDeviceId(), uuida.deviceName(), zoneName, "");
                            item.primary = true;
                            item.selectable = false;

                            result.add(item);

                            {
                                SwitchPoint power1 = SwitchPoint.POWER1;

                                Item subItem = new Item(uuida.getUuid(), feedId, uuida.getDeviceId(), getKeyAlias(feedId, keyListResponse, 1), zoneName, power1.streamid());
                                subItem.primary = false;
                                subItem.selectable = true;

                                subItem.selected = hasKeyBinding(feedId, power1.streamid());

                                result.add(subItem);
                            }

                            {
                                SwitchPoint power2 = SwitchPoint.POWER2;

                                Item subItem = new Item(uuida.getUuid(), feedId, uuida.getDeviceId(), getKeyAlias(feedId, keyListResponse, 2), zoneName, power2.streamid());
                                subItem.primary = false;
                                subItem.selectable = true;

                                subItem.selected = hasKeyBinding(feedId, power2.streamid());

                                result.add(subItem);
                            }

                            {
                                SwitchPoint power3 = SwitchPoint.POWER3;

                                Item subItem = new Item(uuida.getUuid(), feedId, uuida.getDeviceId(), getKeyAlias(feedId, keyListResponse, 3), zoneName, power3.streamid());
                                subItem.primary = false;
                                subItem.selectable = true;

                                subItem.selected = hasKeyBinding(feedId, power3.streamid());

                                result.add(subItem);
                            }

                        } else if (deviceUuid == UUIDA.ATARS1Bk || deviceUuid == UUIDA.ATARS2A5) {//4路开关

                            //获取开关列表
                            SpeechDeviceKeyListResponse keyListResponse = fetchKeyList(gsonNonCachedApiService, token, uuida.getDeviceId());

                            Item item = new Item(uuida.getUuid(), feedId, uuida.getDeviceId(), uuida.deviceName(), zoneName, "");
                            item.primary = true;
                            item.selectable = false;

                            result.add(item);

                            {
                                SwitchPoint power1 = SwitchPoint.POWER1;

                                Item subItem = new Item(uuida.getUuid(), feedId, uuida.getDeviceId(), getKeyAlias(feedId, keyListResponse, 1), zoneName, power1.streamid());
                                subItem.primary = false;
                                subItem.selectable = true;

                                subItem.selected = hasKeyBinding(feedId, power1.streamid());

                                result.add(subItem);
                            }

                            {
                                SwitchPoint power2 = SwitchPoint.POWER2;

                                Item subItem = new Item(uuida.getUuid(), feedId, uuida.getDeviceId(), getKeyAlias(feedId, keyListResponse, 2), zoneName, power2.streamid());
                                subItem.primary = false;
                                subItem.selectable = true;

                                subItem.selected = hasKeyBinding(feedId, power2.streamid());

                                result.add(subItem);
                            }

                            {
                                SwitchPoint power3 = SwitchPoint.POWER3;

                                Item subItem = new Item(uuida.getUuid(), feedId, uuida.getDeviceId(), getKeyAlias(feedId, keyListResponse, 3), zoneName, power3.streamid());
                                subItem.primary = false;
                                subItem.selectable = true;

                                subItem.selected = hasKeyBinding(feedId, power3.streamid());

                                result.add(subItem);
                            }

                            {
                                SwitchPoint power4 = SwitchPoint.POWER4;

                                Item subItem = new Item(uuida.getUuid(), feedId, uuida.getDeviceId(), getKeyAlias(feedId, keyListResponse, 4), zoneName, power4.streamid());
                                subItem.primary = false;
                                subItem.selectable = true;

                                subItem.selected = hasKeyBinding(feedId, power4.streamid());

                                result.add(subItem);
                            }

                        } else if (deviceUuid == UUIDA.ATARS6A1 || deviceUuid == UUIDA.ATARZ9A2
                                || deviceUuid == UUIDA.ATART4A6 || deviceUuid == UUIDA.ATART5A2
                                || deviceUuid == UUIDA.ATARZ7A4 || deviceUuid == UUIDA.ATARW8A1
                                || deviceUuid == UUIDA.ATARW9A3 || deviceUuid == UUIDA.ATART2A5
                                || deviceUuid == UUIDA.ATART2A3 || deviceUuid == UUIDA.ATART2A6
                                || deviceUuid == UUIDA.ATART2A8 || deviceUuid == UUIDA.ATARW9A5
                                || deviceUuid == UUIDA.ATARZbA1 || deviceUuid == UUIDA.ATART2A7
                                || deviceUuid == UUIDA.ATARZdA1 || deviceUuid == UUIDA.ATARW9A4
                                || deviceUuid == UUIDA.ATARS4A4 || deviceUuid == UUIDA.ATARS4A3
                                || deviceUuid == UUIDA.ATARW1A2 || deviceUuid == UUIDA.ATARZ6A4
                                || deviceUuid == UUIDA.ATARZeA5 || deviceUuid == UUIDA.ATARW2A3
                                || deviceUuid == UUIDA.ATARG1A3 || deviceUuid == UUIDA.ATART2Ab
                                || deviceUuid == UUIDA.ATARWLA4 || deviceUuid == UUIDA.ATARWLA8) {//整机设备，不区分按键
                            // Whole devices are one selectable row with an empty stream id, so
                            // they are saved without a stream part, and hasKeyBinding matches them
                            // on feed id alone.
                            Item item = new Item(uuida.getUuid(), feedId, uuida.getDeviceId(), uuida.deviceName(), zoneName, "");
                            item.primary = true;
                            item.selectable = true;

                            // An empty streamId here means a tap for any key of the same feed id
                            // also marks this row as selected.
                            item.selected = hasKeyBinding(feedId, "");

                            result.add(item);
                        }

                    }//for end

                    //按分区
                    result.sort(Comparator.comparing(FourSeriesScreenSyncActivity::sortKey));


                    //同步场景
                    List<SceneListResponse.Scene> sceneList = AppApplication.getInstance().getDeviceCache().getSceneList(false);
                    // Scenes come after the sort, so they always follow every device row, whatever
                    // their names.
                    if(sceneList != null){
                        for(SceneListResponse.Scene scene : sceneList){
                            if(scene == null){
                                continue;
                            }

                            // Keeps only the last path segment: "icons/scene/a.png" becomes
                            // "a.png".
                            if(!TextUtils.isEmpty(scene.picurl)
                                    && scene.picurl.contains("/") ) {
                                String[] hub = scene.picurl.split("/");
                                if(hub.length > 0)
                                    scene.picurl = hub[hub.length-1];
                            }

                            // A null picurl becomes "", so the saved tap string never contains the
                            // text "null" in that slot.
                            if(TextUtils.isEmpty(scene.picurl)){
                                scene.picurl = "";
                            }

                            // Argument order is id, name, picurl, which lands in sceneId,
                            // sceneName and scenePicUrl.
                            Item item = new Item(scene.id, scene.name,scene.picurl);
                            item.primary = true;
                            item.selectable = true;
                            item.selected = hasSceneBinding(scene.id);

                            result.add(item);
                        }
                    }

                    // IO thread for the blocking calls, main thread for the callbacks, and the
                    // subscription ends at DESTROY so neither callback runs on a destroyed
                    // activity.
                    return result;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onItemsLoaded,
                        this::onLoadError);

    }

    private static String sortKey(Item item) {
        if (TextUtils.isEmpty(item.zoneName)) {
            return "\uffff";
        }
        return item.zoneName;
    }

    /**
     * Success path: the wait dialog shown in getData is closed here or in onLoadError.
     */
    private void onItemsLoaded(List<Item> data) {
        WaitDialog.dismiss();

        // Refills the same list instance the adapter holds; see the items field.
        items.clear();
        items.addAll(data);

        adapter.notifyDataSetChanged();

        //查找未选择的选项
        boolean has = false;
        // The button shows select-all when at least one selectable row is unchecked, and
        // unselect-all otherwise, including when nothing is selectable.
        for (Item item : items) {
            if (!item.selectable || item.selected) {
                continue;
            }
            has = true;
            break;
        }

        updateSelectAllButton(has);
    }

    private void onLoadError(Throwable e) {
        WaitDialog.dismiss();

        ToastUtils.showError(this, "获取数据失败");
    }

    /**
     * Both extras are required in effect: without a "uuid" key or with an empty uuid the activity
     * closes. feedId is read only when "uuid" is present, and getLong gives 0 if "feedId" is
     * missing.
     */
    private boolean initIntent() {

        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }

        if (bundle.containsKey("uuid")) {
            feedId = bundle.getLong("feedId");
            uuid = bundle.getString("uuid");
        } else {
            return false;
        }

        return !TextUtils.isEmpty(uuid);
    }

    /**
     * Must run before getData, because onItemsLoaded uses adapter and updateSelectAllButton uses
     * topBar.
     */
    private void initView() {
        topBar = findViewById(R.id.topBar);
        topBar.setTitle("同步设备和场景");
        topBar.addLeftImageButton(R.drawable.navigation_icon_previous_open, R.id.topBarBackBtn)
                .setOnClickListener(v -> finish());

        // Starts in select-all mode; onItemsLoaded corrects it once the rows arrive.
        updateSelectAllButton(true);

        adapter = new ItemAdapter(items);
        // Header rows of multi-key switches are not selectable, so taps on them are ignored. Any
        // other row flips its check, and the select-all button is re-evaluated.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Item item = (Item) adapter1.getItem(position);
            if (item == null || !item.selectable) {
                return;
            }
            item.selected = !item.selected;

            // Only this position is redrawn; the shared item object was changed in place.
            this.adapter.notifyItemChanged(position);

            //查找未选择的选项
            boolean has = false;
            for (Item candidate : items) {
                if (!candidate.selectable || candidate.selected) {
                    continue;
                }
                has = true;
                break;
            }

            updateSelectAllButton(has);
        });

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.saveBtn).setOnClickListener(this::onSaveClick);
    }

    private void onSaveClick(View v) {

        saveSelection();

    }

    /**
     * Set by saveProfile and cleared by both save callbacks, so a second save is refused while one
     * is in flight.
     */
    private boolean saving = false;
    private void onLoadErrorNetwork(Throwable e) {
        saving = false;
        ToastUtils.showInfo(this, "网络异常");
    }
    /**
     * request is the profile that was just sent. It becomes the new baseline only on success, so a
     * failed save leaves the old bindings in place.
     */
    private void onSaveResult(SpadX6Profile profile, BaseResponse response) {
        saving = false;

        // A response code of "9000" is also treated as success, even when isSuccess is false.
        if (response.isSuccess() || "9000".equals(response.code)) {
            ToastUtils.showInfo(this, "保存成功");
            this.profile = profile;
        } else {
            // Appends the server message after a comma only when one is present.
            ToastUtils.showInfo(this, "保存失败" + (!TextUtils.isEmpty(response.msg) ? "，" + response.msg : ""));
        }
    }

    /**
     * Uploads the profile asynchronously. It returns silently on a null request or null token, and
     * shows a notice instead of sending when a save is already running.
     */
    private void saveProfile(SpadX6Profile request) {
        if (request == null) {
            return;
        }

        String token = AppApplication.getInstance().getToken();
        if (token == null) {
            return;
        }

        if (saving) {
            ToastUtils.showInfo(this, "正在保存中，请稍候");
            return;
        }

        saving = true;

        // Uses the Rx service variant, unlike the blocking calls in getData, so it can be called
        // from the main thread.
        AppApplication.getInstance().getApiComponent().getRxApiService().setSpadX6Profile(token, String.valueOf(feedId), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(e -> {
                            onSaveResult(request, e);
                        },
                        this::onLoadErrorNetwork);

    }



    /**
     * Walks the rows in display order and splits the checked ones into two pages: devices, which
     * have a uuid, go to page 1 with ptype 1, and scenes, which have a sceneId, go to page 2 with
     * ptype 2. Each page is created lazily, so a page with no checked rows is left out. Tap
     * numbers tn run from 1 in list order within each page.
     */
    private void saveSelection() {

        List<SpadX6Profile.Page> pages = new ArrayList<>();

        SpadX6Profile.Page pagePower = null;
        SpadX6Profile.Page mode = null;
        Iterator<Item> iterator =  items.iterator();
        while (iterator.hasNext()) {
            Item item = iterator.next();
            // Unselectable header rows are never written, even though their selected flag stays
            // false.
            if (!item.selectable || !item.selected) {
                continue;
            }

            if(!TextUtils.isEmpty(item.uuid)) {
                if (pagePower == null) {
                    pagePower = new SpadX6Profile.Page();
                    pagePower.pn = 1;
                    pagePower.ptype = 1;
                    pagePower.taps = new ArrayList<>();
                }

                // This layout is the one hasKeyBinding parses; changing the field order or the two
                // empty slots would break the binding check for saved profiles.
                StringBuilder sb = new StringBuilder();
                sb.append(item.uuid);
                sb.append("@!@");
                sb.append(item.feedId);
                sb.append("@!@");
                sb.append(item.deviceId);
                sb.append("@!@");
                sb.append(item.deviceName);
                sb.append("@!@");
                sb.append("");//留空
                sb.append("@!@");
                sb.append(item.zoneName);
                sb.append("@!@");
                sb.append("");//留空
                // Only key rows carry a stream id; whole-device and one-key rows differ here,
                // since one-key rows do carry POWER1's id.
                if (!TextUtils.isEmpty(item.streamId)) {
                    sb.append("@!@");
                    sb.append(item.streamId);
                }


                SpadX6Profile.Tap tap = new SpadX6Profile.Tap();
                // tn numbers count checked devices: three checked rows give tn 1, 2 and 3.
                tap.tn = pagePower.taps.size() + 1;
                tap.tname = sb.toString();
                pagePower.taps.add(tap);
            }else if(!TextUtils.isEmpty(item.sceneId)) {
                if (mode == null) {
                    mode = new SpadX6Profile.Page();
                    mode.pn = 2;
                    mode.ptype = 2;
                    mode.taps = new ArrayList<>();
                }

                String sceneCode = item.sceneId;
                // By the Item constructor, scenePicUrl holds the picture file name and sceneName
                // holds the scene name, so the tap reads id, picture, name.
                String sceneName = item.scenePicUrl;
                String sceneType = item.sceneName;

                SpadX6Profile.Tap tap = new SpadX6Profile.Tap();
                tap.tn = mode.taps.size() + 1;
                // Example: id "S1", picture "a.png", name "Home" give "S1@!@a.png@!@Home@!@".
                // hasSceneBinding splits this into 3 parts and matches on "S1".
                tap.tname = sceneCode + "@!@" + sceneName + "@!@" + sceneType + "@!@";
                mode.taps.add(tap);

            }

        }

        // Pages are added in a fixed order, devices first, whatever order the rows were checked
        // in.
        if(pagePower != null)
            pages.add(pagePower);

        if(mode != null)
            pages.add(mode);

        // Nothing is sent when no row is checked, so the saved profile can never be emptied from
        // this screen.
        if (pages.isEmpty()) {
            ToastUtils.showError(this, "请至少选择一个设备或场景");
            return;
        }

        // fid is the screen's own feed id, not that of any listed device.
        SpadX6Profile request = new SpadX6Profile();
        request.fid = feedId;
        request.pages = pages;

        saveProfile(request);
    }


    private void onSelectAllClick(View v) {

        selectAll();

    }

    private void onUnselectAllClick(View v) {

        unselectAll();

    }

    /**
     * Checks every unchecked selectable row and redraws the whole list.
     */
    private void selectAll() {
        Iterator<Item> iterator =  items.iterator();
        while (iterator.hasNext()) {
            Item item = iterator.next();
            if (!item.selectable || item.selected) {
                continue;//只处理没有选择的项
            }

            item.selected = true;
        }

        adapter.notifyDataSetChanged();

        //刷新按钮
        if (!items.isEmpty()) {
            // With an empty list the button is left unchanged.
            updateSelectAllButton(false);
        }
    }

    /**
     * Unchecks every selectable row; afterwards there is always an unchecked row or no selectable
     * row, so select-all mode is restored unconditionally.
     */
    private void unselectAll() {
        Iterator<Item> iterator =  items.iterator();
        while (iterator.hasNext()) {
            Item item = iterator.next();
            if (!item.selectable || !item.selected) {
                continue;//只处理已经选择的项
            }

            item.selected = false;
        }

        adapter.notifyDataSetChanged();

        //刷新按钮
        updateSelectAllButton(true);
    }



    /**
     * Scene counterpart of hasKeyBinding. It searches only ptype 2 pages and compares the first
     * "@!@" field with the scene id.
     */
    private boolean hasSceneBinding(String sceneCode) {
        if (profile == null || profile.pages == null || profile.pages.isEmpty()) {
            return false;
        }

        for (SpadX6Profile.Page page : profile.pages) {
            if (page == null
                    || page.taps == null || page.taps.isEmpty()
                    || page.ptype != 2) {
                continue;
            }

            for (SpadX6Profile.Tap tap : page.taps) {
                if (tap == null || TextUtils.isEmpty(tap.tname) || !tap.tname.contains("@!@")) {
                    continue;
                }

                String[] split = tap.tname.split("@!@");
                // Needs at least three parts; because trailing empties are dropped, a tap with an
                // empty picture still splits into id, "", name and passes.
                if (split.length <= 2) {
                    continue;
                }

               String code = split[0];
                if (TextUtils.equals(code, sceneCode)) {
                    return true;
                }

            }
        }

        return false;
    }


    /**
     * Rebuilds the single right-hand button with the same id. true shows select-all and wires
     * selectAll; false shows unselect-all and wires unselectAll.
     */
    private void updateSelectAllButton(boolean selectAll) {
        if (selectAll) {
            topBar.removeAllRightViews();
            topBar.addRightTextButton("全选", R.id.select_all).setOnClickListener(this::onSelectAllClick);
        } else {
            topBar.removeAllRightViews();
            topBar.addRightTextButton("取消全选", R.id.select_all).setOnClickListener(this::onUnselectAllClick);
        }
    }

    /**
     * Same contract as fetchProfile: it blocks, throws on a non-2xx status or a null body, and
     * must run off the main thread.
     */
    private SpeechDeviceKeyListResponse fetchKeyList(GsonNonCachedApiService apiService, String token, String deviceId) throws HttpException, BaseResponseException, IOException {

        Response<SpeechDeviceKeyListResponse> response = apiService.speechDeviceKeyList(token, deviceId)
                .execute();

        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }

        SpeechDeviceKeyListResponse sydResponse = response.body();
        if (sydResponse == null) {
            throw new BaseResponseException(sydResponse);
        }

        return sydResponse;
    }


    /**
     * The extra keys must stay in step with initIntent, which reads "feedId" and "uuid".
     */
    public static void start(Context context, long feedId, String uuid) {
        Intent intent = new Intent(context, FourSeriesScreenSyncActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishes before setContentView when the intent is unusable, so none of the views or
        // network calls start.
        if (!initIntent()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_four_series_screen_sync);
        StatusBarHelper.setupStatusBar(this);

        initView();

        getData();
    }

    /**
     * Renders the three row kinds: device or scene header, key sub-row, and the checkbox state.
     */
    private class ItemAdapter extends BaseQuickAdapter<Item, BaseViewHolder> {

        public ItemAdapter(@Nullable List<Item> data) {
            super(R.layout.item_sync, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Item item) {

            // Primary rows use title_select. Device rows, which have a uuid, also put the zone in
            // descTv, while scene rows hide descTv and show sceneName.
            if (item.primary) {
                helper.setGone(R.id.title_select, true);
                helper.setGone(R.id.title_select_sub, false);

                if (!TextUtils.isEmpty(item.uuid)) {
                    helper.setText(R.id.title_select, item.deviceName);
                    helper.setGone(R.id.descTv, true);
                    helper.setText(R.id.descTv, item.zoneName);
                } else {
                    helper.setGone(R.id.descTv, false);
                    helper.setText(R.id.title_select, item.sceneName);
                }


            } else {
                // Key sub-rows use title_select_sub, whose text is the key label that getData
                // stored in deviceName.
                helper.setGone(R.id.title_select, false);
                helper.setGone(R.id.descTv, false);
                helper.setGone(R.id.title_select_sub, true);
                helper.setText(R.id.title_select_sub, item.deviceName);
            }

            //是否能够点击
            if (item.selectable) {
                // The checkbox image appears only for selectable rows and shows the selected or
                // normal drawable.
                helper.setGone(R.id.image_select, true);

                //是否选中
                helper.setImageResource(R.id.image_select, item.selected ? R.drawable.selector_checkbox_selected : R.drawable.selector_checkbox_normal);
            } else {
                helper.setGone(R.id.image_select, false);
            }

        }
    }


    /**
     * One list row, used both for devices and for scenes. Device rows are built with the
     * six-argument constructor and are told apart by a non-empty uuid; scene rows use the
     * three-argument one and carry a sceneId instead. Both saveSelection and the adapter branch on
     * this.
     */
    private class Item {
        public String uuid;
        public long feedId;
        public String deviceId;
        public String deviceName;
        public String zoneName;
        /**
         * Empty for header and whole-device rows; a POWER stream id for one-key and key rows.
         */
        public String streamId;


        public String sceneId;
        public String sceneName;
        public String scenePicUrl;

        /**
         * primary marks top-level rows, as opposed to key sub-rows. selectable rows can be checked
         * and saved. selected is the current check state, seeded from the profile.
         */
        public boolean primary;
        public boolean selectable;
        public boolean selected;

        public Item(String uuid, long feedId, String deviceId, String deviceName, String zoneName, String streamId) {
            this.uuid = uuid;
            this.feedId = feedId;
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.zoneName = zoneName;
            this.streamId = streamId;
        }

        /**
         * Parameter names do not match their targets: the second argument is stored as sceneName
         * and the third as scenePicUrl.
         */
        public Item(String sceneCode, String sceneType, String sceneName) {
            this.sceneId = sceneCode;
            this.sceneName = sceneType;
            this.scenePicUrl = sceneName;
        }
    }
}
