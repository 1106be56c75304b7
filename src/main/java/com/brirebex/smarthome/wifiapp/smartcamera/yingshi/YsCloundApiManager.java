/*
 * Looks up a camera's cloud recordings one day at a time and keeps each day's raw response as an
 * encrypted cache file. searchRecentThreeDayFile first asks for the device's cloud-storage info,
 * and the startTime found there bounds how far back searchFileWithStartTime walks from the current
 * day. For each day it either queries the cloud, which also rewrites that day's cache file, or
 * re-reads the cache file. It stops once three days with recordings are found. Only the cloud path
 * updates the in-memory day map and the change listener, and the lazily built specialGson is
 * shared by both search paths.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.model.ys.EzDayRecordFile;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.EzUtils;
import com.brirebex.smarthome.yslibrary.bean.CloundStorageBean;
import com.videogo.exception.BaseException;
import com.videogo.openapi.annotation.Serializable;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.util.Utils;

import logging.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.json.CollectionUtils;
import app.json.DesCipher;
import app.json.FileUtil;
import app.json.JsonUtil;

import app.doorlock.RxUtils;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import rx.Observable;
import rx.functions.Action2;

/**
 * 萤石云存储单独Api
 */
public class YsCloundApiManager {

    /**
     * Static and shared by every instance; SimpleDateFormat is not thread-safe, so every use goes
     * through the synchronized block in getSearchTime.
     */
    private static final SimpleDateFormat yyyy_MM_ddFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Receives the day's time in milliseconds and that day's records. It is posted through
     * RxUtils.runOnMainThread, and only when a day is new or its records differ from the cached
     * entry.
     */
    private Action2<Long, EzDayRecordFile> dayRecordFileChangeListener;

    private YsApiObservables ysApiObservables;
    private YsApiManager ysApiManager;

    /**
     * Created on first use by whichever search method runs first, and registered with
     * EZCloudRecordFileAdapter so API entries become EZCloudRecordFile objects.
     */
    private Gson specialGson;//用来把json转EZCloudRecordFile的

    /**
     * 来记录缓存 使用long，精确到s
     */
    private ArrayMap<Long, EzDayRecordFile> dayRecordFileMap =
            new ArrayMap<>();

