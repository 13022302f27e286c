/*
 * A RelativeLayout that shows the layout_want item for one MyMoodOrWanna. It sets the title and,
 * when the icon address is non-empty, loads the icon into the image with Glide. The constructor
 * inflates and attaches the item, looks up its views and fills them, in that order. getRl_cc
 * exposes the back container to the code that creates the view.
 */
package com.mirotro.temper.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.bumptech.glide.Glide;
import com.mirotro.temper.R;
import com.mirotro.temper.bean.MyMoodOrWanna;

public class WantChooseView extends RelativeLayout {
    Context context;
    View view;
    TextView tx_tittle;
    ImageFilterView im_icon;
    MyMoodOrWanna moodOrWant;
    RelativeLayout rl_cc;

    public WantChooseView(Context context, MyMoodOrWanna moodOrWant) {
        super(context);
        this.context = context;
        this.moodOrWant=moodOrWant;
        // The order matters: initWegit searches this inflated view, and setData needs the views it
        // finds.
        view = defaultView();
        initView(view);
        addView(view);
        initWegit();
        setData();
        setLister();
    }

    private void initWegit() {
        im_icon=view.findViewById(R.id.iv_icon);
        tx_tittle=view.findViewById(R.id.tx_title);
        rl_cc=view.findViewById(R.id.rl_back);
    }

    private void setData() {
        tx_tittle.setText(moodOrWant.title);
        // An empty or null icon skips Glide and leaves the image as the layout defines it.
        if (!TextUtils.isEmpty(moodOrWant.icon))
        Glide.with(context).load(moodOrWant.icon).into(im_icon);
    }

    private void setLister() {}

    private void initView(View view) {}
    public RelativeLayout getRl_cc() {
        return rl_cc;
    }

    private View defaultView() {
        // Inflated with attachToRoot false, so the constructor adds the view itself with addView.
        return LayoutInflater.from(context).inflate(R.layout.layout_want, this, false);
    }
}
