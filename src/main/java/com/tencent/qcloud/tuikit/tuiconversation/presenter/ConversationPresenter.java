/*
 * Loads every conversation page by page from the IM SDK, sorts them and delivers the full list to
 * one callback; it also runs delete, pin and mute for a row. setConversationListCallback registers
 * an SDK conversation listener whose new and changed events each trigger a full reload, and
 * destroy drops the callback and unregisters that listener. The loading and reloadPending flags
 * allow one load at a time and fold all requests made during it into one extra load. Delete and
 * mute also notify LiveEventManager with the row id and reload on success.
 */
package com.tencent.qcloud.tuikit.tuiconversation.presenter;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.commonutil.ConversationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the conversation list of the conversation tab and runs its row actions. Any change the
 * IM service reports reloads the whole list.
 */
public class ConversationPresenter {
    private static final String MODULE = "TUIConversation";
    /**
     * Number of conversations asked for per SDK request; loadPage keeps asking until a result
     * reports it is finished.
     */
    private static final int PAGE_SIZE = 100;

    private IUIKitCallback<List<ConversationInfo>> listCallback;
    /**
     * True from the first page request until the last page or an error comes back.
     */
    private boolean loading;
    /** A change came while a load was running: load again once it ends. */
    private boolean reloadPending;

    /**
     * The reported conversations themselves are ignored; any event only starts or queues a reload.
     */
    private final V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            loadConversationList();
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            loadConversationList();
        }
    };

    /**
     * Every finished load goes to callback, until destroy().
     */
    public void setConversationListCallback(IUIKitCallback<List<ConversationInfo>> callback) {
        listCallback = callback;
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
    }

    public void destroy() {
        listCallback = null;
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
    }

    /**
     * While a load runs, calls only set reloadPending, so three changes during one load cause one
     * extra load, not three.
     */
    public void loadConversationList() {
        if (loading) {
            reloadPending = true;
            return;
        }
        loading = true;
        loadPage(0, new ArrayList<>());
    }

    /**
     * Pages accumulate in loaded, one list shared by all the chained calls of a single load;
     * nextSeq starts at 0 and then comes from each result.
     */
    private void loadPage(long nextSeq, List<ConversationInfo> loaded) {
        V2TIMManager.getConversationManager().getConversationList(nextSeq, PAGE_SIZE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                loaded.addAll(ConversationUtils.convertV2TIMConversationList(result.getConversationList()));
                if (!result.isFinished()) {
                    loadPage(result.getNextSeq(), loaded);
                    return;
                }
                // Clearing loading first lets the queued reload start. The fresh reload's result
                // then takes the place of this one, which is dropped without reaching the
                // callback.
                loading = false;
                if (reloadPending) {
                    reloadPending = false;
                    loadConversationList();
                    return;
                }
                // Pinned rows first, then the latest activity.
                Collections.sort(loaded, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1)
                        : Long.compare(b.getOrderKey(), a.getOrderKey()));
                // loaded is sorted by this point: unpinned keys 5 and 9 plus one pinned key 2 come
                // out as 2, 9, 5. After destroy the callback is null and the result is dropped.
                if (listCallback != null) {
                    listCallback.onSuccess(loaded);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // An error on any page ends the load, cancels a queued reload and drops the pages
                // fetched so far.
                loading = false;
                reloadPending = false;
                if (listCallback != null) {
                    listCallback.onError(MODULE, code, desc);
                }
            }
        });
    }

    /**
     * Deletes the conversation for this user and tells the talk service to leave its room.
     */
    public void deleteConversation(ConversationInfo info) {
        // The SDK call takes the conversation id, while the LiveEventManager event carries the row
        // id, which is the group or user id.
        V2TIMManager.getConversationManager().deleteConversation(info.getConversationId(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LiveEventManager.deleteConversationEvent(info.getId());
                loadConversationList();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public void setConversationTop(ConversationInfo info, boolean top) {
        V2TIMManager.getConversationManager().pinConversation(info.getConversationId(), top, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * Muted conversations still receive messages, without notice; the talk service also mutes
     * their voice room.
     */
    public void setConversationMute(ConversationInfo info, boolean mute) {
        // Muting selects receive-without-notice and unmuting selects normal receiving;
        // ConversationUtils treats any option other than normal receiving as muted.
        int opt = mute ? V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE : V2TIMMessage.V2TIM_RECEIVE_MESSAGE;
        V2TIMCallback callback = new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LiveEventManager.muteConversationEvent(info.getId(), mute);
                loadConversationList();
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
        // Groups use the group-level setting by group id; one-to-one chats use the C2C setting,
        // which takes a list of user ids, here a one-element list.
        if (info.isGroup()) {
            V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(info.getId(), opt, callback);
        } else {
            V2TIMManager.getMessageManager().setC2CReceiveMessageOpt(Collections.singletonList(info.getId()), opt, callback);
        }
    }
}
