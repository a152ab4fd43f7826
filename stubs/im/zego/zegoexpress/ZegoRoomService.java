/* Stand-in for the voice-room SDK im.zego.zegoexpress (not served here): the JVM-wide room registry
 * that every ZegoExpressEngine of this process shares, so that two engines in one process (two users in
 * a test) see each other's users and streams, plus the audio-file helpers of the players and the
 * recorder. No cloud and no audio device: streams carry no sound, files are WAV. */
package im.zego.zegoexpress;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class ZegoRoomService {

    static final int ERROR_NOT_IN_ROOM = 1003001;
    static final int ERROR_FILE = 1008001;
    static final int ERROR_RECORD_FILE = 1017001;

    static final class Room {
        /** Logged-in engines and the user each logged in as, in login order. */
        final LinkedHashMap<ZegoExpressEngine, im.zego.zegoexpress.entity.ZegoUser> users = new LinkedHashMap<>();
        /** Published stream id to its publisher. */
        final LinkedHashMap<String, ZegoExpressEngine> streams = new LinkedHashMap<>();
    }

    static final Map<String, Room> ROOMS = new HashMap<>();
    static final Set<ZegoExpressEngine> ENGINES = new LinkedHashSet<>();
    private static Handler sMain;

    private ZegoRoomService() {
    }

    /** Callbacks reach the app on the Android main thread, as the SDK's do. */
    static synchronized Handler main() {
        if (sMain == null) {
            sMain = new Handler(Looper.getMainLooper());
        }
        return sMain;
    }

    static void post(Runnable r) {
        main().post(r);
    }

    static Room room(String roomID) {
        Room room = ROOMS.get(roomID);
        if (room == null) {
            room = new Room();
            ROOMS.put(roomID, room);
        }
        return room;
    }

    static ZegoExpressEngine publisherOf(String streamID) {
        for (Room room : ROOMS.values()) {
            ZegoExpressEngine e = room.streams.get(streamID);
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    static File file(String path) {
        if (path == null) {
            return null;
        }
        return new File(path.startsWith("file://") ? path.substring(7) : path);
    }

    /** Length of a WAV file from its header; other formats ask the platform's metadata reader. */
    static long durationMs(File f) {
        try (RandomAccessFile raf = new RandomAccessFile(f, "r")) {
            byte[] id = new byte[4];
            raf.readFully(id);
            if ("RIFF".equals(new String(id, "US-ASCII"))) {
                raf.seek(12);
                long byteRate = 0;
                while (raf.getFilePointer() + 8 <= raf.length()) {
                    raf.readFully(id);
                    long size = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
                    String chunk = new String(id, "US-ASCII");
                    long next = raf.getFilePointer() + size + (size & 1);
                    if ("fmt ".equals(chunk)) {
                        raf.skipBytes(8);
                        byteRate = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
                    } else if ("data".equals(chunk)) {
                        size = Math.min(size, raf.length() - raf.getFilePointer());
                        return byteRate == 0 ? 0 : size * 1000 / byteRate;
                    }
                    raf.seek(next);
                }
                return 0;
            }
        } catch (IOException ignored) {
        }
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(f.getAbsolutePath());
            return Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                mmr.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    /** Writes 16-bit PCM as a WAV file. */
    static void writeWav(File f, byte[] pcm, int rate, int channels) throws IOException {
        File dir = f.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes("US-ASCII")).putInt(36 + pcm.length).put("WAVEfmt ".getBytes("US-ASCII"))
                .putInt(16).putShort((short) 1).putShort((short) channels).putInt(rate)
                .putInt(rate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                .put("data".getBytes("US-ASCII")).putInt(pcm.length);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(h.array());
            out.write(pcm);
        }
    }
}
