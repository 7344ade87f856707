/*
 * Writes login state into the private "health_user" preferences file, one key per setter. Each
 * setter opens its own editor and commits synchronously, so consecutive calls mean separate disk
 * writes. The class has no getters.
 */
package com.solrofen.contants;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户登录信息的本地保存: 是否已退出、账号、密码、用户 id, 都在一个私有的 prefs 文件里。
 */
public class HealthSharedPreferences {
	private static final String PREFS_NAME = "health_user";
	private static final String KEY_IS_EXIT = "isExit";
	private static final String KEY_ACCOUNT = "account";
	private static final String KEY_PWD = "pwd";
	private static final String KEY_USERID = "userid";

	private SharedPreferences preferences;

	public HealthSharedPreferences(Context context) {
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * true 表示用户已退出登录
	 */
	public void setIsExit(boolean isExit) {
		preferences.edit().putBoolean(KEY_IS_EXIT, isExit).commit();
	}

	public void setAccount(String account) {
		preferences.edit().putString(KEY_ACCOUNT, account).commit();
	}

	public void setPwd(String pwd) {
		preferences.edit().putString(KEY_PWD, pwd).commit();
	}

	public void setUserid(String userid) {
		preferences.edit().putString(KEY_USERID, userid).commit();
	}
}
