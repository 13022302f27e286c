/*
 * Shows the first-launch agreement dialog with refuse and agree buttons. The dialog wires neither
 * button, so the caller gets them through the getters and decides what each does. Touching outside
 * closes the dialog without either choice.
 */
package com.mirotro.temper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mirotro.temper.R;

public class ShowFirstXiyiDialog extends Dialog {

    private Context context;

    private TextView tx_jujue, tx_tongyi;

    public ShowFirstXiyiDialog(Context context) {
        super(context, R.style.loading_dialog);
        init(context);
        setData();
    }

    private void setData() {
    }
    public TextView getTx_jujue() {
        return tx_jujue;
    }
    public TextView getTx_tongyi() {
        return tx_tongyi;
    }
    private void init(Context context) {
        this.context = context;
        View convertView = LayoutInflater.from(context).inflate(R.layout.dialog_fistxieyi, null);
        tx_jujue = convertView.findViewById(R.id.tx_jujue);
        tx_tongyi = convertView.findViewById(R.id.tx_tongyi);


        setContentView(convertView);
        setCanceledOnTouchOutside(true);
    }

}
