/*
 * The caller runs init first, which creates the speech, text and synthesis engines. Spoken or
 * typed input then goes to the matching engine, and the engine's listener passes the outcome to
 * handleResult. handleResult parses the result, hands any smart-home command to SpeechInject, and
 * otherwise sends a reply to answer. Every reply line reaches the host through
 * addItemAndSmoothToEnd. destory releases all three engines, and after it the null checks make the
 * engine calls do nothing.
 */
package app.voice;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUnderstander;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.TextUnderstander;
import com.iflytek.cloud.TextUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.iflytek.feature.AIUIBaseResponse;
import com.iflytek.feature.SpeechInject;

import app.device.DeviceListItem;
import scenes.TextItemA;
import scenes.TextItemB;

/**
 * The voice tab's speech: listens (or takes typed text), has it understood, runs smart-home
 * commands through SpeechInject and reads answers aloud. The host shows the chat through the
 * abstract callbacks: the user's words come as TextItemB, answers as TextItemA.
 */
public abstract class SpeechManager {

    /**
     * Fallback reply, used when a result cannot be parsed, carries no command and no answer, or a
     * reply text is empty.
     */
    private static final String NOT_UNDERSTOOD = "没听懂你说的话";

    /**
     * These are null before init and after destory; most public methods check for null and then do
     * nothing or return false.
     */
    private SpeechUnderstander speechUnderstander;
    private TextUnderstander textUnderstander;
    private SpeechSynthesizer synthesizer;

    public abstract void speechUnderstander();

    /**
     * startVoiceViews and endVoiceViews bracket one listening session; addItemAndSmoothToEnd
     * receives every chat line, both the user's and the replies.
     */
    public abstract void startVoiceViews();

    public abstract void endVoiceViews();

    public abstract void addItemAndSmoothToEnd(DeviceListItem listItem);

    public abstract void hiddenVoiceFragment();

    public void init(Context context) {
        // The init status codes are ignored, so the engines are used as soon as they are created.
        speechUnderstander = SpeechUnderstander.createUnderstander(context, code -> { });
        textUnderstander = TextUnderstander.createTextUnderstander(context, code -> { });
        synthesizer = SpeechSynthesizer.createSynthesizer(context, code -> { });
    }

    /**
     * A start the engine refuses ends the listening views at once.
     */
    public void startUnderstander() {
        if (speechUnderstander == null) return;
        // A running session is stopped before a new one starts, so only one session listens at a
        // time.
        if (speechUnderstander.isUnderstanding()) speechUnderstander.stopUnderstanding();
        startVoiceViews();
        // The listening views go up before the start call, and a non-zero return code takes them
        // straight down again.
        if (speechUnderstander.startUnderstanding(understanderListener) != 0) endVoiceViews();
    }

    public void stopUnderstanding() {
        if (speechUnderstander != null && speechUnderstander.isUnderstanding()) {
            speechUnderstander.stopUnderstanding();
        }
        // The views end even when nothing was listening, so the screen always returns to its idle
        // state.
        endVoiceViews();
    }

    /**
     * Shows the typed text and sends it to be understood; false when it is empty or the engine
     * refuses it.
     */
    public boolean textUnderstander(String keys) {
        if (textUnderstander == null || TextUtils.isEmpty(keys)) return false;
        // The user's text is shown before understanding starts, so it appears even when the engine
        // refuses it.
        addItemAndSmoothToEnd(new TextItemB(keys));
        // A pending text request is cancelled, so only the newest text gets an answer.
        if (textUnderstander.isUnderstanding()) textUnderstander.cancel();
        // 0 is the engine's success code; any other code makes this return false.
        return textUnderstander.understandText(keys, textListener) == 0;
    }

    public void ttsPlay(String text) {
        // Empty text, or a released synthesizer, plays nothing; the null listener means no
        // playback events are received.
        if (synthesizer != null && !TextUtils.isEmpty(text)) synthesizer.startSpeaking(text, null);
    }

    /**
     * Each engine is cancelled or stopped before it is destroyed, and its field is nulled, so a
     * second call skips all three.
     */
    public void destory() {
        if (speechUnderstander != null) {
            speechUnderstander.cancel();
            speechUnderstander.destroy();
            speechUnderstander = null;
        }
        if (textUnderstander != null) {
            textUnderstander.cancel();
            textUnderstander.destroy();
            textUnderstander = null;
        }
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
            synthesizer.destroy();
            synthesizer = null;
        }
    }

    /**
     * Speech results also show what was heard. A smart-home command goes to SpeechInject; any other
     * result is answered with its answer text, or with "not understood".
     */
    private void handleResult(UnderstanderResult result, boolean isSpeech) {
        SpeechInject inject = SpeechInject.getInstance();
        String json = result == null ? null : result.getResultString();
        // No SpeechInject instance, no result, empty JSON or a null parse all lead to the
        // not-understood reply.
        AIUIBaseResponse response = inject == null || TextUtils.isEmpty(json) ? null : inject.parseJson(json, AIUIBaseResponse.class);
        if (response == null) {
            answer(NOT_UNDERSTOOD);
            return;
        }
        // Only spoken input echoes the recognised text as the user's line, because
        // textUnderstander has already shown typed text.
        if (isSpeech && !TextUtils.isEmpty(response.text)) addItemAndSmoothToEnd(new TextItemB(response.text));
        String command = response.getSmartHomeOrNotUnderstandText();
        // An empty command means no smart-home intent, so the reply is the answer text when there
        // is one and the fallback otherwise.
        if (TextUtils.isEmpty(command)) {
            answer(response.answer != null && !TextUtils.isEmpty(response.answer.text) ? response.answer.text : NOT_UNDERSTOOD);
            return;
        }
        // Success replies with the text it gets back, a coded failure with its message, and an
        // exception with the fallback, so every path ends in answer.
        inject.speechNativeControl(command, this::answer, (code, msg) -> answer(msg), e -> answer(NOT_UNDERSTOOD));
    }

    private void answer(String text) {
        // Every reply passes through here, so an empty or null text still shows the fallback
        // instead of a blank line.
        addItemAndSmoothToEnd(new TextItemA(TextUtils.isEmpty(text) ? NOT_UNDERSTOOD : text));
    }

    /**
     * Results, errors and end of speech each close the listening views; volume, begin and other
     * events are ignored.
     */
    private final SpeechUnderstanderListener understanderListener = new SpeechUnderstanderListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onResult(UnderstanderResult result) {
            endVoiceViews();
            handleResult(result, true);
        }

        @Override
        public void onError(SpeechError error) {
            endVoiceViews();
            // The engine's own error description becomes the reply line.
            answer(error.getPlainDescription(true));
        }

        @Override
        public void onEndOfSpeech() {
            // The views close as soon as speech ends, even if the result comes later through
            // onResult.
            endVoiceViews();
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Typed text has no listening views to close, so its results go straight to handleResult and
     * its errors to answer.
     */
    private final TextUnderstanderListener textListener = new TextUnderstanderListener() {
        @Override
        public void onResult(UnderstanderResult result) {
            handleResult(result, false);
        }

        @Override
        public void onError(SpeechError error) {
            answer(error.getPlainDescription(true));
        }
    };
}
