/*
 * Plain holder filled by field name. StubServerTest reads getCode to finish a registration.
 */
package com.melvenix.wear.entity;

/**
 * 接口的通用应答：状态、消息，以及获取验证码时的验证码
 */
public class JsonGetCode {

	private String status;
	private String message;
	private String code;

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public String getCode() {
		return code;
	}
}
