/*
 * Plain holder of an ideaId, a userId and a nickname.
 */
package com.mirotro.temper.bean;

public class SystemMsgIderBean {
	public String ideaId;
	public String userId;
	public String nickname;
}
