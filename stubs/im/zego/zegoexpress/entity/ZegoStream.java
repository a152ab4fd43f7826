/* Stand-in for the voice-room SDK im.zego.zegoexpress (not served here): only the members this app calls. */
package im.zego.zegoexpress.entity;

public class ZegoStream {
    public ZegoUser user;
    public String streamID;
    public String extraInfo = "";
}
