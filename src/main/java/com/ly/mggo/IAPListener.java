/*
 * Receives billing SDK callbacks for init and orders, reports each order's outcome to native game
 * code through J2C, and posts a result text to IAPHandler as a message. Only onInitFinish and
 * onBillingFinish act; the download, apply, query and unsubscribe hooks are empty. The context
 * passed in must be a MgGo, because it is cast here and later used to close the activity's
 * progress dialog.
 */
package com.ly.mggo;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.ly.mggo.j2c.J2C;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	

	private final String TAG = "IAPListener";
	private IAPHandler iapHandler;
	private MgGo context; 
	public IAPListener(Context context, IAPHandler iapHandler) {
		this.context = (MgGo)context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onAfterApply() {
		
	}

	@Override
	public void onAfterDownload() {
		
	}

	@Override
	public void onBeforeApply() {
		
	}

	@Override
	public void onBeforeDownload() {
		
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "";
		// Billing results go out as what 10001 and init results as what 10000, so IAPHandler can
		// tell them apart.
		Message message = iapHandler.obtainMessage(10001);
		// Codes 102, 104 and 1001 all take the success path; any other code reports payFail and
		// takes its text from Purchase.getReason.
		switch (code) {
			// 订购成功
			case 102:
			case 104:
			case 1001:
				J2C.callbackPlatformFunc(MgGo.payScucess, "null");
				result = "订购结果：订购成功！";
				System.out.println("========================支付成功=" );
				break;			
			// 订购失败
			default:
				J2C.callbackPlatformFunc(MgGo.payFail, "null");
				result = "订购结果：" + Purchase.getReason(code);
				break;
			}
		
		message.obj = result;
		message.sendToTarget();
		
		// Runs after every billing result, success or failure, closing the dialog MgGo shows at
		// startup.
		context.dismissProgressDialog();
	}

	@Override
	public void onInitFinish(int code) {
		/*
		 * 初始化返回状态
		 */
		Log.d(TAG, "Init finish, status code = " + code);
		Message message = iapHandler.obtainMessage(10000);
		String result = "初始化结果：" + Purchase.getReason(code);
		
		message.obj = result;
		message.sendToTarget();	
	}

	@Override
	public void onQueryFinish(int arg0, HashMap arg1) {
		
	}

	@Override
	public void onUnsubscribeFinish(int arg0) {
		
	}

}
