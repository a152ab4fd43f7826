/*
 * Factory methods for DialogX dialogs: three preset CustomDialog builders, a loading dialog, two
 * confirm dialogs filled from a texts array, and a one-button MessageDialog. The presets differ
 * only in their enter and exit animations and their alignment. The confirm builders start from
 * centerDialog and bind their layout when DialogX inflates it, wiring the buttons to a
 * BaseListnener. The presets and confirm builders return dialogs that are not yet shown, so the
 * caller must call show(), while showAppLoadingDialog and showAlertDialogOnlyOkButton show theirs
 * at once.
 */
package com.sollaria.module_base.base_util;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.sollaria.module_base.R;
import com.sollaria.module_base.databinding.BaseDialogConfirm1Binding;
import com.sollaria.module_base.databinding.BaseDialogConfirmBinding;
import com.sollaria.module_base.event.BaseListnener;

public class DialogKits {

	public interface OkCallback {
		void onOk();
	}

	/**
	 * The mask colour is ARGB, black at alpha 0x4d, roughly 30% opacity over the screen behind.
	 */
	public static CustomDialog centerDialog() {
		//自定义弹窗
		return CustomDialog.build()
			.setExitAnimResId(R.anim.anim_dialogx_default_exit)
			.setEnterAnimResId(R.anim.anim_dialogx_default_enter)
			.setAlign(CustomDialog.ALIGN.CENTER).setMaskColor(Color.parseColor("#4d000000"));
	}

	/**
	 * Same as centerDialog except for the enter animation.
	 */
	public static CustomDialog centerDialogEnter() {
		//自定义弹窗
		return CustomDialog.build()
			.setExitAnimResId(R.anim.anim_dialogx_default_exit)
			.setEnterAnimResId(R.anim.anim_dialogx_enter)
			.setAlign(CustomDialog.ALIGN.CENTER).setMaskColor(Color.parseColor("#4d000000"));
	}

	public static CustomDialog bottomDialog() {
		//自定义弹窗
		return CustomDialog.build()
			.setExitAnimResId(R.anim.anim_dialogx_bottom_exit)
			.setEnterAnimResId(R.anim.anim_dialogx_bottom_enter)
			.setAlign(CustomDialog.ALIGN.BOTTOM).setMaskColor(Color.parseColor("#4d000000"));
	}

	public static CustomDialog showAppLoadingDialog() {

		CustomDialog appDialog = CustomDialog.build();
		// Shows the loading layout at once with no binding work; as it is not cancelable, back
		// press and outside taps do not close it, so the caller must keep the returned dialog and
		// dismiss it.
		appDialog = CustomDialog.show(new OnBindView<CustomDialog>(R.layout.base_dialog_loading) {
			@Override
			public void onBind(CustomDialog dialog, View v) {

			}
		}).setCancelable(false);
		// 显示加载框
		return appDialog;
	}

	/**
	 * texts[0] is the title and texts[1] the message, so texts needs at least two entries; an
	 * optional third replaces the confirm label.
	 */
	public static CustomDialog confirm_1(String[] texts, final BaseListnener listener) {
		CustomDialog content = centerDialog();
		content.setCustomView(new OnBindView<CustomDialog>(R.layout.base_dialog_confirm_1) {
			@Override
			public void onBind(CustomDialog dialog, View v) {
				BaseDialogConfirm1Binding binding = BaseDialogConfirm1Binding.bind(v);
				binding.tvTitle.setText(texts[0]);
				binding.tvMsg.setText(texts[1]);
				if (texts.length > 2) {
					//confirm
					binding.tvConfirm.setText(texts[2]);
				}
				binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Dismisses before notifying, then calls the dialog-taking and the
						// no-argument onResult overloads, in that order.
						dialog.dismiss();
						listener.onResult(dialog);
						listener.onResult();
					}
				});
			}
		});
		return content;
	}

	/**
	 * Two-button variant: texts holds title and message, then optional confirm and cancel labels.
	 * Being not cancelable, it closes only through its buttons or through the listener.
	 */
	public static CustomDialog confirm(String[] texts, final BaseListnener listener) {
		CustomDialog content = centerDialog();
		content.setCustomView(new OnBindView<CustomDialog>(R.layout.base_dialog_confirm) {
			@Override
			public void onBind(CustomDialog dialog, View v) {
				BaseDialogConfirmBinding binding = BaseDialogConfirmBinding.bind(v);
				binding.tvTitle.setText(texts[0]);
				binding.tvMsg.setText(texts[1]);
				// An empty message hides the message view so the title stands alone.
				if (TextUtils.isEmpty(texts[1])) {
					binding.tvMsg.setVisibility(View.GONE);
				}
				if (texts.length > 2) {
					//confirm
					binding.tvConfirm.setText(texts[2]);
				}
				if (texts.length > 3) {
					//cancel
					binding.tvCancel.setText(texts[3]);
				}
				binding.tvCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
						listener.onCancel();
						// Cancel reports 0 and confirm reports 1, so a listener using only
						// onResult(int) can tell the two buttons apart.
						listener.onResult(0);
					}
				});
				binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// When listener.dismissOnConfirm is false, confirm leaves the dialog open and the
						// listener receives it to close later.
						if (listener.dismissOnConfirm) {
							dialog.dismiss();
						}
						listener.onResult(dialog);
						listener.onResult();
						listener.onResult(1);
					}
				});
			}
		}).setCancelable(false);
		return content;
	}


	/**
	 * Builds and shows a non-cancelable dialog with strings read from the application context, so
	 * no Activity context is needed.
	 */
	public static MessageDialog showAlertDialogOnlyOkButton(int titleResId,
												 int desResId,int okNameResId, OkCallback okCallback) {
		MessageDialog messageDialog = MessageDialog
				.build()
				.setCancelable(false)
				.setTitle(Utils.getApp().getString(titleResId))
				.setMessage(Utils.getApp().getString(desResId))
				.setOkButton(Utils.getApp().getString(okNameResId))
				.setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
					@Override
					public boolean onClick(MessageDialog baseDialog, View v) {
						okCallback.onOk();
						// Returning false lets DialogX close the dialog after onOk runs;
						// okCallback is called without a null check, so it must be non-null.
						return false;
					}
				});
		messageDialog.show();
		return messageDialog;
	}

}
