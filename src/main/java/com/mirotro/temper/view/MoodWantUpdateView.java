/*
 * Tile view showing a MyMoodOrWanna's title and icon, with the icon loaded by Glide behind a
 * loading placeholder. The ischoose and index values are only stored and returned here, and the
 * background layout is exposed through getRl_cc, so selection state and clicks are handled by the
 * caller.
 */
package com.mirotro.temper.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.bumptech.glide.Glide;
import com.mirotro.temper.R;
import com.mirotro.temper.bean.MyMoodOrWanna;

public class MoodWantUpdateView extends RelativeLayout {
    ImageFilterView im_icon;
    int ischoose=0,index=-1;
    RelativeLayout rl_cc;
    TextView tx_tittle;
    Context context;
    View view;
    MyMoodOrWanna moodOrWant;


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public MoodWantUpdateView(Context context, MyMoodOrWanna mymodd) {
        super(context);

        this.context = context;
        // Must be non-null, since setData reads its title and icon without a check.
        this.moodOrWant=mymodd;


        view = defaultView();
        initView(view);
        addView(view);
        // Widgets are looked up only after the inflated view exists and before setData fills them.
        initWegit();
        setData();
        setLister();

    }

    public int getIschoose() {
        return ischoose;
    }

    public void setIschoose(int ischoose) {
        this.ischoose = ischoose;
    }

    private void initWegit() {
        im_icon = view.findViewById(R.id.iv_icon);
        tx_tittle = view.findViewById(R.id.tx_title);
        rl_cc = view.findViewById(R.id.rl_back);

    }

    private void setData() {
        tx_tittle.setText(moodOrWant.title);
        Glide.with(context).load(moodOrWant.icon).placeholder(R.drawable.loading).into(im_icon);
    }

    public RelativeLayout getRl_cc() {
        return rl_cc;
    }

    private View defaultView() {
        return LayoutInflater.from(context).inflate(R.layout.layout_wantupdate, this, false);

    }


    private void initView(View view) {

    }

    private void setLister() {

    }


}
