/*
 * Screen that shows the activity_baidu_location layout through its generated view binding under a
 * light status bar. It closes itself when the back frame is clicked.
 */
package com.tencent.qcloud.tuikit.tuichat.component.location;

import android.os.Bundle;
import android.view.View;

import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.databinding.ActivityBaiduLocationBinding;

public class BaiduLocationAct extends BaseLightActivity {

    private ActivityBaiduLocationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarLightColor();
        // The binding has to be inflated before setContentView, which takes the binding's root
        // view as the whole screen.
        binding = ActivityBaiduLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Only a view whose id is fr_back ends the activity; a click on any other view does nothing.
     */
    public void OnViewClick(View view) {

        if (view.getId() == R.id.fr_back) {
            finish();
        }

    }
}
