/*
 * Exercises the comment web API against the shared test server. It uploads a picture and fetches
 * it back byte for byte, then sends a BAD comment carrying that picture. It checks that the
 * hotel's counts rise and that the comment heads the grade and member lists. Praise is then tried
 * as a toggle that a member cannot apply to their own comment or to an unknown id.
 */
package com.solrofen.webapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solrofen.TestServer;
import com.solrofen.entity.CommentParentEntity;
import com.solrofen.entity.request.PageRequestEntity;
import com.solrofen.entity.response.CommentInfoEntity;
import com.solrofen.entity.response.CommentResponseEntity;
import com.solrofen.entity.response.CommentUploadImgEntity;
import com.solrofen.webapi.CommentWebApi.CommentStatus;
import com.solrofen.webapi.CommentWebApi.MemberStatus;

import java.io.InputStream;
import java.net.URL;
import java.util.Base64;

import org.junit.BeforeClass;
import org.junit.Test;

/** Comments: counts, picture upload, send, list by grade and by member, praise. */
public class CommentWebApiTest {
	private static final String HOTEL = "XQJD_2002001";
	private static final String USER = "E10000000000001";
	private static final String OTHER = "E10000000000002";
	private final CommentWebApi api = new CommentWebApi();

	@BeforeClass
	public static void startServer() {
		TestServer.get();
	}

	/**
	 * The first page of 20, as the strings the request entity takes.
	 */
	private static PageRequestEntity firstPage() {
		PageRequestEntity page = new PageRequestEntity();
		page.setPageNo("1");
		page.setPageSize("20");
		return page;
	}

	/**
	 * Casts getExtera to the list answer; member is the asking user and mine selects whether only
	 * that member's comments are listed.
	 */
	private CommentResponseEntity list(String member, String hotel, CommentStatus grade, MemberStatus mine) {
		return (CommentResponseEntity) api.getHotelCommentList(member, hotel, grade, mine, firstPage()).getExtera();
	}

	@Test
	public void sentCommentWithPictureIsCountedAndListed() throws Exception {
		CommentInfoEntity before = (CommentInfoEntity) api.getCommentInfo(HOTEL).getExtera();
		// Random(1) gives the same 300 bytes every run, which encode to 400 MIME Base64
		// characters; since MIME breaks lines every 76 characters, the upload must handle embedded
		// newlines.
		byte[] picture = new byte[300];
		new java.util.Random(1).nextBytes(picture);
		String base64 = Base64.getMimeEncoder().encodeToString(picture);
		assertTrue(base64.contains("\n"));
		String picUrl = ((CommentUploadImgEntity) api.uploadImg(base64, ".png").getExtera()).getPicUrl();
		// The returned URL must serve exactly the uploaded bytes.
		try (InputStream in = new URL(picUrl).openStream()) {
			assertArrayEquals(picture, in.readAllBytes());
		}
		assertEquals("true", api.sendComment(USER, HOTEL, picUrl, CommentStatus.BAD, "热水不够热").getElement());
		// An unknown member is refused with element false.
		assertEquals("false", api.sendComment("E404", HOTEL, "", CommentStatus.GOOD, "好").getElement());

		CommentInfoEntity after = (CommentInfoEntity) api.getCommentInfo(HOTEL).getExtera();
		// Counts come as strings; one BAD comment raises both the total and chpcount by 1.
		assertEquals(Integer.parseInt(before.getChatCount()) + 1, Integer.parseInt(after.getChatCount()));
		assertEquals(Integer.parseInt(before.getChpcount()) + 1, Integer.parseInt(after.getChpcount()));
		CommentResponseEntity bad = list(OTHER, HOTEL, CommentStatus.BAD, MemberStatus.NO);
		CommentParentEntity newest = bad.getChatList().get(0);
		assertEquals("热水不够热", newest.getChatContent());
		assertEquals(picUrl, newest.getCommentImgs().get(0).getImgUrl());
		assertEquals(after.getChpcount(), bad.getChpcount());
		assertEquals(after.getHpcount(), bad.getHpcount());
		for (CommentParentEntity comment : bad.getChatList()) {
			// The BAD filter returns only comments of grade 3.
			assertEquals("3", comment.getEvalutGrade());
		}
		// An empty hotel with MemberStatus.YES lists the member's own comments across hotels,
		// newest first.
		CommentResponseEntity mine = list(USER, "", CommentStatus.All, MemberStatus.YES);
		assertEquals("热水不够热", mine.getChatList().get(0).getChatContent());
		for (CommentParentEntity comment : mine.getChatList()) {
			assertEquals(USER, comment.getMemberId());
		}
	}

	@Test
	public void praiseTogglesButNotOnOwnComment() {
		// The first NORMAL comment at XQJD_2002002 is by OTHER, so USER may praise it and OTHER
		// may not.
		CommentParentEntity comment = list(USER, "XQJD_2002002", CommentStatus.NORMAL, MemberStatus.NO).getChatList().get(0);
		assertEquals(OTHER, comment.getMemberId());
		int likes = Integer.parseInt(comment.getLikeNum());
		assertFalse(api.commentPraise(OTHER, comment.getId()).isSuccess());
		assertFalse(api.commentPraise(USER, "999").isSuccess());
		assertTrue(api.commentPraise(USER, comment.getId()).isSuccess());
		CommentParentEntity praised = list(USER, "XQJD_2002002", CommentStatus.NORMAL, MemberStatus.NO).getChatList().get(0);
		assertEquals("1", praised.getIsPraise());
		assertEquals(likes + 1, Integer.parseInt(praised.getLikeNum()));
		// A second praise by the same user undoes the first and restores the like count.
		assertTrue(api.commentPraise(USER, comment.getId()).isSuccess());
		CommentParentEntity undone = list(USER, "XQJD_2002002", CommentStatus.NORMAL, MemberStatus.NO).getChatList().get(0);
		assertEquals("0", undone.getIsPraise());
		assertEquals(likes, Integer.parseInt(undone.getLikeNum()));
	}
}
