/*
 * Plain holder pairing a conversation id with its name.
 */
package com.tencent.qcloud.tuicore.livebus;

public class LiveConvesationNofity {
    public String conversationId;
    public String conversationName;
}
