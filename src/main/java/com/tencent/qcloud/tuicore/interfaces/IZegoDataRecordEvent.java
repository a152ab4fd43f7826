package com.tencent.qcloud.tuicore.interfaces;

import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordProgress;

/**
 * 描述：用于记录录制的进度变化和最终结果
 */
public interface IZegoDataRecordEvent {

    /***
     * 音视频记录进度变化回调
     * @param progress
     * @param config
     * @param channel
     */
    void onCapturedDataRecordProgressUpdate(ZegoDataRecordProgress progress, ZegoDataRecordConfig config, ZegoPublishChannel channel);
}
