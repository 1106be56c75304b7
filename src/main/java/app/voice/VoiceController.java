package app.voice;

/**
 * The screen that hosts the voice tab: it starts and stops listening, understands typed text and
 * reads answers aloud.
 */
public interface VoiceController {

    void hiddenVoiceFragment();

    void speechUnderstander();

    boolean textUnderstander(String keys);

    void ttsPlay(String text);
}
