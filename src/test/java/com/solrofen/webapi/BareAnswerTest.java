/*
 * Runs web API calls against a throwaway local HTTP server that gives every request the same JSON,
 * with a head and no element. It does this by pointing NetIOHandlerConfig's static ip at that
 * server through reflection, and it restores the real ip when the returned handle is closed. The
 * tests check that a failed or empty answer leaves getExtera null rather than breaking the parse.
 * UI tests reuse answering for the same purpose.
 */
package com.solrofen.webapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solrofen.TestServer;
import com.solrofen.contants.NetIOHandlerConfig;
import com.solrofen.entity.response.AjaxResult;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Answers that carry a head but no element, as a server gives them when it fails or has nothing to say. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BareAnswerTest {
	/**
	 * Head state 0 with no element; public so that UI tests can make the app see a failed call.
	 */
	public static final String FAILED = "{\"head\":{\"state\":\"0\",\"remark\":\"服务器错误\"}}";
	/**
	 * Head state 10, which the comment-count test shows is taken as success, still with no
	 * element.
	 */
	private static final String DONE = "{\"head\":{\"state\":\"10\",\"remark\":\"成功\"}}";

	/** Points the app at a server that gives every call this answer, until closed. */
	public static AutoCloseable answering(String json) throws Exception {
		// the app's address is read once, so the replacement server's must be set before it is restored below
		TestServer.get();
		// Port 0 lets the system pick a free port; it is read back below to build the address.
		final HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		final byte[] body = json.getBytes(StandardCharsets.UTF_8);
		fake.createContext("/", ex -> {
			// Drains the request body before answering and returns the same bytes for every path.
			ex.getRequestBody().readAllBytes();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		fake.start();
		// ip is private and static, so it is reached by reflection; the old value is kept for the
		// closer.
		final Field ip = NetIOHandlerConfig.class.getDeclaredField("ip");
		ip.setAccessible(true);
		final Object real = ip.get(null);
		ip.set(null, "http://127.0.0.1:" + fake.getAddress().getPort() + "/");
		// The closer puts the real address back first and then stops the server at once.
		return () -> {
			ip.set(null, real);
			fake.stop(0);
		};
	}

	@Test
	public void failedOrderListGivesNoList() throws Exception {
		try (AutoCloseable server = answering(FAILED)) {
			AjaxResult r = new OrderWebApi().orderList("E10000000000001", "12", null);
			assertFalse(r.isSuccess());
			// A failed order list leaves getExtera null rather than an empty list.
			assertNull(r.getExtera());
		}
	}

	@Test
	public void failedRoomListGivesNoList() throws Exception {
		try (AutoCloseable server = answering(FAILED)) {
			AjaxResult r = new OrderWebApi().findOrderRoomList("W000");
			assertFalse(r.isSuccess());
			assertNull(r.getExtera());
		}
	}

	@Test
	public void commentCountsWithoutElementGiveNoCounts() throws Exception {
		try (AutoCloseable server = answering(DONE)) {
			AjaxResult r = new CommentWebApi().getCommentInfo("XQJD_2002001");
			assertTrue(r.isSuccess());
			assertNull(r.getExtera());
		}
	}
}
