/*
 * Plain data holder whose seven fields are all public Strings, with no behavior.
 */
package com.mirotro.temper.bean;

public class SendInviteBean {
    public String todo;
    public String adress;
    public String time;
    public String inviteId;
    public String mapimg;
    public String jd;
    public String wd;
}
