/*
 * Holds the settings of a new group, set only through setters; the class has no getters, so
 * nothing in it reads the values back.
 */
package com.tencent.qcloud.tuicore.okgo.request;

import java.util.List;

/**
 * JSON body of the create-group request. lat and lon are set only when the position is known.
 */
public class CreateTeamReq {
    private String owner_Account;
    private String type;
    private String name;
    private String introduction;
    /**
     * A primitive, so when left unset it reads 0, not null.
     */
    private int maxMemberNum;
    private List<String> memberList;
    private String applyJoinOption;
    private String inviteJoinOption;
    /**
     * lat and lon are boxed Doubles so they can stay null when the position is unknown; a
     * primitive double would read 0.0, which is a real coordinate.
     */
    private Double lat;
    private Double lon;

    public void setOwner_Account(String owner_Account) {
        this.owner_Account = owner_Account;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setMaxMemberNum(int maxMemberNum) {
        this.maxMemberNum = maxMemberNum;
    }

    public void setMemberList(List<String> memberList) {
        this.memberList = memberList;
    }

    public void setApplyJoinOption(String applyJoinOption) {
        this.applyJoinOption = applyJoinOption;
    }

    public void setInviteJoinOption(String inviteJoinOption) {
        this.inviteJoinOption = inviteJoinOption;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }
}
