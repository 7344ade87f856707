/*
 * Carries a list of CommentParentEntity items alongside zhpcount, chpcount and hpcount strings
 * named like those in CommentInfoEntity. Nothing here ties the list size to those counts, and the
 * list is stored by reference.
 */
package com.solrofen.entity.response;

import com.solrofen.entity.CommentParentEntity;

import java.util.List;

public class CommentResponseEntity {
	private List<CommentParentEntity> chatList;
	private String chpcount;
	private String zhpcount;
	private String hpcount;
	public List<CommentParentEntity> getChatList() {
		return chatList;
	}
	public void setChatList(List<CommentParentEntity> chatList) {
		this.chatList = chatList;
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
