/*
 * Lets the user pick a new avatar and upload it. The right title opens a bottom dialog offering
 * camera or gallery, and both options go through mAvatarPickerResultLauncher. The picker callback
 * previews the first chosen image and keeps it in item. The next button then uploads item's path,
 * or just closes the screen when nothing was picked. A successful upload closes the screen; a
 * failure keeps it open with an error dialog.
 */
package com.belvenor.oladanceearphone.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.blankj.utilcode.util.GsonUtils;
import com.elvishew.xlog.XLog;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.lzy.imagepicker.bean.ImageItem;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.databinding.ActUserHeadBinding;
import com.belvenor.oladanceearphone.databinding.DialogImgChooseBinding;
import com.belvenor.oladanceearphone.model.DummyModel;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.util.AppUtil;
import com.belvenor.oladanceearphone.util.ImagePickerUtil;
import com.belvenor.oladanceearphone.util.Utils;

import java.util.List;

public class UserHeadAct extends BaseActivity {
    ActUserHeadBinding mBinding;
    String path;
    String name;
    /**
     * The last picked image. It stays null until the picker returns at least one image, and it
     * decides whether next uploads or just finishes.
     */
    ImageItem item;

    public static void start(Context ctx, String path,String name) {
        ctx.startActivity(new Intent(ctx, UserHeadAct.class).putExtra("path",path).putExtra("name",name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding=ActUserHeadBinding.inflate(getLayoutInflater());
        path=getIntent().getStringExtra("path");
        name=getIntent().getStringExtra("name");
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.set_head));
        pointSend("SollariaEarphone.MineSetAvatarVC");
        // Shows the current avatar from the passed path and name in ivHead and tvHead at the px_80
        // size, before anything is picked.
        Utils.setHead(path,name,mBinding.ivHead,mBinding.tvHead,Utils.size(R.dimen.px_80));
        initRight(getString(R.string.up), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.bottomDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_img_choose){
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        // This local binding hides the activity's mBinding and refers only to the
                        // dialog's layout.
                        DialogImgChooseBinding mBinding=DialogImgChooseBinding.bind(v);
                        mBinding.tvCamara.setOnClickListener(v1 -> {
                            // Each option dismisses the dialog before starting the picker; the
                            // boolean chooses camera (true) or gallery (false).
                            dialog.dismiss();
                            ImagePickerUtil.jumpToSelectAvatar(mAvatarPickerResultLauncher,mContext,true); //跳转打开相机
                        });
                        mBinding.tvPhoto.setOnClickListener(v2 -> {
                            dialog.dismiss();
                            ImagePickerUtil.jumpToSelectAvatar(mAvatarPickerResultLauncher,mContext,false); //跳转相册选择
                        });
                        mBinding.tvCancel.setOnClickListener(v3 -> dialog.dismiss());
                    }
                }).show();

            }
        });

        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no picked image there is nothing to send, so next just closes the screen.
                if (item!=null){
                    uploadAvatar(item.path);
                }else{
                    finish();
                }
            }
        });
    }
    /**
     * Set up as a field, so registration runs when the activity is built, before onCreate, and the
     * dialog options can launch it any time after that.
     */
    private ActivityResultLauncher<Intent> mAvatarPickerResultLauncher = ImagePickerUtil.registerImagePicker(this, new ImagePickerUtil.Callback() {
        @Override
        public void onSelectedImage(List<ImageItem> imageItems) {
            // A cancelled or empty pick returns early and keeps any earlier selection and its
            // preview.
            if(imageItems==null||imageItems.size()==0){
                return;
            }
            // Only the first image is used, even if several come back.
            final ImageItem imageItem = imageItems.get(0);
            XLog.i(GsonUtils.toJson(imageItem));
            Utils.imgR(mBinding.ivHead,imageItem.path,Utils.size(R.dimen.px_80));
            // tvHead is hidden once a picked image is drawn into ivHead.
            mBinding.tvHead.setVisibility(View.GONE);
            item=imageItem;
        }
    });
    private void uploadAvatar(String path) {
        // The loading dialog is opened directly here because this callback does not override
        // showLoading.
        showLoadingDialog();
        // The image is sent as a part named "file", built from its local path.
        startRxApiCall(getRxApiService().uploadUserAvatar(AppUtil.getAvatar("file",path)), new ApiResultCallback<DummyModel>() {
            @Override
            public void onSuccess(DummyModel dummyModel) {
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                // The error dialog is the only feedback. The screen and item stay as they are, so
                // next can retry the same image.
                showApiErrorDialog(R.string.api_tip_upload_user_avatar);
            }

            @Override
            public boolean showError() {
                return false;
            }
        });

    }
}
