/*
 * Declares the calls a screen offers to show a loading dialog, with or without a message, dismiss
 * it, or show its error, failed or success state.
 */
package com.belvenor.oladanceearphone.ui;

public interface LoadingDialogSupport {
    void showLoadingDialog();

    void showLoadingDialog(String message);

    void dismissLoadingDialog();

    void showLoadingErrorDialog();

    void showLoadingFailedDialog();

    void showLoadingSuccessDialog();
}
