/*
 * Callback contract that receives a command together with either its decoded value, an error text
 * or a timeout text.
 */
package com.belvenor.oladanceearphone.ui.ota;

/**
 * 指令响应接口
 */
public interface AbsCommandResp<T1, T2> {
  void completeWithError(T1 command, String hexStr);
  void completeWithSuccess(T1 command, T2 value);
  void completeWithTimeout(T1 command, String hexStr);
}
