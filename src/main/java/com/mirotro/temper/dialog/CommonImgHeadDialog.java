/*
 * Shows a message dialog with an optional head image and left and right text buttons, all filled
 * from constructor arguments. The constructor stores the arguments, then init inflates the layout
 * and finds the views, then setData writes the texts; this order matters because setData needs the
 * views init finds. The left button dismisses; the right button gets no handler here and is
 * exposed through getTx_right for the caller to wire.
 */
package com.mirotro.temper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirotro.temper.R;

public class CommonImgHeadDialog extends Dialog {
    private TextView tx_left, tx_right, tx_msg;
    private ImageView iv_head;
    private Context context;
    int rid;
    String msg, sleft, sright;

    public CommonImgHeadDialog(Context context, String msg, String sleft, String sright, int rid) {
        super(context, R.style.loading_dialog);
        this.rid = rid;
        this.msg = msg;
        this.sleft = sleft;
        this.sright = sright;
        init(context);
        setData();
    }

    private void setData() {
        tx_msg.setText(msg);
        tx_right.setText(sright);
        tx_left.setText(sleft);
        // A resource ID of 0 means no image: the head is removed with GONE; any other value is
        // applied as the image view's background, not its source.
        if (rid == 0) {
            iv_head.setVisibility(View.GONE);
        } else {
            iv_head.setVisibility(View.VISIBLE);
            iv_head.setBackgroundResource(rid);
        }

    }

    private void init(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.common_imgheaddialog_layout, null);
        tx_msg = rootView.findViewById(R.id.tx_msg);
        tx_left = rootView.findViewById(R.id.tx_left);
        tx_right = rootView.findViewById(R.id.tx_right);

        iv_head = rootView.findViewById(R.id.iv_head);
        setContentView(rootView);
        setCanceledOnTouchOutside(true);
        tx_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Callers attach their own click handler here, since this class gives the right button no
     * behavior.
     */
    public TextView getTx_right() {
        return tx_right;
    }


}
