/*
 * Account settings screen with a single row that opens UserAccountDelAct. The row uses a
 * ThrottleFirstTools click handler. After wiring the row, the screen sets its back title and sends
 * its identifier through pointSend.
 */
package com.belvenor.oladanceearphone.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.databinding.ActUserAccountSetBinding;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.util.ThrottleFirstTools;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

public class UserAccountSetAct extends BaseActivity {

    ActUserAccountSetBinding mBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActUserAccountSetBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.accout_set));
        ThrottleFirstTools.ClickEvent(this, mBinding.vgDel, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // Starts the deletion screen as a new activity and leaves this one on the back
                // stack.
                startActivity(new Intent(mContext, UserAccountDelAct.class));
            }
        });
        pointSend("SollariaEarphone.MineAccountSettingVC");
    }


}
