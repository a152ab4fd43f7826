/*
 * Singleton that checks location services and permissions, then streams device location fixes to
 * one registered UpdateLocation callback. starLocation requires a provider to be on and fine or
 * coarse permission to be held already. It then picks GPS before network, forwards a usable cached
 * fix and registers the shared locationListener. The isStart flag stops a second registration
 * until release removes the listener. locationListener drops fixes too coarse for their provider
 * before forwarding them. Permissions are requested separately through locationCheckPerm, and
 * setUpdateLocation must be called first or no fix reaches any caller.
 */
package com.tencent.qcloud.tuicore;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.LogUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.sollaria.module_base.base_util.DialogKits;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @desc 定位工具类
 */
public class LocationUtils {
    /**
     * Result of locationCheckPerm: onResult when both fine and coarse location are granted,
     * onCancel in every other case.
     */
    public interface locationPermission {
        void onResult();

        void onCancel();
    }

    // 网络定位的最高精度
    private int MAX_NETWORK_DISTANCE = 100;
    // GPS 定位的最高精度
    private int MAX_GPS_DISTANCE = 50;
    /**
     * Set on every starLocation call; release unregisters through it, so release does nothing
     * before the first start.
     */
    private LocationManager mLocationManager;
    /**
     * True from the first registration of updates until release; while it is set, later
     * starLocation calls register nothing and only log.
     */
    private boolean isStart = false;

    private MessageDialog mDialog;

    /**
     * Returns the single instance, created when the holder class is first initialized on the first
     * call, which the JVM does only once.
     */
    public static LocationUtils get() {
        return LocationUtils.SingleHolder.instance;
    }

