/*
 * Bridges earbud audio to live transcription: MP3 packets that arrive over Bluetooth are both
 * recorded by Mp3Encoder and decoded by Mp3Decoder, and the decoded PCM is cut into frames that
 * the NativeNui speech SDK pulls through onNuiNeedAudioData. Tapping the record button toggles
 * openMeeting, which asks the device to start or stop sending MP3 data and, on success, starts or
 * stops the encoder, decoder and recognition dialog. Recognition events rebuild the shared builder
 * under its own lock and post a message, and the handler copies that text into tvCurrentIndex.
 * Picking a language releases the SDK and initialises it again with the chosen app id.
 */
package com.belvenor.oladanceearphone.ui.activity.device.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.alibaba.idst.nui.NativeNui;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.houbb.opencc4j.util.ZhConverterUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.sollaria.module_base.base_util.GsonBaseUtil;
import com.sollaria.module_base.base_util.WeakHandler;
import com.sollaria.module_base.config.LiveBusConfig;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BasicReceiveMp3Command;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.databinding.ActBleMeetingBinding;
import com.belvenor.oladanceearphone.databinding.DialogListBinding;
import com.belvenor.oladanceearphone.databinding.ItemLanguageBinding;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.model.LanguageModel;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.tools.Mp3DecodeListener;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.tools.Mp3Decoder;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.tools.Mp3EncodeListener;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.tools.Mp3Encoder;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.tools.NiuInfoBean;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.tools.NiuUtils;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.tools.PcmInfo;
import com.belvenor.oladanceearphone.ui.adapter.BaseBindingAdapter;
import com.belvenor.oladanceearphone.ui.adapter.VBViewHolder;
import com.belvenor.oladanceearphone.util.Utils;
import com.rxjava.rxlife.RxLife;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BleMusicMeetingActivity extends BaseActivity implements INativeNuiCallback {
    ActBleMeetingBinding mBinding;
    /**
     * Created once and reused for the whole screen; a language change releases it and runs
     * NiuUtils.doInit on the same object again instead of creating a new one.
     */
    NativeNui nui_instance = new NativeNui();
    /**
     * Becomes true only after the device acknowledges the start command and false after it
     * acknowledges the stop command; it drops incoming MP3 events and decides whether the next tap
     * starts or stops.
     */
    boolean isOpenRtc;
    /**
     * Running count of PCM frames queued by the decoder listener, only logged when the SDK asks
     * for audio; it is never reset, so it keeps counting across start and stop cycles.
     */
    long index = 0;
    /**
     * Byte length of each PCM slice, and the only frame length that onNuiNeedAudioData passes
     * through as real audio.
     */
    int frameSize = 640;
    /**
     * Holds decoded frames between the decoder listener, which offers them, and
     * onNuiNeedAudioData, which polls them; the concurrent queue lets both sides work without an
     * extra lock.
     */
    protected ConcurrentLinkedQueue<PcmInfo> mAudioCacheList = new ConcurrentLinkedQueue<>();
    /**
     * Mirrors the SDK's audio state; while false, onNuiNeedAudioData returns 0 and leaves queued
     * frames in place.
     */
    private boolean isAudioState;
    /**
     * Text shown on screen, rewritten on every recognition event and locked on itself because the
     * handler reads it separately.
     */
    protected StringBuilder builder = new StringBuilder();
    /**
     * Finished sentences keyed by the payload index; a repeated index overwrites the earlier text,
     * and nothing here clears it, so sentences from earlier sessions stay in the transcript.
     */
    protected Map<Integer, String> endContent = new HashMap<>();
    /**
     * Used for the first SDK initialisation and to build the language list, replaced by the chosen
     * language's app id, and compared in the handler to decide whether to convert the text.
     */
    private String appKey = "YOUR_APP_KEY_ZH_CN";

    public static void start(Context context) {
        Intent intent = new Intent(context, BleMusicMeetingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActBleMeetingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.meeting_record_title));
        // Registers this activity as the SDK callback; initialisation has to come before any
        // startDialog call in openMeeting.
        NiuUtils.doInit(mContext, appKey, nui_instance, this);
        initEvent();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releasing the SDK first stops recognition before the decoder and encoder singletons are
        // stopped and the device is told to stop sending MP3 data.
        if (nui_instance != null) {
            nui_instance.release();
        }

        Mp3Decoder.get().stop();

        Mp3Encoder.get().stop();

        closeMp3Data();
    }

    /**
     * Every message shows the latest builder content; the message number is ignored, so several
     * queued messages just show the newest text again.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {

            String text;
            // Takes a snapshot under the same lock the recognition callback uses, so the text is
            // not read in the middle of a rebuild.
            synchronized (builder) {
                text = builder.toString();
            }
            LogUtils.i("语音识别内容:" + text);

            // this app key recognizes text that is shown in traditional characters
            if (TextUtils.equals(appKey, "YOUR_APP_KEY_ZH_TW")) {
                String traditional = ZhConverterUtil.toTraditional(text);
                mBinding.tvCurrentIndex.setText(traditional);
            } else {
                mBinding.tvCurrentIndex.setText(text);
            }


            return false;
        }
    });

    private void initEvent() {
        // Each packet goes to two places: the encoder, for the recording, and the decoder, whose
        // PCM output feeds recognition.
        LiveEventBus.get(LiveBusConfig.RTC.RTC_RECORD_MP3, BasicReceiveMp3Command.class).observe(this, new Observer<BasicReceiveMp3Command>() {
            @Override
            public void onChanged(BasicReceiveMp3Command basicReceiveRtcMusicCommand) {
                if (!isOpenRtc) return;
                Mp3Encoder.get().add(basicReceiveRtcMusicCommand);
                Mp3Decoder.get().decodeSample(basicReceiveRtcMusicCommand.getExtraData());
            }
        });
        // Passes 0 to start when no meeting is running and 1 to stop when one is.
        mBinding.ivStartRecording.setOnClickListener(v -> openMeeting(isOpenRtc ? 1 : 0));

        mBinding.tvLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.bottomDialog()
                        .setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_list) {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                DialogListBinding binding = DialogListBinding.bind(v);
                                binding.tvCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                binding.tvTitle.setText("选择语言");
                                binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
                                BaseBindingAdapter<ItemLanguageBinding, LanguageModel> adapter = new BaseBindingAdapter<ItemLanguageBinding, LanguageModel>() {
                                    @Override
                                    protected void convert(VBViewHolder<ItemLanguageBinding> holder, LanguageModel item) {
                                        holder.getVb().tvName.setText(item.getName());
                                        holder.getVb().ivLogo.setImageResource(item.getResid());

                                        boolean select = item.isSelect();

                                        holder.getVb().ivSelect.setVisibility(select ? View.VISIBLE : View.GONE);
                                    }
                                };
                                binding.rvList.setAdapter(adapter);
                                // The list is built from the current appKey so the selection marks
                                // can reflect the active language.
                                adapter.setNewInstance(NiuUtils.getLanguages(appKey));
                                adapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                        List<?> data = adapter.getData();

                                        // Marks only the tapped row as selected and clears all the
                                        // others before the list is redrawn.
                                        for (int i = 0; i < data.size(); i++) {
                                            if (i == position) {
                                                ((LanguageModel) data.get(i)).setSelect(true);
                                                mBinding.tvLanguage.setText(((LanguageModel) data.get(i)).getName());
                                                if (nui_instance != null) {
                                                    // Releasing ends any running dialog, so startDialog
                                                    // is called again while a meeting is open to keep
                                                    // recognition going with the new language model.
                                                    nui_instance.release();
                                                    appKey = ((LanguageModel) data.get(i)).getAppId();
                                                    Utils.LogE("会议录制:appId:" + appKey);
                                                    selectModel(appKey);
                                                    if (isOpenRtc) {
                                                        nui_instance.startDialog(Constants.VadMode.TYPE_P2T, NiuUtils.genDialogParams());
                                                    }
                                                }
                                            } else {
                                                ((LanguageModel) data.get(i)).setSelect(false);
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                        dialog.dismiss();
                                    }
                                });


                            }
                        })
                        .show(mContext);

            }
        });


    }

    /**
     * Re-creates the recognizer for the given app id by releasing the shared instance and running
     * the same initialisation as onCreate.
     */
    private void selectModel(String appId) {
        if (nui_instance != null) {
            nui_instance.release();
            NiuUtils.doInit(mContext, appId, nui_instance, this);
        }
    }


    /**
     * Type 0 starts and any other value stops; state changes only in the success callbacks, so a
     * failed command leaves isOpenRtc as it was and just dismisses the loading dialog.
     */
    private void openMeeting(int type) {
        if (type == 0) {
            BluetoothCommandHelper.getMusicMp3Data()
                    .to(RxLife.to(this))
                    .subscribe(response -> {
                        //成功
                        isOpenRtc = true;
                        // The encoder and decoder, with the decoder's frame listener, are set up
                        // before startDialog, so frames can be queued by the time the SDK asks for
                        // audio.
                        startMp3Encoder();
                        startMp3Decoder();

                        int ret = nui_instance.startDialog(Constants.VadMode.TYPE_P2T, NiuUtils.genDialogParams());

                        Utils.LogE("会议录制:开启成功:ret:" + ret);
                    }, throwable -> {
                        dismissLoadingDialog();
                        Utils.LogE("会议录制:开启失败");
                    });
        } else {
            BluetoothCommandHelper.closeMusicMp3Data()
                    .to(RxLife.to(this))
                    .subscribe(response -> {
                        //成功
                        Utils.LogE("会议录制:关闭成功");
                        isOpenRtc = false;
                        // Stops recognition and tells the encoder the meeting is over.
                        nui_instance.stopDialog();
                        Mp3Encoder.get().setMeeting(false);

                    }, throwable -> {
                        dismissLoadingDialog();
                        Utils.LogE("会议录制:关闭失败");
                    });
        }
    }

    //关闭解析数据
    private void closeMp3Data() {
        // Sends the stop command without changing isOpenRtc or the SDK state; it is used on
        // destroy.
        BluetoothCommandHelper.closeMusicMp3Data()
                .to(RxLife.to(this))
                .subscribe(response -> {
                    //成功
                    Utils.LogE("会议录制:关闭成功");
                }, throwable -> {
                    dismissLoadingDialog();
                    Utils.LogE("会议录制:关闭失败");
                });
    }

    //开启mp3解码，将pcm按帧切片入队
    private void startMp3Decoder() {

        // Each decoded chunk is split into frameSize slices; each slice gets the next index and a
        // timestamp, so if slicePcmData returns three slices, index goes up by three.
        Mp3Decoder.get().setMp3DecodeListener(new Mp3DecodeListener() {
            @Override
            public void onData(byte[] bytes) {
                List<byte[]> bytes1 = NiuUtils.slicePcmData(bytes, frameSize);
                if (!bytes1.isEmpty()) {
                    for (byte[] mByte : bytes1) {

                        index += 1;

                        PcmInfo pcmInfo = new PcmInfo();
                        pcmInfo.setTime(System.currentTimeMillis());
                        pcmInfo.setBuffer(mByte);
                        pcmInfo.setIndex(index);
                        mAudioCacheList.offer(pcmInfo);
                    }
                }
            }
        });

        Mp3Decoder.get().start();

    }


    //开启mp3录制
    private void startMp3Encoder() {

        Mp3Encoder.get().setMp3EncodeListener(new Mp3EncodeListener() {
            @Override
            public void onEnd(String filePath) {
                Utils.LogE("会议录制:结束录制:filePath：" + filePath);
                // Once the recording file is finished, the encoder singleton stops itself.
                Mp3Encoder.get().stop();
            }
        });

        Mp3Encoder.get().setMeeting(true);

        Mp3Encoder.get().start();
    }


    @Override
    public void onNuiEventCallback(Constants.NuiEvent event, int resultCode, int arg2, KwsResult kwsResult, AsrResult asrResult) {
        Utils.LogE("会议录制:onNuiEventCallback:" + event.name());
        Utils.LogE("会议录制:onNuiEventCallback resultCode:" + resultCode);

        // For a partial result, the text becomes all finished sentences followed by the current
        // partial one; with endContent {1:"A"} and partial "B", the screen shows "AB".
        if (event == Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT) {
            if (asrResult != null && asrResult.asrResult != null) {
                Utils.LogE("会议录制:onNuiEventCallback:" + asrResult.asrResult);
                NiuInfoBean infoBean = GsonBaseUtil.GsonToBean(asrResult.asrResult, NiuInfoBean.class);
                if (infoBean != null) {

                    synchronized (builder) {
                        //清空
                        if (builder.length() > 0) {
                            builder.delete(0, builder.length());
                        }

                        //遍历
                        for (Map.Entry<Integer, String> mEntry : endContent.entrySet()) {
                            builder.append(mEntry.getValue());
                        }

                        builder.append(infoBean.getPayload().getResult());
                    }

                    if (handler != null) {
                        // The 20 ms delay sends the update through the handler rather than
                        // touching the view from this callback.
                        handler.sendEmptyMessageDelayed(1, 20);
                    }

                }
            }
        } else if (event == Constants.NuiEvent.EVENT_SENTENCE_END) {
            if (asrResult != null && asrResult.asrResult != null) {
                Utils.LogE("会议录制:onNuiEventCallback:" + asrResult.asrResult);
                NiuInfoBean infoBean = GsonBaseUtil.GsonToBean(asrResult.asrResult, NiuInfoBean.class);
                if (infoBean != null) {
                    synchronized (builder) {
                        //清空
                        if (builder.length() > 0) {
                            builder.delete(0, builder.length());
                        }

                        endContent.put(infoBean.getPayload().getIndex(), infoBean.getPayload().getResult());

                        //遍历
                        for (Map.Entry<Integer, String> mEntry : endContent.entrySet()) {
                            builder.append(mEntry.getValue());
                        }
                    }

                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(1, 20);
                    }
                }
            }

        }
    }


    @Override
    public int onNuiNeedAudioData(byte[] buffer, int len) {

        // Returning 0 while audio is not open hands the SDK no data and keeps the queue intact.
        if (!isAudioState) return 0;

        if (!mAudioCacheList.isEmpty()) {
            Utils.LogE("会议录制:onNuiNeedAudioData:totalIndex:" + index + " len:" + len + "  bytes:" + buffer.length);

            PcmInfo pcmInfo = mAudioCacheList.poll();
            // Only full frameSize frames count as speech; a null or short frame is answered with a
            // silence block of the requested length.
            if (pcmInfo != null && pcmInfo.getBuffer() != null && pcmInfo.getBuffer().length == frameSize) {
                // A bulk get copies bytes exactly as stored; the little-endian order setting only
                // changes reads of multi-byte values.
                ByteBuffer byteBuffer = ByteBuffer.wrap(pcmInfo.getBuffer());
                byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                byte[] extractedBytes = new byte[frameSize];
                byteBuffer.get(extractedBytes, 0, frameSize);

                // Copies at most frameSize bytes; with len 1280, 640 bytes are copied and 640
                // returned, while with len 320 only 320 are copied and the rest of that frame is
                // discarded.
                for (int i = 0; i < len; i++) {
                    if (frameSize > i) {
                        buffer[i] = extractedBytes[i];
                    }
                }

                return Math.min(len, frameSize);

            } else {

                Utils.LogE("会议录制:onNuiNeedAudioData:静音包:" + len);

                // Zero-fills the whole requested length and reports it all as supplied, so the SDK
                // gets silence for a frame that was unusable.
                for (int i = 0; i < len; i++) {
                    buffer[i] = 0;
                }
                return len;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void onNuiAudioStateChanged(Constants.AudioState state) {
        Utils.LogE("会议录制:onNuiAudioStateChanged:audioState:" + state.name());

        // Both pause and close stop feeding audio, and only open resumes it.
        if (state == Constants.AudioState.STATE_OPEN) {
            isAudioState = true;
        } else if (state == Constants.AudioState.STATE_CLOSE) {
            isAudioState = false;
        } else if (state == Constants.AudioState.STATE_PAUSE) {
            isAudioState = false;
        }
    }

    /**
     * The SDK callback interface requires this method; volume changes are not used here.
     */
    @Override
    public void onNuiAudioRMSChanged(float vol) {
    }

    /**
     * The SDK callback interface requires this method; these events are not handled here.
     */
    @Override
    public void onNuiVprEventCallback(Constants.NuiVprEvent event) {
    }
}
