package sdk.xinleim.netutil;

import sdk.xinleim.roomdata.MessageContentData;

/** Answered at once by a send call with the stored local row, before the server has it. */
public class OnSendMessageSucessLister {
    public void onSendSucess(MessageContentData messageContentData) {

    }
}
