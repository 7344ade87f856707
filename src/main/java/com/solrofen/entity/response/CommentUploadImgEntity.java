/*
 * Holds the picture URL string returned after a comment image upload.
 */
package com.solrofen.entity.response;

/**
 * 上传评论图片返回的地址
 */
public class CommentUploadImgEntity {
	private String picUrl;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
