/* Stand-in for the voice-room SDK im.zego.zegoexpress (not served here): only the members this app
 * calls. A player with no audio device: it checks the file, takes its length (WAV header or platform
 * metadata) and reports PLAYING, then PLAY_ENDED once that time has passed, on the main thread. */
package im.zego.zegoexpress;

import java.io.File;

import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;

/**
 * Uses one end task for start, stop and repeat. Start posts it after the remaining time divided by
 * the speed, stop cancels it, and with repeat on it posts itself again from position zero.
 */
public class ZegoMediaPlayer {

    private volatile IZegoMediaPlayerEventHandler handler;
    private ZegoMediaPlayerState state = ZegoMediaPlayerState.NO_PLAY;
    private boolean loaded;
    private long duration;
    private long startPosition;
    private boolean repeat;
    private float speed = 1f;

    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            synchronized (ZegoMediaPlayer.this) {
                if (state != ZegoMediaPlayerState.PLAYING) {
                    return;
                }
            }
            IZegoMediaPlayerEventHandler h = handler;
            if (h != null) {
                h.onMediaPlayerPlayingProgress(ZegoMediaPlayer.this, duration);
            }
            if (repeat) {
                startPosition = 0;
                ZegoRoomService.main().postDelayed(this, playTime());
            } else {
                setState(ZegoMediaPlayerState.PLAY_ENDED);
            }
        }
    };

    ZegoMediaPlayer() {
    }

    public void setEventHandler(IZegoMediaPlayerEventHandler handler) {
        this.handler = handler;
    }

    public void enableRepeat(boolean enable) {
        repeat = enable;
    }

    /**
     * The volume is ignored here and in setPublishVolume below, whereas the SDK changes the local
     * playback volume and the published volume.
     */
    public void setPlayVolume(int volume) {
    }

    public void setPublishVolume(int volume) {
    }

    public void setPlaySpeed(float speed) {
        this.speed = speed > 0 ? speed : 1f;
    }

    public void loadResource(String path, IZegoMediaPlayerLoadResourceCallback callback) {
        loadResourceWithPosition(path, 0, callback);
    }

    public void loadResourceWithPosition(String path, long startPosition, final IZegoMediaPlayerLoadResourceCallback callback) {
        stop();
        File f = ZegoRoomService.file(path);
        final int code;
        synchronized (this) {
            loaded = f != null && f.isFile();
            code = loaded ? 0 : ZegoRoomService.ERROR_FILE;
            duration = loaded ? ZegoRoomService.durationMs(f) : 0;
            this.startPosition = Math.min(Math.max(0, startPosition), duration);
        }
        if (callback != null) {
            ZegoRoomService.post(() -> callback.onLoadResourceCallback(code));
        }
    }

    public void start() {
        synchronized (this) {
            if (!loaded || state == ZegoMediaPlayerState.PLAYING) {
                return;
            }
        }
        setState(ZegoMediaPlayerState.PLAYING);
        ZegoRoomService.main().postDelayed(end, playTime());
    }

    public void stop() {
        ZegoRoomService.main().removeCallbacks(end);
        synchronized (this) {
            if (state == ZegoMediaPlayerState.NO_PLAY) {
                return;
            }
        }
        setState(ZegoMediaPlayerState.NO_PLAY);
    }

    public synchronized ZegoMediaPlayerState getCurrentState() {
        return state;
    }

    private long playTime() {
        return (long) ((duration - startPosition) / speed);
    }

    private void setState(final ZegoMediaPlayerState s) {
        synchronized (this) {
            state = s;
        }
        ZegoRoomService.post(() -> {
            IZegoMediaPlayerEventHandler h = handler;
            if (h != null) {
                h.onMediaPlayerStateUpdate(ZegoMediaPlayer.this, s, 0);
            }
        });
    }
}
