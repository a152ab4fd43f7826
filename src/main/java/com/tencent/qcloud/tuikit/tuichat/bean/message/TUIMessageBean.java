package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUILogin;

import java.io.Serializable;

/**
 * A chat message as the screens use it: the service's message, its id, its send status (1 sending,
 * 2 sent, 3 failed), its type (the V2TIMMessage element type, 1 text) and extra, the text that
 * stands for it in lists and pushes. The service's message is not serialised.
 */
public class TUIMessageBean implements Serializable {
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;

    private transient V2TIMMessage v2TIMMessage;
    private String id;
    private int status;
    private int msgType;
    private String extra = "";
    private String sender;
    private boolean self;
    private MessageReactBean messageReactBean;

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    /**
     * Takes id, type, sender and status from the service's message. A message that has no sender
     * yet was built here to be sent, so it counts as the login user's own.
     */
    public void setV2TIMMessage(V2TIMMessage message) {
        v2TIMMessage = message;
        id = message.getMsgID();
        msgType = message.getElemType();
        if (message.getSender() == null) {
            sender = TUILogin.getUserId();
            self = true;
        } else {
            sender = message.getSender();
            self = message.isSelf();
            status = message.getStatus();
        }
        messageReactBean = MessageReactBean.parse(message.getCloudCustomData());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return self;
    }

    /**
     * The reactions to the message, null when it has none.
     */
    public MessageReactBean getMessageReactBean() {
        return messageReactBean;
    }

    /**
     * The name shown for the sender: friend remark, name card, nickname, else the id.
     */
    public String getUserDisplayName() {
        V2TIMMessage m = v2TIMMessage;
        if (m != null) {
            for (String name : new String[]{m.getFriendRemark(), m.getNameCard(), m.getNickName()}) {
                if (name != null && !name.isEmpty()) {
                    return name;
                }
            }
        }
        return sender;
    }
}
