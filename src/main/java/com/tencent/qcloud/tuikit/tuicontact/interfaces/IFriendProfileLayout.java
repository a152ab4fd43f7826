package com.tencent.qcloud.tuikit.tuicontact.interfaces;

import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

/**
 * A screen that FriendProfilePresenter fills with a user's profile.
 */
public interface IFriendProfileLayout {
    void onDataSourceChanged(ContactItemBean contact);
}
