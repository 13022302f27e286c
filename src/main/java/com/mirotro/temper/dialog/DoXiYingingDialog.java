/*
 * Shows an avatar and animates a progress bar and percentage label over three seconds once the
 * dialog is laid out. setData loads the avatar, then posts work onto the track view so its
 * measured width is known before a CountDownTimer starts. Each tick turns elapsed time into a
 * fraction, writes it as a percentage and sets the fill view's width to that fraction of the
 * track. The timer is stored in a field so onFinish can reach it.
 */
package com.mirotro.temper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.bumptech.glide.Glide;
import com.mirotro.temper.R;
import com.mirotro.temper.bean.OtherDeatilInfoData;
import com.mirotro.temper.utils.Out;

public class DoXiYingingDialog extends Dialog {
    private TextView tx_jindu;
    private OtherDeatilInfoData otherDeatilInfoData;
    private Context context;
    private ImageFilterView iv_head;
    CountDownTimer countDownTimer;
    private RelativeLayout rl_p_b0, rl_p_b1;

    public DoXiYingingDialog(Context context, OtherDeatilInfoData otherDeatilInfoData) {
        super(context, R.style.loading_dialog);
        this.otherDeatilInfoData = otherDeatilInfoData;
        init(context);
        setData();
    }

    private void setData() {
        Glide.with(context)
                .load(otherDeatilInfoData.getAvatar())
                //预占位图
                .placeholder(R.drawable.loading)
                .into(iv_head);
        // Posting defers the width read until after layout; read directly, getWidth would still be
        // 0 and the bar would never grow.
        rl_p_b0.post(new Runnable() {
            @Override
            public void run() {
                int zcd = rl_p_b0.getWidth();
                Out.out("总长度==" + zcd);
                // A 3000 ms countdown ticking every 100 ms gives roughly 30 updates across the
                // animation.
                countDownTimer = new CountDownTimer(3000, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Elapsed time is 3000 minus the remaining time, and the string result is
                        // parsed and used as the elapsed fraction: if it yields 0.5, the label
                        // shows 50% and a 600 px track gets a 300 px bar.
                        String ffff = Out.division2long((3000 - millisUntilFinished), 3000);
                        float ssf = Float.parseFloat(ffff);
                        // Fractions under 0.2 are skipped, so the bar and label stay at their
                        // layout values for roughly the first 600 ms.
                        if (ssf < 0.2) {
                            return;
                        }
                        tx_jindu.setText((int) (ssf * 100) + "%");

                        int weizhi = (int) (ssf * zcd);

                        Out.out("ssf=" + tx_jindu.getText().toString());

                        // 进度条宽度随进度增长
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_p_b1.getLayoutParams();
                        params.width = weizhi;
                        rl_p_b1.setLayoutParams(params);
                    }

                    @Override
                    public void onFinish() {
                        countDownTimer.cancel();
                        // Calling onTick with 0 remaining makes the fraction 1.0, so the bar ends
                        // at full width and the label at 100% even if the last scheduled tick did
                        // not land exactly at the end.
                        onTick(0);
                    }
                };
                countDownTimer.start();
            }
        });

    }

    private void init(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_xiyinging, null);
        tx_jindu = rootView.findViewById(R.id.tx_bfb);
        rl_p_b0 = rootView.findViewById(R.id.rl_p_b0);
        rl_p_b1 = rootView.findViewById(R.id.rl_p_b1);
        iv_head = rootView.findViewById(R.id.iv_head);
        setContentView(rootView);
        setCanceledOnTouchOutside(true);
    }

}
