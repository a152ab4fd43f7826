/* Stand-in for the OkGo library (not served here): only the members this app calls. */
package com.lzy.okgo.model;

/** Transfer progress in bytes; totalSize is -1 when the server sends no length. */
public class Progress {

    public final long currentSize;
    public final long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
}
