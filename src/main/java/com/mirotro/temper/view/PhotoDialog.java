/*
 * Shows a full-screen pager of image paths or URLs taken from the fragment arguments, with an
 * "n/total" counter and a hidden panel that saves the current image to the album. onCreateView
 * reads the arguments, then initView builds the pager and the save panel, and initListener wires
 * the counter, the panel toggle and tap-to-close. initView must run first because initListener
 * uses the pager, adapter and icon that it assigns. Addresses starting with "http" are downloaded
 * on a new thread, and any other address is decoded from a local file on the main thread. onStart
 * stretches the dialog window to fill the screen.
 */
package com.mirotro.temper.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.mirotro.temper.R;
import com.mirotro.temper.adapter.MyPhotoPageAdatper;
import com.mirotro.temper.utils.Out;
import com.mirotro.temper.utils.SimpleUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PhotoDialog extends DialogFragment {
    private ViewPager viewPager;
    /**
     * Stays -1 when no arguments arrive, so the counter reads "0/size" and ViewPager clamps the
     * requested item to the first page.
     */
    private int currentPostion = -1;
    /**
     * Replaced by the arguments' list when a Bundle is present; the adapter and the save click
     * index this same list by pager position.
     */
    private List<String> imageData = new ArrayList<>();
    private TextView textView;
    private MyPhotoPageAdatper pagerAdapter;
    RelativeLayout ll_dd;
    ImageView ivmore;
    DownLoadDialog downLoadDialog;
    RelativeLayout rl_cancle,rl_save;
    /**
     * Created on the main thread in onCreateView and passed to save2Album from the download
     * thread, so anything posted to it runs on the main thread.
     */
    Handler hd;

    public PhotoDialog() {
    }

    /**
     * Taken from the "noshowindex" argument; a value of 1 hides the counter and any other value
     * shows it.
     */
    int noshow=0;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // getInt returns 0 for a missing key, so a Bundle without "currentPostion" opens the
            // first image.
            currentPostion = bundle.getInt("currentPostion");
            imageData = bundle.getStringArrayList("imageData");
            noshow=bundle.getInt("noshowindex",0);
        }
        // The layout is inflated with no parent, so the root's layout params are dropped; onStart
        // sizes the window instead.
        View view = inflater.inflate(R.layout.dialog_photo, null);
        hd=new Handler();
        // The order matters: initListener uses viewPager, pagerAdapter and ivmore, which initView
        // assigns.
        initView(view);
        initListener();
        return view;
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.vp1);
        textView = view.findViewById(R.id.tx_index);
        // The adapter receives the same list instance, so pager positions line up with imageData
        // indexes.
        pagerAdapter = new MyPhotoPageAdatper(getActivity(), imageData);
        viewPager.setId(2004509);
        viewPager.setAdapter(pagerAdapter);
        ivmore=view.findViewById(R.id.ivmore);
        ll_dd=view.findViewById(R.id.ll_dd);
        rl_cancle=view.findViewById(R.id.rl_cancle);
        rl_save=view.findViewById(R.id.rl_save);
        rl_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
ll_dd.setVisibility(View.GONE);
            }
        });
        rl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_dd.setVisibility(View.GONE);
                // Takes the address of the page showing when Save is tapped, after the panel has
                // been hidden.
                String dz=imageData.get(viewPager.getCurrentItem());
                Out.out("要保存的图片地址："+dz);
                // A prefix check, so both http and https addresses take the network branch and
                // everything else is read as a file path.
                if (dz.startsWith("http")){
                    // Android forbids network I/O on the main thread, so the download runs on its
                    // own thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            URL mImageUrl = null;
                            try {
                                mImageUrl = new URL(dz);
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                            HttpURLConnection conn = null;
                            try {
                                conn = (HttpURLConnection) mImageUrl.openConnection();
                                conn.setDoInput(true);
                                //连接
                                conn.connect();
                                // 得到图片的流
                                InputStream is = conn.getInputStream();
                                Bitmap bitmap;
                                // The stream is closed in finally even when decoding throws.
                                try {
                                    bitmap = BitmapFactory.decodeStream(is);
                                } finally {
                                    is.close();
                                }
                                Out.out("走到这里了吗AAA");
                                // Unlike the local-file branch, this call also passes hd, the
                                // main-thread Handler.
                                SimpleUtils.save2Album(getActivity(),bitmap,hd);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // conn stays null when openConnection throws, so the check is
                                // needed before disconnect.
                                if (conn != null) {
                                    conn.disconnect();
                                }
                            }
                        }
                    }).start();
                }else{
                    // Decoding and saving run on the main thread here, and any exception from
                    // either is printed and swallowed.
                    try {
                        Bitmap bitmap = BitmapFactory.decodeFile(dz);
                        SimpleUtils.save2Album(getActivity(), bitmap);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        // A tap on the panel's backdrop hides it, just as Cancel does.
        ll_dd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            ll_dd.setVisibility(View.GONE);
            }
        });
        // The counter is 1-based, so position 0 of 5 images shows "1/5".
        textView.setText((currentPostion + 1) + "/" + imageData.size());
        if (noshow==1){
            textView.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.VISIBLE);
        }

        // Passing false jumps straight to the page with no scroll animation.
        viewPager.setCurrentItem(currentPostion, false);
    }
    private void initListener() {
        ivmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Out.out("点击更多了吗？？？AAA");
                ll_dd.setVisibility(View.VISIBLE);
            }
        });
        // onPageSelected keeps the counter in step with swipes, using the same 1-based format.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                textView.setText((position + 1) + "/" + imageData.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A tap on an image, as reported by the adapter, closes the dialog.
        pagerAdapter.setCallBack(new MyPhotoPageAdatper.onCallBack() {
            @Override
            public void onItemClick() {
                close();
            }
        });
    }

    private void close() {
        this.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.PhotoDialog);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs in onActivityCreated because getDialog() exists only after onCreateDialog; it
        // edits the window's attribute object in place.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.windowAnimations = R.style.FragmentDialogAnimation;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The layout is applied in onStart, once the dialog's window exists, so the dialog
                // covers the whole screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }
}
