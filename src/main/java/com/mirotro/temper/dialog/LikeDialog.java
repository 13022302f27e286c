/*
 * Shows the outcome of a like or match between the current user and another user.
 * setInfo(MatchSuccessBean) must be called before show(), because show() and jumpChat() read bean.
 * On success it fills both users' mood icons, wanna titles and match rate; on failure it swaps in
 * the fail layout. show() then slides the two avatars in, reveals the temper rows after the
 * animation, and schedules jump(). The chat buttons open ChatAcivity with the bean's ids and an
 * optional preset message.
 */
package com.mirotro.temper.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.mirotro.temper.App;
import com.mirotro.temper.R;
import com.mirotro.temper.activity.ChatAcivity;
import com.mirotro.temper.activity.QuicklyChatAcivity;
import com.mirotro.temper.bean.MyMoodOrWanna;
import com.mirotro.temper.utils.Out;
import com.mirotro.temper.utils.image.GlideUtils;

public class LikeDialog extends Dialog {
    /**
     * DURATION is the avatar slide time in milliseconds, and also the delay before the temper rows
     * appear.
     */
    private static final int DURATION = 500;
    private static final int SHOWTIME = 3000;

    ShapeableImageView ivAvatar1, ivAvatar2;
    LottieAnimationView la_aw, laFail;
    private LinearLayout llFail;
    private NestedScrollView nsSuccess;
    private Context context;
    private TextView tvWant, tvWant2, tv_match_rate;
    private String userId, photo, name;
    private ImageFilterView ivMood, ivMood2,ivClose;
    public TextView tvXY;

    private LinearLayout llTemper1,llTemper2;

    public TextView getTvXY() {
        return tvXY;
    }

    public LikeDialog(Context context) {
        super(context, R.style.dialog_not_title);
        setContentView(R.layout.dialog_like);
        this.context = context;
        llTemper1 = findViewById(R.id.ll_temper1);
        llTemper2 = findViewById(R.id.ll_temper2);
        // Both rows start INVISIBLE, which keeps their space in the layout, and show() makes them
        // visible once the avatars finish sliding.
        llTemper1.setVisibility(View.INVISIBLE);
        llTemper2.setVisibility(View.INVISIBLE);
        ivAvatar1 = findViewById(R.id.iv_avatar1);
        ivAvatar2 = findViewById(R.id.iv_avatar2);
        la_aw = findViewById(R.id.la_aw);
        laFail = findViewById(R.id.la_fail);
        llFail = findViewById(R.id.ll_fail);
        nsSuccess = findViewById(R.id.ns_success);
        ivClose=findViewById(R.id.iv_close);
        tvXY = findViewById(R.id.tv_xy);
        ivMood = findViewById(R.id.iv_mood);
        ivMood2 = findViewById(R.id.iv_mood2);
        tvWant = findViewById(R.id.tv_want);
        tvWant2 = findViewById(R.id.tv_want2);
        tv_match_rate = findViewById(R.id.tv_match_rate);
        ivClose.setVisibility(View.VISIBLE);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //窗口不透明度
        lp.alpha = 1F;
        // The window fills the screen width, wraps its height, and is centred horizontally with no
        // offset.
        lp.gravity=Gravity.CENTER_HORIZONTAL;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.y=0;
        lp.x=0;

        window.setAttributes(lp);
        // This button opens the chat with an empty preset message, while tv_1 to tv_3 send their
        // own trimmed text as the first message.
        findViewById(R.id.tv_chat).setOnClickListener((v)->{
            jumpChat("");
        });
        findViewById(R.id.tv_1).setOnClickListener((v)->{
            String txt = ((TextView)v).getText().toString().trim();
            jumpChat(txt);
        });
        findViewById(R.id.tv_2).setOnClickListener((v)->{
            String txt = ((TextView)v).getText().toString().trim();
            jumpChat(txt);
        });
        findViewById(R.id.tv_3).setOnClickListener((v)->{
            String txt = ((TextView)v).getText().toString().trim();
            jumpChat(txt);
        });
        ivClose.setOnClickListener((v)->{
            dismiss();
        });
    }

