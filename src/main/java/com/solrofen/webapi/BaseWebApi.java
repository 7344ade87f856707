package com.solrofen.webapi;

import android.content.Context;

import com.solrofen.entity.response.AjaxResult;
import com.solrofen.http.HttpHelper;

import java.util.HashMap;

/**
 * Base for the web API classes here: subclasses build a body and send it through requestNS.
 */
public class BaseWebApi {
	/**
	 * Reused for form-style calls across the instance's life, so each caller clears it before
	 * filling it.
	 */
	protected HashMap<String, String> formParams = new HashMap<String, String>();
	protected Context context;

	public BaseWebApi() {
		this.formParams.clear();
	}

	public BaseWebApi(Context context) {
		this.formParams.clear();
		this.context = context;
	}

	/**
	 * Always POST; params is either a JSON string or the formParams map.
	 */
	protected AjaxResult requestNS(String action, Object params) {

		return HttpHelper.send("POST", action, params);
	}
}
