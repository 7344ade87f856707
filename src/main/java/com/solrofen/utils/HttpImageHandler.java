/*
 * Builds an image URL. An empty pic gives null, and a pic containing "http" anywhere is returned
 * unchanged. Otherwise the result is the server path plus images/id/pic, so id 12 and a.jpg give a
 * path ending in images/12/a.jpg.
 */
package com.solrofen.utils;

import android.text.TextUtils;

import com.solrofen.contants.NetIOHandlerConfig;

/**
 * 图片地址: 已是完整地址时原样返回, 否则为服务器 images/{id}/{pic}
 */
public class HttpImageHandler {

	public static String handlerUrl(String id, String pic) {
		if (TextUtils.isEmpty(pic)) {
			return null;
		}
		if (pic.contains("http")) {
			return pic;
		}
		return NetIOHandlerConfig.getAppServerPath() + "images/" + id + "/" + pic;
	}
}
