/*
 * Holds login state in static mutable fields that any code can read or reassign.
 */
package com.melvenix.wear.common;

import com.melvenix.wear.entity.BeanLoginUser;

public class MelveNixStatic {

	/*
	 * 当前帐号（注册帐号作为唯一标示）
	 */
	public static String currentAccount = "";
	
	/*
	 * 登录用户，登录成功后会初始化内容
	 */
	public static BeanLoginUser currentLoginUser = new BeanLoginUser();
	
	public MelveNixStatic() {
		
	}

}
