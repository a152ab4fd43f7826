/* Stand-in for the voice-room SDK im.zego.zegoexpress (not served here): only the members this app calls. */
package im.zego.zegoexpress.callback;

import java.nio.ByteBuffer;

import im.zego.zegoexpress.entity.ZegoAudioFrameParam;

public abstract class IZegoAudioDataHandler {
    public void onCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
    }
}
