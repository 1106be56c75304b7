/*
 * Runs a chat-style screen where the user asks questions by voice or typed text, and the speech
 * SDK turns each question into a semantic result. Voice input goes from the mic tap through the
 * permission check and toggleRecording to understanderListener. Typed input goes from
 * sendTextQuery to textUnderstanderListener. Both paths end in handleUnderstandResult, which
 * either replies directly or sends a short command text to the backend speechNativeControl call.
 * Each reply it produces is added to the chat list and read aloud through ttsPlay, all messages
 * share one Toast, and the SDK objects are created in onCreate and released in onDestroy.
 */
package com.brirebex.smarthome.wifiapp.main.vq;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUnderstander;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.TextUnderstander;
import com.iflytek.cloud.TextUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.iflytek.feature.AIUIBaseResponse;
import com.iflytek.feature.SpeechInject;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.main.vq.VoiceQuestionQuickAdapter.AnswerItem;
import com.brirebex.smarthome.wifiapp.main.vq.VoiceQuestionQuickAdapter.EmptyItem;
import com.brirebex.smarthome.wifiapp.main.vq.VoiceQuestionQuickAdapter.QuestionItem;
import com.brirebex.smarthome.wifiapp.main.vq.VoiceQuestionQuickAdapter.TextItem;
import com.brirebex.smarthome.wifiapp.main.vq.VoiceQuestionQuickAdapter.TipItem;

