/*
 * Turns notification commands from the earphones into typed notification objects and spreads them
 * out. Each handled command type maps to a notification class, and parseData builds it by calling
 * its byte-array constructor by reflection on the command's extra data. The result is posted on
 * the global EventBus as a matching event, in some branches also sent as a MsgEvent, and finally
 * passed to the optional callback. When parsing fails, the error is only logged and no event or
 * callback fires; an unhandled command type throws IllegalStateException.
 */
package com.belvenor.oladanceearphone.bluetooth.handler;

import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BasicReceiveNoticeCommand;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BleCmdType;
import com.belvenor.oladanceearphone.bluetooth.entity.AncModeType;
import com.belvenor.oladanceearphone.bluetooth.entity.TalkModeStatus;
import com.belvenor.oladanceearphone.bluetooth.notification.BudsAncModeChangeNotification;
import com.belvenor.oladanceearphone.bluetooth.notification.BudsBtOrTwsStatusChangeNotification;
import com.belvenor.oladanceearphone.bluetooth.notification.BudsDeviceSideErrorNotification;
import com.belvenor.oladanceearphone.bluetooth.notification.BudsNotification;
import com.belvenor.oladanceearphone.bluetooth.notification.BudsPhonePairingStatusChangeNotification;
import com.belvenor.oladanceearphone.bluetooth.notification.BudsTalkModeChangeNotification;
import com.belvenor.oladanceearphone.bus.MsgEvent;
import com.belvenor.oladanceearphone.bus.event.BleAncModeChangeEvent;
import com.belvenor.oladanceearphone.bus.event.BleBtOrTwsStatusChangeEvent;
import com.belvenor.oladanceearphone.bus.event.BleDeviceSideErrorEvent;
import com.belvenor.oladanceearphone.bus.event.BlePhonePairingStatusChangeEvent;
import com.belvenor.oladanceearphone.bus.event.BleTalkModeStatusChangeEvent;

import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Constructor;

import org.greenrobot.eventbus.EventBus;

public class BleNotificationHandler {

    /**
     * Accepts only the talk mode notification and does the same work as the talk branch of
     * processNotification, including the MsgEvent tagged with macAddress.
     */
    public static void processTalkNotification(BasicReceiveNoticeCommand notice, String macAddress, Consumer<BudsNotification> callback) {
        BleCmdType type = notice.getCmdType();
        if (type == BleCmdType.TALK_MODE_NOTIFICATION) {
            parseData(notice, BudsTalkModeChangeNotification.class, noti -> {
                XLog.d("对讲状态：" + (noti.getStatus() == TalkModeStatus.TURN_OFF ? "关闭" : "开启"));
                EventBus.getDefault().post(new BleTalkModeStatusChangeEvent(noti));

                // The posted flag is true only when the status is TURN_ON.
                boolean b = noti.getStatus() == TalkModeStatus.TURN_ON;
                new MsgEvent(MsgEvent.MSG_SPEAK_OPEN).setMacAddress(macAddress).setData(b).post();
                if (callback != null) {
                    callback.accept(noti);
                }
            });
        } else {
            // Throws directly from the caller's thread, because the exception is raised outside
            // parseData's catch.
            throw new IllegalStateException("不支持的通知类型指令: " + type);
        }
    }


    /**
     * 处理通知数据
     */
    public static void processNotification(BasicReceiveNoticeCommand notice, String macAddress, Consumer<BudsNotification> callback) {
        // Each branch posts its EventBus event before invoking the callback, so bus subscribers
        // are reached first.
        BleCmdType type = notice.getCmdType();

        if (type == BleCmdType.ANC_MODE_STATUS_CHANGE_NOTIFICATION) {
            parseData(notice, BudsAncModeChangeNotification.class, noti -> {
                // 将本次通知信息通过 EventBus 发送出去
                EventBus.getDefault().post(new BleAncModeChangeEvent(noti));

                // ANC mode is also broadcast as a MsgEvent, but without a MAC address, unlike the
                // talk mode branch.
                AncModeType anc_mode = noti.getType();
                new MsgEvent(MsgEvent.MSG_ANC_MODE).setData(anc_mode).post();

                if (callback != null) {
                    callback.accept(noti);
                }
            });
        } else if (type == BleCmdType.ERROR_ON_THE_DEVICE_SIDE_NOTIFICATION) {
            // Device-side error, phone pairing and single or dual ear status notifications only go
            // to EventBus and the callback, with no MsgEvent.
            parseData(notice, BudsDeviceSideErrorNotification.class, noti -> {
                EventBus.getDefault().post(new BleDeviceSideErrorEvent(noti));
                if (callback != null) {
                    callback.accept(noti);
                }
            });
        } else if (type == BleCmdType.MOBILE_PHONE_PAIRING_STATUS_NOTIFICATION) {
            parseData(notice, BudsPhonePairingStatusChangeNotification.class, noti -> {
                EventBus.getDefault().post(new BlePhonePairingStatusChangeEvent(noti));
                if (callback != null) {
                    callback.accept(noti);
                }
            });
        } else if (type == BleCmdType.SINGLE_AND_DUAL_EAR_BT_STATUS_CHANGE_NOTIFICATION) {
            parseData(notice, BudsBtOrTwsStatusChangeNotification.class, noti -> {
                EventBus.getDefault().post(new BleBtOrTwsStatusChangeEvent(noti));
                if (callback != null) {
                    callback.accept(noti);
                }
            });
        } else if (type == BleCmdType.TALK_MODE_NOTIFICATION) {
            parseData(notice, BudsTalkModeChangeNotification.class, noti -> {
                XLog.d("对讲状态：" + (noti.getStatus() == TalkModeStatus.TURN_OFF ? "关闭" : "开启"));
                EventBus.getDefault().post(new BleTalkModeStatusChangeEvent(noti));

                boolean b = noti.getStatus() == TalkModeStatus.TURN_ON;
                new MsgEvent(MsgEvent.MSG_SPEAK_OPEN).setMacAddress(macAddress).setData(b).post();
                if (callback != null) {
                    callback.accept(noti);
                }
            });
        } else {
            // Any type other than these five throws, so callers must route only these notification
            // types here.
            throw new IllegalStateException("不支持的通知类型指令: " + type);
        }
    }

    /**
     * getConstructor finds only public constructors, so each notification class used here needs a
     * public constructor taking byte[].
     */
    private static <T extends BudsNotification> void parseData(BasicReceiveNoticeCommand notice, Class<T> clz, Consumer<T> callback) {
        try {
            Constructor<T> constructor = clz.getConstructor(byte[].class);
            T instance = constructor.newInstance(notice.getExtraData());
            callback.accept(instance);
        } catch (Throwable throwable) {
            XLog.e("通知指令解析错误 ", throwable);
        }
    }
}
