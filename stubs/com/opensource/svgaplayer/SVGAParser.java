/* Stand-in for the SVGAPlayer library (not served here): only the members this app calls. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Finds animation files among the app's assets. The animation format itself is not decoded: a
 * file that exists completes with an entity that shows nothing, a missing one reports an error.
 */
public class SVGAParser {
    public static final Companion Companion = new Companion();
    private static SVGAParser shared;
    private final Context context;

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext();
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Told when playback of a decoded file starts; nothing is decoded here, so it is never called. */
    public interface PlayCallback {
    }

    public static final class Companion {
        public SVGAParser shareParser() {
            if (shared == null) {
                shared = new SVGAParser(Utils.getApp());
            }
            return shared;
        }
    }

    /** Reports on the main thread. */
    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        boolean found;
        try (InputStream in = context.getAssets().open(name)) {
            found = true;
        } catch (IOException e) {
            found = false;
        }
        boolean exists = found;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (exists) {
                callback.onComplete(new SVGAVideoEntity());
            } else {
                callback.onError();
            }
        });
    }
}
