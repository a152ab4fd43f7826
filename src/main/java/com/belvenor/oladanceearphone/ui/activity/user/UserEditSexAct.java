/*
 * Edits the gender and a switch that is saved with it. The three rows pick 0, 1 or 2; update marks
 * the chosen row and stores the value in sexCurrent, and the right title sends the switch state
 * with sexCurrent through updateSex. getMyProfile runs as the screen opens to set the switch's
 * starting state. profileLoaded gates saving until that load succeeds or the user changes the
 * switch.
 */
package com.belvenor.oladanceearphone.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.databinding.ActUserEditSexBinding;
import com.belvenor.oladanceearphone.model.DummyModel;
import com.belvenor.oladanceearphone.model.UserProfile;
import com.belvenor.oladanceearphone.ui.BaseActivity;

public class UserEditSexAct extends BaseActivity {
    ActUserEditSexBinding mBinding;

    /**
     * Check marks indexed by gender value: 0 none, 1 man, 2 woman, matching the values the row
     * click handlers pass in.
     */
    View[] ivYes = new View[3];
    /**
     * The value sent on save; it starts from the "sex" extra (default 0) and changes with each row
     * click.
     */
    int sexCurrent;
    private boolean profileLoaded;

    public static void start(Context ctx, int sex) {
        ctx.startActivity(new Intent(ctx, UserEditSexAct.class).putExtra("sex", sex));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding=ActUserEditSexBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.account_profile_gender));
        pointSend("SollariaEarphone.MineSexVC");
        sexCurrent=getIntent().getIntExtra("sex",0);
        ivYes[0] = mBinding.ivNone;
        ivYes[1] = mBinding.ivMan;
        ivYes[2] = mBinding.ivWuman;

        // Runs before the listeners are set so the starting value is marked. A value outside 0 to
        // 2 hides all three marks but is still stored and sent.
        update(sexCurrent);
        mBinding.vgMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update(1);
            }
        });
        mBinding.vgWuman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update(2);

            }
        });
        mBinding.vgNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update(0);

            }
        });
        // A switch the user sets is a real choice, so it may be saved even if the profile failed.
        mBinding.swSex.setOnCheckedChangeListener((button, isChecked) -> profileLoaded = true);
        initRight(v -> {
            if (!profileLoaded) {
                showApiErrorDialog(R.string.api_tip_update_user_info);
                return;
            }
            // Read at click time, so it holds whichever came last: the profile value or the user's
            // change.
            final boolean checked = mBinding.swSex.isChecked();
            startRxApiCall(getRxApiService().updateSex(checked, sexCurrent), new ApiResultCallback<DummyModel>() {
                @Override
                public void onSuccess(DummyModel dummyModel) {
                    finish();
                }

                @Override
                public void onFail(int code, String msg) {
                    // Unlike the text editors, this onFail does not call super; only the
                    // update-info dialog is shown.
                    showApiErrorDialog(R.string.api_tip_update_user_info);
                }
            });
        });
        // The switch's starting state comes from the profile. On failure nothing is shown and
        // saving is refused until the user sets the switch, since it only holds its layout default.
        startRxApiCall(getRxApiService().getMyProfile(""), new ApiResultCallback<UserProfile>() {
            @Override
            public void onSuccess(UserProfile userProfile) {
                // If this changes the switch state, the switch listener also fires; either way
                // profileLoaded ends up true.
                mBinding.swSex.setChecked(userProfile.sexShowMark);
                profileLoaded = true;
            }

            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public boolean showError() {
                return false;
            }
        });
    }

    /**
     * Shows only the mark whose index equals sex and then stores it; for example, update(2) shows
     * ivYes[2] and hides ivYes[0] and ivYes[1].
     */
    private void update(int sex) {
        for (int i = 0; i < 3; i++) {
            if (sex == i) {
                ivYes[i].setVisibility(View.VISIBLE);
            } else {
                ivYes[i].setVisibility(View.GONE);
            }
        }
        sexCurrent = sex;
    }
}
