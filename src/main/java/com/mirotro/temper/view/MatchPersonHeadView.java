/*
 * Avatar view that inflates its layout, adds it as its only child and loads the given image URL
 * into the round icon with Glide. The second round image is exposed through getIv_online for the
 * caller to use.
 */
package com.mirotro.temper.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.liji.circleimageview.CircleImageView;
import com.mirotro.temper.R;

public class MatchPersonHeadView extends RelativeLayout {
    CircleImageView iv_icon,iv_online;

    Context context;
    private String headUrl;
    View view;

    public MatchPersonHeadView(Context context,String headurl) {
        super(context);

        this.context = context;
        this.headUrl = headurl;

        // Inflated with this as parent but not attached, then added explicitly; lookups and the
        // image load must follow in this order.
        view = defaultView();
        initView(view);
        addView(view);
        initWegit();
        setData();
        setLister();

    }


    private void initWegit() {
        iv_icon =  view.findViewById(R.id.iv_content);
      iv_online =  view.findViewById(R.id.iv_online);
    }

    public CircleImageView getIv_online() {
        return iv_online;
    }

    private void setData() {
        // A null or empty URL skips loading and leaves the layout's own image.
        if (!TextUtils.isEmpty(headUrl)){
              Glide.with(context).load(headUrl).into(iv_icon);

        }

    }


    private View defaultView() {
        return LayoutInflater.from(context).inflate(R.layout.layout_matchpersonhead, this, false);

    }

    public CircleImageView getIv_icon() {
        return iv_icon;
    }

    private void initView(View view) {

    }

    private void setLister() {

    }

}
