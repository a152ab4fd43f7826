/*
 * Singleton that decodes MPEG audio pushed in as byte chunks and hands each decoded output block
 * to one listener. start() builds a worker thread, configures a MediaCodec decoder for mono 16 kHz
 * 16-bit PCM on the calling thread, and then runs the worker. Callers feed input through
 * decodeSample on their own thread, while the worker loop drains output buffers and passes copies
 * to the listener. stop() only clears the running flag, and the worker stops and releases its
 * codec itself when its loop ends. Set the listener before output arrives, because it is read on
 * every output buffer.
 */
package com.belvenor.oladanceearphone.ui.activity.device.meeting.tools;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.blankj.utilcode.util.LogUtils;

import java.nio.ByteBuffer;

public class Mp3Decoder {
    private static final String TAG = "Mp3Decoder";
    /**
     * Null when stopped; while it is set, start() will not create a second worker.
     */
    private Worker mWorker;
    /**
     * Read from the worker thread on each output buffer without synchronization.
     */
    private Mp3DecodeListener mp3DecodeListener;

    private static class SingleHolder {
        public static final Mp3Decoder instance = new Mp3Decoder();
    }

    public static Mp3Decoder get() {
        return SingleHolder.instance;
    }

    public void setMp3DecodeListener(Mp3DecodeListener listener) {
        this.mp3DecodeListener = listener;
    }

    /**
     * Input is silently dropped when no worker has been started.
     */
    public void decodeSample(byte[] data) {
        if (mWorker != null) {
            mWorker.decodeSample(data);
        }
    }

    /**
     * configure runs before the thread starts, so decodeSample can queue input as soon as start
     * returns; if configure fails, mConfigured stays false and the worker only sleeps until stop.
     */
    public void start() {
        if (mWorker == null) {
            mWorker = new Worker();
            mWorker.setRunning(true);
            mWorker.configure();
            mWorker.start();
        }
    }

    /**
     * Clearing the reference lets start build a fresh worker and codec at once; the old thread
     * ends after its current wait of up to mTimeoutUs and releases its own codec.
     */
    public void stop() {
        if (mWorker != null) {
            mWorker.setRunning(false);
            mWorker = null;
        }
    }

    private class Worker extends Thread {
        private volatile boolean mRunning;
        private MediaCodec mMediaCodec;
        private volatile boolean mConfigured;
        /**
         * Wait for a codec buffer in microseconds: 10000 µs is 10 ms.
         */
        private long mTimeoutUs = 10000;

        public Worker() {
        }

        public void setRunning(boolean run) {
            mRunning = run;
        }

        public void configure() {
            if (mConfigured) {
                throw new IllegalStateException("Decoder is already configured");
            }
            try {
                MediaFormat format = new MediaFormat();
                format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_MPEG);
                format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
                format.setInteger(MediaFormat.KEY_SAMPLE_RATE, 16000);
                format.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT);

                //android 端 mp3解码
                mMediaCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_MPEG);
                // No surface, no crypto and flags 0 configure the codec as a decoder.
                mMediaCodec.configure(format, null, null, 0);
                mMediaCodec.start();
                mConfigured = true;
                LogUtils.iTag(TAG, "Mp3编码:configure：mConfigured：" + mConfigured);
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the codec is released and nulled, and mConfigured stays false, so
                // decodeSample and the output loop never touch it.
                if (mMediaCodec != null) {
                    mMediaCodec.release();
                    mMediaCodec = null;
                }
            }
        }

        /**
         * Synchronized on the worker, the same lock as the release block in run's finally, so
         * input is never queued into a codec that is being stopped and released.
         */
        public synchronized void decodeSample(byte[] data) {
            if (!mConfigured || !mRunning) {
                return;
            }
            // Waits up to 10 ms; if no input buffer frees up, this chunk is dropped.
            int inputBufferIndex = mMediaCodec.dequeueInputBuffer(mTimeoutUs);
            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = mMediaCodec.getInputBuffer(inputBufferIndex);
                if (inputBuffer != null) {
                    // The whole chunk goes into one input buffer as a single unit.
                    inputBuffer.put(data, 0, data.length);
                    // Timestamp in microseconds from the monotonic clock, e.g. 5,000,000,000 ns
                    // gives 5,000,000 µs.
                    long ptsUsec = System.nanoTime() / 1000;
                    mMediaCodec.queueInputBuffer(inputBufferIndex, 0,
                            data.length, ptsUsec, 0);
                }
            }
        }

        @Override
        public void run() {
            super.run();
            try {
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                LogUtils.iTag(TAG, "Mp3编码:开始：mRunning：" + mRunning + "  mConfigured：" + mConfigured);
                while (mRunning) {
                    if (mConfigured) {
                        // Negative results, such as no output yet or a format or buffer change,
                        // are skipped and the loop waits again.
                        int outputBufferIndex = mMediaCodec.dequeueOutputBuffer(bufferInfo, mTimeoutUs);
                        if (outputBufferIndex >= 0) {
                            ByteBuffer buffer = null;
                            byte[] data;
                            if (mp3DecodeListener != null) {
                                buffer = mMediaCodec.getOutputBuffer(outputBufferIndex);
                                // Copies the codec's bytes into a separate heap buffer, so the
                                // listener's array stays valid after the codec buffer is returned
                                // below.
                                ByteBuffer result = ByteBuffer.allocate(buffer.remaining());
                                result.put(buffer);
                                result.flip();
                                data = new byte[bufferInfo.size];
                                result.get(data);
                                result.clear();
                                mp3DecodeListener.onData(data);
                            }
                            // The buffer goes back to the codec even without a listener, so the
                            // decoder does not run out of output buffers; false means nothing is
                            // rendered to a surface.
                            mMediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                        }
                    } else {
                        try {
                            // Unconfigured: sleep 10 ms instead of spinning.
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            } finally {
                synchronized (this) {
                    if (mConfigured) {
                        mConfigured = false;
                        mMediaCodec.stop();
                        mMediaCodec.release();
                    }
                }
            }
        }

    }
}
