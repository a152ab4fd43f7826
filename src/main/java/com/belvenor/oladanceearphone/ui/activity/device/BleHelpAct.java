/*
 * Runs a feedback screen where the user types a message of up to MAX_LEN characters and attaches
 * up to nine images shown in a three-column grid, then sends both to the server. The grid adapter
 * holds image paths plus a trailing "-1" entry that acts as the add button; picking, deleting and
 * submitting all depend on that entry staying last whenever fewer than nine images are present.
 * Submitting goes through a fixed chain: the throttled confirm tap validates the input,
 * checkIfNeedShowInputContactWayDialog sets mContactInformation, and upImg either submits straight
 * away or uploads the images one at a time through upLoadImg. Each upload appends an id to
 * mWaitUploadImageIds, and after the last one requestSubmit sends the text, the ids and device and
 * app details. fromType picks between the normal and the RTC feedback endpoint.
 */
package com.belvenor.oladanceearphone.ui.activity.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.RomUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.elvishew.xlog.XLog;
import com.jakewharton.rxbinding4.view.RxView;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.lzy.imagepicker.bean.ImageItem;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.databinding.ActBleHelpBinding;
import com.belvenor.oladanceearphone.databinding.DialogConfirmBinding;
import com.belvenor.oladanceearphone.databinding.DialogImgChooseBinding;
import com.belvenor.oladanceearphone.listener.BrHoler;
import com.belvenor.oladanceearphone.listener.TextChange;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.model.ApiResp;
import com.belvenor.oladanceearphone.model.FeedbackMsgModel;
import com.belvenor.oladanceearphone.model.UrlModel;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.ui.activity.BigImgAct;
import com.belvenor.oladanceearphone.util.AppUtil;
import com.belvenor.oladanceearphone.util.DeviceIdUtil;
import com.belvenor.oladanceearphone.util.DialogUtil;
import com.belvenor.oladanceearphone.util.EmojiUtils;
import com.belvenor.oladanceearphone.util.ImagePickerUtil;
import com.belvenor.oladanceearphone.util.Utils;
import com.rxjava.rxlife.RxLife;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentEmojiUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.MultipartBody;
import retrofit2.Response;

public class BleHelpAct extends BaseActivity {
    /**
     * Contact sent with the feedback: the logged-in account name, or an email typed into the
     * dialog; it is set before any upload starts.
     */
    private String mContactInformation;

    ActBleHelpBinding mBinding;

    /**
     * Character limit shared by the live counter under the text box and the check on confirm.
     */
    private int MAX_LEN = 1000;

    private int fromType = 0;// 0 留言反馈 1 RTC 反馈

    /**
     * Receives the results of both camera and gallery picks. Each picked path is inserted at index
     * 0, so a batch ends up in reverse order before the older images. For example, picking A then
     * B into [-1] gives [A,-1] and then [B,A,-1].
     */
    private ActivityResultLauncher<Intent> mPhotoPickerResultLauncher = ImagePickerUtil.registerImagePicker(this, new ImagePickerUtil.Callback() {
        @Override
        public void onSelectedImage(List<ImageItem> mediaUrls) {
            // An empty or cancelled pick leaves the grid and the counter unchanged.
            if (mediaUrls == null || mediaUrls.size() == 0
            ) {
                return;
            }

            // Stays true unless this batch removed the add placeholder; the counter below uses it
            // to decide whether to subtract that placeholder.
            boolean hasHodler = true;

            for (int i = 0; i < mediaUrls.size(); i++) {
                ImageItem imageItem = mediaUrls.get(i);

                // Read again on each pass, because the previous insert or removal changes the last
                // position.
                final String lastItem = adapter.getItem(adapter.getItemCount() - 1);
                // Nine items ending in "-1" means eight images plus the placeholder. The
                // placeholder is removed before the ninth image goes in, so the grid ends with
                // nine images and no add button.
                if (adapter.getItemCount() == 9 && TextUtils.equals(lastItem, "-1")) {
                    adapter.remove(lastItem);
                    hasHodler = false;
                }
                adapter.addData(0, imageItem.path);
            }


            final String string = getString(R.string.img_up);
            // With the placeholder present the count excludes it. For example, [B,A,-1] gives 3-1
            // = 2, shown as "2/9".
            mBinding.tvLenImg.setText(String.format(string + " %s/9", hasHodler ? adapter.getItemCount() - 1 : adapter.getItemCount()));

        }
    });

