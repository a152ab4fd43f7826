/*
 * Holds the result of an app update check: a download url, whether an update is available, a
 * version string and a force-update flag.
 */
package com.belvenor.oladanceearphone.model;

public class AppUpdateModel {

    private String url;
    private Boolean canUpdate;
    private String version;
    /**
     * Public, and read back through getForceUpdate. As a Boolean it can be null, and unboxing a
     * null into a boolean throws.
     */
    public Boolean isForceUpdate;
    public String getUrl() {
        return url;
    }

    public Boolean getCanUpdate() {
        return canUpdate;
    }

    public String getVersion() {
        return version;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCanUpdate(Boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public Boolean getForceUpdate() {
        return isForceUpdate;
    }

    public void setForceUpdate(Boolean forceUpdate) {
        isForceUpdate = forceUpdate;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
