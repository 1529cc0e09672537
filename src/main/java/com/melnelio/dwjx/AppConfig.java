/*
 * Compile-time constants for build identity, debug switches and the ids and keys of external
 * platform SDKs. Every field is a static final literal, so the compiler inlines it into callers,
 * and those callers must be recompiled after a value changes.
 */
package com.melnelio.dwjx;

/**
 * Build and third-party platform configuration.
 */
public final class AppConfig {
	public static final String APPLICATION_ID = "com.melnelio.edu";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "edu";
	public static final int VERSION_CODE = 310;
	public static final String VERSION_NAME = "3.1.0";

	/**
	 * Both debug switches are false, and nothing in this class links one to the other.
	 */
	public static final boolean DEBUG_FLAG = false;
	public static final boolean DEBUG = false;

	public static final String APP_ID = "YOUR_APP_ID";
	public static final String APP_KEY = "YOUR_APP_KEY";
	public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

	public static final int PLATFORM_CODE = 2002;

	public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
	public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
	/* 小米推送 */
	public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
	public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";

}
