package com.tencent.qcloud.tuikit.tuicontact.presenter;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.interfaces.IAddMoreActivity;

/**
 * Requests to join a group from the add screens.
 */
public class AddMorePresenter {
    private IAddMoreActivity addMoreActivity;

    public void setAddMoreActivity(IAddMoreActivity addMoreActivity) {
        this.addMoreActivity = addMoreActivity;
    }

    /**
     * Sends the join request (groups that take anyone let the user in at once) and tells the user;
     * the add screen, when set, closes once it is sent.
     */
    public void joinGroup(String groupId, String message) {
        V2TIMManager.getInstance().joinGroup(groupId, message, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_group_join_request_ok));
                if (addMoreActivity != null) {
                    addMoreActivity.finish();
                }
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(ErrorMessageConverter.convertIMError(code, desc));
            }
        });
    }
}
