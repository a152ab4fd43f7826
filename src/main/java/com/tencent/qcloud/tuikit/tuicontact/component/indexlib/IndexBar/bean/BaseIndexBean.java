/*
 * Keeps the index tag an item is filed under and reports that tag as its section tag, with a
 * header allowed for every item; the tag stays null until setBaseIndexTag is called.
 */
package com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.bean;

import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.suspension.ISuspensionInterface;

/**
 * A list item filed under an index letter (its tag).
 */
public abstract class BaseIndexBean implements ISuspensionInterface {
    private String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
