package audio;

/**
 * Sampling rate of a voice-message recording, in Hz.
 */
public enum SampleRate {
    HZ_8000(8000),
    HZ_44100(44100);

    private final int sampleRate;

    SampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
