/*
 * Builds and posts hotel review requests: listing, posting, liking, uploading a picture and
 * loading a hotel's review info. Most bodies nest their fields under a "chatteris" key, while the
 * like call uses "praise". The list, upload and info calls parse the result's element into an
 * entity with JsonTools and attach it through setExtera, so callers read the typed data from the
 * same AjaxResult. The send and like calls return the result untouched. The two enums map choices
 * to the string codes placed in the request.
 */
package com.solrofen.webapi;

import android.text.TextUtils;

import com.solrofen.utils.JsonTools;
import com.solrofen.contants.NetIOHandlerConfig;
import com.solrofen.entity.request.PageRequestEntity;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.CommentInfoWebEntity;
import com.solrofen.entity.response.CommentResponseEntity;
import com.solrofen.entity.response.CommentUploadImgEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentWebApi extends BaseWebApi {

	/**
	 * Maps a review grade to the evalutGrade code: All sends an empty string rather than a digit,
	 * while GOOD, NORMAL and BAD send "1", "2" and "3".
	 */
	public enum CommentStatus {

		All(""),
		GOOD("1"),
		NORMAL("2"),
		BAD("3");

		private String commentStatusVal;

		CommentStatus(String commentStatusVal) {
			this.commentStatusVal = commentStatusVal;
		}

		public String getCommentStatusVal() {
			return commentStatusVal;
		}

		/**
		 * Enum constants are shared across the app, so this setter changes the code that every
		 * later request sends for that constant, not just one call's.
		 */
		public void setCommentStatusVal(String commentStatusVal) {
			this.commentStatusVal = commentStatusVal;
		}
	}

	/**
	 * Maps to the isByMemberId flag: YES sends "yes" and NO sends "no".
	 */
	public enum MemberStatus {

		YES("yes"),
		NO("no");

		private String memberStatusVal;

		MemberStatus(String memberStatusVal) {
			this.memberStatusVal = memberStatusVal;
		}

		public String getMemberStatusVal() {
			return memberStatusVal;
		}

		public void setMemberStatusVal(String memberStatusVal) {
			this.memberStatusVal = memberStatusVal;
		}
	}

	public AjaxResult getHotelCommentList(String memberId, String hotelId, CommentStatus commentStatus, MemberStatus memberStatus, PageRequestEntity pageRequestEntity) {
		JSONObject chatteris = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			params.put("hotelId", hotelId);
			params.put("evalutGrade", commentStatus.getCommentStatusVal());
			params.put("memberId", memberId);
			params.put("isByMemberId", memberStatus.getMemberStatusVal());
			chatteris.put("chatteris", params);
			// Paging settings go beside chatteris under "result", as the value
			// JsonTools.getJsonString returns for the page entity.
			chatteris.put("result", JsonTools.getJsonString(pageRequestEntity));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AjaxResult ajaxResult = requestNS(NetIOHandlerConfig.COMMENT_LIST, chatteris.toString());
		if (ajaxResult.isSuccess()) {
			// An empty element leaves extera unset, so a successful result may carry no parsed
			// entity.
			if (!TextUtils.isEmpty(ajaxResult.getElement())) {
				CommentResponseEntity responseEntity = JsonTools.getBean(ajaxResult.getElement(), CommentResponseEntity.class);
				ajaxResult.setExtera(responseEntity);
			}
		}
		return ajaxResult;
	}

	/**
	 * @param memberId       会员号
	 * @param hotelId        酒店Id
	 * @param picUrl         上传图片返回的id,如果没有传空就行
	 * @param commentStatus  评论状态
	 * @param chatContent
	 * @return
	 */
	public AjaxResult sendComment(String memberId, String hotelId, String picUrl, CommentStatus commentStatus, String chatContent) {
		JSONObject chatteris = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			params.put("hotelId", hotelId);
			params.put("memberId", memberId);
			params.put("chatContent", chatContent);
			// Concatenating "" turns a null value set through the enum setter into the text "null"
			// instead of dropping the key.
			params.put("evalutGrade", commentStatus.getCommentStatusVal() + "");
			params.put("picUrl", picUrl);
			chatteris.put("chatteris", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestNS(NetIOHandlerConfig.COMMENT_SEND, chatteris.toString());
	}

	/**
	 *
	 * @param memberId
	 * @param chatId
	 * @return
	 */
	public AjaxResult commentPraise(String memberId, String chatId) {
		JSONObject praise = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			params.put("chatId", chatId);
			params.put("memberId", memberId);
			praise.put("praise", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestNS(NetIOHandlerConfig.COMMENT_PRAISE, praise.toString());
	}


	public  AjaxResult uploadImg(String picUrl, String bdtp) {
		JSONObject chatteris = new JSONObject();
		JSONObject param = new JSONObject();
		try {
			param.put("picUrl", picUrl);
			param.put("bdtp", bdtp);
			chatteris.put("chatteris", param);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		AjaxResult ajaxResult = requestNS(NetIOHandlerConfig.COMMENT_UPLOAD_IMG, chatteris.toString());
		// extera holds whatever getBean returns for the element; there is no null check on it
		// here.
		if(ajaxResult != null&&ajaxResult.isSuccess()){
			ajaxResult.setExtera(JsonTools.getBean(ajaxResult.getElement(), CommentUploadImgEntity.class));
		}
		return ajaxResult;
	}

	/**
	 *
	 * @param hotelId
	 * @return
	 */
	public AjaxResult getCommentInfo(String hotelId){
		JSONObject chatteris = new JSONObject();
		JSONObject param = new JSONObject();
		try {
			param.put("hotelId",hotelId);
			chatteris.put("chatteris", param);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AjaxResult ajaxResult = requestNS(NetIOHandlerConfig.COMMENT_INIT, chatteris.toString());
		if (ajaxResult != null && ajaxResult.isSuccess()) {
			CommentInfoWebEntity commentInfoWebEntity = JsonTools.getBean(ajaxResult.getElement(), CommentInfoWebEntity.class);
			// Only the inner chatteris part of the parsed entity is kept. If parsing yields null,
			// extera is set to null rather than left as it was.
			ajaxResult.setExtera(commentInfoWebEntity == null ? null : commentInfoWebEntity.getChatteris());
		}
		return ajaxResult;
	}
}
