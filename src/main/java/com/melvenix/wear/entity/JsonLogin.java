/*
 * Holder of a reply's status and message plus the nested BeanLoginUser. Its fields have getters
 * but no setters.
 */
package com.melvenix.wear.entity;

/**
 * 登录与获取用户信息的应答：状态、消息和用户
 */
public class JsonLogin {

	private String status;
	private String message;
	private BeanLoginUser loginUser;

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public BeanLoginUser getLoginUser() {
		return loginUser;
	}
}
