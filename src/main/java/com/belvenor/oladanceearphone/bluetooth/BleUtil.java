/*
 * Uses reflection to read Bluetooth state that the public adapter API does not expose.
 * getConnectedBtDevice first reads the hidden adapter connection state, then checks each bonded
 * device with the hidden isConnected method, and puts the addresses into one shared static list.
 * The two boolean helpers call it again each time. isLocalDevice compares a given address with the
 * adapter's own address, which it reads through the adapter's internal service object.
 */
package com.belvenor.oladanceearphone.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.elvishew.xlog.XLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BleUtil {
    private static final String TAG = "BleUtil";
    /**
     * The same list object is returned on every call and is cleared and refilled each time, so a
     * reference held from an earlier call changes underneath its holder.
     */
    private static List<String> mConnectedMacAddressList = new ArrayList<>();

    public static List<String> getConnectedBtDevice() {
        mConnectedMacAddressList.clear();
        // On a device without Bluetooth this is null; invoking an instance method on null throws
        // NullPointerException, which the catch below handles, so the list comes back empty.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //获取到蓝牙适配器的连接状态
        try {
            // getConnectionState is not public API, so it is looked up reflectively; any failure
            // of the lookup or the call is caught.
            Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class[]) null);
            //打开权限
            method.setAccessible(true);
            int state = (int) method.invoke(bluetoothAdapter, (Object[]) null);
            // Bonded devices are checked only when the adapter reports a connected state, and only
            // bonded devices can appear in the result.
            if (state == BluetoothAdapter.STATE_CONNECTED) {
                XLog.tag(TAG).d("蓝牙适配器的状态为：已连接");
                Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
                XLog.tag(TAG).d("已绑定的设备和已连接的设备的个数为：%s", devices.size());
                for (BluetoothDevice device : devices) {
                    // isConnected is another non-public method, called on each bonded device.
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
                    method.setAccessible(true);
                    boolean isConnected = (boolean) isConnectedMethod.invoke(device, (Object[]) null);
                    if (isConnected) {
                        XLog.tag(TAG).d("已连接设备：%s %s", device.getName(), device.getAddress());
                        mConnectedMacAddressList.add(device.getAddress());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            XLog.e("getConnectedBtDevice", e);
        }
        XLog.tag(TAG).d("已连接的设备的个数为：%s", mConnectedMacAddressList.size());
        return mConnectedMacAddressList;
    }
    /**
     * 是否存在已连接蓝牙耳机
     */
    public static boolean isHasConnectedDevice() {

       // Re-queries through reflection on every call and refreshes the shared list.
       List<String> list = getConnectedBtDevice();
        return list.size()==0?false:true;
    }
    /**
     * 是否不存在已连接蓝牙耳机
     */
    public static boolean isNoConnectedDevice() {

        // Same query as isHasConnectedDevice with the result inverted.
        List<String> list = getConnectedBtDevice();
        return list.size()==0?true:false;
    }

    /**
     * 连接的是当前设备还是其他设备,true：是当前设备，false：其他设备
     */
    public static boolean isLocalDevice(String address){
        // If the adapter's own address cannot be read (null or empty), the result is false
        // whatever address was passed.
        String mac = getBluetoothAddress();
        LogUtils.i("本机mac地址:"+mac);
        if(!TextUtils.isEmpty(mac)){
            LogUtils.i("本机mac地址:"+address);
            // Exact string match, so both addresses must use the same case and separators.
            return TextUtils.equals(mac,address);
        }
        return false;
    }

    private static String getBluetoothAddress(){

        String addr = null;
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // Reads the adapter's private mService field and calls getAddress on that object; a
            // null service or any reflection failure leaves the result null.
            Field field = adapter.getClass().getDeclaredField("mService");
            field.setAccessible(true);
            Object object = field.get(adapter);
            if (null == object) {
                return addr;
            }
            object = object.getClass().getMethod("getAddress").invoke(object);
            if (object instanceof String) {
                addr = (String) object;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return addr;
    }



}
