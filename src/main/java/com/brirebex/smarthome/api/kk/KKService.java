/*
 * Reads KK data from XML input streams with Android's pull parser and turns it into entity lists,
 * or into SparseArrays keyed by id. Every reader runs the same event loop. The collection is
 * created at START_DOCUMENT, and an element's start tag creates a fresh entity. Its child tags
 * fill fields through nextText, and the matching end tag commits the entity and clears it. Three
 * readers filter while parsing: readSpRemoteRel by city, and the two readRemoteController
 * overloads by one id or by a list of ids. Two small helpers turn bracketed, comma-separated
 * number text into an int array or an Integer list.
 */
package com.brirebex.smarthome.api.kk;

import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;

import com.brirebex.smarthome.base.entity.kk.Brand;
import com.brirebex.smarthome.base.entity.kk.BrandRemoteRel;
import com.brirebex.smarthome.base.entity.kk.CityArea;
import com.brirebex.smarthome.base.entity.kk.DeviceType;
import com.brirebex.smarthome.base.entity.kk.IPTV;
import com.brirebex.smarthome.base.entity.kk.Key;
import com.brirebex.smarthome.base.entity.kk.RemoteController;
import com.brirebex.smarthome.base.entity.kk.ServiceProvider;
import com.brirebex.smarthome.base.entity.kk.SpRemoteRel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class KKService {

    /**
     * Returns every brand keyed by its id. A later brand with the same id replaces an earlier one,
     * because SparseArray.put overwrites. A malformed stream or a non-numeric id propagates as an
     * exception instead of giving a partial result.
     */
    public static SparseArray<Brand> readBrandArray(InputStream inputStream) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "UTF-8");// 设置解析的数据源

        SparseArray<Brand> brandList = null;
        Brand brand = null;

        // A fresh parser reports START_DOCUMENT first, so the first pass through the loop creates
        // brandList before any tag is seen.
        int type = parser.getEventType();//获取解析到的事件类型
        while (type != XmlPullParser.END_DOCUMENT) {//循环解析到文档结尾就结束
            // getName returns null for document and text events, which is why each comparison puts
            // the literal first.
            String name = parser.getName();//获取解析到的TAG名字
            switch (type) {
                case XmlPullParser.START_DOCUMENT://文档开始时创建集合
                    brandList = new SparseArray<>();
                    break;
                case XmlPullParser.START_TAG:
                    if ("brand".equals(name)) {
                        // Child tags are read only while a brand is open. A name or id tag outside
                        // any brand element is ignored.
                        brand = new Brand();
                    } else if (brand != null) {
                        if ("id".equals(name)) {
                            // nextText returns the element's text and leaves the parser on that
                            // child's end tag. The following parser.next() steps past it, so leaf
                            // end tags never reach the END_TAG case. Empty or non-numeric text
                            // makes parseInt throw NumberFormatException.
                            String nextText = parser.nextText();
                            brand.id = Integer.parseInt(nextText);
                        } else if ("name".equals(name)) {
                            brand.name = parser.nextText();
                        } else if ("en_name".equals(name)) {
                            brand.en_name = parser.nextText();
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (brandList != null && brand != null) {
                        if ("brand".equals(name)) {
                            brandList.put(brand.id, brand);
                            // Clearing the current brand stops tags that come after the closing
                            // brand tag from writing into an entity already stored.
                            brand = null;
                        }
                    }
                    break;
            }
            // Text, whitespace and other events fall through the switch unchanged and only advance
            // the parser.
            type = parser.next();//继续向下解析
        }
        return brandList;
    }


    /**
     * Each item element becomes one brand-to-remote relation with device type, brand, remote id
     * and rank. The relations are kept in document order, and duplicates are all kept, since a
     * list is used instead of a keyed array.
     */
    public static List<BrandRemoteRel> readBrandRemoteRel(InputStream inputStream) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "UTF-8");// 设置解析的数据源
        List<BrandRemoteRel> brandRemoteRelList = null;
        BrandRemoteRel brandRemoteRel = null;

        int type = parser.getEventType();
        while (type != XmlPullParser.END_DOCUMENT) {
            String name = parser.getName();
            switch (type) {
                case XmlPullParser.START_DOCUMENT:
                    brandRemoteRelList = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    if ("item".equals(name)) {
                        brandRemoteRel = new BrandRemoteRel();

                    } else if (brandRemoteRel != null) {
                        if ("device_type_id".equals(name)) {
                            String nextText = parser.nextText();
                            brandRemoteRel.device_type_id = Integer.parseInt(nextText);

                        } else if ("brand_id".equals(name)) {
                            String nextText = parser.nextText();
                            brandRemoteRel.brand_id = Integer.parseInt(nextText);

                        } else if ("remote_id".equals(name)) {
                            String nextText = parser.nextText();
                            brandRemoteRel.remote_id = Integer.parseInt(nextText);

                        } else if ("rank".equals(name)) {
                            String nextText = parser.nextText();
                            brandRemoteRel.rank = Integer.parseInt(nextText);
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (brandRemoteRelList != null && brandRemoteRel != null) {
                        if ("item".equals(name)) {
                            brandRemoteRelList.add(brandRemoteRel);
                            brandRemoteRel = null;
                        }
                    }
                    break;
            }
            type = parser.next();
        }
        return brandRemoteRelList;
    }


    /**
     * Each city element becomes one CityArea, with its province stored both as text and as a
     * numeric id, in document order.
     */
    public static List<CityArea> readCityArea(InputStream inputStream) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "UTF-8");// 设置解析的数据源
        List<CityArea> cityAreaList = null;
        CityArea cityArea = null;

        int type = parser.getEventType();
        while (type != XmlPullParser.END_DOCUMENT) {
            String name = parser.getName();
            switch (type) {
                case XmlPullParser.START_DOCUMENT:
                    cityAreaList = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    if ("city".equals(name)) {
                        cityArea = new CityArea();
                    } else if (cityArea != null) {
                        if ("id".equals(name)) {
                            String nextText = parser.nextText();
                            cityArea.id = Integer.parseInt(nextText);
                        } else if ("name".equals(name)) {
                            cityArea.name = parser.nextText();
                        } else if ("province".equals(name)) {
                            cityArea.province = parser.nextText();
                        } else if ("province_id".equals(name)) {
                            String nextText = parser.nextText();
                            cityArea.province_id = Integer.parseInt(nextText);
                        }
                    }
                    break;

                case XmlPullParser.END_TAG:
                    if (cityAreaList != null && cityArea != null) {
                        if ("city".equals(name)) {
                            cityAreaList.add(cityArea);
                            cityArea = null;
                        }
                    }
                    break;
            }
            type = parser.next();
        }
        return cityAreaList;
    }

    /**
     * Each device_type element yields an id and a name, appended in document order.
     */
    public static List<DeviceType> readDeviceType(InputStream inputStream) throws Exception {

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "UTF-8");// 设置解析的数据源

        List<DeviceType> deviceTypeList = null;
        DeviceType deviceType = null;

        int type = parser.getEventType();
        while (type != XmlPullParser.END_DOCUMENT) {
            String name = parser.getName();
            switch (type) {
                case XmlPullParser.START_DOCUMENT:
                    deviceTypeList = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    if ("device_type".equals(name)) {
                        deviceType = new DeviceType();
                    } else if (deviceType != null) {
                        if ("id".equals(name)) {
                            String nextText = parser.nextText();
                            deviceType.id = Integer.parseInt(nextText);//获取xml文件中的数据
                        } else if ("name".equals(name)) {
                            deviceType.name = parser.nextText();
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (deviceTypeList != null && deviceType != null) {
                        if ("device_type".equals(name)) {
                            deviceTypeList.add(deviceType);
                            deviceType = null;
                        }
                    }
                    break;
            }
            type = parser.next();
        }
        return deviceTypeList;
    }


    /**
     * Each item gives a brand id and its remote_ids text, which is stored unparsed.
     * string2intArray or string2intArrayList can turn a bracketed list of numbers in that text
     * into integers.
     */
    public static List<IPTV> readIPTV(InputStream inputStream) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "UTF-8");// 设置解析的数据源

        List<IPTV> iptvList = null;
        IPTV iptv = null;

        int type = parser.getEventType();
        while (type != XmlPullParser.END_DOCUMENT) {
            String name = parser.getName();
            switch (type) {
                case XmlPullParser.START_DOCUMENT:
                    iptvList = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    if ("item".equals(name)) {
                        iptv = new IPTV();
                    } else if (iptv != null) {
                        if ("brand_id".equals(name)) {
                            String nextText = parser.nextText();
                            iptv.brand_id = Integer.parseInt(nextText);
                        } else if ("remote_ids".equals(name)) {
                            iptv.remote_ids = parser.nextText();
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (iptvList != null && iptv != null) {
                        if ("item".equals(name)) {
                            iptvList.add(iptv);
                            iptv = null;
                        }
                    }
                    break;
            }
            type = parser.next();
        }
        return iptvList;
    }


    /**
     * Keys are stored by id like brands, so a repeated id keeps only the last key read.
     */
    public static SparseArray<Key> readKey(InputStream inputStream) throws Exception {

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "UTF-8");// 设置解析的数据源

        SparseArray<Key> keyList = null;
        Key key = null;

        int type = parser.getEventType();
        while (type != XmlPullParser.END_DOCUMENT) {
            String name = parser.getName();
            switch (type) {
                case XmlPullParser.START_DOCUMENT:
                    keyList = new SparseArray<>();
                    break;
                case XmlPullParser.START_TAG:
                    if ("key".equals(name)) {
                        key = new Key();
                    } else if (key != null) {
                        if ("id".equals(name)) {
                            String nextText = parser.nextText();
                            key.id = Integer.parseInt(nextText);
                        } else if ("name".equals(name)) {
                            key.name = parser.nextText();
                        } else if ("display_name".equals(name)) {
                            key.display_name = parser.nextText();
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (keyList != null && key != null) {
                        if ("key".equals(name)) {
                            keyList.put(key.id, key);
                            key = null;
                        }
                    }
                    break;
            }
            type = parser.next();
        }
        return keyList;
    }


    /**
     * Returns the controllers whose ids appear in remote_ids, in document order, each with
     * frequency, type, exts and keys. Each found id is removed from the caller's list, so that
     * list is changed by the call. A second controller with an already-found id is dropped at its
     * id tag, because the id is no longer listed.
     */
    public static List<RemoteController> readRemoteController(InputStream inputStream, List<Integer> remote_ids) throws Exception {
        Log.e("KKMain", "remote_ids=" + remote_ids);
        // With no ids to look for, the method returns null before creating a parser, and the
        // stream is not read at all.
        if (remote_ids == null || remote_ids.isEmpty()) return null;

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "UTF-8");// 设置解析的数据源

        List<RemoteController> rcList = null;

        // A non-null exts or keys means the parser is inside that collection. Every start tag is
        // then routed to the ext or key branch until the matching end tag assigns the list to rc
        // and resets it.
        List<RemoteController.Ext> exts = null;
        List<RemoteController.Key> keys = null;

        RemoteController rc = null;
        RemoteController.Key remoteKey = null;
        RemoteController.Ext ext = null;

        int type = parser.getEventType();

        back:
        while (type != XmlPullParser.END_DOCUMENT) {
            String name = parser.getName();
            switch (type) {
                case XmlPullParser.START_DOCUMENT://控制器集合
                    rcList = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    if ("remote_controller".equals(name)) {//控制器
                        rc = new RemoteController();
                    } else if (rc != null) {
                        // The collection branches come before the controller-level id branch. As a
                        // result, an id tag inside a key sets the key's id and is never mistaken
                        // for the controller id.
                        if (exts != null) {
                            if ("ext".equals(name)) {//额外码
                                ext = new RemoteController.Ext();
                            }
                            // tag and value tags only count once an ext element has been opened. A
                            // stray tag before the first ext is dropped.
                            if (ext != null) {
                                if ("tag".equals(name)) {
                                    String nextText = parser.nextText();
                                    ext.tag = Integer.parseInt(nextText);
                                } else if ("value".equals(name)) {
                                    ext.value = parser.nextText();
                                }
                            }
                        } else if (keys != null) {
                            if ("key".equals(name)) {//按键码
                                remoteKey = new RemoteController.Key();
                            }

                            if (remoteKey != null) {
                                if ("id".equals(name)) {
                                    String nextText = parser.nextText();
                                    remoteKey.id = Integer.parseInt(nextText);
                                } else if ("pulse".equals(name)) {
                                    remoteKey.pulse = parser.nextText();
                                }
                            }
                        } else if ("exts".equals(name)) {//额外码集合
                            exts = new ArrayList<>();

                        } else if ("keys".equals(name)) {//按键码集合
                            keys = new ArrayList<>();

                        } else if ("id".equals(name)) {//控制器id

                            // The controller id decides whether the rest of the element is built.
                            // A non-matching controller sets rc to null, so its later exts, keys,
                            // frequency and type tags hit no branch.
                            String nextText = parser.nextText();
                            int remote_id = Integer.parseInt(nextText);
                            rc.id = remote_id;
                            if (!remote_ids.contains(remote_id)) {
                                rc = null;
                                // continue skips parser.next(), so the next pass sees the stale
                                // START_TAG type with the name of the id end tag. With rc null
                                // that pass matches nothing, and the loop then advances.
                                continue back;
                            }

                        } else if ("frequency".equals(name)) {//频率
                            String nextText = parser.nextText();
                            rc.frequency = Integer.parseInt(nextText);

                        } else if ("type".equals(name)) {
                            String nextText = parser.nextText();
                            rc.type = Integer.parseInt(nextText);
                        }
                    }
                    break;

                case XmlPullParser.END_TAG:
                    if (rc != null) {
                        // Inner elements close before outer ones. An ext is added to exts before
                        // the closing exts tag hands the list to rc, and keys follow the same
                        // order.
                        if (ext != null && "ext".equals(name)) {
                            if (exts != null)
                                exts.add(ext);
                            ext = null;
                        }
                        if (exts != null && "exts".equals(name)) {
                            rc.exts = exts;
                            exts = null;
                        }

                        if (remoteKey != null && "key".equals(name)) {
                            if (keys != null)
                                keys.add(remoteKey);
                            remoteKey = null;
                        }
                        if (keys != null && "keys".equals(name)) {
                            rc.keys = keys;
                            keys = null;
                        }

                        if ("remote_controller".equals(name)) {
                            Log.e("KKMain", "remoteController.id=" + rc.id);
                            // remove is passed Integer.valueOf so it removes by value and not by
                            // index. For ids [7, 3], finding controller 3 removes the element 3,
                            // whereas remove(3) would address index 3.
                            if (rcList != null && remote_ids.contains(rc.id)) {
                                rcList.add(rc);
                                remote_ids.remove(Integer.valueOf(rc.id));

                                // Once every requested id is found, the method returns at once and
                                // leaves the rest of the stream unread. The caller's list is then
                                // empty.
                                if (remote_ids.isEmpty())
                                    return rcList;
                            }
                            rc = null;
                        }
                    }
                    break;
            }
            type = parser.next();
        }

        if (rcList != null && !rcList.isEmpty())
            for (RemoteController item : rcList) {
                Log.e("KKMain", "RemoteController item.id=" + item.id);
            }

        // The result can be shorter than requested. Asking for [5, 9] when only 5 is present
        // returns [controller 5] and leaves [9] in the caller's list.
        return rcList;
    }


    /**
     * Each service_provider element becomes one ServiceProvider with id, name and type, in
     * document order.
     */
    public static List<ServiceProvider> readServiceProvider(InputStream inputStream) throws Exception {

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "UTF-8");// 设置解析的数据源
        List<ServiceProvider> serviceproviderList = null;
        ServiceProvider serviceprovider = null;

        int type = parser.getEventType();
        while (type != XmlPullParser.END_DOCUMENT) {
            String name = parser.getName();
            switch (type) {
                case XmlPullParser.START_DOCUMENT:
                    serviceproviderList = new ArrayList<ServiceProvider>();
                    break;
                case XmlPullParser.START_TAG:
                    if ("service_provider".equals(name)) {
                        serviceprovider = new ServiceProvider();
                        // The id comes from the element's first attribute and not from a child
                        // tag, so it depends on attribute order. A value that is not a decimal
                        // integer makes parseInt throw.
                        int providerId = Integer.parseInt(parser.getAttributeValue(0));
                        serviceprovider.id = providerId;
                    } else if (serviceprovider != null) {
                        if ("provider_name".equals(name)) {
                            String nextText = parser.nextText();
                            serviceprovider.provider_name = nextText;
                        } else if ("type".equals(name)) {
                            String nextText = parser.nextText();
                            serviceprovider.type = Integer.parseInt(nextText);
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (serviceproviderList != null && serviceprovider != null) {
                        if ("service_provider".equals(name)) {
                            serviceproviderList.add(serviceprovider);
                            serviceprovider = null;
                        }
                    }
                    break;
            }
            type = parser.next();
        }
        return serviceproviderList;
    }


    /**
     * Returns the service-provider-to-remote relations of a single city, in document order, each
     * with provider, city, remote and rank.
     */
    public static List<SpRemoteRel> readSpRemoteRel(InputStream inputStream, int city_id) throws Exception {

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "UTF-8");// 设置解析的数据源
        List<SpRemoteRel> spRemoteRelList = null;
        SpRemoteRel spRemoteRel = null;

        int type = parser.getEventType();
        while (type != XmlPullParser.END_DOCUMENT) {
            String name = parser.getName();

            switch (type) {
                case XmlPullParser.START_DOCUMENT:
                    spRemoteRelList = new ArrayList<>();
                    break;

                case XmlPullParser.START_TAG:
                    if ("item".equals(name)) {
                        spRemoteRel = new SpRemoteRel();

                    } else if (spRemoteRel != null) {

                        if ("sp_id".equals(name)) {
                            String nextText = parser.nextText();
                            spRemoteRel.sp_id = Integer.parseInt(nextText);

                        } else if ("city_id".equals(name)) {
                            String nextText = parser.nextText();
                            int itemCityId = Integer.parseInt(nextText);
                            spRemoteRel.city_id = itemCityId;

                            // Dropping the item in the middle of the element means its later
                            // children are skipped and the END_TAG case sees null, so the item is
                            // never added. An sp_id read before city_id only went into the
                            // discarded object. An item with no city_id tag is kept whatever city
                            // was asked for.
                            if (city_id != itemCityId) spRemoteRel = null;

                        } else if ("remote_id".equals(name)) {
                            String nextText = parser.nextText();
                            spRemoteRel.remote_id = Integer.parseInt(nextText);

                        } else if ("rank".equals(name)) {
                            String nextText = parser.nextText();
                            spRemoteRel.rank = Integer.parseInt(nextText);
                        }
                    }
                    break;

                case XmlPullParser.END_TAG:
                    if (spRemoteRelList != null && spRemoteRel != null) {
                        if ("item".equals(name)) {
                            spRemoteRelList.add(spRemoteRel);
                            spRemoteRel = null;
                        }
                    }

            }
            type = parser.next();
        }
        return spRemoteRelList;
    }

    /**
     * Removes brackets and all whitespace before splitting on commas, so "[12, 7 ,3]" gives {12,
     * 7, 3}. A null argument throws NullPointerException at the first replaceAll.
     */
    public static int[] string2intArray(String string) {

        String noOpenBracket = string.replaceAll("\\[", "");
        String noBrackets = noOpenBracket.replaceAll("\\]", "");
        String cleaned = noBrackets.replaceAll("\\s", "");

        // String.split drops trailing empty strings, so "1,2," gives two entries. An empty input
        // or "[]" still leaves one empty entry, which becomes the array {0}.
        String[] split = cleaned.split(",");

        int[] ints = new int[split.length];

        for (int i = 0; i < split.length; i++) {
            try {
                // An entry that fails to parse stays 0 in its slot, which keeps positions aligned:
                // "[1,x,3]" gives {1, 0, 3}.
                ints[i] = Integer.parseInt(split[i]);
            } catch (NumberFormatException e) {
                // 无法解析的项保持为0
            }
        }

        return ints;
    }

    /**
     * Uses the same cleaning as string2intArray, but unparseable entries are left out instead of
     * kept as 0. So "[1,x,3]" gives [1, 3] and "[]" gives an empty list. The result is the
     * List<Integer> type that the list-based readRemoteController takes.
     */
    public static List<Integer> string2intArrayList(String string) {

        String noOpenBracket = string.replaceAll("\\[", "");
        String noBrackets = noOpenBracket.replaceAll("\\]", "");
        String cleaned = noBrackets.replaceAll("\\s", "");

        String[] split = cleaned.split(",");

        List<Integer> ints = new ArrayList<>(split.length);

        for (int i = 0; i < split.length; i++) {
            try {
                ints.add(Integer.valueOf(split[i]));
            } catch (NumberFormatException e) {
                // 跳过无法解析的项
            }
        }

        return ints;
    }

    /**
     * Returns the first remote_controller whose id equals remote_id, with its children, or null if
     * the stream ends without one. It routes exts and keys the same way as the list overload. It
     * holds one candidate and no result list, so it has no START_DOCUMENT case.
     */
    public static RemoteController readRemoteController(InputStream inputStream, int remote_id) throws Exception {

        Log.e("KKMain", "remote_id=" + remote_id);
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "UTF-8");// 设置解析的数据源

        RemoteController rc = null;

        List<RemoteController.Ext> exts = null;
        List<RemoteController.Key> keys = null;

        RemoteController.Key remoteKey = null;
        RemoteController.Ext ext = null;

        int type = parser.getEventType();

        back:
        while (type != XmlPullParser.END_DOCUMENT) {
            String name = parser.getName();
            switch (type) {

                case XmlPullParser.START_TAG:
                    if ("remote_controller".equals(name)) {
                        rc = new RemoteController();
                    } else if (rc != null) {
                        if (exts != null) {
                            if ("ext".equals(name)) {
                                ext = new RemoteController.Ext();
                            }
                            if (ext != null) {
                                if ("tag".equals(name)) {
                                    String nextText = parser.nextText();
                                    ext.tag = Integer.parseInt(nextText);
                                } else if ("value".equals(name)) {
                                    String value = parser.nextText();
                                    ext.value = value;
                                }
                            }
                        } else if (keys != null) {
                            if ("key".equals(name)) {
                                remoteKey = new RemoteController.Key();
                            }

                            if (remoteKey != null) {
                                if ("id".equals(name)) {
                                    String nextText = parser.nextText();
                                    remoteKey.id = Integer.parseInt(nextText);

                                } else if ("pulse".equals(name)) {
                                    remoteKey.pulse = parser.nextText();
                                }
                            }
                        } else if ("exts".equals(name)) {
                            exts = new ArrayList<>();
                        } else if ("keys".equals(name)) {
                            keys = new ArrayList<>();
                        } else if ("id".equals(name)) {
                            String nextText = parser.nextText();
                            rc.id = Integer.parseInt(nextText);

                            // A mismatch drops the candidate so none of its later children are
                            // built. As in the list overload, continue skips parser.next(), and
                            // the repeated pass does nothing while rc is null.
                            if (remote_id != rc.id) {
                                rc = null;
                                continue back;
                            }

                        } else if ("frequency".equals(name)) {
                            String nextText = parser.nextText();
                            rc.frequency = Integer.parseInt(nextText);

                        } else if ("type".equals(name)) {
                            String nextText = parser.nextText();
                            rc.type = Integer.parseInt(nextText);

                        }
                    }
                    break;

                case XmlPullParser.END_TAG:
                    if (rc != null) {
                        if (ext != null && "ext".equals(name)) {
                            if (exts != null)
                                exts.add(ext);
                            ext = null;
                        }
                        if (exts != null && "exts".equals(name)) {
                            rc.exts = exts;
                            exts = null;
                        }

                        if (remoteKey != null && "key".equals(name)) {
                            if (keys != null)
                                keys.add(remoteKey);
                            remoteKey = null;
                        }
                        if (keys != null && "keys".equals(name)) {
                            rc.keys = keys;
                            keys = null;
                        }

                        if ("remote_controller".equals(name)) {

                            Log.e("KKMain", "remoteController.id=" + rc.id);
                            // The method returns as soon as the matching controller closes and
                            // reads no further. It never closes inputStream.
                            if (remote_id == rc.id) {
                                return rc;
                            }
                            rc = null;
                        }
                    }

            }

            type = parser.next();
        }
        // Reached only when no controller with remote_id closed before the end of the document.
        return null;
    }


}
