/* Stand-in for the voice-room SDK im.zego.zegoexpress (not served here): only the members this app calls. */
package im.zego.zegoexpress.constants;

public enum ZegoAudioChannel {
    MONO(1);

    private final int value;

    ZegoAudioChannel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
