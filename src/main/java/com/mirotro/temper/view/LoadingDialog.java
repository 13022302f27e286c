/*
 * Process-wide loading dialog held in static fields. getInstance lazily creates the holder,
 * showDialog builds the Dialog on first use and shows it, and dismiss or destroy close it and
 * clear both fields so the next use starts from scratch. The Dialog, and with it the context it
 * was built with, stays referenced until reset runs.
 */
package com.mirotro.temper.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.temper.R;

public class LoadingDialog {
    private static Dialog dialog;
    private static volatile LoadingDialog mLoadingDialog;

    public static LoadingDialog getInstance() {
        if (mLoadingDialog == null) {
            synchronized (LoadingDialog.class) {
                if (mLoadingDialog == null) {
                    synchronized (LoadingDialog.class) {
                        reset();
                        mLoadingDialog = new LoadingDialog();
                    }
                }
            }
        }
        return mLoadingDialog;

    }

    private LoadingDialog createLoading(Context context, String loadingMessage) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_loading, null);
        TextView tvTip = view.findViewById(R.id.tvTip);
        tvTip.setText(loadingMessage);
        dialog = new Dialog(context, R.style.MyDialogStyle);
        // A back press cancels and resets, so the next showDialog builds a new dialog.
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // Only the dialog currently stored may reset the fields, so a cancel from an older
                // dialog cannot clear a newer one.
                if (dialog == d) reset();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        // -1 is MATCH_PARENT, so the content fills both directions.
        dialog.setContentView(view, new LinearLayout.LayoutParams(-1, -1));

        return this;
    }

    private static void reset() {
        mLoadingDialog = null;
        dialog = null;

    }

    public void showDialog(Context context, String loadingMessage) {
        // The message is only applied when a dialog is built, so while one exists a new message is
        // ignored.
        if (dialog == null) {
            createLoading(context, loadingMessage);
        }
        if (!dialog.isShowing()) dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        reset();

    }

    public void destroy() {
        // cancel fires the cancel listener, which already resets; the explicit reset also covers
        // the case with no dialog.
        if (dialog != null) dialog.cancel();
        reset();

    }
}
