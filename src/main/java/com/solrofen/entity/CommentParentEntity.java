/*
 * Holds one comment record as strings, together with its image list and a CanState. Setting the
 * image list also derives canState, and canState can be overridden later through setCanState.
 * Whichever of the two setters runs last decides the stored state.
 */
package com.solrofen.entity;

import com.solrofen.utils.CanState;

import java.util.List;

public class CommentParentEntity {

	private String id;
	private String chatContent;
	private String chatTime;
	private String evalutGrade;
	private String hotelId;
	private String hytx;
	private String isPraise;
	private String likeNum;
	private String memberId;
	private String picUrl;
	private String score;
	private String sjhm;
	private String jdmc;
	private List<CommentImgEntity> commentImgs;
	/**
	 * Holds whatever was last written by setCanState or derived by setCommentImgs. It stays null
	 * until one of them sets it.
	 */
	private CanState canState;
	public CanState getCanState() {
		return canState;
	}
	public void setCanState(CanState canState) {
		this.canState = canState;
	}
	public List<CommentImgEntity> getCommentImgs() {
		return commentImgs;
	}
	/**
	 * Four or more images give HIDE, and one to three give NONE. For example, 5 images give HIDE
	 * and 2 give NONE. A null or empty list leaves canState as it was.
	 */
	public void setCommentImgs(List<CommentImgEntity> commentImgs) {
		this.commentImgs = commentImgs;
		if (commentImgs != null) {
			int size = commentImgs.size();
			if (size > 0) {
				if (size >= 4) {
					this.canState = CanState.HIDE;
				}else {
					this.canState = CanState.NONE;
				}
			}
		}
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getChatContent() {
		return chatContent;
	}
	public void setChatContent(String chatContent) {
		this.chatContent = chatContent;
	}
	public String getChatTime() {
		return chatTime;
	}
	public void setChatTime(String chatTime) {
		this.chatTime = chatTime;
	}
	public String getEvalutGrade() {
		return evalutGrade;
	}
	public void setEvalutGrade(String evalutGrade) {
		this.evalutGrade = evalutGrade;
	}
	public String getHotelId() {
		return hotelId;
	}
	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}
	public String getHytx() {
		return hytx;
	}
	public void setHytx(String hytx) {
		this.hytx = hytx;
	}
	public String getIsPraise() {
		return isPraise;
	}
	public void setIsPraise(String isPraise) {
		this.isPraise = isPraise;
	}
	public String getLikeNum() {
		return likeNum;
	}
	public void setLikeNum(String likeNum) {
		this.likeNum = likeNum;
	}
	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getSjhm() {
		return sjhm;
	}
	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}
	public String getJdmc() {
		return jdmc;
	}
	public void setJdmc(String jdmc) {
		this.jdmc = jdmc;
	}
}
