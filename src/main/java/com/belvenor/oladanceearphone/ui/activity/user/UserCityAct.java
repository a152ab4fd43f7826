/*
 * Edits the user's region and whether it is shown, a setting held by swCity. getMyProfile fills
 * the text and the switch. Tapping the row opens UserEditCityAct with the current text. A result
 * with request code 111 and RESULT_OK replaces the text with its "name" extra. The right title
 * action sends the switch state and text to updateCity and finishes on success.
 */
package com.belvenor.oladanceearphone.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.databinding.ActUserCityBinding;
import com.belvenor.oladanceearphone.model.DummyModel;
import com.belvenor.oladanceearphone.model.UserProfile;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.util.Utils;

public class UserCityAct extends BaseActivity {

    ActUserCityBinding mBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActUserCityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.user_city));
        pointSend("SollariaEarphone.MineRegionVC");
        mBinding.vgCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when ThrottleFirstUtils.isThrottleFirst reports false, so a rapid
                // repeat tap does not open the editor a second time.
                if(!ThrottleFirstUtils.isThrottleFirst()) return;
                String city = mBinding.tvCity.getText().toString();
                UserEditCityAct.start(mContext, city);
            }
        });

        initRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check comes before the throttle check, so an empty region always
                // produces the toast.
                String s = mBinding.tvCity.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    Utils.toast(R.string.input_no);
                    return;
                }
                if(!ThrottleFirstUtils.isThrottleFirst()) return;
                boolean isChecked = mBinding.swCity.isChecked();
                // The switch state is sent as a boolean together with the region text.
                startRxApiCall(getRxApiService().updateCity(isChecked, s), new ApiResultCallback<DummyModel>() {
                    @Override
                    public boolean showLoading() {
                        return true;
                    }

                    @Override
                    public boolean showError() {
                        return false;
                    }

                    @Override
                    public void onFail(int httpCode, String apiCode) {
                        super.onFail(httpCode, apiCode);
                        // The screen stays open after the dialog, so the edited region is kept for
                        // another attempt.
                        showApiErrorDialog(R.string.api_tip_update_user_info);
                    }

                    @Override
                    public void onSuccess(final DummyModel model) {
                        finish();
                    }
                });
            }
        });

        // The response overwrites tvCity and swCity, even if a region has already come back from
        // the editor.
        startRxApiCall(getRxApiService().getMyProfile(""), new ApiResultCallback<UserProfile>() {
            @Override
            public boolean showError() {
                return false;
            }

            @Override
            public void onFail(int httpCode, String apiCode) {
            }

            @Override
            public void onSuccess(UserProfile data) {
                mBinding.tvCity.setText(data.region);
                if (data.regionShowMark) {
                    mBinding.swCity.setChecked(true);
                }else {
                    mBinding.swCity.setChecked(false);
                }
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 111 with RESULT_OK is handled. Any other result leaves the text
        // unchanged.
        if(requestCode == 111 && resultCode == RESULT_OK){
            String name = data.getStringExtra("name");
            mBinding.tvCity.setText(name);
        }
    }
}
