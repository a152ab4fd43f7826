package com.belvenor.oladanceearphone.api.download;

import java.io.File;

/**
 * FileDownloader's callbacks, all on the main thread.
 */
public interface DownloadProgressHandler {
    /**
     * progress is 0..100; totalBytes is -1 when the server sends no length.
     */
    void onProgress(int progress, long readBytes, long totalBytes);

    void onCompleted(File file);

    void onError(Throwable e);
}
