/*
 * Builds a static map image URL centred on a point with a marker there, putting longitude before
 * latitude in the query; initBaidu does nothing.
 */
package com.tencent.qcloud.tuicore.util;

import android.app.Application;

public class BaiduLbsKits {

    public static String getMapUrl(double latitude, double longitude) {
        return "http://api.map.baidu.com/staticimage?center="+longitude+","+latitude+"&zoom=16&scale=2&size=408*240&markers="+
                longitude+","+latitude+"&markerStyles=-1,"+"https://assets.example/app_config/chat_location_mark.png";
    }
   public static void initBaidu(Application app){}
}
