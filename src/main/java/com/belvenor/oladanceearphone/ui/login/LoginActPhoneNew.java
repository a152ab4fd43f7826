/*
 * Lets the user enter a phone number and pick a country calling code, then requests an SMS code
 * and opens LoginCodeAct. On creation it fetches the country list into listCode, which the picker
 * dialog from showCodeDialog lists and filters. Choosing an entry writes it to tvCode and saves it
 * under KEY_REMEMBER_CODE, which the next onCreate reads back. The throttled tvNext tap sends the
 * number and the calling code without its plus sign, maps failures to red tip texts, and on
 * success passes both on.
 */
package com.belvenor.oladanceearphone.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding4.view.RxView;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.databinding.ActLoginNewBinding;
import com.belvenor.oladanceearphone.databinding.DialogCodeBinding;
import com.belvenor.oladanceearphone.databinding.ItemCodeBinding;
import com.belvenor.oladanceearphone.listener.TextChange;
import com.belvenor.oladanceearphone.model.DummyModel;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.ui.adapter.BaseBindingAdapter;
import com.belvenor.oladanceearphone.ui.adapter.VBViewHolder;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.belvenor.oladanceearphone.util.Utils;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LoginActPhoneNew extends BaseActivity {

    ActLoginNewBinding mBinding;
    /**
     * Holds the fetched country list; it starts empty and stays so if the fetch fails, in which
     * case the picker shows no entries.
     */
    List<CountryCode> listCode = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActPhoneNew.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActLoginNewBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initBackTitle(getString(R.string.login_phone));
        pointSend("SollariaEarphone.DSLoginGetCodeVC");

        mBinding.vgCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCodeDialog();
            }
        });
        // Any edit turns the tip grey again, clearing a red error. It then shows phone_tip_2 for a
        // non-empty field or phone_tip_1 for an empty one.
        mBinding.etName.addTextChangedListener(new TextChange() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBinding.tvTip.setTextColor(Utils.color(R.color.color_b2));
                if (mBinding.etName.getText().toString().length() > 0) {
                    mBinding.tvTip.setText(R.string.phone_tip_2);
                } else {
                    mBinding.tvTip.setText(R.string.phone_tip_1);
                }
            }
        });
        // The number is not checked locally; an unusable number is reported only through the
        // server's failure code below.
        RxView.clicks(mBinding.tvNext).throttleFirst(3, TimeUnit.SECONDS).to(RxLife.to(this)).subscribe((view) -> {
            final String phone = mBinding.etName.getText().toString();
            // The shown code carries a leading plus, so +86 is sent as 86.
            final String code = mBinding.tvCode.getText().toString().replace("+", "");
            startRxApiCall(getRxApiService().sendVerifyCodeByMobile(phone, code), new ApiResultCallback<DummyModel>() {

                @Override
                public boolean showError() {
                    return false;
                }

                @Override
                public void onFail(int code, String msg) {
                    // Unlike the email screen, 1998 is treated like 4005 as an unusable number;
                    // every failure also turns the tip red.
                    int res;
                    if (code == 1999) {//操作过于频繁
                        res = R.string.api_tip_captcha_frequent;
                    } else if (code == 4003) {//已达上限
                        res = R.string.api_tip_captcha_limit;
                    } else if (code == 4005 || code == 1998) {//手机号不可用
                        res = R.string.phone_err;
                    } else {
                        res = R.string.api_tip_send_captcha;
                    }
                    mBinding.tvTip.setText(res);
                    mBinding.tvTip.setTextColor(Utils.color(R.color.color_FC5F5F));
                }

                @Override
                public void onSuccess(DummyModel result) {
                    // code here is the calling code without its plus, which LoginCodeAct shows in
                    // its tip and reuses when resending.
                    LoginCodeAct.start(mContext, phone, code);
                }
            });
        });
        // The list is loaded once per screen creation; the picker is given listCode as it stands
        // when it opens.
        startRxApiCall(getRxApiService().getMobileCountryCode(""), new ApiResultCallback<List<CountryCode>>() {
            @Override
            public boolean showError() {
                return false;
            }

            @Override
            public void onSuccess(List<CountryCode> result) {
                // clear then addAll keeps the same list object, so anything holding listCode sees
                // the new entries.
                listCode.clear();
                listCode.addAll(result);
            }
        }, false);
        // Restores the last picked code, saved with its plus sign (for example +86) so it can be
        // shown as is.
        String str = SpUtls.get("KEY_REMEMBER_CODE");
        if (!TextUtils.isEmpty(str)) {
            mBinding.tvCode.setText(str);
        }
    }

    private void showCodeDialog() {
        CustomDialog customDialog = CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_code) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                DialogCodeBinding vb = DialogCodeBinding.bind(v);
                vb.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                BaseBindingAdapter<ItemCodeBinding, CountryCode> adapter = new BaseBindingAdapter<ItemCodeBinding, CountryCode>() {
                    @Override
                    protected void convert(VBViewHolder<ItemCodeBinding> holder, CountryCode item) {
                        // Each row shows getId as its title and getTitle, prefixed with a plus, as
                        // its code.
                        ItemCodeBinding vb = holder.getVb();
                        vb.tvTitle.setText(item.getId());
                        vb.tvCode.setText("+" + item.getTitle());
                    }
                };
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                        // The item comes from the adapter's current list, so after filtering,
                        // position i indexes the filtered list, not listCode.
                        CountryCode code = adapter.getItem(i);
                        mBinding.tvCode.setText("+" + code.getTitle());
                        // Saved with the plus sign, matching what onCreate writes back into
                        // tvCode.
                        SpUtls.put("KEY_REMEMBER_CODE", "+" + code.getTitle());
                        dialog.dismiss();
                    }
                });
                // The dialog opens showing the full list.
                adapter.setNewInstance(listCode);
                vb.rvList.setLayoutManager(new LinearLayoutManager(mContext));
                vb.rvList.setAdapter(adapter);
                // Filters the country list by the search text
                vb.etName.addTextChangedListener(new TextChange() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Clearing the search restores the full list. Otherwise each change builds
                        // a new list from all of listCode, not from the previous filter result.
                        if (TextUtils.isEmpty(s)) {
                            adapter.setNewInstance(listCode);
                        } else {
                            List<CountryCode> list = new ArrayList<>();
                            for (int i = 0; i < listCode.size(); i++) {
                                CountryCode code = listCode.get(i);
                                // The typed text is compared without regard to case against the
                                // id, as typed against its all-upper form, or against the title.
                                if (code.getId().toLowerCase().contains(s.toString().toLowerCase())
                                        || code.getId().toUpperCase().contains(s)
                                        || code.getTitle().contains(s)) {
                                    // For example, typing 8 keeps an entry whose title is 86
                                    // through the last test.
                                    list.add(code);
                                }
                            }
                            adapter.setNewInstance(list);
                        }
                    }
                });
            }
        });
        // The mask color is applied to the dialog after show returns it.
        customDialog.setMaskColor(ColorUtils.getColor(R.color.black30));
    }
}
