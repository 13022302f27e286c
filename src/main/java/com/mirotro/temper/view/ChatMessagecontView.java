/*
 * Builds one chat message row. The constructor inflates a left or right bubble layout, binds its
 * child views with every optional part hidden, then shows only the parts the message type needs
 * and attaches click handlers. setData branches on the message's type code. It reads text,
 * coordinates, image or video paths, durations and a JSON ext payload, and for some ext contents
 * hands the body to a nested custom view in ll_mobody. Messages sent by the local user also get a
 * read label and a sending, failed or sent indicator taken from the send status. Long presses open
 * a MessageChatMoreDialog popup anchored at the bubble, image taps open a PhotoDialog over the
 * shared image list, and location and video taps start their own activities.
 */
package com.mirotro.temper.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.liji.circleimageview.CircleImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.mirotro.temper.App;
import com.mirotro.temper.R;
import com.mirotro.temper.activity.ChatAcivity;
import com.mirotro.temper.activity.MapShowActvity;
import com.mirotro.temper.activity.VedioPlayActivity;
import com.mirotro.temper.bean.SendMsgExtBean;
import com.mirotro.temper.dialog.MessageChatMoreDialog;
import com.mirotro.temper.utils.Out;
import com.mirotro.temper.view.xpopupmy.XPopupForouyu;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import sdk.xinleim.data.MyMessageEvent;
import sdk.xinleim.roomdata.MessageContentData;

/**
 * Holds a single message and the views of its inflated layout; everything is built in the
 * constructor, and no method here binds the row to a different message afterwards.
 */
public class ChatMessagecontView extends RelativeLayout {
    private Context context;
    private MessageContentData messageContentData;
    /**
     * Row position, passed unchanged to every MessageChatMoreDialog and nested message view this
     * row creates.
     */
    private int postion;
    //为1时使用左侧布局，否则使用右侧布局
    private int flagleft;
    private View view;
    /**
     * Avatar path or URL: a value starting with "http" is loaded as is, and any other value is
     * appended to the configured CDN address.
     */
    private String shoudShowhead;


    LinearLayout llmore;
    /**
     * Unread marker; only voice messages from the other side make it visible, and only while they
     * are unread.
     */
    View bdHasread;
    private LayoutInflater inflater;
    CircleImageView ivHead;
    LinearLayout ll_mobody;
    TextView txMsgcoenttext;
    LinearLayout ll_location;
    /**
     * Bound in initView and exposed through getLvp; setData never changes it.
     */
    LottieAnimationView lvp;

    ImageView imIconvoice;
    TextView tvVoiceTime;
    TextView tx_vtimelong1;
    TextView tx_vtimelong2;

    ShapeableImageView ivimg1;
    ShapeableImageView ivimg2;
    ShapeableImageView ivmap;
    ImageView ivflagv;

    TextView tx_title;
    TextView tx_address;

    RelativeLayout rlVoice;
    RelativeLayout rlCc1;
    RelativeLayout rlTx;
    /**
     * Failure badge, shown when an own message's status is FAIL; callers can also reach it through
     * getIvSendfail.
     */
    RelativeLayout ivSendfail;
    RelativeLayout ivSendfailSendmore;
    TextView txyidu;

    /**
     * Two pending indicators: text and location messages animate prbSendMore, while image, video
     * and voice messages animate prbSend.
     */
    ImageView prbSendMore;
    ImageView prbSend;
    Handler handler = new Handler();
    /**
     * The most recently opened long-press popup; each long press replaces it with a new instance.
     */
    MessageChatMoreDialog messageChatMoreDialog;

    /**
     * The constructor replaces this with the caller's list, so the row and the photo viewer share
     * that same list object.
     */
    private ArrayList<String> imgs = new ArrayList<>();

    /**
     * The steps run in a fixed order: the layout must be inflated and its views bound before
     * setData writes to them, and setLister reads the message type stored here. imgs is the list
     * that doSHowImg searches and hands to the viewer.
     */
    public ChatMessagecontView(Context context, int flagleft, String shoudShowhead, MessageContentData messageContentData, int postion, ArrayList<String> imgs) {
        super(context);
        this.context = context;
        this.flagleft = flagleft;
        this.postion = postion;
        this.messageContentData = messageContentData;
        this.shoudShowhead = shoudShowhead;
        this.imgs = imgs;


        view = defaultView();
        initView(view);
        addView(view);
        setData();
        setLister();
    }

