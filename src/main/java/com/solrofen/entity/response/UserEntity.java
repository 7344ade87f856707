/*
 * Serializable user profile with all fields as strings. MyApplication keeps one instance as the
 * login state, and any non-null instance counts as logged in, even if its fields are empty. Being
 * Serializable lets it travel in an Intent extra.
 */
package com.solrofen.entity.response;

import java.io.Serializable;

/**
 * 用户信息 (customerBean); pwd 只保存在本地
 */
public class UserEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String customerId;
	private String phoneNumber;
	private String pwd;
	private String name;
	private String email;
	private String nickname;
	private String sex;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
