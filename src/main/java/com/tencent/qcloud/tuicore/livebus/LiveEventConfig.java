/*
 * Holds bus event key constants, each string equal to its field name.
 */
package com.tencent.qcloud.tuicore.livebus;

public class LiveEventConfig {

    /**
     * 群管理者调整
     */
    public static final String GROUP_MANAGER_SET = "GROUP_MANAGER_SET";

}
