/*
 * Singleton that appends the payloads of received MP3 command packets to one file. add() queues
 * packets from any thread, and start() creates a new timestamped file and a worker thread that
 * takes one packet every 10 ms and appends its first slice. stop() ends the loop at once, while
 * setMeeting(false) lets the worker drain the queue and then exit. However the worker ends, it
 * reports the current file path to the listener.
 */
package com.belvenor.oladanceearphone.ui.activity.device.meeting.tools;

import com.sollaria.module_base.base_util.FileUtils;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BasicReceiveMp3Command;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Mp3Encoder {
    private Worker mWorker;
    private Mp3EncodeListener mp3EncodeListener;
    protected String mCurrentMp3FilePath;
    /**
     * Lock-free queue, so producers on other threads can offer packets without locking.
     */
    protected ConcurrentLinkedQueue<BasicReceiveMp3Command> mEarAudioMp3CacheList = new ConcurrentLinkedQueue<>();
    /**
     * True while more packets may arrive; once false and the queue is empty, the worker stops by
     * itself.
     */
    private boolean isMeeting;
    private boolean isToMp3;

    private static class SingleHolder {
        public static final Mp3Encoder instance = new Mp3Encoder();
    }

    public static Mp3Encoder get() {
        return SingleHolder.instance;
    }

    public void setMp3EncodeListener(Mp3EncodeListener listener) {
        this.mp3EncodeListener = listener;
    }

    public void add(BasicReceiveMp3Command basicReceiveEarMp3Audio) {
        if (mEarAudioMp3CacheList != null) {
            mEarAudioMp3CacheList.offer(basicReceiveEarMp3Audio);
        }
    }

    /**
     * Setting isMeeting to true here overrides an earlier setMeeting(false).
     */
    public void start() {
        if (mWorker == null) {
            createFile();
            isMeeting = true;
            mWorker = new Worker();
            mWorker.setRunning(true);
            mWorker.start();
        }
    }

    /**
     * Packets still queued stay in the queue and are written into the next file after the next
     * start.
     */
    public void stop() {
        if (mWorker != null) {
            mWorker.setRunning(false);
            mWorker = null;
        }
    }

    public void setMeeting(boolean meeting) {
        isMeeting = meeting;
    }

    private class Worker extends Thread {
        private volatile boolean mRunning;
        public void setRunning(boolean run) {
            mRunning = run;
        }

        @Override
        public void run() {
            super.run();
            try {
                while (mRunning) {
                    try {
                        if (!isToMp3) {
                            isToMp3 = true;
                            try {
                                if (!mEarAudioMp3CacheList.isEmpty()) {
                                    BasicReceiveMp3Command receiveMp3Command = mEarAudioMp3CacheList.poll();
                                    if (receiveMp3Command != null) {
                                        startRecord(receiveMp3Command);
                                    }
                                } else {
                                    if (!isMeeting) {
                                        mRunning = false;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                isToMp3 = false;
                            }
                        }
                        // One packet per 10 ms pass, so at most about 100 packets a second are
                        // written.
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        // An interrupt ends the loop, and the finally block still reports the
                        // file.
                        mRunning = false;
                    }
                }
            } finally {
                // Runs on the worker thread, after either stop or a drained queue with the meeting
                // over.
                if (mp3EncodeListener != null) {
                    mp3EncodeListener.onEnd(mCurrentMp3FilePath);
                }
            }
        }
    }

    /**
     * The file is opened in append mode for each packet, so packets land in arrival order and each
     * write is closed before the next.
     */
    private void startRecord(BasicReceiveMp3Command receiveMp3Command) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mCurrentMp3FilePath, true);
            // Only the first element of the list that slicePcmData returns for the payload and 360
            // is written; the rest is discarded.
            List<byte[]> pcmDataAndRemain = NiuUtils.slicePcmData(receiveMp3Command.getExtraData(), 360);
            fos.write(pcmDataAndRemain.get(0), 0, pcmDataAndRemain.get(0).length);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
    }

    private void createFile() {
        try {
            // The path is the root dir, a separator and the current millis plus "_total.mp3", e.g.
            // 1234567890123_total.mp3, so each start gets a new file.
            mCurrentMp3FilePath = FileUtils.createAndroidRootDir() + File.separator + System.currentTimeMillis() + "_total" + ".mp3";
            File f = new File(mCurrentMp3FilePath);
            if (!f.exists()) {
                f.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
