package com.tencent.qcloud.tuicore.okgo.models;

import java.io.Serializable;

/**
 * Vendor API reply: code 0 is success, msg explains a failure, total counts all items of a paged
 * list.
 */
public class OkGoResponse<T> implements Serializable {
    public int code;
    public String msg;
    public T data;
    public long total;
}
