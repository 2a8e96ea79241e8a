/*
 * Builds endpoint URLs once at class load from an overridable host, a fixed port and paths.
 * GET_CODE ends with '?', so callers append the query text directly.
 */
package com.melvenix.wear.common.constant;

/** 
  * 接口地址常量
  */
public class UrlConstant {
	// 服务器地址，可由系统属性 melvenix.server 设置
	public final static String SERVER = System.getProperty("melvenix.server", "http://203.0.113.10");
	public final static String APIPort = ":8080";
	public final static String API_SERVER = SERVER+APIPort;
	
	//得到验证码
	public final static String GET_CODE = API_SERVER + "/melvenix/app!getCode.action?";
	
}
