/*
 * Builds the user-invalid event bean under the fixed action name USER_INVALID, through a shared
 * instance created on first get().
 */
package com.sollaria.module_base.event;

import com.sollaria.module_base.event.liveBus.UserInvalidBean;

import java.util.Map;

public class LiveBusBuildEvent {
    private static class SingleHolder {
        public final static LiveBusBuildEvent instance = new LiveBusBuildEvent();
    }

    public static LiveBusBuildEvent get() {
        return LiveBusBuildEvent.SingleHolder.instance;
    }
    public LiveBusBuildEvent() {

    }

    /**
     * Keeps the given map itself, so later edits to it show in the bean; null replaces the default
     * empty map.
     */
    public UserInvalidBean buildUserInvalid(Map<String, String> params) {
        UserInvalidBean userInvalidBean = new UserInvalidBean();

        userInvalidBean.actionName = "USER_INVALID";
        userInvalidBean.params = params;

        return userInvalidBean;
    }

}
