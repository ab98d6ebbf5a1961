package com.ly.mggo;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
