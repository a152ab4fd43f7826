/* The earbuds stand-in (a device that can't be had): the MP3 stream of its meeting and music recordings. */
package standin.earbuds;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;

/**
 * While the meeting recording (0x65 .. 0x67) or the music recording (0x68 .. 0x6A) is on, the
 * earbuds send one notice per MP3 frame, at the pace the sound plays: 0x66 or 0x69, carrying 7
 * bytes the phone skips and then the frame. The sound is the clip meeting.mp3 beside this class
 * (MPEG-2 Layer III, 16 kHz, mono, CBR 80 kbps, so 360 bytes and 36 ms a frame; 0.5 s quiet, 1 s
 * tone, 1 s quiet, 0.5 s noise, 0.5 s quiet), looped, from its start whenever a recording begins.
 * The stream ends when both recordings are off or no command connection is left.
 */
final class Mp3Stream {
    static final int FRAME_BYTES = 360;
    static final long FRAME_MS = 36;
    private static byte[] clip;

    private final StandInEarbuds device;
    private final BasicProtocol basic;
    private boolean running;
    private int next;

    Mp3Stream(StandInEarbuds device, BasicProtocol basic) {
        this.device = device;
        this.basic = basic;
    }

    /** The clip, read once from the class path. */
    static synchronized byte[] clip() {
        if (clip == null) {
            try (InputStream in = Mp3Stream.class.getResourceAsStream("meeting.mp3")) {
                clip = in.readAllBytes();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return clip;
    }

    /** A recording was switched on (device thread). */
    void start() {
        if (running) return;
        running = true;
        next = 0;
        device.after(FRAME_MS, this::tick);
    }

    private void tick() {
        EarbudsState s = device.state;
        if (device.links(StandInEarbuds.CHANNEL_COMMAND).isEmpty()) {
            s.meetingMp3On = false;
            s.musicMp3On = false;
        }
        if (!s.meetingMp3On && !s.musicMp3On) {
            running = false;
            return;
        }
        byte[] sound = clip();
        byte[] payload = Wire.join(new byte[7], Arrays.copyOfRange(sound, next * FRAME_BYTES, (next + 1) * FRAME_BYTES));
        next = (next + 1) % (sound.length / FRAME_BYTES);
        if (s.meetingMp3On) basic.notice(0x66, payload);
        if (s.musicMp3On) basic.notice(0x69, payload);
        device.after(FRAME_MS, this::tick);
    }
}
