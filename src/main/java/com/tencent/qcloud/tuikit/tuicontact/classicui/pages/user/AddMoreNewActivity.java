/*
 * Screen for finding users or groups. Two tabs switch between user and group mode, and each tab
 * restyles the title buttons and hint texts through switchSearchType. The chosen mode is kept in
 * type and read only when the search row is tapped, which passes it as the "isGroup" extra to the
 * activity registered as "SearchUserOrGroupAct". The scan, search and nearby-group rows each drop
 * a tap when ThrottleFirstUtils.isThrottleFirst() returns false. The presenter is created and
 * given this activity as its view.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.databinding.ContactAddNewActivityBinding;
import com.tencent.qcloud.tuikit.tuicontact.interfaces.IAddMoreActivity;
import com.tencent.qcloud.tuikit.tuicontact.presenter.AddMorePresenter;

public class AddMoreNewActivity extends BaseLightActivity implements IAddMoreActivity {
    private static final String TAG = AddMoreNewActivity.class.getSimpleName();
    private AddMorePresenter presenter;
    private ContactAddNewActivityBinding mBinding;
    /**
     * Starts at 2, so a search tapped before either tab is chosen goes out with "isGroup" true.
     */
    private int type = 2; // 1 user 2 group

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveEventManager.pointSend("SollariaEarphone.DSAddFriendVC");
        mBinding = ContactAddNewActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBarLightColor();
        presenter = new AddMorePresenter();
        presenter.setAddMoreActivity(this);

        mBinding.tvFindUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchSearchType(1);
            }
        });
        mBinding.tvFindGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchSearchType(2);
            }
        });

        mBinding.frBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mBinding.llScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A false result from the throttle check ignores this tap, so rapid taps do not
                // open the scanner more than once per allowed interval.
                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }
                startActivity(new Intent(mActivity, QrScanAct.class));
            }
        });
        mBinding.llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }
                Bundle b = new Bundle();
                // Only type 2 counts as a group search; type 1, or any other value, sends false.
                b.putBoolean("isGroup", type == 2);
                TUICore.startActivity("SearchUserOrGroupAct", b);
            }
        });
        mBinding.llNearGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }

                TUICore.startActivity("NearGroupListActivity", new Bundle());
            }
        });




    }

    /**
     * Stores the mode first, so a later search tap reads the new value. Value 1 applies the user
     * look; any other value falls into the group branch, so there is no third state.
     */
    private void switchSearchType(int type1) {
        type = type1;
        if(type1 == 1){
            mBinding.tvFindUser.setTextColor(Utils.getApp().getColor(R.color.white));
            mBinding.tvFindGroup.setTextColor(Utils.getApp().getColor(R.color.color_292929));
            mBinding.tvFindUser.setBackgroundResource(R.drawable.add_friend_title_btn_select_right);
            mBinding.tvFindGroup.setBackgroundColor(Utils.getApp().getColor(R.color.transparent));
            mBinding.tvSearchHint.setHint(TUIUtils.getString(R.string.add_friends_search_hint));
            mBinding.tvScanHint.setText(TUIUtils.getString(R.string.add_friends_scan_user));
            // The nearby-group entry only exists in group mode and is shown again by the else
            // branch.
            mBinding.llNearGroup.setVisibility(View.GONE);
        }else {
            mBinding.tvFindUser.setTextColor(Utils.getApp().getColor(R.color.color_292929));
            mBinding.tvFindGroup.setTextColor(Utils.getApp().getColor(R.color.white));
            mBinding.tvFindGroup.setBackgroundResource(R.drawable.add_friend_title_btn_select);
            mBinding.tvFindUser.setBackgroundColor(Utils.getApp().getColor(R.color.transparent));
            mBinding.tvSearchHint.setHint(TUIUtils.getString(R.string.group_id));
            mBinding.tvScanHint.setText(TUIUtils.getString(R.string.add_group_scan_user));
            mBinding.llNearGroup.setVisibility(View.VISIBLE);
        }

    }

}
