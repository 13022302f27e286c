/*
 * The pager calls instantiateItem for each page it keeps and destroyItem for each page it drops.
 * The ImageView built for a page is both its view and its key object. Taps go to whatever
 * onCallBack is set at the moment of the tap.
 */
package com.mirotro.temper.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Pages of PhotoDialog: one full-screen image per URL or local path; tapping a page calls back.
 */
public class MyPhotoPageAdatper extends PagerAdapter {
    private final Activity activity;
    private final List<String> imageData;
    private onCallBack callBack;

    public MyPhotoPageAdatper(Activity activity, List<String> imageData) {
        this.activity = activity;
        this.imageData = imageData;
    }

    public void setCallBack(onCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return imageData == null ? 0 : imageData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(activity).load(imageData.get(position)).into(imageView);
        // callBack is read at tap time, so setting it after pages exist still applies; with none
        // set, taps do nothing.
        imageView.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onItemClick();
            }
        });
        // The page fills the pager in both directions.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface onCallBack {
        void onItemClick();
    }
}
