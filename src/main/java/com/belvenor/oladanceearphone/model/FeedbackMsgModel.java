package com.belvenor.oladanceearphone.model;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.belvenor.oladanceearphone.manager.SessionManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One feedback message (comment) with the support replies to it in childList.
 */
public class FeedbackMsgModel {
    private static final String SUPPORT_EMAIL = "support@feedback.example";

    public String avatarUrl;
    public List<FeedbackMsgModel> childList;
    private Long userId;
    private String content;
    private List<UrlModel> images;
    /**
     * "yyyy-MM-dd HH:mm:ss", as the server sends times.
     */
    private String createTime;
    private String contactInformation;

    public String getContent() {
        return content;
    }

    /**
     * Never null: a message without images gives an empty list.
     */
    public List<UrlModel> getAttachmentImages() {
        return images == null ? new ArrayList<>() : images;
    }

    public boolean hasAttachmentPicture() {
        return !getAttachmentImages().isEmpty();
    }

    /**
     * The time without seconds, e.g. "2024-05-01 09:30"; a time in another form is shown as sent.
     */
    public String getDisplayCreateTime() {
        Date date = TimeUtils.string2Date(createTime, "yyyy-MM-dd HH:mm:ss");
        return date == null ? StringUtils.null2Length0(createTime) : TimeUtils.date2String(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * The contact address the user gave with the message.
     */
    public String getDisplayUserEmail() {
        return StringUtils.null2Length0(contactInformation);
    }

    public String getSupportEmail() {
        return SUPPORT_EMAIL;
    }

    /**
     * True for a message sent by the logged-in user, false for one from support.
     */
    public boolean isMe() {
        return userId != null && userId.equals(SessionManager.shared().getAccountId());
    }
}
