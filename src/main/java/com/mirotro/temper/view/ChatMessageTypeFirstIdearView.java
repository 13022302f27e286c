/*
 * Builds a chat bubble for a first-opinion message from the message's ext JSON, parsed as
 * SendMsgExtBean and read under business.data. The constructor inflates the chatmessagetypeidear
 * layout, binds its views, adds the layout as its only child and fills it once, so each message
 * gets a fresh view. Text colour depends on who sent the message, and relative image paths are
 * prefixed with the configured CDN address. The iv_flagv marker is shown unless the media type is
 * "1".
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
import com.mirotro.temper.App;
import com.mirotro.temper.R;
import com.mirotro.temper.bean.SendMsgExtBean;
import com.mirotro.temper.dialog.CommonDialog;

import sdk.xinleim.roomdata.MessageContentData;

/**
 * 自己发的第一次观点 或者 对方第一次观点消息
 */
public class ChatMessageTypeFirstIdearView extends RelativeLayout{
    private Context context;
    private LayoutInflater inflater;
    TextView tx_cotent;
    ShapeableImageView ividercontent;
    ImageFilterView ivmood;
    TextView tx_moodandwanna;
    private View view;
    private MessageContentData messageContentData;
    int postion;
    CommonDialog commonDialog;
    ImageView iv_flagv;

    /**
     * setData reads views that initView binds, so inflating and binding must come first.
     */
    public ChatMessageTypeFirstIdearView(Context context, MessageContentData messageContentData, int postion) {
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

        // The reads below assume ext parses to an object whose business.data holds mood and wanna
        // entries.
        SendMsgExtBean sendMsgBean = JSON.parseObject(messageContentData.getExt(), SendMsgExtBean.class);

        // Own messages get white text; other people's messages get dark grey #333333.
        if(messageContentData.isMysend()){
            tx_cotent.setTextColor(Color.parseColor("#ffffff"));
            tx_moodandwanna.setTextColor(Color.parseColor("#ffffff"));
        }else {
            tx_cotent.setTextColor(Color.parseColor("#333333"));
            tx_moodandwanna.setTextColor(Color.parseColor("#333333"));
        }
        // Empty content hides the text view rather than showing a blank line.
        if(TextUtils.isEmpty(sendMsgBean.business.data.content)){
            tx_cotent.setVisibility(View.GONE);
        }else {
            tx_cotent.setText(sendMsgBean.business.data.content);
        }

        if(!TextUtils.isEmpty(sendMsgBean.business.data.mood.title)){
            // Joins the mood title, a comma, 想 and the wanna title, so A and B give "A,想B". When
            // the mood title is empty, the layout's text is left unchanged.
            tx_moodandwanna.setText(sendMsgBean.business.data.mood.title+",想"+sendMsgBean.business.data.wanna.title);
        }
        if(!TextUtils.isEmpty(sendMsgBean.business.data.mood.icon)){
            String mf = sendMsgBean.business.data.mood.icon;
            // Paths that do not start with http are treated as relative and prefixed with the CDN
            // address, so img/a.png becomes the CDN address followed by img/a.png.
            if(!mf.startsWith("http")){
                mf= App.app.getBaseConfig().getCdnAddress()+mf;
            }
            Glide.with(context).load(mf).placeholder(R.drawable.loading).into(ivmood);
        }
        // A null or empty medias list throws here and the exception is swallowed, so the content
        // image keeps its layout default.
        try {
            String me = sendMsgBean.business.data.medias.get(0).path;
            if(!me.startsWith("http")){
                me= App.app.getBaseConfig().getCdnAddress()+me;
            }

            Glide.with(context).load(me).placeholder(R.drawable.loading).into(ividercontent);
        }catch (Exception ee){
        }
        // mediasType "1" hides the iv_flagv marker; any other value shows it.
        if(sendMsgBean.business.data.mediasType.equals("1")){
            iv_flagv.setVisibility(View.GONE);
        }else {
            iv_flagv.setVisibility(View.VISIBLE);
        }

    }

    private View defaultView() {
        // Inflated without a parent, so layout parameters on the layout file's root are not
        // applied when it is added.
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
