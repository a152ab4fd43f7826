/*
 * Modules register ITUIService objects by name. callService dispatches one call by name, while
 * notifyEvent sends an event to each registered service that also implements ITUINotification.
 * Screen starts look up a simple class name in a map built lazily from the package's manifest
 * activities, then launch an explicit intent, adding the new-task flag when the starter isn't an
 * activity. Starting without a context relies on TUILogin holding the application context, which
 * ServiceInitializer sets when the process starts.
 */
package com.tencent.qcloud.tuicore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuicore.interfaces.ITUIService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Joins the kit modules: services by name, events to the registered services, and screens by the
 * simple class name of an activity declared in the manifest.
 */
public class TUICore {
    private static final String TAG = "TUICore";

    /**
     * A concurrent map, so registration, calls and event broadcasts may come from different
     * threads.
     */
    private static final Map<String, ITUIService> serviceMap = new ConcurrentHashMap<>();
    /**
     * Simple class name to full class name of every manifest activity, read once.
     */
    private static Map<String, String> activityMap;

    /**
     * Empty names and null services are ignored; registering a second service under the same name
     * replaces the first.
     */
    public static void registerService(String serviceName, ITUIService service) {
        if (TextUtils.isEmpty(serviceName) || service == null) {
            return;
        }
        serviceMap.put(serviceName, service);
    }

    /**
     * Returns null when no service is registered under the name.
     */
    public static Object callService(String serviceName, String method, Map<String, Object> param) {
        ITUIService service = serviceMap.get(serviceName);
        if (service == null) {
            Log.w(TAG, "callService: no service " + serviceName);
            return null;
        }
        // The result is whatever the service returns, so a null here can also mean the service
        // itself returned null.
        return service.onCall(method, param);
    }

    public static void notifyEvent(String key, String subKey, Map<String, Object> param) {
        for (ITUIService service : serviceMap.values()) {
            // Services that don't implement ITUINotification get no events, and the order of
            // delivery follows the map's iteration, which is unspecified.
            if (service instanceof ITUINotification) {
                ((ITUINotification) service).onNotifyEvent(key, subKey, param);
            }
        }
    }

    public static void startActivity(String activityName) {
        startActivity(null, activityName, null);
    }

    public static void startActivity(String activityName, Bundle param) {
        startActivity(null, activityName, param);
    }

    /**
     * Without a context the application context starts the screen in a new task. Unknown names
     * are logged and open nothing.
     */
    public static void startActivity(Context context, String activityName, Bundle param) {
        // With no context given, the context set by ServiceInitializer through TUILogin is used.
        Context starter = context != null ? context : TUILogin.getAppContext();
        Intent intent = routeIntent(starter, activityName);
        if (intent == null) {
            return;
        }
        if (param != null) {
            intent.putExtras(param);
        }
        startIntent(starter, intent);
    }

    /**
     * Opens an image viewer with the URLs under "list" and the first page under "pos".
     */
    public static void startActivityIntent(String activityName, ArrayList<String> list, int pos) {
        Context starter = TUILogin.getAppContext();
        Intent intent = routeIntent(starter, activityName);
        if (intent == null) {
            return;
        }
        intent.putStringArrayListExtra("list", list);
        intent.putExtra("pos", pos);
        startIntent(starter, intent);
    }

    private static void startIntent(Context starter, Intent intent) {
        // A context that isn't an activity can only start an activity with FLAG_ACTIVITY_NEW_TASK;
        // Android throws without it.
        if (!(starter instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.startActivity(intent);
    }

    private static Intent routeIntent(Context context, String activityName) {
        String className = findActivity(context, activityName);
        if (className == null) {
            Log.e(TAG, "startActivity: no activity " + activityName + " in the manifest");
            return null;
        }
        // The intent is explicit, naming the class inside this app's own package.
        return new Intent().setClassName(context, className);
    }

    /**
     * Synchronized so that concurrent first calls build the map only once and no caller sees it
     * half-filled.
     */
    private static synchronized String findActivity(Context context, String activityName) {
        if (activityMap == null) {
            Map<String, String> map = new HashMap<>();
            try {
                PackageInfo info = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (info.activities != null) {
                    for (ActivityInfo activity : info.activities) {
                        // The key is the text after the last dot: for example,
                        // "com.x.ui.ChatActivity" is stored under "ChatActivity". When two
                        // activities share a simple name, the one listed later replaces the
                        // earlier one.
                        map.put(activity.name.substring(activity.name.lastIndexOf('.') + 1), activity.name);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Even after this failure the empty map is cached below, so every later lookup
                // returns null.
                Log.e(TAG, "findActivity: " + e);
            }
            activityMap = map;
        }
        return activityMap.get(activityName);
    }
}
