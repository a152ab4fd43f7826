package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * Wraps the push payload as the JSON object {"entity": ...} that goes into the push extension.
 */
public class OfflineMessageContainerBean {
    public OfflineMessageBean entity;
}
