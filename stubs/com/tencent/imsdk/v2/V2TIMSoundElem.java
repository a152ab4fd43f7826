/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

import java.io.File;
import java.util.UUID;

/** A voice clip. The service keeps the sender's file: the url is its path, and a download copies it. */
public class V2TIMSoundElem extends V2TIMElem {
    final String path;
    final String source;
    final String uuid;
    final int dataSize;
    final int duration;

    V2TIMSoundElem(String path, String source, String uuid, int dataSize, int duration) {
        this.path = path;
        this.source = source;
        this.uuid = uuid;
        this.dataSize = dataSize;
        this.duration = duration;
    }

    static V2TIMSoundElem of(String path, int duration) {
        File f = new File(path);
        return new V2TIMSoundElem(path, f.getAbsolutePath(), UUID.randomUUID().toString(), (int) f.length(), duration);
    }

    /** The local path, on the sender's side only. */
    public String getPath() {
        return path;
    }

    public String getUUID() {
        return uuid;
    }

    public int getDataSize() {
        return dataSize;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    public void getUrl(V2TIMValueCallback<String> callback) {
        IMServer.ok(callback, source);
    }

    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        IMServer.download(source, path, callback);
    }
}
