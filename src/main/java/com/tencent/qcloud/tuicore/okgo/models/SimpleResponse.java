package com.tencent.qcloud.tuicore.okgo.models;

import java.io.Serializable;

/**
 * Vendor API reply without data: code 0 is success.
 */
public class SimpleResponse implements Serializable {
    public int code;
    public String msg;
}
