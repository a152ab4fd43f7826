/* Stand-in for the voice-room SDK im.zego.zegoexpress (not served here): only the members this app calls. */
package im.zego.zegoexpress.entity;

public class ZegoDataRecordProgress {
    /** Recorded time in ms. */
    public long duration;
    public long currentFileSize;
}
