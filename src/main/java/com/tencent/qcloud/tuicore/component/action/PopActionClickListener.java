package com.tencent.qcloud.tuicore.component.action;

/**
 * Called with the position of the tapped menu entry and its PopMenuAction.
 */
public interface PopActionClickListener {

    void onActionClick(int position, Object data);
}
