/*
 * Holds two pieces of process-wide state for activities and fragments: the logged-in user and the
 * latest location fix. onCreate starts a location client whose listener overwrites myLocation on
 * every fix. It also posts the fix's city on the event bus under "location_success_result", so
 * subscribers and callers of getMyLocation see the same fix.
 */
package com.solrofen;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.solrofen.entity.response.UserEntity;

import org.simple.eventbus.EventBus;

/**
 * 应用: 保存登录用户和最近一次定位
 */
public class MyApplication extends Application {
	private UserEntity userEntity;
	private BDLocation myLocation;

	@Override
	public void onCreate() {
		super.onCreate();
		LocationClient locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new LocationClient.BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				myLocation = location;
				// Only the city string is posted; code that needs coordinates reads getMyLocation
				// instead.
				EventBus.getDefault().post(location.getCity(), "location_success_result");
			}
		});
		locationClient.start();
	}

	/**
	 * null when nobody is logged in
	 */
	public UserEntity getUserEntity() {
		return userEntity;
	}

	public void setUserEntity(UserEntity userEntity) {
		this.userEntity = userEntity;
	}

	public boolean isLogin() {
		return userEntity != null;
	}

	/**
	 * null until the first fix
	 */
	public BDLocation getMyLocation() {
		return myLocation;
	}
}
