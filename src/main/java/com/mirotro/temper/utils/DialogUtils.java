/*
 * Builds and shows Android dialogs from static helpers. Most take their context from the activity
 * AppManager reports as current, so they need a foreground activity; the view-based ones use the
 * view's context instead. One static ProgressDialog serves as the app-wide loading indicator,
 * opened by showLoadDialog and released by closeLoadDialog. User choices reach callers through
 * DialogListener, whose callbacks are empty by default so a subclass overrides only the ones its
 * dialog fires.
 */
package com.mirotro.temper.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.mirotro.temper.App;
import com.mirotro.temper.R;

public class DialogUtils {


    /**
     * Held statically between showLoadDialog and closeLoadDialog, together with the context it was
     * built on.
     */
    private static ProgressDialog dialog;

    public static void closeDialog(Dialog mDialogUtils) {
        // Null or already hidden dialogs are ignored.
        if (mDialogUtils != null && mDialogUtils.isShowing()) {
            mDialogUtils.dismiss();
        }
    }

    public static void showLoadDialog(Context mContext, String message) {
        // While a loading dialog exists, further calls do nothing, so a new message is not applied
        // and one closeLoadDialog ends all overlapping loads.
        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
            dialog.setCancelable(false);
            // Style 0 is ProgressDialog.STYLE_SPINNER, an indeterminate spinner.
            dialog.setProgressStyle(0);
            if (!TextUtils.isEmpty(message)) {
                dialog.setMessage(message);
            }
            dialog.show();
        }
    }

    public static ProgressDialog getDialog() {
        return dialog;
    }

    public static void closeLoadDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showLoadDialog builds a fresh
        // one on its own context.
        dialog = null;
    }

    public static void showStringListDialog(String title, String[] array, final DialogListener dialogListener) {
        AlertDialog ad = new AlertDialog.Builder(AppManager.Companion.getAppManager().currentActivity())
                .setTitle(title)
                .setItems(array, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Dismisses before calling back; the listener must not be null.
                        dialogInterface.dismiss();
                        dialogListener.onItemClick(i);
                    }
                })
                .create();
        ad.show();
    }

    public static void showRadioDialog(String title, String[] array, int defaultIndex, final DialogListener dialogListener) {
        AlertDialog ad = new AlertDialog.Builder(AppManager.Companion.getAppManager().currentActivity())
                .setTitle(title)
                .setSingleChoiceItems(array, defaultIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The chosen index reaches the caller as a string through onPositive, for
                        // example "2" for the third item.
                        dialogListener.onPositive(String.valueOf(i));
                    }
                })
                .create();
        ad.show();
    }

    public static void showMultiChoiceDialog(String title, String[] array, final boolean[] checkedItems, final DialogListener<boolean[]> dialogListener) {
        AlertDialog ad = new AlertDialog.Builder(AppManager.Companion.getAppManager().currentActivity())
                .setTitle(title)
                .setMultiChoiceItems(array, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i, boolean b) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogListener.onResult(checkedItems);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogListener.onCancel();
                    }
                })
                .create();
        ad.show();
    }


    public static void ShowOKPromptDialog(String title, String content, boolean cancel, final DialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.Companion.getAppManager().currentActivity());
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setCancelable(cancel);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // This helper accepts a null listener and then only closes the dialog.
                if (listener != null) {
                    listener.onPositive("");
                }
            }
        });
        builder.show();
    }

    public static void showPNDialog(String title, String content, boolean cancel, final DialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.Companion.getAppManager().currentActivity());
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setCancelable(cancel);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both buttons close the dialog and call the listener, which must not be null
                // here.
                listener.onPositive("");
            }

        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCancel();
            }

        });
        builder.show();
    }

    public static ProgressDialog showProgressDialog(int maxProgress) {
        ProgressDialog progressDialog = new ProgressDialog(AppManager.Companion.getAppManager().currentActivity());
        progressDialog.setTitle("正在下载");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // An empty number format hides the current/max counter; the caller advances the returned
        // dialog with setProgress and dismisses it when done.
        progressDialog.setProgressNumberFormat("");
        progressDialog.setMax(maxProgress);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    public static AlertDialog showCustomConfirmDialog(View view, final DialogListener dialogListener) {
        AlertDialog.Builder ad = new AlertDialog.Builder(view.getContext());
        ad.create();
        ad.setView(view).setCancelable(false);
        ad.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogListener.onPositive("");
            }
        });
        ad.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogListener.onCancel();
            }
        });
        // Returns the shown dialog so the caller can dismiss it; with setCancelable(false) the
        // back key does not close it.
        return ad.show();
    }

    public static Dialog showBottomDialog(View dialogView) {
        // Uses the view's own context, so it does not depend on the AppManager activity.
        Dialog dialog = new Dialog(dialogView.getContext(), R.style.BottomAnimDialogStyle);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width, content height, pinned to the bottom edge, applied before show.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        dialog.show();
        return dialog;
    }

    public static AlertDialog showNormalDialog(View dialogView, boolean cancel) {
        // Uses a default margin of 100 dp.
        return showNormalDialog(dialogView, 100, cancel);
    }

    /**
     * 仅设置内容布局
     * 宽度为 ScreenUtils.getScreenWidth() 减去 margin（dp）
     */
    public static AlertDialog showNormalDialog(View dialogView, int margin, boolean cancel) {
        AlertDialog.Builder ad = new AlertDialog.Builder(AppManager.Companion.getAppManager().currentActivity(), R.style.BottomAnimDialogStyle);
        ad.create();
        ad.setView(dialogView);
        ad.setCancelable(cancel);

        AlertDialog dialog = ad.show();
        dialog.setCanceledOnTouchOutside(cancel);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // With a 1080 px wide screen and a margin that converts to 300 px, the dialog is 780 px
        // wide, placed at the top.
        params.width = ScreenUtils.getScreenWidth() - Out.dip2px(ad.getContext(), margin);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
        return dialog;
    }


    /**
     * As a non-static inner class, each instance needs an enclosing DialogUtils instance; T is the
     * type handed to onResult, boolean[] for the multi-choice dialog.
     */
    public abstract class DialogListener<T> {
        public void onItemClick(int i) {
        }

        public void onPositive(String data) {
        }

        public void onNeutral() {
        }

        public void onResult(T t) {
        }

        public void onCancel() {
        }
    }

}
