package com.tencent.qcloud.tuicore.manager;

/**
 * JSON body of a custom IM message that starts ("Start") or stops a stream in a voice room.
 */
public class CustomMessage {
    private String type;
    private String strRoomId;
    private String streamId;
    private String userName;

    public String getType() {
        return type;
    }

    public String getStrRoomId() {
        return strRoomId;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getUserName() {
        return userName;
    }
}
