/*
 * Gives access to named SharedPreferences files wrapped as RxPreferences through one shared
 * instance from get(). Each getter opens its file in private mode under a fixed name. The
 * music-name methods keep, in the login file, one JSON map per user uuid whose keys are hashed
 * music ids and whose values are song names, so saving and lookup must derive keys the same way.
 */
package com.brirebex.smarthome.base.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.brirebex.smarthome.base.AppContext;

import json.JsonUtils;
import app.json.Md5Util;

import preference.RxPrefValue;
import preference.RxPreferences;

public class SharedPreferenceHelper {


    /**
     * The enum constant builds the instance once when the enum class initializes, which the JVM
     * does thread-safely.
     */
    public static SharedPreferenceHelper get() {
        return SingleTon.getHelper(SingleTon.INSTANCE);
    }

    public RxPreferences getRxSharedPreferences(String name, int flag) {
        return RxPreferences.of(AppContext.getContext().getSharedPreferences(name, flag));
    }

    public RxPreferences getLoginRxSharedPreferences() {
        return getRxSharedPreferences("login_prefrece", Context.MODE_PRIVATE);
    }

    /**
     * Blanks the stored password and open id and turns the remember flag off; other login keys
     * stay.
     */
    public void clearLoginPwdInPref() {
        RxPreferences preferences = getLoginRxSharedPreferences();
        preferences.stringPref("login_pwd", "").set("");
        preferences.stringPref("login_open_id", "").set("");
        preferences.getBoolean("login_rember_pwd", false).set(false);
    }

    public RxPreferences getIotcVideoListenerPreferences() {
        return getRxSharedPreferences("iotc_video_listen", Context.MODE_PRIVATE);
    }

    public RxPreferences getCameraInfoPreferences() {
        return getRxSharedPreferences("camerainfo_ys", Context.MODE_PRIVATE);
    }

    public RxPreferences getYseeCameraInfoPreferences() {
        return getRxSharedPreferences("camerainfo_yoosee", Context.MODE_PRIVATE);
    }

    private enum SingleTon {
        INSTANCE;

        private SharedPreferenceHelper helper;

        static SharedPreferenceHelper getHelper(SingleTon singleTon) {
            return singleTon.helper;
        }

        SingleTon() {
            helper = new SharedPreferenceHelper();
        }

    }


    //获取声播王上传音乐的musicid对应音乐名称
    //<UUID, <Musicid, musicName>>
    public String getVoiceMasterMusicSongNameByUUid(String uuid, long MusicId) {
        ArrayMap<String, String> voiceMasterMusicsByUUid = getVoiceMasterMusicsByUUid(uuid);

        // The key is the decimal text of the id's String hashCode, matching
        // saveVoiceMasterMusicsByUUid; for id 5, "5".hashCode() is 53, so the key is "53".
        String md5MusicId = "" + String.valueOf(MusicId).hashCode();

        if (voiceMasterMusicsByUUid != null && voiceMasterMusicsByUUid.containsKey(md5MusicId)) {
            return voiceMasterMusicsByUUid.get(md5MusicId);
        } else {
            return null;
        }
    }

    //获取用户下声播王上传的musicId和音乐名称
    public ArrayMap<String, String> getVoiceMasterMusicsByUUid(String uuid) {
        // Each uuid gets its own preference key built from Md5Util.md5Hex of the uuid, so
        // different users' maps stay apart.
        String prefKey = "VOICE_MASTER_MUSICID_INFO_" + Md5Util.md5Hex(uuid);
        RxPrefValue<String> prefValue = SharedPreferenceHelper.get().getLoginRxSharedPreferences().stringPref(prefKey);

        System.out.println("SharedPreferenceHelper.getVoiceMasterMusicsByUUid##" + prefValue.get());

        // An unset or empty value yields null rather than an empty map, so callers must check for
        // null.
        if (TextUtils.isEmpty(prefValue.get())) {
            return null;
        }

        return JsonUtils.fromJson2(prefValue.get(), ArrayMap.class);
    }

    //保存声播王上传音乐的song id和音乐名称
    public void saveVoiceMasterMusicsByUUid(String uuid, long musicId, String musicSongName) {
        String prefKey = "VOICE_MASTER_MUSICID_INFO_" + Md5Util.md5Hex(uuid);
        RxPrefValue<String> prefValue = SharedPreferenceHelper.get().getLoginRxSharedPreferences().stringPref(prefKey);
        ArrayMap<String, String> songNameInfos;
        // Starts from an empty map when nothing is stored or parsing returns null, then adds or
        // overwrites one entry and writes the whole map back.
        if (TextUtils.isEmpty(prefValue.get())) {
            songNameInfos = new ArrayMap<>();
        } else {
            songNameInfos = JsonUtils.fromJson2(prefValue.get(), ArrayMap.class);
            if (songNameInfos == null) {
                songNameInfos = new ArrayMap<>();
            }
        }
        songNameInfos.put("" + String.valueOf(musicId).hashCode(), musicSongName);
        prefValue.set(JsonUtils.toJson2(songNameInfos));
    }

}
