/*
 * Serializable holder for one raw HashMap, read and replaced only through its getter and setter.
 */
package com.brimetia.sdk.domain;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 类描述:可序列化的HashMap包装类
 */
public class DataMap implements Serializable{
	
	private HashMap map;

	public HashMap getMap() {
		return map;
	}

	public void setMap(HashMap map) {
		this.map = map;
	}
	

}
