/*
 * Stand-in for the MM billing SDK: no billing service is reached. init reports INIT_OK;
 * order logs the pay code (tag "Purchase") and answers unpaid (UNPAID) unless a test's own call to setOrderResult says otherwise.
 */
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int UNPAID = 401;
	private static Purchase instance;
	private int orderResult = UNPAID;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		// Reports INIT_OK at once, on the calling thread, whatever it is given, unlike the real MM
		// SDK, whose init can report failure codes.
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String payCode, int count, String tradeId, boolean needInput,
			OnPurchaseListener listener) {
		Log.i("Purchase", "order " + payCode + " x" + count);
		listener.onBillingFinish(orderResult, new HashMap());
	}

	/** For tests only: the code that the next orders report. */
	public void setOrderResult(int code) {
		orderResult = code;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case ORDER_OK:
			return "订购成功";
		case UNPAID:
			return "未付费";
		default:
			return "未知结果(" + code + ")";
		}
	}
}
