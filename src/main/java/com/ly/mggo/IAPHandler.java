/*
 * Turns purchase messages into toasts: what 10000 shows msg.obj as a String and closes MgGo's
 * progress dialog, 10001 only shows it, and other codes are ignored.
 */
package com.ly.mggo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class IAPHandler extends Handler {
	private MgGo context;

	public IAPHandler(MgGo context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10000:
			Toast.makeText(context, (String)msg.obj, Toast.LENGTH_SHORT).show();
			context.dismissProgressDialog();
			break;
		case 10001:
			Toast.makeText(context, (String)msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
