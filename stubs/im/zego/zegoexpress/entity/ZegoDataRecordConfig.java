/* Stand-in for the voice-room SDK im.zego.zegoexpress (not served here): only the members this app calls. */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoDataRecordType;

public class ZegoDataRecordConfig {
    public String filePath;
    public ZegoDataRecordType recordType;
}
