package com.sollaria.module_base.event;

/**
 * Callback base with no-op methods that subclasses override as needed. is stays false unless it is
 * set through the boolean constructor.
 */
public class BaseListnener {
    public boolean is;

    public BaseListnener(){};
    public BaseListnener(boolean focuse){
        is = focuse;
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
