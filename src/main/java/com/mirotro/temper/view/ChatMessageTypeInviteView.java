/*
 * Builds a chat bubble for an invitation: a map image, the place and the activity, plus accept and
 * refuse buttons for invites received from others. setData reads one of two formats: text content
 * prefixed with mesendinvete@ that holds SendInviteBean JSON, or the ext JSON parsed as
 * SendMsgExtBean with the invite under business.data. Each button opens a CommonDialog. Confirming
 * posts a MyMessageEvent on the default EventBus carrying the action, the list position and the
 * whole message as JSON; the view does not change the invite's status itself.
 */
package com.mirotro.temper.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.mirotro.temper.App;
import com.mirotro.temper.R;
import com.mirotro.temper.bean.SendInviteBean;
import com.mirotro.temper.bean.SendMsgExtBean;
import com.mirotro.temper.dialog.CommonDialog;
import com.mirotro.temper.utils.Out;

import org.greenrobot.eventbus.EventBus;

import sdk.xinleim.data.MyMessageEvent;
import sdk.xinleim.roomdata.MessageContentData;

/**
 * 自己发的邀请消息 或者 对方发的邀请消息
 */
public class ChatMessageTypeInviteView extends RelativeLayout{
    private Context context;
    private LayoutInflater inflater;
    TextView tx_cotent;
    ShapeableImageView ivdz;
    LinearLayout ll_caozou;
    TextView tx_jujue;
    TextView tx_tongyi;
    TextView tx_status;


    private View view;
    /**
     * A single dialog is shared by both buttons; opening a new one first dismisses any that is
     * still showing.
     */
    CommonDialog commonDialog;

    private MessageContentData messageContentData;
    /**
     * List position of this message, carried inside the posted event string.
     */
    int postion;

