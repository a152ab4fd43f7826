/* Stand-in for the voice-room SDK im.zego.zegoexpress (not served here): only the members this app calls. */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioConfigPreset;

public class ZegoAudioConfig {
    public ZegoAudioConfigPreset preset;

    public ZegoAudioConfig(ZegoAudioConfigPreset preset) {
        this.preset = preset;
    }
}
