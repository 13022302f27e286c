/*
 * Serializable data holder with public String fields plus an int ischoose.
 */
package com.mirotro.temper.bean;

import java.io.Serializable;

public class MyMoodOrWanna implements Serializable {
	public String id;
	public String title;
	public int ischoose;
	public String color;
	public String type;
	public String icon;
}
