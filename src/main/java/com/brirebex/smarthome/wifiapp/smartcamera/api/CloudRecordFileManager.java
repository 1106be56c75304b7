/*
 * Fetches a device's cloud recordings one day at a time, from a remote API or from encrypted
 * per-day cache files, and groups them into per-day records that callers receive as RxJava
 * observables. searchRecordsByDate checks the login token first. queryRecords then asks the
 * storage-info endpoint when storage began, and searchRecords walks backward from the end time
 * until it has three non-empty days or has covered every day back to that start. Network responses
 * are written to a cache file per device and day, which the offline path reads back. The in-memory
 * recordCache, keyed by start-of-day seconds, decides when the optional callback fires.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import androidx.collection.ArrayMap;
import android.text.TextUtils;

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
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.base.util.CacheFileUtils;
import com.brirebex.smarthome.base.util.DesCipher;
import com.brirebex.smarthome.base.util.JsonUtils;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.model.ys.EzDayRecordFile;
import com.brirebex.smarthome.wifiapp.smartcamera.fragment.player.CameraUtils;
import com.brirebex.smarthome.yslibrary.bean.CloundStorageBean;
import com.videogo.exception.BaseException;
import com.videogo.openapi.annotation.Serializable;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.util.Utils;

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

import app.json.IoUtils;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func1;

public class CloudRecordFileManager {

    /**
     * Used for both remote endpoints: the per-day file list and the storage info.
     */
    private OblatixApiClient apiClient;
    /**
     * 缓存或网络获取云存储数据
     *
     * @see #searchRecordsByDate(String, int, boolean)
     */
    private ArrayMap<Long, EzDayRecordFile> recordCache = new ArrayMap<>();
    /**
     * Consulted only by checkCloudEnabled, to verify the token for the current login name.
     */
    private DeviceCacheManager accountService;
    /**
     * Created lazily by fetchRecordsFromNetwork or loadCachedRecords with CloudRecordFileAdapter
     * registered; parseRecordList and saveRecordsToCache dereference it, so one of those two must
     * run first.
     */
    private Gson gson;
    /**
     * SimpleDateFormat keeps mutable state, so formatTime locks on this shared static instance; it
     * formats with the device's default locale.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Receives the day's time in milliseconds and the day record from cacheRecord; while it is
     * null, no notifications are scheduled.
     */
    private Action2<Long, EzDayRecordFile> callback;

    public CloudRecordFileManager(OblatixApiClient apiClient, DeviceCacheManager accountService) {
        this.apiClient = apiClient;
        this.accountService = accountService;
    }

    /**
     * Converts EZCloudRecordFile to and from JSON. serialize writes each field carrying the
     * Serializable annotation under that annotation's name, casting its value to String.
     * deserialize reads a fixed set of keys instead.
     */
    public static class CloudRecordFileAdapter implements JsonSerializer<EZCloudRecordFile>, JsonDeserializer<EZCloudRecordFile> {

        @Override
        public JsonElement serialize(EZCloudRecordFile src, Type typeOfSrc, JsonSerializationContext context) {
            Field fields[] = src.getClass().getDeclaredFields();
            JsonObject jsonObject = new JsonObject();
            for (Field field : fields) {
                // Lets private fields be read reflectively; access is switched back off after each
                // field.
                field.setAccessible(true); // 设置些属性是可以访问的
                Serializable ane = field.getAnnotation(Serializable.class);
                if (ane != null) {
                    try {
                        jsonObject.addProperty(ane.name(), (String) field.get(src));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                field.setAccessible(false);
            }
            return jsonObject;
        }

        @Override
        public EZCloudRecordFile deserialize(JsonElement
                                                     json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();
            EZCloudRecordFile eZCloudRecordFile = new EZCloudRecordFile();
            // All six keys read here must be present: a missing key makes get return null and
            // getAsString throw. The key_checksum value is stored through setEncryption.
            eZCloudRecordFile.setCoverPic(jsonObject.get("coverPic").getAsString());
            eZCloudRecordFile.setFileId(jsonObject.get("file_id").getAsString());
            eZCloudRecordFile.setDownloadPath(jsonObject.get("downloadPath").getAsString());
            eZCloudRecordFile.setEncryption(jsonObject.get("key_checksum").getAsString());

            eZCloudRecordFile.setStartTime(Utils.convert14Calender(jsonObject.get("start_time").getAsString()));

            eZCloudRecordFile.setStopTime(Utils.convert14Calender(jsonObject.get("stop_time").getAsString()));

            return eZCloudRecordFile;
        }
    }

    private String twoDigits(int num) {
        // Pads single digits with a zero, for example 7 becomes "07", while 23 stays "23".
        return num < 10 ? "0" + num : num + "";
    }

    /**
     * Takes only the date from calendar and the time from the arguments, so formatting a day with
     * 23, 59, 59 gives the yyyy-MM-dd date, a space and "23:59:59", whatever time the calendar
     * holds.
     */
    private String formatTime(Calendar calendar, int hour, int minute, int second) {
        String date;
        synchronized (DATE_FORMAT) {
            date = DATE_FORMAT.format(calendar.getTime());
        }
        return date + " " + twoDigits(hour) + ":" + twoDigits(minute) + ":" + twoDigits(second);
    }

    /**
     * Queries one whole day, from 00:00:00 to 23:59:59, and blocks the calling thread until the
     * response is parsed. As a side effect it moves the caller's calendar to midnight.
     */
    private List<EZCloudRecordFile> fetchRecordsFromNetwork(String serial, int channel, Calendar calendar) {

        String startTime = formatTime(calendar, 0, 0, 0);
        String endTime = formatTime(calendar, 23, 59, 59);
        // Done after formatting so the cache file name and the recordCache key used in
        // saveRecordsToCache refer to the day's start. Milliseconds stay as they are, but the key
        // divides by 1000 and drops them.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        Map<String, String> params = new ParamsBuilder()
                .add("deviceSerial", serial)
                .add("cameraNo", "" + channel)
                .add("startTime", startTime)
                .add("endTime", endTime)
                .add("fileType", "0")
                .add("version", "2.0")
                .add("id", "123456")
                .build();

        Observable<JsonObject> observable = apiClient.request("/api/cloud/files/get", params);

        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(EZCloudRecordFile.class, new CloudRecordFileAdapter());
            gson = gsonBuilder.create();
        }

        // toList gathers every emitted response into one list, so single always receives exactly
        // one item, even when nothing was emitted; a request error is rethrown here and reaches
        // searchRecords' caller.
        return observable.toList().map(jsonObjects -> saveRecordsToCache(calendar, startTime, serial, jsonObjects)).toBlocking().single();
    }

    /**
     * 获取指定日期指定设备的云空间录制文件（读取本地缓存）
     */
    private List<EZCloudRecordFile> loadCachedRecords(String serial, Calendar calendar) {

        // Same midnight alignment as the network path, so the file name matches the one
        // saveRecordsToCache wrote for this day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // Cache file path: folder ".yscloundFile", then serial, "_file_" and the formatted date.
        // It must stay identical to the path built in saveRecordsToCache.
        File file = CacheFileUtils.getCacheFile(BaseContext.getAppContext(), ".yscloundFile/" + serial + "_file_" + Utils.date2String(calendar.getTime()));

        // A missing file yields a null item, which parseRecordList turns into a null list that
        // searchRecords treats as an empty day.
        Observable<JsonObject> observable = Observable.fromCallable(() -> {
            JsonObject json = null;
            if (!file.exists())
                return json;

            // Reads the whole file into memory in 1 KB chunks before decrypting.
            BufferedSource bufferedSource = Okio.buffer(Okio.source(file));//读取到内存中
            byte[] bytes = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int bytesRead = -1;
            while ((bytesRead = bufferedSource.read(bytes)) != -1) {
                baos.write(bytes, 0, bytesRead);
            }
            baos.flush();
            byte[] datas = baos.toByteArray();
            baos.close();
            bufferedSource.close();

            // An empty file, or any decryption or parse failure, leaves json null, with the same
            // empty-day result as a missing file.
            if (datas != null && datas.length != 0) {
                try {
                    // The file holds the text that saveRecordsToCache encrypted with DesCipher
                    // from the raw response JSON.
                    String jsonCache = DesCipher.decrypt(new String(datas, "UTF-8"));
                    json = JsonUtils.parseJsonObject(jsonCache);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            return json;
        });

        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(EZCloudRecordFile.class, new CloudRecordFileAdapter());
            gson = gsonBuilder.create();
        }

        // firstOrDefault(null) returns null if the callable emits nothing.
        return observable.map(jsonObjects -> parseRecordList(jsonObjects)).toBlocking().firstOrDefault(null);

    }

    /**
     * Expects a response of the shape result, then code "200" and a data array. It returns null
     * for null input, an empty list when result or data is missing or code differs, and otherwise
     * one EZCloudRecordFile per array element.
     */
    List<EZCloudRecordFile> parseRecordList(JsonObject jsonObjects) {

        List<EZCloudRecordFile> recordFiles = null;

        if (jsonObjects != null) {

            recordFiles = new ArrayList<>();

            JsonElement itemJsonElement = JsonUtils.getJsonElement(jsonObjects, "result");

            if (itemJsonElement != null) {
                JsonObject itemJsonObject = itemJsonElement.getAsJsonObject();
                String code = JsonUtils.getValue(itemJsonObject, "code", String.class);
                if (TextUtils.equals(code, "200")) {//hikvision api ok
                    JsonArray array = JsonUtils.getValue(itemJsonObject, "data", JsonArray.class);
                    if (array != null) {
                        for (JsonElement element : array) {
                            EZCloudRecordFile fle = gson.fromJson(element, EZCloudRecordFile.class);
                            recordFiles.add(fle);
                        }
                    }
                }
            }
        }


        return recordFiles;
    }

    /**
     * Parses every response into one combined list and writes raw responses to the day's cache
     * file. The list is created only inside the loop, so an empty response list returns null.
     */
    List<EZCloudRecordFile> saveRecordsToCache(Calendar calendar, String startTime, String serial, List<JsonObject> jsonObjects) {


        JsonElement itemJsonElement;
        JsonObject itemJsonObject;
        String code;
        JsonArray array;
        List<EZCloudRecordFile> recordFiles = null;

        for (JsonObject jsonObject : jsonObjects) {

            if (recordFiles == null) {
                recordFiles = new ArrayList<>();
            }


            itemJsonElement = JsonUtils.getJsonElement(jsonObject, "result");

            if (itemJsonElement != null) {
                itemJsonObject = itemJsonElement.getAsJsonObject();
                code = JsonUtils.getValue(itemJsonObject, "code", String.class);
                if (TextUtils.equals(code, "200")) {//hikvision api ok
                    array = JsonUtils.getValue(itemJsonObject, "data", JsonArray.class);
                    if (array != null) {
                        for (JsonElement element : array) {
                            EZCloudRecordFile fle = gson.fromJson(element, EZCloudRecordFile.class);
                            recordFiles.add(fle);
                        }
                    }
                }
            }


            // The key is start-of-day seconds. searchRecords fills recordCache only after this
            // method returns, so a day not yet cached always gets a file write. Otherwise the file
            // is rewritten only when the cached record count differs from the number of files
            // parsed so far.
            EzDayRecordFile dayRecord = recordCache.get(calendar.getTimeInMillis() / 1000);
            if (dayRecord == null || dayRecord.recordCount() != recordFiles.size()) {
                logging.Logger.debug("save a record file to cache" + startTime);

                // The raw response object is stored, not the parsed list, so loadCachedRecords can
                // reparse it with parseRecordList. Okio.sink replaces the file's contents, so with
                // several responses the file holds the last one written.
                String jsonCache = jsonObject.toString();
                String encrypt = null;
                try {
                    // An encryption failure is swallowed and leaves encrypt null, which skips the
                    // write below.
                    encrypt = DesCipher.encrypt(jsonCache);
                } catch (Exception e) {
                }

                if (!TextUtils.isEmpty(encrypt)) {
                    File file = CacheFileUtils.getCacheFile(BaseContext.getAppContext(), ".yscloundFile/" + serial + "_file_" + Utils.date2String(calendar.getTime()));
                    BufferedSink bufferedSink = null;
                    try {
                        bufferedSink = Okio.buffer(Okio.sink(file));//写入到文件
                        bufferedSink.writeUtf8(encrypt);
                        bufferedSink.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Closes the sink in every case, including a failed open where it is still
                        // null.
                        IoUtils.closeQuietly(bufferedSink);
                    }
                }
            }

        }

        return recordFiles;
    }

    /**
     * 令牌为空时向账号服务确认令牌是否有效，否则视为已登录
     */
    Observable<Boolean> checkCloudEnabled(String token) {

        Observable<Boolean> observable;

        // An empty token means the login state is unknown, so the account service is asked whether
        // the token is valid for the current login name. Any other token counts as logged in and
        // yields true at once.
        if (TextUtils.isEmpty(token)) {

            String phone = AppApplication.getInstance().getLoginName();

            // This flatMap passes each Boolean through unchanged.
            observable = accountService.checkTokenValid(phone).flatMap(new Func1<Boolean, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(Boolean aBoolean) {
                    return Observable.just(aBoolean);
                }
            });
        } else {
            //已登录
            observable = Observable.just(true);
        }

        return observable;
    }

    /**
     * 获取设备在云存储中的开始时间
     */
    public Observable<CloundStorageBean> getStorageInfo(final String serial, final int channelNo) {

        String phone = AppApplication.getInstance().getLoginName();

        Map<String, String> params = new ParamsBuilder()
                .add("phone", phone)
                .add("deviceSerial", serial)
                .add("channelNo", "" + channelNo)
                .build();

        // Failures come back as values rather than errors: a non-200 code or a missing data object
        // gives a bean that carries only the code. The result is delivered through
        // RxHelper.ioToMainTransformer.
        return apiClient.request("/api/lapp/cloud/storage/device/info", params)
                .map(o -> {

                    CloundStorageBean data = null;
                    // The cast assumes the client emits JsonObject items.
                    JsonObject jsonObject = (JsonObject) o;
                    String code = JsonUtils.getValue(jsonObject, "code", String.class);

                    if (TextUtils.equals(code, "200") && jsonObject.has("data") && jsonObject.get("data").isJsonObject()) {
                        // The whole response is mapped into the bean, which is why queryRecords
                        // can read both code and data.startTime from it.
                        data = JsonUtils.fromJsonElement(jsonObject, CloundStorageBean.class);
                    } else {
                        data = new CloundStorageBean();
                        data.code = code;
                    }

                    return data;
                }).compose(RxHelper.ioToMainTransformer());

    }

    /**
     * 云存储录像查询
     */
    public Observable<List<EzDayRecordFile>> queryRecords(final String serial, final int channelNo, final long endTime, final boolean needNetwork) {

        // A start time of -1 marks "no usable storage info" and is the only case that
        // queryRecordsForStart turns into an error.
        return getStorageInfo(serial, channelNo)
                .map(cloundStorageBean -> {
                    Long startTime = -1L;
                    if (TextUtils.equals(cloundStorageBean.code, "200") && cloundStorageBean.data != null) {
                        startTime = cloundStorageBean.data.startTime;
                    }
                    return startTime;
                })
                .flatMap(aLong -> queryRecordsForStart(serial, channelNo, endTime, needNetwork, aLong));


    }

    Observable<List<EzDayRecordFile>> queryRecordsForStart(String serial, int channelNo, long endTime, boolean needNetwork, Long aLong) {
        Observable<List<EzDayRecordFile>> observable;
        // The Long is unboxed for this comparison. Any other value, including 0, goes on to the
        // search.
        if (aLong != (-1)) {
            observable = (Observable<List<EzDayRecordFile>>) searchRecordsObservable(serial, channelNo, endTime, aLong, needNetwork)
                    .compose(RxHelper.ioToMainTransformer());
        } else {
            // The error's message says cloud storage is not enabled for the device; subscribers
            // receive it through onError.
            BaseException exception = new BaseException("当前设备未开通云存储", 380142, null);
            observable = Observable.error(exception);
        }

        return observable;
    }

    private Observable<List<EzDayRecordFile>> searchRecordsObservable(final String serial, final int channelNo, final long endTime, final long startTime, final boolean needNetwork) {
        // Defers the blocking day-by-day search until subscription, so it runs on the schedulers
        // applied by the caller's transformer; a thrown exception becomes onError.
        return Observable.fromCallable(() -> {
            return searchRecords(endTime, startTime, needNetwork, serial, channelNo);
        });
    }

    /**
     * 设备云存储录像查询
     */
    public Observable<List<EzDayRecordFile>> searchRecordsByDate(final String serial, final int channelNo, boolean forUpdate) {

        // Chain: read the access token, confirm the login, then query recordings. forUpdate is
        // passed on as needNetwork, which chooses network or cache.
        return Observable.just(CameraUtils.getAccessToken())
                .flatMap(s -> {
                    return checkCloudEnabled(s);
                })
                .flatMap(aBoolean -> searchIfEnabled(serial, channelNo, forUpdate, aBoolean))
                .compose(RxHelper.ioToMainTransformer());
    }

    Observable<List<EzDayRecordFile>> searchIfEnabled(String serial, int channelNo, boolean forUpdate, Boolean aBoolean) {

        // When the check fails, this empty observable completes without emitting, so subscribers
        // get onCompleted and no list.
        Observable<List<EzDayRecordFile>> observable = Observable.empty();
        if (aBoolean) {
            observable = queryRecords(serial, channelNo, System.currentTimeMillis(), forUpdate);
        }
        return observable;
    }

    /**
     * 查询当前日期到开通时间范围内的录像
     *
     * @param endTimeInMillis\current 结束录像查找时间
     * @param startTimeInMillis\open 萤石开始时间
     */
    List<EzDayRecordFile> searchRecords(long endTimeInMillis, long startTimeInMillis, boolean needNetwork, String serial, int channelNo) throws Exception {

        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(endTimeInMillis);

        List<EzDayRecordFile> resultRecords = new ArrayList<>();

        Calendar open = Calendar.getInstance();
        open.setTimeInMillis(startTimeInMillis);

        // Counts the days from the start to the end date, inclusive, across year boundaries.
        // Example: start on day 360 of a 365-day year and end on day 3 of the next year gives 3 -
        // 360 + 1 = -356, and the loop adds 365, so offset is 9.
        int offset = (current.get(Calendar.DAY_OF_YEAR) - open.get(Calendar.DAY_OF_YEAR)) + 1;
        Calendar yearCursor = (Calendar) open.clone();
        while (yearCursor.get(Calendar.YEAR) < current.get(Calendar.YEAR)) {
            offset += yearCursor.getActualMaximum(Calendar.DAY_OF_YEAR);
            yearCursor.add(Calendar.YEAR, 1);
        }
        // Runs only when the start lies in a later year than the end, taking away those years'
        // lengths, which makes offset negative.
        while (yearCursor.get(Calendar.YEAR) > current.get(Calendar.YEAR)) {
            yearCursor.add(Calendar.YEAR, -1);
            offset -= yearCursor.getActualMaximum(Calendar.DAY_OF_YEAR);
        }

        // When the end precedes the start, the negated value is used. Example: start on day 12 and
        // end on day 10 of the same year gives offset -1 and count 1.
        int count = current.before(open) ? -offset : offset;

        long time = System.currentTimeMillis();
        System.out.println("YsCloundApiManager.searchFileWithStartTime##++");
        // Empty days do not count toward the limit of three, so the loop can go back as far as
        // count days.
        for (int i = 0; i < count && resultRecords.size() != 3; i++) {

            // Reset on every pass because fetching and loading move the calendar to midnight. Step
            // i is i days before the end time; for example, i = 2 is two days back.
            current.setTimeInMillis(endTimeInMillis);
            current.add(Calendar.DATE, -i);

            //从网络或缓存加载当前日期的录像数据
            List<EZCloudRecordFile> recordFileList;
            if (needNetwork) {
                recordFileList = fetchRecordsFromNetwork(serial, channelNo, current);
            } else {
                recordFileList = loadCachedRecords(serial, current);
            }

            // An empty or null list adds nothing to the result. On the network path a placeholder
            // is stored straight into recordCache, bypassing cacheRecord, so no callback fires for
            // it.
            if (ListUtils.isEmpty(recordFileList)) {
                EzDayRecordFile fakeEmpty = new EzDayRecordFile();
                fakeEmpty.time = CameraUtils.truncateToHour(current);
                if (needNetwork) {
                    recordCache.put(fakeEmpty.time / 1000, fakeEmpty);
                }
            } else {
                EzDayRecordFile record = new EzDayRecordFile();
                for (EZCloudRecordFile recordFile : recordFileList) {
                    Calendar start = recordFile.getStartTime();
                    // Groups each file under its start hour, passing the hour-truncated start time
                    // and the hour of day.
                    record.addEzDayFile(CameraUtils.truncateToHour(start), start.get(Calendar.HOUR_OF_DAY), recordFile);

                }
                resultRecords.add(record);
                if (needNetwork) {
                    // Only network results update recordCache and may notify; cache reads never
                    // do.
                    cacheRecord(record);
                }

            }
        }
        System.out.println("YsCloundApiManager.searchFileWithStartTime##--" + (System.currentTimeMillis() - time));
        return resultRecords;
    }

    /**
     * Three outcomes: a new day is stored and notifyAdded is scheduled; a day whose cached record
     * is not equal is replaced and notifyRemoved is scheduled; an equal record changes nothing.
     */
    private void cacheRecord(EzDayRecordFile record) {
        long key = record.time / 1000;
        if (recordCache.containsKey(key)) {
            EzDayRecordFile dayRecord = recordCache.get(key);
            if (!dayRecord.equals(record)) {
                if (callback != null) {
                    // The callback is posted with zero delay rather than called from inside the
                    // search loop.
                    RxHelper.scheduleDelayed(0L, () -> notifyRemoved(record));
                }
                recordCache.put(key, record);
            }
        } else {
            recordCache.put(key, record);
            if (callback != null) {
                RxHelper.scheduleDelayed(0L, () -> notifyAdded(record));
            }
        }
    }

    void notifyAdded(EzDayRecordFile record) {
        // Passes the day's time in milliseconds, not the seconds key used by recordCache.
        callback.call(record.time, record);
    }

    void notifyRemoved(EzDayRecordFile record) {
        // Sends the same arguments as notifyAdded, so the callback cannot tell from them whether a
        // day was added or replaced.
        callback.call(record.time, record);
    }

    /**
     * Returns this so it can be chained after construction; passing null stops future
     * notifications from being scheduled.
     */
    public CloudRecordFileManager setCallback(Action2<Long, EzDayRecordFile> callback) {
        this.callback = callback;
        return this;
    }

}
