/*
 * Synchronous HTTP call for background threads. send builds the URL from the configured server
 * path and writes the body as a URL-encoded form when params is a Map, or as JSON text otherwise.
 * It then reads the whole response and parses it into an AjaxResult. It blocks for up to the
 * connect and read timeouts, so it must not run on the main thread.
 */
package com.solrofen.http;

import com.solrofen.contants.NetIOHandlerConfig;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.HeadResponse;
import com.solrofen.utils.JsonTools;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求: params 为 JSON 字符串或表单 Map, 返回的 JSON 解析为 AjaxResult
 */
public class HttpHelper {

	public static AjaxResult sendPost(String action, String json) {
		return send("POST", action, json);
	}

	/**
	 * Never returns null: a failed request gives a FAILURE head with the reason as its remark.
	 */
	public static AjaxResult send(String method, String action, Object params) {
		try {
			String base = NetIOHandlerConfig.getAppServerPath();
			// Drops one leading slash so that "/hotel/list" and "hotel/list" produce the same URL.
			String url = base + (action.startsWith("/") ? action.substring(1) : action);
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod(method);
			conn.setDoOutput(true);
			byte[] body;
			if (params instanceof Map) {
				StringBuilder form = new StringBuilder();
				for (Object e : ((Map<?, ?>) params).entrySet()) {
					Map.Entry<?, ?> entry = (Map.Entry<?, ?>) e;
					// Keys and values are URL-encoded as UTF-8 and joined with &; a null value is
					// sent as the text "null" because of String.valueOf.
					form.append(form.length() > 0 ? "&" : "")
							.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
							.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				}
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
				body = form.toString().getBytes("UTF-8");
			} else {
				conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
				body = (params == null ? "" : params.toString()).getBytes("UTF-8");
			}
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			// Status 400 and above reads the error stream, so an error body that is valid JSON
			// still becomes a normal AjaxResult.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			// Stops at the first read that returns 0 or -1; a null error stream leaves the buffer
			// empty.
			for (int n; in != null && (n = in.read(b)) > 0;) {
				buffer.write(b, 0, n);
			}
			conn.disconnect();
			AjaxResult result = JsonTools.getBean(buffer.toString("UTF-8"), AjaxResult.class);
			return result != null ? result : failure("返回数据格式错误");
		} catch (Exception e) {
			return failure("网络连接失败");
		}
	}

	private static AjaxResult failure(String remark) {
		AjaxResult result = new AjaxResult();
		HeadResponse head = new HeadResponse();
		head.setState(String.valueOf(AjaxResult.FAILURE));
		head.setRemark(remark);
		result.setHead(head);
		return result;
	}
}
