/*
 * Scans a barcode live from the camera or from a picked gallery image, then opens a friend or
 * group detail screen based on its content. initView sets up the scanner with this activity as its
 * result callback, wires the buttons and starts the camera. If camera permission is missing, it is
 * requested first; the answer comes back through onRequestPermissionsResult, which either restarts
 * the camera or closes the screen. Both sources end the same way: the text is parsed as JSON into
 * a QrCodeInfoBean, and a type of "person" or "group" picks the destination. onDestroy releases
 * the scanner and the picked bitmap.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.mlkit.vision.barcode.Barcode;
import com.king.mlkit.vision.barcode.analyze.BarcodeScanningAnalyzer;
import com.king.mlkit.vision.camera.AnalyzeResult;
import com.king.mlkit.vision.camera.BaseCameraScan;
import com.king.mlkit.vision.camera.CameraScan;
import com.king.mlkit.vision.camera.util.PermissionUtils;
import com.leaf.library.StatusBarUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.sollaria.module_base.base_util.ImageManagerKits;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuicontact.bean.QrCodeInfoBean;
import com.tencent.qcloud.tuikit.tuicontact.databinding.ContactQrCodeActivityBinding;

import java.util.List;

public class QrScanAct extends BaseLightActivity implements CameraScan.OnScanResultCallback<List<Barcode>> {

    private ContactQrCodeActivityBinding mBinding;
    private static String TAG = "QrScanAct";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // The binding must exist before the scanner is built, because BaseCameraScan takes its
        // preview view from it.
        mBinding = ContactQrCodeActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        StatusBarUtil.setTransparentForWindow(mActivity);
        mCameraScan = new BaseCameraScan<>(this, mBinding.previewView, true);
        // 识别所有码制
        mCameraScan.setAnalyzer(new BarcodeScanningAnalyzer(
                Barcode.FORMAT_ALL_FORMATS
        ));
        // 设置播放提示音是否开启
        mCameraScan.setPlayBeep(false);
        // 设置是否震动
        mCameraScan.setVibrate(true);
        // The camera is started only after the result callback and the click listeners are in
        // place, so no frame is analysed without a handler.
        mCameraScan.setOnScanResultCallback(this);
        initEvent();
        startCamera();
    }

    @Override
    protected void initEvent() {
        mBinding.llMineQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TUICore.startActivity("MineQrCodeAct");
            }
        });
        mBinding.frBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.llPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back through mPhotoPickerResultLauncher, not through the
                // camera callback.
                ImageManagerKits.jumpToSelectQrCode(mActivity, false, mPhotoPickerResultLauncher);
            }
        });
    }

    /**
     * Returns early while initView has not yet created the scanner. Otherwise it either opens the
     * preview or asks for camera permission; after a grant, requestCameraPermissionResult calls
     * this method again, and the permission check then passes.
     */
    public void startCamera() {
        if (mCameraScan == null) {
            return;
        }
        // 判断是否有相机权限
        if (PermissionUtils.checkPermission(this, Manifest.permission.CAMERA)) {
            // 启动相机预览
            mCameraScan.startCamera();
        } else {
            // 没有相机权限，申请权限
            PermissionUtils.requestPermission(this, Manifest.permission.CAMERA,
                    CAMERA_PERMISSION_REQUEST_CODE);
        }
    }

    private void releaseCamera() {
        if (mCameraScan != null) {
            mCameraScan.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request code is handled here; other codes are left to the base class
        // call above.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            requestCameraPermissionResult(permissions, grantResults);
        }
    }

    @SuppressLint("NewApi")
    public void requestCameraPermissionResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denial closes the screen, since this scanner has no other way to get frames.
        if (PermissionUtils.requestPermissionsResult(Manifest.permission.CAMERA, permissions, grantResults)) {
            startCamera();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the camera and frees any bitmap decoded from a picked image; the isRecycled
        // check avoids recycling it twice.
        releaseCamera();
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    public void onScanResultCallback(AnalyzeResult<List<Barcode>> result) {
        // Only the first camera result gets through: isScan is set at once, nothing shown resets
        // it, and the camera is stopped so no more frames are analysed.
        if (!isScan) {
            isScan = true;
            mCameraScan.stopCamera();
            try {
                // Only the first barcode is used. An empty result list throws here, as does text
                // that is not valid JSON for QrCodeInfoBean; both are caught below.
                String json = result.getResult().get(0).getDisplayValue();
                LogUtils.iTag(TAG, "onScanResultCallback:json:" + json);
                if (!TextUtils.isEmpty(json)) {
                    QrCodeInfoBean qrCodeInfoBean = GsonUtils.fromJson(json, QrCodeInfoBean.class);
                    if (qrCodeInfoBean != null) {
                        String type = qrCodeInfoBean.getQrCodeType();
                        // Example: type "person" with scan ID "u1" opens FriendsDetailAct with
                        // friendId "u1". Type "group" with ID "g1" opens GroupDetailAct with
                        // groupId "g1". Any other type navigates nowhere, and the screen stays
                        // open with the camera stopped.
                        if (TextUtils.equals(type, "person")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("friendId", qrCodeInfoBean.getScanID());
                            TUICore.startActivity("FriendsDetailAct", bundle);
                            finish();
                        } else if (TextUtils.equals(type, "group")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("groupId", qrCodeInfoBean.getScanID());
                            TUICore.startActivity("GroupDetailAct", bundle);
                            finish();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onScanResultFailure() {
        CameraScan.OnScanResultCallback.super.onScanResultFailure();
    }

    /**
     * Links the permission request in startCamera to its answer in onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 0x86;//请求码关联

    private boolean isScan = false;

    private CameraScan<List<Barcode>> mCameraScan;

    /**
     * 图片选择器回调
     */
    private ActivityResultLauncher<Intent> mPhotoPickerResultLauncher = ImageManagerKits.registerImagePicker(this, new ImageManagerKits.Callback() {
        @Override
        public void onSelectedImage(List<ImageItem> images) {
            // A cancelled or empty pick does nothing; otherwise only the first chosen image is
            // decoded.
            if (images == null || images.size() == 0) {
                return;
            }
            String imagePath = images.get(0).path;
            // Kept in a field so onDestroy can recycle it.
            mBitmap = BitmapFactory.decodeFile(imagePath);
            barcodeDecode(mBitmap);
        }
    });

    private Bitmap mBitmap;

    /**
     * syncDecodeQRCode blocks, so it runs on an I/O pool thread. The parse and navigation then
     * return to the UI thread, where the activity is started and finished. This path never reads
     * isScan, so it works even after a camera result was taken.
     */
    private void barcodeDecode(Bitmap bitmap) {
        ThreadUtils.getIoPool().execute(new Runnable() {
            @Override
            public void run() {
                String qrcode = QRCodeDecoder.syncDecodeQRCode(bitmap);
                LogUtils.iTag(TAG, "barcodeDecode:qrcode:" + qrcode);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Same routing as onScanResultCallback: a null or empty decode, bad
                            // JSON or an unknown type leaves the user on this screen.
                            if (!TextUtils.isEmpty(qrcode)) {
                                QrCodeInfoBean qrCodeInfoBean = GsonUtils.fromJson(qrcode, QrCodeInfoBean.class);
                                if (qrCodeInfoBean != null) {
                                    String type = qrCodeInfoBean.getQrCodeType();
                                    if (TextUtils.equals(type, "person")) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("friendId", qrCodeInfoBean.getScanID());
                                        TUICore.startActivity("FriendsDetailAct", bundle);
                                        finish();
                                    } else if (TextUtils.equals(type, "group")) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("groupId", qrCodeInfoBean.getScanID());
                                        TUICore.startActivity("GroupDetailAct", bundle);
                                        finish();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


}
