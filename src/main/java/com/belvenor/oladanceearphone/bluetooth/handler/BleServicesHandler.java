/*
 * Finds the earphone's GATT service and its read and write characteristics among the services
 * discovered on a connection, and stores their UUIDs in the given BleSystemData. process creates a
 * short-lived handler and scans the services for one whose UUID starts with the expected prefix.
 * It then fills the characteristic fields from that service's characteristics. Matching compares
 * only the first eight characters of each UUID string.
 */
package com.belvenor.oladanceearphone.bluetooth.handler;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.bluetooth.entity.BleSystemData;
import com.polidea.rxandroidble3.RxBleDeviceServices;

import java.util.List;
import java.util.UUID;

public class BleServicesHandler {

    private static final String WYZE_SERVICE_UUID = "0000fd7b";

    private static final String WYZE_READ_CHARACTERISTIC_UUID = "0000ff01";

    private static final String WYZE_WRITE_CHARACTERISTIC_UUID = "0000ff02";

    private UUID serviceUuid;
    private UUID readCharacteristicUuid;
    private UUID writeCharacteristicUuid;

    private BleServicesHandler() {

    }

    /**
     * Stops at the first matching service, so later services with the same prefix are ignored;
     * false means none matched.
     */
    private boolean processServicesScanResult(RxBleDeviceServices deviceServices) {
        List<BluetoothGattService> services = deviceServices.getBluetoothGattServices();

        for (BluetoothGattService service : services) {
            // UUID.toString gives lowercase hex, which fits the lowercase constants; substring(0,
            // 8) is the first group, the 32-bit part.
            final String serviceUuidPrefix = service.getUuid().toString().substring(0, 8);
            XLog.v("serviceUuidPrefix" + serviceUuidPrefix);
            switch (serviceUuidPrefix) {
                case WYZE_SERVICE_UUID:
                    processCharacteristicUUID(service);
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    private void processCharacteristicUUID(BluetoothGattService service) {
        this.serviceUuid = service.getUuid();

        List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
        // A characteristic that is not found leaves its UUID null, yet process still reports
        // success, so the caller receives null there.
        for (BluetoothGattCharacteristic characteristic : characteristics) {
            UUID currentCharacteristicUuid = characteristic.getUuid();
            final String characteristicUuidPrefix = currentCharacteristicUuid.toString().substring(0, 8);

            switch (characteristicUuidPrefix) {
                case WYZE_READ_CHARACTERISTIC_UUID:
                    readCharacteristicUuid = currentCharacteristicUuid;
                    break;
                case WYZE_WRITE_CHARACTERISTIC_UUID:
                    writeCharacteristicUuid = currentCharacteristicUuid;
                    break;
                default:
                    break;
            }
        }
    }

    public static boolean process(RxBleDeviceServices deviceServices, BleSystemData deviceConnectInfo) {
        BleServicesHandler handler = new BleServicesHandler();
        boolean isSuccess = handler.processServicesScanResult(deviceServices);
        if (isSuccess) {
            deviceConnectInfo.setServiceUUID(handler.serviceUuid)
                    .setReadCharacteristicUuid(handler.readCharacteristicUuid)
                    .setWriteCharacteristicUuid(handler.writeCharacteristicUuid);
            return true;
        }
        return false;
    }
}
