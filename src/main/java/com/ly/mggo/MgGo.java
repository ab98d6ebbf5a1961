/*
 * Hosts the Cocos2d-x game, sets up billing and analytics, and offers static entry points for
 * native code. pay_sms_game and key_Back do not act directly: they post a message to m_handler on
 * the single MgGo instance, and handleMessage then runs pay() for what 4 or exit() for what 5.
 * Billing outcomes come back through IAPListener, which notifies native code and closes the
 * progress dialog. pay_umeng_game turns game events into analytics events with bucketed
 * parameters. The static senders dereference m_oMainActivity, so they need onCreate to have run
 * first.
 */
package com.ly.mggo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ly.mggo.cfg.CFG;
import com.ly.mggo.util.Const;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MgGo extends Cocos2dxActivity implements Const {
	/**
	 * IAPListener passes these to J2C.callbackPlatformFunc: payScucess on a success code and
	 * payFail on any other code.
	 */
	public static final String payScucess = "001";
	public static final String payCancel = "002";
	public static final String payFail = "003";
	private static final String APPID = "YOUR_MM_APPID";
	private static final String APPKEY = "YOUR_MM_APPKEY";
	private IAPListener mListener;
	/**
	 * Set by initApp and again in onCreate; sendMessage and key_Back throw NullPointerException if
	 * they run before that.
	 */
	private static MgGo m_oMainActivity = null;
	private static Context m_oContext;
	private ProgressDialog mProgressDialog;
	public static Purchase purchase;
	private Context context;
	/**
	 * Written by pay_sms_game before it posts the message, then read by pay() when the handler
	 * runs; a second call before then overwrites it.
	 */
	private static int payIndext;
	static {
        System.loadLibrary("cocos2dcpp");
    }
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so pay()
     * and exit() run there whatever thread posts.
     */
    private Handler m_handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case 4: {
				pay();
			}
				break;
			case 5:{
				exit();
				
			}
				break;
			}
		}
    	
    }; 
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		initApp();
		
		context = this;
        m_oMainActivity = this;
        
        IAPHandler iapHandler = new IAPHandler(this);
        mListener = new IAPListener(this, iapHandler);
        
        purchase = Purchase.getInstance();
        // If setAppInfo throws, the error is only printed and init still runs.
        try {
            purchase.setAppInfo(APPID, APPKEY);
        } catch (Exception e) {
        	e.printStackTrace();
        }
        purchase.init(context, mListener);
        // Stays up until IAPListener's onBillingFinish calls dismissProgressDialog.
        showProgressDialog();
        MobclickAgent.updateOnlineConfig(this);
	}
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("请稍后.....");
        }

        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
       // Requests RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
       glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

	@Override
	protected void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy(){
		// Only the static application context is cleared; m_oMainActivity keeps pointing at this
		// activity.
		m_oContext = null;
        super.onDestroy();
	}
	private void initApp(){
		m_oMainActivity = this;
		m_oContext = m_oMainActivity.getApplicationContext();
		PackageManager pkm = m_oMainActivity.getPackageManager();
		try {		
			// If the lookup fails, CFG's version and package name keep their earlier values, and
			// only the channel is set.
			PackageInfo pi = pkm.getPackageInfo(getContext().getPackageName(), 0);
			CFG.Client_Version = pi.versionName;
			CFG.PakageName = pi.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		CFG.Channel = "testChannel";
	}	
	
	public static MgGo getInstance(){
		return m_oMainActivity;
	}
    public void pay() {
        // Orders the paycode at payIndext with mListener as callback; an index outside PAYCODE_MM
        // throws on the handler's thread.
        purchase.order(this, Const.PAYCODE_MM[payIndext], 1, "0", true, mListener);
        System.out.println("++++++++++++++++++++++++++++++++++"+Const.PAYCODE_MM[payIndext]);
    }
	public static Context getAppContext(){
    	return m_oContext;
    } 
    
    public static void sendMessage(Message msg){
    	m_oMainActivity.m_handler.sendMessage(msg);
    }
    public void exit(){
        // Confirming finishes the activity and then ends the process with System.exit; cancelling
        // only closes the dialog.
        new AlertDialog.Builder(context)
        .setMessage("确定退出游戏?")
        .setCancelable(false)
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
				MgGo.this.finish();
				System.exit(0);
            }
        })
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        })
        .show();		
    }
    
	public static void  pay_sms_game(int payID){
		Message msg = new Message();
		msg.what = 4;
		// The index must be stored before posting, because pay() reads it only when the handler
		// runs.
		payIndext = payID;
		sendMessage(msg);
	}
	public static void  key_Back(){
		Message msg = new Message();
		msg.what = 5;
		// Posts straight to m_handler, just as sendMessage does.
		m_oMainActivity.m_handler.sendMessage(msg);
	}
	
	private void showDialog(String sMsgTitle, String sMsgContent, String sMsgBtn){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(sMsgTitle);
		builder.setMessage(sMsgContent);
		builder.setPositiveButton(sMsgBtn, new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});		
		builder.create().show();
	}
	
	/**
	 * payID selects the event; index picks a name from the arrays below, and an index past an
	 * array's end throws ArrayIndexOutOfBoundsException.
	 */
	public static void pay_umeng_game(int payID, int index, int count) {
		HashMap<String,String> map;
		switch (payID) {
		case 0://服装
			map = new HashMap<String, String>();
			map.put("type", ClothType[index]);
			if(count<50){
				// count is bucketed into spans of five: count 12 gives 12/5*5 = 10 and (12/5+1)*5
				// = 15, so playCount10---15; a count of 50 or more becomes playCount>50.
				map.put("playCount", "playCount"+(count/5)*5+"---"+(count/5+1)*5);
			}else{
				map.put("playCount", "playCount>50");
			}
			MobclickAgent.onEvent(m_oMainActivity, "cloth_buy", map);
			break;
		case 1://属性升级
			map = new HashMap<String, String>();
			map.put("type", ProLevelType[index]);
			map.put("level", ""+count);
			MobclickAgent.onEvent(m_oMainActivity, "pro_addlevel", map);
			break;
		case 2://死亡统计
			map = new HashMap<String, String>();
			// index and count are bucket numbers of 500: index 3 gives meter1500---2000, and count
			// 0 gives gold0---500.
			map.put("meter", "meter"+(index*500)+"---"+(index+1)*500);
			map.put("gold", "gold"+(count*500)+"---"+(count+1)*500);
			MobclickAgent.onEvent(m_oMainActivity, "die", map);
			break;
		case 3://金币购买
			map = new HashMap<String, String>();
			map.put("type", goldType[index]);
			if(count<50){
				map.put("playCount", "playCount"+(count/5)*5+"---"+(count/5+1)*5);
			}else{
				map.put("playCount", "playCount>50");
			}
			MobclickAgent.onEvent(m_oMainActivity, "gold_buy", map);
			break;
		case 4://门票购买
			map = new HashMap<String, String>();
			map.put("type", ticketType[index]);
			if(count<50){
				map.put("playCount", "playCount"+(count/5)*5+"---"+(count/5+1)*5);
			}else{
				map.put("playCount", "playCount>50");
			}
			MobclickAgent.onEvent(m_oMainActivity, "ticket_buy", map);
			break;
		case 5://抢购
			// Sends index rounded down to a multiple of five, so 13 becomes 10.
			MobclickAgent.onEvent(m_oMainActivity, "qianggou_buy", (index/5)*5);
			break;
		case 6://复活
			map = new HashMap<String, String>();
			map.put("meter", "meter"+(index*500)+"---"+(index+1)*500);
			if(count<50){
				map.put("playCount", "playCount"+(count/5)*5+"---"+(count/5+1)*5);
			}else{
				map.put("playCount", "playCount>50");
			}
			MobclickAgent.onEvent(m_oMainActivity, "fuhuo_buy", map);
			break;
		case 7://随机礼包
			map = new HashMap<String, String>();
			map.put("type", randType[index]);
			if(count<50){
				map.put("playCount", "playCount"+(count/5)*5+"---"+(count/5+1)*5);
			}else{
				map.put("playCount", "playCount>50");
			}
			MobclickAgent.onEvent(m_oMainActivity, "random_buy", map);
			break;
		case 8://属性购买
			map = new HashMap<String, String>();
			map.put("type", suXingType[index]);
			if(count<50){
				map.put("playCount", "playCount"+(count/5)*5+"---"+(count/5+1)*5);
			}else{
				map.put("playCount", "playCount>50");
			}
			MobclickAgent.onEvent(m_oMainActivity, "pro_buy", map);
			break;
			
		case 9://全部关卡统计
			// index is bucketed by fives, as playCount is above, and sent as a single string.
			MobclickAgent.onEvent(m_oMainActivity, "all_level", "playCount"+(index/5)*5+"---"+(index/5+1)*5);
			break;
		}
	}
	/**
	 * A position in each of these arrays is the index that native code passes to pay_umeng_game.
	 */
	public static final String[] ProLevelType = new String[]{
		"congFeng",
		"xiTieSi",
		"cloth",
		"xin",
		"dun",
		"liLiang",
		"superMan",
		"lvJuRen"
	};
	public static final String[] ClothType = new String[]{
		"paoMianTou",
		"saMaTe",
		"xiJianCui",
		"siBaDa",
		"LuoJi",
		"ganLanQiu",
		"null",
		"null",
		"xinYun",
		"xiYangYang",
		"null",
		"haiDao",
		"weijingRen",
		"xiTieShi"
		
	};
	public static final String[] goldType = new String[]{
		"2yuan",
		"5yuan",
		"8yuan",
		"12yuan",
		"",
		"",
		"",
		
	};
	public static final String[] ticketType = new String[]{
		"1zang",
		"3zang",
		"10zang",	
	};
	
	public static final String[] randType = new String[]{
		"1ci",
		"5ci",
		"20ci",
	};
	public static final String[] suXingType = new String[]{
		"suiji",
		"congFeng"	,
		"jinBi",
		"xin"
	};
	
}
