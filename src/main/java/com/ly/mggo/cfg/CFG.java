/*
 * Static launch settings; they stay null until some code assigns them.
 */
package com.ly.mggo.cfg;

public class CFG {
	public static String Client_Version;
	public static String PakageName;
	public static String Channel;
}
