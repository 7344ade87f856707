/*
 * Single-field wrapper that nests one CommentInfoEntity under the property name chatteris.
 */
package com.solrofen.entity.response;

public class CommentInfoWebEntity {
	private CommentInfoEntity chatteris;

	public CommentInfoEntity getChatteris() {
		return chatteris;
	}

	public void setChatteris(CommentInfoEntity chatteris) {
		this.chatteris = chatteris;
	}
	
}
