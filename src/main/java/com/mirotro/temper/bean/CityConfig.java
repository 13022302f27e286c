package com.mirotro.temper.bean;

import java.util.ArrayList;

/**
 * A province of res/raw/citysshow and its cities.
 */
public class CityConfig {
	public String province;
	public ArrayList<String> citys;
}
