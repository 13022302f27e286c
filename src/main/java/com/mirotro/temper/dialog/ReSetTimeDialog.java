/*
 * Shows a prompt to reset a flash chat's expiry, with the other user's avatar, the reset cost and
 * the user's remaining electricity. The constructor inflates the layout before setData() fills it.
 * The action and recharge views are exposed through getters so the caller attaches the click
 * behaviour.
 */
package com.mirotro.temper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.bumptech.glide.Glide;
import com.mirotro.temper.App;
import com.mirotro.temper.R;

public class ReSetTimeDialog extends Dialog {

    private Context context;

    private RelativeLayout rl_godo;
    private TextView tx_dianli, tx_sydianli,tx_chongdian;
    private ImageFilterView iv_head;

    private String headurl;
    public ReSetTimeDialog(Context context,String headurl) {
        super(context, R.style.loading_dialog);
       this.headurl=headurl;
        init(context);
        setData();
    }

    private void setData() {
        Glide.with(context).load(headurl).placeholder(R.drawable.loading) .into(iv_head);
        // The cost string comes directly from App.app's base config, so that config and the user
        // detail must be loaded before this dialog is built.
        tx_dianli.setText(App.app.getBaseConfig().getResetFlashChatExpiredCost());
        tx_sydianli.setText("剩余电力："+App.app.getUserDetailInfo().getElectricity());
    }
    /**
     * The dialog gives these views no listeners, so the caller must set them after construction.
     */
    public TextView getTx_chongdian() {
        return tx_chongdian;
    }
    public RelativeLayout getRl_godo() {
        return rl_godo;
    }
    private void init(Context context) {
        this.context = context;
        View convertView = LayoutInflater.from(context).inflate(R.layout.dialog_resettime, null);
        rl_godo = convertView.findViewById(R.id.rl_godo);
        tx_dianli = convertView.findViewById(R.id.tx_dianli);
        tx_sydianli = convertView.findViewById(R.id.tx_sydianli);
        tx_chongdian = convertView.findViewById(R.id.tx_chongdian);
        iv_head = convertView.findViewById(R.id.iv_head);
        setContentView(convertView);
        // Unlike the update dialog, this one closes when the user touches outside it.
        setCanceledOnTouchOutside(true);
    }


}
