/*
 * Shows the exit flash chat dialog and exposes its two option containers through getters, with no
 * click handlers of its own. The caller must wire both options, while tapping outside the dialog
 * already cancels it through setCanceledOnTouchOutside.
 */
package com.mirotro.temper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.mirotro.temper.R;

public class ExitFlashChatDialog extends Dialog {
    private Context context;
    private RelativeLayout rl_exit, rl_waite;

    public ExitFlashChatDialog(Context context) {
        super(context, R.style.loading_dialog);
        init(context);
        setData();
    }

    private void setData() {

    }

    private void init(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_exitflashchat, null);
        rl_exit = rootView.findViewById(R.id.rl_exit);
        rl_waite = rootView.findViewById(R.id.rl_waite);
        setContentView(rootView);
        setCanceledOnTouchOutside(true);


    }

    /**
     * Both getters return views found in init, so they are ready to use as soon as the constructor
     * returns.
     */
    public RelativeLayout getRl_exit() {
        return rl_exit;
    }

    public RelativeLayout getRl_waite() {
        return rl_waite;
    }
}
