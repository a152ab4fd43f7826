/*
 * Pairs a sent command with its callback and a creation time. The completion methods post the
 * callback to the UI thread, and the two timeout checks compare whole elapsed seconds against the
 * general limit or the image-CRC limit. Callers poll isTimeout and then call completeWithTimeout
 * themselves, since nothing here schedules it.
 */
package com.belvenor.oladanceearphone.ui.ota;

import com.blankj.utilcode.util.ThreadUtils;
import com.elvishew.xlog.XLog;

import java.util.Date;

public class CommandWrapper<T1, T2> {

  /**
   * Static and non-final, so changing it also changes the limit for commands already pending.
   */
  public static long TimeoutSecond = 10L;
  public static final long MINUS_CHECK_IMAGE_CRC_TIMEOUT_SECOND = 20L;
  private final T1 command;
  private final AbsCommandResp<T1, T2> result;
  /**
   * Set when the wrapper is constructed, so elapsed time counts from creation.
   */
  private final Date sendTime = new Date();


  public CommandWrapper(T1 command, final AbsCommandResp<T1, T2> result) {
    this.command = command;
    this.result = result;
  }

  /**
   * 超时callback
   */
  public void completeWithTimeout() {
    XLog.e("ota指令响应超时");
    // The callback runs later on the UI thread, and this method returns before it does.
    ThreadUtils.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        result.completeWithTimeout(command, "超时");
      }
    });
  }

  /**
   * 错误callback
   */
  public void completeWithError(final String msg) {
    ThreadUtils.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        result.completeWithError(command, msg);
      }
    });
  }

  /**
   * 成功callback
   */
  public void completeWithSuccess(final T2 value) {
    ThreadUtils.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        result.completeWithSuccess(command, value);
      }
    });
  }

  /**
   * 距指令发送时间是否已超时
   */
  public boolean isTimeout() {
    Date now = new Date();

    long dateMillTime = now.getTime() - sendTime.getTime();

    // Seconds are truncated and the test is strictly greater, so with a 10-second limit, 10,999 ms
    // gives 10 and is not yet a timeout, while 11,000 ms is.
    long second = dateMillTime / 1000;
    return second > TimeoutSecond;
  }

  /**
   * 距指令发送时间是否已超过镜像crc校验超时
   */
  public boolean isMinusCheckImageCrcTimeout() {

    Date now = new Date();

    long dateMillTime = now.getTime() - sendTime.getTime();

    long second = dateMillTime / 1000;
    return second > MINUS_CHECK_IMAGE_CRC_TIMEOUT_SECOND;
  }

  public T1 getCommand() {
    return command;
  }
}
