package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;

import java.util.ArrayList;

/**
 * A group chat. Besides the chat fields it says whether the group was just created from this
 * device (create_group "1", with the members or as a fast group) and the talk type of the room.
 */
public class GroupInfo extends ChatInfo {
    private String create_group;
    private int fastGroup;
    private ArrayList<String> create_members = new ArrayList<>();
    private String rtc_type;

    public GroupInfo() {
        setType(V2TIMConversation.V2TIM_GROUP);
    }

    public String getCreate_group() {
        return create_group;
    }

    public void setCreate_group(String create_group) {
        this.create_group = create_group;
    }

    /**
     * 1 for a fast group (found by position), 0 otherwise.
     */
    public int getFastGroup() {
        return fastGroup;
    }

    public void setFastGroup(int fastGroup) {
        this.fastGroup = fastGroup;
    }

    /**
     * Names of the members the group was created with.
     */
    public ArrayList<String> getCreate_members() {
        return create_members;
    }

    public void setCreate_members(ArrayList<String> create_members) {
        this.create_members = create_members;
    }

    public String getRtc_type() {
        return rtc_type;
    }

    public void setRtc_type(String rtc_type) {
        this.rtc_type = rtc_type;
    }

    /**
     * Takes id, name and avatar from the service's profile of the group.
     */
    public GroupInfo covertTIMGroupDetailInfo(V2TIMGroupInfoResult result) {
        if (result == null || result.getGroupInfo() == null) {
            return this;
        }
        V2TIMGroupInfo info = result.getGroupInfo();
        setId(info.getGroupID());
        setChatName(info.getGroupName());
        setFaceUrl(info.getFaceUrl());
        return this;
    }
}
