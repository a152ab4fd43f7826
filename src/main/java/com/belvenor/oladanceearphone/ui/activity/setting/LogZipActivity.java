/*
 * Turns log-to-file output on or off and exports the logs for sharing. The switch saves a 0/1 flag
 * through MMKVKits and sets LogUtils' file output to match, and the stored flag sets the switch
 * when the screen opens. The confirm button works in two modes, chosen by mZipPath. While the path
 * is empty, a tap runs exportLogs, which writes an optional note, zips the logs and records the
 * path. Once the path is set, a tap shares that zip through a FileProvider URI.
 */
package com.belvenor.oladanceearphone.ui.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;
import com.sollaria.module_base.rxjava.RxCommon;
import com.sollaria.module_base.rxjava.RxJavaTools;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.databinding.ActLogHelpBinding;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.util.ZipUtils;
import com.tencent.qcloud.tuicore.manager.MMKVKits;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.io.File;

public class LogZipActivity extends BaseActivity {

    private ActLogHelpBinding mBinding;

    /**
     * 日志的压缩地址，设置了该地址后，分享按钮即可使用
     */
    private String mZipPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActLogHelpBinding.inflate(getLayoutInflater());
        View root = mBinding.getRoot();
        super.setContentView(root);

        initBackTitle(getString(R.string.user_log_switch));

        mBinding.swBir.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

                MMKVKits.saveLog2File(checked ? 1 : 0);
                if (checked) {
                    LogUtils.getConfig().setLog2FileSwitch(true);
                } else {
                    LogUtils.getConfig().setLog2FileSwitch(false);
                }

            }
        });
        if (MMKVKits.getLog2File() == 1) {
            // Sets the switch without firing its listener, so opening the screen does not save the
            // flag again; the file-log setting is applied directly instead.
            mBinding.swBir.setCheckedImmediatelyNoEvent(true);
            LogUtils.getConfig().setLog2FileSwitch(true);
        } else {
            mBinding.swBir.setCheckedImmediatelyNoEvent(false);
            LogUtils.getConfig().setLog2FileSwitch(false);
        }
        mBinding.tvBuildTime.setText("v2.1.3_2023-12-29-17-17");

        mBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mZipPath)) {
                    exportLogs();
                } else {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("*/*");

                    File logFile = new File(mZipPath);
                    // The authority string has to match a FileProvider the app declares, or no URI
                    // is produced; the read-permission flag lets the receiving app open the file.
                    Uri uri = FileProvider.getUriForFile(mContext, "com.belvenor.oladanceearphone.provider", logFile);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.tim_share_other_to)));
                }
            }
        });

    }

    /**
     * 导出日志并压缩
     */
    private void exportLogs() {
        showLoadingDialog();
        final String content = mBinding.etName.getText().toString();
        RxJavaTools.createObservable(new RxCommon<String>(compositeDisposable) {
            @Override
            public String handler() {
                // File output is turned on just long enough to write the user's note and off again
                // before ZipUtils.zip runs, so the note reaches the log files even when logging is
                // disabled.
                LogUtils.getConfig().setLog2FileSwitch(true);
                if (!TextUtils.isEmpty(content)) {
                    LogUtils.i("日志备注:" + content);
                }

                LogUtils.getConfig().setLog2FileSwitch(false);
                String log = ZipUtils.zip();
                return log;
            }

            @Override
            public void failure(Throwable err) {
                dismissLoadingDialog();
                ToastUtil.toastShortMessage(getString(R.string.user_log_export_fail));
                // After either outcome, file logging returns to the user's saved setting, undoing
                // the temporary change made in handler.
                if (MMKVKits.getLog2File() == 1) {
                    LogUtils.getConfig().setLog2FileSwitch(true);
                } else {
                    LogUtils.getConfig().setLog2FileSwitch(false);
                }
            }

            @Override
            public void success(String zipFilePath) {

                dismissLoadingDialog();
                // An empty path counts as a failure and leaves mZipPath unset, so the next tap
                // exports again; a non-empty path turns the button into a share action.
                if (!TextUtils.isEmpty(zipFilePath)) {
                    mZipPath = zipFilePath;
                    ToastUtil.toastShortMessage(getString(R.string.user_log_export_suc));
                    mBinding.tvConfirm.setText(getString(R.string.tim_contact_share));
                    mBinding.tvPath.setText(zipFilePath);
                } else {
                    ToastUtil.toastShortMessage(getString(R.string.user_log_export_fail));
                }
                if (MMKVKits.getLog2File() == 1) {
                    LogUtils.getConfig().setLog2FileSwitch(true);
                } else {
                    LogUtils.getConfig().setLog2FileSwitch(false);
                }
            }
        });
    }

}
