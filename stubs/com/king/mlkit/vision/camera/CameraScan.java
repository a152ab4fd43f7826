/* Stand-in for the MLKit camera-scan library (king) (not served here): only the members this app calls. */
package com.king.mlkit.vision.camera;

import com.king.mlkit.vision.camera.analyze.Analyzer;

/** A camera preview whose frames go to an analyzer until it finds something. */
public abstract class CameraScan<T> {
    public abstract void setAnalyzer(Analyzer<T> analyzer);

    /** Beep on each result. */
    public abstract void setPlayBeep(boolean playBeep);

    /** Vibrate on each result. */
    public abstract void setVibrate(boolean vibrate);

    public abstract void setOnScanResultCallback(OnScanResultCallback<T> callback);

    public abstract void startCamera();

    public abstract void stopCamera();

    /** Stops the camera for good. */
    public abstract void release();

    public interface OnScanResultCallback<T> {
        void onScanResultCallback(AnalyzeResult<T> result);

        /** A frame could not be analysed. */
        default void onScanResultFailure() {
        }
    }
}
