/*
 * Handles callbacks from the Getui SDK: it logs most events, forwards the client id and message
 * arrivals to the rest of the app through the default EventBus, and turns transparent messages
 * into local notifications. onCreate must run first because it fills the notification manager and
 * vibrator fields and registers the two channels. A transparent message flows from
 * onReceiveMessageData, which parses the JSON payload and picks a target activity by its type, to
 * doSHowNofiy, which chooses the channel from the user's stored notice setting and posts the
 * notification.
 */
package com.mirotro.temper.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.luck.picture.lib.tools.SPUtils;
import com.mirotro.temper.App;
import com.mirotro.temper.R;
import com.mirotro.temper.activity.AttractListActivity;
import com.mirotro.temper.activity.HomeActivity;
import com.mirotro.temper.utils.Out;

import org.greenrobot.eventbus.EventBus;

import sdk.xinleim.data.MyMessageEvent;

/**
 * Receives Getui callbacks and turns transparent messages into local notifications on the "chat"
 * channel, or on the "chat_silent" channel when the user's notice setting is silent.
 */
public class MyPushMessageService extends GTIntentService {
    NotificationManager manager;
    Vibrator vibrator;

    @Override
    public void onReceiveServicePid(Context context, int i) {
        Out.out("获取到onReceiveServicePid==" + i);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Notification channels exist only from Android O; recreating a channel that already
        // exists leaves its importance unchanged, so these calls can repeat on every service
        // creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("chat", "聊天消息", NotificationManager.IMPORTANCE_HIGH);
            createNotificationChannel("chat_silent", "静音消息", NotificationManager.IMPORTANCE_LOW);
        }
    }

    /*创建通知通道*/
    private void createNotificationChannel(String channelId, String channelName, int
            importance) {
        // Only called behind the Android O check, since NotificationChannel needs API 26.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        /**
         * 根据透传消息的类型展示对应的通知
         */
        Out.out("理透传消onReceiveMessageData==" + JSON.toJSONString(gtTransmitMessage));
        // Posted before the payload is parsed, so listeners hear of the message even when parsing
        // later throws.
        EventBus.getDefault().post(new MyMessageEvent( "getpushmsg@"));

        byte[] payload = gtTransmitMessage.getPayload();
        // Decodes with the platform default charset, which is UTF-8 on Android.
        String msg = new String(payload);
        Out.out("推送过来的内容=" + msg);
        // The payload must be a JSON object with an integer type; a missing type makes getInteger
        // return null, and unboxing it into int throws NullPointerException.
        int type = JSON.parseObject(msg).getInteger("type");
        String content = JSON.parseObject(msg).getString("content");
        String title = JSON.parseObject(msg).getString("title");
        EventBus.getDefault().post(new MyMessageEvent( "refreshUser"));
        Out.out("推送过来的内容BC=" + type + "==" + content + "===" + title);
        Intent intent = null;
        // Types 5, 6 and 8 open AttractListActivity with type extra 3, 2 and 2; types 7, 9 and 11
        // open HomeActivity; any other type shows nothing, though both events above were already
        // posted.
        switch (type) {
            case 5:
                intent = new Intent(context, AttractListActivity.class);
                intent.putExtra("type", 3);
                doSHowNofiy(intent, title, content);
                break;
            case 6:
                intent = new Intent(context, AttractListActivity.class);
                intent.putExtra("type", 2);
                doSHowNofiy(intent, title, content);
                break;
            case 7:
                intent = new Intent(context, HomeActivity.class);
                doSHowNofiy(intent, title, content);

                break;
            case 8:
                intent = new Intent(context, AttractListActivity.class);
                intent.putExtra("type", 2);
                doSHowNofiy(intent, title, content);

                break;
            case 9:
                intent = new Intent(context, HomeActivity.class);
                doSHowNofiy(intent, title, content);
                break;
            case 11:

                intent = new Intent(context, HomeActivity.class);
                doSHowNofiy(intent, title, content);
                break;
            default:
                break;
        }

    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        Out.out("发送cidAAA");
        // The client id follows the getgtpush@ prefix, so subscribers recognise this event by its
        // prefix and read the id from the rest of the string.
        EventBus.getDefault().post(new MyMessageEvent( "getgtpush@" + s));
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        Out.out("各种事件处理回执onReceiveCommandResult==" + gtCmdMessage.getAction());
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

        Out.out("只有个推通道下发的通知会回调此方法onNotificationMessageArrived==" + gtNotificationMessage.getContent() + "===" + gtNotificationMessage.getTitle());

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        /*通知点击*/
        Out.out("通知点击onNotificationMessageClicked==" + gtNotificationMessage.getContent() + "===" + gtNotificationMessage.getTitle());
    }

    /*通知展示*/
    private void doSHowNofiy(Intent intentGet, String title, String content) {
        // The notice setting is stored per user under statusnotice plus the user id and defaults
        // to 1; only 0 selects the silent channel.
        int i = SPUtils.getInstance().getInt("statusnotice" + App.app.getUserDetailInfo().getUserId(), 1);
        // Android 12 and later require every PendingIntent to state its mutability; FLAG_IMMUTABLE
        // exists from API 23, so it is added from M onward.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for intents that differ
        // only in extras, so a type 6 push after a type 5 push overwrites extra 3 with extra 2.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intentGet, flags);
        if (i == 0) {
            Out.out("走静音推送！");
            Notification notification = new NotificationCompat.Builder(this, "chat_silent")
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.shareapp)
                    .setSound(null)
                    .setContentIntent(pendingIntent)
                    .build();
            // Both branches use notification id 1, so each new push replaces the one already shown
            // instead of stacking.
            manager.notify(1, notification);
        } else {
            Out.out("有生意推送！");
            // Built like the silent one but on the "chat" channel, which sounds; the "playmusicsys"
            // event posted afterward also plays the app's own sound.
            Notification notification = new NotificationCompat.Builder(this, "chat")
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.shareapp)
                    .setSound(null)
                    .setContentIntent(pendingIntent)
                    .build();
            manager.notify(1, notification);
            EventBus.getDefault().post(new MyMessageEvent( "playmusicsys"));
        }

    }
}
