/* Stand-in for the voice-room SDK im.zego.zegoexpress (not served here): only the members this app
 * calls. Each createEngine makes one engine (one user); one made while no other is current becomes the
 * process's engine, the one destroyEngine ends (so a test's second user makes its engine after the
 * app made its own). Rooms live in the JVM-wide ZegoRoomService, so publishing on one engine gives the
 * other engines in the room their stream and user updates. The microphone is a silent one unless the
 * app feeds custom PCM frames. Callbacks arrive on the main thread. */
package im.zego.zegoexpress;

import android.os.SystemClock;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import im.zego.zegoexpress.ZegoRoomService.Room;
import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.callback.IZegoRoomLogoutCallback;
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode;
import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordProgress;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

/**
 * Keeps each engine's login, publish, play and record state, and shares rooms through
 * ZegoRoomService; every change to that shared state is made under the ZegoRoomService class lock.
 * Methods collect the engines to notify while holding that lock and post the callbacks only
 * afterwards, through emit or emitRecord. Both of these drop an event when the handler is null or
 * the engine has been destroyed by the time the event runs. A player entry moves between
 * PLAY_REQUESTING and PLAYING as publishers of its stream start and stop.
 */
public class ZegoExpressEngine {

    private static final int SPECTRUM_INTERVAL_MS = 100;
    private static final int RECORD_PROGRESS_INTERVAL_MS = 1000;
    private static ZegoExpressEngine sCurrent;

    private interface Ev {
        void on(IZegoEventHandler h);
    }

    private volatile IZegoEventHandler eventHandler;
    private volatile IZegoDataRecordEventHandler recordHandler;
    private volatile IZegoAudioDataHandler audioDataHandler;
    private volatile boolean destroyed;
    /** Rooms this engine is logged in to, with user-update notification on or off. */
    private final Map<String, Boolean> rooms = new LinkedHashMap<>();
    private final Map<String, ZegoPlayerState> players = new HashMap<>();
    private String publishStreamID;
    private String publishRoomID;
    private boolean micMuted;
    private boolean spectrumOn;
    private ZegoAudioRoute route = ZegoAudioRoute.RECEIVER;
    private byte[] lastFrame = new byte[0];
    private ZegoDataRecordConfig recordConfig;
    private ZegoPublishChannel recordChannel;
    private long recordStart;
    private ByteArrayOutputStream recordPcm;
    private int recordRate = 16000;
    private int recordChannels = 1;

    private final Runnable spectrumTick = new Runnable() {
        @Override
        public void run() {
            final float[] spectrum;
            synchronized (ZegoExpressEngine.this) {
                if (!spectrumOn || destroyed) {
                    return;
                }
                spectrum = spectrum(lastFrame);
                lastFrame = new byte[0];
            }
            IZegoEventHandler h = eventHandler;
            if (h != null) {
                h.onCapturedAudioSpectrumUpdate(spectrum);
            }
            ZegoRoomService.main().postDelayed(this, SPECTRUM_INTERVAL_MS);
        }
    };

    private final Runnable recordTick = new Runnable() {
        @Override
        public void run() {
            ZegoDataRecordProgress progress = new ZegoDataRecordProgress();
            ZegoDataRecordConfig config;
            ZegoPublishChannel channel;
            synchronized (ZegoExpressEngine.this) {
                if (recordConfig == null || destroyed) {
                    return;
                }
                config = recordConfig;
                channel = recordChannel;
                progress.duration = SystemClock.elapsedRealtime() - recordStart;
                progress.currentFileSize = 44 + Math.max(recordPcm.size(), silenceBytes(progress.duration));
            }
            IZegoDataRecordEventHandler h = recordHandler;
            if (h != null) {
                h.onCapturedDataRecordProgressUpdate(progress, config, channel);
            }
            ZegoRoomService.main().postDelayed(this, RECORD_PROGRESS_INTERVAL_MS);
        }
    };

    private ZegoExpressEngine() {
    }

