/*
 * Uploads an image for recognition and fetches a list for an area, remote and type through the
 * legacy API client; each has an async method that builds a task calling back into this service.
 * identify checks the image locally and gets a token from getCachedToken. That method reuses a
 * token kept in private shared preferences for up to 20 hours, and otherwise calls fetchToken to
 * download and store a new one. identify then posts a multipart upload and decodes the reply in
 * parseResult. Failures become ModelBean values with code 0 and a message instead of exceptions.
 */
package com.hzy.tvmao.recognize;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.hzy.tvmao.AppConfig;
import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.control.ControlTaskBase;
import com.hzy.tvmao.control.bean.ModelBean;
import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiConstants;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.MultipartRequest;
import com.hzy.tvmao.model.legacy.api.PmStreamId;
import com.hzy.tvmao.utils.FeedModuleFactory;
import com.hzy.tvmao.utils.callback.ProgressCallback;
import com.kookong.app.data.SpList;
import com.kookong.app.data.SpList.Sp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 识别服务
 */
public class RecognizeService extends ControlTaskBase {

    /**
     * Posts areaId, remoteId and itype to /m/controllersp and wraps the returned list in an
     * SpList. Returns an empty result if the request throws.
     */
    final PmStreamId<SpList> fetchSpList(String areaId, String remoteId, String itype) {
        String url = ApiConstants.BASE_URL + "/m/controllersp";

        Map<String, String> params = new HashMap<String, String>();
        // Each value is appended to an empty string, so a null argument is sent as the text "null"
        // rather than being left out.
        params.put("areaId", "" + areaId);
        params.put("remoteId", "" + remoteId);
        params.put("itype", "" + itype);
        try {
            SpList result = new SpList();
            PmStreamId<List<Sp>> spListStream = ApiClient.request(url, params,
                    new TypeToken<List<Sp>>() {
                    });

            result.spList = spListStream.data;
            // The list response object is reused: a raw cast swaps its data from the List to the
            // wrapping SpList, so the server's code and msg carry over unchanged.
            @SuppressWarnings({
                    "unchecked",
                    "rawtypes"
            })
            PmStreamId<SpList> spResult = (PmStreamId) spListStream;
            spResult.data = result;
            return spResult;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception above, so callers get the empty stream instead of an
        // exception.
        return PmStreamId.empty();
    }

    private InputStream openStream2(String imagePath) throws IOException {
        // Paths starting with http are streamed over the network; anything else is opened as a
        // local file, and a missing file raises FileNotFoundException, which identify reports as
        // an invalid path.
        if (!TextUtils.isEmpty(imagePath) && imagePath.startsWith("http")) {
            return new URL(imagePath).openStream();
        }
        return new FileInputStream(imagePath);
    }

    /**
     * [result_code,msg,data]
     */
    private ModelBean parseResult(String result) {
        // Starts at code 0, so empty or malformed input yields a failure bean carrying only a
        // message.
        ModelBean modelBean = new ModelBean(0);

        if (TextUtils.isEmpty(result)) {
            modelBean.setRespMsg("返回为空");
            return modelBean;
        }
        try {
            // Expects an array of up to three items, and missing items default to code 0, an empty
            // message and no data; for example [1,"ok",<json text>] gives code 1, message ok, and
            // the third item decoded as a MatchResult.
            JSONArray array = new JSONArray(result);
            modelBean.setRespCode(array.length() > 0 ? array.getInt(0) : 0);
            modelBean.setRespMsg(array.length() > 1 ? array.getString(1) : "");
            String data = "";
            if (array.length() > 2) {
                data = array.getString(2);
            }
            if (TextUtils.isEmpty(data)) {
                return modelBean;
            }
            MatchResult matchResult = KookongSDK.getJsonProxy().fromJsonByClass(data, MatchResult.class);
            modelBean.setData(matchResult);
        } catch (JSONException e) {
            e.printStackTrace();
            // Any code already read is kept; only the message is replaced.
            modelBean.setRespMsg("json格式错误");
        }

        return modelBean;
    }

    ModelBean toResult(PmStreamId<?> pm) {
        // The code goes into both the constructor and setRespCode.
        ModelBean mb = new ModelBean(pm.code);
        mb.setData(pm.data);
        mb.setRespCode(pm.code);
        mb.setRespMsg(pm.msg);
        return mb;
    }

    private PmStreamId<TokenBean> getCachedToken() {
        SharedPreferences sp = getPreferences();
        String token = sp.getString("kksdk_ca_k_tn", null);
        // A missing time reads as 0, which makes the token's age huge and forces a refetch.
        long origalTime = sp.getLong("kksdk_ca_k_odt", 0);

        if (TextUtils.isEmpty(token)) {
            return fetchToken();
        }
        long d = (System.currentTimeMillis() - origalTime);
        FeedModuleFactory.info(" time from down:" + d / 1000 + "s");
        // 20 hours is 72,000,000 ms, which fits in int. A token saved 21 hours ago (75,600,000 ms)
        // is refetched, while one saved 1 hour ago is reused. A negative age from a clock set back
        // also counts as fresh.
        if (d > (20 * 3600 * 1000)) {// > 20小时
            FeedModuleFactory.info("from net");
            return fetchToken();
        }
        FeedModuleFactory.info("from local");
        // A cached token is wrapped as a success stream with code 1, so it is handled like a fresh
        // download.
        PmStreamId<TokenBean> p = new PmStreamId<TokenBean>();
        p.code = 1;
        TokenBean tb = new TokenBean();
        tb.setToken(token);
        p.data = tb;
        p.msg = "success";
        return p;
    }

    /**
     * 上传图片进行识别
     */
    ModelBean identify(String imagePath, boolean outputEqual, boolean validate, ProgressCallback cb) {
        String url = ApiConstants.BASE_URL + "/m/identify";

        MultipartRequest request = new MultipartRequest();

        try {
            // Validation runs before any token or network work, so a rejected image triggers no
            // request; a non-null string is the rejection message.
            if (validate) {
                String validateResult = validateImage(imagePath);
                if (validateResult != null) {
                    return new ModelBean(0, validateResult, null);
                }
            }
            String paramName = "imageup";
            PmStreamId<TokenBean> token = getCachedToken();
            // Both the data and the token text are checked, because fetchToken can return a stream
            // without data; the stream's msg explains the failure.
            if (token.data == null || TextUtils.isEmpty(token.data.getToken())) {
                return new ModelBean(0, "认证失败：" + token.msg, null);
            }
            if (outputEqual) {
                request.addParam("filter", "1");
            }
            request.addParam("sdhiad", AppConfig.SDK_TAG);
            String ts = System.currentTimeMillis() + "";
            request.addParam("timestamp", ts);
            request.addParam("token", token.data.getToken());
            // The image stream is opened while the arguments are built, so a missing file throws
            // before the upload starts and reaches the FileNotFoundException branch.
            ApiResponse upload = request.upload(url, null, new String[] {
                paramName
            }, new InputStream[] {
                openStream2(imagePath)
            }, cb);

            if (upload.isSuccess()) {
                return parseResult(upload.body);
            }
            return new ModelBean(0, upload.toString(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return new ModelBean(0, "无效路径：" + imagePath, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ModelBean(0, "上传失败，请检查网络", null);
        }
    }

    private String validateImage(String imagePath) {
        // Remote images skip the local checks; only files are limited by size and pixel
        // dimensions.
        if (imagePath != null && imagePath.startsWith("http")) {
            return null;
        }
        File file = new File(imagePath);
        long fileSize = file.length();
        // The limit is 4,194,304 bytes. A 5,000,000-byte file is rejected with 4882KB in the
        // message, from integer division by 1024.
        if (fileSize > 4096 * 1024) {
            return "图片大小不能超过4096KB(" + fileSize / 1024 + "KB)";
        }

        // The full bitmap is decoded only to read its size and is recycled at once; null means the
        // file is not a decodable image.
        Bitmap decodeFile = BitmapFactory.decodeFile(imagePath);
        if (decodeFile == null) {
            return "decode失败，无效的图片格式";
        }
        int width = decodeFile.getWidth();
        int height = decodeFile.getHeight();
        decodeFile.recycle();
        // Non-positive dimensions are let through rather than rejected.
        if (width <= 0 || height <= 0) {
            return null;
        }
        // If either side is above 1024 the image fails, so 1024x1024 passes and 1025x10 does not.
        if (width > 1024 || height > 1024) {
            return "图片分辨率必须小于1024*1024，当前:" + width + ":" + height;
        }
        return null;
    }

    /**
     * 从网络获取token
     */
    private PmStreamId<TokenBean> fetchToken() {
        PmStreamId<TokenBean> result = null;
        try {
            result = ApiClient.request(ApiConstants.BASE_URL + "/m/token", null,
                    TokenBean.class);
            // The save time is taken after the request returns, so the 20-hour window in
            // getCachedToken counts from the download.
            long origalTime = System.currentTimeMillis();
            // 缓存结果
            SharedPreferences.Editor edit = getPreferences().edit();
            edit.putLong("kksdk_ca_k_odt", origalTime);
            edit.putString("kksdk_ca_k_tn", result.data.getToken());
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("initcustomer", "failed", e);
        }
        // If the request threw, result stays null and the empty stream is returned; if the request
        // succeeded but caching failed, the downloaded result is still returned.
        if (result == null) {
            return PmStreamId.empty();// 不能为空
        }
        return result;
    }

    private SharedPreferences getPreferences() {
        return KookongSDK.getContext().getSharedPreferences("kksdk_ca_au_sp",
                Context.MODE_PRIVATE);
    }

    public void identifyAsync(String imagePath, ProgressCallback cb, boolean outputEqual, boolean validate, ResponseListener responseListener) {

        // Each call builds a new task, whose background hook calls identify with these arguments.
        new IdentifyTask(this, responseListener, imagePath, outputEqual, validate, cb).exec();
    }

    public void fetchSpListAsync(String areaId, String remoteId, String itype, ResponseListener responseListener) {

        new FetchSpListTask(this, responseListener, areaId, remoteId, itype).exec();
    }

}
