/*
 * Runs the cocos2d-x game activity and carries purchase and exit requests between the game and the
 * GameInterface billing SDK. A send_bill_for_* method posts a Message whose what is an
 * INT_BILLING_* code to handler. handleMessage stores that code in paycode, maps it to a BILLING_*
 * string and calls showBillingDialog, which starts GameInterface.doBilling. payCallback then
 * reports a JSON payload {payID, payState} back through J2C. onCreate must run first, because it
 * sets the static instance and mContext that the senders and the handler depend on.
 */
package com.evlero.air;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.evlero.air.j2c.J2C;
import com.evlero.air.util.Const;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

public class airraidnewwx extends Cocos2dxActivity{
		
	/**
	 * Vibration length in milliseconds, passed to Vibrator.vibrate by vibrateThePhone.
	 */
	private static final long SHAKE_PHONE_TIME = 300;
	/* 短信计费点代码 */
	private static airraidnewwx instance=null;
	/**
	 * Billing index strings passed to doBilling; handleMessage picks one of these for each
	 * INT_BILLING_* code it recognises.
	 */
	public final static String BILLING_BASE = "000";
	public final static String BILLING_XIANSHIPACKS = "008";//限时大礼包
	public final static String BILLING_CHAOZHIPACKS = "001";//超值礼包
	public final static String BILLING_HONORPACKS = "002";//荣耀礼包
	public final static String BILLING_INVIN = "006";//无敌礼包
	public final static String BILLING_REFLECT = "007";//反射礼包
	public final static String BILLING_RESURR = "011";//复活礼包
	public final static String BILLING_VIP = "009";
	public final static String BILLING_ONEKEYFULL = "010";
	public final static String BILLING_1QGOLD = "003";//豪华大礼包金币 一千金币
	public final static String BILLING_2QGOLD = "004";//豪华大礼包金币 两千金币
	public final static String BILLING_3QGOLD = "005";//豪华大礼包金币 三千金币
	/* 计费请求消息代码*/
	public final static int INT_BILLING_BASE = 0;
	public final static int INT_BILLING_XIANSHIPACKS = 1;
	public final static int INT_BILLING_CHAOZHIPACKS = 2;
	public final static int INT_BILLING_HONORPACKS = 3;
	public final static int INT_BILLING_INVIN = 4;
	public final static int INT_BILLING_REFLECT = 5;
	public final static int INT_BILLING_RESURR = 6;
	public final static int INT_BILLING_1QGOLD = 7;
	public final static int INT_BILLING_2QGOLD = 8;
	public final static int INT_BILLING_3QGOLD = 9;
	public final static int INT_BILLING_ONEKEYFULL = 10;
	public final static int INT_BILLING_VIP = 11;
	public final static int INT_BILLING_HONORFREEPACKS = 10000000; // 不可能用到的
	public final static int INT_BILLING_HURRICANE = 13;
	public final static int INT_BILLING_MUSTANG = 14;
	public final static int INT_BILLING_SPITFIRE = 15;
	public final static int INT_BILLING_FORT = 16;
	public final static int INT_BILLING_PIRATES = 17;
	/**
	 * Code of the last request the handler received; both payCallback and the exit callback read
	 * it for payID, so a result reports whichever request was posted last. Example: after
	 * send_bill_for_invin, paycode is 4 and payID is "4".
	 */
	private int paycode = 0;
	static 
	{
		// Loads the native library when the class initialises, before any of the native methods
		// below can be called.
		System.loadLibrary("cocos2dcpp");
	}
	
