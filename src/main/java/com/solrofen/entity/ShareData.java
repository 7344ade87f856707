/*
 * Holds what AppBaseActivity.showShare sends. The title becomes the subject and the chooser title,
 * and title, content and jumpUrl joined by newlines become the text; picture is not used there.
 */
package com.solrofen.entity;

/**
 * 分享内容: 图片、标题、跳转地址、正文
 */
public class ShareData {
	private String picture;
	private String title;
	private String jumpUrl;
	private String content;

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
