/*
 * Mutable holder for a user's profile. Every field is a public String that starts empty, so unset
 * fields read as "" rather than null.
 */
package com.melvenix.wear.entity;

public class BeanLoginUser {
	
	public String imgUrl = "";
	public String id = "";
	public String weight = "";
	public String phoneNumber = "";
	public String address = "";
	public String email = "";
	public String description = "";
	public String age = "";
	public String name = "";
	public String gender = "";
	public String password = "";
	
	public BeanLoginUser() {
	}

}
