/* Stand-in for the voice-room SDK im.zego.zegoexpress (not served here): only the members this app calls. */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;

public class ZegoAudioFrameParam {
    public ZegoAudioSampleRate sampleRate;
    public ZegoAudioChannel channel;
}
