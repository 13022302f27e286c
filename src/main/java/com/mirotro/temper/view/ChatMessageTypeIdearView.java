/*
 * Builds a chat bubble for an opinion message from the message's ext JSON, parsed as
 * SendMsgExtBean and read under its opinion field. As with the first-opinion bubble, the
 * constructor inflates chatmessagetypeidear, binds the views, adds the layout and fills it once.
 * The mood icon and the first media path are handed to Glide exactly as stored, with no CDN prefix
 * added.
 */
package com.mirotro.temper.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.mirotro.temper.R;
import com.mirotro.temper.bean.SendMsgExtBean;
import com.mirotro.temper.dialog.CommonDialog;

import sdk.xinleim.roomdata.MessageContentData;

/**
 * 自己发的观点消息 或者 对方发的观点消息
 */
public class ChatMessageTypeIdearView extends RelativeLayout{
    private Context context;
    private LayoutInflater inflater;
    TextView tx_cotent;
    ShapeableImageView ividercontent;
    ImageFilterView ivmood;
    TextView tx_moodandwanna;
    private View view;
    private MessageContentData messageContentData;
    int postion;
    ImageView iv_flagv;
    CommonDialog commonDialog;

    /**
     * setData reads views bound by initView, so the layout is inflated and bound before it is
     * filled.
     */
    public ChatMessageTypeIdearView(Context context, MessageContentData messageContentData, int postion) {
        super(context);
        this.context = context;
        this.messageContentData = messageContentData;
        this.postion = postion;
        view = defaultView();
        initView(view);
        addView(view);
        setData();
        setListener();
    }

    private void setData() {

        String textContent = messageContentData.getTextContent();
        if(TextUtils.isEmpty(textContent)){
        }
        // The reads below assume ext parses to an object whose opinion holds mood and wanna
        // entries.
        SendMsgExtBean sendMsgBean = JSON.parseObject(messageContentData.getExt(), SendMsgExtBean.class);

        // White text for own messages, dark grey #333333 for everyone else's.
        if(messageContentData.isMysend()){
            tx_cotent.setTextColor(Color.parseColor("#ffffff"));
            tx_moodandwanna.setTextColor(Color.parseColor("#ffffff"));
        }else {
            tx_cotent.setTextColor(Color.parseColor("#333333"));
            tx_moodandwanna.setTextColor(Color.parseColor("#333333"));
        }
        // Empty opinion text hides the text view.
        if(TextUtils.isEmpty(sendMsgBean.opinion.content)){
            tx_cotent.setVisibility(View.GONE);
        }else {
            tx_cotent.setText(sendMsgBean.opinion.content);
        }

        if(!TextUtils.isEmpty(sendMsgBean.opinion.mood.title)){
            // Shows the mood title, a comma, 想 and the wanna title, e.g. "A,想B". An empty mood
            // title leaves the layout's text in place.
            tx_moodandwanna.setText(sendMsgBean.opinion.mood.title+",想"+sendMsgBean.opinion.wanna.title);
        }
        if(!TextUtils.isEmpty(sendMsgBean.opinion.mood.icon))
            Glide.with(context).load(sendMsgBean.opinion.mood.icon).placeholder(R.drawable.loading).into(ivmood);
        // A null or empty medias list throws inside the try and is ignored, leaving the content
        // image at its layout default.
        try {
            Glide.with(context).load(sendMsgBean.opinion.medias.get(0).path).placeholder(R.drawable.loading).into(ividercontent);
        }catch (Exception ee){
        }
        // mediasType "1" hides iv_flagv; every other value shows it.
        if(sendMsgBean.opinion.mediasType.equals("1")){
            iv_flagv.setVisibility(View.GONE);
        }else {
            iv_flagv.setVisibility(View.VISIBLE);
        }

    }

    private View defaultView() {
        return LayoutInflater.from(context).inflate(R.layout.chatmessagetypeidear,null);
    }
    private void initView(View view) {
        tx_cotent=view.findViewById(R.id.tx_cotent);
        ividercontent=view.findViewById(R.id.ividercontent);
        ivmood=view.findViewById(R.id.ivmood);
        tx_moodandwanna=view.findViewById(R.id.tx_moodandwanna);
        iv_flagv=view.findViewById(R.id.iv_flagv);
    }

    private void setListener() {

    }

}
