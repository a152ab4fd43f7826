/*
 * Row model for the indexed contact list; it extends the pinyin index bean and hands it the
 * display name as the text to index. The display name falls back from remark to nickname to id.
 * The isTop flag alone turns off both pinyin conversion and the section header for a row. The
 * remaining fields are plain state that the list screens set and read.
 */
package com.tencent.qcloud.tuikit.tuicontact.bean;

import android.text.TextUtils;

import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * One row of a contact or member list: a user (friend or group member) or a fixed entry row.
 * Pinned (top) rows keep their own index tag and show no section header.
 */
public class ContactItemBean extends BaseIndexPinyinBean {
    private String id;
    private String remark;
    private String nickName;
    private String avatarUrl;
    private String signature;
    private boolean isFriend;
    private boolean isBlackList;
    private boolean isSelected;
    /**
     * Rows start enabled, while every other flag starts false.
     */
    private boolean isEnable = true;
    /** Group role for member rows (200 member, 300 admin, 400 owner), 0 otherwise. Sorted by name. */
    private int groupRole;
    private String orderId;
    /**
     * Read by both index overrides at the end of this class.
     */
    private boolean isTop;

    public ContactItemBean() {
    }

    public ContactItemBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public boolean isBlackList() {
        return isBlackList;
    }

    public void setBlackList(boolean blackList) {
        isBlackList = blackList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public int getGroupRole() {
        return groupRole;
    }

    public void setGroupRole(int groupRole) {
        this.groupRole = groupRole;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    /**
     * The name shown: remark, else nickname, else id.
     */
    public String getDisplayName() {
        // An empty remark counts as absent, like null: remark "" with nickname "Ann" gives "Ann".
        // With both empty the id is returned, which is still null if the no-argument constructor
        // was used and no id was set.
        if (!TextUtils.isEmpty(remark)) {
            return remark;
        }
        return TextUtils.isEmpty(nickName) ? id : nickName;
    }

    @Override
    public String getTarget() {
        // Changing the remark or nickname changes the text the row is indexed under.
        return getDisplayName();
    }

    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }
}
