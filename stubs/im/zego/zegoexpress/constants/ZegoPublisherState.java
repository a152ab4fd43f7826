/* Stand-in for the voice-room SDK im.zego.zegoexpress (not served here): only the members this app calls. */
package im.zego.zegoexpress.constants;

public enum ZegoPublisherState {
    NO_PUBLISH(0), PUBLISH_REQUESTING(1), PUBLISHING(2);

    private final int value;

    ZegoPublisherState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
