/*
 * Plain holder for a note's title, date and content, all strings; the date is kept as text and
 * never parsed here.
 */
package com.solrofen.entity;

/**
 * 我的笔记: 标题、日期、内容
 */
public class NoteEntity {
	private String title;
	private String date;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
