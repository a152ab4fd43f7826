package com.belvenor.oladanceearphone.util;

import android.content.Context;

import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.ui.activity.device.book.BleSetBookAct;
import com.belvenor.oladanceearphone.ui.activity.device.book.BleSetBookAntManAct;
import com.belvenor.oladanceearphone.ui.activity.device.book.BleSetBookBtnAct;
import com.belvenor.oladanceearphone.ui.activity.device.book.BleSetBookRunnerAct;

/**
 * Model-dependent helpers for the current device.
 */
public class DeviceTools {

    /**
     * Opens the user manual of the current model; Breaker, Breaker Pro, Minus, Peashooter and an
     * unknown device share BleSetBookAct.
     */
    public static void toBook(Context context) {
        DeviceData deviceData = current();
        if (deviceData != null && deviceData.isAntman()) {
            BleSetBookAntManAct.start(context);
        } else if (deviceData != null && deviceData.isRunner()) {
            BleSetBookRunnerAct.start(context);
        } else if (deviceData != null && deviceData.isBtn()) {
            BleSetBookBtnAct.start(context);
        } else {
            BleSetBookAct.start(context);
        }
    }

    public static boolean isAntman() {
        DeviceData deviceData = current();
        return deviceData != null && deviceData.isAntman();
    }

    /**
     * The current device, or null while none with a model is known.
     */
    private static DeviceData current() {
        DeviceData deviceData = BluetoothInteractiveManager.shared().getDeviceData();
        return deviceData == null || deviceData.getSystemData() == null ? null : deviceData;
    }
}