    /**
     * Only image messages, type 3, get these handlers. Both image views share them because setData
     * shows just one of the two, depending on orientation. Long presses anchor the popup at rlTx
     * rather than at the image.
     */
    private void setLister() {
        if (messageContentData.getMessageType() == 3) {
            ivimg2.setOnClickListener(c -> doSHowImg());
            ivimg1.setOnClickListener(c -> doSHowImg());
            ivimg1.setOnLongClickListener(n -> {
                doLongClick(rlTx);
                return true;
            });
            ivimg2.setOnLongClickListener(n -> {
                doLongClick(rlTx);
                return true;
            });
        }
    }

    /** The message's ext as a bean, or null when it is empty or not valid JSON. */
    private static SendMsgExtBean ext(MessageContentData m) {
        try {
            return JSON.parseObject(m.getExt(), SendMsgExtBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates a new MessageChatMoreDialog for this message and position on every call and shows it
     * above v with a fully transparent background.
     */
    private void doLongClick(View v) {
        messageChatMoreDialog = new MessageChatMoreDialog(context, postion, messageContentData);
        new XPopupForouyu.Builder(context)
                .hasShadowBg(false)
                //把弹窗背景变成全透明
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                .popupPosition(PopupPosition.Top)
                .atView(v)
                .asCustom(messageChatMoreDialog)
                .show();
    }

    /**
     * Finds this message in imgs by matching either its remote or its local path, and takes the
     * first hit. With no match, or an empty list, the viewer opens at index 0. Example: imgs = [a,
     * b, c] and a file url equal to b gives currentPostion 1.
     */
    private void doSHowImg() {
        int cur = 0;
        for (int i = 0; i < imgs.size(); i++) {
            if (imgs.get(i).equals(messageContentData.getFile_url()) || imgs.get(i).equals(messageContentData.getLocal_url())) {
                cur = i;
                break;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putInt("currentPostion", cur);
        bundle.putInt("noshowindex", 1);
        bundle.putStringArrayList("imageData", imgs);
        PhotoDialog photoDialog = new PhotoDialog();
        photoDialog.setArguments(bundle);

        // The context must be a ChatAcivity; any other context makes this cast throw
        // ClassCastException when an image is tapped.
        photoDialog.show(((ChatAcivity) context).getSupportFragmentManager(), "");
    }

    public RelativeLayout getIvSendfail() {
        return ivSendfail;
    }

    /**
     * Runs once, from the constructor. Each type code has its own block, so only the block
     * matching the message type runs. Type 6 can return early, which skips the shared rlTx
     * long-press handler at the end.
     */
    private void setData() {
        // Any failure while loading the avatar is swallowed, so the rest of the row still gets
        // filled. For example, a null shoudShowhead makes startsWith throw, and the avatar is left
        // unloaded.
        try {
            if (shoudShowhead.startsWith("http")) {
                Glide.with(context).load(shoudShowhead).placeholder(R.drawable.loading).into(ivHead);
            } else {
                Glide.with(context).load(App.app.getBaseConfig().getCdnAddress() + shoudShowhead).placeholder(R.drawable.loading).into(ivHead);
            }
        } catch (Exception ex) {
        }

        String s = messageContentData.getExt();

        if (messageContentData.getMessageType() == 6) {
            String aa = messageContentData.getTextContent();
            // A missing text is replaced with placeholder text that lacks the invite prefix, so
            // startsWith never runs on null and control moves on to the ext payload.
            if (TextUtils.isEmpty(aa)) aa = "123";
            // Text with the invite prefix is drawn entirely by ChatMessageTypeInviteView inside
            // ll_mobody. The early return leaves rlTx without the long-press handler set at the
            // end of setData.
            if (aa.startsWith("mesendinvete@")) {

                ChatMessageTypeInviteView chatMessageTypeInviteView = new ChatMessageTypeInviteView(context, messageContentData, postion);
                ll_mobody.setVisibility(VISIBLE);
                ll_mobody.addView(chatMessageTypeInviteView);
                ll_mobody.setOnLongClickListener(n -> {
                    doLongClick(rlTx);
                    return true;
                });
                return;
            } else {
                SendMsgExtBean sendMsgExtBean = JSON.parseObject(messageContentData.getExt(), SendMsgExtBean.class);
                // The ext module code picks the body. "5" shows the invite view and returns. "1"
                // with business type "2" shows ChatMessageTypeFirstIdearView. Any other code
                // leaves ll_mobody hidden.
                String module = sendMsgExtBean.module;
                if (module.equals("5")) {
                    ChatMessageTypeInviteView chatMessageTypeInviteView = new ChatMessageTypeInviteView(context, messageContentData, postion);
                    ll_mobody.setVisibility(VISIBLE);
                    ll_mobody.addView(chatMessageTypeInviteView);
                    ll_mobody.setOnLongClickListener(n -> {
                        doLongClick(rlTx);
                        return true;
                    });
                    return;
                } else if (module.equals("1")) {
                    String type = sendMsgExtBean.business.type;
                    if (type.equals("2")) {
                        // The plain text is cleared so only the nested view shows the body. Unlike
                        // the invite branches this one does not return, so rlTx still gets its
                        // long-press handler.
                        txMsgcoenttext.setText("");
                        ChatMessageTypeFirstIdearView chatMessageTypeFirstIdearView = new ChatMessageTypeFirstIdearView(context, messageContentData, postion);
                        ll_mobody.setVisibility(VISIBLE);
                        ll_mobody.addView(chatMessageTypeFirstIdearView);
                        ll_mobody.setOnLongClickListener(n -> {
                            doLongClick(rlTx);
                            return true;
                        });
                    }
                }
            }

        }
        if (messageContentData.getMessageType() == 0) {
            // ext() gives null for missing or malformed JSON. A null bean or a null opinion then
            // throws inside the try below, which leaves ishasmm false and shows the message as
            // plain text.
            SendMsgExtBean sendMsgExtBean = ext(messageContentData);

            boolean ishasmm = false;
            try {
                ishasmm = !TextUtils.isEmpty(sendMsgExtBean.opinion.mediasType);
            } catch (Exception ex) {
            }
            // A non-empty opinion media type replaces the plain text with ChatMessageTypeIdearView
            // in ll_mobody, and long presses on that body open the same popup anchored at rlTx.
            if (ishasmm) {
                txMsgcoenttext.setText("");
                ChatMessageTypeIdearView chatMessageTypeInviteView = new ChatMessageTypeIdearView(context, messageContentData, postion);
                ll_mobody.setVisibility(VISIBLE);
                ll_mobody.addView(chatMessageTypeInviteView);
                ll_mobody.setOnLongClickListener(n -> {
                    doLongClick(rlTx);
                    return true;
                });
            } else {
                txMsgcoenttext.setText(messageContentData.getTextContent());
            }
            // Read and send-state indicators apply only to messages this user sent; received text
            // messages keep them hidden, as initView left them.
            if (messageContentData.isMysend()) {
                if (messageContentData.isIsread()) {
                    txyidu.setVisibility(VISIBLE);
                } else
                    txyidu.setVisibility(GONE);

                // A null status makes toUpperCase throw; the exception is caught and ss stays
                // null, and the empty check then maps it to "0". The upper-casing makes matching
                // case-insensitive, so "success" hides both indicators. "0" or any unknown value
                // falls to the last branch and shows the pending animation.
                String ss = messageContentData.getSendStatus();
                try {
                    ss = ss.toUpperCase();
                } catch (Exception ex) {

                }
                if (TextUtils.isEmpty(ss)) ss = "0";
                if (ss.equals("SUCCESS")) {
                    prbSend.setVisibility(View.GONE);
                    prbSendMore.setVisibility(View.GONE);
                } else if (ss.equals("FAIL")) {
                    prbSend.setVisibility(View.GONE);
                    prbSendMore.setVisibility(View.GONE);
                    // A failed send hides the read label even when the message is flagged as read.
                    ivSendfail.setVisibility(VISIBLE);
                    txyidu.setVisibility(GONE);
                } else {
                    prbSendMore.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.sending).into(prbSendMore);
                }
            }
        }
        // Location messages show ll_location. A tap starts MapShowActvity with the message's two
        // coordinates and its address, under the extras jd, wd and dz.
        if (messageContentData.getMessageType() == 2) {
            ll_location.setVisibility(VISIBLE);
            SendMsgExtBean sendMsgExtBean = ext(messageContentData);
            ll_location.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MapShowActvity.class);
                    intent.putExtra("jd", messageContentData.getLangti());
                    intent.putExtra("wd", messageContentData.getLauti());
                    intent.putExtra("dz", messageContentData.getAddress());
                    context.startActivity(intent);
                }
            });
            ll_location.setOnLongClickListener(n -> {
                doLongClick(rlTx);
                return true;
            });
            tx_title.setText(messageContentData.getAddress());
            // The detail address and map snapshot come from the ext payload, so without a parsable
            // ext only the title and the placeholder map image appear.
            if (sendMsgExtBean != null) {
                tx_address.setText(sendMsgExtBean.location.detailAddress);
                Glide.with(context).load(sendMsgExtBean.location.snapshot).placeholder(R.drawable.icmrmapshow).into(ivmap);
            }
            if (messageContentData.isMysend()) {
                if (messageContentData.isIsread()) {
                    txyidu.setVisibility(VISIBLE);
                } else
                    txyidu.setVisibility(GONE);

                // Same status mapping as for text messages, and a pending send again animates
                // prbSendMore.
                String ss = messageContentData.getSendStatus();
                try {
                    ss = ss.toUpperCase();
                } catch (Exception ex) {

                }
                if (TextUtils.isEmpty(ss)) ss = "0";
                if (ss.equals("SUCCESS")) {
                    prbSend.setVisibility(View.GONE);
                    prbSendMore.setVisibility(View.GONE);
                } else if (ss.equals("FAIL")) {
                    prbSend.setVisibility(View.GONE);
                    prbSendMore.setVisibility(View.GONE);
                    ivSendfail.setVisibility(VISIBLE);
                    txyidu.setVisibility(GONE);
                } else {
                    prbSendMore.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.sending).into(prbSendMore);
                }
            }
        }

