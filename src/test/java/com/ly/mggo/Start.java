/*
 * Runs MgGo once under Robolectric with no assertions and prints what the launch produced: the
 * content view's type, the CFG values, whether a dialog is showing, the toast count and latest
 * toast, and every log line. Unlike MgGoTest, nothing fails here; it is only for reading the
 * output.
 */
package com.ly.mggo;

import android.app.Dialog;
import android.view.ViewGroup;

import com.ly.mggo.cfg.CFG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The start: launches MgGo as Android would and prints what the player sees and what was logged. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		MgGo game = Robolectric.buildActivity(MgGo.class).setup().get();
		// Lets messages posted during launch run, so the toasts and logs printed below include
		// them.
		ShadowLooper.idleMainLooper();
		ViewGroup content = game.findViewById(android.R.id.content);
		System.out.println("content view: " + content.getChildAt(0).getClass().getSimpleName());
		System.out.println("CFG: Client_Version=" + CFG.Client_Version + " PakageName=" + CFG.PakageName + " Channel=" + CFG.Channel);
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("dialog up: " + (dialog != null && dialog.isShowing()));
		System.out.println("toasts shown: " + ShadowToast.shownToastCount() + ", latest: " + ShadowToast.getTextOfLatestToast());
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println("log " + item.tag + ": " + item.msg);
		}
	}
}
