/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls.
 * Makes, sends and keeps messages through IMServer; receivers get them in onRecvNewMessage. */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.tencent.imsdk.v2.IMServer.Conv;
import com.tencent.imsdk.v2.IMServer.User;

public class V2TIMMessageManager {

    private static final IMServer S = IMServer.S;
    private final V2TIMManager view;

    V2TIMMessageManager(V2TIMManager view) {
        this.view = view;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        view.addListener(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        view.listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, V2TIMImageElem.of(imagePath));
    }

    /** duration in seconds. */
    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, V2TIMSoundElem.of(soundPath, duration));
    }

    public V2TIMMessage createLocationMessage(String desc, double longitude, double latitude) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION, new V2TIMLocationElem(desc, longitude, latitude));
    }

    /**
     * Sends to a user (receiver) or a group (groupID). The message itself becomes the sender's copy
     * (id, time, seq, status). Errors: 6017 unknown user or missing file, 10010 no such group,
     * 10007 not a member, 20007 the receiver blocked the sender. onlineUserOnly messages reach
     * signed-in receivers only and are kept nowhere. Priority and push info change nothing here.
     */
    public String sendMessage(final V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              final V2TIMSendCallback<V2TIMMessage> callback) {
        synchronized (S) {
            if (message.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                IMServer.fail(callback, IMServer.ERR_INVALID_PARAMETERS, "message already sent");
                return message.msgID;
            }
            // Every call makes a fresh random id, so a retry after a failure gets a new one, while
            // a cloud SDK message keeps the id it got when it was created.
            message.msgID = UUID.randomUUID().toString();
            User me = S.me(view, callback);
            if (me == null) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                return message.msgID;
            }
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
            int code = S.send(me, message, receiver, groupID, onlineUserOnly);
            if (code != 0) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                IMServer.fail(callback, code, "send failed");
            } else {
                if (callback != null) {
                    // This is exactly one progress report of 100, with no earlier values; the
                    // cloud SDK reports progress step by step while image or sound data uploads.
                    IMServer.post(() -> callback.onProgress(100));
                }
                IMServer.ok(callback, message);
            }
            return message.msgID;
        }
    }

    /** Newest first, older than lastMsg when given. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("c2c_" + userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("group_" + groupID, count, lastMsg, callback);
    }

    private void history(String convID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            List<V2TIMMessage> out = new ArrayList<>();
            Conv c = me.convs.get(convID);
            if (c != null) {
                int end = c.msgs.size();
                for (int i = 0; lastMsg != null && i < c.msgs.size(); i++) {
                    if (c.msgs.get(i).msgID.equals(lastMsg.msgID)) {
                        end = i;
                    }
                }
                for (int i = end - 1; i >= 0 && out.size() < count; i--) {
                    out.add(c.msgs.get(i));
                }
            }
            IMServer.ok(callback, out);
        }
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead("c2c_" + userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead("group_" + groupID, callback);
    }

    private void markRead(String convID, V2TIMCallback callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            Conv c = me.convs.get(convID);
            if (c != null) {
                for (V2TIMMessage m : c.msgs) {
                    m.read = true;
                }
                boolean changed = c.unread > 0;
                c.unread = 0;
                S.convEvent(me, c, false, changed);
            }
            IMServer.ok(callback);
        }
    }

    /** Deletes this user's copies only. */
    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            for (V2TIMMessage m : messages) {
                for (Conv c : me.convs.values()) {
                    boolean removed = false;
                    for (int i = c.msgs.size() - 1; i >= 0; i--) {
                        if (c.msgs.get(i).msgID.equals(m.msgID)) {
                            c.msgs.remove(i);
                            removed = true;
                        }
                    }
                    if (removed && c.last != null && c.last.msgID.equals(m.msgID)) {
                        c.last = null;
                        for (int i = c.msgs.size() - 1; i >= 0 && c.last == null; i--) {
                            if (!c.msgs.get(i).excludedFromLastMessage) {
                                c.last = c.msgs.get(i);
                            }
                        }
                        S.convEvent(me, c, false, false);
                    }
                }
            }
            IMServer.ok(callback);
        }
    }

    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        clear("c2c_" + userID, callback);
    }

    public void clearGroupHistoryMessage(String groupID, V2TIMCallback callback) {
        clear("group_" + groupID, callback);
    }

    private void clear(String convID, V2TIMCallback callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            Conv c = me.convs.get(convID);
            if (c != null) {
                boolean unread = c.unread > 0;
                c.msgs.clear();
                c.last = null;
                c.unread = 0;
                S.convEvent(me, c, false, unread);
            }
            IMServer.ok(callback);
        }
    }

    /** opt: 0 receive, 1 do not receive, 2 receive without notice. */
    public void setC2CReceiveMessageOpt(List<String> userIDList, int opt, V2TIMCallback callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            for (String id : userIDList) {
                setOpt(me, "c2c_" + id, opt);
            }
            IMServer.ok(callback);
        }
    }

    public void getC2CReceiveMessageOpt(List<String> userIDList, V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>> callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null) {
                return;
            }
            List<V2TIMReceiveMessageOptInfo> list = new ArrayList<>();
            for (String id : userIDList) {
                V2TIMReceiveMessageOptInfo i = new V2TIMReceiveMessageOptInfo();
                i.userID = id;
                i.opt = S.opt(me, "c2c_" + id);
                list.add(i);
            }
            IMServer.ok(callback, list);
        }
    }

    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        synchronized (S) {
            User me = S.me(view, callback);
            if (me == null || S.group(groupID, callback) == null) {
                return;
            }
            setOpt(me, "group_" + groupID, opt);
            IMServer.ok(callback);
        }
    }

    private void setOpt(User me, String convID, int opt) {
        me.recvOpt.put(convID, opt);
        Conv c = me.convs.get(convID);
        if (c != null) {
            S.convEvent(me, c, false, false);
        }
    }
}
