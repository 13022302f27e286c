/*
 * Data model for a message extension payload, built only from public fields and nested static
 * classes with no logic. The top level groups userInfo, invitation, opinion, business and
 * location; business data nests Medias and MyMoodOrWanna entries, while the opinion uses its own
 * lighter media and mood types.
 */
package com.mirotro.temper.bean;

import java.util.List;

public class SendMsgExtBean {
	/**
	 * invitation : {"invitationId":"邀请ID","todo":"要做的事","time":"约会时间","handleStatus":"处理结果"}
	 * location:{"snapshot":"地图快照","detailAddress":"详细地址"}
	 */

	public SendMsgUserInfo userInfo;
	public InviteInfo invitation;
	public SendIdearInfo opinion;
	public String module;
	public String isFlashChat;
	/**
	 * Kept as a String here, unlike the long startTime and expiredTime in BuSsinessData.
	 */
	public String flashChatExpiredTime;
	public BussinessInfo business;
	public SendLocationInfo location;

	/**
	 * Invitation payload; lat, lng and mapSnapshot are Strings, so any numeric use needs parsing
	 * by the caller.
	 */
	public static class InviteInfo {
		public String invitationId;
		public String todo;
		public String time;
		public String address;
		public String lat;
		public String lng;
		public String mapSnapshot;
		public String receiver;
		public String handleStatus;
	}

	public static class SendMsgUserInfo {
		public String nickname;
		public String avatar;
		public String userId;

	}

	public static class SendLocationInfo {

		public String snapshot;
		public String detailAddress;

	}

	public static class BussinessInfo {
		public String type;
		/**
		 * type is a plain String and is not checked against which fields of data are set.
		 */
		public BuSsinessData data;
	}

	public static class BuSsinessData {
		public String userId;
		public String sex;
		public String age;
		public String avatar;
		public String nickname;
		public String floatValue;
		public String distance;
		public String match;
		public String isOnline;
		public String content;
		public String mediasType;
		public List<Medias> medias;

		/**
		 * Reuses the Serializable MyMoodOrWanna, which also carries ischoose and type, unlike
		 * SendIdearMoodOrWanna.
		 */
		public MyMoodOrWanna mood;
		public MyMoodOrWanna wanna;

		public String chatCid;
		public String invitationId;
		public String inviteIschuli;
		public String todo;
		public String time;
		public String mapSnapshot;
		public String lat;
		public String lng;
		public String address;
		public String opinionCount;
		/**
		 * Long fields default to 0 when never set, while the String fields default to null.
		 */
		public long startTime;
		public long expiredTime;
	}

	public static class Medias {
		/**
		 * mediaType is an int here but a String in SendIdearMedia, so the two media classes are
		 * not interchangeable.
		 */
		public int mediaType;
		public String height;
		public String width;
		public String path;
	}

	public static class SendIdearInfo {
		public String id;
		public String content;
		public String mediasType;
		public List<SendIdearMedia> medias;
		public SendIdearMoodOrWanna mood;
		public SendIdearMoodOrWanna wanna;
	}

	public static class SendIdearMoodOrWanna {
		public String id;
		public String title;
		public String color;
		public String icon;

	}

	public static class SendIdearMedia {
		public String mediaType;
		public String height;
		public String width;
		public String path;

	}

}
