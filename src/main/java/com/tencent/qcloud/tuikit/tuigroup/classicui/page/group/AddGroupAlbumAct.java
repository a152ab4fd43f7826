/*
 * Lets the user pick one picture and add an optional description of up to 1000 characters to a
 * group's album. When a picture is chosen and the text is within the limit, tapping the right
 * title button runs compress. compress shrinks the image with Luban, then calls uploadImg on the
 * UI thread. uploadImg uploads the file and keeps the returned image ids, and uploadPicture sends
 * those ids, the description and the group id in one request. A loading dialog opens at the start
 * of compress and is dismissed on every path where the chain stops. Success posts to the
 * GROUP_ALBUM LiveEventBus channel and closes the screen.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.model.Response;
import com.sollaria.module_base.base_util.DialogKits;
import com.sollaria.module_base.base_util.GlideUtil;
import com.sollaria.module_base.base_util.ImageManagerKits;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.module.UrlModel;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.databinding.DialogReportImgChooseBinding;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.okgo.OkGoTools;
import com.tencent.qcloud.tuicore.okgo.callback.JsonCallback;
import com.tencent.qcloud.tuicore.okgo.models.SimpleResponse;
import com.tencent.qcloud.tuicore.okgo.request.UploadGroupImagesReq;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentEmojiUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.databinding.ActGroupAddAlbumBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddGroupAlbumAct extends BaseLightActivity {

    private ActGroupAddAlbumBinding mBinding;
    /**
     * Local path of the chosen picture. While it is empty, the Done button does nothing.
     */
    private String groupImageUrl;
    /**
     * Image ids returned by the upload, sent as the album entry's images.
     */
    private List<Long> mWaitUploadImageIds = new ArrayList<>();
    private String mGroupId;

    /**
     * Picker results: only the first selected item is used. It is previewed, the add button's
     * label changes, and the right title turns from the grey set in initTitleBar to dark.
     */
    private ActivityResultLauncher<Intent> mPhotoPickerResultLauncher = ImageManagerKits.registerImagePicker(this, new ImageManagerKits.Callback() {
        @Override
        public void onSelectedImage(List<ImageItem> list) {
            if (list == null || list.size() == 0) {
                return;
            }
            groupImageUrl = list.get(0).path;
            GlideUtil.getInstance().loadImage(mBinding.ivImage,groupImageUrl);
            mBinding.tvAddPicture.setText(TUIUtils.getString(R.string.tim_group_update_picture_text));
            mBinding.groupTitleBar.getRightTitle().setTextColor(getColor(R.color.color_292929));
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActGroupAddAlbumBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBarLightColor();
        // Group id passed in under the "groupId" extra. When it is empty it is left out of the
        // request.
        mGroupId = getIntent().getStringExtra("groupId");

        initTitleBar();
        initListener();
        LiveEventManager.pointSend("SollariaEarphone.DSGroupPhotosAddVC");
    }

    private void initListener() {
        mBinding.tvAddPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bottom sheet offering camera, gallery or cancel. Each choice dismisses the sheet
                // first, the gallery is limited to one image, and both routes return through the
                // same picker launcher.
                DialogKits.bottomDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_report_img_choose) {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        DialogReportImgChooseBinding binding = DialogReportImgChooseBinding.bind(v);
                        binding.tvCamara.setOnClickListener(v1 -> {
                            dialog.dismiss();
                            ImageManagerKits.toCamara(mPhotoPickerResultLauncher, mActivity);
                        });
                        binding.tvPhoto.setOnClickListener(v1 -> {
                            dialog.dismiss();
                            ImageManagerKits.toPhoto(mPhotoPickerResultLauncher, mActivity, 1);

                        });
                        binding.tvCancel.setOnClickListener(v1 -> dialog.dismiss());
                    }
                })
                        .show();
            }
        });

        mBinding.groupNoticeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is refreshed on every edit against a limit of 1000.
                TencentEmojiUtils.showNormalContentLen(s.toString(), mBinding.tvCount, 1000);
            }
        });

    }


    private void initTitleBar() {
        mBinding.groupTitleBar.setTitle(TUIUtils.getString(R.string.tim_group_add_picture), ITitleBarLayout.Position.MIDDLE);
        mBinding.groupTitleBar.setTitle(TUIUtils.getString(R.string.finish_done), ITitleBarLayout.Position.RIGHT);
        mBinding.groupTitleBar.setBackgroundColor(TUIUtils.getColor(R.color.white));
        mBinding.groupTitleBar.getRightGroup().setVisibility(View.VISIBLE);
        mBinding.groupTitleBar.getRightIcon().setVisibility(View.GONE);

        mBinding.groupTitleBar.getRightTitle().setTextColor(getColor(R.color.color_b2b2b2));
        mBinding.groupTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.groupTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rapid repeated taps are dropped by the throttle check.
                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }

                if (TextUtils.isEmpty(groupImageUrl)) {
                    return;
                }

                String content = mBinding.groupNoticeText.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    // The description's length is measured with getNormalLength. Over 1000 shows a
                    // toast and stops, while an empty description is allowed.
                    if (TencentEmojiUtils.getNormalLength(content)>1000){
                        ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_input_len));
                        return;
                    }

                }

                compress();

            }
        });
    }


    /**
     * Paths to upload. The list is cleared at the start of each compress, so it holds one path per
     * attempt.
     */
    private List<String> listUP = new ArrayList<>();

    public void compress() {
        showLoadDialog();
        listUP.clear();
        // Compressed output is written into the app's private files directory.
        String targetPath = mContext.getFilesDir().getAbsolutePath();
        String path = groupImageUrl;
        // Luban compresses the picked file but skips files of 100 KB or less. The filter also
        // keeps GIFs and empty paths from being compressed.
        Luban.with(mContext)
                .load(new File(groupImageUrl))
                .ignoreBy(100)
                .setTargetDir(targetPath)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file's path is queued, and the upload is posted to the UI
                        // thread.
                        listUP.add(file.getAbsolutePath());
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadImg();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Fall back to the original image
                        listUP.add(path);
                        // When compression fails, the original path is uploaded instead, also on
                        // the UI thread.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadImg();
                            }
                        });
                    }
                }).launch();

    }

    private void uploadImg() {
        OkGoTools.uploadImage(listUP, new JsonCallback<List<UrlModel>>() {
            @Override
            public void onSuccess(Response<List<UrlModel>> response) {
                // For a non-null body, a non-empty id list replaces the current ids, an empty one
                // keeps the previous list, and the album request is made either way. A null body
                // ends the flow with an upload-failure toast.
                if (response.body() != null) {
                    List<UrlModel> data = response.body();
                    if (data.size() != 0) {
                        mWaitUploadImageIds = new ArrayList<>();
                    }
                    for (UrlModel model : data) {
                        mWaitUploadImageIds.add(model.getId());
                    }
                    uploadPicture();
                } else {
                    dismissLoadDialog();
                    ToastUtil.toastShortMessage(TUIUtils.getString(R.string.api_tip_upload_photo));
                }
            }
            @Override
            public void onError(Response<List<UrlModel>> response) {
                super.onError(response);
                dismissLoadDialog();
                ToastUtil.toastShortMessage(TUIUtils.getString(R.string.api_tip_upload_photo));
            }

        });


    }

    private void uploadPicture() {
        String noticeStr = mBinding.groupNoticeText.getText().toString();

        UploadGroupImagesReq req = new UploadGroupImagesReq();
        // The group id is set only when present.
        if (!TextUtils.isEmpty(mGroupId)) {
            req.setGroupId(mGroupId);
        }
        req.setDesc(noticeStr);
        req.setImages(mWaitUploadImageIds);
        OkGoTools.uploadTeamPicture(req, new JsonCallback<SimpleResponse>() {
            @Override
            public void onSuccess(Response<SimpleResponse> response) {
                dismissLoadDialog();
                if (response.body() != null) {
                    // Code 0 shows a success toast, posts 1 to GROUP_ALBUM and closes the screen.
                    // Any other code shows the chat_group_photos_upper message and keeps the
                    // screen open. A null body only dismisses the loading dialog.
                    if (response.body().code == 0) {
                        ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_group_add_picture_suc));
                        LiveEventBus.get(LiveBusConfig.GROUP.GROUP_ALBUM).post(1);
                        finish();
                    } else {
                        ToastUtil.toastShortMessage(TUIUtils.getString(R.string.chat_group_photos_upper));
                    }
                }
            }

            @Override
            public void onError(Response<SimpleResponse> response) {
                super.onError(response);
                dismissLoadDialog();
            }
        });
    }

}
