/*
 * Shows a popup anchored to one chat message, offering delete. XPopup calls init() after inflating
 * getImplLayoutId(), and init() looks up the delete view and attaches its click handler. Deleting
 * removes the row through the message DAO and posts the list position so the screen can refresh.
 */
package com.mirotro.temper.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.AttachPopupView;
import com.mirotro.temper.App;
import com.mirotro.temper.R;

import org.greenrobot.eventbus.EventBus;

import sdk.xinleim.data.MyMessageEvent;
import sdk.xinleim.roomdata.MessageContentData;

public class MessageChatMoreDialog extends AttachPopupView {

    Context ct;
    MessageContentData messageContentData;
    private int positon=0;

    public MessageChatMoreDialog(Context context, int position,MessageContentData messageContentData) {
        super(context);
        this.messageContentData=messageContentData;
        ct = context;
        positon=position;
    }


    ImageView txShanchu;



    @Override
    protected Drawable getPopupBackground() {
        return ContextCompat.getDrawable(ct,R.drawable.shape_dialog_chat);
    }
    /**
     * The popup's view exists only at this point, so view lookups belong here rather than in the
     * constructor.
     */
    @Override
    protected void init() {
        super.init();
        txShanchu = findViewById(R.id.tx_shanchu);
        setData();
        setLister();
    }

    Handler hd = new Handler();
    private void setLister() {
        txShanchu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    dismiss();
                    // The row is removed through the Room DAO on the thread that handles the
                    // click.
                    App.app.getXinleImUitls().getMessageContentDatabase().getMessageConentDao().delete(messageContentData);
                    // The position is added after an "@", so a subscriber can split
                    // "refreshCount@3" to find list index 3.
                    EventBus.getDefault().post(new MyMessageEvent("refreshCount@"+positon));
            }
        });

    }

    private void setData() {
    }



    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_msgtxtmore;
    }

}