        if (messageContentData.getMessageType() == 3) {
            // Passing 0 removes the bubble background set in initView, so the image stands on its
            // own.
            rlTx.setBackgroundResource(0);

            SendMsgExtBean sendMsgExtBean = ext(messageContentData);
            // Images taller than wide use ivimg2, and all others, square ones included, use
            // ivimg1. Example: 720 by 1280 goes to ivimg2, while 1280 by 720 or 800 by 800 goes to
            // ivimg1.
            if (messageContentData.getWidth() < messageContentData.getHeight()) {
                ivimg2.setVisibility(VISIBLE);
                // A non-empty local path is preferred over the remote url, so an image is loaded
                // from the device file whenever a local path is set.
                if (!TextUtils.isEmpty(messageContentData.getLocal_url())) {
                    File f = new File(messageContentData.getLocal_url());
                    Glide.with(context).load(f).placeholder(R.drawable.icmrmapshow).into(ivimg2);
                } else {
                    Glide.with(context).load(messageContentData.getFile_url()).placeholder(R.drawable.icmrmapshow).into(ivimg2);
                }

            } else {
                ivimg1.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(messageContentData.getLocal_url())) {
                    File f = new File(messageContentData.getLocal_url());
                    Glide.with(context).load(f).placeholder(R.drawable.icmrmapshow).into(ivimg1);
                } else {
                    Glide.with(context).load(messageContentData.getFile_url()).placeholder(R.drawable.icmrmapshow).into(ivimg1);
                }

            }
            if (messageContentData.isMysend()) {
                if (messageContentData.isIsread()) {
                    txyidu.setVisibility(VISIBLE);
                } else
                    txyidu.setVisibility(GONE);

                String ss = messageContentData.getSendStatus();
                try {
                    ss = ss.toUpperCase();
                } catch (Exception ex) {

                }
                if (TextUtils.isEmpty(ss)) ss = "0";
                if (ss.equals("SUCCESS")) {
                    prbSend.setVisibility(View.GONE);
                    prbSendMore.setVisibility(View.GONE);
                } else if (ss.equals("FAIL")) {
                    prbSend.setVisibility(View.GONE);
                    prbSendMore.setVisibility(View.GONE);
                    ivSendfail.setVisibility(VISIBLE);
                    txyidu.setVisibility(GONE);

                } else {
                    // Unlike text and location messages, a pending image send animates prbSend.
                    prbSend.setVisibility(VISIBLE);
                    Glide.with(context).load(R.drawable.sending).into(prbSend);
                }
            }
        }


        if (messageContentData.getMessageType() == 5) {
            // As for images, the bubble background is removed so the video thumbnail stands on its
            // own.
            rlTx.setBackgroundResource(0);
            SendMsgExtBean sendMsgExtBean = ext(messageContentData);
            String thu = messageContentData.getThumbnail();
            Out.out("tplj--" + thu);
            File fl = null;
            // A thumbnail that does not start with http is treated as a device path and loaded as
            // a File. For remote thumbnails fl stays null and they are loaded by URL.
            if (!thu.startsWith("http")) {
                fl = new File(thu);
            }

            // Same orientation rule as images: taller than wide uses ivimg2 and the tx_vtimelong2
            // label, anything else uses ivimg1 and tx_vtimelong1.
            if (messageContentData.getWidth() < messageContentData.getHeight()) {

                ivimg2.setVisibility(VISIBLE);
                if (fl == null) {
                    Glide.with(context).load(thu).placeholder(R.drawable.loading).into(ivimg2);
                    Out.out("这里显示图片AAA：" + thu);

                } else {
                    Glide.with(context).load(fl).placeholder(R.drawable.loading).into(ivimg2);
                    Out.out("这里显示图片BBB：");
                }
                // The duration is shown as mm:ss with two-digit padding, and minutes are not
                // capped. Example: 75 gives mins 1 and secs 15, shown as "01:15", and 3725 gives
                // "62:05".
                int duration = (int) messageContentData.getDuration();
                int mins = duration / 60;
                if (mins > 0) {

                    int secs = duration % 60;
                    String sminall = "";
                    String ssecall = "";
                    if (mins < 10) {
                        sminall = "0" + mins;
                    } else {
                        sminall = mins + "";
                    }
                    if (secs < 10) {
                        ssecall = "0" + secs;
                    } else {
                        ssecall = secs + "";
                    }

                    tx_vtimelong2.setVisibility(VISIBLE);
                    tx_vtimelong2.setText(sminall + ":" + ssecall);
                } else {

                    // Under one minute the seconds are padded by hand: 7 shows "00:07" and 42
                    // shows "00:42".
                    tx_vtimelong2.setVisibility(VISIBLE);
                    if (duration < 10) {
                        tx_vtimelong2.setText("00:0" + duration);
                    } else
                        tx_vtimelong2.setText("00:" + duration);
                }
            } else {
                Out.out("messageContentData.getWidth()<messageContentData.getHeight()==" + messageContentData.getWidth() + "==" + messageContentData.getHeight());
                ivimg1.setVisibility(VISIBLE);

                if (fl == null) {
                    Glide.with(context).load(messageContentData.getThumbnail()).placeholder(R.drawable.loading).into(ivimg1);
                    Out.out("这里显示图片CCC：");
                } else {
                    Glide.with(context).load(fl).placeholder(R.drawable.loading).into(ivimg1);
                    Out.out("这里显示图片DDD：");
                }
                // Same formatting as the portrait branch, written to tx_vtimelong1. For example
                // 600 gives mins 10 and secs 0, shown as "10:00".
                int ll2 = (int) messageContentData.getDuration();
                int mins = ll2 / 60;
                if (mins > 0) {

                    int secs = ll2 % 60;
                    String sminall = "";
                    String ssecall = "";
                    if (mins < 10) {
                        sminall = "0" + mins;
                    } else {
                        sminall = mins + "";
                    }
                    if (secs < 10) {
                        ssecall = "0" + secs;
                    } else {
                        ssecall = secs + "";
                    }

                    tx_vtimelong1.setVisibility(VISIBLE);
                    tx_vtimelong1.setText(sminall + ":" + ssecall);
                } else {

                    tx_vtimelong1.setVisibility(VISIBLE);
                    if (ll2 < 10) {
                        tx_vtimelong1.setText("00:0" + ll2);
                    } else
                        tx_vtimelong1.setText("00:" + ll2);
                }

            }
            // The play flag is shown for every video message. Tapping it starts VedioPlayActivity
            // with a single playurl extra.
            ivflagv.setVisibility(VISIBLE);
            ivflagv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VedioPlayActivity.class);
                    // Own messages play the local file when a path is set, and otherwise the remote url is played.
                    if (messageContentData.isMysend() && !TextUtils.isEmpty(messageContentData.getLocal_url())) {
                        intent.putExtra("playurl", messageContentData.getLocal_url());
                    } else {
                        intent.putExtra("playurl", messageContentData.getFile_url());
                    }
                    context.startActivity(intent);
                }
            });
            // Same status mapping again, with a pending video send animating prbSend.
            if (messageContentData.isMysend()) {


                if (messageContentData.isIsread()) {
                    txyidu.setVisibility(VISIBLE);
                } else
                    txyidu.setVisibility(GONE);

                String ss = messageContentData.getSendStatus();
                try {
                    ss = ss.toUpperCase();
                } catch (Exception ex) {

                }
                if (TextUtils.isEmpty(ss)) ss = "0";
                if (ss.equals("SUCCESS")) {
                    prbSend.setVisibility(View.GONE);
                    prbSendMore.setVisibility(View.GONE);
                } else if (ss.equals("FAIL")) {
                    prbSend.setVisibility(View.GONE);
                    prbSendMore.setVisibility(View.GONE);
                    ivSendfail.setVisibility(VISIBLE);
                    txyidu.setVisibility(GONE);
                } else {
                    prbSend.setVisibility(VISIBLE);
                    Glide.with(context).load(R.drawable.sending).into(prbSend);
                }
            }
        }

        // Voice messages hide the text view and show rlVoice, with the duration value followed by
        // two apostrophes.
        if (messageContentData.getMessageType() == 4) {

            rlTx.setVisibility(VISIBLE);

            if (messageContentData.isMysend()) {


                if (messageContentData.isIsread()) {
                    txyidu.setVisibility(VISIBLE);
                } else
                    txyidu.setVisibility(GONE);

                String ss = messageContentData.getSendStatus();
                try {
                    ss = ss.toUpperCase();
                } catch (Exception ex) {

                }
                if (TextUtils.isEmpty(ss)) ss = "0";
                if (ss.equals("SUCCESS")) {
                    prbSend.setVisibility(View.GONE);
                    prbSendMore.setVisibility(View.GONE);
                } else if (ss.equals("FAIL")) {
                    prbSend.setVisibility(View.GONE);
                    prbSendMore.setVisibility(View.GONE);
                    ivSendfail.setVisibility(VISIBLE);
                    txyidu.setVisibility(GONE);
                } else {
                    prbSend.setVisibility(VISIBLE);
                    Glide.with(context).load(R.drawable.sending).into(prbSend);
                }
            } else {
                // For received voice messages bdHasread stays visible until the message is marked
                // read; own voice messages show read state through txyidu instead.
                if (messageContentData.isIsread()) {
                    bdHasread.setVisibility(GONE);
                } else {
                    bdHasread.setVisibility(VISIBLE);
                }
            }
            txMsgcoenttext.setVisibility(GONE);
            rlVoice.setVisibility(VISIBLE);

            tvVoiceTime.setText(messageContentData.getDuration() + "''");

            // The voice bubble gets its own long-press handler, built with XPopup.Builder and
            // centred horizontally above rlVoice, instead of the XPopupForouyu builder used
            // elsewhere.
            rlVoice.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    messageChatMoreDialog = new MessageChatMoreDialog(context, postion, messageContentData);
                    new XPopup.Builder(context)
                            .hasShadowBg(false)
                            //把弹窗背景变成全透明
                            .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                            .isCenterHorizontal(true)
                            .atView(v)
                            .popupPosition(PopupPosition.Top)
                            .asCustom(messageChatMoreDialog)
                            .show();
                    return true;
                }
            });
        }


        // Each message that reaches this point gets a long-press popup on rlTx; only the early
        // returns for type 6 skip it. Each press creates a new dialog and shows it centred
        // horizontally above the bubble.
        rlTx.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                messageChatMoreDialog = new MessageChatMoreDialog(context, postion, messageContentData);
                new XPopupForouyu.Builder(context)
                        .hasShadowBg(false)
                        //把弹窗背景变成全透明
                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                        .popupPosition(PopupPosition.Top)
                        .isCenterHorizontal(true)
                        .atView(v)
                        .asCustom(messageChatMoreDialog)
                        .show();
                return true;
            }
        });
    }

    /**
     * Inflates without a parent; the constructor then adds the result to this layout.
     */
    private View defaultView() {
        if (flagleft == 1) {
            return LayoutInflater.from(context).inflate(R.layout.layout_messgecont_rlleft, null);
        } else {
            return LayoutInflater.from(context).inflate(R.layout.layout_messgecont_rlright, null);
        }
    }

    /**
     * Binds each child view and hides the optional parts, so setData only has to show what a given
     * type uses. It must run before setData, which uses these fields.
     */
    private void initView(View view) {
        ivHead = (CircleImageView) view.findViewById(R.id.iv_head);
        ll_mobody = (LinearLayout) view.findViewById(R.id.ll_mobody);
        ll_mobody.setVisibility(GONE);
        txMsgcoenttext = (TextView) view.findViewById(R.id.tx_msgcoenttext);
        ll_location = (LinearLayout) view.findViewById(R.id.ll_location);
        ll_location.setVisibility(GONE);
        imIconvoice = (ImageView) view.findViewById(R.id.im_iconvoice);
        tvVoiceTime = (TextView) view.findViewById(R.id.tv_voice_time);
        lvp = (LottieAnimationView) view.findViewById(R.id.ll_v_p);
        tx_vtimelong1 = (TextView) view.findViewById(R.id.tx_timelong1);
        tx_vtimelong2 = (TextView) view.findViewById(R.id.tx_timelong2);
        tx_vtimelong1.setVisibility(GONE);
        tx_vtimelong2.setVisibility(GONE);

        ivimg1 = (ShapeableImageView) view.findViewById(R.id.ivtu1);
        ivimg2 = (ShapeableImageView) view.findViewById(R.id.ivtu2);
        ivflagv = (ImageView) view.findViewById(R.id.iv_vflag);
        tx_title = (TextView) view.findViewById(R.id.tx_title);
        tx_address = (TextView) view.findViewById(R.id.tx_dz);
        ivmap = (ShapeableImageView) view.findViewById(R.id.ivdz);
        rlVoice = (RelativeLayout) view.findViewById(R.id.rl_voice);
        bdHasread = view.findViewById(R.id.bd_hasread);
        llmore = (LinearLayout) view.findViewById(R.id.llmore);
        rlCc1 = (RelativeLayout) view.findViewById(R.id.rl_cc1);
        rlTx = (RelativeLayout) view.findViewById(R.id.rl_tx);
        prbSend = (ImageView) view.findViewById(R.id.prb_send);
        ivSendfail = (RelativeLayout) view.findViewById(R.id.iv_sendfail);
        prbSend.setVisibility(GONE);
        ivSendfailSendmore = (RelativeLayout) view.findViewById(R.id.iv_sendfail_sendmore);
        txyidu = (TextView) view.findViewById(R.id.txyidu);
        prbSendMore = (ImageView) view.findViewById(R.id.prb_send_more);
        prbSendMore.setVisibility(GONE);

        llmore.removeAllViews();
        ivimg1.setVisibility(GONE);
        ivimg2.setVisibility(GONE);
        ivflagv.setVisibility(GONE);
        txyidu.setVisibility(GONE);
        ivSendfail.setVisibility(GONE);
        bdHasread.setVisibility(GONE);

        // The bubble background depends only on the layout side; image and video messages remove
        // it again in setData.
        if (flagleft == 1) {
            rlTx.setBackgroundResource(R.drawable.backchatmsgleft);
        } else {
            rlTx.setBackgroundResource(R.drawable.backchatmsgright);

        }

        // Avatar taps post a MyMessageEvent on the default EventBus: "gotoother" for left-side
        // rows and "gotome" for all others.
        ivHead.setOnClickListener(n -> {
            Out.out("flagleft==" + flagleft);
            Out.out("ismysend==" + messageContentData.isMysend());
            if (flagleft == 1) {
                EventBus.getDefault().post(new MyMessageEvent("gotoother"));
            } else {
                EventBus.getDefault().post(new MyMessageEvent("gotome"));
            }
        });
    }

    /**
     * These accessors return views bound in initView during construction, the same instances
     * setData configured.
     */
    public LottieAnimationView getLvp() {
        return lvp;
    }


    public RelativeLayout getRlVoice() {
        return rlVoice;
    }


    public ImageView getImIconvoice() {
        return imIconvoice;
    }

    public View getBdHasread() {
        return bdHasread;
    }

    public CircleImageView getIvHead() {
        return ivHead;
    }

}
