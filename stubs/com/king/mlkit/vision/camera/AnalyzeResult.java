/* Stand-in for the MLKit camera-scan library (king) (not served here): only the members this app calls. */
package com.king.mlkit.vision.camera;

/** What analysing one camera frame found. */
public class AnalyzeResult<T> {
    private final T result;

    public AnalyzeResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
