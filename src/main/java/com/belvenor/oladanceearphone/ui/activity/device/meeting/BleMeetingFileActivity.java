/*
 * Records a meeting from earphone audio and transcribes it to text on screen. Tapping the record
 * button asks the earphone, through BluetoothCommandHelper, to start or stop streaming MP3
 * packets, which arrive over LiveEventBus. Each packet goes into two queues, and two
 * DecodeMp3Thread workers drain them. One writes packets into ten-packet segment files for
 * transcription; the other appends them to one full recording file. TranscriberThread feeds
 * finished segments to the NativeNui file transcriber, whose callbacks append recognized text to a
 * shared builder that a handler copies into the text view.
 */
package com.belvenor.oladanceearphone.ui.activity.device.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeFileTransCallback;
import com.alibaba.idst.nui.NativeNui;
import com.blankj.utilcode.util.LogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.base_util.FileUtils;
import com.sollaria.module_base.base_util.GsonBaseUtil;
import com.sollaria.module_base.base_util.WeakHandler;
import com.sollaria.module_base.config.LiveBusConfig;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BasicReceiveMp3Command;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.databinding.ActBleMeetingBinding;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.tools.FlashInfo;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.tools.NiuUtils;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.tools.TaskCacheInfo;
import com.belvenor.oladanceearphone.util.Utils;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 会议记录
 */
public class BleMeetingFileActivity extends BaseActivity implements INativeFileTransCallback {
    /**
     * View binding inflated in onCreate; the handler callback reads it, so it must exist before
     * any transcript result arrives.
     */
    ActBleMeetingBinding mBinding;
    /**
     * True while streaming is on; it decides whether incoming packets are queued and whether the
     * button starts or stops.
     */
    boolean isOpenRtc;
    String mCurrentFilePath = null;
    String mCurrentPcmFilePath;
    String mCurrentMp3FilePath;
    //当前总录音pcm文件
    String mCurrentRecordPcmFilePath;
    /**
     * NiuUtils engine that takes this activity as its callback in doInit and is released in
     * onDestroy.
     */
    NativeNui nuiInstance = new NativeNui();
    /**
     * Worker of type 1, which builds segment files for transcription.
     */
    private DecodeMp3Thread mDecodeMp3Thread;
    /**
     * Worker of type 2, which appends to the full recording file.
     */
    private DecodeMp3Thread mDecodeMp3RecordThread;
    private TranscriberThread mTranscriberThread;
    //Mp3解码线程是否在运行
    private boolean isToMp3;

