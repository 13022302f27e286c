/*
 * Bottom popup with a save area and a cancel area. Cancel closes the popup itself, while the save
 * area is exposed through getRlSave so the caller supplies its action.
 */
package com.mirotro.temper.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.lxj.xpopup.core.BottomPopupView;
import com.mirotro.temper.R;

public class DownLoadDialog extends BottomPopupView implements View.OnClickListener {
    RelativeLayout rlCancle;
    public DownLoadDialog(Context context) {
        super(context);
    }

    RelativeLayout rlSave;




    @Override
    protected void initPopupContent() {
        // Views are looked up only after the superclass has set up the inflated layout, so
        // getRlSave returns null before then.
        super.initPopupContent();
        initWheel();

    }

    private void initWheel() {
        rlSave=findViewById(R.id.rl_save);
        rlCancle=findViewById(R.id.rl_cancle);
        setListener();
    }

    private void setListener() {
        rlCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownLoadDialog.this.dismiss();

            }
        });
    }

    public RelativeLayout getRlSave() {
        return rlSave;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.download_dialogview;
    }

    @Override
    public void onClick(View v) {

    }



}