    public static ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        ZegoExpressEngine engine = new ZegoExpressEngine();
        engine.eventHandler = eventHandler;
        synchronized (ZegoRoomService.class) {
            ZegoRoomService.ENGINES.add(engine);
            if (sCurrent == null) {
                sCurrent = engine;
            }
        }
        return engine;
    }

    /** Destroys the process's engine: it leaves its rooms and stops publishing, playing and recording. */
    public static void destroyEngine(final IZegoDestroyCompletionCallback callback) {
        ZegoExpressEngine engine;
        synchronized (ZegoRoomService.class) {
            engine = sCurrent;
        }
        if (engine != null) {
            engine.stopPublishingStream();
            for (String roomID : new ArrayList<>(engine.rooms.keySet())) {
                engine.leave(roomID);
            }
            synchronized (ZegoRoomService.class) {
                ZegoRoomService.ENGINES.remove(engine);
                engine.players.clear();
                sCurrent = null;
            }
            synchronized (engine) {
                engine.destroyed = true;
                engine.recordConfig = null;
                engine.spectrumOn = false;
            }
        }
        if (callback != null) {
            ZegoRoomService.post(callback::onDestroyCompletion);
        }
    }

    public void setEventHandler(IZegoEventHandler handler) {
        eventHandler = handler;
    }

    public void setDataRecordEventHandler(IZegoDataRecordEventHandler handler) {
        recordHandler = handler;
    }

    public void setAudioDataHandler(IZegoAudioDataHandler handler) {
        audioDataHandler = handler;
    }

    public void stopAudioDataObserver() {
        audioDataHandler = null;
    }

    // Device and quality settings: there is no audio device here, so they change nothing.
    public void setAudioDeviceMode(ZegoAudioDeviceMode mode) {
    }

    public void setCaptureVolume(int volume) {
    }

    public void setAudioConfig(ZegoAudioConfig config) {
    }

    public void enableDebugAssistant(boolean enable) {
    }

    public void startPreview() {
    }

    public void stopPreview() {
    }

    public void setAudioRouteToSpeaker(boolean useSpeaker) {
        route = useSpeaker ? ZegoAudioRoute.SPEAKER : ZegoAudioRoute.RECEIVER;
    }

    /**
     * Only SPEAKER or RECEIVER is ever returned, as set by setAudioRouteToSpeaker, whereas the SDK
     * also reports routes such as headphones or Bluetooth when they are connected.
     */
    public ZegoAudioRoute getAudioRouteType() {
        return route;
    }

    public void muteMicrophone(boolean mute) {
        micMuted = mute;
    }

    public ZegoMediaPlayer createMediaPlayer() {
        return new ZegoMediaPlayer();
    }

    public void destroyMediaPlayer(ZegoMediaPlayer player) {
        if (player != null) {
            player.setEventHandler(null);
            player.stop();
        }
    }

    public ZegoAudioEffectPlayer createAudioEffectPlayer() {
        return new ZegoAudioEffectPlayer();
    }

    public void destroyAudioEffectPlayer(ZegoAudioEffectPlayer player) {
        if (player != null) {
            player.setEventHandler(null);
            player.stopAll();
        }
    }

    /**
     * A login here never fails: the callback gets error code 0 in every case, whereas the SDK can
     * report a failed login through this callback and through room state events.
     */
    public void loginRoom(final String roomID, final ZegoUser user, ZegoRoomConfig config,
                          final IZegoRoomLoginCallback callback) {
        boolean notify = config != null && config.isUserStatusNotify;
        final ArrayList<ZegoUser> present = new ArrayList<>();
        final ArrayList<ZegoStream> streams = new ArrayList<>();
        List<ZegoExpressEngine> others = new ArrayList<>();
        boolean fresh;
        synchronized (ZegoRoomService.class) {
            Room room = ZegoRoomService.room(roomID);
            fresh = !room.users.containsKey(this);
            if (fresh) {
                present.addAll(room.users.values());
                others.addAll(room.users.keySet());
                for (Map.Entry<String, ZegoExpressEngine> s : room.streams.entrySet()) {
                    streams.add(stream(room.users.get(s.getValue()), s.getKey()));
                }
                room.users.put(this, user);
                rooms.put(roomID, notify);
            }
        }
        emit(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINING, 0, new JSONObject()));
        emit(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINED, 0, new JSONObject()));
        if (callback != null) {
            ZegoRoomService.post(() -> callback.onRoomLoginResult(0, new JSONObject()));
        }
        if (!fresh) {
            return;
        }
        if (!streams.isEmpty()) {
            emit(h -> h.onRoomStreamUpdate(roomID, ZegoUpdateType.ADD, streams, new JSONObject()));
        }
        if (notify && !present.isEmpty()) {
            emit(h -> h.onRoomUserUpdate(roomID, ZegoUpdateType.ADD, present));
        }
        for (ZegoExpressEngine other : others) {
            other.userUpdate(roomID, ZegoUpdateType.ADD, user);
        }
    }

    public void logoutRoom(final String roomID, final IZegoRoomLogoutCallback callback) {
        if (roomID != null && roomID.equals(publishRoomID)) {
            stopPublishingStream();
        }
        leave(roomID);
        if (callback != null) {
            ZegoRoomService.post(() -> callback.onRoomLogoutResult(0, new JSONObject()));
        }
    }

    private void leave(final String roomID) {
        ZegoUser user;
        List<ZegoExpressEngine> others = new ArrayList<>();
        synchronized (ZegoRoomService.class) {
            Room room = ZegoRoomService.ROOMS.get(roomID);
            if (rooms.remove(roomID) == null || room == null) {
                return;
            }
            user = room.users.remove(this);
            others.addAll(room.users.keySet());
            for (Iterator<String> it = players.keySet().iterator(); it.hasNext(); ) {
                if (room.streams.containsKey(it.next())) {
                    it.remove();
                }
            }
            if (room.users.isEmpty()) {
                ZegoRoomService.ROOMS.remove(roomID);
            }
        }
        emit(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGOUT, 0, new JSONObject()));
        for (ZegoExpressEngine other : others) {
            other.userUpdate(roomID, ZegoUpdateType.DELETE, user);
        }
    }

    private void userUpdate(final String roomID, final ZegoUpdateType type, ZegoUser user) {
        if (Boolean.TRUE.equals(rooms.get(roomID))) {
            final ArrayList<ZegoUser> list = new ArrayList<>();
            list.add(user);
            emit(h -> h.onRoomUserUpdate(roomID, type, list));
        }
    }

    /** Publishes into config.roomID, or into the first room joined when none is given. */
    public void startPublishingStream(final String streamID, ZegoPublisherConfig config, ZegoPublishChannel channel) {
        final String roomID;
        ZegoStream stream;
        List<ZegoExpressEngine> others = new ArrayList<>();
        synchronized (ZegoRoomService.class) {
            String wanted = config != null && !TextUtils.isEmpty(config.roomID) ? config.roomID
                    : rooms.isEmpty() ? null : rooms.keySet().iterator().next();
            if (wanted == null || !rooms.containsKey(wanted)) {
                emit(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH,
                        ZegoRoomService.ERROR_NOT_IN_ROOM, new JSONObject()));
                return;
            }
            if (streamID.equals(publishStreamID) && wanted.equals(publishRoomID)) {
                return;
            }
        }
        stopPublishingStream();
        synchronized (ZegoRoomService.class) {
            roomID = config != null && !TextUtils.isEmpty(config.roomID) ? config.roomID : rooms.keySet().iterator().next();
            Room room = ZegoRoomService.room(roomID);
            room.streams.put(streamID, this);
            publishStreamID = streamID;
            publishRoomID = roomID;
            stream = stream(room.users.get(this), streamID);
            for (ZegoExpressEngine e : room.users.keySet()) {
                if (e != this) {
                    others.add(e);
                }
            }
        }
        emit(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISH_REQUESTING, 0, new JSONObject()));
        emit(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, new JSONObject()));
        streamUpdate(others, roomID, ZegoUpdateType.ADD, stream);
        playerUpdate(streamID, ZegoPlayerState.PLAYING);
    }

    public void stopPublishingStream() {
        final String streamID;
        String roomID;
        ZegoStream stream;
        List<ZegoExpressEngine> others = new ArrayList<>();
        synchronized (ZegoRoomService.class) {
            if (publishStreamID == null) {
                return;
            }
            streamID = publishStreamID;
            roomID = publishRoomID;
            publishStreamID = null;
            publishRoomID = null;
            Room room = ZegoRoomService.ROOMS.get(roomID);
            if (room == null) {
                return;
            }
            room.streams.remove(streamID);
            stream = stream(room.users.get(this), streamID);
            for (ZegoExpressEngine e : room.users.keySet()) {
                if (e != this) {
                    others.add(e);
                }
            }
        }
        emit(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, 0, new JSONObject()));
        streamUpdate(others, roomID, ZegoUpdateType.DELETE, stream);
        playerUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING);
    }

    private static void streamUpdate(List<ZegoExpressEngine> engines, final String roomID, final ZegoUpdateType type,
                                     ZegoStream stream) {
        final ArrayList<ZegoStream> list = new ArrayList<>();
        list.add(stream);
        for (ZegoExpressEngine e : engines) {
            e.emit(h -> h.onRoomStreamUpdate(roomID, type, list, new JSONObject()));
        }
    }

    /** Moves every engine that plays the stream to the new state. */
    private static void playerUpdate(final String streamID, final ZegoPlayerState state) {
        List<ZegoExpressEngine> changed = new ArrayList<>();
        synchronized (ZegoRoomService.class) {
            for (ZegoExpressEngine e : ZegoRoomService.ENGINES) {
                ZegoPlayerState old = e.players.get(streamID);
                if (old != null && old != state) {
                    e.players.put(streamID, state);
                    changed.add(e);
                }
            }
        }
        for (ZegoExpressEngine e : changed) {
            e.emit(h -> h.onPlayerStateUpdate(streamID, state, 0, new JSONObject()));
        }
    }

    public void startPlayingStream(String streamID) {
        startPlayingStream(streamID, null);
    }

    /** Plays as soon as someone publishes the stream; until then the player waits (PLAY_REQUESTING). */
    public void startPlayingStream(final String streamID, ZegoPlayerConfig config) {
        final boolean live;
        synchronized (ZegoRoomService.class) {
            if (players.containsKey(streamID)) {
                return;
            }
            live = ZegoRoomService.publisherOf(streamID) != null;
            players.put(streamID, live ? ZegoPlayerState.PLAYING : ZegoPlayerState.PLAY_REQUESTING);
        }
        emit(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING, 0, new JSONObject()));
        if (live) {
            emit(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING, 0, new JSONObject()));
        }
    }

    public void stopPlayingStream(final String streamID) {
        synchronized (ZegoRoomService.class) {
            if (players.remove(streamID) == null) {
                return;
            }
        }
        emit(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 0, new JSONObject()));
    }

    /**
     * Takes a captured frame of 16-bit PCM from the start of the buffer (its position is not used):
     * it feeds the spectrum monitor, the recorder and the audio data handler. A muted microphone
     * captures silence.
     */
    public void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, final ZegoAudioFrameParam param) {
        final byte[] frame = new byte[dataLength];
        if (!micMuted) {
            for (int i = 0; i < dataLength; i++) {
                frame[i] = data.get(i);
            }
        }
        synchronized (this) {
            lastFrame = frame;
            if (recordPcm != null) {
                recordPcm.write(frame, 0, frame.length);
                if (param != null && param.sampleRate != null) {
                    recordRate = param.sampleRate.value();
                }
                if (param != null && param.channel != null) {
                    recordChannels = param.channel.value();
                }
            }
        }
        final IZegoAudioDataHandler h = audioDataHandler;
        if (h != null) {
            ZegoRoomService.post(() -> h.onCapturedAudioData(ByteBuffer.wrap(frame), frame.length, param));
        }
    }

    public synchronized void startAudioSpectrumMonitor() {
        if (!spectrumOn) {
            spectrumOn = true;
            ZegoRoomService.main().postDelayed(spectrumTick, SPECTRUM_INTERVAL_MS);
        }
    }

    public synchronized void stopAudioSpectrumMonitor() {
        spectrumOn = false;
        ZegoRoomService.main().removeCallbacks(spectrumTick);
    }

    /** Records what the microphone captures into config.filePath (as WAV), with progress every second. */
    public void startRecordingCapturedData(final ZegoDataRecordConfig config, final ZegoPublishChannel channel) {
        synchronized (this) {
            if (recordConfig != null) {
                return;
            }
            recordConfig = config;
            recordChannel = channel;
            recordStart = SystemClock.elapsedRealtime();
            recordPcm = new ByteArrayOutputStream();
        }
        emitRecord(h -> h.onCapturedDataRecordStateUpdate(ZegoDataRecordState.RECORDING, 0, config, channel));
        ZegoRoomService.main().postDelayed(recordTick, RECORD_PROGRESS_INTERVAL_MS);
    }

    public void stopRecordingCapturedData(ZegoPublishChannel channel) {
        final ZegoDataRecordConfig config;
        final ZegoPublishChannel recorded;
        byte[] pcm;
        int rate;
        int channels;
        synchronized (this) {
            if (recordConfig == null) {
                return;
            }
            ZegoRoomService.main().removeCallbacks(recordTick);
            config = recordConfig;
            recorded = recordChannel;
            pcm = recordPcm.size() > 0 ? recordPcm.toByteArray()
                    : new byte[(int) silenceBytes(SystemClock.elapsedRealtime() - recordStart)];
            rate = recordRate;
            channels = recordChannels;
            recordConfig = null;
            recordPcm = null;
            recordRate = 16000;
            recordChannels = 1;
        }
        try {
            // A WAV file is written whatever the file name, whereas the SDK chooses the recording
            // format from the path's extension.
            ZegoRoomService.writeWav(ZegoRoomService.file(config.filePath), pcm, rate, channels);
            emitRecord(h -> h.onCapturedDataRecordStateUpdate(ZegoDataRecordState.SUCCESS, 0, config, recorded));
        } catch (IOException | RuntimeException e) {
            emitRecord(h -> h.onCapturedDataRecordStateUpdate(ZegoDataRecordState.IDLE,
                    ZegoRoomService.ERROR_RECORD_FILE, config, recorded));
        }
    }

    /** The silent microphone: 16 kHz mono 16-bit. */
    private static long silenceBytes(long ms) {
        return Math.max(0, ms) * 16000 / 1000 * 2;
    }

    /** Magnitudes of a 64-bin DFT over the frame's first 128 samples. */
    private static float[] spectrum(byte[] frame) {
        float[] out = new float[64];
        int n = Math.min(frame.length / 2, 128);
        for (int k = 0; k < out.length && n > 0; k++) {
            double re = 0;
            double im = 0;
            for (int i = 0; i < n; i++) {
                double x = (short) ((frame[2 * i] & 0xff) | (frame[2 * i + 1] << 8));
                re += x * Math.cos(2 * Math.PI * k * i / n);
                im -= x * Math.sin(2 * Math.PI * k * i / n);
            }
            out[k] = (float) (Math.sqrt(re * re + im * im) / n);
        }
        return out;
    }

    private static ZegoStream stream(ZegoUser user, String streamID) {
        ZegoStream s = new ZegoStream();
        s.user = user;
        s.streamID = streamID;
        return s;
    }

    private void emit(final Ev ev) {
        ZegoRoomService.post(() -> {
            IZegoEventHandler h = eventHandler;
            if (h != null && !destroyed) {
                ev.on(h);
            }
        });
    }

    private interface RecordEv {
        void on(IZegoDataRecordEventHandler h);
    }

    private void emitRecord(final RecordEv ev) {
        ZegoRoomService.post(() -> {
            IZegoDataRecordEventHandler h = recordHandler;
            if (h != null && !destroyed) {
                ev.on(h);
            }
        });
    }
}
