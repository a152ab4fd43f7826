/* Stand-in for the voice-room SDK im.zego.zegoexpress (not served here): only the members this app calls. */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamResourceMode;

public class ZegoPlayerConfig {
    public ZegoStreamResourceMode resourceMode;
    public String roomID;
}
