/*
 * Collects up to nine evidence images and a text description for reporting a group or member, then
 * submits them. The adapter's list holds image paths plus a trailing "-1" entry that acts as the
 * add-image tile; picker results and long-press deletions rewrite that list, update the count
 * label and call isCanUpload to restyle the report button. Pressing report checks the input, then
 * compress walks the images one by one and fills listUP. After the last image, uploadImg sends
 * listUP, keeps the returned ids in mWaitUploadImageIds and calls reportTeam. A successful report
 * opens ReportSuccessAct and closes this page.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.model.Response;
import com.sollaria.module_base.base_util.DialogKits;
import com.sollaria.module_base.base_util.ImageManagerKits;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.sollaria.module_base.databinding.BaseDialogConfirmBinding;
import com.sollaria.module_base.module.UrlModel;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.databinding.DialogReportImgChooseBinding;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.okgo.OkGoTools;
import com.tencent.qcloud.tuicore.okgo.callback.JsonCallback;
import com.tencent.qcloud.tuicore.okgo.models.SimpleResponse;
import com.tencent.qcloud.tuicore.okgo.request.ReportTeamReq;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentEmojiUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.classicui.view.ReportImageAdapter;
import com.tencent.qcloud.tuikit.tuigroup.databinding.ActReportGroupInfoBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ReportGroupAct extends BaseLightActivity {
    // 使用DataBinding来绑定视图
    private ActReportGroupInfoBinding mBinding;


    // 用于保存组ID和用户ID
    private String mGroupId;
    /**
     * Comes from the friendId extra and is sent as the reported user only when it is non-empty.
     */
    private String mUserId;

    @Override
    protected void initDataInfo() {
        super.initDataInfo();

        // 从启动Activity时传递的Extras中获取群组ID和用户ID
        mGroupId = getIntent().getExtras().getString("groupId");
        mUserId = getIntent().getExtras().getString("friendId");
    }

    // 存储图片选择器的列表
    private ArrayList<String> modelList = new ArrayList<>();

    // 用于存储待上传图片的列表
    private List<String> listUP = new ArrayList<>();

    // 图片选择适配器
    private ReportImageAdapter reportImageAdapter;

    @Override
    protected void initView() {
        super.initView();

        // 使用DataBinding绑定视图
        mBinding = ActReportGroupInfoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // 设置浅色状态栏
        setStatusBarLightColor();
        // 设置初始数据列表

        modelList.add("-1");


        // 设置图片网格视图
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mBinding.recycler.setLayoutManager(manager);
        reportImageAdapter = new ReportImageAdapter(modelList);

        mBinding.recycler.setAdapter(reportImageAdapter);
        mBinding.recycler.setHasFixedSize(true); // 列表尺寸固定

        // 禁用RecyclerView的嵌套滚动
        mBinding.recycler.setNestedScrollingEnabled(false);

        // 设置图片项的点击事件
        reportImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the add tile opens the camera or album chooser; a tap on a real image takes
                // the other branch.
                if (TextUtils.equals("-1", modelList.get(position))) {
                    // 如果位置对应的图片项为"-1"，则表示用户选择添加新图片
                    // 弹出选择相机或相册的对话框
                    DialogKits.bottomDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_report_img_choose) {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            DialogReportImgChooseBinding mBinding = DialogReportImgChooseBinding.bind(v);
                            mBinding.tvCamara.setOnClickListener(v1 -> {
                                // 用户选择拍照功能
                                dialog.dismiss();
                                // The camera result comes back through the same launcher as the
                                // album, so both paths end in onSelectedImage.
                                ImageManagerKits.toCamara(mPhotoPickerResultLauncher, mActivity);
                            });

                            mBinding.tvPhoto.setOnClickListener(v1 -> {
                                // 用户选择相册功能
                                dialog.dismiss();
                                // 计算可以选择的相册图片数量
                                int num = 9 - adapter.getItemCount() + 1;
                                // 调用相册选择器
                                ImageManagerKits.toPhoto(mPhotoPickerResultLauncher, mActivity, num);
                            });

                            // 点击取消按钮，关闭对话框
                            mBinding.tvCancel.setOnClickListener(v1 -> {
                                dialog.dismiss();
                            });
                        }
                    }).show();

                } else {
                    // 根据点击的位置构建图片预览参数
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("list", modelList);
                    bundle.putInt("pos", position);
                }
            }

        });

        // 图片项的长按事件，用于删除图片
        reportImageAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tile cannot be deleted, so a long press on it shows nothing but is still
                // consumed.
                String tagUrl = reportImageAdapter.getItem(position);
                if (!TextUtils.equals(tagUrl, "-1")) {
                    // 如果不是添加图片项，则显示删除确认对话框
                    DialogKits.centerDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.base_dialog_confirm) {
                        @Override
                        public void onBind(CustomDialog dialog, View vie) {
                            BaseDialogConfirmBinding mBinding = BaseDialogConfirmBinding.bind(vie);

                            mBinding.tvTitle.setText(R.string.tim_group_del_picture);
                            mBinding.tvMsg.setText(R.string.del_ok);
                            // 点击取消按钮，关闭对话框
                            mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            // 点击确认按钮，删除指定位置的图片项
                            mBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    reportImageAdapter.remove(position);

                                    // With nine images there is no tile, so after a deletion the
                                    // tile is appended again. For example, 9 images become 8 and
                                    // the tile makes 9 items.
                                    if (!TextUtils.equals(reportImageAdapter.getItem(reportImageAdapter.getItemCount() - 1), "-1")) {
                                        // 如果图片项列表中最后一个项不是"-1"，添加一个添加图片项
                                        reportImageAdapter.addData(reportImageAdapter.getItemCount(), "-1");
                                    }
                                    // The tile is known to be last at this point, so itemCount - 1
                                    // is the number of real images shown in the label.
                                    String hint = String.format(getString(R.string.tim_group_report_picture_unit), reportImageAdapter.getItemCount() - 1 + "");
                                    ReportGroupAct.this.mBinding.tvCount.setText(hint);
                                    isCanUpload();
                                }
                            });
                        }
                    }).show(mActivity);
                }
                // Returning true marks the long press as handled, so no click is delivered on top
                // of it.
                return true;
            }
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // 设置标题栏的背景颜色
        mBinding.groupTitleBar.setBackgroundColor(TUIUtils.getColor(R.color.white));
        mBinding.groupTitleBar.setTitle(TUIUtils.getString(R.string.tim_report_user), ITitleBarLayout.Position.MIDDLE);
        mBinding.groupTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); // 点击标题栏的返回按钮，结束Activity
            }
        });

        // 点击上报按钮，发送数据到服务器
        mBinding.tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within the throttle window are ignored, so a double tap cannot
                // start two uploads.
                if (!ThrottleFirstUtils.isThrottleFirst()) return;

                // A copy, so dropping the tile below leaves the adapter's data untouched.
                List<String> uploadImgList = new ArrayList<>(reportImageAdapter.getData());
                // The tile is present only when fewer than nine images are chosen, so it is
                // removed only if it is the last entry.
                if (TextUtils.equals(uploadImgList.get(uploadImgList.size() - 1), "-1")) {
                    uploadImgList.remove(uploadImgList.size() - 1);
                }
                if (uploadImgList.size() == 0) {
                    // 如果上传图片列表为空，则不执行上传操作
                    return;
                }

                if (TextUtils.isEmpty(mBinding.edtDesc.getText().toString())) {
                    // 如果描述为空，则不执行上传操作
                    return;
                }

                // Length is measured with getNormalLength against the same 1000 limit that the
                // counter in initEvent displays.
                if (!TextUtils.isEmpty(mBinding.edtDesc.getText().toString()) && (TencentEmojiUtils.getNormalLength(mBinding.edtDesc.getText().toString()) > 1000)) {
                    // 如果描述超过1000字，则提示用户输入内容超过1000字
                    ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_input_len));
                    return;
                }

                updatePhoto(uploadImgList); // 调用上传图片方法
            }
        });

        // 发送上报页面的埋点数据
        LiveEventManager.pointSend("SollariaEarphone.DSReportVC");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mBinding.edtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the character counter against the 1000 limit on every edit, then
                // restyles the report button.
                TencentEmojiUtils.showNormalContentLen(s.toString(), mBinding.tvCountDesc, 1000);
                isCanUpload();
            }
        });

    }

    /**
     * 根据条件判断是否可以上传
     */
    private void isCanUpload() {
        // A size of 1 or less means only the add tile is present, because one real image always
        // comes with the tile. Only the button background changes; the click handler repeats these
        // checks itself.
        if (TextUtils.isEmpty(mBinding.edtDesc.getText().toString()) || reportImageAdapter.getData().size() <= 1) {
            mBinding.tvReport.setBackgroundResource(R.drawable.btn_common_round_64_disable);
        } else {
            mBinding.tvReport.setBackgroundResource(R.drawable.btn_common_round_64_nor);
        }
    }

    /**
     * @param photoPath 照片路径列表
     *                  开始上传图片
     */
    private void updatePhoto(List<String> photoPath) {
        listUP.clear(); // 清空待上传图片列表
        // Compression starts at index 0, which also shows the loading dialog.
        compress(0, photoPath); // 开始压缩图片
    }

    // 注册图片选择结果处理
    private ActivityResultLauncher<Intent> mPhotoPickerResultLauncher = ImageManagerKits.registerImagePicker(this, new ImageManagerKits.Callback() {
        @Override
        public void onSelectedImage(List<ImageItem> images) {
            // 处理选定的图片
            if (images == null || images.size() == 0) {
                return;
            }

            // New paths are appended to the adapter's own list, after the tile, and the list is
            // then rebuilt below.
            List<String> imgList = reportImageAdapter.getData();
            int countnum = 0;
            // countnum counts the tile too. With 5 images plus the tile, picking 4 gives 10 > 9,
            // so the tile is dropped and 9 images stay. Picking 3 gives 9, so the result is 8
            // images plus the tile.
            countnum = imgList.size() + images.size();
            for (int i = 0; i < images.size(); i++) {
                imgList.add(images.get(i).path);
            }

            // Removes the tile, which now sits in the middle of the list after the appends.
            List<String> imgData = new ArrayList<>();
            for (int i = 0; i < imgList.size(); i++) {
                String imageString = imgList.get(i);
                if (!TextUtils.equals(imageString, "-1")) {
                    imgData.add(imageString);
                }
            }

            // Over nine means the picks fill every slot, so no add tile is put back.
            if (countnum > 9) {
                reportImageAdapter.replaceData(imgData);

                String hint = String.format(getString(R.string.tim_group_report_picture_unit), imgData.size() + "");
                mBinding.tvCount.setText(hint);
            } else {
                String hint = String.format(getString(R.string.tim_group_report_picture_unit), imgData.size() + "");
                mBinding.tvCount.setText(hint);
                // The tile goes last so the grid offers one more add cell.
                imgData.add("-1");
                reportImageAdapter.replaceData(imgData);
            }
            isCanUpload();
        }
    });

    /**
     * Handles one image per call and recurses with finalI + 1 from its completion callback, so
     * images are processed one after another and listUP keeps their order. finalI must be a valid
     * index into a non-empty photoPath; the report click handler returns early on an empty list.
     */
    public void compress(int finalI, List<String> photoPath) {
        if (finalI == 0) {
            showLoadDialog();
        }

        //设置压缩完成之后的图片存放在的文件夹路径
        String path = mContext.getFilesDir().getAbsolutePath();
        String currentString = photoPath.get(finalI);
        Luban.with(mContext)
                .load(new File(photoPath.get(finalI)))
                .ignoreBy(100)
                .setTargetDir(path)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // GIFs and empty paths skip compression, which keeps animated GIFs intact.
                        return !TextUtils.isEmpty(path)
                                && !(path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        listUP.add(file.getAbsolutePath());
                        if (finalI < photoPath.size() - 1) {
                            compress(finalI + 1, photoPath);
                        } else {
                            // The upload request is posted to the UI thread, where it is started.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    uploadImg();
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the original path is uploaded in place of a compressed copy,
                        // so each image still keeps its slot and its order.
                        listUP.add(currentString);

                        if (finalI < photoPath.size() - 1) {
                            compress(finalI + 1, photoPath);
                        } else {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    uploadImg();
                                }
                            });
                        }
                    }
                }).launch();
    }

    // 用于存储上传图片后返回的图片ID
    private List<Long> mWaitUploadImageIds;

    /**
     * 上传图片
     */
    private void uploadImg() {
        OkGoTools.uploadImage(listUP, new JsonCallback<List<UrlModel>>() {
            @Override
            public void onSuccess(Response<List<UrlModel>> response) {
                if (response.body() != null) {
                    List<UrlModel> list = response.body();
                    if (list.size() != 0) {
                        mWaitUploadImageIds = new ArrayList<>();
                    }
                    for (UrlModel model : list) {
                        mWaitUploadImageIds.add(Long.valueOf(model.getId())); // 保存图片上传后的ID
                    }


                    // 在上传图片成功后执行上传到服务端
                    reportTeam();
                } else {
                    // An empty body counts as an upload failure: the dialog is closed and the form
                    // stays open for another try.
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


    /**
     * 上报接口，将上传到服务端
     */
    private void reportTeam() {
        // Read at submit time, so the text in the field now is what gets sent.
        String desc = mBinding.edtDesc.getText().toString();

        ReportTeamReq reportTeamReq = new ReportTeamReq();
        // The group id is optional; it is left unset when the groupId extra was missing or empty.
        if (!TextUtils.isEmpty(mGroupId)) {
            reportTeamReq.setGroupId(mGroupId);
        }

        reportTeamReq.setDesc(desc);
        reportTeamReq.setImages(mWaitUploadImageIds);

        // The reporter is the user currently logged in.
        reportTeamReq.setUserId(TUILogin.getUserId());
        if (!TextUtils.isEmpty(mUserId)) {
            reportTeamReq.setUserIdTo(mUserId);
        }

        // 执行上报接口调用，将数据发送到服务端
        OkGoTools.reportTeam(reportTeamReq, new JsonCallback<SimpleResponse>() {
            @Override
            public void onSuccess(Response<SimpleResponse> response) {
                dismissLoadDialog();

                // Only code 0 counts as success. Any other code or an empty body just closes the
                // dialog and leaves the form in place.
                if (response.body() != null && response.body().code == 0) {
                    // 上报成功后跳转到上报成功的页面
                    TUICore.startActivity("ReportSuccessAct");
                    // Finishing here means going back from the success page skips the submitted
                    // form.
                    finish();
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
