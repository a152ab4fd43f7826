/*
 * Static wrappers that pass messages to LogUtils at info, error or warning level; the tag variants
 * hand the caller's tag through unchanged.
 */
package com.sollaria.module_base.base_manage;

import com.blankj.utilcode.util.LogUtils;

public class LogManager {

    public static void logMessage(String message){
        LogUtils.i(message);
    }

    public static void iTag(String tag,String message){
        LogUtils.iTag(tag,message);
    }

    public static void eTag(String tag,String message){
        LogUtils.eTag(tag,message);
    }

    public static void wTag(String tag, String message){
        LogUtils.wTag(tag,message);
    }

}
