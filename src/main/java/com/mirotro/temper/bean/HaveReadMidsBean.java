package com.mirotro.temper.bean;

import java.util.List;

/**
 * IM read receipt parameter: the ids of the messages read.
 */
public class HaveReadMidsBean {
    private List<String> messageIds;

    public List<String> getMessageIds() {
        return messageIds;
    }

    public void setMessageIds(List<String> messageIds) {
        this.messageIds = messageIds;
    }
}
