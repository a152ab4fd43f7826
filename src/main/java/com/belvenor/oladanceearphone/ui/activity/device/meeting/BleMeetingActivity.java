/*
 * Captures a meeting from the earphone's MP3 stream: it saves an MP3 recording and shows live
 * speech-to-text on screen. onCreate fetches an access token off the UI thread, and only a
 * non-empty token initialises the NativeNui recognizer with this activity as its callback. The
 * record button asks the earphone to start or stop sending MP3 data. While open, each packet goes
 * to Mp3Encoder and to Mp3Decoder, and the decoded PCM is cut into 640-byte frames and queued. The
 * recognizer pulls those frames through onNuiNeedAudioData, and its results are merged into one
 * text that a handler draws on the UI thread.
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
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.alibaba.idst.nui.NativeNui;
import com.blankj.utilcode.util.LogUtils;
import com.github.houbb.opencc4j.util.ZhConverterUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.base_util.GsonBaseUtil;
import com.sollaria.module_base.base_util.WeakHandler;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.rxjava.RxCommon;
import com.sollaria.module_base.rxjava.RxJavaTools;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BasicReceiveMp3Command;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.databinding.ActBleMeetingBinding;
import com.belvenor.oladanceearphone.manager.BTChatManager;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.token.AccessToken;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.tools.Mp3DecodeListener;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.tools.Mp3Decoder;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.tools.Mp3EncodeListener;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.tools.Mp3Encoder;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.tools.NiuInfoBean;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.tools.NiuUtils;
import com.belvenor.oladanceearphone.ui.activity.device.meeting.tools.PcmInfo;
import com.belvenor.oladanceearphone.util.ThrottleFirstTools;
import com.belvenor.oladanceearphone.util.Utils;
import com.rxjava.rxlife.RxLife;
import com.tencent.qcloud.tuicore.manager.ZegoAudioRoomManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BleMeetingActivity extends BaseActivity implements INativeNuiCallback {


  ActBleMeetingBinding mBinding;

  NativeNui nui_instance = new NativeNui();

  /**
   * Running count of queued PCM frames. It is never reset, so it keeps growing across recording
   * sessions and is used only as the PcmInfo index and in logs.
   */
  long index = 0;

  /**
   * Toggle state of the record button. It is flipped before the earphone replies, set back only
   * when a start request fails, and also cleared when the recognizer reports its audio closed or
   * paused.
   */
  private boolean isPlay;
  /**
   * True only between the recognizer's STATE_OPEN and STATE_CLOSE/STATE_PAUSE events;
   * onNuiNeedAudioData hands out no audio while it is false.
   */
  private boolean isAudioState;

  public static void start(Context context) {
    Intent intent = new Intent(context, BleMeetingActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mBinding = ActBleMeetingBinding.inflate(getLayoutInflater());
    setContentView(mBinding.getRoot());

    initBackTitle(getString(R.string.meeting_record_title));

    // getStringExtra returns null when the extra is missing; the default values declared below
    // are then kept.
    String extraAppKey = getIntent().getStringExtra("appId");
    if (extraAppKey != null) {
      appKey = extraAppKey;
    }
    String extraLanguage = getIntent().getStringExtra("language");
    if (extraLanguage != null) {
      languageName = extraLanguage;
    }

    mBinding.tvLanguage.setText(languageName);
    // The token request runs asynchronously, so the recognizer is initialised later in its success
    // callback, not here.
    getAccessToken();


    initEvent();
    BTChatManager.shared().init(this);
    long startTime = System.currentTimeMillis();


    BTChatManager.shared().openSco(new BTChatManager.Callback() {
      @Override
      public void onBluetoothScoConnected() {
        Utils.LogE("会议录制:onBluetoothScoConnected:" + (System.currentTimeMillis() - startTime));
        // Playback is started only once the Bluetooth SCO link reports connected; a connect error
        // is just logged.
        ZegoAudioRoomManager.get().playStart(1);
      }

      @Override
      public void onBluetoothScoConnectError(String error) {
        Utils.LogE("会议录制:onBluetoothScoConnectError:error:" + error);
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (nui_instance != null) {
      nui_instance.release();
    }
    Mp3Decoder.get().stop();
    Mp3Encoder.get().stop();
    closeMp3Data();
    BTChatManager.shared().closeSco();
  }

  private void initEvent() {
    // Each accepted click alternates between a start request (0) and a stop request (1), with a
    // loading dialog until the earphone answers.
    ThrottleFirstTools.ClickEvent(this, mBinding.ivStartRecording, v -> {
      if (!isPlay) {
        isPlay = true;
        showLoadingDialog();
        openMeeting(0);
      } else {
        isPlay = false;
        showLoadingDialog();
        openMeeting(1);
      }
    });

    LiveEventBus.get(LiveBusConfig.RTC.RTC_RECORD_MP3, BasicReceiveMp3Command.class)
        .observe(this, new Observer<BasicReceiveMp3Command>() {
          @Override
          public void onChanged(BasicReceiveMp3Command command) {
            // Packets are dropped until the start request has succeeded and the encoder and
            // decoder are running, and again after a successful stop.
            if (!isOpenRtc) return;
            // The same packet feeds the file encoder, and its extra data feeds the PCM decoder
            // used for recognition.
            Mp3Encoder.get().add(command);
            Mp3Decoder.get().decodeSample(command.getExtraData());

          }
        });
  }

  /**
   * Set only in the success callbacks of openMeeting; it gates the MP3 packet observer.
   */
  boolean isOpenRtc = false;

  /**
   * 开启会议
   *
   * @param status 状态 0:开启，1:关闭
   */
  private void openMeeting(int status) {

    if (status == 0) {
      // On success the gate opens first, then the encoder and decoder start, and only then does
      // the recognizer dialog start, so frames are already queued when it asks for audio.
      BluetoothCommandHelper.getMp3Data().to(RxLife.to(this)).subscribe((data) -> {
        isOpenRtc = true;
        startMp3Encoder();
        startMp3Decoder();
        int ret = nui_instance.startDialog(Constants.VadMode.TYPE_P2T, NiuUtils.genDialogParams());
        Utils.LogE("会议录制:开启成功:ret:" + ret);
        mBinding.ivStartRecording.setImageResource(R.mipmap.meeting_start_record);
        dismissLoadingDialog();
      }, err -> {
        // The request failed, so the button state goes back to idle and the next click tries to
        // start again.
        isPlay = false;
        dismissLoadingDialog();
        Utils.LogE("会议录制:开启失败");
      });

    } else {

      BluetoothCommandHelper.closeMp3Data().to(RxLife.to(this)).subscribe(data -> {
        Utils.LogE("会议录制:关闭成功");
        // Closing the gate first stops new packets from reaching the encoder and decoder before
        // the dialog is stopped.
        isOpenRtc = false;
        nui_instance.stopDialog();
        Mp3Encoder.get().setMeeting(false);
        mBinding.ivStartRecording.setImageResource(R.mipmap.ic_meeting_play);

        dismissLoadingDialog();
      }, err -> {
        dismissLoadingDialog();
        Utils.LogE("会议录制:关闭失败");
      });

    }
  }


  private void closeMp3Data() {
    // Stop request sent from onDestroy with no UI change on success; the subscription is bound to
    // this activity's lifecycle through RxLife.
    BluetoothCommandHelper.closeMp3Data().to(RxLife.to(this)).subscribe(data -> {
      Utils.LogE("会议录制:关闭成功");
    }, err -> {
      dismissLoadingDialog();
      Utils.LogE("会议录制:关闭失败");
    });
  }

  private void startMp3Decoder() {
    Mp3Decoder.get().setMp3DecodeListener(new Mp3DecodeListener() {
      @Override
      public void onData(byte[] bytes) {


        // Decoded PCM is cut into frameSize (640-byte) pieces, the only size onNuiNeedAudioData
        // passes through unchanged.
        List<byte[]> list = NiuUtils.slicePcmData(bytes, frameSize);
        if (list.isEmpty()) return;
        for (byte[] buffer : list) {
          index = index + 1;
          PcmInfo pcmInfo = new PcmInfo();
          pcmInfo.setTime(System.currentTimeMillis());
          pcmInfo.setBuffer(buffer);
          pcmInfo.setIndex(index);
          // The queue is lock-free because frames are added here and polled on the recognizer's
          // thread.
          mAudioCacheList.offer(pcmInfo);
        }

      }
    });


    // The listener is set before start so that no decoded data is produced before a receiver
    // exists.
    Mp3Decoder.get().start();
  }


  private void startMp3Encoder() {
    Mp3Encoder.get().setMp3EncodeListener(new Mp3EncodeListener() {
      @Override
      public void onEnd(String filePath) {
        Utils.LogE("会议录制:结束录制:filePath：" + filePath);

        // The encoder is stopped once it reports the finished file path.
        Mp3Encoder.get().stop();
      }
    });
    // Meeting mode is switched on before start and off again when the meeting is closed in
    // openMeeting.
    Mp3Encoder.get().setMeeting(true);
    Mp3Encoder.get().start();
  }


  /**
   * SDK 相关
   */
  private String accessKeyId = "YOUR_ACCESS_KEY_ID";
  private String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
  private String appKey = "YOUR_APP_KEY";
  /**
   * Empty until getAccessToken succeeds with a non-empty value.
   */
  private String token = "";
  private String languageName = "简体中文";


  @Override
  public void onNuiEventCallback(Constants.NuiEvent nuiEvent, int i, int i1, KwsResult kwsResult, AsrResult asrResult) {

    Utils.LogE("会议录制:onNuiEventCallback:" + nuiEvent.name());
    Utils.LogE("会议录制:onNuiEventCallback resultCode:" + i);
    // A partial result replaces the previous partial. The text is rebuilt as all finished
    // sentences in endContent's iteration order, followed by the current partial sentence.
    if (nuiEvent == Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT) {
      if (asrResult == null || asrResult.asrResult == null) return;

      Utils.LogE("会议录制:onNuiEventCallback:" + asrResult.asrResult);

      NiuInfoBean infoBean = GsonBaseUtil.GsonToBean(asrResult.asrResult, NiuInfoBean.class);
      if (infoBean != null) {

        synchronized (builder) {
          if (builder.length() > 0) {
            builder.delete(0, builder.length());
          }
          for (Map.Entry<Integer, String> entry : endContent.entrySet()) {
            builder.append(entry.getValue());
          }
          builder.append(infoBean.getPayload().getResult());
        }

        if (handler != null) {
          // The message is handled on the UI thread after 20 ms. Several results within that delay
          // each queue their own message, and every one draws the latest builder content.
          handler.sendEmptyMessageDelayed(1, 20);
        }


      }

    } else if (nuiEvent == Constants.NuiEvent.EVENT_SENTENCE_END) {

      if (asrResult == null || asrResult.asrResult == null) return;

      Utils.LogE("会议录制:onNuiEventCallback:" + asrResult.asrResult);

      NiuInfoBean infoBean = GsonBaseUtil.GsonToBean(asrResult.asrResult, NiuInfoBean.class);
      if (infoBean != null) {


        synchronized (builder) {
          if (builder.length() > 0) {
            builder.delete(0, builder.length());
          }

          // Keyed by the sentence index from the result payload, so a repeated index overwrites
          // the earlier text instead of adding a second copy.
          endContent.put(infoBean.getPayload().getIndex(), infoBean.getPayload().getResult());

          for (Map.Entry<Integer, String> entry : endContent.entrySet()) {
            builder.append(entry.getValue());
          }
        }

        if (handler != null) {
          handler.sendEmptyMessageDelayed(1, 20);
        }


      }
    }
  }

  protected StringBuilder builder = new StringBuilder();
  /**
   * Finished sentences by index. They accumulate for the activity's lifetime and are cleared
   * nowhere in this class.
   */
  protected Map<Integer, String> endContent = new HashMap<>();

  private WeakHandler handler = new WeakHandler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      String text;
      // The text is copied under the same lock the recognizer callbacks use, so a half-rebuilt
      // builder is never shown.
      synchronized (builder) {
        text = builder.toString();
      }
      LogUtils.i("语音识别内容:" + text);
      // This app key shows the recognized text in traditional Chinese
      if (TextUtils.equals(appKey, "YOUR_APP_KEY_ZH_TW")) {
        String content = ZhConverterUtil.toTraditional(text);
        mBinding.tvCurrentIndex.setText(content);
      } else {
        mBinding.tvCurrentIndex.setText(text);
      }
      return false;
    }
  });

  /**
   * Bytes per frame, both for slicing decoded PCM and for the only buffer size accepted from the
   * queue.
   */
  int frameSize = 640;
  //实时音频队列
  protected ConcurrentLinkedQueue<PcmInfo> mAudioCacheList = new ConcurrentLinkedQueue<>();

  @Override
  public int onNuiNeedAudioData(byte[] buffer, int len) {

    // Returning 0 when the recognizer is not open or no frame is queued means no audio is
    // delivered on this call.
    if (!isAudioState || mAudioCacheList.isEmpty()) return 0;

    Utils.LogE("会议录制:onNuiNeedAudioData:totalIndex:" + index + " len:" + len + "  bytes:" + buffer.length);
    PcmInfo data = mAudioCacheList.poll();
    // A missing or wrong-sized frame is replaced by len zero bytes, so the recognizer still
    // receives a full silent request.
    if (data == null || data.getBuffer() == null || data.getBuffer().length != frameSize) {
      Utils.LogE("会议录制:onNuiNeedAudioData:静音包:" + len);
      for (int i = 0; i < len; i++) {
        buffer[i] = 0;
      }
      return len;
    }

    ByteBuffer rsBuffer = ByteBuffer.wrap(data.getBuffer());
    rsBuffer.order(ByteOrder.LITTLE_ENDIAN);
    byte[] audio = new byte[frameSize];
    // The bulk get copies the frame's bytes as they are into a new array.
    rsBuffer.get(audio, 0, audio.length);

    // Copies at most frameSize bytes. For example, len 1280 fills the first 640 bytes and returns
    // 640, while len 320 copies 320 bytes and returns 320.
    for (int i = 0; i < len; i++) {
      if (frameSize > i) {
        buffer[i] = audio[i];
      }
    }
    return Math.min(len, frameSize);
  }

  @Override
  public void onNuiAudioStateChanged(Constants.AudioState audioState) {
    Utils.LogE("会议录制:onNuiAudioStateChanged:audioState:" + audioState.name());
    if (audioState == Constants.AudioState.STATE_OPEN) {
      // Set directly on the callback thread; only the title change needs the UI thread.
      isAudioState = true;

      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          mBinding.tvTitle.setText("记录中");
        }
      });

    } else if (audioState == Constants.AudioState.STATE_CLOSE || audioState == Constants.AudioState.STATE_PAUSE) {
      isAudioState = false;
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // Resets the button so the next click sends a start request again, whether the close
          // came from the user or from the recognizer.
          isPlay = false;
          mBinding.ivStartRecording.setImageResource(R.mipmap.ic_meeting_play);
          mBinding.tvTitle.setText("待记录");
        }
      });

    }
  }

  @Override
  public void onNuiAudioRMSChanged(float v) {

  }

  @Override
  public void onNuiVprEventCallback(Constants.NuiVprEvent nuiVprEvent) {

  }

  private void getAccessToken() {
    // The token is fetched on a background thread, and the work is tied to compositeDisposable.
    RxJavaTools.createObservable(new RxCommon<String>(compositeDisposable) {
      @Override
      public String handler() {
        try {
          AccessToken accessToken = new
              AccessToken(accessKeyId, accessKeySecret);
          accessToken.apply();
          return accessToken.getToken();
        } catch (Exception e) {
          e.printStackTrace();
          // Any exception turns into an empty token, which success ignores, so the recognizer is
          // then never initialised.
          return "";
        }
      }

      @Override
      public void success(String token) {
        if (!TextUtils.isEmpty(token)) {
          BleMeetingActivity.this.token = token;
          doInit();
        }
      }

      @Override
      public void failure(Throwable e) {

      }
    });
  }

  private void doInit() {
    // Passes the current appKey (possibly taken from the intent) and the fresh token, and
    // registers this activity as the recognizer callback.
    NiuUtils.doInit(mContext, appKey, token, nui_instance, this);
  }

}