    /**
     * 判断定位是否可以用
     */
    public boolean isLocServiceEnable(Context context) {
        // True when either the GPS or the network provider is switched on; permission is not
        // checked here.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gpsEnabled || networkEnabled) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 开始定位
     */
    public void starLocation(Activity act) {
        mLocationManager = (LocationManager) act.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, the system location settings screen is opened with request code
        // 0 and nothing is registered, so starLocation has to be called again after the user
        // returns.
        if (!(isLocServiceEnable(act))) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            act.startActivityForResult(intent, 0);
        } else if (ActivityCompat.checkSelfPermission(act, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(act, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Holding neither fine nor coarse permission ends the call silently; permission must
            // be obtained beforehand, for example through locationCheckPerm.
            return;
        } else {
            // getProviders(true) lists only enabled providers, and GPS is chosen whenever both are
            // present.
            List<String> providers = mLocationManager.getProviders(true);
            String locationProvider;
            if (providers.contains((LocationManager.GPS_PROVIDER))) { //优先GPS定位
                locationProvider = LocationManager.GPS_PROVIDER;
            } else if (providers.contains((LocationManager.NETWORK_PROVIDER))) { //网络定位
                locationProvider = LocationManager.NETWORK_PROVIDER;
            } else {
                // Reached when neither GPS nor network is in the enabled list; the user is asked
                // to turn location on and nothing is registered.
                showOpenLocationSettingDialog(act);
                return;
            }
            if (!isStart) {
                Location location = mLocationManager.getLastKnownLocation(locationProvider);
                if (location != null) {
                    // The cached fix is held to the 100 m network limit even when the chosen
                    // provider is GPS, so a cached accuracy of 80 is forwarded and 120 is dropped.
                    if (updateLocation != null && location.getAccuracy() < MAX_NETWORK_DISTANCE) {
                        updateLocation.onLocationChanged(location);
                    }
                }
                // 每次开始定位都立刻发起一次网路定位
                getLngAndLatWithNetwork(act);
                // 开始连续监听
                mLocationManager.requestLocationUpdates(locationProvider, 1500, 0, locationListener);
                // Set only after both registrations return; an exception from
                // requestLocationUpdates leaves it false, so the next call tries again.
                isStart = true;
            }
            LogUtils.i("定位信息：开始定位:" + locationProvider);
        }
    }

    /**
     * 结束定位，释放资源
     */
    public void release() {
        // Removes the updates registered for locationListener and resets isStart so the next
        // starLocation registers again; before any start mLocationManager is null and nothing
        // happens.
        if (mLocationManager != null && locationListener != null) {
            isStart = false;
            mLocationManager.removeUpdates(locationListener);
        }
    }

    // 检查是否有位置权限的方法
    public boolean getPermission(Context mContext, String... permissions) {
        // Returns false at the first permission that is not held; an empty argument list returns
        // true.
        boolean hasPermissions = true;
        for (String permission : permissions) {
            if (!EasyPermissions.hasPermissions(mContext, permission)) {
                hasPermissions = false;
                return hasPermissions;
            }
        }
        return hasPermissions;
    }

    /**
     * 开启网络定位
     */
    private void getLngAndLatWithNetwork(Context context) {
        // Same rule as starLocation: either fine or coarse permission is enough, otherwise nothing
        // is requested.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Network updates go to the same locationListener as the main provider, every 1500 ms
            // with no minimum distance, so with GPS chosen both providers feed the listener.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1500, 0, locationListener);
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // A cached network fix under the 100 m limit is forwarded at once, so callers may get
            // a position before the first live update.
            if (updateLocation != null && location != null && location.getAccuracy() < MAX_NETWORK_DISTANCE) {
                updateLocation.onLocationChanged(location);
            }
            LogUtils.i("定位信息：开始定位:开启网络定位");
        }
    }

    // 定位监听器
    private LocationListener locationListener = new LocationListener() {
        // 位置发生改变后调用
        public void onLocationChanged(Location location) {
            //从 Location 对象中获取经纬度信息
            LogUtils.i("定位信息:时间：" + location.getTime());
            LogUtils.i("定位信息:经度：" + location.getLongitude());
            LogUtils.i("定位信息:纬度：" + location.getLatitude());
            LogUtils.i("定位信息:海拔：" + location.getAltitude());
            LogUtils.i("定位信息:精度：" + location.getAccuracy());
            LogUtils.i("定位信息:类型：" + location.getProvider());

            // 过滤掉精度较差的定位信息
            if (TextUtils.equals(location.getProvider(), LocationManager.NETWORK_PROVIDER)) {
                // Network fixes pass when their accuracy is under 100 m, while fixes from any
                // other provider (GPS here) must be under 50 m; an accuracy of 70 passes for
                // network and is dropped for GPS.
                if (updateLocation != null && location.getAccuracy() < MAX_NETWORK_DISTANCE) {
                    updateLocation.onLocationChanged(location);
                }
            } else {
                if (updateLocation != null && location.getAccuracy() < MAX_GPS_DISTANCE) {
                    updateLocation.onLocationChanged(location);
                }
            }
        }

        // provider 被用户开启后调用
        public void onProviderEnabled(String provider) {
            LogUtils.i("定位信息:onProviderEnabled:provider：" + provider);
        }

        // provider 被用户关闭后调用
        public void onProviderDisabled(String provider) {
            LogUtils.i("定位信息:onProviderDisabled：provider：" + provider);
        }

        // provider 状态变化时调用
        public void onStatusChanged(String provider, int status, Bundle extras) {
            LogUtils.i("定位信息:onStatusChanged：status：" + status);
        }
    };

    private void showOpenLocationSettingDialog(final Activity context) {
        // mDialog is cleared only in the OK callback, so until the user taps OK later calls show
        // no second dialog.
        if (mDialog != null) {
            return;
        }
        mDialog = DialogKits.showAlertDialogOnlyOkButton(R.string.need_to_open_location, R.string.you_need_to_open_location, R.string.ok, new DialogKits.OkCallback() {
            @Override
            public void onOk() {
                // Cleared first so a later call can show the dialog again; startActivity is used,
                // so no result comes back to the caller.
                mDialog = null;
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
            }
        });
    }

    public void locationCheckPerm(final BaseLightActivity act, final locationPermission l, final boolean must) {
        // Fine and coarse are requested together, and allGranted in the result is true only when
        // both are granted.
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        PermissionX.init(act).permissions(list).onExplainRequestReason(new ExplainReasonCallback() {
            @Override
            public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                // A failure while showing the reason dialog is swallowed and the request flow goes
                // on without an explanation.
                try {
                    scope.showRequestReasonDialog(deniedList, act.getString(R.string.pm_add), act.getString(R.string.ok));
                } catch (Exception e) {
                }
            }
        }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                // When must is false, no settings dialog is offered for permissions the user has
                // denied permanently, and the result arrives with allGranted false, which means
                // onCancel.
                if (must) {
                    try {
                        scope.showForwardToSettingsDialog(deniedList, act.getString(R.string.pm_go_set), act.getString(R.string.ok), act.getString(R.string.cancel));
                    } catch (Exception e) {
                    }
                }

            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                // Any exception thrown by the caller's callback is caught and logged here.
                try {
                    if (allGranted) {
                        l.onResult();
                    } else {
                        l.onCancel();
                    }
                } catch (Exception e) {
                    LogUtils.e("定位权限回调异常", e);
                }
            }
        });
    }

    /**
     * The only consumer of fixes; setting it replaces the previous one, and null stops forwarding
     * because every forward checks it.
     */
    private UpdateLocation updateLocation;

    public void setUpdateLocation(UpdateLocation updateLocation) {
        this.updateLocation = updateLocation;
    }

    public interface UpdateLocation {
        void onLocationChanged(Location location);
    }

    // 单例持有类
    private static class SingleHolder {
        public static final LocationUtils instance = new LocationUtils();
    }
}
