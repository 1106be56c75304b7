package audio;

/**
 * Channel layout of a voice-message recording; handed to EditVoiceMsgFragment in its intent.
 */
public enum AudioChannel {
    STEREO
}
