/*
 * Loads the friend applications sent to this user and answers them through the IM SDK's friendship
 * manager. Loading keeps only incoming applications and hands them to the caller. It then marks
 * the applications read and, once that succeeds, asks TencentKit to reload its own copy of the
 * list. Accept and refuse each pass one application's SDK object and report the outcome through
 * IUIKitCallback, with the module name on errors.
 */
package com.tencent.qcloud.tuikit.tuicontact.presenter;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.util.TencentKit;
import com.tencent.qcloud.tuikit.tuicontact.bean.FriendApplicationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Friend requests sent to this user, and the answers to them.
 */
public class NewFriendPresenter {
    private static final String MODULE = "TUIContact";

    /**
     * The incoming requests, newest first. Loading them marks them read, which clears the badge of
     * the contact tab.
     */
    public void loadFriendApplicationList(IUIKitCallback<List<FriendApplicationBean>> callback) {
        V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
            @Override
            public void onSuccess(V2TIMFriendApplicationResult result) {
                List<FriendApplicationBean> list = new ArrayList<>();
                // The SDK also returns applications this user sent; only the incoming type is
                // kept, in the order the SDK gives.
                for (V2TIMFriendApplication application : result.getFriendApplicationList()) {
                    if (application.getType() == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN) {
                        list.add(new FriendApplicationBean(application));
                    }
                }
                // The caller gets the list before the read mark is sent, so a failed mark has no
                // effect on the list already delivered.
                callback.onSuccess(list);
                V2TIMManager.getFriendshipManager().setFriendApplicationRead(new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        // Reloading only after the mark succeeds lets TencentKit see the
                        // applications in their read state.
                        TencentKit.get().loadFriendApplicationList();
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE, code, desc);
            }
        });
    }

    /**
     * Accepts and adds the requester to this user's friends too.
     */
    public void acceptFriendApplication(FriendApplicationBean bean, IUIKitCallback<Void> callback) {
        V2TIMManager.getFriendshipManager().acceptFriendApplication(bean.getFriendApplication(),
                V2TIMFriendApplication.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                    @Override
                    public void onSuccess(V2TIMFriendOperationResult result) {
                        // The bean is marked accepted only on success, so after a failed accept it
                        // stays unaccepted.
                        bean.setAccept(true);
                        callback.onSuccess(null);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(MODULE, code, desc);
                    }
                });
    }

    public void refuseFriendApplication(FriendApplicationBean bean, IUIKitCallback<Void> callback) {
        V2TIMManager.getFriendshipManager().refuseFriendApplication(bean.getFriendApplication(), new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult result) {
                // Unlike accept, refusing leaves the bean's own state unchanged.
                callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE, code, desc);
            }
        });
    }
}