	private static native void modifyforexitgame();
	private static native void pauseTimeProgess();
	private static native void resumeTimeProgess();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance= this;
		// mContext is read by handler and vibrateThePhone, so neither works before onCreate has
		// run.
		mContext = this;
		System.out.println("******airraidnewwx::onCreate*****");
	    // Initialises the billing SDK before any doBilling or exit call is made on it.
	    GameInterface.initializeApp(this);
	}
	
	public static Object getInstance(){
		return instance;
	}
	public static airraidnewwx getActivity()
	{
		return instance;
	}	
	
	public void vibrateThePhone() {
		((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(SHAKE_PHONE_TIME);
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
	    Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// EGL surface with 5/6/5 RGB bits, no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
	    return glSurfaceView;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onStop(){
		super.onStop();
	}
	
	@Override
	protected void onDestroy() { 
		super.onDestroy();
		
	}		
	
	private Context mContext;
	/**
	 * Shows the SDK's exit dialog. Confirming reports an exit with payState 1 and then ends the
	 * process; cancelling only shows a toast and the game continues.
	 */
	public void exitGame() {
    	GameInterface.exit(this, new GameInterface.GameExitCallback() {
    		//游戏中途退出，关闭游戏
			@Override
			public void onConfirmExit() {
				try{
					JSONObject ret = new JSONObject();
			        ret.put("payID", String.valueOf(paycode));
			        ret.put("payState", 1);	
			        // Sent before finish and System.exit so the native side receives it while the
			        // process is still alive.
			        J2C._callbackPlatformFunc(Const.Interf_Callback_Exit, ret.toString(), true);
				}catch(Exception e){
					   e.printStackTrace();
				}
				airraidnewwx.this.finish();
				System.exit(0);
			}
			//游戏中途退出，游戏继续
			@Override
			public void onCancelExit() {
				Toast.makeText(airraidnewwx.this, "取消", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	public void showBillingDialog(Context context,String nType)
	{
		System.out.println("******payCallback::nType ==**********" + nType);
		// Returns at once; the purchase result arrives later in payCallback.
		GameInterface.doBilling(context, true, true, nType, null, payCallback);
	}
	
    final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
    	
		@Override
		public void onResult(int resultCode, String billingIndex,Object obj) {
			System.out.println("*****payCallback ::resultCode ==******* " + resultCode);
			JSONObject ret = new JSONObject();
			// Only resultCode 1 gives payState 1; 2 and every other code give payState 2, so the
			// game sees just success or failure. Example: a successful request with code 7 sends
			// {"payID":"7","payState":1}.
			switch (resultCode) {
				 case 1: // 计费成功
					 try{
						 ret.put("payID", String.valueOf(paycode));
					     ret.put("payState", 1);
					     J2C._callbackPlatformFunc(Const.Interf_Callback_Pay, ret.toString(), true);
					 }catch(Exception e){
						   e.printStackTrace();
					 }
					 break;
				 case 2: // 计费失败
					 try{
						 ret.put("payID", String.valueOf(paycode));
					     ret.put("payState", 2);
					     J2C._callbackPlatformFunc(Const.Interf_Callback_Pay, ret.toString(), true);
					 }catch(Exception e){
						   e.printStackTrace();
					 }
					 break;
				 default:
					 try{
						 ret.put("payID", String.valueOf(paycode));
					     ret.put("payState", 2);
					     J2C._callbackPlatformFunc(Const.Interf_Callback_Pay, ret.toString(), true);
					 }catch(Exception e){
						   e.printStackTrace();
					 }
					 break;
			}
		}
	};
	
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the activity, so
	 * billing dialogs open on that thread whichever thread calls a send_bill_for_* method.
	 */
	public Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Recorded before matching, so even a code with no branch below replaces paycode.
			paycode = msg.what;
			// 限时大礼包
			if(msg.what == INT_BILLING_XIANSHIPACKS)
			{
				showBillingDialog(mContext,airraidnewwx.BILLING_XIANSHIPACKS);
			}
			else if(msg.what == INT_BILLING_CHAOZHIPACKS)
			{
				showBillingDialog(mContext,airraidnewwx.BILLING_CHAOZHIPACKS);
			}
			else if(msg.what == INT_BILLING_HONORPACKS)
			{
				showBillingDialog(mContext,airraidnewwx.BILLING_HONORPACKS);
			}
			else if(msg.what == INT_BILLING_INVIN)
			{
				showBillingDialog(mContext,airraidnewwx.BILLING_INVIN);
			}
			else if(msg.what == INT_BILLING_REFLECT)
			{
				showBillingDialog(mContext,airraidnewwx.BILLING_REFLECT);
			}
			else if(msg.what == INT_BILLING_RESURR)
			{
				showBillingDialog(mContext,airraidnewwx.BILLING_RESURR);
			}
			
			// 五个支付点
			else if(msg.what == INT_BILLING_1QGOLD)
			{
				showBillingDialog(mContext,airraidnewwx.BILLING_1QGOLD);
			}
			else if(msg.what == INT_BILLING_2QGOLD)
			{
				showBillingDialog(mContext,airraidnewwx.BILLING_2QGOLD);
			}
			else if(msg.what == INT_BILLING_3QGOLD)
			{
				showBillingDialog(mContext,airraidnewwx.BILLING_3QGOLD);
			}
			else if(msg.what == INT_BILLING_ONEKEYFULL)
			{
				showBillingDialog(mContext,airraidnewwx.BILLING_ONEKEYFULL);
			}
			else if(msg.what == INT_BILLING_VIP)
			{
				showBillingDialog(mContext,airraidnewwx.BILLING_VIP);
			}
			
			// Every branch falls through to here, including codes that matched nothing.
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Posts through instance.handler rather than this, so the request reaches the activity that
	 * onCreate registered.
	 */
	public void send_bill_for_invin()
	{
		if(instance != null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_INVIN;
			instance.handler.sendMessage(msg);
		}
	}
	
	public void send_bill_for_reflect()
	{
		if(instance != null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_REFLECT;
			instance.handler.sendMessage(msg);
		}
	}
	
	public void send_bill_for_resurr()
	{
		if(instance != null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_RESURR;
			instance.handler.sendMessage(msg);
		}
	}
	
	/**
	 * Posts code 7, which handleMessage maps to BILLING_1QGOLD.
	 */
	public void send_bill_for_2qold()
	{
		if(instance != null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_1QGOLD;
			instance.handler.sendMessage(msg);
		}
	}
	
	/**
	 * Posts code 8, which handleMessage maps to BILLING_2QGOLD.
	 */
	public void send_bill_for_4qgold()
	{
		if(instance != null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_2QGOLD;
			instance.handler.sendMessage(msg);
		}
	}
	
	/**
	 * Posts code 9, which handleMessage maps to BILLING_3QGOLD.
	 */
	public void send_bill_for_6qgold()
	{
		if(instance != null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_3QGOLD;
			instance.handler.sendMessage(msg);
		}
	}
	
	public void send_bill_for_1wgold()
	{
		
	}
	
	/**
	 * Posts code 10, which handleMessage maps to BILLING_ONEKEYFULL.
	 */
	public void send_bill_for_onekeyfull()
	{
		if(instance != null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_ONEKEYFULL;
			instance.handler.sendMessage(msg);
		}
	}
	
	/**
	 * Posts the same code 10 as send_bill_for_onekeyfull, so both open the same billing item.
	 */
	public void send_bill_for_fullbyonekey()
	{
		if(instance != null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_ONEKEYFULL;
			instance.handler.sendMessage(msg);
		}
	}
	
	/**
	 * Posts code 13. handleMessage has no branch for codes 13 through 17, so this and the next
	 * four senders only update paycode.
	 */
	public void send_bill_for_hurricane()
	{
		if(instance != null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_HURRICANE;
			instance.handler.sendMessage(msg);
		}		
	}
	
	public void send_bill_for_mustang()
	{
		if(instance != null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_MUSTANG;
			instance.handler.sendMessage(msg);
		}		
	}
	
	public void send_bill_for_spitfire()
	{
		if(instance != null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_SPITFIRE;
			instance.handler.sendMessage(msg);
		}	
	}
	
	public void send_bill_for_fort()
	{
		if(instance != null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_FORT;
			instance.handler.sendMessage(msg);
		}		
	}
	
	public void send_bill_for_pirates()
	{
		if(instance != null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_PIRATES;
			instance.handler.sendMessage(msg);
		}		
	}
	
	/**
	 * Posts code 1, which handleMessage maps to BILLING_XIANSHIPACKS.
	 */
	public void send_bill_for_goldpacks()
	{
		if(instance != null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_XIANSHIPACKS;
			instance.handler.sendMessage(msg);
			
		}
	}
	
	/**
	 * Posts code 2, which handleMessage maps to BILLING_CHAOZHIPACKS.
	 */
	public void send_bill_for_acepacks()
	{
		if(instance != null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_CHAOZHIPACKS;
			instance.handler.sendMessage(msg);
		}
	}
	
	/**
	 * Posts code 3, which handleMessage maps to BILLING_HONORPACKS.
	 */
	public void send_bill_for_honorpacks()
	{
		if(instance != null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_HONORPACKS;
			instance.handler.sendMessage(msg);
		}
	}
	
	/**
	 * Posts code 11, which handleMessage maps to BILLING_VIP.
	 */
	public void send_bill_for_buyVip()
	{
		if(instance != null)
		{
			Message msg = new Message();
			msg.what = INT_BILLING_VIP;
			instance.handler.sendMessage(msg);
		}
	}
	
	
}
