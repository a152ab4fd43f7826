/*
 * Edits the nickname. A watcher tracks the length and the right title's colour, and the right
 * title click checks the text and sends it through updateUserInfo. The screen closes only when the
 * request succeeds. The watcher is attached before the starting text is set, so the first setText
 * already updates the label and colour.
 */
package com.belvenor.oladanceearphone.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.databinding.ActUserEditNameBinding;
import com.belvenor.oladanceearphone.listener.TextChange;
import com.belvenor.oladanceearphone.model.DummyModel;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.util.EmojiUtils;
import com.belvenor.oladanceearphone.util.Utils;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentEmojiUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;

public class UserEditNameAct extends BaseActivity {
    ActUserEditNameBinding mBinding;
    /**
     * Nickname limit in getNormalLength units, used by both the length label and the save check.
     */
    int MAX_LEN=24;

    public static void start(Context ctx,String name) {
        ctx.startActivity(new Intent(ctx,UserEditNameAct.class).putExtra("name",name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActUserEditNameBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.account_profile_nick_name));
        String name=getIntent().getStringExtra("name");
        pointSend("SollariaEarphone.MineNicknameVC");
        // Attached before setText below, so the starting nickname triggers afterTextChanged and
        // sets the label and title colour. A null or empty extra leaves the title grey.
        mBinding.etName.addTextChangedListener(new TextChange(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                EmojiUtils.showNormalContentLen(s.toString(),mBinding.tvLen,MAX_LEN);
                if (TextUtils.isEmpty(s)) {
                    mBinding.viewHead.tvTitleRight.setTextColor(Utils.color(R.color.color_b2));
                }else{
                    mBinding.viewHead.tvTitleRight.setTextColor(Utils.color(R.color.color_333));
                }
            }
        });
        mBinding.etName.setText(name);
        initRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mBinding.etName.getText().toString();

                // Empty text is dropped silently, matching the grey title set by the watcher.
                if (TextUtils.isEmpty(name)){
                    return;
                }
                if (!ThrottleFirstUtils.isThrottleFirst()){
                    return;
                }
                // With MAX_LEN 24, a measured length of 25 shows the input-length toast and sends
                // nothing; the field has no filter of its own.
                final int len = TencentEmojiUtils.getNormalLength(name);
                if (len>MAX_LEN){
                    ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_input_len));
                    return;
                }
                // Only the first argument carries data; the other two are passed as null.
                startRxApiCall(getRxApiService().updateUserInfo(name,null,null), new ApiResultCallback<DummyModel>() {
                    @Override
                    public void onSuccess(DummyModel dummyModel) {
                        finish();
                    }

                    @Override
                    public boolean showError() {
                        return false;
                    }


                    @Override
                    public boolean showLoading() {
                        return true;
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // After super.onFail, the same update-info dialog is shown whatever the
                        // code or message.
                        super.onFail(code, msg);
                        showApiErrorDialog(R.string.api_tip_update_user_info);
                    }
                });
            }
        });

    }
}