    public YsCloundApiManager(YsApiObservables ysApiObservables, YsApiManager ysApiManager) {
        this.ysApiObservables = ysApiObservables;
        this.ysApiManager = ysApiManager;
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String getSearchTime(Calendar calendar, int hourOfDay, int minute, int second) {
        // Only the date part comes from the calendar; the time part comes from the arguments, so
        // (0, 0, 0) gives "<date> 00:00:00" and (23, 59, 59) gives "<date> 23:59:59".
        synchronized (yyyy_MM_ddFormat) {
            return yyyy_MM_ddFormat.format(calendar.getTime()) + " " + getTimeStr(hourOfDay) + ":" + getTimeStr(minute) + ":" + getTimeStr(second);
        }
    }

    /**
     * 小于10的时间前面补0；
     */
    private String getTimeStr(int hourOrSecond) {
        // Pads to two digits: 7 becomes "07", while 23 stays "23".
        return hourOrSecond < 10 ? "0" + hourOrSecond : "" + hourOrSecond;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public YsCloundApiManager setDayRecordFileChangeListener(Action2<Long, EzDayRecordFile> dayRecordFileChangeListener) {
        this.dayRecordFileChangeListener = dayRecordFileChangeListener;
        return this;
    }

    /**
     * 有变化时更新缓存，然后调用callback
     */

    private void notifyRecordFileChange(EzDayRecordFile instence) {
        // The cache is keyed in seconds, so a day time of 86400000 ms becomes key 86400.
        long keyTime = instence.time / 1000L;
        if (dayRecordFileMap.containsKey(keyTime)) {
            EzDayRecordFile ezt = dayRecordFileMap.get(keyTime);
            // Whether a day counts as changed is decided by EzDayRecordFile.equals; an equal entry
            // causes neither a callback nor a cache write.
            if (!ezt.equals(instence)) {
                if (dayRecordFileChangeListener != null) {
                    //只需要发送一次
                    RxUtils.runOnMainThread(0, () -> dayRecordFileChangeListener.call(instence.time, instence));
                }
                // The posted lambda captures instence itself, so storing it after posting does not
                // change what the listener receives.
                dayRecordFileMap.put(keyTime, instence);
            }
        } else {
            // A day seen for the first time is always stored and reported.
            dayRecordFileMap.put(keyTime, instence);
            if (dayRecordFileChangeListener != null) {
                //只需要发送一次
                RxUtils.runOnMainThread(0, () -> dayRecordFileChangeListener.call(instence.time, instence));
            }
        }
    }

    /**
     * 从云端搜索，并写到cache文件
     */
    private List<EZCloudRecordFile> searchRecordFileFromCloud(String deviceSerial, int deviceChannelNo, Calendar searchCalendar) {
        // The window covers the whole calendar day, from 00:00:00 to 23:59:59 of searchCalendar's
        // date.
        String searchTime = getSearchTime(searchCalendar, 0, 0, 0);
        String searchEndTime = getSearchTime(searchCalendar, 23, 59, 59);
        // This mutates the caller's calendar to midnight, and the cache key and file name below
        // depend on it. Milliseconds are not reset, but the later division by 1000 drops them.
        searchCalendar.set(Calendar.HOUR_OF_DAY, 0);
        searchCalendar.set(Calendar.MINUTE, 0);
        searchCalendar.set(Calendar.SECOND, 0);
        Map<String, String> params = new ParamsBuilder()
                .add("deviceSerial", deviceSerial)
                .add("cameraNo", deviceChannelNo + "")
                .add("startTime", searchTime)
                .add("endTime", searchEndTime)
                .add("fileType", "0")
                .add("version", "2.0")
                .add("id", "123456")
                .build();
        // The query is only run by the blocking toList call below.
        Observable<JsonObject> jsonObjObser = ysApiObservables.getJsonObjObser("/api/cloud/files/get", params);

        // Built once and then reused by searchRecordFileFromFile as well.
        if (specialGson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(EZCloudRecordFile.class, new EZCloudRecordFileAdapter());
            specialGson = builder.create();
        }

        //阻塞式
        return jsonObjObser.toList()
                .map(lists -> {
                    // Stays null when the request emits nothing, so callers must accept a null
                    // list.
                    List<EZCloudRecordFile> result = null;
                    //获取到了数据
                    for (JsonObject jsonObject : lists) {
                        if (result == null) {
                            result = new ArrayList<>();
                        }

                        // The expected response shape is result.code == "200" with an array in
                        // result.data. Any other shape adds no records but still reaches the cache
                        // check below.
                        JsonElement resultObElem = JsonUtil.getJsonElement(jsonObject, "result");

                        if (resultObElem != null) {
                            JsonObject resultObj = resultObElem.getAsJsonObject();
                            String code = JsonUtil.getValue(resultObj, "code", String.class);
                            if (TextUtils.equals(code, "200")) {
                                JsonArray data = JsonUtil.getValue(resultObj, "data", JsonArray.class);
                                if (data != null) {
                                    for (JsonElement dataArrItem : data) {
                                        // Each array entry is parsed by
                                        // EZCloudRecordFileAdapter.deserialize.
                                        EZCloudRecordFile ezCloudRecordFile = specialGson.fromJson(dataArrItem, EZCloudRecordFile.class);
                                        result.add(ezCloudRecordFile);
                                    }
                                }
                            }
                        }

                        //没有才写入缓存或者长度不一致才重新写入缓存
                        EzDayRecordFile instence = dayRecordFileMap.get(searchCalendar.getTimeInMillis() / 1000L);
                        // The map is only filled later, by searchFileWithStartTime, after this
                        // call returns. This check therefore compares against the previous search
                        // of the same day: the first search always writes the file, and later ones
                        // rewrite it only when the record count changed.
                        if (instence == null || instence.recordCount() != result.size()) {
                            Logger.d("save a build file to cache" + searchTime);
                            // The whole raw response is stored rather than the parsed list, so
                            // searchRecordFileFromFile can re-parse it the same way.
                            String json = jsonObject.toString();
                            String encryptStr = null;
                            try {
                                // If encryption throws, encryptStr stays null and no file is
                                // written.
                                encryptStr = DesCipher.encrypt(json);
                            } catch (Exception e) {
                                //ignore
                            }

                            if (!TextUtils.isEmpty(encryptStr)) {
                                // This path must match the one built in searchRecordFileFromFile
                                // character for character, which is why both first reset the
                                // calendar to midnight.
                                File file = FileUtil.getCacheFile(AppContext.getContext(), ".yscloundFile/" + deviceSerial + "_file_" + Utils.date2String(searchCalendar.getTime()));
                                try {
                                    BufferedSink sink = Okio.buffer(Okio.sink(file));
                                    sink.writeUtf8(encryptStr);
                                    sink.flush();
                                    sink.close();
                                } catch (IOException e) {
                                    // A write failure is only printed; the parsed records are
                                    // still returned.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    // Blocks the calling thread until the request completes; single() expects
                    // exactly one list from toList.
                    return result;
                }).toBlocking().single();
    }

    /**
     * 从缓存搜索
     *
     * @return 可能返回null，
     */
    private List<EZCloudRecordFile> searchRecordFileFromFile(String deviceSerial, Calendar searchCalendar) {
        // The same midnight reset as the cloud path, so Utils.date2String produces the same file
        // name.
        searchCalendar.set(Calendar.HOUR_OF_DAY, 0);
        searchCalendar.set(Calendar.MINUTE, 0);
        searchCalendar.set(Calendar.SECOND, 0);

        File cacheFile = FileUtil.getCacheFile(AppContext.getContext(), ".yscloundFile/" + deviceSerial + "_file_" + Utils.date2String(searchCalendar.getTime()));

        // A missing, empty or undecryptable file yields a null item, which the map below turns
        // into a null result.
        Observable<JsonObject> readFileObserver = Observable.fromCallable(() -> {
            if (!cacheFile.exists())
                return null;
            BufferedSource bsource = Okio.buffer(Okio.source(cacheFile));

            byte[] buffer = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int len = 0;
            // Reads the whole file in 1024-byte chunks before decrypting, because DesCipher works
            // on the complete string.
            while ((len = bsource.read(buffer)) != -1)
                bos.write(buffer, 0, len);
            bos.flush();

            byte[] readBy = bos.toByteArray();
            bos.close();
            bsource.close();
            if (readBy == null || readBy.length == 0)
                return null;
            try {
                // Reverses the DesCipher.encrypt applied when the cloud path wrote the file.
                String s = DesCipher.decrypt(new String(readBy, "UTF-8"));
                return JsonUtil.parseJsonObject(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });

        if (specialGson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(EZCloudRecordFile.class, new EZCloudRecordFileAdapter());
            specialGson = builder.create();
        }

        //阻塞式
        return readFileObserver.map(jsonObject -> {
            if (jsonObject == null)
                return null;
            // Unlike the cloud path, a readable file always yields a non-null list, which may be
            // empty when code is not "200".
            List<EZCloudRecordFile> result = new ArrayList<>();
            JsonElement resultObElem = JsonUtil.getJsonElement(jsonObject, "result");

            if (resultObElem != null) {
                JsonObject resultObj = resultObElem.getAsJsonObject();
                String code = JsonUtil.getValue(resultObj, "code", String.class);
                if (TextUtils.equals(code, "200")) {
                    JsonArray data = JsonUtil.getValue(resultObj, "data", JsonArray.class);
                    if (data != null) {
                        for (JsonElement dataArrItem : data) {
                            EZCloudRecordFile ezCloudRecordFile = specialGson.fromJson(dataArrItem, EZCloudRecordFile.class);
                            result.add(ezCloudRecordFile);
                        }
                    }
                }
            }
            // firstOrDefault(null) blocks; an IOException thrown while reading comes out of the
            // blocking call as an error.
            return result;
        }).toBlocking()
                .firstOrDefault(null);

    }

    /**
     * 获取云存储信息，主要为开始时间
     */
    public Observable<CloundStorageBean> getCloundStorage(String deviceSerial, int deviceChannelNo) {
        // The logged-in user's name is sent as the phone parameter.
        String phone = AppApplication.getInstance().getLoginName();
        Map<String, String> params = new ParamsBuilder()
                .add("phone", phone)
                .add("deviceSerial", deviceSerial)
                .add("channelNo", deviceChannelNo + "")
                .build();
        // A 200 response with an object under "data" is parsed fully. Anything else gives a bean
        // holding only the code, which may be null, so callers can still check the code.
        return this.ysApiObservables.getJsonObjObser("/api/lapp/cloud/storage/device/info", params)
                .map(jsonObject -> {
                    String code = JsonUtil.getValue(jsonObject, "code", String.class);
                    if (TextUtils.equals(code, "200")) {
                        boolean has = jsonObject.has("data");
                        // A missing, null or array-valued data field falls through to the
                        // code-only bean.
                        boolean hasDataObject = has && jsonObject.get("data").isJsonObject();
                        if (hasDataObject) {
                            return JsonUtil.fromJsonElement(jsonObject, CloundStorageBean.class);
                        }
                    }
                    CloundStorageBean codeOnlyBean = new CloundStorageBean();
                    codeOnlyBean.code = code;
                    return codeOnlyBean;
                }).compose(RxUtils.schedulerTransformer());
    }

    /**
     * 查询三天的回放数据
     * <p>
     * 并及时更新对于的信息
     * <p>
     * startTime = -1用来标示查询失败
     *
     * @param useCache true 使用远程请求查询并写入缓存，false 从缓存文件查询
     */
    public Observable<List<EzDayRecordFile>> searchRecentThreeDayFile(String deviceSerial, int deviceChannelNo, long timeMills, boolean useCache) {
        return getCloundStorage(deviceSerial, deviceChannelNo)
                .map(cloundStorageBean -> {
                    // -1 means failure: a code other than "200" or no data object.
                    long startTime = -1L;
                    if (TextUtils.equals(cloundStorageBean.code, "200")) {
                        CloundStorageBean.DataBean data = cloundStorageBean.data;
                        if (data != null) {
                            startTime = data.startTime;
                        }
                    }
                    return startTime;
                }).flatMap(startTime -> {
                    // Only a real start time leads to the day-by-day search; a code other than
                    // "200" becomes a BaseException with code 380142, whose message says the
                    // device has no cloud storage enabled.
                    if (startTime != -1) {
                        return searchFileWithStartTime(deviceSerial, deviceChannelNo, timeMills, startTime, useCache)
                                .compose(RxUtils.schedulerTransformer());
                    }
                    return Observable.error(new BaseException("当前设备未开通云存储", 380142, null));
                });
    }

    /**
     * 强制没有token的情况下，获取一次，
     */
    public Observable<List<EzDayRecordFile>> searchRecentThreeDayFileByClound(String deviceSerial, int deviceChannelNo, boolean useCache) {
        // The token is read once, when the Observable is assembled, not on each subscription.
        return Observable.just(EzUtils.getAccesToken())
                .flatMap(accessToken -> {
                    if (TextUtils.isEmpty(accessToken)) {
                        // With no token, the token request runs first, and its boolean decides
                        // whether the search runs at all.
                        return this.ysApiManager.getTokenAndRetObservable(AppApplication.getInstance().getLoginName())
                                .flatMap(Observable::just);
                    }
                    return Observable.just(true);
                })
                .flatMap(getToken -> {
                    if (getToken)
                        return searchRecentThreeDayFile(deviceSerial, deviceChannelNo, System.currentTimeMillis(), useCache);
                    else
                        return Observable.empty();
                })
                .compose(RxUtils.schedulerTransformer());

    }

    /**
     * 查询文件3天，找到3天有录像的数据后结束
     */
    private Observable<List<EzDayRecordFile>> searchFileWithStartTime(String deviceSerial, int deviceChannelNo, long nowTimes, long startTime, boolean useCache) {
        // The whole loop runs synchronously inside the callable, with blocking network or file
        // reads; callers add RxUtils.schedulerTransformer to move it off the calling thread.
        return Observable.fromCallable(() -> {
            List<EzDayRecordFile> result = new ArrayList<>();

            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(nowTimes);

            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(startTime);

            // Days from startTime to now, counting both ends. Each year counts as 365 days, plus one
            // for each leap year from the start year up to the year before now.
            // Example: start on day-of-year 30 and now on day 32 of the same year gives 32 - 30 +
            // 1 = 3.
            int dayCount = (now.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR)) * 365
                    + (now.get(Calendar.DAY_OF_YEAR) - startCalendar.get(Calendar.DAY_OF_YEAR)) + 1;
            // For example, a start on the last day of a 365-day year and now on day 2 of the next
            // year gives 1*365 + (2 - 365) + 1 = 3; the loop adds 0 for that year, or 1 had it
            // been a leap year.
            Calendar yearCalendar = (Calendar) startCalendar.clone();
            for (int y = startCalendar.get(Calendar.YEAR); y < now.get(Calendar.YEAR); y++) {
                // Setting day 1 before the year keeps a day-of-year like 366 from rolling into
                // another year, so getActualMaximum reflects year y alone.
                yearCalendar.set(Calendar.DAY_OF_YEAR, 1);
                yearCalendar.set(Calendar.YEAR, y);
                dayCount += yearCalendar.getActualMaximum(Calendar.DAY_OF_YEAR) - 365;
            }

            //处理异常情况
            if (now.before(startCalendar)) {
                // Negating keeps the loop running when the clock is behind the start time. For
                // example, now on day 30 and a start on day 32 gives 30 - 32 + 1 = -1, which
                // becomes 1, so today is still searched.
                dayCount = -dayCount;
            }
            long a = System.currentTimeMillis();
            System.out.println("YsCloundApiManager.searchFileWithStartTime##++");
            // Walks back from today (i = 0) and stops after dayCount days or three days with
            // recordings. For example, with dayCount 3 and recordings only today, the result holds
            // one day.
            for (int i = 0; i < dayCount; i++) {
                if (result.size() == 3)
                    break;
                else {
                    // Reset on every pass because both search methods move the calendar to
                    // midnight.
                    now.setTimeInMillis(nowTimes);
                    now.add(Calendar.DATE, -i);

                    List<EZCloudRecordFile> itemRecordFiles;
                    if (useCache) {
                        itemRecordFiles = searchRecordFileFromCloud(deviceSerial, deviceChannelNo, now);
                    } else {
                        itemRecordFiles = searchRecordFileFromFile(deviceSerial, now);
                    }
                    if (!CollectionUtils.isEmpty(itemRecordFiles)) {
                        EzDayRecordFile instence = new EzDayRecordFile();
                        for (EZCloudRecordFile itemRecordFile : itemRecordFiles) {
                            Calendar itemCalendar = itemRecordFile.getStartTime();
                            // Each file is filed under the day start of its own start time and
                            // under its start hour.
                            instence.addEzDayFile(EzUtils.getNearestDayTimeMillils(itemCalendar), itemCalendar.get(Calendar.HOUR_OF_DAY), itemRecordFile);
                        }
                        //把拉取到的数据添加到对于item
                        result.add(instence);
                        //每天调用一次，有变化回调
                        if (useCache) {
                            // The listener and the map are updated only on the cloud path; cache
                            // reads stay silent.
                            notifyRecordFileChange(instence);
                        }
                    } else {
                        // A day without recordings is stored as an empty entry on the cloud path,
                        // with no callback, and is left out of the result.
                        EzDayRecordFile instence = new EzDayRecordFile();
                        instence.time = EzUtils.getNearestDayTimeMillils(now);
                        //置空
                        if (useCache)
                            dayRecordFileMap.put(instence.time / 1000, instence);
                    }
                }
            }
            System.out.println("YsCloundApiManager.searchFileWithStartTime##--" + (System.currentTimeMillis() - a));
            return result;
        });
    }

    /**
     * 把json解析为EZCloudRecordFile的适配器
     */
    public static class EZCloudRecordFileAdapter implements JsonSerializer<EZCloudRecordFile>, JsonDeserializer<EZCloudRecordFile> {

        /**
         * Every key read here must be present; an absent key makes obj.get return null, and the
         * getAsString call then throws.
         */
        @Override
        public EZCloudRecordFile deserialize(JsonElement json, Type typeOfT,
                                             JsonDeserializationContext context) throws JsonParseException {

            JsonObject obj = json.getAsJsonObject();
            EZCloudRecordFile recordFile = new EZCloudRecordFile();

            recordFile.setCoverPic(obj.get("coverPic").getAsString());
            recordFile.setFileId(obj.get("file_id").getAsString());
            recordFile.setDownloadPath(obj.get("downloadPath").getAsString());
            // The key_checksum value is stored through setEncryption.
            recordFile.setEncryption(obj.get("key_checksum").getAsString());

            // Both times go through Utils.convert14Calender; the start time is later used to
            // assign each file to a day and an hour.
            recordFile.setStartTime(Utils.convert14Calender(obj.get("start_time").getAsString()));
            recordFile.setStopTime(Utils.convert14Calender(obj.get("stop_time").getAsString()));

            return recordFile;
        }

        @Override
        public JsonElement serialize(EZCloudRecordFile src, Type typeOfSrc,
                                     JsonSerializationContext context) {
            // Copies only the fields annotated with Serializable, written under the annotation's
            // name. Each such field must hold a String, or the cast throws ClassCastException.
            Field[] fs = src.getClass().getDeclaredFields();
            JsonObject srcObj = new JsonObject();
            for (Field f : fs) {
                f.setAccessible(true);
                Serializable ar = f.getAnnotation(Serializable.class);
                if (ar != null) {
                    try {
                        String value = (String) f.get(src);
                        srcObj.addProperty(ar.name(), value);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                // Restores the accessibility flag after each field is read.
                f.setAccessible(false);
            }
            return srcObj;
        }
    }


}
