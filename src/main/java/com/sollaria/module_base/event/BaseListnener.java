package com.sollaria.module_base.event;

/**
 * Callback base with no-op methods that subclasses override as needed. dismissOnConfirm stays
 * false unless set through the boolean constructor.
 */
public class BaseListnener {
    public boolean dismissOnConfirm;

    public BaseListnener(){};
    public BaseListnener(boolean dismissOnConfirm){
        this.dismissOnConfirm = dismissOnConfirm;
    }
    public void onCancel() {
    }
    public void onResult(Object appVersionVo) {
    }
    public void onResult() {
    }
    public void onResult(int code) {
    }
}
