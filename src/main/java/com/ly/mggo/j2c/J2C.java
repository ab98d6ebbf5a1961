/*
 * Native bridge: passes a function name and parameter string onward.
 */
package com.ly.mggo.j2c;

public class J2C {
	public static native void callbackPlatformFunc(String func, String param);
}
