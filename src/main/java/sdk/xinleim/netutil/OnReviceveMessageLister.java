/*
 * Implements every ImessageCallback method with an empty body, so a subclass overrides only the
 * events it needs and all others are ignored. Because it is concrete, it can also be passed as a
 * listener that does nothing.
 */
package sdk.xinleim.netutil;

import com.freddy.im.protobuf.Probufxinleimmessage;

import sdk.xinleim.bean.OfflineSingleMessageBean;
import sdk.xinleim.roomdata.MessageContentData;

public class OnReviceveMessageLister implements ImessageCallback {


    @Override
    public void onSendMessageSucess(MessageContentData imSendMessageContent) {

    }


    @Override
    public void onReciveMessage(MessageContentData imReciveMessageContent) {

    }

    @Override
    public void onReciveInteraction(MessageContentData imInteractionMessageContent) {

    }

    @Override
    public void onConectCommlete(String server) {

    }

    /**
     * Left as inherited, command messages are dropped without any trace, so a subclass that needs
     * them must override this.
     */
    @Override
    public void onReciveCMD(Probufxinleimmessage.FPMessage fpMessage) {

    }

    @Override
    public void onImDisConnect(long uid) {

    }

    @Override
    public void onReciveOfflineCMD(OfflineSingleMessageBean.OfflineSingle offlineSingle) {

    }

    @Override
    public void onKickOut(long session) {

    }

    @Override
    public void onReciveOffLineMessage(MessageContentData msg) {

    }

    @Override
    public void onReciveOffLineInteraction(MessageContentData msg) {

    }

    /**
     * The interface declares this before onReciveOffLineInteraction; the order of overrides does
     * not affect dispatch.
     */
    @Override
    public void onReciveOffLineInteractionForSystem(MessageContentData msg) {

    }
}
