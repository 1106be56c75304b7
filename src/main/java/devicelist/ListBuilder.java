/*
 * Builds a flat list of rows that pairs cached devices and scenes with aliases from a
 * speech-config response. Device ids come from the speech-service response, or from a fixed
 * fallback set when that response is empty. Config results are split into a did alias map and a
 * scene-name alias map. pairDevices and pairScenes attach aliases by removing matched keys from
 * those maps, so whatever remains becomes standalone alias rows. buildItems then emits scenes,
 * devices, scene aliases and device aliases, each after its header row, and passes everything to
 * an optional filter.
 */
package devicelist;

import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.core.util.Pair;

import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.base.entity.http.SpeechConfigQueryResponse;
import com.brirebex.smarthome.base.entity.http.SpeechServiceQueryResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.functions.Action5;

/**
 * 列表的生成
 *
 */
public class ListBuilder {

    /**
     * 结果数据的组合, 包含设备及设备昵称
     *
     * @param speechConfigQueryResponse 语音配置
     * @param speechServiceQueryResponse 语音开通
     */
    public static List<ListItem> buildItems(SpeechConfigQueryResponse speechConfigQueryResponse, SpeechServiceQueryResponse speechServiceQueryResponse, Action5<List<DeviceItem>, List<AliasItem>, List<SceneItem>, List<DidAliasItem>,List<ListItem>> filter) {

        // 当前设备列表
        Set<String> deviceIds = collectDeviceIds(speechServiceQueryResponse);//语音开通列表
        // Stays null when no ids were collected, which makes pairDevices produce no device rows.
        List<DeviceUUIDInfo> deviceUUIDInfoList = null;
        if (deviceIds != null && !deviceIds.isEmpty()) {
            // Only devices whose keys are in the id set are fetched from the device cache.
            deviceUUIDInfoList = AppApplication.getInstance().getDeviceCache().getDevicesByKeys(deviceIds);
        }

        // 设备的did或场景的昵称集合
        Map<String, SpeechConfigQueryResponse.Result> didAliasMap = null, sceneAliasMap = null;
        // Both maps stay null when the config response has no results, so every device and scene
        // row then gets a null alias.
        if (speechConfigQueryResponse != null && speechConfigQueryResponse.resultlist != null && !speechConfigQueryResponse.resultlist.isEmpty()) {

            // The maps are created fresh on each call because the pair methods remove matched
            // entries from them.
            didAliasMap = new ArrayMap<>();
            sceneAliasMap = new ArrayMap<>();

            for (SpeechConfigQueryResponse.Result result : speechConfigQueryResponse.resultlist) {
                if (result == null) {
                    continue;
                }
                // A result with no scene is a device alias keyed by did. A later result with the
                // same did replaces the earlier one.
                if (TextUtils.isEmpty(result.scene)) {
                    if (!TextUtils.isEmpty(result.did)) {
                        didAliasMap.put(result.did, result);
                    }
                } else {
                    // A result that has a scene is kept only when its device is "group". Any other
                    // scene result is dropped.
                    if ("group".equals(result.device)) {
                        // The scene field can hold several names joined by '|'. "a|b" gives two
                        // keys for the same result, "a||b" leaves an empty middle part that the
                        // loop skips, and "|" splits into an empty array.
                        String[] sceneSrc = result.scene.split("\\|");
                        if (sceneSrc.length == 0) {
                            continue;
                        }
                        for (String s : sceneSrc) {
                            if (!TextUtils.isEmpty(s)) {
                                sceneAliasMap.put(s, result);
                            }
                        }
                    }
                }
            }
        }

        // Must run before the leftover aliases are read, since pairing is what removes matched
        // dids from didAliasMap.
        Pair<List<DeviceItem>, List<AliasItem>> devicePair = pairDevices(deviceUUIDInfoList, didAliasMap);
        List<DeviceItem> deviceItems = devicePair == null ? null : devicePair.first;
        List<AliasItem> aliasItems = devicePair == null ? null : devicePair.second;

        // Scenes come straight from the device cache; the speech-service ids do not filter them.
        Pair<List<SceneItem>, List<DidAliasItem>> scenePair = pairScenes(AppApplication.getInstance().getDeviceCache().getScenes(), sceneAliasMap);

        List<SceneItem> sceneItems = scenePair == null ? null : scenePair.first;
        List<DidAliasItem> didAliasItems = scenePair == null ? null : scenePair.second;

        // Sections are appended in a fixed order: scenes, devices, scene aliases, device aliases.
        // Each section is skipped when empty and starts with its header row.
        List<ListItem> items = new ArrayList<>();

        if (sceneItems != null && !sceneItems.isEmpty()) {
            // The select-all row gets the same list object as the scene rows that follow it.
            items.add(new SceneSelectAllItem(sceneItems));
            items.addAll(sceneItems);
        }

        if (deviceItems != null && !deviceItems.isEmpty()) {
            items.add(new DeviceSelectAllItem(deviceItems));
            items.addAll(deviceItems);
        }

        // Set when either alias section is added, so a single EmptyItem closes the list after
        // both.
        boolean insertEmptyItem = false;
        if (didAliasItems != null && !didAliasItems.isEmpty()) {
            items.add(new DidAliasGroupItem(didAliasItems));
            items.addAll(didAliasItems);
            insertEmptyItem = true;
        }

        if (aliasItems != null && !aliasItems.isEmpty()) {
            items.add(new AliasGroupItem(aliasItems));
            items.addAll(aliasItems);
            insertEmptyItem = true;
        }

        if (insertEmptyItem) {
            items.add(new EmptyItem());
        }

        // The filter gets each section list, any of which may be null, and the assembled list,
        // which it can change before the emptiness check below.
        if (filter != null) {
            filter.call(deviceItems, aliasItems, sceneItems, didAliasItems, items);
        }

        // Returns null rather than an empty list, for example when there are no scenes, devices or
        // aliases and the filter adds none.
        return items.isEmpty() ? null : items;
    }