    BaseQuickAdapter<String, BrHoler> adapter;


    /**
     * Opens without the extra, so onCreate reads the default fromType of 0.
     */
    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, BleHelpAct.class));
    }

    public static void start(Context mContext, int fromType) {
        Intent intent = new Intent(mContext, BleHelpAct.class);
        intent.putExtra("fromType", fromType);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActBleHelpBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initBackTitle(getString(R.string.feedback));

        // A missing extra falls back to 0, the normal feedback endpoint in requestSubmit.
        fromType = getIntent().getIntExtra("fromType", 0);

        LogUtils.i("留言反馈来源:fromType:" + fromType);

        pointSend("SollariaEarphone.DSFeedBackVC");

        final String string = getString(R.string.img_up);
        // Starts the image counter at zero, matching the single placeholder added further down.
        mBinding.tvLenImg.setText(String.format(string + " %s/9", 0));
        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.etName.addTextChangedListener(new TextChange() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Updates tvLen with the current length against MAX_LEN after every edit.
                EmojiUtils.showNormalContentLen(editable.toString(), mBinding.tvLen, MAX_LEN);
            }
        });

        // Each cell is either an image path or the "-1" sentinel, which is drawn as the add icon
        // instead of being loaded.
        adapter = new BaseQuickAdapter<String, BrHoler>(R.layout.item_img_in) {
            @Override
            protected void convert(@NonNull BrHoler holer, String s) {

                if (!TextUtils.equals(s, "-1")) {
                    // Passes the path and a size taken from R.dimen.px_20 to Utils.imgR to fill
                    // the cell's ImageView.
                    Utils.imgR(holer.getView(R.id.iv_img), s, Utils.size(R.dimen.px_20));
                } else {
                    holer.setImageResource(R.id.iv_img, R.mipmap.ic_add_img);
                }
            }
        };
        // Three columns, so nine images fill three rows.
        mBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        mBinding.rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads through the activity's adapter field, the typed String adapter, rather
                // than the wildcard parameter.
                String s = BleHelpAct.this.adapter.getItem(position);
                // Tapping the add placeholder opens a bottom sheet offering camera, gallery or
                // cancel. Any other cell opens the image viewer.
                if (TextUtils.equals(s, "-1")) {
                    //加号占位
                    Utils.bottomDialog()
                            .setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_img_choose) {

                                @Override
                                public void onBind(CustomDialog dialog, View v) {

                                    DialogImgChooseBinding mDialogBinding = DialogImgChooseBinding.bind(v);


                                    mDialogBinding.tvCamara.setOnClickListener(view -> {
                                        // The sheet is dismissed before the picker starts, so it
                                        // is gone when the picker returns.
                                        dialog.dismiss();
                                        // 选择图片
                                        ImagePickerUtil.toCamara(mPhotoPickerResultLauncher, BleHelpAct.this.mContext);
                                    });


                                    mDialogBinding.tvPhoto.setOnClickListener(view -> {
                                        dialog.dismiss();
                                        // 选择图片
                                        int maxCount = 9 - BleHelpAct.this.adapter.getItemCount() + 1;
                                        ImagePickerUtil.toPhoto(mPhotoPickerResultLauncher, BleHelpAct.this.mContext, maxCount);
                                    });


                                    mDialogBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                                }
                            })
                            .show();

                } else {
                    ArrayList<String> images = new ArrayList<>();
                    images.addAll(BleHelpAct.this.adapter.getData());
                    // The placeholder is dropped so the viewer only pages through real images.
                    // Since the placeholder is last, position still points at the tapped image.
                    if (TextUtils.equals(images.get(images.size() - 1), "-1")) {
                        images.remove(images.size() - 1);
                    }
                    BigImgAct.start(BleHelpAct.this.mContext, images, position);
                }

            }
        });

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, final int position) {
                String s = BleHelpAct.this.adapter.getItem(position);
                // Long-pressing the placeholder does nothing except consume the event.
                if (!TextUtils.equals(s, "-1")) {

                    Utils.centerDialog()
                            .setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_confirm) {

                                @Override
                                public void onBind(CustomDialog dialog, View v) {

                                    DialogConfirmBinding mDialogBinding = DialogConfirmBinding.bind(v);


                                    mDialogBinding.tvTitle.setText(R.string.tim_group_del_picture);
                                    mDialogBinding.tvMsg.setText(R.string.del_ok);
                                    mDialogBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                                    mDialogBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            // position was captured when the long press started
                                            // and is removed once the user confirms.
                                            BleHelpAct.this.adapter.remove(position);
                                            // If the grid was full (nine images, no placeholder),
                                            // removing one brings the add placeholder back at the
                                            // end. If the placeholder was already there, nothing
                                            // is added.
                                            if (!TextUtils.equals(BleHelpAct.this.adapter.getItem(BleHelpAct.this.adapter.getItemCount() - 1), "-1")) {
                                                BleHelpAct.this.adapter.addData(BleHelpAct.this.adapter.getItemCount(), "-1");
                                            }

                                            final String string = getString(R.string.img_up);

                                            // After a delete the placeholder is always last, so
                                            // subtracting one gives the image count. For example,
                                            // deleting one of nine gives 9-1 = 8.
                                            mBinding.tvLenImg.setText(String.format(string + " %s/9", BleHelpAct.this.adapter.getItemCount() - 1));
                                        }
                                    });
                                }
                            })
                            .show(mContext);

                }
                // Returning true marks the long press as handled for every cell.
                return true;
            }
        });


        // The initial placeholder keeps the adapter non-empty. Later code reads getItem(count-1)
        // and get(size-1) without checking for an empty list.
        adapter.addData("-1");


        // throttleFirst ignores further taps for three seconds after one is accepted, which limits
        // repeated submissions. RxLife ties the subscription to this activity's lifecycle.
        RxView.clicks(mBinding.tvConfirm)
                .throttleFirst(3, TimeUnit.SECONDS)
                .to(RxLife.to(this))
                .subscribe(unit -> {
                    // A copy of the data, so stripping the placeholder leaves the adapter itself
                    // untouched.
                    List<String> stringList = new ArrayList<>(adapter.getData());
                    if (TextUtils.equals(stringList.get(stringList.size() - 1), "-1")) {
                        stringList.remove(stringList.size() - 1);
                    }

                    String content = mBinding.etName.getText().toString();

                    // Rejects only when there are no images and no text. Either one alone can be
                    // submitted.
                    if (stringList.size() == 0 && TextUtils.isEmpty(content)) {
                        Utils.toast(getString(R.string.input_no));
                    } else {

                        // getNormalLength is the same measure the live counter uses, so the limit
                        // matches what tvLen showed. Too long text stops here, before any contact
                        // prompt or upload.
                        if (!TextUtils.isEmpty(content) && TencentEmojiUtils.getNormalLength(content) > MAX_LEN) {
                            ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_input_len));
                            return;
                        }
                        checkIfNeedShowInputContactWayDialog();
                    }
                });
    }


    /**
     * A logged-in account with a non-empty name skips the prompt and uses that name as the
     * contact. Otherwise the user must give an email.
     */
    private void checkIfNeedShowInputContactWayDialog() {
        String accountName = SessionManager.shared().getAccountName();
        if (!TextUtils.isEmpty(accountName)){
            mContactInformation = accountName;
            upImg();
        } else {
            // 输入联系方式
            showInputContactWayDialog();
        }
    }
    /**
     * The dialog starts with an empty input and uses the contact_way strings for its title,
     * message and hint.
     */
    private void showInputContactWayDialog() {
        DialogUtil.showInputTextDialog(
                R.string.contact_way_title,
                R.string.contact_way_content,
                R.string.contact_way_content_placeholder,
                "",
                R.string.ok,
                R.string.cancel,
                new DialogUtil.InputButtonCallback() {
                    @Override
                    public void onOk(CustomDialog dialog, String text) {
                        // The dialog closes before validation, so a bad email ends this attempt.
                        // The user has to tap confirm again to be asked once more.
                        dialog.dismiss();
                        boolean isEmail = RegexUtils.isEmail(text);
                        if (isEmail) {
                            mContactInformation = text;
                            upImg();
                        } else {
                            // Only text that passes RegexUtils.isEmail is kept. Anything else,
                            // including an empty string, shows the invalid email alert and sends
                            // nothing.
                            showAlertDialogWithAutoDismiss(-1, R.string.invalid_email);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }, false
        );
    }


    /**
     * Builds the image list again from the adapter, since it may have changed while the contact
     * dialog was open.
     */
    private void upImg() {

        List<String> stringList = new ArrayList<>(adapter.getData());
        if (TextUtils.equals(stringList.get(stringList.size() - 1), "-1")) {
            stringList.remove(stringList.size() - 1);
        }

        String content = mBinding.etName.getText().toString();


        if (stringList.size() == 0) {
            if (TextUtils.isEmpty(content)) {
                // Reached only if both images and text are now gone. The confirm handler checked
                // this already, but the grid may have changed in between.
                Utils.toast(R.string.input_no);
            } else {
                // Clearing the ids here discards any left over from an earlier upload round that
                // this text-only submission must not carry.
                mWaitUploadImageIds = null;
                requestSubmit();
            }
        } else {
            updatePhoto(stringList);
        }


    }


    /**
     * The RTC route hands off at once and sends the same fields to a different endpoint.
     */
    private void requestSubmit() {
        if (fromType == 1) {
            requestRtcSubmit();
            return;
        }
        String content = mBinding.etName.getText().toString();
        Long userId = SessionManager.shared().getAccountId();
        int versionCode = AppUtils.getAppVersionCode();
        String versionName = AppUtils.getAppVersionName();
        String os = RomUtils.getRomInfo().getName();
        String deviceModel = DeviceUtils.getModel();
        String sdkVersionName = DeviceUtils.getSDKVersionName();
        int sdkVersionCode = DeviceUtils.getSDKVersionCode();

        // The locale is sent as Locale.toString(), for example "en_US"; country and language are
        // only logged separately.
        final Locale contextLanguage = LanguageUtils.getContextLanguage(mContext);
        XLog.d("versionCode :" + versionCode);
        XLog.d("versionName :" + versionName);
        XLog.d("deviceModel :" + deviceModel);
        XLog.d("sdkVersionName :" + sdkVersionName);
        XLog.d("sdkVersionCode :" + sdkVersionCode);
        XLog.d("local :" + contextLanguage.getCountry() +
                "::" + contextLanguage.getLanguage());
        XLog.d(RomUtils.getRomInfo().toString());
        // Firmware version of the current device, or an empty string when DeviceManager has no
        // current device.
        String softVersion = DeviceManager.shared().getCurrentDeviceData() == null ? "" : DeviceManager.shared().getCurrentDeviceData().getSoftwareVersion();
        String deviceId = DeviceIdUtil.getDeviceIdIfNeed(mContext);
        DeviceData deviceData = BluetoothInteractiveManager.shared().getDeviceData();
        // Both Bluetooth-derived fields are null when BluetoothInteractiveManager holds no device
        // data.
        Integer modelId = deviceData == null ? null : deviceData.getModelId();
        String deviceId2 = deviceData == null ? null : deviceData.getDeviceId();
        // mWaitUploadImageIds is null when this submission has no images.
        final Observable<Response<ApiResp<FeedbackMsgModel>>> single = getRxApiService().saveFeedbackMsg(
                userId,
                modelId,
                deviceId,
                content,
                mWaitUploadImageIds,
                versionCode,
                versionName,
                sdkVersionCode,
                sdkVersionName,
                os,
                deviceModel,
                contextLanguage.toString(),
                mContactInformation,
                softVersion,
                deviceId2
        );
        // showLoading returning true lets the base call show its own progress. showError returning
        // false makes onFail the only error path, with its own dialog. On success the user gets a
        // toast and the screen closes.
        startRxApiCall(
                single,
                new ApiResultCallback<FeedbackMsgModel>() {

                    @Override
                    public void onFail(int code, String msg) {
                        showApiErrorDialog(R.string.api_tip_save_feedback_msg);
                    }

                    @Override
                    public void onSuccess(FeedbackMsgModel model) {
                        Utils.toast(getString(R.string.commit_ok));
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
                });
    }

    /**
     * Same gathering and callbacks as requestSubmit, but it sends a fixed 0 in the model id slot
     * and never reads the Bluetooth model id.
     */
    private void requestRtcSubmit() {
        String content = mBinding.etName.getText().toString();
        Long userId = SessionManager.shared().getAccountId();
        int versionCode = AppUtils.getAppVersionCode();
        String versionName = AppUtils.getAppVersionName();
        String os = RomUtils.getRomInfo().getName();
        String deviceModel = DeviceUtils.getModel();
        String sdkVersionName = DeviceUtils.getSDKVersionName();
        int sdkVersionCode = DeviceUtils.getSDKVersionCode();

        final Locale contextLanguage = LanguageUtils.getContextLanguage(mContext);
        XLog.d("versionCode :" + versionCode);
        XLog.d("versionName :" + versionName);
        XLog.d("deviceModel :" + deviceModel);
        XLog.d("sdkVersionName :" + sdkVersionName);
        XLog.d("sdkVersionCode :" + sdkVersionCode);
        XLog.d("local :" + contextLanguage.getCountry() +
                "::" + contextLanguage.getLanguage());
        XLog.d(RomUtils.getRomInfo().toString());
        String softVersion = "";
        // Also guards against DeviceManager.shared() being null, falling back to an empty version.
        if (DeviceManager.shared() == null || DeviceManager.shared().getCurrentDeviceData() == null) {
            softVersion = "";
        } else {
            softVersion = DeviceManager.shared().getCurrentDeviceData().getSoftwareVersion();
        }

        String deviceId = DeviceIdUtil.getDeviceIdIfNeed(mContext);
        DeviceData deviceData = BluetoothInteractiveManager.shared().getDeviceData();
        String deviceId2 = deviceData == null ? null : deviceData.getDeviceId();
        final Observable<Response<ApiResp<FeedbackMsgModel>>> single = getRxApiService().saveFeedbackRtcMsg(
                userId,
                0,
                deviceId,
                content,
                mWaitUploadImageIds,
                versionCode,
                versionName,
                sdkVersionCode,
                sdkVersionName,
                os,
                deviceModel,
                contextLanguage.toString(),
                mContactInformation,
                softVersion,
                deviceId2
        );
        startRxApiCall(
                single,
                new ApiResultCallback<FeedbackMsgModel>() {

                    @Override
                    public void onFail(int code, String msg) {
                        showApiErrorDialog(R.string.api_tip_save_feedback_msg);
                    }

                    @Override
                    public void onSuccess(FeedbackMsgModel model) {
                        Utils.toast(getString(R.string.commit_ok));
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
                });
    }


    /**
     * Server ids of the uploaded images in upload order. The list is rebuilt at the start of each
     * upload round and null for text-only submissions.
     */
    private List<Long> mWaitUploadImageIds;

    /**
     * Uploads listUP[pos] and then calls itself with pos+1 from the success callback, so uploads
     * run one after another and ids keep the grid order. For example, with three images: pos 0,
     * then 1, then 2, then requestSubmit.
     */
    private void upLoadImg(final int pos) {
        // Only the first step resets the ids and shows the loading dialog, which then stays up
        // across the whole chain.
        if (pos == 0) {
            mWaitUploadImageIds = new ArrayList<>();
            showLoadingDialog();
        }
        // Each request carries a single file under the multipart part name "files".
        List<String> mWaitUploadImagePaths = new ArrayList<>();
        mWaitUploadImagePaths.add(listUP.get(pos));
        final MultipartBody uploadImages = AppUtil.filesToMultipartBody("files", mWaitUploadImagePaths);
        final Observable<Response<ApiResp<List<UrlModel>>>> single = getRxApiService().uploadCommentImage(
                uploadImages);
        startRxApiCall(
                single,
                new ApiResultCallback<List<UrlModel>>() {
                    @Override
                    public void onSuccess(List<UrlModel> urlModels) {
                        // One file per request, so only the first returned entry's id is taken.
                        mWaitUploadImageIds.add(urlModels.get(0).getId());
                        // The last index ends the chain by submitting with the collected ids.
                        if (pos == listUP.size() - 1) {
                            requestSubmit();
                        } else {
                            upLoadImg(pos + 1);
                        }

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed upload stops the chain. Remaining images are not sent, no
                        // feedback is submitted, and the manual loading dialog is closed here.
                        dismissLoadingDialog();
                        showApiErrorDialog(R.string.api_tip_upload_photo);
                    }

                    @Override
                    public boolean showError() {
                        return false;
                    }

                    @Override
                    public boolean showLoading() {
                        // false, because the loading dialog is managed by hand at pos 0 rather
                        // than per request.
                        return false;
                    }
                });
    }

    /**
     * Snapshot of the paths for the upload chain, taken from a copy of the adapter data so later
     * grid edits do not shift its indexes.
     */
    List<String> listUP = new ArrayList<>();

    private void updatePhoto(List<String> imgStr) {
        // Cleared first so paths from an earlier attempt are not uploaded again.
        listUP.clear();
        listUP.addAll(imgStr);
        upLoadImg(0);
    }

}
