package audio;

/**
 * Where a voice message is recorded from; handed to EditVoiceMsgFragment in its intent.
 */
public enum AudioSource {
    MIC
}
