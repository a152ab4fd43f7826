/*
 * Wraps an AlertDialog.Builder behind chained setters. builder() must run first, because most
 * setters use the builder field. The outside-touch and width options are stored and applied in
 * show, and each show creates a new dialog from the builder.
 */
package com.tencent.qcloud.tuicore.component.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.tencent.qcloud.tuicore.util.ScreenUtil;

/**
 * A confirm dialog set up by chained calls: {@code new TUIKitDialog(context).builder()...show()}.
 * Either button closes the dialog after its listener ran.
 */
public class TUIKitDialog {
    private final Context context;
    private AlertDialog.Builder builder;
    private boolean cancelOutside;
    private float dialogWidth;

    public TUIKitDialog(Context context) {
        this.context = context;
    }

    /**
     * Every setter except setCancelOutside and setDialogWidth dereferences builder, so calling
     * them before this throws NullPointerException; calling it again starts over with a fresh
     * builder.
     */
    public TUIKitDialog builder() {
        builder = new AlertDialog.Builder(context);
        return this;
    }

    public TUIKitDialog setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    /**
     * Stored rather than set on the builder, because it is a setting of the created dialog and is
     * applied in show.
     */
    public TUIKitDialog setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
        return this;
    }

    public TUIKitDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /**
     * Width as a fraction of the screen width.
     */
    public TUIKitDialog setDialogWidth(float dialogWidth) {
        // 0 or less keeps the default width; for example 0.8 on a screen 1080 px wide gives 864
        // px.
        this.dialogWidth = dialogWidth;
        return this;
    }

    public TUIKitDialog setPositiveButton(String text, View.OnClickListener listener) {
        builder.setPositiveButton(text, toDialogListener(listener));
        return this;
    }

    public TUIKitDialog setNegativeButton(String text, View.OnClickListener listener) {
        builder.setNegativeButton(text, toDialogListener(listener));
        return this;
    }

    private DialogInterface.OnClickListener toDialogListener(View.OnClickListener listener) {
        // Adapts a view listener: it receives the dialog's own button for that choice as the
        // clicked view, and the dialog closes after the listener returns.
        return (dialog, which) -> listener.onClick(((AlertDialog) dialog).getButton(which));
    }

    public void show() {
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.show();
        // Set after show, on the window of the dialog now displayed; it is skipped when no width
        // was given or there is no window.
        if (dialogWidth > 0 && dialog.getWindow() != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = (int) (ScreenUtil.getScreenWidth(context) * dialogWidth);
            dialog.getWindow().setAttributes(params);
        }
    }
}
