/*
 * Edits the user's about text. onCreate fills the field from the "name" extra, and a text watcher
 * keeps the length label and the right title's colour in step with the input. The right title
 * click checks the text and sends it with updateUserSign. The screen closes only after the request
 * succeeds; a failure keeps the text and shows an error dialog.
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
import com.belvenor.oladanceearphone.databinding.ActUserEditAboutBinding;
import com.belvenor.oladanceearphone.listener.TextChange;
import com.belvenor.oladanceearphone.model.DummyModel;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.util.EmojiUtils;
import com.belvenor.oladanceearphone.util.Utils;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentEmojiUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;

public class UserEditAboutAct extends BaseActivity {
    ActUserEditAboutBinding mBinding;
    /**
     * Upper bound on the text, measured by TencentEmojiUtils.getNormalLength; the length label
     * uses the same limit.
     */
    int MAX_LEN=100;

    /**
     * The about text travels under the "name" extra, and onCreate reads that same key.
     */
    public static void start(Context ctx, String name) {
        ctx.startActivity(new Intent(ctx,UserEditAboutAct.class).putExtra("name",name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding=ActUserEditAboutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.user_desc));
        String name=getIntent().getStringExtra("name");
        pointSend("SollariaEarphone.MineIntroductionVC");
        mBinding.etName.setText(name);
        // The watcher is attached only after setText, so it does not fire for the starting text;
        // the label is filled here and the cursor moved to the end instead. A null or empty extra
        // skips both.
        if (!TextUtils.isEmpty(name)){
            EmojiUtils.showNormalContentLen(name,mBinding.tvLen,MAX_LEN);
            mBinding.etName.setSelection(name.length());
        }
        mBinding.etName.addTextChangedListener(new TextChange(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                EmojiUtils.showNormalContentLen(s.toString(),mBinding.tvLen,MAX_LEN);
                // An empty field greys the right title (color_b2), matching the click handler,
                // which ignores empty text.
                if (TextUtils.isEmpty(s)) {
                    mBinding.viewHead.tvTitleRight.setTextColor(Utils.color(R.color.color_b2));
                }else{
                    mBinding.viewHead.tvTitleRight.setTextColor(Utils.color(R.color.color_333));
                }
            }
        });
        initRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name=mBinding.etName.getText().toString();
                if (TextUtils.isEmpty(name)){
                    return;
                }
                // When the throttle check returns false, the click is dropped without any message.
                if (!ThrottleFirstUtils.isThrottleFirst()){
                    return;
                }
                final int len = TencentEmojiUtils.getNormalLength(name);
                // The field has no length filter, so the limit is enforced only here: with MAX_LEN
                // 100, a measured length of 101 shows the input-length toast and sends nothing.
                if (len>MAX_LEN){
                    ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_input_len));
                    return;
                }
                startRxApiCall(getRxApiService().updateUserSign(name), new ApiResultCallback<DummyModel>() {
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
                        super.onFail(code, msg);
                        showApiErrorDialog(R.string.api_tip_update_user_info);
                    }
                });

            }
        });
    }
}