    /**
     * 获取所有能开通语音控制的设备id, 如果获取不到就返回本地固定的能开通语音控制的设备id
     */
    private static Set<String> collectDeviceIds(SpeechServiceQueryResponse speechServiceQueryResponse) {
        // Ids from the server come first. The fallback set below is used only when the response or
        // its list is missing or empty.
        if (speechServiceQueryResponse != null && speechServiceQueryResponse.resultlist != null && !speechServiceQueryResponse.resultlist.isEmpty()) {
            Set<String> ids = new HashSet<>();
            for (SpeechServiceQueryResponse.Result result : speechServiceQueryResponse.resultlist) {
                if (result != null && !TextUtils.isEmpty(result.rsddevice)) {
                    ids.add(result.rsddevice);
                }
            }
            // If the list has entries but none has an rsddevice, the result is null rather than
            // the fallback, so no devices are looked up.
            return ids.isEmpty() ? null : ids;
        }

        // Fallback ids are case-sensitive, so S1 and s1 are separate entries. Adding an id twice
        // leaves one copy.
        Set<String> ids = new HashSet<>();
        ids.add("W1");
        ids.add("W5");
        ids.add("W6");
        ids.add("S1");
        ids.add("WP");
        ids.add("Z1");
        ids.add("W5");
        ids.add("Z4");
        ids.add("Z5");
        ids.add("Zb");
        ids.add("Zc");
        ids.add("Za");
        ids.add("S2");
        ids.add("S2");
        ids.add("s1");
        return ids;
    }

