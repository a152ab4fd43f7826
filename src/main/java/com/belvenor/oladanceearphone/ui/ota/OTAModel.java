/*
 * Holds the server's update-check answer: whether newer firmware exists, its version, download
 * URL, MD5 and changelog, plus id, model and description metadata. OTAFragment fills it from JSON
 * with GsonUtils.
 */
package com.belvenor.oladanceearphone.ui.ota;

import com.blankj.utilcode.util.StringUtils;

public class OTAModel {

    public String version;
    public String url;
    private Long id;
    private Long modelId;
    private String model;
    private String description;
    private String md5;
    private String createTime;
    public Boolean isUpdate;
    private String changeLog;

    public Long getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public Long getModelId() {
        return modelId;
    }

    public String getModel() {
        return model;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the boxed value, which is null if the JSON omitted the field.
     */
    public Boolean getUpdate() {
        return isUpdate;
    }

    public String getChangeLog() {
        // Never returns null: a null or empty changelog becomes "", so the update dialog always
        // gets a string.
        if (StringUtils.isEmpty(changeLog)) {
            return "";
        } else {
            return changeLog;
        }
    }
}
