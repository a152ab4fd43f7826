/* Stand-in for the voice-room SDK im.zego.zegoexpress (not served here): only the members this app calls. */
package im.zego.zegoexpress.constants;

public enum ZegoAudioSampleRate {
    ZEGO_AUDIO_SAMPLE_RATE_16K(16000);

    private final int value;

    ZegoAudioSampleRate(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
