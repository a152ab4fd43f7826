/*
 * Holds one pop-up menu entry; PopMenuAdapter reads the name and the icon, and the tap listener is
 * kept here for whichever code handles the tap.
 */
package com.tencent.qcloud.tuicore.component.action;

/**
 * An entry of a pop-up menu: label, icon and what a tap does.
 */
public class PopMenuAction {
    private String actionName;
    /**
     * 0 (the default) or less means no icon: PopMenuAdapter then hides the icon view.
     */
    private int iconResId;
    private PopActionClickListener actionClickListener;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public PopActionClickListener getActionClickListener() {
        return actionClickListener;
    }

    public void setActionClickListener(PopActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }
}