    /**
     * Number of packets written to the current segment file. It is reset when a segment is queued
     * or when the leftover segment is sent on stop.
     */
    int count = 0;
    int MAX_COUNT = 10;
    /**
     * Queue drained by the type 1 worker; every packet is also offered to the type 2 queue, so
     * both workers see each one.
     */
    protected ConcurrentLinkedQueue<BasicReceiveMp3Command> mEarAudioCacheList = new ConcurrentLinkedQueue<>();
    protected ConcurrentLinkedQueue<BasicReceiveMp3Command> mEarAudioMp3CacheList = new ConcurrentLinkedQueue<>();
    //转写缓存队列
    protected ConcurrentLinkedQueue<String> mMp3CacheList = new ConcurrentLinkedQueue<>();
    //任务管理
    protected Map<String, TaskCacheInfo> mTaskCacheMap = new HashMap<>();
    /**
     * Growing transcript text. Its lock is the builder itself, because the engine callback appends
     * to it while the handler reads it.
     */
    protected StringBuilder builder = new StringBuilder();
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        // Runs for every queued message and replaces the view text with the whole transcript so
        // far, not only the newest sentence.
        @Override
        public boolean handleMessage(Message msg) {
            String text;
            synchronized (builder) {
                text = builder.toString();
            }
            mBinding.tvCurrentIndex.setText(text);
            return false;
        }
    });

    /**
     * Plain launcher with no extras; the activity needs no input to start.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BleMeetingFileActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActBleMeetingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(com.belvenor.oladanceearphone.R.string.meeting_record_title));
        // Model assets are copied before doInit, which reads the model path to initialize the
        // engine.
        boolean b = CommonUtils.copyAssetsData(this);
        if (b) {
            Utils.LogE("会议录制:复制模型");
        }
        LiveEventBus.get(LiveBusConfig.RTC.RTC_RECORD_MP3, BasicReceiveMp3Command.class)
                .observe(this, new Observer<BasicReceiveMp3Command>() {
                    @Override
                    public void onChanged(BasicReceiveMp3Command mp3Command) {
                        // Packets arriving while recording is off are dropped, so nothing is
                        // queued before start or after stop.
                        if (!isOpenRtc) {
                            return;
                        }
                        mEarAudioCacheList.offer(mp3Command);
                        mEarAudioMp3CacheList.offer(mp3Command);
                    }
                });
        // Tapping while recording passes 1, which stops; tapping while idle passes 0, which
        // starts.
        mBinding.ivStartRecording.setOnClickListener(v -> openMeeting(isOpenRtc ? 1 : 0));
        doInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the flag false ends the worker loop, and the interrupt wakes it from its 10 ms
        // sleep.
        if (mDecodeMp3Thread != null) {
            mDecodeMp3Thread.setStopThread(false);
            mDecodeMp3Thread.interrupt();
        }
        if (mDecodeMp3RecordThread != null) {
            mDecodeMp3RecordThread.setStopThread(false);
            mDecodeMp3RecordThread.interrupt();
        }
        if (mTranscriberThread != null) {
            mTranscriberThread.setStopThread(false);
            mTranscriberThread.interrupt();
            try {
                // The transcriber thread is joined so it has stopped calling startFileTranscriber
                // before the engine is released below.
                mTranscriberThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt status that the catch cleared.
                Thread.currentThread().interrupt();
            }
        }
        if (nuiInstance != null) {
            nuiInstance.release();
        }
    }

    //开始解码Mp3数据,本地存储翻译文件
    private void startDecode() {
        // Any previous workers are stopped first. isToMp3 is then reset to false, because
        // releaseDecode leaves it true and a true value would block both new decode workers.
        releaseDecode();
        isToMp3 = false;
        mDecodeMp3Thread = new DecodeMp3Thread(1);
        mDecodeMp3Thread.setStopThread(true);
        mDecodeMp3Thread.start();

        mDecodeMp3RecordThread = new DecodeMp3Thread(2);
        mDecodeMp3RecordThread.setStopThread(true);
        mDecodeMp3RecordThread.start();

        mTranscriberThread = new TranscriberThread();
        mTranscriberThread.setStopThread(true);
        mTranscriberThread.start();
    }

    //释放
    private void releaseDecode() {
        isToMp3 = true;
        if (mDecodeMp3Thread != null) {
            mDecodeMp3Thread.setStopThread(false);
            mDecodeMp3Thread.interrupt();
            mDecodeMp3Thread = null;
        }
        if (mDecodeMp3RecordThread != null) {
            mDecodeMp3RecordThread.setStopThread(false);
            mDecodeMp3RecordThread.interrupt();
            mDecodeMp3RecordThread = null;
        }
        if (mTranscriberThread != null){
            mTranscriberThread.setStopThread(false);
            mTranscriberThread.interrupt();
            mTranscriberThread =null;
        }
    }

    /**
     * Type 0 starts streaming and, once the device confirms, creates timestamped output paths and
     * starts the workers. Any other type stops streaming and flushes the last partial segment.
     */
    private void openMeeting(int type) {
        if (type == 0) {
            BluetoothCommandHelper.getMp3Data()
                    .to(RxLife.to(this))
                    .subscribe(bleEmptyResponse -> {
                //创建总录音文件
                mCurrentRecordPcmFilePath = FileUtils.createAndroidRootDir() + File.separator + System.currentTimeMillis() + "_total_send.pcm";
                mCurrentFilePath = FileUtils.createAndroidRootDir() + File.separator + System.currentTimeMillis() + "_total.mp3";
                // Set only after the device confirms, so packets are queued only once the output
                // path exists.
                isOpenRtc = true;
                startDecode();
            }, throwable -> {
                dismissLoadingDialog();
                Utils.LogE("会议录制:开启失败");
            });
        } else {
            BluetoothCommandHelper.closeMp3Data()
                    .to(RxLife.to(this))
                    .subscribe(bleEmptyResponse -> {
                        Utils.LogE("会议录制:关闭成功:mCurrentFilePath:" + mCurrentFilePath);
                        isOpenRtc = false;
                        // Ends the engine dialog before stopping the workers.
                        nuiInstance.stopDialog();
                        releaseDecode();
                        // A segment with fewer than MAX_COUNT packets never reaches the queue. For
                        // example, if three packets remain, that file is transcribed here
                        // directly.
                        if (count > 0) {
                            startTranscriber(mCurrentMp3FilePath);
                            count = 0;
                        }
                        Utils.LogE("会议录制:关闭成功:mCurrentPcmFilePath:" + mCurrentPcmFilePath);
                    }, throwable -> {
                        dismissLoadingDialog();
                        Utils.LogE("会议录制:关闭失败");
                    });
        }

    }

    //local
    private void startRecord(BasicReceiveMp3Command command) {
        FileOutputStream out = null;
        try {
            File file = new File(mCurrentFilePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            out = new FileOutputStream(mCurrentFilePath, true);
            // Only the first chunk returned by slicePcmData, with 360 as its size argument, is
            // written for each packet.
            List<byte[]> bytes = NiuUtils.slicePcmData(command.getExtraData(), 360);
            out.write(bytes.get(0), 0, bytes.get(0).length);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Groups packets into segment files of MAX_COUNT packets. For example, packet 1 creates a
     * file, packets 1 to 10 are saved into it, and after the tenth count reaches 10, so the path
     * is queued and count returns to 0.
     */
    private void startPcmRecord(BasicReceiveMp3Command command) {
        try {
            if (count == 0) {
                mCurrentMp3FilePath = NiuUtils.createMp3File();
            }
            NiuUtils.saveMp3File(command, mCurrentMp3FilePath);
            // Incremented only when the save succeeds, so a failed packet does not count toward
            // the segment.
            count++;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //切片mCurrentMp3FilePath
            if (count == MAX_COUNT) {
                mMp3CacheList.offer(mCurrentMp3FilePath);
                count = 0;
            }
        }
    }

    /**
     * The engine is initialized with the model and debug paths, then given file parameters;
     * setParams must follow initialize.
     */
    private void doInit() {
        String modelPath = CommonUtils.getModelPath(this);
        String debugPath = getExternalCacheDir().getAbsolutePath() + "/debug_ola";
        NiuUtils.createDir(debugPath);
        // A nonzero return is only logged, and setup continues.
        int ret = nuiInstance.initialize(this, NiuUtils.genInitFileParams(modelPath, debugPath), Constants.LogLevel.LOG_LEVEL_VERBOSE);
        if (ret == 0) {
            Utils.LogE("会议录制:初始化成功:ret:" + ret);
        } else {
            Utils.LogE("会议录制:初始化失败:ret:" + ret);
        }
        nuiInstance.setParams(NiuUtils.genFileParams());
    }

    //转译
    private void startTranscriber(String path) {
        // The engine writes the task id into this 32-byte buffer; the id is used to track the task
        // in mTaskCacheMap.
        byte[] taskIdBytes = new byte[32];
        int ret = nuiInstance.startFileTranscriber(NiuUtils.genDialogFileParams(path), taskIdBytes);
        if (ret == 0) {
            String taskId = new String(taskIdBytes);
            // Only tasks that started successfully are tracked, so the concurrency limit counts
            // only real tasks.
            NiuUtils.addFileTranscriber(mTaskCacheMap, taskId, path);
        }
    }

    @Override
    public void onFileTransEventCallback(Constants.NuiEvent nuiEvent, int i, int i1, AsrResult asrResult, String s) {
        LogUtils.i("文件识别:nuiEvent:" + nuiEvent + "  taskId:" + s);
        if (nuiEvent == Constants.NuiEvent.EVENT_FILE_TRANS_CONNECTED) {
            LogUtils.i("文件识别:完成上传，正在转写");
        } else if (nuiEvent == Constants.NuiEvent.EVENT_FILE_TRANS_UPLOADED) {
            NiuUtils.updateFileTranscriber(mTaskCacheMap, s, 1);
        } else if (nuiEvent == Constants.NuiEvent.EVENT_FILE_TRANS_RESULT) {
            // The task is removed before parsing, so a result with no sentences still frees its
            // slot.
            NiuUtils.removeFileTranscriber(mTaskCacheMap, s);
            if (asrResult != null) {
                if (asrResult.asrResult != null) {
                    LogUtils.i("文件识别:EVENT_FILE_TRANS_RESULT:" + asrResult.asrResult);
                    Utils.LogE("会议录制:onNuiEventCallback:" + asrResult.asrResult);
                    FlashInfo flashInfo = GsonBaseUtil.GsonToBean(asrResult.asrResult, FlashInfo.class);
                    if (flashInfo != null && flashInfo.getFlash_result().getSentences() != null
                            && !flashInfo.getFlash_result().getSentences().isEmpty()) {
                        // Only sentence 0 of each result is appended; any further sentences are
                        // not shown.
                        String text = flashInfo.getFlash_result().getSentences().get(0).getText();
                        synchronized (builder) {
                            builder.append(text);
                        }
                        if (handler != null) {
                            // Display is handed to the handler after 20 ms rather than writing to
                            // the view from this callback.
                            handler.sendEmptyMessageDelayed(1, 20);
                        }
                    }
                }
            }
        } else if (nuiEvent == Constants.NuiEvent.EVENT_ASR_ERROR) {
            LogUtils.i("文件识别:EVENT_ASR_ERROR:resultCode:" + i);
        }
    }

    /**
     * Every 10 ms, starts the next queued segment when NiuUtils reports free task capacity.
     */
    private class TranscriberThread extends Thread {
        /**
         * True means keep running; setting it false ends the loop.
         */
        private boolean isStopThread = true;

        public void setStopThread(boolean stopThread) {
            isStopThread = stopThread;
        }

        @Override
        public void run() {
            super.run();
            while (isStopThread) {
                try {
                    //已完成且少于最大数,才添加新任务
                    if (!mMp3CacheList.isEmpty() && !NiuUtils.isTranscriberMax(mTaskCacheMap)) {
                        String path = mMp3CacheList.poll();
                        // Empty or null paths are discarded without starting a task.
                        if (!TextUtils.isEmpty(path)) {
                            startTranscriber(path);
                        }
                    }
                    sleep(10);
                } catch (InterruptedException e) {
                    // An interrupt during sleep ends the loop.
                    isStopThread = false;
                }

            }
        }
    }

    /**
     * Drains one of the two packet queues every 10 ms, processing at most one packet per pass;
     * type selects which queue.
     */
    private class DecodeMp3Thread extends Thread {
        private boolean isStopThread = true;
        private int type;

        public DecodeMp3Thread(int type) {
            this.type = type;
        }

        public void setStopThread(boolean stopThread) {
            isStopThread = stopThread;
        }

        @Override
        public void run() {
            super.run();
            // Loops while the flag is true; shutdown sets it false.
            while (isStopThread) {
                try {
                    // isToMp3 is shared by both workers. The one that finds it false sets it true,
                    // handles one packet and clears it in finally, so the two workers take turns.
                    if (!isToMp3) {
                        isToMp3 = true;
                        try {
                            if (type == 1) {
                                if (!mEarAudioCacheList.isEmpty()) {
                                    BasicReceiveMp3Command command = mEarAudioCacheList.poll();
                                    if (command != null) {
                                        startPcmRecord(command);
                                    }
                                }
                            } else {
                                // Any type other than 1 or 2 does nothing but sleep.
                                if (type == 2) {
                                    if (!mEarAudioMp3CacheList.isEmpty()) {
                                        BasicReceiveMp3Command command = mEarAudioMp3CacheList.poll();
                                        if (command != null) {
                                            startRecord(command);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Cleared in finally, so an exception while handling a packet does not
                            // leave the other worker blocked.
                            isToMp3 = false;
                        }

                    }
                    sleep(10);
                } catch (InterruptedException e) {
                    isStopThread = false;
                }
            }
        }
    }

}
