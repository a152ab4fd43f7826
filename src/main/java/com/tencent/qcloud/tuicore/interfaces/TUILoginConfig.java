package com.tencent.qcloud.tuicore.interfaces;

/**
 * Options of TUILogin.login; the defaults are used.
 */
public class TUILoginConfig {
}
