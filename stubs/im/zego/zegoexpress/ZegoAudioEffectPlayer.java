/* Stand-in for the voice-room SDK im.zego.zegoexpress (not served here): only the members this app
 * calls. Plays short effects by id with no audio device: PLAYING at start, PLAY_ENDED after the
 * file's length times the play count, on the main thread. */
package im.zego.zegoexpress;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerLoadResourceCallback;
import im.zego.zegoexpress.constants.ZegoAudioEffectPlayState;
import im.zego.zegoexpress.entity.ZegoAudioEffectPlayConfig;

/**
 * Keeps the loaded path and at most one pending end-of-play task per effect id, so a restart of an
 * id or stopAll removes the earlier task before it can report PLAY_ENDED.
 */
public class ZegoAudioEffectPlayer {

    private volatile IZegoAudioEffectPlayerEventHandler handler;
    private final Map<Integer, String> loaded = new HashMap<>();
    private final Map<Integer, Runnable> playing = new HashMap<>();

    ZegoAudioEffectPlayer() {
    }

    public void setEventHandler(IZegoAudioEffectPlayerEventHandler handler) {
        this.handler = handler;
    }

    /**
     * The volume is ignored in this stub, whereas the SDK sets the volume of all effects.
     */
    public void setVolumeAll(int volume) {
    }

    public void loadResource(int audioEffectID, String path, final IZegoAudioEffectPlayerLoadResourceCallback callback) {
        File f = ZegoRoomService.file(path);
        final int code = f != null && f.isFile() ? 0 : ZegoRoomService.ERROR_FILE;
        if (code == 0) {
            synchronized (this) {
                loaded.put(audioEffectID, path);
            }
        }
        if (callback != null) {
            ZegoRoomService.post(() -> callback.onLoadResourceCallback(code));
        }
    }

    /** Plays path, or the resource loaded under the id when path is null. */
    public void start(final int audioEffectID, String path, ZegoAudioEffectPlayConfig config) {
        Runnable old;
        String p;
        synchronized (this) {
            old = playing.remove(audioEffectID);
            p = path != null ? path : loaded.get(audioEffectID);
        }
        if (old != null) {
            ZegoRoomService.main().removeCallbacks(old);
        }
        File f = ZegoRoomService.file(p);
        if (f == null || !f.isFile()) {
            report(audioEffectID, ZegoAudioEffectPlayState.NO_PLAY, ZegoRoomService.ERROR_FILE);
            return;
        }
        int count = config != null && config.playCount > 0 ? config.playCount : 1;
        Runnable end = new Runnable() {
            @Override
            public void run() {
                boolean mine;
                synchronized (ZegoAudioEffectPlayer.this) {
                    mine = playing.remove(audioEffectID) == this;
                }
                if (mine) {
                    report(audioEffectID, ZegoAudioEffectPlayState.PLAY_ENDED, 0);
                }
            }
        };
        synchronized (this) {
            playing.put(audioEffectID, end);
        }
        report(audioEffectID, ZegoAudioEffectPlayState.PLAYING, 0);
        ZegoRoomService.main().postDelayed(end, ZegoRoomService.durationMs(f) * count);
    }

    public void stopAll() {
        Map<Integer, Runnable> stopped;
        synchronized (this) {
            stopped = new HashMap<>(playing);
            playing.clear();
        }
        for (Map.Entry<Integer, Runnable> e : stopped.entrySet()) {
            ZegoRoomService.main().removeCallbacks(e.getValue());
            report(e.getKey(), ZegoAudioEffectPlayState.NO_PLAY, 0);
        }
    }

    private void report(final int id, final ZegoAudioEffectPlayState state, final int errorCode) {
        ZegoRoomService.post(() -> {
            IZegoAudioEffectPlayerEventHandler h = handler;
            if (h != null) {
                h.onAudioEffectPlayStateUpdate(ZegoAudioEffectPlayer.this, id, state, errorCode);
            }
        });
    }
}
