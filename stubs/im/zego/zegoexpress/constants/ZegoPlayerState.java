/* Stand-in for the voice-room SDK im.zego.zegoexpress (not served here): only the members this app calls. */
package im.zego.zegoexpress.constants;

public enum ZegoPlayerState {
    NO_PLAY, PLAY_REQUESTING, PLAYING
}
