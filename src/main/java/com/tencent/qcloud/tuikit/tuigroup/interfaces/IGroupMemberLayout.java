/*
 * Callbacks of a screen that shows a group; the presenter in this package calls only
 * onGroupInfoChanged, once after each load.
 */
package com.tencent.qcloud.tuikit.tuigroup.interfaces;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;

/**
 * A screen that GroupInfoPresenter fills with a group.
 */
public interface IGroupMemberLayout {
    void onGroupInfoChanged(GroupInfo groupInfo);

    void onGroupInfoModified(Object value, int type);

    void setParentLayout(Object parent);

    TitleBarLayout getTitleBar();
}
