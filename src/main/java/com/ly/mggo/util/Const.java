/*
 * Pay codes by item index; the tests expect pay_sms_game(2) to order the third entry.
 */
package com.ly.mggo.util;

public interface Const {
	public static final String[] PAYCODE_MM = new String[]{
		"YOUR_MM_PAYCODE_0",
		"YOUR_MM_PAYCODE_1",
		"YOUR_MM_PAYCODE_2",
		"YOUR_MM_PAYCODE_3",
		"YOUR_MM_PAYCODE_4",
		"YOUR_MM_PAYCODE_5",
		"YOUR_MM_PAYCODE_6",
		"YOUR_MM_PAYCODE_7",
		"YOUR_MM_PAYCODE_8",
		"YOUR_MM_PAYCODE_9"
	};
}
