/*
 * Bottom popup that inflates a menu of five text entries and hands them to the caller through
 * getters, so the caller attaches its own click handling. The type passed to the constructor
 * decides whether the tx_jiechu entry is shown, and disMe closes the popup.
 */
package com.mirotro.temper.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.mirotro.temper.R;

public class ChatMoreOprtorDialog extends BottomPopupView implements View.OnClickListener {
    TextView tx_gotodetail;
    TextView tx_addblack;
    TextView tx_clearmsg;
    TextView  tx_jubao,tx_jiechu;
    /**
     * Set once in the constructor; 0 hides tx_jiechu, and any other value leaves it as the layout
     * defines it.
     */
    int falgtype;
    Context ct;


    public ChatMoreOprtorDialog(Context context, int type) {

        super(context);
        ct=context;
        falgtype=type;


    }




    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected void initPopupContent() {
        // Views are looked up here, after the popup has inflated its layout, so every getter
        // returns null until this has run.
        super.initPopupContent();
        tx_gotodetail=findViewById(R.id.tx_gotoinfodetail);
        tx_addblack=findViewById(R.id.tx_addblacklist);
        tx_clearmsg=findViewById(R.id.tx_clearmessagecontents);
        tx_jubao=findViewById(R.id.tx_jubao);
        tx_jiechu=findViewById(R.id.tx_jiechuguanxi);
        if (falgtype==0){
            tx_jiechu.setVisibility(GONE);
        }



    }

    public TextView getTx_addblack() {
        return tx_addblack;
    }

    public TextView getTx_clearmsg() {
        return tx_clearmsg;
    }

    public TextView getTx_gotodetail() {
        return tx_gotodetail;
    }

    public TextView getTx_jiechu() {
        return tx_jiechu;
    }

    public TextView getTx_jubao() {
        return tx_jubao;
    }

    public int getFalgtype() {
        return falgtype;
    }

    public void disMe(){
        this.dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.chatmoreoperoterdialog;
    }




    @Override
    public void onClick(View v) {

    }




}
