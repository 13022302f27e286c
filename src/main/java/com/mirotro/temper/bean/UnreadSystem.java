/*
 * Summary of system messages: a sender, the last notice with a long pushTime, and an int unread
 * count.
 */
package com.mirotro.temper.bean;

public class UnreadSystem {
    public SystemUserInfo sysUser;
    public LastMsgInfo lastNotice;
    public int unread;

    static public class SystemUserInfo {
        public String avatar;
        public String nickname;
    }

    public static class LastMsgInfo {
        public long pushTime;
        public String type;
        public String content;
        public String bizExt;
    }
}
