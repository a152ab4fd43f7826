package com.tencent.qcloud.tuikit.tuiconversation.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the conversation list. id is the peer's user id or the group id; conversationId is
 * the IM service's id ("c2c_" + user id or "group_" + group id). It is stored as JSON by the talk
 * service, so it keeps plain fields only.
 */
public class ConversationInfo implements Serializable {
    private String id;
    private String conversationId;
    private boolean group;
    private String groupType;
    private String title;
    private List<Object> iconUrlList = new ArrayList<>();
    private String iconPath;
    private int unRead;
    /** Seconds since the epoch of the last message, 0 when there is none. */
    private long lastMessageTime;
    /** Short text of the last message. */
    private String lastMessageText;
    private boolean top;
    private boolean showDisturbIcon;
    private DraftInfo draft;
    private long orderKey;
    private transient boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The name shown for the conversation: its title, the id when it has none.
     */
    public String getShowName() {
        return title == null || title.isEmpty() ? id : title;
    }

    public List<Object> getIconUrlList() {
        return iconUrlList;
    }

    public void setIconUrlList(List<Object> iconUrlList) {
        this.iconUrlList = iconUrlList;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public String getLastMessageText() {
        return lastMessageText;
    }

    public void setLastMessageText(String lastMessageText) {
        this.lastMessageText = lastMessageText;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isShowDisturbIcon() {
        return showDisturbIcon;
    }

    public void setShowDisturbIcon(boolean showDisturbIcon) {
        this.showDisturbIcon = showDisturbIcon;
    }

    public DraftInfo getDraft() {
        return draft;
    }

    public void setDraft(DraftInfo draft) {
        this.draft = draft;
    }

    public long getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(long orderKey) {
        this.orderKey = orderKey;
    }

    /**
     * Mentions of the user in the group; the IM service here carries none, so the list is empty.
     */
    public List<String> getGroupAtInfoList() {
        return new ArrayList<>();
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
