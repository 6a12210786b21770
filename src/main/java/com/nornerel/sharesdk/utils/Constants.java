/*
 * Holds the QQ and WeChat app credentials plus the app name; the credentials are private and
 * reachable only through the static getters below.
 */
package com.nornerel.sharesdk.utils;

public class Constants {
	/** QQ APP ID **/
	private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	/** QQ APP KEY **/
	private static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
	
	/** 微信 APP ID **/
	private static final String WX_APP_ID = "YOUR_WX_APP_ID";
	/** 微信 SECRET  **/
	private static final String WX_SECRET = "YOUR_WX_SECRET";
	
	/** 应用名称  **/
	public static final String APPNAME = "音乐宝";
	
	/**
	 * Each getter returns its private constant unchanged.
	 */
	public static final String getQqAppKey(){
		return QQ_APP_KEY ;
	}
		
	public static final String getQqAppId(){
		return QQ_APP_ID ;
	}
	
	public static final String getWxAppId(){
		return WX_APP_ID ;
	}
	
	public static final String getWxSecret() {
		return WX_SECRET;
	}
	
}
