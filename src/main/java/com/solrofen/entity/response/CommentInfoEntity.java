/*
 * A String-only bean that holds comment paging values (chatCount, currentPage, realPage,
 * pageCount), the jdmc and bdtp strings, like and praise values, the zhpcount, chpcount and
 * hpcount counts, and a score. None of them is converted to a number or cross-checked here, so
 * readers must parse and validate them.
 */
package com.solrofen.entity.response;

public class CommentInfoEntity {
	/**
	 * The paging values stay text; nothing here keeps currentPage within pageCount or relates
	 * realPage to either.
	 */
	private String chatCount;
	private String currentPage;
	private String realPage;
	private String pageCount;
	private String jdmc;
	private String bdtp;
	/**
	 * isPraise is a String rather than a boolean, so its exact encoding is whatever the source
	 * supplies.
	 */
	private String isPraise;
	private String likeNum;
	/**
	 * zhpcount, chpcount and hpcount are independent; no getter sums them or compares them with
	 * chatCount.
	 */
	private String zhpcount;
	private String chpcount;
	private String hpcount;
	private String score;
	public String getBdtp() {
		return bdtp;
	}
	public void setBdtp(String bdtp) {
		this.bdtp = bdtp;
	}
	public String getChatCount() {
		return chatCount;
	}
	public void setChatCount(String chatCount) {
		this.chatCount = chatCount;
	}
	public String getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}
	public String getIsPraise() {
		return isPraise;
	}
	public void setIsPraise(String isPraise) {
		this.isPraise = isPraise;
	}
	public String getJdmc() {
		return jdmc;
	}
	public void setJdmc(String jdmc) {
		this.jdmc = jdmc;
	}
	public String getLikeNum() {
		return likeNum;
	}
	public void setLikeNum(String likeNum) {
		this.likeNum = likeNum;
	}
	public String getPageCount() {
		return pageCount;
	}
	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}
	public String getRealPage() {
		return realPage;
	}
	public void setRealPage(String realPage) {
		this.realPage = realPage;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getChpcount() {
		return chpcount;
	}
	public void setChpcount(String chpcount) {
		this.chpcount = chpcount;
	}
	public String getZhpcount() {
		return zhpcount;
	}
	public void setZhpcount(String zhpcount) {
		this.zhpcount = zhpcount;
	}
	public String getHpcount() {
		return hpcount;
	}
	public void setHpcount(String hpcount) {
		this.hpcount = hpcount;
	}
	
}
