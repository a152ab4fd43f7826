package com.belvenor.oladanceearphone.ui.activity;

import androidx.fragment.app.Fragment;

/**
 * 单Activity多Fragment切换
 */
public interface SwitchFragmentCallback {
    /**
     * Switches to the given fragment with a transition animation.
     */
    void switchFragmentWithAnim(Fragment fragment);

    /**
     * 切换fragment
     *
     * @param fragment       将要切换的fragment
     * @param addToBackStack 是否将fragment加入到backStack回滚链中
     */
    void switchFragment(Fragment fragment, boolean addToBackStack);

    /**
     * 切换fragment
     *
     * @param fragment 将要切换的fragment
     */
    void switchFragment(Fragment fragment);

    /**
     * 关闭当前activity
     */
    void finishActivity();
}
