/*
 * Edits the user's birthday and the way it is shown on the profile. The text first holds the
 * "name" extra. getMyProfile then overwrites it and sets the visibility switch and isChooseBir
 * from birthShowMark. Picking a date in the wheel dialog replaces the text, and two rows choose
 * between the two display modes. The right title action turns the switch and flag into a showType
 * and sends it with the date text to updateBir, closing the screen on success.
 */
package com.belvenor.oladanceearphone.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.databinding.ActUserBirBinding;
import com.belvenor.oladanceearphone.model.DummyModel;
import com.belvenor.oladanceearphone.model.UserProfile;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.util.Utils;

public class UserBirAct extends BaseActivity {
    ActUserBirBinding mBinding;

    /**
     * true selects display mode 1 (ivBir visible) and false selects mode 2 (ivDay visible). The
     * flag only affects the request while swBir is checked.
     */
    boolean isChooseBir = true;

    /**
     * The initial birthday text travels under the "name" extra, which onCreate reads.
     */
    public static void start(Context context, String name) {
        context.startActivity(new Intent(context, UserBirAct.class).putExtra("name", name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActUserBirBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initBackTitle(getString(R.string.user_bir));
        pointSend("SollariaEarphone.MineBirthVC");
        String name = getIntent().getStringExtra("name");
        // This text shows until the profile request returns and overwrites it.
        mBinding.tvBir.setText(name);

        mBinding.vgBir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoose();
            }
        });

        boolean isChecked = mBinding.swBir.isChecked();
        // Exactly one of the two mode icons is visible at a time, starting with ivBir because
        // isChooseBir defaults to true.
        mBinding.ivBir.setVisibility(isChooseBir ? View.VISIBLE : View.GONE);
        mBinding.ivDay.setVisibility(isChooseBir ? View.GONE : View.VISIBLE);

        mBinding.vgChooseBir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a mode also checks the switch, because a mode only reaches the server
                // when the switch is on.
                isChooseBir = true;
                mBinding.swBir.setChecked(true);
                mBinding.ivBir.setVisibility(isChooseBir ? View.VISIBLE : View.GONE);
                mBinding.ivDay.setVisibility(isChooseBir ? View.GONE : View.VISIBLE);
            }
        });
        mBinding.vgChooseDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChooseBir = false;
                mBinding.swBir.setChecked(true);
                mBinding.ivBir.setVisibility(isChooseBir ? View.VISIBLE : View.GONE);
                mBinding.ivDay.setVisibility(isChooseBir ? View.GONE : View.VISIBLE);
            }
        });

        initRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed text is sent as-is. Empty text is rejected with a toast and no
                // request is made.
                String bir = mBinding.tvBir.getText().toString();
                if (TextUtils.isEmpty(bir)) {
                    Utils.toast(R.string.input_no);
                    return;
                }
                // With the switch off, showType stays 0 whatever isChooseBir holds. With the
                // switch on it is 1 for the birthday row and 2 for the day row. For example,
                // switch on with vgChooseDay last tapped sends 2.
                int showType = 0;
                if (mBinding.swBir.isChecked()) {
                    if (isChooseBir)
                        showType = 1;
                    else
                        showType = 2;
                }
                startRxApiCall(getRxApiService().updateBir(showType, bir), new ApiResultCallback<DummyModel>() {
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
                        // Only the dialog reports the failure. The screen stays open with the
                        // user's edits, so the save can be retried.
                        showApiErrorDialog(R.string.api_tip_update_user_info);
                    }

                    @Override
                    public void onSuccess(final DummyModel model) {
                        finish();
                    }
                });

            }
        });

        // This request is asynchronous. If it returns after the user has already picked a date or
        // mode, it overwrites those choices.
        startRxApiCall(getRxApiService().getMyProfile(""), new ApiResultCallback<UserProfile>() {
            @Override
            public boolean showError() {
                return false;
            }

            // Failures are ignored, so the text keeps the value from the "name" extra.
            @Override
            public void onFail(int httpCode, String apiCode) {
            }

            @Override
            public void onSuccess(UserProfile data) {
                mBinding.tvBir.setText(data.birthday);
                int birthShowMark = data.birthShowMark;
                // A value of 0 only unchecks the switch and leaves the flag and icons as they
                // were. A value of 1 selects mode 1, and any other nonzero value selects mode 2.
                if (birthShowMark == 0) {
                    //不展示
                    mBinding.swBir.setChecked(false);
                } else {
                    mBinding.swBir.setChecked(true);
                    if (birthShowMark == 1) {
                        isChooseBir = true;
                    } else {
                        isChooseBir = false;
                    }
                    mBinding.ivBir.setVisibility(isChooseBir ? View.VISIBLE : View.GONE);
                    mBinding.ivDay.setVisibility(isChooseBir ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private void showChoose() {
        DatePicker picker = new DatePicker(this);
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        // year-month-day mode
        wheelLayout.setDateMode(0);
        // The wheel covers 1950-01-01 through today and starts at 2000-01-01.
        wheelLayout.setRange(DateEntity.target(1950, 1, 1), DateEntity.today(), DateEntity.target(2000, 1, 1));
        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setIndicatorEnabled(false);
        wheelLayout.setTextColor(Utils.color(R.color.color_b2));
        wheelLayout.setSelectedTextColor(Utils.color(R.color.color_29));
        wheelLayout.setTextSize(SizeUtils.sp2px(16));
        wheelLayout.setIndicatorColor(Utils.color(R.color.color_ec));
        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                // The parts are joined without zero padding, so 7 March 1990 passes "1990-3-7" to
                // Utils.date, and its result becomes the field text.
                String date = Utils.date(year + "-" + month + "-" + day);
                mBinding.tvBir.setText(date);
            }
        });
        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.show();
        // The button texts are set after show(), once the dialog's views have been created.
        TextView tvOk = picker.findViewById(R.id.dialog_modal_ok);
        TextView tvCancel = picker.findViewById(R.id.dialog_modal_cancel);
        tvOk.setText(R.string.ok);
        tvCancel.setText(R.string.cancel);
    }
}
