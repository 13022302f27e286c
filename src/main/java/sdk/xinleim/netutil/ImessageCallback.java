/*
 * Declares the callbacks that report message sends and arrivals, interactions, offline items,
 * connection changes and kick-outs. Most pass a MessageContentData, while the command events carry
 * protobuf or offline bean types.
 */
package sdk.xinleim.netutil;

import com.freddy.im.protobuf.Probufxinleimmessage;

import sdk.xinleim.bean.OfflineSingleMessageBean;
import sdk.xinleim.roomdata.MessageContentData;

public interface ImessageCallback {
       public void onSendMessageSucess(MessageContentData imSendMessageContent);
       public void onReciveMessage(MessageContentData imReciveMessageContent);
       public void onReciveInteraction(MessageContentData imInteractionMessageContent);
       public void onConectCommlete(String server);
       /**
        * Command events arrive as the raw protobuf FPMessage rather than a MessageContentData.
        */
       public void onReciveCMD (Probufxinleimmessage.FPMessage fpMessage);
       /**
        * Disconnect passes a user id and kick-out a session value, both plain longs.
        */
       public void onImDisConnect(long uid);
       public void onReciveOfflineCMD(OfflineSingleMessageBean.OfflineSingle offlineSingle);
       public void onKickOut(long session);
       public void onReciveOffLineMessage(MessageContentData msg);
       public void onReciveOffLineInteractionForSystem(MessageContentData msg);
       public void onReciveOffLineInteraction(MessageContentData msg);
}
