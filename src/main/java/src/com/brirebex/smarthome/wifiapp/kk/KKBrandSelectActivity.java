/*
 * Shows a list of remote-control brands or TV service providers for one device type, and opens
 * KKDeviceMatchActivity with the remote-code data of the chosen entry. initView picks one of three
 * modes from deviceType.name and isIptv: a brand list for non-STB types, an IPTV brand list for
 * STB with isIptv, and a provider list with a province/city picker for plain STB. Each mode reads
 * XML assets through KKService on an io thread with RxJava, bound to the DESTROY event, and
 * delivers results on the main thread. The callbacks fill ItemList backings and the lookup maps
 * that the click handlers read later. A KKDeivceAddSuccessEvent on the RxBus closes the screen.
 */
package com.brirebex.smarthome.wifiapp.kk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.othershe.groupindexlib.weiget.SideBar;
import com.brirebex.smarthome.api.kk.KKService;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.kk.Brand;
import com.brirebex.smarthome.base.entity.kk.BrandRemoteRel;
import com.brirebex.smarthome.base.entity.kk.CityArea;
import com.brirebex.smarthome.base.entity.kk.DeviceType;
import com.brirebex.smarthome.base.entity.kk.IPTV;
import com.brirebex.smarthome.base.entity.kk.ServiceProvider;
import com.brirebex.smarthome.base.entity.kk.SpRemoteRel;
import com.brirebex.smarthome.base.event.KKDeivceAddSuccessEvent;
import com.brirebex.smarthome.base.ui.RsdGroupHeaderItemDecoration;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.base.ui.wheel.ScaleWheelView;
import com.brirebex.smarthome.base.ui.wheel.WheelView;

import app.holder.TextHolder;
import indexing.PinyinIndexer;
import com.brirebex.smarthome.base.ui.adapter.ItemList;
import com.trello.rxlifecycle.android.ActivityEvent;
import app.json.PreferenceUtils;
import com.othershe.groupindexlib.listener.OnSideBarTouchListener;
import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rsd.main.lib.R;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：根据设备类型，选择分类(品牌/服务商)
 */
public class KKBrandSelectActivity extends BaseActivity {
    /**
     * Preference key of the last confirmed province name, read by restoreArea and written by
     * saveAndShowArea; cityKey below pairs with it for the city name.
     */
    private static String provinceKey = "kk_location_province";
    private static String cityKey = "kk_location_city";

    /**
     * Taken from the intent and passed unchanged to KKDeviceMatchActivity and to the IPTV instance
     * this activity can launch.
     */
    private boolean isLocal;

    /**
     * Its entries are the cities of the province currently chosen in pWheelView, as set by
     * showAreaWheel and onProvinceChanged.
     */
    @BindView(R.id.cWheelView)
    ScaleWheelView cWheelView;
    @BindView(R.id.pWheelView)
    ScaleWheelView pWheelView;
    /**
     * Overlay holding both wheels; area clicks show it, and the top area, cancel and OK views hide
     * it.
     */
    @BindView(R.id.selectAreaView)
    View selectAreaView;

    /**
     * Shows province and city joined with no separator; only visible, and clickable, in plain STB
     * mode.
     */
    @BindView(R.id.areaTv)
    TextView areaTv;

    /**
     * One RecyclerView serves every mode; initView gives it the adapter of the chosen mode.
     */
    @BindView(R.id.rv)
    protected RecyclerView mRecyclerView;

    /**
     * uuid, deviceType and cName are checked by initIntent before any view code runs, so initView
     * can read deviceType.name without a null check.
     */
    String uuid;
    DeviceType deviceType;
    String cName;
    boolean isIptv;

    /**
     * Created in initView; the side bar listeners scroll through it to jump to a group.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Backing list of the brand and IPTV modes; it stays null in the plain STB provider mode,
     * which uses spItems instead.
     */
    protected ItemList<TextHolder> primaryItems;

    protected MvpRecyclerAdapter<TextHolder> primaryAdapter;

    /**
     * Binder of the non-STB brand list: a BrandItem shows its brand name, a CommonItem shows its
     * shortcut name, and any other TextHolder leaves the row text as it was.
     */
    private static void bindBrandItem(BaseViewHolder holder, TextHolder item) {
        if (item instanceof BrandItem) {
            BrandItem brandItem = (BrandItem) item;
            holder.setText(R.id.name, brandItem.brand.name);
        } else if (item instanceof CommonItem) {
            CommonItem commonItem = (CommonItem) item;
            holder.setText(R.id.name, commonItem.brandName);
        }
    }

    /**
     * Binder of the IPTV list, with the same mapping as bindBrandItem.
     */
    private static void bindItem(BaseViewHolder holder, TextHolder item) {
        if (item instanceof BrandItem) {
            BrandItem brandItem = (BrandItem) item;
            holder.setText(R.id.name, brandItem.brand.name);
        } else if (item instanceof CommonItem) {
            CommonItem commonItem = (CommonItem) item;
            holder.setText(R.id.name, commonItem.brandName);
        }
    }

    /**
     * Rows of the STB list show the provider name, including the name of the IPTV entry appended
     * by buildSpItems.
     */
    private static void bindSpItem(BaseViewHolder holder, ServiceProviderItem item) {
        holder.setText(R.id.name, item.serviceProvider.provider_name);
    }