import permission.PermissionRequest;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import component.ComponentBuilder;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import rsd.main.lib.R;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VoiceQuestionActivity extends BaseActivity {


    private static String TAG = "VoiceQuestionActivity";

    //语义理解对象（语音到语义）。
    private SpeechUnderstander speechUnderstander;
    //语义理解对象（文本到语义）。
    private TextUnderstander textUnderstander;
    private Toast toast;

    /**
     * Selects the branch taken in configureTts. It starts as "cloud" and is not reassigned in this
     * class, so the cloud parameters, with speed, pitch and volume read from preferences, are the
     * ones applied.
     */
    private String engineType = "cloud";

    /**
     * 初始化监听器（语音到语义）
     */
    private InitListener speechInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d(TAG, "speechUnderstanderListener init() code = " + code);
            // A nonzero init code only produces a toast; the understander field keeps whatever
            // createUnderstander returned.
            if (code != 0) {
                showMessage("初始化失败,错误码：" + code);
            }
        }
    };

    /**
     * 初始化监听器（文本到语义）
     */
    private InitListener textInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d(TAG, "textUnderstanderListener init() code = " + code);
            if (code != 0) {
                showMessage("初始化失败,错误码：" + code);
            }
        }
    };

    /**
     * 语音合成。
     */
    private SpeechSynthesizer synthesizer;
    /**
     * Both preference handles open the same preferences file, so TTS settings and understander
     * settings come from one store.
     */
    private SharedPreferences ttsPrefs;
    private SharedPreferences settingPrefs;

    private String[] voiceNames;
    private String[] voiceValues;

    /**
     * 初始化监听器（语音合成）
     */
    private InitListener ttsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
            if (code != 0) {
                showMessage("初始化失败,错误码：" + code);
            }
        }
    };

    /* 语音发言人 */
    private String voiceName = "xiaoyan";
    /**
     * Hold the latest synthesis-buffer and playback percentages. Each progress callback updates
     * one of them and prints both, so buffer 60 and playback 20 appear together in the formatted
     * progress string.
     */
    private int bufferProgress = 0;
    private int speakProgress = 0;


    private SynthesizerListener ttsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            showMessage("开始播放");
        }

        @Override
        public void onSpeakPaused() {
            showMessage("暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            showMessage("继续播放");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            // 合成进度
            bufferProgress = percent;
            showMessage(String.format(getString(R.string.voice_question_tts_progress), bufferProgress, speakProgress));
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
            speakProgress = percent;
            showMessage(String.format(getString(R.string.voice_question_tts_progress), bufferProgress, speakProgress));
        }

        @Override
        public void onCompleted(SpeechError error) {
            // A null error marks normal completion; otherwise the SDK's plain description is
            // shown.
            if (error == null) {
                showMessage("播放完成");
            } else {
                showMessage(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };

    /**
     * 语义理解监听器（语音）。
     */
    private SpeechUnderstanderListener understanderListener = new SpeechUnderstanderListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            showMessage("当前正在说话，音量大小：" + volume);
            Log.d(TAG, String.valueOf(data.length));
        }

        @Override
        public void onResult(UnderstanderResult result) {
            // The listening UI is reset before the result is handled, so the mic icon, stop label,
            // recording strip and timer return to idle whether or not the result is usable.
            resetListeningUi();
            if (null != result) {
                String text = result.getResultString();

                Log.e(TAG, "understander result:" + text);

                // Runs before the error-code check, so reply speech and chat items start first; a
                // nonzero error code then replaces the toast text with the long configuration
                // hint.
                handleUnderstandResult(text, true);

                if (!TextUtils.isEmpty(text)) {
                    int myStat = parseErrorCode(text);

                    // 显示
                    if (myStat != 0) {
                        showMessage("请确认是否有在 aiui.xfyun.cn 配置语义。（另外，已开通语义，但从1115（含1115）以前的SDK更新到1116以上版本SDK后，语义需要重新到 aiui.xfyun.cn 配置）", Toast.LENGTH_LONG);
                    }
                }
            } else {
                Log.e(TAG, "understander result:null");
                showMessage("识别结果不正确。");
            }
        }

        @Override
        public void onError(SpeechError error) {
            // Errors also reset the listening UI, so the timer stops even when no result ever
            // arrives.
            resetListeningUi();
            // 错误码 10118 只显示错误描述
            if (error.getErrorCode() == 10118) {
                showMessage(error.getPlainDescription(true), Toast.LENGTH_LONG);
            } else {
                showMessage(error.getPlainDescription(true) + ", 请确认是否有在 aiui.xfyun.cn 配置语义。（另外，已开通语义，但从1115（含1115）以前的SDK更新到1116以上版本SDK后，语义需要重新到 aiui.xfyun.cn 配置）", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onEndOfSpeech() {
            // End of speech resets the UI as well, so the timer stops as soon as the SDK reports
            // that talking ended, before the result is delivered.
            resetListeningUi();
            showMessage("结束说话");
        }

        @Override
        public void onBeginOfSpeech() {
            showMessage("开始说话");
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Cancels any running voice session before destroying it. The text understander is cancelled
     * only when a request is in flight. The null checks let this run when creation returned null.
     */
    private void releaseUnderstanders() {
        // 退出时释放连接
        if (null != speechUnderstander) {
            speechUnderstander.cancel();
            speechUnderstander.destroy();
        }
        if (null != textUnderstander) {
            if (textUnderstander.isUnderstanding()) {
                textUnderstander.cancel();
            }
            textUnderstander.destroy();
        }
    }

    /**
     * Also creates the single reused Toast and the settings preferences. showMessage and
     * configureUnderstander depend on these, so listeners that show messages must not fire before
     * this has run.
     */
    private void initUnderstanders() {
        speechUnderstander = SpeechUnderstander.createUnderstander(this, speechInitListener);
        textUnderstander = TextUnderstander.createTextUnderstander(this, textInitListener);
        toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
        settingPrefs = getSharedPreferences("com.iflytek.setting", MODE_PRIVATE);
    }

    RecyclerView chatList;
    LinearLayout recordingLayout;
    TextView stopTv;
    TextView timerTv;

    private Subscription timerSubscription;
    /**
     * Does nothing when no timer is running or it was already unsubscribed, so both startTimer and
     * resetListeningUi can call it freely.
     */
    private void cancelTimer() {
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
    }

    private VoiceQuestionQuickAdapter chatAdapter;

    ImageView micIcon;
    ImageView sendIcon;
    AppCompatEditText inputEdit;

    /**
     * Appends the item and then smooth-scrolls the list toward its end so the new entry comes into
     * view.
     */
    private void addChatItem(QuestionItem item) {
        chatAdapter.addData(item);
        chatList.smoothScrollToPosition(chatAdapter.getItemCount());
    }


    private void initView() {

        // The adapter starts with no data and is then seeded with a single EmptyItem, so the chat
        // list opens with that placeholder ahead of any question or answer.
        chatAdapter = new VoiceQuestionQuickAdapter(null);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatList.setAdapter(chatAdapter);
        List<QuestionItem> list = new ArrayList<>();
        list.add(new EmptyItem());
        chatAdapter.setNewData(list);

        stopTv.setOnClickListener(this::rxClick);

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the raw, untrimmed text, so typing only spaces lights the send icon even
                // though sendTextQuery trims the input and rejects it.
                if (TextUtils.isEmpty(s.toString())){
                    sendIcon.setImageResource(R.drawable.voice_question_send_off);
                } else {
                    sendIcon.setImageResource(R.drawable.voice_question_send_on);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Recording starts at once only when RECORD_AUDIO is already granted. Otherwise the
        // permission request runs, and hasGetAudioPer starts recording after the user responds.
        findViewById(R.id.micIcon).setOnClickListener(v -> {
            if (requestForAudio()) {
                toggleRecording();
            }
        });

        findViewById(R.id.sendIcon).setOnClickListener(v -> sendTextQuery());
    }

    private void rxClick(View view) {

    }

    private void resetListeningUi() {
        micIcon.setImageResource(R.drawable.voice_question_mic);
        stopTv.setVisibility(View.GONE);
        recordingLayout.setVisibility(View.GONE);
        cancelTimer();
    }

    /**
     * Reads error.code from the result JSON. Returns 0 when the text is not valid JSON, has no
     * error object, or the object has no integer code (optInt defaults to 0). For example,
     * {"error":{"code":5}} gives 5 and {"data":{}} gives 0.
     */
    private int parseErrorCode(String resultString) {
        try {
            JSONObject json_parser = new JSONObject(resultString);
            JSONObject err = json_parser.optJSONObject("error");
            if (err != null) {
                return err.optInt("code");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return 0;
    }

    private void updateTimerText(int elapsed) {
        // Formats seconds as zero-padded minutes and seconds: 75 gives 01:15 and 5 gives 00:05.
        // Minutes are not capped, so 6000 gives 100:00.
        timerTv.setText(String.format(Locale.getDefault(), "%02d:%02d", elapsed / 60, elapsed % 60));
    }

    int elapsedSeconds;
    /**
     * The emitted tick value is ignored. elapsedSeconds is the real counter: startTimer resets it
     * to zero, and it rises once per tick on the main thread.
     */
    private void onTimerTick(Long tick) {
        elapsedSeconds++;
        updateTimerText(elapsedSeconds);
    }

    private static void onTimerError(Throwable throwable) {
    }

    /**
     * On success a fixed success phrase is spoken and listed, whatever response.msg holds. On
     * failure the server's msg is spoken and listed as is.
     */
    private void handleSpeechResponse(BaseResponse response) {
        if (response.isSuccess()) {
            Log.e(TAG, "end success:" + response.msg);
            ttsPlay("操作成功");
            addChatItem(new TextItem("操作成功"));
        } else {
            Log.e(TAG, "end msg:" + response.msg);
            ttsPlay(response.msg);
            addChatItem(new TextItem(response.msg));
        }
    }

    /**
     * Any failure of the control request, whether network or parsing, gives the fixed failure
     * phrase in both speech and chat.
     */
    private void handleSpeechError(Throwable throwable) {
        Log.e(TAG, "end t:", throwable);
        ttsPlay("操作失败");
        addChatItem(new TextItem("操作失败"));
    }

    /**
     * 参数设置
     */
    private void configureTts() {
        // 清空参数
        synthesizer.setParameter("params", null);
        // 根据合成引擎设置相应参数
        if(engineType.equals("cloud")) {
            // Runs before every utterance via ttsPlay. Clearing params first stops values from an
            // earlier call carrying over, and the cloud settings are re-read from preferences each
            // time, each defaulting to 50.
            synthesizer.setParameter("engine_type", "cloud");
            // 设置在线合成发音人
            synthesizer.setParameter("voice_name", voiceName);
            //设置合成语速
            synthesizer.setParameter("speed", ttsPrefs.getString("speed_preference", "50"));
            //设置合成音调
            synthesizer.setParameter("pitch", ttsPrefs.getString("pitch_preference", "50"));
            //设置合成音量
            synthesizer.setParameter("volume", ttsPrefs.getString("volume_preference", "50"));
        }else {
            synthesizer.setParameter("engine_type", "local");
            // 设置本地合成发音人为空
            synthesizer.setParameter("voice_name","");
        }
        //设置播放器音频流类型
        synthesizer.setParameter("stream_type", ttsPrefs.getString("stream_preference", "3"));
        // 设置播放合成音频打断音乐播放
        synthesizer.setParameter("request_audio_focus", "true");

        // 设置音频保存格式和路径
        synthesizer.setParameter("audio_format","wav");
        // Every synthesis writes its audio to the same file under external storage, replacing the
        // previous utterance's file.
        synthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory()+"/msc/tts.wav");
    }

    /**
     * 开始授权请求模式
     */
    private boolean requestForAudio(){
        // Returns true only when RECORD_AUDIO is already held. Otherwise it requests the
        // permission with code 1004 and returns false; that code must match the @PermissionRequest
        // value on hasGetAudioPer, which resumes the flow.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            EasyPermissions.requestPermissions(this,
                    AppContext.getString2(R.string.voice_question_record_audio),
                    1004,
                    Manifest.permission.RECORD_AUDIO );
            return  false;
        }

        return  true;
    }


    //授权请求回调方法
    @PermissionRequest(1004)
    void hasGetAudioPer(){
        // Recording starts only if the permission is now held; a denial leaves the screen idle
        // with no message.
        boolean hasPermission = EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO);
        if (hasPermission) {
            toggleRecording();
        }
    }

    private void showMessage(String message) {
        // All messages go through one Toast, so a new message replaces the text of one still on
        // screen instead of queuing another.
        toast.setText(message);
        toast.show();
    }

    private void showMessage(String message, int duration) {
        // Applies the requested duration for this show only and then restores the previous one, so
        // later one-argument showMessage calls keep the short duration.
        int rawDuration = toast.getDuration();
        toast.setText(message);
        toast.setDuration(duration);
        toast.show();
        toast.setDuration(rawDuration);
    }

    private void ttsPlay(String tip) {
        // Without a synthesizer the reply is not spoken; callers still add it to the chat list.
        if (null == synthesizer) {
            showMessage("创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
            return;
        }

        // 设置参数
        configureTts();
        // Parameters are reapplied before each startSpeaking call. A nonzero return code is only
        // reported in a toast.
        int code = synthesizer.startSpeaking(tip, ttsListener);
        if (code != 0) {
            showMessage("语音合成失败,错误码: " + code);
        }
    }

    private void toggleRecording() {

        ComponentBuilder.build(this);

        if (null == speechUnderstander) {
            showMessage("创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
            return;
        }

        // 设置参数
        configureUnderstander();

        // Parameters are reapplied even when this tap stops a session. Stopping does not touch the
        // UI here; the idle state comes from resetListeningUi in the listener callbacks.
        if (speechUnderstander.isUnderstanding()) {// 开始前检查状态
            speechUnderstander.stopUnderstanding();
            showMessage("停止录音");

        } else {

            int ret = speechUnderstander.startUnderstanding(understanderListener);

            // The recording UI and timer start only when startUnderstanding returns 0.
            if (ret != 0) {
                showMessage("语义理解失败,错误码:" + ret);
            } else {
                showMessage(getString(R.string.voice_question_begin));
                startTimer();
            }
        }
    }

    /**
     * Shows the recording UI and restarts the counter at 00:00, cancelling any earlier
     * subscription first so two intervals never tick together. The first tick arrives after one
     * second, ticks are observed on the main thread, and the stream ends with the activity's
     * destroy event.
     */
    private void startTimer() {
        micIcon.setImageResource(R.drawable.voice_question_mic_on);
        recordingLayout.setVisibility(View.VISIBLE);
        stopTv.setVisibility(View.VISIBLE);
        elapsedSeconds = 0;
        updateTimerText(elapsedSeconds);
        cancelTimer();

        timerSubscription = Observable.interval(1,1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestoryEvent())
                .subscribe(this::onTimerTick, VoiceQuestionActivity::onTimerError);
    }

    private void handleUnderstandResult(String result, boolean isSpeech) {
        SpeechInject instance = SpeechInject.getInstance();
        // Without a SpeechInject instance the result is dropped, with no chat item, speech or
        // toast.
        if (null == instance) {
            return;
        }

        AIUIBaseResponse response = instance.parseJson(result, AIUIBaseResponse.class);

        Log.e(TAG, "response:" + response);


        String errorTip = "没听懂你说的话";

        if (response != null) {
            // Only voice results add the recognised text here; sendTextQuery has already listed
            // typed questions as a TipItem.
            if (isSpeech) {
                addChatItem(new AnswerItem(response.text));
            }

            String text = response.getSmartHomeOrNotUnderstandText();

            // An empty text means there is no device command. The reply is the result's own answer
            // text when present, and the fixed not-understood phrase otherwise.
            if (TextUtils.isEmpty(text)) {
                String retText = errorTip;
                if (response.answer != null && !TextUtils.isEmpty(response.answer.text)){
                    retText = response.answer.text;
                }
                Log.e(TAG, "end retText:" + retText);
                ttsPlay(retText);
                addChatItem(new TextItem(retText));
            } else {
                // Device commands need a stored access token; without one a fixed not-logged-in
                // phrase is spoken and listed instead.
                String loginId = AppApplication.getInstance().getAccessToken();
                if (TextUtils.isEmpty(loginId)) {
                    Log.e(TAG, "end msg: " + "没有登录，无法使用部分语音功能！");
                    ttsPlay("没有登录，无法使用部分语音功能！");
                    addChatItem(new TextItem("没有登录，无法使用部分语音功能！"));
                } else {
                    // Command texts longer than 16 characters are rejected locally and never sent;
                    // a text of exactly 16 characters still goes through.
                    if (text.length() > 16) {
                        ttsPlay("非法请求！");
                        addChatItem(new TextItem("非法请求！"));
                        return;
                    }
                    // The control request runs on the io scheduler, its result returns on the main
                    // thread, and the subscription ends with the activity's destroy event.
                    AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService()
                            .speechNativeControl(loginId, text)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindUntilDestoryEvent())
                            .subscribe(this::handleSpeechResponse, this::handleSpeechError);
                }
            }
        } else {
            // A result that parses to null gets the same fixed not-understood phrase as an empty
            // reply.
            ttsPlay("没听懂你说的话");
            addChatItem(new TextItem("没听懂你说的话"));
            Log.e(TAG, "end :null");
        }
    }

    public void configureUnderstander() {
        String language = "zh_cn";
        String lag = settingPrefs.getString("understander_language_preference" , "mandarin");
        // Only the stored value en_us switches to English with no accent. Any other value,
        // mandarin by default, is sent as the accent with the zh_cn language.
        if (lag.equals("en_us")) {
            // 设置语言
            speechUnderstander.setParameter("language", "en_us");
            speechUnderstander.setParameter("accent", null);
        } else {
            // 设置语言
            speechUnderstander.setParameter("language", language);
            // 设置语言区域
            speechUnderstander.setParameter("accent", lag);
        }

        // 设置语音前端点
        speechUnderstander.setParameter("vad_bos", settingPrefs.getString("understander_vadbos_preference", "4000"));

        // 设置语音后端点
        speechUnderstander.setParameter("vad_eos", settingPrefs.getString("understander_vadeos_preference", "1000"));

        // 设置标点符号
        speechUnderstander.setParameter("asr_ptt", settingPrefs.getString("understander_punc_preference", "1"));

        // 设置音频保存格式和路径
        speechUnderstander.setParameter("audio_format","wav");
        // Each voice session writes its recording to the same file, replacing the previous one.
        speechUnderstander.setParameter("asr_audio_path", Environment.getExternalStorageDirectory()+"/msc/sud.wav");
    }

    private void sendTextQuery() {

        ComponentBuilder.build(this);

        if(null == speechUnderstander){
            showMessage("创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
            return;
        }

        String text = inputEdit.getText().toString().trim();
        // The text is trimmed before the empty test, so input made only of spaces shows the prompt
        // and nothing is sent.
        if(TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())){
            showMessage("请输入内容！");
        } else {
            // A second send while a request is in flight cancels that request instead of queuing.
            // The typed text stays in the field so it can be sent again.
            if (textUnderstander.isUnderstanding()) {
                textUnderstander.cancel();
                showMessage("正在理解语义，请稍后再试！");
            } else {
                text = text.trim();
                // The question is listed and the field cleared before understandText is called, so
                // a nonzero return leaves the question in the chat with only a toast about the
                // failure.
                addChatItem(new TipItem(text));
                inputEdit.setText("");
                final int ret = textUnderstander.understandText(text, textUnderstanderListener);
                if (ret != 0) {
                    showMessage("语义理解失败,错误码:" + ret);
                }
            }
        }
    }

    /**
     * 文本理解监听器。
     */
    private TextUnderstanderListener textUnderstanderListener = new TextUnderstanderListener() {
        @Override
        public void onResult(UnderstanderResult result) {
            if (null != result) {
                String text = result.getResultString();

                Log.e(TAG, "understander result:" + text);

                // isSpeech is false so the question is not listed a second time. Unlike the voice
                // listener, this one has no listening UI to reset.
                handleUnderstandResult(text, false);

                if (!TextUtils.isEmpty(text)) {
                    final int myStat = parseErrorCode(text);

                    // 显示
                    if (myStat != 0) {
                        showMessage("请确认是否有在 aiui.xfyun.cn 配置语义。（另外，已开通语义，但从1115（含1115）以前的SDK更新到1116以上版本SDK后，语义需要重新到 aiui.xfyun.cn 配置）", Toast.LENGTH_LONG);
                    }
                }

            } else {
                Log.e(TAG, "understander result:null");
                showMessage("识别结果不正确。");
            }
        }
        @Override
        public void onError(SpeechError error) {
            // Every text-understanding error shows its numeric code followed by the configuration
            // hint, using the long toast duration.
            showMessage("onError Code：" + error.getErrorCode() + ", 请确认是否有在 aiui.xfyun.cn 配置语义。（另外，已开通语义，但从1115（含1115）以前的SDK更新到1116以上版本SDK后，语义需要重新到 aiui.xfyun.cn 配置）", Toast.LENGTH_LONG);
        }
    };

    private void initTts() {
        // ttsPrefs must be set before the first ttsPlay, because configureTts reads it on every
        // call.
        synthesizer = SpeechSynthesizer.createSynthesizer(this, ttsInitListener);

        voiceNames = getResources().getStringArray(R.array.voice_question_voicer_names);
        voiceValues = getResources().getStringArray(R.array.voice_question_voicer_values);

        ttsPrefs = getSharedPreferences("com.iflytek.setting", MODE_PRIVATE);
    }

    /**
     * Stops any playback before destroying the synthesizer. The null check covers a synthesizer
     * that was never created.
     */
    private void releaseTts() {
        if (null != synthesizer) {
            synthesizer.stopSpeaking();
            // 退出时释放连接
            synthesizer.destroy();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.init(this);

        setContentView(R.layout.activity_voice_question);

        // The views are bound before initView, which attaches the adapter and listeners to them;
        // the stop label is the view with id inputTv.
        inputEdit = findViewById(R.id.inputEdit);
        stopTv = findViewById(R.id.inputTv);
        timerTv = findViewById(R.id.timerTv);
        recordingLayout = findViewById(R.id.recordingLayout);
        chatList = findViewById(R.id.chatList);
        micIcon = findViewById(R.id.micIcon);
        sendIcon = findViewById(R.id.sendIcon);

        // initView runs before initUnderstanders creates the shared Toast, so it only registers
        // handlers and must not call showMessage directly.
        initView();
        // 初始化对象
        initUnderstanders();
        initTts();
    }

    @Override
    protected void onDestroy() {
        // The SDK sessions are cancelled and destroyed before super.onDestroy runs.
        releaseUnderstanders();
        releaseTts();
        super.onDestroy();
    }
}
