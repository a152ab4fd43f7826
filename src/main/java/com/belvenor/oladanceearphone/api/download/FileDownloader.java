package com.belvenor.oladanceearphone.api.download;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belvenor.oladanceearphone.api.MyServer;
import com.belvenor.oladanceearphone.api.RxApiService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Saves a streamed download to a file, reporting progress; the download stops when the owner is
 * destroyed.
 */
public class FileDownloader {

    /**
     * Plain service for file URLs: no token, no sign, no wrapped response.
     */
    public static RxApiService sRxApiService = MyServer.createRxServiceForDownload();

    /**
     * Writes the body to dir/name (dir is created when missing), calling onProgress as each whole
     * percent is reached, then onCompleted with the file; any failure goes to onError.
     */
    public static void downloadFile2(Observable<ResponseBody> call, String dir, String name,
                                     DownloadProgressHandler handler, LifecycleOwner owner) {
        File file = new File(dir, name);
        Disposable disposable = call
                .subscribeOn(Schedulers.io())
                .<long[]>flatMap(body -> Observable.create(emitter -> {
                    file.getParentFile().mkdirs();
                    long total = body.contentLength();
                    long read = 0;
                    int lastPercent = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1 && !emitter.isDisposed()) {
                            out.write(buffer, 0, len);
                            read += len;
                            int percent = total > 0 ? (int) (read * 100 / total) : 0;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                emitter.onNext(new long[]{percent, read, total});
                            }
                        }
                    } finally {
                        body.close();
                    }
                    emitter.onComplete();
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> handler.onProgress((int) p[0], p[1], p[2]),
                        handler::onError,
                        () -> handler.onCompleted(file));
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner source) {
                disposable.dispose();
            }
        });
    }
}
