/*
 * Builds and shows the app's dialogs on top of DialogX. Each static helper inflates a layout
 * through its view binding and fills its texts from string resources or plain strings. It wires
 * the buttons to one of the small callback interfaces declared here. For integer resource
 * arguments in the custom-layout helpers, -1 means no text: it hides the matching view, or becomes
 * an empty string that the string overloads then hide. Several helpers hand off to a more general
 * one. Some wrap a callback dialog in an RxJava Single or Observable, so the caller subscribes to
 * the button choice instead of passing a callback.
 */
package com.belvenor.oladanceearphone.util;

import static com.blankj.utilcode.util.ColorUtils.getColor;
import static com.belvenor.oladanceearphone.application.AppApplication.app;

import android.content.Context;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elvishew.xlog.XLog;
import com.fondesa.recyclerviewdivider.DividerDecoration;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.databinding.DialogAppErrorTipBinding;
import com.belvenor.oladanceearphone.databinding.DialogAppType1Binding;
import com.belvenor.oladanceearphone.databinding.DialogAppType2Binding;
import com.belvenor.oladanceearphone.databinding.DialogAppType3Binding;
import com.belvenor.oladanceearphone.databinding.DialogAppType4Binding;
import com.belvenor.oladanceearphone.databinding.DialogAppTypeInputBinding;
import com.belvenor.oladanceearphone.databinding.DialogBottomNormalBinding;
import com.belvenor.oladanceearphone.databinding.DialogPrivacyPolicyBinding;
import com.belvenor.oladanceearphone.databinding.DialogTip1Binding;
import com.belvenor.oladanceearphone.databinding.DialogTip2Binding;
import com.belvenor.oladanceearphone.manager.LocalStorageManager;
import com.belvenor.oladanceearphone.ui.activity.setting.LangAct;
import com.belvenor.oladanceearphone.ui.view.adapter.ItemType2Adapter;
import com.belvenor.oladanceearphone.ui.view.adapter.ItemType3Adapter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.single.SingleToObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and no fields; each dialog's state lives in its anonymous binder and
 * the callbacks it captures.
 */
public class DialogUtil {

    /**
     * Gets only the agree choice from a policy dialog, because the other button of that dialog
     * exits the app instead of calling back.
     */
    public interface AgreePrivacyPolicyCallback {
        /**
         * 点击确定
         */
        void onAgree();
    }

    /**
     * A lone cancel hook; InputButtonCallback extends it, so input dialogs report cancel through
     * the same method.
     */
    public interface CancelCallback {
        /**
         * 点击取消
         */
        void onCancel();
    }
    /**
     * Used by the one-button dialogs, which only ever report a press of their single button.
     */
    public interface OkCallback {
        /**
         * 点击确定
         */
        void onOk();
    }

    /**
     * Receives the choice from the two-button dialogs; the custom-layout helpers close their
     * dialog before calling either method.
     */
    public interface ButtonCallback {
        /**
         * 点击取消
         */
        void onCancel();

        /**
         * 点击确定
         */
        void onOk();
    }

    /**
     * Unlike ButtonCallback, onOk also receives the dialog, which is still open, along with the
     * entered text, because the input dialog does not close itself on OK; the implementer decides
     * when to dismiss it.
     */
    public interface InputButtonCallback extends CancelCallback {
        /**
         * 点击确定
         */
        void onOk(CustomDialog dialog, String inputText);
    }

    /**
     * Both methods receive the checkbox state at the moment the button was pressed, so the caller
     * can store it whichever button was chosen.
     */
    public interface ButtonNotAskAgainCallback {
        /**
         * 点击确定
         */
        void onOk(boolean isNotAskAgain);

        /**
         * 点击取消
         */
        void onCancel(boolean isNotAskAgain);
    }

