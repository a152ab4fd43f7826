package com.tencent.qcloud.tuikit.tuichat.bean.message;

/**
 * An image message as the message list and the image viewer hold it, sent and received alike: the
 * holder shows the local file or downloads the original.
 */
public class ImageMessageReceiverBean extends ImageMessageBean {
}
