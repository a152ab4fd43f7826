/*
 * Lets the user edit a city string and hands it back to the caller as an activity result instead
 * of saving it. start launches the screen for a result with request code CODE_NAME, and the right
 * title click returns the text under the "name" extra with RESULT_OK.
 */
package com.belvenor.oladanceearphone.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.databinding.ActUserEditCityBinding;
import com.belvenor.oladanceearphone.ui.BaseActivity;

public class UserEditCityAct extends BaseActivity {
    public static final int CODE_NAME=111;
    ActUserEditCityBinding mBinding;

    public static void start(Activity ctx, String name) {
        ctx.startActivityForResult(new Intent(ctx,UserEditCityAct.class).putExtra("name",name),CODE_NAME);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding=ActUserEditCityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.user_city));
        String name=getIntent().getStringExtra("name");
        pointSend("SollariaEarphone.MinePositionVC");
        mBinding.etName.setText(name);
        // The 64-character filter is set after setText, so it caps only later edits; a longer
        // starting value stays as it was passed in.
        mBinding.etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});
        initRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String etName=mBinding.etName.getText().toString();
                // Empty text returns here, so the screen stays open and no result is set.
                if (TextUtils.isEmpty(etName)){
                    return;
                }
                if (!ThrottleFirstUtils.isThrottleFirst()){
                    return;
                }
                // The launch intent is reused, so its "name" extra is overwritten with the edited
                // text before it is returned.
                Intent intent = getIntent().putExtra("name",etName);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }
}
