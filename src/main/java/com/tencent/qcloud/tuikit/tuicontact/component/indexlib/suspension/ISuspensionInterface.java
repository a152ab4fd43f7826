package com.tencent.qcloud.tuikit.tuicontact.component.indexlib.suspension;

/**
 * A list item that may start a section with a header.
 */
public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
