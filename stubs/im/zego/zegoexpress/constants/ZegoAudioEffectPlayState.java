/* Stand-in for the voice-room SDK im.zego.zegoexpress (not served here): only the members this app calls. */
package im.zego.zegoexpress.constants;

public enum ZegoAudioEffectPlayState {
    NO_PLAY, PLAYING, PLAY_ENDED
}