    public ChatMessageTypeInviteView(Context context, MessageContentData messageContentData, int postion) {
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



    private void setListener() {
        // Errors from dismissing an old dialog are swallowed, so they cannot stop the new one from
        // opening.
        tx_jujue.setOnClickListener(v -> {
            try {
                if(commonDialog!=null && commonDialog.isShowing()){
                    commonDialog.dismiss();
                }
            }catch (Exception ee){

            }
            commonDialog = new CommonDialog(context);
            commonDialog.setTitle("提示");
            commonDialog.setContent("确定拒绝对方的邀请?");
            commonDialog.setCancel("再想想");
            commonDialog.setOk("确定");
            commonDialog.show();
            commonDialog.getTv_ok().setOnClickListener(view -> {
                // The event text is the action, @, the position, @pid@ and the message JSON;
                // position 3 gives dojujueinvite@3@pid@ followed by the JSON.
                EventBus.getDefault().post(new MyMessageEvent("dojujueinvite@" + postion+"@pid@"+ JSON.toJSONString(messageContentData)));
                commonDialog.dismiss();
            });
            commonDialog.getTv_cancel().setOnClickListener(view -> {
                commonDialog.dismiss();
            });
        });
        tx_tongyi.setOnClickListener(v -> {
            try {
                if(commonDialog!=null && commonDialog.isShowing()){
                    commonDialog.dismiss();
                }
            }catch (Exception ee){

            }
            commonDialog = new CommonDialog(context);
            commonDialog.setTitle("提示");
            commonDialog.setContent("确定同意对方的邀请?");
            commonDialog.setCancel("再想想");
            commonDialog.setOk("确定");
            commonDialog.show();
            commonDialog.getTv_ok().setOnClickListener(view -> {
                // Same layout as the refuse event, with dotongyiinvite as the action.
                EventBus.getDefault().post(new MyMessageEvent("dotongyiinvite@" + postion+"@pid@"+ JSON.toJSONString(messageContentData)));
                commonDialog.dismiss();
            });
            commonDialog.getTv_cancel().setOnClickListener(view -> {
                commonDialog.dismiss();
            });
        });
    }

    private void setData() {
        String textContent = messageContentData.getTextContent();
        // Empty text is replaced with a value that lacks the prefix, so the message falls through
        // to the ext branch.
        if(TextUtils.isEmpty(textContent)){
            textContent="123";
        }
        // Invites embedded in the text get white text and never show the action row, and the
        // method returns before the ext branch.
        if(textContent.startsWith("mesendinvete@")){
            textContent=textContent.replace("mesendinvete@","");
            SendInviteBean bean=JSON.parseObject(textContent,SendInviteBean.class);

            String me = bean.mapimg;
            // A map path that does not start with http is prefixed with the CDN address.
            if(!me.startsWith("http")){
                me= App.app.getBaseConfig().getCdnAddress()+me;
            }
            String inviteTime = bean.time;
            if(inviteTime.equals("1")){

            }else if(inviteTime.equals("2")){

            }
            Glide.with(context).load(me).placeholder(R.drawable.icmrmapshow).into(ivdz);
            tx_cotent.setText("想邀请你去 "+bean.adress+" "+bean.todo);
            tx_cotent.setTextColor(Color.parseColor("#FFFFFF"));
            ll_caozou.setVisibility(View.GONE);
            return;
        }

        String ext = messageContentData.getExt();

            // The ext reads assume business.data exists and holds mapSnapshot and time.
            SendMsgExtBean sendMsgBean = JSON.parseObject(ext, SendMsgExtBean.class);
            Out.out("邀请ext=="+ext);




            String me = sendMsgBean.business.data.mapSnapshot;
            if(!me.startsWith("http")){
                me= App.app.getBaseConfig().getCdnAddress()+me;
            }
            String inviteTime = sendMsgBean.business.data.time;
            if(inviteTime.equals("1")){

            }else if(inviteTime.equals("2")){

            }

            //邀请的地图图
            Glide.with(context).load(me).placeholder(R.drawable.icmrmapshow).into(ivdz);

            tx_cotent.setText("想邀请你去 "+sendMsgBean.business.data.address+" "+sendMsgBean.business.data.todo);
            //邀请状态;
                if (messageContentData.isMysend()) {
                // Own invites never offer buttons; received ones show the action row, with its
                // contents chosen by the processing status.
                ll_caozou.setVisibility(View.GONE);
            }else {
                    // inviteIschuli controls the row. Empty counts as "0" and shows both buttons,
                    // "1" shows the 已同意 label and "2" the 已拒绝 label. Any other value shows the row
                    // with the buttons and label as the layout left them.
                    String status=sendMsgBean.business.data.inviteIschuli;
                    if(TextUtils.isEmpty(status)){
                        status="0";
                    }
                    ll_caozou.setVisibility(View.VISIBLE);
                if(status.equals("0")){
                    tx_jujue.setVisibility(View.VISIBLE);
                    tx_tongyi.setVisibility(View.VISIBLE);
                    tx_status.setVisibility(View.GONE);
                }else if(status.equals("1")){
                    tx_jujue.setVisibility(View.GONE);
                    tx_tongyi.setVisibility(View.GONE);
                    tx_status.setVisibility(View.VISIBLE);
                    tx_status.setText("已同意");
                }else if(status.equals("2")){
                    tx_jujue.setVisibility(View.GONE);
                    tx_tongyi.setVisibility(View.GONE);
                    tx_status.setVisibility(View.VISIBLE);
                    tx_status.setText("已拒绝");
                }
            }

    }

    private View defaultView() {
        // Inflated without a parent, so layout parameters on the layout file's root are not
        // applied when it is added.
        return LayoutInflater.from(context).inflate(R.layout.chatmessagetypeinvitelayout,null);
    }
    private void initView(View view) {
        ivdz=view.findViewById(R.id.ivdz);
        tx_cotent=view.findViewById(R.id.tx_cotent);
        ll_caozou=view.findViewById(R.id.ll_caozou);
        tx_jujue=view.findViewById(R.id.tx_jujue);
        tx_tongyi=view.findViewById(R.id.tx_tongyi);
        tx_status=view.findViewById(R.id.tx_status);

    }
}
