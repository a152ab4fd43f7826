package com.tencent.qcloud.tuicore.bean;

/**
 * The voice room of a conversation, cached by MMKVKits.
 */
public class RoomCache {
    private String id;
    private String roomId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
