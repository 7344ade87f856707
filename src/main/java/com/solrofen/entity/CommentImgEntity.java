/*
 * Plain holder for one comment image's URL string.
 */
package com.solrofen.entity;

/**
 * 评论图片
 */
public class CommentImgEntity {
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