    /**
     * Reads an HTML asset, renders it as styled text and shows it in a non-cancelable dialog.
     * Agree closes the dialog and calls the listener, while the other button exits the app. The
     * asset path is the URL with "file:android_asset/" removed, so "file:android_asset/a/b.html"
     * is read as "a/b.html"; a URL without that prefix is passed on unchanged.
     */
    public static void showPrivacyPolicyDialog(@StringRes int titleResId, String assetsFileUrl, AgreePrivacyPolicyCallback listener){
        // The HTML is parsed once, before the dialog is shown, and the resulting Spanned is
        // captured by the binder below.
        Spanned contentSpanned = Html.fromHtml(ResourceUtils.readAssets2String(assetsFileUrl.replace("file:android_asset/", "")));
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_privacy_policy) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                DialogPrivacyPolicyBinding binding = DialogPrivacyPolicyBinding.bind(v);
                binding.tvPrivacyPolicy.setText(contentSpanned);
                binding.tvTitle.setText(titleResId);
                binding.tvAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing before onAgree means this dialog is already closed when the
                        // listener runs, which is what lets the chained flow below open the second
                        // policy dialog from inside it.
                        dialog.dismiss();
                        listener.onAgree();
                    }
                });
                binding.tvAgreeNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining is never reported to the listener; the app is shut down
                        // instead, so callers only ever see agreement.
                        AppUtils.exitApp();
                    }
                });
            }
        })
                .setMaskColor(Utils.color(R.color.black30))
                .setCancelable(false);
    }

    /**
     * Shows the privacy policy and then the user agreement on the first launch, and calls listener
     * only after both were agreed to. On later launches the listener is called at once and no
     * dialog appears.
     */
    public static void showPrivacyPolicyAndUserAgreementDialog(AgreePrivacyPolicyCallback listener){
        // isFirstEnterApp stays set until saveFirstEnterApp runs in the inner callback, so if the
        // app is closed between the two dialogs, both are shown again on the next launch.
        if (!LocalStorageManager.shared().isFirstEnterApp()){
            listener.onAgree();
            return;
        }
        // The first dialog pairs the privacy title with LangAct.url(true); the second opens only
        // from inside its agree callback and pairs the user agreement title with
        // LangAct.url(false).
        showPrivacyPolicyDialog(R.string.account_profile_privacy, LangAct.url(true),new AgreePrivacyPolicyCallback() {
            @Override
            public void onAgree() {
                showPrivacyPolicyDialog(R.string.account_profile_user_agreement, LangAct.url(false), new AgreePrivacyPolicyCallback() {
                    @Override
                    public void onAgree() {
                        // The flag is saved before the caller is notified, so it is recorded
                        // whatever the listener does next.
                        LocalStorageManager.shared().saveFirstEnterApp();
                        listener.onAgree();
                    }
                });
            }
        });

    }

    /**
     * Shows a non-cancelable MessageDialog with one button and returns it already shown, so the
     * caller can close it early. All three ints are resolved through app.string with no -1 check,
     * unlike the custom-layout helpers.
     */
    public static MessageDialog showAlertDialogOnlyOkButton(int title, int content, int ok, OkCallback callback){
        MessageDialog dialog = MessageDialog.build().setCancelable(false)
                .setTitle(app.string(title))
                .setMessage(app.string(content))
                .setOkButton(app.string(ok))
                .setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog dialog, View v) {
                        callback.onOk();
                        // Returning false leaves DialogX to close the dialog after the click,
                        // which is why no dismiss call appears in this listener.
                        return false;
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Two-button MessageDialog counterpart of the helper above; it is shown at once and not
     * returned. The cancel label goes to setCancelButton as a resource id, while the other texts
     * are resolved to strings first.
     */
    public static void showAlertDialog(int title, int content, int ok, int cancel, ButtonCallback buttonCallback){
        MessageDialog.build().setCancelable(false)
                .setTitle(app.string(title))
                .setMessage(app.string(content))
                .setOkButton(app.string(ok))
                .setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog dialog, View v) {
                        buttonCallback.onOk();
                        return false;
                    }
                })
                .setCancelButton(cancel)
                .setCancelButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog dialog, View v) {
                        buttonCallback.onCancel();
                        return false;
                    }
                })
                .show();
    }

    /**
     * Passes -1 for the tip; getString turns that into "", so the checkbox keeps the label set in
     * its layout.
     */
    private static CustomDialog showTipNotAskAgainDialog(int titleResId, int okResId, int cancelResId, ButtonNotAskAgainCallback callback){
        return showTipNotAskAgainDialog(titleResId, -1, okResId, cancelResId, callback);
    }

    public static CustomDialog showTipNotAskAgainDialog(int titleResId, int tipResId, int okResId, int cancelResId, ButtonNotAskAgainCallback callback){
        // Each id goes through getString, so any of them may be -1 for empty text. A title of -1
        // gives an empty title view rather than a hidden one, because this layout never hides the
        // title.
        return showTipNotAskAgainDialog(getString(titleResId), getString(tipResId), getString(okResId) , getString(cancelResId), callback);
    }

    /**
     * Maps the -1 sentinel to "" and any other id to its resource string.
     */
    private static String getString(int resId){
        return resId == -1 ? "" : app.string(resId);
    }

    /**
     * Shows dialog_tip1 with a title, two buttons and a do-not-ask-again checkbox, and returns it
     * already shown. Each button closes the dialog, then reads the checkbox and passes its state
     * to the matching callback method.
     */
    public static CustomDialog showTipNotAskAgainDialog(String titleStr, String tipStr, String okStr, String cancelStr, ButtonNotAskAgainCallback callback){
        CustomDialog dialog = CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_tip1) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                DialogTip1Binding binding = DialogTip1Binding.bind(v);
                // A null or empty tip leaves the checkbox label as defined in the layout.
                if (!StringUtils.isEmpty(tipStr)){
                    binding.chkAskAgain.setText(tipStr);
                }
                // The checkbox is driven by a flag private to this listener that starts false: the
                // first tap checks it, the second unchecks it, and so on. The buttons read the
                // view's checked state, not this flag.
                binding.chkAskAgain.setOnClickListener(new View.OnClickListener() {
                    private boolean isChecked = false;
                    @Override
                    public void onClick(View v) {
                        isChecked = !isChecked;
                        binding.chkAskAgain.setChecked(isChecked);
                    }
                });
                binding.tvTitle.setText(titleStr);
                binding.btnOk.setText(okStr);
                binding.btnCancel.setText(cancelStr);
                binding.btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        boolean isNotAskAgain = binding.chkAskAgain.isChecked();
                        callback.onOk(isNotAskAgain);
                    }
                });
                binding.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        boolean isNotAskAgain = binding.chkAskAgain.isChecked();
                        callback.onCancel(isNotAskAgain);
                    }
                });
            }
        });

        // Only the mask colour is set here; unlike the alert helpers further down, cancelability
        // is not changed.
        dialog.setMaskColor(getColor(R.color.black30));
        return dialog;
    }
    
    /**
     * Same flow as showTipNotAskAgainDialog, but on dialog_tip2, which adds an optional HTML body
     * above the checkbox.
     */
    public static CustomDialog showTipNotAskAgainDialog2(String title, String tipContent, String tip, String ok, String cancel, ButtonNotAskAgainCallback callback){
        CustomDialog dialog = CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_tip2) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                DialogTip2Binding binding = DialogTip2Binding.bind(v);
                if (!StringUtils.isEmpty(tip)){
                    binding.chkAskAgain.setText(tip);
                }
                // Same private toggle as in dialog_tip1: the flag starts false and flips on each
                // tap.
                binding.chkAskAgain.setOnClickListener(new View.OnClickListener() {
                    private boolean isChecked = false;
                    @Override
                    public void onClick(View v) {
                        isChecked = !isChecked;
                        binding.chkAskAgain.setChecked(isChecked);
                    }
                });

                // A null or empty tipContent hides the whole content block, leaving the title,
                // checkbox and buttons.
                if (StringUtils.isEmpty(tipContent)){
                    binding.layoutContent.setVisibility(View.GONE);
                }else {
                    // The HTML view is made read-only before the text is loaded, so it only
                    // displays the content.
                    binding.tvContent.setInputEnabled(false);
                    binding.tvContent.setHtml(tipContent);
                }

                binding.tvTitle.setText(title);
                binding.btnOk.setText(ok);
                binding.btnCancel.setText(cancel);
                binding.btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        boolean isNotAskAgain = binding.chkAskAgain.isChecked();
                        callback.onOk(isNotAskAgain);
                    }
                });
                binding.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        boolean isNotAskAgain = binding.chkAskAgain.isChecked();
                        callback.onCancel(isNotAskAgain);
                    }
                });
            }
        });

        dialog.setMaskColor(getColor(R.color.black30));
        return dialog;
    }

    /**
     * Fixed-text preset of showAppNormalDialog; OK carries the exit label and cancel the not-now
     * label, so onOk means the exit button was pressed.
     */
    public static CustomDialog showExitSetupBudsDialog(ButtonCallback callback){
        return showAppNormalDialog(R.string.exit_add_device, R.string.exit_add_device_tip, R.string.exit, R.string.not_now, callback);
    }

    /**
     * Shows dialog_app_type1 with up to four resource texts; each -1 argument hides its view, so
     * cancel -1 gives a one-button dialog. Both buttons dismiss before calling back, and the
     * dialog is returned already shown.
     */
    public static CustomDialog showAppNormalDialog(int title, int content, int ok, int cancel, ButtonCallback callback){
        CustomDialog dialog = CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_app_type1) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                DialogAppType1Binding binding = DialogAppType1Binding.bind(v);
                if (title == -1){
                    binding.tvTitle.setVisibility(View.GONE);
                }else {
                    binding.tvTitle.setText(title);
                }
                if (content == -1){
                    binding.tvContent.setVisibility(View.GONE);
                }else {
                    binding.tvContent.setText(content);
                }
                if (ok == -1){
                    binding.btnOk.setVisibility(View.GONE);
                }else {
                    binding.btnOk.setText(ok);
                }
                if (cancel == -1){
                    binding.btnCancel.setVisibility(View.GONE);
                }else {
                    binding.btnCancel.setText(cancel);
                }
                // Listeners are attached even to hidden buttons; a view set to GONE receives no
                // clicks, so the matching callback method is simply never called.
                binding.btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callback.onOk();
                    }
                });
                binding.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callback.onCancel();
                    }
                });
            }
        });

        dialog.setMaskColor(getColor(R.color.black30));
        return dialog;
    }

    /**
     * Offers a firmware download with content as an HTML body; the null tip keeps the layout's
     * checkbox label. If the checkbox is ticked, the not-show status is stored before the caller
     * is notified, on either button. The dialog is made non-cancelable after it is shown.
     */
    public static CustomDialog showNewFirmwareAvailableDialog(String content, ButtonCallback callback){
        return showTipNotAskAgainDialog2(app.string(R.string.firmware_can_update_tip), content,
                null,
                app.string(R.string.download_ota_now),
                app.string(R.string.cancel),
                 new ButtonNotAskAgainCallback() {
                    @Override
                    public void onOk(boolean isNotAskAgain) {
                        if (isNotAskAgain){
                            LocalStorageManager.shared().saveNotShowOtaDownloadStatus();
                        }
                        callback.onOk();
                    }
                    @Override
                    public void onCancel(boolean isNotAskAgain) {
                        if (isNotAskAgain){
                            LocalStorageManager.shared().saveNotShowOtaDownloadStatus();
                        }
                        callback.onCancel();
                    }
                })
                .setCancelable(false);
    }

    /**
     * Same as showAppNormalDialog, including the -1 sentinels and the dismiss-then-callback order,
     * but on the dialog_app_type2 layout.
     */
    public static CustomDialog showAppNormalDialog2(int title, int content, int ok, int cancel, ButtonCallback callback){
        CustomDialog dialog = CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_app_type2) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                DialogAppType2Binding binding = DialogAppType2Binding.bind(v);
                if (title == -1){
                    binding.tvTitle.setVisibility(View.GONE);
                }else {
                    binding.tvTitle.setText(title);
                }
                if (content == -1){
                    binding.tvContent.setVisibility(View.GONE);
                }else {
                    binding.tvContent.setText(content);
                }
                if (ok == -1){
                    binding.btnOk.setVisibility(View.GONE);
                }else {
                    binding.btnOk.setText(ok);
                }
                if (cancel == -1){
                    binding.btnCancel.setVisibility(View.GONE);
                }else {
                    binding.btnCancel.setText(cancel);
                }
                binding.btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callback.onOk();
                    }
                });
                binding.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callback.onCancel();
                    }
                });
            }
        });

        dialog.setMaskColor(getColor(R.color.black30));
        return dialog;
    }

    /**
     * Wraps showAppNormalDialog2 in a Single that succeeds with true for OK and false for cancel.
     * The dialog is created inside subscribe, so nothing appears until subscription, and each
     * subscription shows a new dialog.
     */
    public static Single<Boolean> showAppNormalDialog2Observable(int title, int content, int ok, int cancel){
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Throwable {
                ButtonCallback callback = new ButtonCallback() {
                    @Override
                    public void onOk() {
                        // The disposed check keeps a late button press from emitting to a
                        // subscriber that has already gone away.
                        if (!emitter.isDisposed()){
                            emitter.onSuccess(true);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()){
                            emitter.onSuccess(false);
                        }
                    }
                };
                // The returned dialog is not kept; only its buttons end this Single.
                showAppNormalDialog2(title, content, ok, cancel, callback);
            }
        });
    }

    /**
     * Shows dialog_app_type3 with only a title, or with none if title is -1. It binds no buttons,
     * so the caller must keep the returned dialog and dismiss it.
     */
    public static CustomDialog showAppNormalDialog3(int title){
        CustomDialog dialog = CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_app_type3) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                DialogAppType3Binding binding = DialogAppType3Binding.bind(v);
                if (title == -1){
                    binding.tvTitle.setVisibility(View.GONE);
                }else {
                    binding.tvTitle.setText(title);
                }
            }
        });

        dialog.setMaskColor(getColor(R.color.black30));
        return dialog;
    }

    /**
     * Shows the loading layout with nothing bound and makes it non-cancelable, so it stays until
     * the caller dismisses the returned dialog.
     */
    public static CustomDialog showAppLoadingDialog(){
        CustomDialog dialog = CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_loading) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
            }
        });

        dialog.setCancelable(false);
        dialog.setMaskColor(getColor(R.color.dialog_loading_mask_color));
        return dialog;
    }

    /**
     * Preset with content -1, which hides the body, and OK and cancel buttons; the dialog is not
     * returned.
     */
    public static void showRemoveChatHistoryDialog(ButtonCallback callback){
        showAppNormalDialog2(R.string.remove_chat_history_title, -1, R.string.ok, R.string.cancel, callback);
    }

    /**
     * Overload with no length limit (maxLength -1).
     */
    public static void showInputTextDialog(int title, int content, int hintText, String inputText, int ok, int cancel, InputButtonCallback callback, boolean ignoreOkWhenValueEmpty){
        showInputTextDialog(title, content, hintText, inputText, ok, cancel, callback, -1, ignoreOkWhenValueEmpty);
    }

    /**
     * Overload with no length limit; an OK with empty text is treated as cancel.
     */
    public static void showInputTextDialog(int title, int content, int hintText, String inputText, int ok, int cancel, InputButtonCallback callback){
        showInputTextDialog(title, content, hintText, inputText, ok, cancel, callback, -1, true);
    }

    /**
     * Overload with a length limit; an OK with empty text is treated as cancel.
     */
    public static void showInputTextDialog(int title, int content, int hintText, String inputText, int ok, int cancel, InputButtonCallback callback,int maxLength){
        showInputTextDialog(title, content, hintText, inputText, ok, cancel, callback, maxLength, true);
    }

    /**
     * Builds a bottom-aligned input dialog from resource ids, fills in inputText and shows it.
     * Each -1 id hides its view or clears the hint. OK with empty text while
     * ignoreOkWhenValueEmpty is set closes the dialog and calls onCancel. Otherwise onOk receives
     * the still-open dialog and must dismiss it.
     */
    public static void showInputTextDialog(int titleResId, int contentResId, int hintResId, String inputText, int okResId, int cancelResId, InputButtonCallback callback,int maxLength, boolean ignoreOkWhenValueEmpty){
        CustomDialog.build(new OnBindView<CustomDialog>(R.layout.dialog_app_type_input) {
            // Kept as a field so the OK listener reads the current text from the same binding that
            // onBind created.
            private DialogAppTypeInputBinding mDialogBinding;
            @Override
            public void onBind(CustomDialog dialog, View v) {
                mDialogBinding = DialogAppTypeInputBinding.bind(v);
                if (titleResId == -1){
                    mDialogBinding.tvTitle.setVisibility(View.GONE);
                }else {
                    mDialogBinding.tvTitle.setText(titleResId);
                }
                if (contentResId == -1){
                    mDialogBinding.tvContent.setVisibility(View.GONE);
                }else {
                    mDialogBinding.tvContent.setText(contentResId);
                }
                if (hintResId == -1){
                    // Setting an empty hint clears any hint given in the layout.
                    mDialogBinding.inputLayoutName.getEditText().setHint("");
                }else {
                    mDialogBinding.inputLayoutName.getEditText().setHint(hintResId);
                }
                if (!StringUtils.isEmpty(inputText)){
                    // The initial text is cut by hand because the length filter is only installed
                    // further down, after this text is set. With maxLength 5, "Earphones" becomes
                    // "Earph", and Math.min keeps a shorter text whole.
                    if (maxLength != -1){
                        String str = inputText.substring(0, Math.min(inputText.length(), maxLength));
                        mDialogBinding.inputLayoutName.setText(str);
                    }else {
                        mDialogBinding.inputLayoutName.setText(inputText);
                    }
                }
                if (okResId == -1){
                    mDialogBinding.btnOk.setVisibility(View.GONE);
                }else {
                    mDialogBinding.btnOk.setText(okResId);
                }
                if (cancelResId == -1){
                    mDialogBinding.btnCancel.setVisibility(View.GONE);
                }else {
                    mDialogBinding.btnCancel.setText(cancelResId);
                }

                // The LengthFilter stops typed or pasted input from growing past maxLength
                // characters.
                if (maxLength != -1){
                    mDialogBinding.inputLayoutName.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength){

                    } });
                }

                mDialogBinding.btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This local shadows the inputText parameter: it is the field's content at
                        // click time, not the initial value.
                        String inputText = mDialogBinding.inputLayoutName.getText();
                        if (ignoreOkWhenValueEmpty && StringUtils.isEmpty(inputText)){
                            dialog.dismiss();
                            callback.onCancel();
                        }else {
                            // No dismiss here: the dialog stays open, so the callback can reject
                            // the value and leave the user editing.
                            callback.onOk(dialog, inputText);
                        }
                    }
                });
                mDialogBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callback.onCancel();
                    }
                });
            }
        })
        .setAutoUnsafePlacePadding(true)
        .setAlign(CustomDialog.ALIGN.BOTTOM)
        .setMaskColor(getColor(R.color.black50))
        .show();
    }

    /**
     * Observable form of the input dialog. When OK is accepted, it closes the dialog, emits the
     * entered text once and completes. Cancel, and an empty OK while ignoreOkWhenValueEmpty is
     * set, emit nothing.
     */
    public static Observable<String> showInputTextDialog(int title, int content, int hintText, String inputText, int ok, int cancel, int maxLength, boolean ignoreOkWhenValueEmpty){
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Throwable {
                InputButtonCallback callback = new InputButtonCallback() {
                    @Override
                    public void onOk(CustomDialog dialog, String inputText) {
                        dialog.dismiss();
                        if (!emitter.isDisposed()){
                            emitter.onSuccess(inputText);
                        }
                    }

                    // The dialog was already closed by the helper before onCancel is called;
                    // nothing is sent to the subscriber.
                    @Override
                    public void onCancel() {

                    }
                };
                showInputTextDialog(title, content, hintText, inputText, ok, cancel, callback, maxLength, ignoreOkWhenValueEmpty);
            }
        }).toObservable();
    }

    /**
     * Returns an Observable built from a hand-written Single that emits true for OK or false for
     * cancel and then completes. The dialog is made non-cancelable, so only a button press closes
     * it.
     */
    public static SingleToObservable<Boolean> showAppDialogCannotOutsideDismiss(int title, int content, int ok, int cancel) {
        return new SingleToObservable<Boolean>(new Single<Boolean>(){
            @Override
            protected void subscribeActual(SingleObserver<? super Boolean> observer) {
                // An empty Disposable is handed to the observer so it has something to dispose;
                // the button handlers check it and stay silent after disposal. Disposing it does
                // not close the dialog.
                Disposable disposable = Disposable.empty();
                // onSubscribe is called before any onSuccess, as the Single contract requires, and
                // so before the dialog can be pressed.
                observer.onSubscribe(disposable);
                ButtonCallback callback = new ButtonCallback() {
                    @Override
                    public void onOk() {
                        if (!disposable.isDisposed()){
                            observer.onSuccess(true);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!disposable.isDisposed()){
                            observer.onSuccess(false);
                        }
                    }
                };
                // setCancelable(false) is applied to the dialog that showAppNormalDialog2 returns
                // already shown.
                showAppNormalDialog2(title, content, ok, cancel, callback)
                        .setCancelable(false);
            }
        });
    }

    /**
     * One-button alert on dialog_app_error_tip, shown at once and non-cancelable; each -1 id hides
     * its view, and OK dismisses, then calls back.
     */
    public static CustomDialog showAppAlertDialog(int title, int content, int ok, OkCallback callback){
        CustomDialog dialog = CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_app_error_tip) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                DialogAppErrorTipBinding binding = DialogAppErrorTipBinding.bind(v);
                if (title == -1){
                    binding.tvTitle.setVisibility(View.GONE);
                }else {
                    binding.tvTitle.setText(title);
                }
                if (content == -1){
                    binding.tvContent.setVisibility(View.GONE);
                }else {
                    binding.tvContent.setText(content);
                }
                if (ok == -1){
                    binding.btnOk.setVisibility(View.GONE);
                }else {
                    binding.btnOk.setText(ok);
                }
                binding.btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callback.onOk();
                    }
                });
            }
        });
        dialog.setMaskColor(ColorUtils.getColor(R.color.dialog_mask_color))
                .setCancelable(false);
        return dialog;
    }

    /**
     * Builds the title-only variant, with content -1 and the default OK label, then shows it;
     * pressing OK only closes it, since no callback is given.
     */
    public static CustomDialog showAppAlertDialog(@StringRes int title){
        CustomDialog dialog = buildAppAlertDialog(title, -1);
        dialog.show();
        return dialog;
    }

    /**
     * Uses R.string.ok as the button label.
     */
    public static CustomDialog buildAppAlertDialog(int title, int content){
        return buildAppAlertDialog(title, content, R.string.ok);
    }

    /**
     * Turns each -1 id into an empty string, which the string overload then hides.
     */
    public static CustomDialog buildAppAlertDialog(int title, int content, int ok){
        return buildAppAlertDialog(title == -1 ? "" : app.string(title),
                content == -1 ? "" : app.string(content),
                ok != -1 ? app.string(ok) : "");
    }

    public static CustomDialog buildAppAlertDialog(String title, String content){
        return buildAppAlertDialog(title, content, app.string(R.string.ok));
    }

    /**
     * Passes a null callback, so OK only closes the dialog.
     */
    public static CustomDialog buildAppAlertDialog(String title, String content, String ok){
        return buildAppAlertDialog(title, content, ok, null);
    }

    /**
     * Builds the alert without showing it, so the caller must call show(). A title or content that
     * is null, empty or the literal text "-1" hides its view, and an empty OK label hides the
     * button.
     */
    public static CustomDialog buildAppAlertDialog(String title, String content, String ok, OkCallback callback){
        CustomDialog dialog = CustomDialog.build(new OnBindView<CustomDialog>(R.layout.dialog_app_error_tip) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                DialogAppErrorTipBinding binding = DialogAppErrorTipBinding.bind(v);
                if (StringUtils.isEmpty(title) || title.equals("-1")){
                    binding.tvTitle.setVisibility(View.GONE);
                }else {
                    binding.tvTitle.setText(title);
                }
                if (StringUtils.isEmpty(content) || content.equals("-1")){
                    binding.tvContent.setVisibility(View.GONE);
                }else {
                    binding.tvContent.setText(content);
                }
                if (StringUtils.isEmpty(ok)){
                    binding.btnOk.setVisibility(View.GONE);
                }else {
                    binding.btnOk.setText(ok);
                }
                binding.btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Here the callback runs before dismiss, the reverse of
                        // showAppAlertDialog, and a null callback is allowed.
                        if (callback != null){
                            callback.onOk();
                        }
                        dialog.dismiss();
                    }
                });
            }
        });
        // Made non-cancelable, like showAppAlertDialog.
        dialog.setMaskColor(ColorUtils.getColor(R.color.dialog_mask_color))
                .setCancelable(false);
        return dialog;
    }

    /**
     * Single over showAppAlertDialog that succeeds with true on OK. There is no false result: that
     * dialog has only one button and is non-cancelable.
     */
    public static Single<Boolean> showAppAlertDialogObservable(int title, int content, int ok){
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Throwable {
                OkCallback callback = new OkCallback() {
                    @Override
                    public void onOk() {
                        if (!emitter.isDisposed()){
                            emitter.onSuccess(true);
                        }
                    }
                };
                CustomDialog dialog = showAppAlertDialog(title, content, ok, callback);
                dialog.setDialogLifecycleCallback(new DialogLifecycleCallback<CustomDialog>() {
                    @Override
                    public void onDismiss(CustomDialog dialog) {
                        super.onDismiss(dialog);
                    }
                });
            }
        });
    }

    /**
     * Shows a bottom sheet listing strArray, with selectMenuIndex pre-selected. Taps move the
     * selection, and Done closes the sheet. It emits the selected index only when that index
     * differs from selectMenuIndex. For example, starting at 2, tapping 0 and then Done emits 0;
     * tapping 2, or nothing, emits no value.
     */
    public static Single<Integer> showNormalBottomSheetDialog(Context context, final String title, final int selectMenuIndex, String[] strArray){
        return Single.create(emitter -> {
            BottomDialog.build()
                    .setCustomView(new OnBindView<BottomDialog>(R.layout.dialog_bottom_normal) {
                        @Override
                        public void onBind(BottomDialog dialog, View v) {
                            // The item list is rebuilt from strArray each time the view is bound.
                            List<ItemType2Adapter.ItemType2> dataArray = new ArrayList<>();
                            for (String str : strArray){
                                ItemType2Adapter.ItemType2 item = new ItemType2Adapter.ItemType2(str);
                                dataArray.add(item);
                            }

                            DialogBottomNormalBinding binding = DialogBottomNormalBinding.bind(v);
                            binding.tvTitle.setText(title);
                            RecyclerView recycleView = binding.recycleView;
                            recycleView.setLayoutManager(new LinearLayoutManager(context));
                            // 15dp converted to pixels for the screen density and used as both the
                            // start and end inset of the dividers.
                            int dp15 = SizeUtils.dp2px(15);
                            DividerDecoration.builder(context)
                                    .insets(dp15, dp15)
                                    .showFirstDivider()
                                    .size(1)
                                    .colorRes(R.color.divier_color_bottom_dialog_item)
                                    .build()
                                    .addTo(recycleView);

                            ItemType2Adapter adapter = new ItemType2Adapter(dataArray);
                            adapter.setSelectedIndex(selectMenuIndex);
                            adapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                    XLog.i("" + position);
                                    ((ItemType2Adapter)adapter).setSelectedIndex(position);
                                }
                            });
                            recycleView.setAdapter(adapter);

                            binding.tvDone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The comparison is with the initial index, so reselecting the
                                    // starting row counts as no change.
                                    if (selectMenuIndex != adapter.getSelectedIndex()){
                                        int selectIndex = adapter.getSelectedIndex();
                                        if (!emitter.isDisposed()){
                                            emitter.onSuccess(selectIndex);
                                        }
                                    }
                                    dialog.dismiss();
                                }
                            });
                        }
                    })
                    .show();
        });
    }

    /**
     * Generic form of the bottom sheet for items implementing IItemType3. Done emits the selected
     * item only when it is a different object from selectedItem. The check is by reference with
     * !=, so an equal but distinct instance counts as a change.
     */
    public static<T extends ItemType3Adapter.IItemType3> Single<T> showNormalBottomSheetDialog(Context context, final String title, final T selectedItem, List<T> data){
        return Single.create(emitter -> {
            BottomDialog.build()
                    .setCustomView(new OnBindView<BottomDialog>(R.layout.dialog_bottom_normal) {
                        @Override
                        public void onBind(BottomDialog dialog, View v) {
                            DialogBottomNormalBinding binding = DialogBottomNormalBinding.bind(v);
                            binding.tvTitle.setText(title);
                            RecyclerView recycleView = binding.recycleView;
                            recycleView.setLayoutManager(new LinearLayoutManager(context));
                            int dp15 = SizeUtils.dp2px(15);
                            DividerDecoration.builder(context)
                                    .insets(dp15, dp15)
                                    .showFirstDivider()
                                    .size(1)
                                    .colorRes(R.color.divier_color_bottom_dialog_item)
                                    .build()
                                    .addTo(recycleView);

                            // The adapter is built and cast as a raw type, but it holds the T
                            // items from data, so getSelectedItem still yields a T.
                            ItemType3Adapter<T> adapter = new ItemType3Adapter(data);
                            adapter.setSelectedItem(selectedItem);
                            adapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                    XLog.i("" + position);
                                    ((ItemType3Adapter)adapter).setSelectedItem(((ItemType3Adapter<?>) adapter).getItem(position));
                                }
                            });
                            recycleView.setAdapter(adapter);

                            binding.tvDone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Read at Done time, so it reflects the last tap.
                                    T newSelectedItem = adapter.getSelectedItem();
                                    if (selectedItem != newSelectedItem){
                                        if (!emitter.isDisposed()){
                                            emitter.onSuccess(newSelectedItem);
                                        }
                                    }
                                    dialog.dismiss();
                                }
                            });
                        }
                    })
                    .show();
        });
    }

    /**
     * Shows dialog_app_type4 with a title, a body and one OK button from resource ids, each hidden
     * when -1. The dialog is non-cancelable, and OK dismisses, then calls back.
     */
    public static CustomDialog showAppNormalDialog4(int titleResId, int contentResId, int okResId, OkCallback callback){
        CustomDialog dialog = CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_app_type4) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                DialogAppType4Binding binding = DialogAppType4Binding.bind(v);
                if (titleResId == -1){
                    binding.tvTitle.setVisibility(View.GONE);
                }else {
                    binding.tvTitle.setText(titleResId);
                }
                if (contentResId == -1){
                    binding.tvContent.setVisibility(View.GONE);
                }else {
                    binding.tvContent.setText(contentResId);
                }
                if (okResId == -1){
                    binding.btnOk.setVisibility(View.GONE);
                }else {
                    binding.btnOk.setText(okResId);
                }
                binding.btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callback.onOk();
                    }
                });
            }
        });

        dialog.setMaskColor(getColor(R.color.black30)).setCancelable(false);
        return dialog;
    }

    /**
     * Single over showAppNormalDialog4 that succeeds with true when OK is pressed; the dialog
     * appears on subscription.
     */
    public static Single<Boolean> appNormalDialog4Observable(int title, int content, int ok){
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Throwable {
                OkCallback callback = new OkCallback() {
                    @Override
                    public void onOk() {
                        if (!emitter.isDisposed()){
                            emitter.onSuccess(true);
                        }
                    }
                };
                showAppNormalDialog4(title, content, ok, callback);
            }
        });
    }
}