    /**
     * Returns device rows, plus alias rows for dids that no cached device claimed. The pair itself
     * is never null, though either list may be. As a side effect, every matched key is removed
     * from didAliasMap.
     */
    private static Pair<List<DeviceItem>, List<AliasItem>> pairDevices(List<DeviceUUIDInfo> deviceUUIDInfoList, Map<String, SpeechConfigQueryResponse.Result> didAliasMap) {
        List<DeviceItem> deviceItems = null;
        if (deviceUUIDInfoList != null && !deviceUUIDInfoList.isEmpty()) {
            deviceItems = new ArrayList<>();

            for (DeviceUUIDInfo deviceUuidInfo: deviceUUIDInfoList) {

                // Devices with no info or no device id get no row.
                if (deviceUuidInfo == null || deviceUuidInfo.deviceInfo == null) {
                    continue;
                }

                String deviceId = deviceUuidInfo.deviceInfo.deviceId();
                if (TextUtils.isEmpty(deviceId)) {
                    continue;
                }

                // Each device gets one main row, with its alias or with null when its id has no
                // entry.
                if (didAliasMap != null && !didAliasMap.isEmpty()) {
                    SpeechConfigQueryResponse.Result r = didAliasMap.remove(deviceId);
                    deviceItems.add(new DeviceItem(deviceUuidInfo, r));

                    // For models A2, A3 and A4, the suffixed keys deviceId_1 up to _2, _3 or _4
                    // are also removed. For example, device "d" of model A3 with aliases under
                    // "d_1" and "d_3" gets rows for "d", channel 1 and channel 3. A suffixed row
                    // is added only when its alias exists.
                    UUIDA deviceUuid = deviceUuidInfo.getUUIDA();
                    if (deviceUuid != null) {
                        if ("A2".equals(deviceUuid.model)) {
                            r = didAliasMap.remove(deviceId + "_1");
                            if (r != null) {
                                deviceItems.add(new DeviceItem(deviceUuidInfo, r, 1));
                            }
                            r = didAliasMap.remove(deviceId + "_2");
                            if (r != null) {
                                deviceItems.add(new DeviceItem(deviceUuidInfo, r, 2));
                            }
                        }
                        else if ("A3".equals(deviceUuid.model)) {
                            r = didAliasMap.remove(deviceId + "_1");
                            if (r != null) {
                                deviceItems.add(new DeviceItem(deviceUuidInfo, r, 1));
                            }
                            r = didAliasMap.remove(deviceId + "_2");
                            if (r != null) {
                                deviceItems.add(new DeviceItem(deviceUuidInfo, r, 2));
                            }
                            r = didAliasMap.remove(deviceId + "_3");
                            if (r != null) {
                                deviceItems.add(new DeviceItem(deviceUuidInfo, r, 3));
                            }
                        }
                        else if ("A4".equals(deviceUuid.model)) {
                            r = didAliasMap.remove(deviceId + "_1");
                            if (r != null) {
                                deviceItems.add(new DeviceItem(deviceUuidInfo, r, 1));
                            }
                            r = didAliasMap.remove(deviceId + "_2");
                            if (r != null) {
                                deviceItems.add(new DeviceItem(deviceUuidInfo, r, 2));
                            }
                            r = didAliasMap.remove(deviceId + "_3");
                            if (r != null) {
                                deviceItems.add(new DeviceItem(deviceUuidInfo, r, 3));
                            }
                            r = didAliasMap.remove(deviceId + "_4");
                            if (r != null) {
                                deviceItems.add(new DeviceItem(deviceUuidInfo, r, 4));
                            }
                        }
                    }

                } else {
                    // When no aliases are left, the device still gets a row with a null alias.
                    deviceItems.add(new DeviceItem(deviceUuidInfo, null));
                }

            }
        }

        // Whatever was not removed above had no matching cached device. Iteration follows the map,
        // not the order of the response.
        if (didAliasMap != null && !didAliasMap.isEmpty()) {
            List<AliasItem> items = new ArrayList<>();
            for (Map.Entry<String, SpeechConfigQueryResponse.Result> entry : didAliasMap.entrySet()) {
                SpeechConfigQueryResponse.Result p = entry.getValue();
                if (p != null) {
                    AliasItem aliasItem = new AliasItem(p);
                    items.add(aliasItem);
                }
            }
            return new Pair<>(deviceItems, items);
        }

        return new Pair<>(deviceItems, null);
    }


    /**
     * Same scheme as pairDevices, keyed by scene name instead of device id. sceneAliasMap loses
     * each matched name.
     */
    private static Pair<List<SceneItem>, List<DidAliasItem>> pairScenes(List<SceneListResponse.Scene> sceneList, Map<String, SpeechConfigQueryResponse.Result> sceneAliasMap) {
        List<SceneItem> sceneItems = null;
        if (sceneList != null && !sceneList.isEmpty()) {
            sceneItems = new ArrayList<>();

            for (SceneListResponse.Scene scene : sceneList) {

                // Scenes without a name are skipped, since the name is the only key used.
                if (scene == null || TextUtils.isEmpty(scene.name)) {
                    continue;
                }

                if (sceneAliasMap != null && !sceneAliasMap.isEmpty()) {
                    // One group result can be stored under several names, so several scenes may
                    // share the same result.
                    SpeechConfigQueryResponse.Result r = sceneAliasMap.remove(scene.name);
                    sceneItems.add(new SceneItem(scene, r));
                } else {
                    sceneItems.add(new SceneItem(scene, null));
                }

            }
        }

        if (sceneAliasMap != null && !sceneAliasMap.isEmpty()) {
            List<DidAliasItem> items = new ArrayList<>();
            for (Map.Entry<String, SpeechConfigQueryResponse.Result> entry : sceneAliasMap.entrySet()) {
                // The key is the scene name taken from the split, and it is passed to DidAliasItem
                // as its did.
                String did = entry.getKey();
                SpeechConfigQueryResponse.Result p = entry.getValue();
                if (!TextUtils.isEmpty(did) && p != null) {
                    DidAliasItem aliasItem = new DidAliasItem(did, p);
                    items.add(aliasItem);
                }
            }
            return new Pair<>(sceneItems, items);
        }

        return new Pair<>(sceneItems, null);
    }

}
