/*
 * Starts one server on a free port the first time get() is called and sets hotel.server again on
 * every call, so the property always names this server.
 */
package com.solrofen;

import hotelserver.HotelServer;

/**
 * One replacement hotel server per JVM (per class loader) on a free port, with the app's address setting
 * (system property hotel.server) pointed at it. Call get() before the app's NetIOHandlerConfig is first used.
 */
public class TestServer {
	private static HotelServer server;

	public static synchronized HotelServer get() {
		if (server == null) {
			server = HotelServer.start(0);
		}
		System.setProperty("hotel.server", server.getBaseUrl());
		return server;
	}
}
