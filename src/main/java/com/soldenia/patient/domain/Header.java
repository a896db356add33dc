/*
 * Bundles the app, device and user-token objects that make up a request header.
 */
package com.soldenia.patient.domain;

public class Header {
	private App app;
	private Device device;
	private UserToken user;

	public UserToken getUser() {
		return user;
	}

	public void setUser(UserToken user) {
		this.user = user;
	}

	/**
	 * Keeps only the token of the given User, copied into a new UserToken. A null user still gets
	 * a freshly constructed UserToken, so getUser is non-null right after construction.
	 */
	public Header(App app, Device device, User user) {
		super();
		setApp(app);
		setDevice(device);
		if (user == null) {
			setUser(new UserToken());
		} else {
			UserToken ua = new UserToken();
			ua.setToken(user.getToken());
			setUser(ua);
		}
	}

	public App getApp() {
		return app;
	}

	public void setApp(App app) {
		this.app = app;
	}

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}
}
