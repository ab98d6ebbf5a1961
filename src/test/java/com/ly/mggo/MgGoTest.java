/*
 * Robolectric tests that launch MgGo through its lifecycle and check what the player and the logs
 * see: the GL content view, the CFG values, toasts from the purchase flow, the exit dialog and
 * analytics events. Each test gets a fresh activity from launch and reads results from
 * Robolectric's shadow toast, dialog and log records. Purchase is a static singleton that outlives
 * a test, so its order result is set back to unpaid after each one.
 */
package com.ly.mggo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import com.ly.mggo.cfg.CFG;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MgGoTest {
	private ActivityController<MgGo> controller;
	private MgGo game;

	@Before
	public void launch() {
		// setup() runs create, start and resume, so the MobclickAgent log already holds
		// updateOnlineConfig and onResume before any test body runs.
		controller = Robolectric.buildActivity(MgGo.class).setup();
		game = controller.get();
		// Drains whatever was posted to the main looper during setup, so results such as the init
		// toast exist before the assertions.
		ShadowLooper.idleMainLooper();
	}

	@After
	public void unpaid() {
		// Without this reset, an ORDER_OK set by one test would make later orders report success.
		Purchase.getInstance().setOrderResult(Purchase.UNPAID);
	}

	private List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private boolean dialogUp() {
		// The latest dialog is null when none has been created, hence the null check before
		// isShowing.
		return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
	}

	@Test
	public void launchShowsGlViewFillsCfgAndDismissesProgressOnInit() {
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof GLSurfaceView);
		assertEquals("1.0", CFG.Client_Version);
		assertEquals("com.ly.mggo", CFG.PakageName);
		assertEquals("testChannel", CFG.Channel);
		assertEquals("初始化结果：" + Purchase.getReason(Purchase.INIT_OK), ShadowToast.getTextOfLatestToast());
		assertFalse(dialogUp());
		assertEquals(game, MgGo.getInstance());
		controller.pause().stop().destroy();
		// Destroying the activity leaves the static app context null.
		assertNull(MgGo.getAppContext());
	}

	@Test
	public void unpaidOrderTellsGameFailure() {
		MgGo.pay_sms_game(2);
		ShadowLooper.idleMainLooper();
		// Index 2 picks the third pay code, ordered one unit at a time.
		assertTrue(logs("Purchase").contains("order YOUR_MM_PAYCODE_2 x1"));
		assertEquals("订购结果：" + Purchase.getReason(Purchase.UNPAID), ShadowToast.getTextOfLatestToast());
		// Failure reaches the game as code 003 with a null parameter; the success case below sends
		// 001.
		assertEquals(List.of("callbackPlatformFunc(003, null)"), logs("J2C"));
		assertFalse(dialogUp());
	}

	@Test
	public void paidOrderTellsGameSuccess() {
		Purchase.getInstance().setOrderResult(Purchase.ORDER_OK);
		MgGo.pay_sms_game(0);
		ShadowLooper.idleMainLooper();
		assertEquals("订购结果：订购成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("callbackPlatformFunc(001, null)"), logs("J2C"));
	}

	@Test
	public void backKeyAsksAndCancelKeepsGame() {
		MgGo.key_Back();
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定退出游戏?", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());
	}

	@Test
	public void analyticsEventsCarryComputedValues() {
		MgGo.pay_umeng_game(0, 1, 12);
		MgGo.pay_umeng_game(0, 1, 60);
		MgGo.pay_umeng_game(5, 13, 0);
		MgGo.pay_umeng_game(9, 7, 0);
		// The first two entries come from launch. After that, (0,1,12) falls in the 10---15 bucket
		// and (0,1,60) in >50, (5,13,0) reports qianggou_buy with value 10, and (9,7,0) reports
		// all_level playCount5---10.
		assertEquals(List.of("updateOnlineConfig", "onResume MgGo",
				"onEvent cloth_buy {playCount=playCount10---15, type=saMaTe}",
				"onEvent cloth_buy {playCount=playCount>50, type=saMaTe}",
				"onEvent qianggou_buy 10",
				"onEvent all_level playCount5---10"), logs("MobclickAgent"));
	}

	@Test
	public void sessionReportsPause() {
		controller.pause();
		// Index 2, because launch already logged updateOnlineConfig and onResume.
		assertEquals("onPause MgGo", logs("MobclickAgent").get(2));
	}
}
