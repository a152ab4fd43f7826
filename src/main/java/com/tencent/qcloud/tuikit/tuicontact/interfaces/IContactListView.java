package com.tencent.qcloud.tuikit.tuicontact.interfaces;

import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import java.util.List;

/**
 * A list that ContactPresenter fills.
 */
public interface IContactListView {
    void onDataSourceChanged(List<ContactItemBean> dataSource);

    /**
     * Friend requests came or went.
     */
    void onFriendApplicationChanged();
}
