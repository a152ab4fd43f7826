/* Stand-in for the MLKit camera-scan library (king) (not served here): only the members this app calls. */
package com.king.mlkit.vision.camera.analyze;

import androidx.camera.core.ImageProxy;

import com.king.mlkit.vision.camera.AnalyzeResult;

/** Looks at one camera frame. */
public interface Analyzer<T> {
    /** What the frame holds, or null when it holds nothing of interest. */
    AnalyzeResult<T> analyze(ImageProxy image) throws Exception;
}
