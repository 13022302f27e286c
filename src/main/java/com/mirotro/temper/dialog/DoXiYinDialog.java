/*
 * Shows another user's avatar and nickname in a dialog whose labels depend on the relationship
 * value in the supplied data. The constructor saves the data, inflates and finds the views in
 * init, then fills them in setData, which must run after init because it writes into those views.
 * The action label gets no click handler here; callers reach it through getTx_do_c.
 */
package com.mirotro.temper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.bumptech.glide.Glide;
import com.mirotro.temper.R;
import com.mirotro.temper.bean.OtherDeatilInfoData;

public class DoXiYinDialog extends Dialog {
    private TextView tx_name, t1, t2, tx_do_c;
    private OtherDeatilInfoData otherDeatilInfoData;
    private Context context;
    private ImageFilterView iv_head;

    public DoXiYinDialog(Context context, OtherDeatilInfoData otherDeatilInfoData) {
        super(context, R.style.loading_dialog);
        this.otherDeatilInfoData = otherDeatilInfoData;
        init(context);
        setData();
    }

    private void setData() {
        // Glide shows the loading drawable until the avatar from getAvatar finishes loading into
        // the image view.
        Glide.with(context)
                .load(otherDeatilInfoData.getAvatar())
                //预占位图
                .placeholder(R.drawable.loading)
                .into(iv_head);
        tx_name.setText(otherDeatilInfoData.getNickname());
        // Relationship values 0 and 2 select the first set of three labels; every other value,
        // including any unexpected one, falls to the second set.
        if (otherDeatilInfoData.getRelationship() == 0 || otherDeatilInfoData.getRelationship() == 2) {
            t1.setText("和  ");
            t2.setText("  自由会话");
            tx_do_c.setText("吸引");
        } else {
            t1.setText("等待  ");
            t2.setText("  回应");
            tx_do_c.setText("强制吸引");
        }

    }

    private void init(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_doxiyin, null);
        t1 = rootView.findViewById(R.id.t1);
        t2 = rootView.findViewById(R.id.t2);
        tx_name = rootView.findViewById(R.id.tx_name);
        tx_do_c = rootView.findViewById(R.id.tx_do_c);
        iv_head = rootView.findViewById(R.id.iv_head);
        setContentView(rootView);
        setCanceledOnTouchOutside(true);


    }

    /**
     * Exposed so the caller can decide what tapping the action does, since no handler is attached
     * in this class.
     */
    public TextView getTx_do_c() {
        return tx_do_c;
    }
}
