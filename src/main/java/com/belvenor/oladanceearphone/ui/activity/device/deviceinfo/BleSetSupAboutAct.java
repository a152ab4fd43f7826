/*
 * Shows HTML text passed in the launch intent, under a fixed version-description title, and
 * records a page event.
 */
package com.belvenor.oladanceearphone.ui.activity.device.deviceinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.databinding.ActBleSupAboutBinding;
import com.belvenor.oladanceearphone.ui.activity.device.BleBaseAct;

public class BleSetSupAboutAct extends BleBaseAct {
    ActBleSupAboutBinding mBinding;
    String text;
    String title;

    /**
     * Callers pass the content here; onCreate reads it back under the same "text" key, so the keys
     * must match.
     */
    public static void start(Context context,String text, String title) {
        Intent intent = new Intent(context, BleSetSupAboutAct.class);
        intent.putExtra("text",text);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActBleSupAboutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.ver_desc));
        text = getIntent().getStringExtra("text");
        // Html.fromHtml turns the markup into styled text, so tags in the extra show as formatting
        // rather than raw text.
        mBinding.tvText.setText(Html.fromHtml(text));
        pointSend("SollariaEarphone.DSVersionDescriptionVC");
    }
}
