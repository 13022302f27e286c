/*
 * Wraps a CityConfig list in data with a plain getter and setter.
 */
package com.mirotro.temper.bean;

import java.util.ArrayList;

public class BaseCityConfig {
	ArrayList<CityConfig> data;

	public ArrayList<CityConfig> getData() {
		return data;
	}

	public void setData(ArrayList<CityConfig> data) {
		this.data = data;
	}

}