    /**
     * bean must already be set, because its chatId, userId and nickname become the ChatAcivity
     * extras. The dialog is dismissed after starting the activity, and when hosted by
     * QuicklyChatAcivity that screen is finished too.
     */
    private void jumpChat(String str) {
        Intent intent = new Intent(context, ChatAcivity.class);
        intent.putExtra("chatCid", this.bean.chatId);
        intent.putExtra("chatUid", this.bean.userId);
        intent.putExtra("chatUname", this.bean.nickname);
        intent.putExtra("chatContent", str);
        context.startActivity(intent);
        dismiss();
        if (context instanceof QuicklyChatAcivity) {
            ((QuicklyChatAcivity) context).finish();
        }
    }

    private MatchSuccessBean bean;
    /**
     * The userId, avatar and nickname are always applied. The mood and wanna objects are
     * dereferenced only on success, so they may be null when matchSuccess is false.
     */
    public LikeDialog setInfo(MatchSuccessBean bean){
        this.bean = bean;
        setInfo(bean.userId,bean.avatar,bean.nickname);
        if (!bean.matchSuccess) {
            llFail.setVisibility(View.VISIBLE);
            nsSuccess.setVisibility(View.GONE);
        } else {
            GlideUtils.INSTANCE.showMoodIcon(ivMood,bean.moodSelf.icon);
            GlideUtils.INSTANCE.showMoodIcon(ivMood2,bean.mood.icon);
            tvWant.setText(bean.wannaSelf.title);
            tvWant2.setText(bean.wanna.title);
            // Each side's background combines its wanna colour and its mood colour through
            // Out.getTwoColorBackGround.
            llTemper1.setBackground(Out.getTwoColorBackGround(context,bean.wannaSelf.color,bean.moodSelf.color));
            llTemper2.setBackground(Out.getTwoColorBackGround(context,bean.wanna.color,bean.mood.color));
            tv_match_rate.setText(bean.matchRate+"%");
        }
        return this;
    }

    public LikeDialog setInfo(String userId, String photo, String name) {
        this.userId = userId;
        this.photo = photo;
        this.name = name;
        // The left avatar always shows the signed-in user from App.app, and the right avatar shows
        // the given photo.
        Glide.with(getContext()).load(App.app.getUserDetailInfo().getAvatar()).into(ivAvatar1);
        Glide.with(getContext()).load(photo).into(ivAvatar2);
        return this;
    }

    @Override
    public void show() {
        super.show();
        if (bean.matchSuccess) {
            // Each avatar moves in three keyframes over DURATION. For example, the left one goes
            // from -320 px, overshoots to +50, then settles at 0, and the right one mirrors this.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(ivAvatar1, "translationX", new float[]{-320, 50, 0});
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(ivAvatar2, "translationX", new float[]{320, -50, 0});
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animator1,animator2);
            set.setDuration(DURATION);
            set.start();
            la_aw.playAnimation();
            // Both delayed tasks are posted on ivAvatar1, so they run on the UI thread after 500
            // ms and 3000 ms.
            ivAvatar1.postDelayed(()->{
                llTemper1.setVisibility(View.VISIBLE);
                llTemper2.setVisibility(View.VISIBLE);
            },DURATION);
            ivAvatar1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    jump();
                }
            }, SHOWTIME);
        } else {
            laFail.playAnimation();
        }
    }

    private void jump() {
    }

    /**
     * The fields with the Self suffix feed the left (current user) side, and mood and wanna feed
     * the other user's side. matchRate is shown as given with a "%" appended.
     */
    public static class MatchSuccessBean{
        public String userId;
        public String nickname;
        public String avatar;
        public boolean matchSuccess;

        public MyMoodOrWanna moodSelf;
        public MyMoodOrWanna wannaSelf;
        public MyMoodOrWanna mood;
        public MyMoodOrWanna wanna;

        public String matchRate;
        public String chatId;
        public String friendShip ;

    }
}
