/*
 * Shows a received location as a place name, an address and a static map image. The name and
 * address are parsed with Gson from the JSON description of the message's location element. The
 * map URL comes from BaiduLbsKits, built from the element's latitude and longitude. A tap opens
 * "ShowLocationBaiduAct" through TUICore with the coordinates plus, when the description parses,
 * the title and address. A long press is passed to the item listener.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.util.BaiduLbsKits;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.LocInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class LocationMessageReceiverHolder extends MessageCommonHolder {

    /**
     * Layout that takes both the tap and the long-press listeners.
     */
    private LinearLayout maxWidthLinearLayout;

    private TextView location_name;
    private TextView tv_address;
    private ImageView ivMap;
    private String TAG = "LocationMessageReceiverHolder";

    public LocationMessageReceiverHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_location;
    }

    @Override
    protected void initItemVariableLayout() {
        super.initItemVariableLayout();
        maxWidthLinearLayout = itemView.findViewById(R.id.ll_location);
        location_name = itemView.findViewById(R.id.location_name);
        tv_address = itemView.findViewById(R.id.location_address);
        ivMap = itemView.findViewById(R.id.iv_map);
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        // Exceptions from a missing element or bad JSON are printed and swallowed, so the listener
        // setup below still runs.
        try {
            // The description is expected to carry a LocInfo as JSON; an empty one leaves the
            // texts and the map blank.
            location_name.setText("");
            // Clearing comes before parsing so a reused row never shows stale text or a stale map.
            tv_address.setText("");
            GlideEngine.clear(ivMap);
            String locString = msg.getV2TIMMessage().getLocationElem().getDesc();
            if (!TextUtils.isEmpty(locString)) {
                LocInfo locInfo = GsonUtils.fromJson(locString, LocInfo.class);
                // The map loads only for a parsed LocInfo. With an empty description the image
                // stays cleared.
                if (locInfo != null) {
                    location_name.setText(locInfo.getName());
                    tv_address.setText(locInfo.getAddress());
                    //可通过百度静态图地址生成图片
                    final String url = BaiduLbsKits.getMapUrl(msg.getV2TIMMessage().getLocationElem().getLatitude(), msg.getV2TIMMessage().getLocationElem().getLongitude());
                    // The static map address is logged with this holder's tag, then loaded by
                    // Glide.
                    LogUtils.iTag(TAG, "地图静态图地址:" + url);
                    GlideEngine.loadImage(ivMap, url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns true so a long press is consumed and no tap follows.
        maxWidthLinearLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, position, msg);
                }
                return true;
            }
        });
        maxWidthLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The data is read again from the message when tapped, rather than taken from the
                // views.
                Bundle bundle = new Bundle();
                double latitude = msg.getV2TIMMessage().getLocationElem().getLatitude();
                double longitude = msg.getV2TIMMessage().getLocationElem().getLongitude();
                String desc = msg.getV2TIMMessage().getLocationElem().getDesc();
                if (!TextUtils.isEmpty(desc)) {
                    // If parsing fails, the bundle simply lacks title and address and the page
                    // still opens.
                    try {
                        LocInfo locInfo = GsonUtils.fromJson(desc, LocInfo.class);
                        if (locInfo != null) {
                            bundle.putString("address", locInfo.getAddress());
                            bundle.putString("title", locInfo.getName());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Latitude and longitude are sent on every tap.
                bundle.putDouble("latitude", latitude);
                bundle.putDouble("longitude", longitude);
                // Opens the page by its registered name through TUICore.
                TUICore.startActivity("ShowLocationBaiduAct", bundle);
            }
        });
    }
}
