/*
 * Builds a page for one location from intent extras. The title extra becomes the page title, and a
 * vertical block with the address and coordinates above a map image is added to the top container.
 */
package com.tencent.qcloud.tuikit.tuichat.component.location;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.util.BaiduLbsKits;
import com.tencent.qcloud.tuikit.tuichat.databinding.ActivityShowBaiduLocationBinding;

/**
 * Shows the place of a location message: its name as the title, the address with the coordinates,
 * and the static map of the spot. Extras: title, address, latitude, longitude.
 */
public class ShowLocationBaiduAct extends BaseLightActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarLightColor();
        ActivityShowBaiduLocationBinding binding = ActivityShowBaiduLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.frBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Missing coordinates are read as 0.
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        String address = getIntent().getStringExtra("address");
        binding.pageTitle.setText(getIntent().getStringExtra("title"));

        LinearLayout place = new LinearLayout(this);
        place.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        // Example: address "A", latitude 1.5 and longitude 2.25 give "A\n1.5, 2.25". A null
        // address leaves only "1.5, 2.25".
        text.setText((address == null ? "" : address + "\n") + latitude + ", " + longitude);
        place.addView(text);
        ImageView map = new ImageView(this);
        // Adjusting the view bounds lets the wrap-content height follow the loaded image's aspect
        // ratio at full width.
        map.setAdjustViewBounds(true);
        place.addView(map, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        binding.rlTop.addView(place);
        // The map url is built from the coordinates alone, so missing extras load the map for 0,
        // 0.
        GlideEngine.loadImage(map, BaiduLbsKits.getMapUrl(latitude, longitude));
    }
}
