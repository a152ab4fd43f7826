package com.belvenor.oladanceearphone.testing;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import org.robolectric.shadows.ShadowMediaCodec;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.SampleBuffer;

/**
 * The MP3 decoder a phone has and Robolectric lacks (its MediaCodec only copies input unless a
 * codec is registered): audio/mpeg decoded by JLayer into 16-bit little-endian PCM. Each input
 * buffer holds one MP3 frame, as the app queues them; each output buffer is that frame's samples.
 * One Bitstream and one Decoder last from configure() to the next configure(), so the bit
 * reservoir carries over from frame to frame as in a real decoder.
 */
public final class Mp3Codec implements ShadowMediaCodec.CodecConfig.Codec {
    private final Feed feed = new Feed();
    private Bitstream bitstream;
    private javazoom.jl.decoder.Decoder decoder;

    /** Robolectric forgets its codecs after each test: call before each. */
    public static void register() {
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_MPEG, new ShadowMediaCodec.CodecConfig(4096, 8192, new Mp3Codec()));
    }

    @Override
    public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
        feed.clear();
        bitstream = new Bitstream(feed);
        decoder = new javazoom.jl.decoder.Decoder();
    }

    @Override
    public void process(ByteBuffer in, ByteBuffer out) {
        feed.append(in);
        out.order(ByteOrder.LITTLE_ENDIAN);
        try {
            Header header = bitstream.readFrame();
            if (header == null) return;
            SampleBuffer samples = (SampleBuffer) decoder.decodeFrame(header, bitstream);
            bitstream.closeFrame();
            for (int i = 0; i < samples.getBufferLength(); i++) {
                out.putShort(samples.getBuffer()[i]);
            }
        } catch (JavaLayerException e) {
            bitstream.closeFrame();
        }
    }

    /** What has come in and is not read yet; reading past it gives end of stream until more comes. */
    private static final class Feed extends InputStream {
        private byte[] data = new byte[0];
        private int at;

        synchronized void clear() {
            data = new byte[0];
            at = 0;
        }

        synchronized void append(ByteBuffer in) {
            byte[] more = Arrays.copyOfRange(data, at, data.length + in.remaining());
            in.get(more, data.length - at, in.remaining());
            data = more;
            at = 0;
        }

        @Override
        public synchronized int read() {
            return at < data.length ? data[at++] & 0xFF : -1;
        }

        @Override
        public synchronized int read(byte[] b, int off, int len) {
            if (len == 0) return 0;
            int n = Math.min(len, data.length - at);
            if (n <= 0) return -1;
            System.arraycopy(data, at, b, off, n);
            at += n;
            return n;
        }

        @Override
        public synchronized int available() {
            return data.length - at;
        }
    }
}
