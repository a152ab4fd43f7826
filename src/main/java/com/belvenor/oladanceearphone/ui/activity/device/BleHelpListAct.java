/*
 * Shows the account's feedback history as a pull-to-refresh list, with each message's time, text,
 * avatar, a three-column grid of attached images and a nested list of replies. The list is fetched
 * in onResume and again on each swipe. The bottom button opens the feedback form with the fromType
 * this screen received. Tapping an attached image opens the full-size viewer with every image URL
 * of that message and the tapped position. Image and reply adapters are rebuilt during each row
 * bind, so only the outer adapter's data persists between binds.
 */
package com.belvenor.oladanceearphone.ui.activity.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.databinding.ActBleHelpListBinding;
import com.belvenor.oladanceearphone.databinding.ItemHelpBackBinding;
import com.belvenor.oladanceearphone.databinding.ItemHelpBinding;
import com.belvenor.oladanceearphone.listener.BrHoler;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.model.FeedbackMsgModel;
import com.belvenor.oladanceearphone.model.UrlModel;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.ui.activity.BigImgAct;
import com.belvenor.oladanceearphone.ui.adapter.BaseBindingAdapter;
import com.belvenor.oladanceearphone.ui.adapter.VBViewHolder;
import com.belvenor.oladanceearphone.util.DeviceIdUtil;
import com.belvenor.oladanceearphone.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class BleHelpListAct extends BaseActivity {
    ActBleHelpListBinding mBinding;
    BaseBindingAdapter<ItemHelpBinding, FeedbackMsgModel> adapter;
    /**
     * This is 0 unless the launching intent carries a fromType extra, and start() adds none. When
     * it is 1, loadData requests feedback with model id 0 instead of the connected device's model.
     */
    private int fromType = 0;

    public static void start(Context context) {
        Intent i = new Intent(context, BleHelpListAct.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActBleHelpListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        fromType = getIntent().getIntExtra("fromType", 0);
        LogUtils.i("留言反馈来源:fromType:" + fromType);
        initBackTitle(getString(R.string.feedback));
        pointSend("SollariaEarphone.DSFeedBackHistoryVC");
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns without opening the form when ThrottleFirstUtils.isThrottleFirst()
                // reports false, which throttles rapid repeated taps.
                if (!ThrottleFirstUtils.isThrottleFirst()) return;
                BleHelpAct.start(mContext, fromType);

            }
        });
        // Binds one message row. Rows are recycled, so every branch sets the text, visibility or
        // image explicitly and nothing from a previously bound message is left behind.
        adapter = new BaseBindingAdapter<ItemHelpBinding, FeedbackMsgModel>() {
            @Override
            protected void convert(VBViewHolder<ItemHelpBinding> holder, FeedbackMsgModel item) {
                ItemHelpBinding vb = holder.getVb();
                vb.tvTime.setText(item.getDisplayCreateTime());
                if (TextUtils.isEmpty(item.getContent())) {
                    vb.tvMsg.setVisibility(View.GONE);
                } else {
                    vb.tvMsg.setText(item.getContent());
                    vb.tvMsg.setVisibility(View.VISIBLE);
                }
                // Only the user's own messages show a profile picture; any other message gets the
                // help icon.
                if (item.isMe()) {
                    // An empty avatar URL, or one equal to this fixed placeholder URL, falls back
                    // to the bundled default user icon instead of loading the remote image.
                    if (TextUtils.isEmpty(item.avatarUrl) || TextUtils.equals("https://file.app-cdn.example/system/hole.png", item.avatarUrl)) {
                        vb.ivHead.setImageResource(R.mipmap.ic_user_def);
                    } else {
                        Utils.imgR(vb.ivHead, item.avatarUrl, Utils.size(R.dimen.px_14));
                    }
                } else {
                    vb.ivHead.setImageResource(R.mipmap.ic_user_help);
                }
                // A new three-column grid and image adapter are created on every bind, so the grid
                // always shows exactly this message's attachments.
                List<UrlModel> listImg = item.getAttachmentImages();
                vb.rvImg.setLayoutManager(new GridLayoutManager(mContext, 3));
                BaseQuickAdapter<UrlModel, BrHoler> adapter = new BaseQuickAdapter<UrlModel, BrHoler>(R.layout.item_img) {
                    @Override
                    protected void convert(BrHoler holer, UrlModel model) {
                        Utils.imgR(holer.getView(R.id.iv_img), model.getUrl(), Utils.size(R.dimen.px_14));
                    }
                };
                vb.rvImg.setAdapter(adapter);
                adapter.setNewInstance(listImg);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Copies every attachment URL of this message so the viewer can page
                        // through them from the tapped position; e.g. tapping the second of three
                        // images opens index 1 of a three-URL list.
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < listImg.size(); i++) {
                            list.add(listImg.get(i).getUrl());
                        }
                        BigImgAct.start(mContext, list, position);
                    }
                });

                //子项的回复
                List<FeedbackMsgModel> childList = item.childList;
                // Replies are shown in a nested vertical list under the message, and adapter1
                // binds each reply row.
                vb.rvList.setLayoutManager(new LinearLayoutManager(mContext));
                BaseBindingAdapter<ItemHelpBackBinding, FeedbackMsgModel> adapter1 = new BaseBindingAdapter<ItemHelpBackBinding, FeedbackMsgModel>() {
                    @Override
                    protected void convert(VBViewHolder<ItemHelpBackBinding> holder, FeedbackMsgModel item) {
                        ItemHelpBackBinding vb = holder.getVb();
                        vb.tvTime.setText(item.getDisplayCreateTime());
                        vb.tvMsg.setText(item.getContent());
                        if (TextUtils.isEmpty(item.getContent())) {
                            vb.tvMsg.setVisibility(View.GONE);
                        } else {
                            vb.tvMsg.setText(item.getContent());
                            vb.tvMsg.setVisibility(View.VISIBLE);
                        }
                            // Reply rows always show the help icon and never the user's avatar.
                            vb.ivHead.setImageResource(R.mipmap.ic_user_help);

                        // Reply attachments get the same grid and full-size viewer behaviour as
                        // the top-level message.
                        List<UrlModel> attachmentImages = item.getAttachmentImages();
                        vb.rvImg.setLayoutManager(new GridLayoutManager(mContext, 3));
                        BaseQuickAdapter<UrlModel, BrHoler> adapter = new BaseQuickAdapter<UrlModel, BrHoler>(R.layout.item_img) {
                            @Override
                            protected void convert(BrHoler holer, UrlModel model) {
                                Utils.imgR(holer.getView(R.id.iv_img), model.getUrl(), Utils.size(R.dimen.px_14));
                            }
                        };
                        vb.rvImg.setAdapter(adapter);
                        adapter.setNewInstance(attachmentImages);
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                ArrayList<String> list = new ArrayList<>();
                                for (int i = 0; i < attachmentImages.size(); i++) {
                                    list.add(attachmentImages.get(i).getUrl());
                                }
                                BigImgAct.start(mContext, list, position);
                            }
                        });
                    }
                };
                vb.rvList.setAdapter(adapter1);
                adapter1.setNewInstance(childList);
            }
        };
        // The outer adapter starts empty; rows appear once loadData succeeds.
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.rvList.setAdapter(adapter);
        // Pulling down reloads, and both the success and failure callbacks of loadData turn the
        // spinner off.
        mBinding.wrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list is refetched each time the screen returns to the foreground, for example after
        // the feedback form opened from it closes.
        loadData();
    }

    /**
     * Requests feedback for the signed-in account id and the DeviceIdUtil device id, filtered by a
     * model id. That id is the connected device's model, or 0 when no device data is held or
     * fromType is 1.
     */
    private void loadData() {
        Long accountId = SessionManager.shared().getAccountId();
        String deviceId = DeviceIdUtil.getDeviceIdIfNeed(mContext);
        int modelId;
        // Both the manager singleton and its device data are null-checked, so with no device data
        // the request still goes out with model 0.
        if (null != BluetoothInteractiveManager.shared() && null != BluetoothInteractiveManager.shared().getDeviceData()) {
            modelId = BluetoothInteractiveManager.shared().getDeviceData().getModelId();
        }else{
            modelId=0;
        }
        if (fromType==1){
            modelId=0;
        }
        startRxApiCall(getRxApiService().getFeedbackMsg(modelId, accountId, deviceId), new ApiResultCallback<List<FeedbackMsgModel>>() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                super.onFail(errorCode, errorMsg);
                mBinding.wrl.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<FeedbackMsgModel> msgModels) {

                mBinding.wrl.setRefreshing(false);
                // A null or empty response returns early, so the list already on screen stays
                // instead of being cleared.
                if (msgModels == null || msgModels.size() == 0) return;
                adapter.setNewInstance(msgModels);
            }
        });
    }
}
