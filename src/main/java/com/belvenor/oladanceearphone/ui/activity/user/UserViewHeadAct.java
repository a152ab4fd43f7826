/*
 * Shows the user's avatar and lets them replace it. start passes the avatar URL and name as
 * extras. The right title button opens a bottom dialog whose camera and photo rows both pass
 * mAvatarPickerResultLauncher to ImagePickerUtil. The picker callback previews the first chosen
 * image and sends it to uploadAvatar. A successful upload finishes the screen, and UserInfoAct
 * then fetches the profile again in its onResume.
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
import com.belvenor.oladanceearphone.databinding.ActUserViewHeadBinding;
import com.belvenor.oladanceearphone.databinding.DialogImgChooseBinding;
import com.belvenor.oladanceearphone.model.DummyModel;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.util.AppUtil;
import com.belvenor.oladanceearphone.util.ImagePickerUtil;
import com.belvenor.oladanceearphone.util.Utils;

import java.util.List;

public class UserViewHeadAct extends BaseActivity {
    ActUserViewHeadBinding mBinding;
    String path;
    String name;
    ImageItem item;

    /**
     * The extra keys "path" and "name" must match those read in onCreate.
     */
    public static void start(Context context, String path, String name) {
        context.startActivity(new Intent(context, UserViewHeadAct.class).putExtra("path", path).putExtra("name", name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActUserViewHeadBinding.inflate(getLayoutInflater());
        path = getIntent().getStringExtra("path");
        name = getIntent().getStringExtra("name");
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.mine_user_head));
        pointSend("SollariaEarphone.MineSetAvatarVC");
        Utils.img(mBinding.ivHead, path);

        initRight(getString(R.string.mine_user_head_update), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.bottomDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_img_choose) {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        DialogImgChooseBinding binding = DialogImgChooseBinding.bind(v);
                        // Each row dismisses the dialog before launching the picker, so the dialog
                        // is gone before the picker screen opens.
                        binding.tvCamara.setOnClickListener((view -> {
                            dialog.dismiss();
                            // The camera row passes true; the photo row uses the two-argument
                            // overload.
                            ImagePickerUtil.jumpToSelectAvatar(mAvatarPickerResultLauncher, mContext, true);
                        }));

                        binding.tvPhoto.setOnClickListener((view -> {
                            dialog.dismiss();
                            ImagePickerUtil.jumpToSelectAvatar(mAvatarPickerResultLauncher, mContext);
                        }));
                        binding.tvCancel.setOnClickListener((view -> {
                            dialog.dismiss();
                        }));
                    }
                }).show();


            }
        });
    }

    /**
     * Created as a field initializer, so the launcher already exists before onCreate runs and
     * before either dialog row can use it.
     */
    private ActivityResultLauncher<Intent> mAvatarPickerResultLauncher = ImagePickerUtil.registerImagePicker(UserViewHeadAct.this, new ImagePickerUtil.Callback() {
        @Override
        public void onSelectedImage(List<ImageItem> images) {
            // A null or empty selection does nothing; with several images, only the first is used.
            if (images != null && images.size() != 0) {
                ImageItem imageItem = images.get(0);
                XLog.i(GsonUtils.toJson(imageItem));
                // The preview switches to the local file before the upload starts, so after a
                // failed upload the screen still shows the new image.
                Utils.img(mBinding.ivHead, imageItem.path);
                item = imageItem;
                uploadAvatar(imageItem.path);
            }
        }
    });

    private void uploadAvatar(String imgPath) {
        showLoadingDialog();
        // The loading dialog is shown first; the local path is wrapped by AppUtil.getAvatar under
        // the name "file".
        startRxApiCall(getRxApiService().uploadUserAvatar(AppUtil.getAvatar("file", imgPath)), new ApiResultCallback<DummyModel>() {
            @Override
            public void onSuccess(DummyModel info) {
                // Closing only on success keeps the user on this screen to retry after a failure.
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                showApiErrorDialog(R.string.api_tip_upload_user_avatar);

            }

            @Override
            public boolean showError() {
                return false;
            }
        });
    }
}
