/*
 * A system notice as the server returns it: a title and its body text, read-only.
 */
package com.tencent.qcloud.tuicore.okgo.respone;

import java.io.Serializable;

public class SystemNoticeResp implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