    /**
     * Loads once per call; a null deviceType loads nothing. Binding to DESTROY keeps results from
     * reaching the views of a destroyed activity. Failures are only logged, so the list then stays
     * empty.
     */
    @SuppressLint("CheckResult")
    private void loadBrandRemoteRels(Context context, DeviceType deviceType) {
        if (deviceType == null) {
            return;
        }
        Observable
                .<Pair<List<BrandItem>, Map<Brand, ArrayList<BrandRemoteRel>>>>create(emitter -> {
                    loadBrandRemoteRelsData(context, deviceType, emitter);
                }, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onBrandRemoteRelsLoaded, KKBrandSelectActivity::logBrandRemoteError);
    }

    /**
     * Groups the brand/remote relations of one device type by brand and builds one BrandItem per
     * distinct brand, in order of first appearance. Relations of other types, and relations whose
     * brand_id is not in IrBrand.xml, are skipped. Example: with deviceType.id 1, the relations
     * (brand 5, type 1), (brand 5, type 1) and (brand 7, type 2) give a single item for brand 5,
     * mapped to two relations.
     */
    private void loadBrandRemoteRelsData(Context context, DeviceType deviceType, Emitter emitter) {
        try {
            SparseArray<Brand> brandArray = KKService.readBrandArray(context.getAssets().open("kk/IrBrand.xml"));
            List<BrandRemoteRel> brandRemoteRels = KKService.readBrandRemoteRel(context.getAssets().open("kk/IrBrandRemoteRel.xml"));
            Map<Brand, ArrayList<BrandRemoteRel>> map = new ArrayMap<>();
            List<BrandItem> brandItems = new ArrayList<>();
            for (BrandRemoteRel brandRemoteRel : brandRemoteRels) {
                if (brandRemoteRel.device_type_id != deviceType.id) {
                    continue;
                }
                Brand brand = brandArray.get(brandRemoteRel.brand_id);
                if (brand == null) {
                    continue;
                }
                // Brand keys come from the one brandArray, so a repeated brand_id yields the same
                // Brand instance and hits the existing entry.
                if (map.containsKey(brand)) {
                    //品牌下存在多个同一设备类型下的品牌/遥控码对应关系
                    map.get(brand).add(brandRemoteRel);
                } else {
                    ArrayList<BrandRemoteRel> rels = new ArrayList<>();
                    rels.add(brandRemoteRel);
                    map.put(brand, rels);
                    brandItems.add(new BrandItem(brand));
                }

            }
            // Indexing runs here on the io thread, before the list reaches the UI; brandIndexer
            // keys each item by its brand name.
            brandIndexer.assignIndexes(brandItems);
            emitter.onNext(new Pair<>(brandItems, map));
            emitter.onCompleted();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }


    private static void logBrandRemoteError(Throwable e) {
        Log.e("KKBrandSelect", "", e);
    }

    /**
     * Logs the loaded pair, then hands it to onBrandsLoaded.
     */
    private void onBrandRemoteRelsLoaded(Pair<List<BrandItem>, Map<Brand, ArrayList<BrandRemoteRel>>> pair) {
        Log.e("KKBrandSelect", "" + pair);
        onBrandsLoaded(pair);
    }

    /**
     * Brand to relations map for non-STB types; onBrandsLoaded sets it and onBrandItemClick reads
     * it.
     */
    Map<Brand, ArrayList<BrandRemoteRel>> brandRemoteRels;
    /**
     * IPTV mode: maps each brand to the remote_ids string of its IPTV entry, which onIptvItemClick
     * passes unchanged to startWithRemoteIds.
     */
    Map<Brand, String> brandRemoteIds;
    /**
     * Plain STB mode: provider to relations map for the selected city, replaced by each
     * buildSpItems run.
     */
    Map<ServiceProvider, ArrayList<SpRemoteRel>> spRemoteRels;

    /**
     * Adapter and items of the plain STB provider list; both stay null in the other modes.
     */
    protected MvpRecyclerAdapter<ServiceProviderItem> spAdapter;
    protected ItemList<ServiceProviderItem> spItems;

    /**
     * A BrandItem opens matching with its own relations. A CommonItem shortcut is resolved by a
     * linear search of brandItems for the first brand with an equal name. When the device type has
     * no brand of that name, or no relations for it, the click does nothing.
     */
    private void onBrandItemClick(ViewGroup after, View view, TextHolder item, Integer position) {
        if (item instanceof BrandItem) {
            //打开 遥控码 匹配详情
            BrandItem brandItem = (BrandItem) item;
            ArrayList<BrandRemoteRel> brandRemoteRelArrayList = brandRemoteRels.get(brandItem.brand);
            if (brandRemoteRelArrayList != null) {
                KKDeviceMatchActivity.startWithBrandRels(KKBrandSelectActivity.this, uuid, deviceType, brandItem.brand.name, brandRemoteRelArrayList, isLocal);
            }
        } else if (item instanceof CommonItem) {
            CommonItem commonItem = (CommonItem) item;
            //查找
            if (brandItems != null && !brandItems.isEmpty()) {
                for (int i = 0, size = brandItems.size(); i < size; i++) {
                    BrandItem brandItem = brandItems.get(i);
                    if (TextUtils.equals(brandItem.brand.name, commonItem.brandName)) {
                        Log.e("Other", "" + commonItem + ":" + brandItem);
                        //打开 遥控码 匹配详情
                        ArrayList<BrandRemoteRel> brandRemoteRelArrayList = brandRemoteRels.get(brandItem.brand);
                        if (brandRemoteRelArrayList != null) {
                            KKDeviceMatchActivity.startWithBrandRels(KKBrandSelectActivity.this, uuid, deviceType, brandItem.brand.name, brandRemoteRelArrayList, isLocal);
                        }
                        // Stops at the first name match, even when that brand had no relations.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Brand items of the current mode, set by onBrandsLoaded or populateIptvBrands; the shortcut
     * click handlers search it by name.
     */
    private List<BrandItem> brandItems;

    /**
     * Groups brand items by brand name; items are indexed in the load methods and group names are
     * read back in the populate methods.
     */
    private PinyinIndexer<BrandItem> brandIndexer = new PinyinIndexer<BrandItem>() {
        @Override
        public String getSortKey(BrandItem item) {
            return item.brand.name;
        }
    };


    /**
     * Letter index beside the list; visible in the brand and IPTV modes and hidden in plain STB
     * mode.
     */
    @BindView(R.id.sideBar)
    SideBar sideBar;

    /**
     * Fills the non-STB brand list. STB device types return at once because they are served by
     * populateIptvBrands and the provider list. Rows are the fixed shortcuts first, then every
     * loaded brand item. The header keys start with one key per shortcut, followed by the names
     * brandIndexer returns for brandItems. Those keys go to both the header decoration and the
     * side bar.
     */
    @SuppressLint("CheckResult")
    private void onBrandsLoaded(Pair<List<BrandItem>, Map<Brand, ArrayList<BrandRemoteRel>>> pair) {
        if (TextUtils.equals(deviceType.name, "STB")) {
            return;
        }
        brandRemoteRels = pair.second;
        List<TextHolder> items = new ArrayList<>();
        List<Object> headers = new ArrayList<>();
        brandItems = pair.first;
        List<String> groupKeys = brandItems == null ? new ArrayList<>() : brandIndexer.getNames(brandItems);
        String[] commons = null;
        // Fixed shortcut brands per type name: AC has 16, TV 13, BOX 6 and Pro 7. Any other type
        // name gets no shortcuts, so its list starts directly with the indexed brands. Example:
        // for AC, the first indexed brand sits at adapter position 16.
        if (TextUtils.equals(deviceType.name, "AC")) {
            commons = new String[]{"格力", "美的", "海尔", "奥克斯", "志高", "TCL", "海信", "科龙", "长虹", "格兰仕", "春兰", "松下", "新科", "LG", "扬子", "大金"};
        } else if (TextUtils.equals(deviceType.name, "TV")) {
            commons = new String[]{"创维", "长虹", "TCL", "海信", "康佳", "海尔", "LG", "三星", "索尼", "乐视", "夏普", "飞利浦", "松下"};
        } else if (TextUtils.equals(deviceType.name, "BOX")) {
            commons = new String[]{"小米", "天猫魔盒", "乐视", "华为", "优酷", "苹果盒子"};
        } else if (TextUtils.equals(deviceType.name, "Pro")) {
            commons = new String[]{"惠普", "明基", "爱普生", "宏碁", "松下", "日立", "NEC"};
        }
        if (commons != null) {
            for (int i = 0, size = commons.length; i < size; i++) {
                String commonBrand = commons[i];
                TextHolder commonItem = new CommonItem(commonBrand);
                items.add(commonItem);
                // Every CommonItem sets its value to "*" in its constructor, so all shortcuts
                // share one header key.
                headers.add(commonItem.getValue());
            }

        }
        if (brandItems != null) {
            items.addAll(brandItems);
        }
        headers.addAll(groupKeys);
        // Each call adds another decoration; this method runs once per successful load.
        mRecyclerView.addItemDecoration(new RsdGroupHeaderItemDecoration(this).setKeys(headers).setHeaderHeight(30).setHeaderPadding(20));
        sideBar.setOnSideBarTouchListener(headers, new OnSideBarTouchListener() {
            @Override
            public void onLetterChanged(String s, int pos) {
                // The arrow entry jumps to the top row; any other entry scrolls to the position
                // the side bar reports, and -1 is ignored.
                if ("↑".equals(s)) {
                    getLayoutManager().scrollToPositionWithOffset(0, 0);
                    return;
                }

                if (pos != -1) {
                    getLayoutManager().scrollToPositionWithOffset(pos, 0);
                }
            }

            @Override
            public void onTouchFinished() {

            }
        });
        // Set last, so the adapter gets the full list only after the decoration and the side bar
        // are configured.
        primaryItems.setItems(items);
    }


    private LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Starts a second instance of this activity with the same uuid, device type, name and isLocal,
     * plus isIPTV true. With the device type still STB, that instance enters IPTV mode.
     */
    private void startIptvActivity() {
        //打开 IPTV 品牌选择
        Intent it = new Intent(KKBrandSelectActivity.this, KKBrandSelectActivity.class);
        it.putExtra("uuid", uuid);
        it.putExtra("devicetype", deviceType);
        it.putExtra("cname", cName);
        it.putExtra("isIPTV", true);
        it.putExtra("isLocal", isLocal);
        startActivity(it);
    }

    /**
     * Same lookup as onBrandItemClick, but it sends the brand's remote id string from
     * brandRemoteIds, with cName as the title instead of the brand name.
     */
    private void onIptvItemClick(ViewGroup after, View view, TextHolder item, Integer position) {
        if (item instanceof BrandItem) {
            //打开 遥控码 匹配详情
            BrandItem brandItem = (BrandItem) item;
            String remoteIds = brandRemoteIds.get(brandItem.brand);
            if (remoteIds != null) {
                KKDeviceMatchActivity.startWithRemoteIds(KKBrandSelectActivity.this, uuid, deviceType, cName, remoteIds, isLocal);
            }
        } else if (item instanceof CommonItem) {
            CommonItem commonItem = (CommonItem) item;
            //查找
            if (brandItems != null && !brandItems.isEmpty()) {
                for (int i = 0, size = brandItems.size(); i < size; i++) {
                    BrandItem brandItem = brandItems.get(i);
                    if (TextUtils.equals(brandItem.brand.name, commonItem.brandName)) {
                        Log.e("IPTV", "" + commonItem + ":" + brandItem);
                        //打开 遥控码 匹配详情
                        String remoteIds = brandRemoteIds.get(brandItem.brand);
                        if (remoteIds != null) {
                            KKDeviceMatchActivity.startWithRemoteIds(KKBrandSelectActivity.this, uuid, deviceType, cName, remoteIds, isLocal);
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Ignores wheel events before showAreaWheel has built cityMap, and events that keep the same
     * index. Otherwise it loads the cities of the new province and selects the first.
     */
    private void onProvinceChanged(WheelView wheel, int oldValue, int newValue) {
        if (cityMap == null || oldValue == newValue) {
            return;
        }
        CharSequence province = pWheelView.getCurrentItem();
        if (TextUtils.isEmpty(province)) {
            return;
        }
        List<String> cities = cityMap.get(province.toString());
        cWheelView.setEntries(cities);
        cWheelView.setCurrentIndex(0);
    }


    /**
     * The appended entry whose provider name equals "IPTV" opens the IPTV instance. Any other
     * provider opens matching with its relations for the selected city, if it has any.
     */
    private void onSpItemClick(ViewGroup after, View view, ServiceProviderItem item, Integer position) {
        if (TextUtils.equals("IPTV", item.serviceProvider.provider_name)) {
            startIptvActivity();
            return;
        }
        ArrayList<SpRemoteRel> spRemoteRelArrayList = spRemoteRels.get(item.serviceProvider);
        if (spRemoteRelArrayList != null) {
            KKDeviceMatchActivity.startWithSpRels(this, uuid, deviceType, cName, spRemoteRelArrayList, isLocal);
        }
    }

    private boolean locationPending;

    /**
     * Adds one BrandItem and one map entry per IPTV row whose brand_id resolves in IrBrand.xml.
     * There is no grouping: a brand in several rows appears once per row, and the map keeps the
     * remote_ids of its last row.
     */
    @SuppressLint("CheckResult")
    private void loadIptvBrands(Context context, Emitter emitter) {
        try {
            List<IPTV> iptvList = KKService.readIPTV(context.getAssets().open("kk/IrIPTV.xml"));
            SparseArray<Brand> brandArray = KKService.readBrandArray(context.getAssets().open("kk/IrBrand.xml"));
            Map<Brand, String> map = new ArrayMap<>();
            List<BrandItem> brandItems = new ArrayList<>();
            for (IPTV iptv : iptvList) {
                Brand brand = brandArray.get(iptv.brand_id);
                if (brand != null) {
                    brandItems.add(new BrandItem(brand));
                    map.put(brand, iptv.remote_ids);
                }

            }
            brandIndexer.assignIndexes(brandItems);
            emitter.onNext(new Pair<>(brandItems, map));
            emitter.onCompleted();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    private static void logIptvError(Throwable e) {
        Log.e("KKBrandSelect", "", e);
    }


    /**
     * Same io-to-main pipeline as loadBrandRemoteRels, bound to DESTROY; errors are only logged.
     */
    @SuppressLint("CheckResult")
    private void loadIptvBrandsAsync(Context context) {
        Observable
                .<Pair<List<BrandItem>, Map<Brand, String>>>create(emitter -> {
                    loadIptvBrands(context, emitter);
                }, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onIptvBrandsLoaded, KKBrandSelectActivity::logIptvError);
    }

    /**
     * Logs the loaded pair, then hands it to populateIptvBrands.
     */
    private void onIptvBrandsLoaded(Pair<List<BrandItem>, Map<Brand, String>> pair) {
        Log.e("KKBrandSelect", "" + pair);
        populateIptvBrands(pair);
    }

    /**
     * Runs only in STB IPTV mode and otherwise leaves the list alone. It builds rows and header
     * keys the same way as onBrandsLoaded, with five fixed IPTV shortcuts ahead of the indexed
     * brands.
     */
    private void populateIptvBrands(Pair<List<BrandItem>, Map<Brand, String>> pair) {
        if (!TextUtils.equals(deviceType.name, "STB") || !isIptv) {
            return;
        }
        brandRemoteIds = pair.second;
        List<TextHolder> items = new ArrayList<>();
        List<Object> headers = new ArrayList<>();
        brandItems = pair.first;
        List<String> groupKeys = brandItems == null ? new ArrayList<>() : brandIndexer.getNames(brandItems);

        String[] commons = new String[]{"华为", "中兴", "长虹", "朝歌数码", "烽火"};
        for (int i = 0, size = commons.length; i < size; i++) {
            String commonBrand = commons[i];
            TextHolder commonItem = new CommonItem(commonBrand);
            items.add(commonItem);
            headers.add(commonItem.getValue());
        }
        if (brandItems != null) {
            items.addAll(brandItems);
        }
        headers.addAll(groupKeys);
        mRecyclerView.addItemDecoration(new RsdGroupHeaderItemDecoration(this).setKeys(headers).setHeaderHeight(30).setHeaderPadding(20));
        sideBar.setOnSideBarTouchListener(headers, new OnSideBarTouchListener() {
            @Override
            public void onLetterChanged(String s, int pos) {
                if ("↑".equals(s)) {
                    getLayoutManager().scrollToPositionWithOffset(0, 0);
                    return;
                }

                if (pos != -1) {
                    getLayoutManager().scrollToPositionWithOffset(pos, 0);
                }
            }

            @Override
            public void onTouchFinished() {

            }
        });
        primaryItems.setItems(items);
    }

    /**
     * Does nothing until loadCityAreas has delivered the area list.
     */
    private void onAreaClicked(View view) {
        if (cityAreas == null) {
            return;
        }
        selectAreaView.setVisibility(View.VISIBLE);
        showAreaWheel();
    }

    /**
     * Province name to city names, rebuilt by each showAreaWheel call; while null, wheel changes
     * and OK taps are ignored.
     */
    private Map<String, List<String>> cityMap;

    /**
     * Groups cityAreas by province; cities keep file order within their province. The province
     * wheel follows ArrayMap's key order, which is by hash and not by insertion. The wheels start
     * at the saved selection, or at defaultCityArea when either saved name is empty.
     */
    private void showAreaWheel() {
        if (cityAreas == null) {
            return;
        }
        Map<String, List<String>> cityMap = new ArrayMap<>();
        for (int i = 0, size = cityAreas.size(); i < size; i++) {
            CityArea cityArea = cityAreas.get(i);
            List<String> cities = cityMap.get(cityArea.province);
            if (cities == null) {
                cities = new ArrayList<>();
                cities.add(cityArea.name);
                cityMap.put(cityArea.province, cities);
            } else {
                cities.add(cityArea.name);
            }
        }
        this.cityMap = cityMap;
        String province = selectedProvince;
        String city = selectedCity;
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            CityArea cityArea = defaultCityArea();
            province = cityArea.province;
            city = cityArea.name;
        }
        Log.e("KKBrandSelect", "province = " + province + ", city = " + city);

        pWheelView.setEntries(cityMap.keySet());
        pWheelView.setCurrentIndexByEntry(province);
        cWheelView.setEntries(cityMap.get(province));
        cWheelView.setCurrentIndexByEntry(city);

    }

    /**
     * Fixed fallback area, used when no selection is saved and when refreshCitySelection finds no
     * city of the saved province.
     */
    private CityArea defaultCityArea() {
        return new CityArea(340100, "合肥市", "安徽省", 340000);
    }

    /**
     * Reads both wheels; if either has no current item, the selection is left unchanged. Otherwise
     * the pair is saved and shown, which reloads the providers for the new city.
     */
    @SuppressLint("CheckResult")
    private void onAreaConfirmed() {
        if (cityMap == null) {
            return;
        }
        CharSequence pChars = pWheelView.getCurrentItem();
        CharSequence cChars = cWheelView.getCurrentItem();
        if (TextUtils.isEmpty(pChars) || TextUtils.isEmpty(cChars)) {
            return;
        }
        locationPending = false;
        String province = pChars.toString();
        String city = cChars.toString();
        saveAndShowArea(province, city);
    }


    /**
     * Set together by setAreaData from the one loadCityAreas result; serviceProviders is the
     * lookup source of buildSpItems.
     */
    private List<CityArea> cityAreas;
    private List<ServiceProvider> serviceProviders;

    /**
     * Drops the result only when both lists are null or empty; if one list has content, both are
     * stored.
     */
    private void onAreasLoaded(Pair<List<CityArea>, List<ServiceProvider>> pair) {
        if ((pair.first == null || pair.first.isEmpty()) && (pair.second == null || pair.second.isEmpty())) {
            return;
        }
        setAreaData(pair.first, pair.second);
    }

    /**
     * Reads the areas and the providers in one pass on the io thread; either list may arrive null,
     * and the size logs treat null as 0.
     */
    private static void loadCityAreasData(Context context, Emitter emitter) {
        try {
            List<CityArea> cityAreas = KKService.readCityArea(context.getAssets().open("kk/IrCityArea.xml"));
            Log.e("KKBrandSelect", "cityAreas.size = " + (cityAreas == null ? 0 : cityAreas.size()));
            List<ServiceProvider> serviceProviders = KKService.readServiceProvider(context.getAssets().open("kk/IrServiceProvider.xml"));
            Log.e("KKBrandSelect", "serviceProviders.size = " + (serviceProviders == null ? 0 : serviceProviders.size()));
            emitter.onNext(new Pair<>(cityAreas, serviceProviders));
            emitter.onCompleted();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }


    /**
     * Same io-to-main pipeline bound to DESTROY; failures are only logged, and the area label then
     * does nothing.
     */
    @SuppressLint("CheckResult")
    private void loadCityAreas(Context context) {
        Observable
                .<Pair<List<CityArea>, List<ServiceProvider>>>create(emitter -> {
                    loadCityAreasData(context, emitter);
                }, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onAreasLoaded, KKBrandSelectActivity::logAreaError);
    }

    private static void logAreaError(Throwable e) {
        Log.e("KKBrandSelect", "", e);
    }

    /**
     * Passes the city id to readSpRemoteRel, which gets the whole relation asset; the emitted list
     * goes to onSpRemoteRelsLoaded.
     */
    private static void loadSpRemoteRels(CityArea cityArea, Context context, Emitter emitter) {
        try {
            int cityId = cityArea.id;
            List<SpRemoteRel> spRemoteRels = KKService.readSpRemoteRel(context.getAssets().open("kk/IrSpRemoteRel.xml"), cityId);
            Log.e("KKBrandSelect", "spRemoteRels.size = " + (spRemoteRels == null ? 0 : spRemoteRels.size()));
            emitter.onNext(spRemoteRels);
            emitter.onCompleted();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * Each call starts its own subscription, so every city selection triggers a separate read of
     * the relation asset.
     */
    @SuppressLint("CheckResult")
    private void loadSpRemoteRelsAsync(Context context, CityArea cityArea) {
        Observable
                .<List<SpRemoteRel>>create(emitter -> {
                    loadSpRemoteRels(cityArea, context, emitter);
                }, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(list -> {
                    onSpRemoteRelsLoaded(list);
                }, KKBrandSelectActivity::logSpRemoteError);
    }

    private static void logSpRemoteError(Throwable e) {
        Log.e("KKBrandSelect", "", e);
    }

    /**
     * A null or empty result leaves the current provider list and spRemoteRels as they were.
     */
    private void onSpRemoteRelsLoaded(List<SpRemoteRel> spRemoteRels) {
        if (spRemoteRels == null || spRemoteRels.isEmpty()) {
            return;
        }
        buildSpItems(spRemoteRels);
    }

    /**
     * Takes a resolved area and starts loading the provider relations of its city.
     */
    private void selectCity(CityArea cityArea) {
        Log.e("KKBrandSelect", "cityAreaSTB cityArea = " + cityArea);
        loadSpRemoteRelsAsync(getApplicationContext(), cityArea);
    }

    /**
     * Groups relations by provider, resolving each sp_id through a cache of providers already
     * found and, on first sight, a linear scan of serviceProviders. Relations with an unknown
     * sp_id are skipped. The items list holds one entry per provider in map key order, then the
     * IPTV entry. Example: sp_ids 3, 3 and 9, with 9 unknown, give {sp3: two relations} and the
     * rows sp3, IPTV. Without providers it returns before anything changes.
     */
    private void buildSpItems(List<SpRemoteRel> spRemoteRels) {
        if (serviceProviders == null || serviceProviders.isEmpty()) {
            return;
        }
        SparseArray<ServiceProvider> tmpArray = new SparseArray<>();
        Map<ServiceProvider, ArrayList<SpRemoteRel>> map = new ArrayMap<>();
        for (int i = 0, size = spRemoteRels.size(); i < size; i++) {
            SpRemoteRel rel = spRemoteRels.get(i);
            ServiceProvider sp = tmpArray.get(rel.sp_id);
            if (sp == null) {
                for (int j = 0, subSize = serviceProviders.size(); j < subSize; j++) {
                    ServiceProvider subSP = serviceProviders.get(j);
                    if (subSP.id == rel.sp_id) {
                        tmpArray.append(subSP.id, subSP);
                        sp = subSP;
                        break;
                    }
                }
            }
            if (sp == null) {
                continue;
            }
            ArrayList<SpRemoteRel> subRels = map.get(sp);
            if (subRels == null) {
                subRels = new ArrayList<>();
                subRels.add(rel);
                map.put(sp, subRels);
            } else {
                subRels.add(rel);
            }
        }
        this.spRemoteRels = map;
        List<ServiceProviderItem> items = new ArrayList<>();
        for (ServiceProvider sp : this.spRemoteRels.keySet()) {
            items.add(new ServiceProviderItem(sp));
        }
        //末尾追加 IPTV 入口
        items.add(new ServiceProviderItem(new ServiceProvider(0, "IPTV", 0)));
        onServiceProvidersReady(items);
    }

    /**
     * Only plain STB mode has a provider list; in any other mode spItems is null and the items are
     * dropped.
     */
    private void onServiceProvidersReady(List<ServiceProviderItem> items) {
        if (TextUtils.equals(deviceType.name, "STB") && !isIptv) {
            spItems.setItems(items);
        }
    }


    /**
     * Last selection from restoreArea or the wheels; refreshCitySelection resolves it to a
     * CityArea.
     */
    private String selectedProvince;
    private String selectedCity;


    /**
     * Areas and the saved selection arrive separately, and refreshCitySelection needs both;
     * whichever of setAreaData and saveAndShowArea runs second starts the provider load.
     */
    private void setAreaData(List<CityArea> cityAreas, List<ServiceProvider> serviceProviders) {
        this.cityAreas = cityAreas;
        this.serviceProviders = serviceProviders;
        refreshCitySelection();
    }

    /**
     * Among the areas of the saved province, it picks the one whose name matches the saved city;
     * failing that, the first area of that province; failing that, the default area. Example:
     * saved province P with cities A and B, and saved city C, selects A.
     */
    private void refreshCitySelection() {
        if (cityAreas == null || cityAreas.isEmpty() || TextUtils.isEmpty(selectedProvince) || TextUtils.isEmpty(selectedCity)) {
            return;
        }
        CityArea selectedCityArea = null;
        for (int i = 0, size = cityAreas.size(); i < size; i++) {
            CityArea cityArea = cityAreas.get(i);
            if (TextUtils.equals(cityArea.province, selectedProvince)) {
                if (selectedCityArea == null) {
                    selectedCityArea = cityArea;
                }
                if (TextUtils.equals(cityArea.name, selectedCity)) {
                    selectCity(cityArea);
                    return;
                }
            }
        }
        if (selectedCityArea != null) {
            selectCity(selectedCityArea);
        } else {
            //默认选择一个城市
            selectCity(defaultCityArea());
        }
    }


    /**
     * Persists only non-empty names, but always updates the label and re-resolves the city.
     */
    private void saveAndShowArea(String province, String city) {
        selectedProvince = province;
        selectedCity = city;
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            PreferenceUtils.put(this, provinceKey, province);
            PreferenceUtils.put(this, cityKey, city);
        }
        areaTv.setText(province + city);
        refreshCitySelection();
    }

    /**
     * Falls back to the default area when either saved name is empty, and re-saves the result
     * through saveAndShowArea.
     */
    private void restoreArea() {
        String areaJson = PreferenceUtils.get(this, provinceKey, "");
        String cityJson = PreferenceUtils.get(this, cityKey, "");
        if (TextUtils.isEmpty(areaJson) || TextUtils.isEmpty(cityJson)) {
            areaJson = defaultCityArea().province;
            cityJson = defaultCityArea().name;
        }
        saveAndShowArea(areaJson, cityJson);
    }

    /**
     * 初始化页面view
     */
    private void initView() {
        // Kept in a field because the side bar listeners scroll through it.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        // Mode switch: STB with isIptv lists IPTV brands, STB without it lists providers by city,
        // and every other type lists brands.
        if (TextUtils.equals(deviceType.name, "STB")) {
            if (isIptv) {
                //IPTV
                setTitle(R.string.kk_settings_iptv_title);
                areaTv.setVisibility(View.GONE);
                selectAreaView.setVisibility(View.GONE);
                sideBar.setVisibility(View.VISIBLE);

                primaryItems = new ItemList<>();

                primaryAdapter = new MvpRecyclerAdapter.Builder<TextHolder>()
                        .setLayout(R.layout.item_brand)
                        .setItems(primaryItems)
                        .setBinder((holder, item) -> bindItem(holder, item));
                mRecyclerView.setAdapter(primaryAdapter);
                primaryAdapter.setOnItemClickListener((after, view, item, position) -> onIptvItemClick(after, view, item, position));

                loadIptvBrandsAsync(getApplicationContext());

            } else {
                //机顶盒（获取城市/运营商）
                setTitle(R.string.kk_settings_kk_add_success_brand);
                areaTv.setVisibility(View.VISIBLE);
                areaTv.setText("");
                selectAreaView.setVisibility(View.GONE);
                sideBar.setVisibility(View.GONE);

                // The province wheel drives the city wheel; the city wheel needs no listener,
                // because only OK reads it.
                pWheelView.setOnWheelChangedListener((wheel, oldValue, newValue) -> onProvinceChanged(wheel, oldValue, newValue));

                areaTv.setOnClickListener((view) -> onAreaClicked(view));
                findViewById(R.id.areaTopView).setOnClickListener((view) -> selectAreaView.setVisibility(View.GONE));
                findViewById(R.id.cancelTv).setOnClickListener((view) -> selectAreaView.setVisibility(View.GONE));
                findViewById(R.id.okTv).setOnClickListener((view) -> {
                    selectAreaView.setVisibility(View.GONE);
                    onAreaConfirmed();
                });


                // If all listed permissions are already granted, this calls restoreArea now.
                // Otherwise it asks for them, and restoreArea waits for onRequestPermissionsResult
                // to find them all granted. Until then no city is selected and the provider list
                // stays empty.
                requestPermissions(true);


                locationPending = true;
                loadCityAreas(getApplicationContext());

                // Created after loadCityAreas is called, yet before any result: the results are
                // posted to the main thread, which runs them only after onCreate returns.
                spItems = new ItemList<>();

                spAdapter = new MvpRecyclerAdapter.Builder<ServiceProviderItem>()
                        .setLayout(R.layout.item_brand)
                        .setItems(spItems)
                        .setBinder((holder, item) -> bindSpItem(holder, item));
                mRecyclerView.setAdapter(spAdapter);

                spAdapter.setOnItemClickListener((after, view, item, position) -> onSpItemClick(after, view, item, position));
            }


        } else {
            //AC/TV/BOX/PRO
            setTitle(R.string.kk_settings_iptv_title);
            areaTv.setVisibility(View.GONE);
            selectAreaView.setVisibility(View.GONE);
            sideBar.setVisibility(View.VISIBLE);


            primaryItems = new ItemList<>();

            primaryAdapter = new MvpRecyclerAdapter.Builder<TextHolder>()
                    .setLayout(R.layout.item_brand)
                    .setItems(primaryItems)
                    .setBinder((holder, item) -> bindBrandItem(holder, item));
            mRecyclerView.setAdapter(primaryAdapter);

            primaryAdapter.setOnItemClickListener((after, view, item, position) -> onBrandItemClick(after, view, item, position));

            loadBrandRemoteRels(getApplicationContext(), deviceType);
        }

    }


    /**
     * Checked one by one by requestPermissions; only the ones still missing are requested.
     */
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};


    /**
     * Collects the listed permissions not yet granted. With none missing, it restores the area.
     * With request false, as in the result callback, it only re-checks, so a denial does not
     * prompt again in a loop.
     */
    private void requestPermissions(boolean request) {
        List<String> permissions = new ArrayList<>();
        int REQUEST_EXTERNAL_STORAGE = 1;
        for (int i = 0, size = PERMISSIONS_STORAGE.length; i < size; i++) {
            String permission = PERMISSIONS_STORAGE[i];
            int granted = getPackageManager().checkPermission(permission, getPackageName());
            if (granted == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            permissions.add(permission);
        }
        if (permissions.isEmpty()) {
            //Already have permission, do the thing
            restoreArea();
            return;
        }

        //asks for permission
        Log.e("KKBrandSelect", "permissions = " + permissions);
        String[] strings = permissions.toArray(new String[0]);
        Log.e("KKBrandSelect", "strings = " + Arrays.toString(strings));
        if (request) {
            ActivityCompat.requestPermissions(this, strings, REQUEST_EXTERNAL_STORAGE);
        }
    }


    /**
     * Returns false when the intent, its extras, uuid, cname or devicetype is missing or empty.
     * isIPTV and isLocal default to false.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (null == intent) {
            return false;
        }

        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            return false;
        }

        uuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }

        cName = bundle.getString("cname");
        if (TextUtils.isEmpty(cName)) {
            return false;
        }

        deviceType = bundle.getParcelable("devicetype");
        isIptv = bundle.getBoolean("isIPTV", false);
        isLocal = bundle.getBoolean("isLocal");

        return deviceType != null;
    }

    /**
     * Validation comes first, so a bad intent finishes before any layout is set. ButterKnife.bind
     * must run before initView, which uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!initIntent()) {
            finish();
            return;
        }
        StatusBarHelper.apply(this);
        setContentView(R.layout.activity_kk_brand_select);
        ButterKnife.bind(this);

        initView();

        mRecyclerView.setPadding(0, 0, 0, 0);

        // Registers this activity so onEvent receives add-success events; onDestroy unregisters
        // it.
        RxBusUtils.register2(this);
    }


    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * Closes this screen after a device is added; every open instance of this activity that is
     * registered, such as the IPTV one and the one that started it, gets the event and closes.
     */
    @Subscribe
    public void onEvent(KKDeivceAddSuccessEvent event) {
        if (!isFinishing()) {
            overridePendingTransition(R.anim.ui_slide_bottom_in, R.anim.ui_fade_out);
            this.finish();
        }
    }

    /**
     * The request code is not checked; it re-checks the permissions without asking again, and
     * restores the area once all are granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        requestPermissions(false);
    }


    /**
     * Starts the default mode for the given type; with no isIPTV extra, an STB type opens the
     * provider list.
     */
    public static void start(Context context, String uuid, DeviceType deviceType, String cName, boolean isLocal) {
        Intent it = new Intent(context, KKBrandSelectActivity.class);
        it.putExtra("uuid", uuid);
        it.putExtra("isLocal", isLocal);
        it.putExtra("devicetype", deviceType);
        it.putExtra("cname", cName);
        context.startActivity(it);
    }

    /**
     * Returns the uuid from the intent, or null when it is empty.
     */
    @Override
    public String needCheckVaildAccessUUID() {
        return TextUtils.isEmpty(uuid) ? null : uuid;
    }

    /**
     * List row for one brand; brandIndexer keys it by brand.name.
     */
    public static class BrandItem extends TextHolder {
        public Brand brand;

        public BrandItem(Brand brand) {
            this.brand = brand;
        }

        @Override
        public String toString() {
            return "BrandItem{" +
                    "brand=" + brand +
                    '}';
        }
    }

    /**
     * Shortcut row that holds only a brand name; a click resolves it against the loaded brands by
     * name.
     */
    public static class CommonItem extends TextHolder {
        public String brandName;

        public CommonItem(String brandName) {
            this.brandName = brandName;
            setValue("*");
        }

        @Override
        public String toString() {
            return "CommonItem{" +
                    "brandName='" + brandName + '\'' +
                    '}';
        }
    }

    /**
     * List row for one provider, including the IPTV entry that buildSpItems appends.
     */
    private static class ServiceProviderItem {
        public ServiceProvider serviceProvider;

        public ServiceProviderItem(ServiceProvider serviceProvider) {
            this.serviceProvider = serviceProvider;
        }

        @Override
        public String toString() {
            return "ServiceProviderItem{" +
                    "sp=" + serviceProvider +
                    '}';
        }
    }
}
