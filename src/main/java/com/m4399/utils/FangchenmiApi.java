/*
 * Reads a game key from an assets properties file and starts the AdGame SDK with it shortly after
 * onCreate. onCreate must come first, since each step reads the static context. It loads the key,
 * then posts an INIT_SDK message delayed 500 ms to a static handler that calls initSDK. initSDK
 * builds an OperateConfig with the key, notch support and an orientation matching the current
 * screen, casts the context to an Activity and starts the SDK. On finish it sets has_init and
 * stores a has_login preference.
 */
package com.m4399.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.m4399.operate.AdGame;
import cn.m4399.operate.OpeInitedListener;
import cn.m4399.operate.OperateConfig;

import com.shoutan.utils.PreferenceUtils;

import java.io.InputStream;
import java.util.Properties;

public class FangchenmiApi {
	public static Context mContext;
	public static boolean has_init;
	private static String GAME_KEY = "";
	private static final String TAG = "FangchenmiApi_xyz";
	
	public static void onCreate(Context context){
		mContext = context;
		init_properties();
		post_init_sdk(500);
	}
	
	private static void init_properties(){
		final Properties properties = new Properties();
	    InputStream in = null;
	    try {
	        in = mContext.getAssets().open("fanchenmi.properties");
			properties.load(in);
			// A missing file or key keeps the previous value, empty at first; failures are only
			// logged.
			GAME_KEY 		= properties.getProperty("GAME_KEY", GAME_KEY);
	    } catch (Exception e) {
	        Log.e(TAG, "获取防沉迷 id 出错");
	    } finally {
	        if (in != null) try { in.close(); } catch (Exception e) {}
	    }		
	}
	
	private static void post_init_sdk(int delay){
		// Dropping any pending INIT_SDK first means several onCreate calls within the delay lead
		// to a single initialisation.
		mHandler.removeMessages(INIT_SDK);
		Message msg = Message.obtain();
		msg.what = INIT_SDK;
		mHandler.sendMessageDelayed(msg, delay);
	}
	
	private static void initSDK(){
		try{
			Log.e(TAG, "initSDK");
			int orientation = Configuration.ORIENTATION_PORTRAIT;
			// The orientation is read when the message runs, not when onCreate was called.
			if(isScreenChange()){
				orientation = Configuration.ORIENTATION_LANDSCAPE;
			}
			final OperateConfig config = new OperateConfig.Builder(mContext)
						.setDebugEnabled(false)
						.setGameKey(GAME_KEY)
						.compatNotch(true)
						.setOrientation(orientation)
						.build();
			// Needs onCreate to have been given an Activity; any other context throws here, and
			// the catch below only logs it.
			AdGame.init((Activity)mContext, config, new OpeInitedListener() {
				@Override
				public void onInitFinished() {
					Log.d(TAG, "onInitFinished");
					has_init = true;
					PreferenceUtils.setBoolean(mContext, "has_login", true, "utils_config");
				}
			});
			Log.e(TAG, "initSDK  5 ");
		}catch(Exception e){
			e.printStackTrace();
			Log.e(TAG, "异常:  "+e.toString());
		}
		
	}
	
	public static boolean isScreenChange() {
		boolean landscape = false;
		// Any failure here, such as a null context, leaves the result false, which initSDK treats
		// as portrait.
		try {
			// 获取屏幕方向
			if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				landscape =  true;
			} else {
				landscape =  false;
			}
		} catch (Exception e) {
		}
		return landscape;
	}
	
	private static final int INIT_SDK = 0;
	/**
	 * Bound to the looper of the thread that first loads this class, so that thread must have one,
	 * as the main thread does.
	 */
	public static Handler mHandler = new Handler(Looper.myLooper()){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if( msg.what == INIT_SDK){
				initSDK();
			}
		};
	};
	

}
