/* Stand-in for the MLKit camera-scan library (king) (not served here): only the members this app calls. */
package com.king.mlkit.vision.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.king.mlkit.vision.camera.analyze.Analyzer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The back camera (androidx.camera) shown in a PreviewView, tied to the activity's lifecycle,
 * its frames handed to the analyzer off the main thread; results reach the callback on the main
 * thread.
 */
public class BaseCameraScan<T> extends CameraScan<T> {
    private static final String TAG = "BaseCameraScan";
    private final ComponentActivity activity;
    private final PreviewView previewView;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean analyze;
    private Analyzer<T> analyzer;
    private boolean playBeep;
    private boolean vibrate;
    private OnScanResultCallback<T> callback;
    private ProcessCameraProvider provider;

    /** analyze: whether frames go to the analyzer (else the camera only previews). */
    public BaseCameraScan(ComponentActivity activity, PreviewView previewView, boolean analyze) {
        this.activity = activity;
        this.previewView = previewView;
        this.analyze = analyze;
    }

    @Override
    public void setAnalyzer(Analyzer<T> analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    @Override
    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    @Override
    public void setOnScanResultCallback(OnScanResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void startCamera() {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(activity);
        future.addListener(() -> {
            try {
                provider = future.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                ImageAnalysis analysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();
                analysis.setAnalyzer(executor, image -> {
                    try {
                        if (analyze && analyzer != null) {
                            AnalyzeResult<T> result = analyzer.analyze(image);
                            if (result != null) {
                                main.post(() -> deliver(result));
                            }
                        }
                    } catch (Exception e) {
                        Log.w(TAG, "frame not analysed", e);
                        main.post(() -> {
                            if (callback != null) callback.onScanResultFailure();
                        });
                    } finally {
                        image.close();
                    }
                });
                provider.unbindAll();
                // This stub always binds the back camera, with one preview and one analysis use
                // case, while the library's CameraScan also offers a camera config, zoom and
                // torch.
                provider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis);
            } catch (Exception e) {
                Log.e(TAG, "camera not started", e);
            }
        }, ContextCompat.getMainExecutor(activity));
    }

    private void deliver(AnalyzeResult<T> result) {
        if (provider == null) {
            return;
        }
        if (playBeep) {
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            main.postDelayed(tone::release, 300);
        }
        if (vibrate && ContextCompat.checkSelfPermission(activity, Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        }
        if (callback != null) {
            callback.onScanResultCallback(result);
        }
    }

    @Override
    public void stopCamera() {
        if (provider != null) {
            provider.unbindAll();
            provider = null;
        }
    }

    @Override
    public void release() {
        analyze = false;
        stopCamera();
        executor.shutdown();
    }
}
