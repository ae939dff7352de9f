/*
 * Hosts a Unity player as the whole screen and connects it to the UC game SDK for init, login,
 * payment and exit, to an NGASDK for ads, and to several ad classes. onCreate builds the
 * UnityPlayer first because every later callback, and each message sent through UnitySendMessage,
 * uses mUnityPlayer. Lifecycle, key, touch and focus events are forwarded to the player. SDK
 * results arrive at the receiver's subscribed methods, which show toasts on the UI thread and
 * report payment outcomes to the Unity object migusdk. The public pay and ad methods move their
 * work to the UI thread through the static activity field that onCreate sets.
 */
package com.hz.kzkp.uc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends Activity {
    private static String TAG = "MainActivity";
    /**
     * Static references are set in onCreate and never cleared. Pay, the ad starters and the ad
     * constructors read activity, so onCreate must run before any of them.
     */
    private static Activity activity;
    private static Context context;
    /**
     * Holds the banner that initBanner creates on the UI thread. It stays null until that Runnable
     * runs, which is why endBannerActivity checks it.
     */
    private BannerActivity mBannerAd;

    protected UnityPlayer mUnityPlayer;
    private TestActivity m_MainAcivity;
    // Setup activity layout
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call stays ahead of
        // setContentView below.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        activity = this;
        context = this;
        
        // The player is created and installed as the only view before anything else, because
        // InitUmengSDK and the SDK callbacks dereference mUnityPlayer.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        
        // Register the UC SDK event receiver
        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
        
		// The receiver is registered above before ucSdkInit, so init results can be delivered to
		// it.
		InitUmengSDK();
        ucSdkInit();
        
        // The ad SDK's success only logs a message. Failure prints the stack trace, and nothing
        // retries.
        initSdk(MainActivity.this, new NGASDK.InitCallback() {
            @Override
            public void success() {
                Log.d(TAG, "初始化广告成功");
            }

            @Override
            public void fail(Throwable e) {
                e.printStackTrace();
            }
        });
        
    }

    // Quit Unity
    @Override
    protected void onDestroy() {
        // The player is quit before super.onDestroy. The receiver registered in onCreate is
        // removed afterwards.
        mUnityPlayer.quit();
        super.onDestroy();
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
    }

    // Pause Unity
    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        
    }

    // Resume Unity
    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    // Low Memory Unity
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level tells Unity to free memory. Lower trim levels go to the
        // superclass alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    // Trigger Unity configuration change
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE key events go straight to Unity here. Down and up events continue
        // through normal dispatch to onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key-up is handed to Unity, and Unity's return value decides whether the event is
        // consumed.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        
        // Back is consumed here and never reaches Unity or the default finish. exitGame hands exit
        // to the UC SDK, and in this class the process ends only in the receiver's onExit handler.
        if (keyCode == KeyEvent.KEYCODE_BACK){
        	exitGame();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    private SDKEventReceiver receiver = new SDKEventReceiver() {

        @Subscribe(event = 15)
        private void onExit(String arg0) {
            Log.d("=====test===", "ON_EXIT_SUCC");
            // Ends the whole process rather than just this activity, so onDestroy and its
            // unregister step do not run.
            System.exit(0);
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String arg0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MainActivity.this, ">> 继续游戏", Toast.LENGTH_LONG).show();
                }
            });
        }

        @Subscribe(event = 4)
        private void onLoginSucc(final String sid) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null or empty sid is shown as the offline login case, and any other value
                    // counts as a user login. The sid itself is not stored.
                    if (TextUtils.isEmpty(sid)) {
                        Toast.makeText(MainActivity.this, ">> 离线登录成功", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(MainActivity.this, ">> 用户登录成功", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        @Subscribe(event = 5)
        private void onLoginFailed(String arg0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MainActivity.this, ">> 登录失败", Toast.LENGTH_LONG).show();
                }
            });
        }

        @Subscribe(event = 1)
        private void onInitSucc() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MainActivity.this, ">> 初始化成功", Toast.LENGTH_LONG).show();
                }
            });
        }

        @Subscribe(event = 2)
        private void onInitFailed(String arg0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MainActivity.this, ">> 初始化失败", Toast.LENGTH_LONG).show();
                }
            });
        }

        @Subscribe(event = 7)
        private void onPaySucc(final Bundle data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MainActivity.this, ">> 支付成功", Toast.LENGTH_LONG).show();
                    
                    Log.i("alisdk",
                            "此处为支付成功回调: callback data = " + data.getString("response"));
                    
                    // Calls paySucessful on the Unity object migusdk with an empty argument, so
                    // Unity gets no order details.
                    mUnityPlayer.UnitySendMessage("migusdk", "paySucessful", "");     //支付成功回调
                }
            });
            data.getString("response");
            data.putString("result", "00");
            Log.i("alisdk", "pay succ" + data);
        }

        @Subscribe(event = 8)
        private void onPayFail(String arg0) {
            // 支付失败时回调
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MainActivity.this, ">> 支付失败", Toast.LENGTH_LONG).show();
                    
                    // Failure goes to the same Unity object through payFail, also with an empty
                    // argument.
                    mUnityPlayer.UnitySendMessage("migusdk", "payFail", "");  //支付失败回调
                }
            });
            Log.i("alisdk", "pay exit");
        }

        //执行道具成功回调
        @Subscribe(event = 20)
        private void onExecutePrivilegeSucc(String data) {
            Log.d("alisdk", "data=" + data);
        }

        //执行道具失败回调
        @Subscribe(event = 21)
        private void onExecutePrivilegeFailed(String message) {

        }
    };
    
    /**
     * Builds the order from s_name and s_price on the UI thread through the static activity. The
     * outcome comes back later to onPaySucc or onPayFail, not as a return value.
     */
    public void Pay(String productId,String s_price,String s_name,int count,String extra){
        
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The order id is the current time in milliseconds as text; for example, a reading
                // of 123456 gives "123456".
                String cpOrderId = "" + System.currentTimeMillis();
                SDKParams sdkParams = new SDKParams();
                //必填支付参数
                sdkParams.put("app_name", "狂斩酷跑");
                sdkParams.put("product_name", s_name);
                sdkParams.put("order_amount", s_price);
                sdkParams.put("attach_info", null);
                sdkParams.put("cp_order_id", cpOrderId);//CP传递订单给SDK
                try {
                    // The catch only logs, so neither a toast nor Unity hears anything from this
                    // path.
                    UCGameSdk.defaultSdk().pay(activity, sdkParams);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("pay","charge failed - Exception: "+e.toString()+"\n");
                }
            }
        });
    }
    
    public void exitGame(){
		try {
            // The null second argument passes no SDKParams. Exceptions are printed and the game
            // keeps running.
            UCGameSdk.defaultSdk().exit(this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
    
    private void ucSdkInit() {
        GameParamInfo gameParamInfo = new GameParamInfo();
        // The id and portrait orientation are wrapped in GameParamInfo and passed under the
        // gameParams key, the only entry in this SDKParams.
        gameParamInfo.setGameId(797482); //此处设置游戏id
        gameParamInfo.setOrientation(UCOrientation.PORTRAIT); //游戏设置横竖屏
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo); //游戏参数传递给SDK
        try {
            // AliLackActivityException is the only failure caught here. It is printed and not
            // retried.
            UCGameSdk.defaultSdk().initSdk(this, sdkParams); //sdk初始化
        } catch (AliLackActivityException e) {
            e.printStackTrace(); //游戏Activity不存在时抛出异常
        }
    }
    
    /**
     * Static and independent of instance state. The given activity and callback go straight to
     * NGASDK.init, along with an appId string and debugMode set to false.
     */
    private static void initSdk(Activity activity, NGASDK.InitCallback initCallback) {
        NGASDK ngasdk = NGASDKFactory.getNGASDK();       //获取SDK
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("appId", "YOUR_NGA_APP_ID");       //设置自己申请的appid
        objectMap.put("debugMode", false);               //设置是否是debug模式
        ngasdk.init(activity, objectMap, initCallback);  //初始化SDK
    }
    
    public void InitUmengSDK(){
    	// Sends the channel name to migusdk as the InitUMSDK message. onCreate calls this right
    	// after the player exists.
    	String channelName = getChannelName();
    	 //注册U-Mengsdk
    	mUnityPlayer.UnitySendMessage("migusdk", "InitUMSDK", channelName);
    }
    
    public String getChannelName(){
		// This default is returned when the package lookup fails, when metaData is absent, or when
		// DISTRIBUTE_APP_CHANNEL is missing or not a string, since Bundle.getString then gives
		// null.
		String channelName = "wuqudao";
	    try {
	        PackageManager packageManager = this.getApplicationContext().getPackageManager();
	        //注意此处为ApplicationInfo 而不是 ActivityInfo,因为这里的Meta数据是计入到Application,而不是Activity
	        //获取完整的ApplicationInfo对象
	        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.getPackageName(),PackageManager.GET_META_DATA);
	        //若有多个渠道,此处可以获取配置的渠道名字.
	        if (applicationInfo.metaData != null) {
	            String channelString = applicationInfo.metaData.getString("DISTRIBUTE_APP_CHANNEL");
	            if (channelString != null) {
	                channelName = channelString;
	            }
	        }
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	    }
	    return channelName;
	}

    /**
     * Returns true only when both READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are granted; one
     * missing permission makes it false. It never requests them.
     */
    private boolean hasNecessaryPMSGranted() {
        //检查必要权限是否已授予
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE)
            != PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) return false;
        return true;
    }
    
    
    public void startBannerActivity()
    {
    	initBanner();
    }
    
    public void endBannerActivity()
    {
    	activity.runOnUiThread(new Runnable()
    	{
    		@Override
            public void run()
    		{
    			// If initBanner was never called, or its Runnable has not run yet, mBannerAd is
    			// null and nothing happens.
    			if (null != mBannerAd) {
    				mBannerAd.closeAd();
    			}
    		}
    	}
    	);
    }
    
    public void startInterstitialActivity(int type)
    {
    	// Type 0 passes false, and any other value, such as 1 or -1, passes true.
    	if(type==0) initInterstitial(false);
    	else initInterstitial(true);
    }
    
    
    private void startSplashActivity(){
    	initSplashAcivity();
    	
    }
    
    private int ADtype = 0;
    public void startVideoActivity()
    {
    	ADtype = 5;
    	initVideo();
    }
    
	public void onSetADResult(Boolean result) 
	{
		// Boolean.toString sends "true" or "false" to Unity's getVideoADResult; a null result
		// would throw before anything is sent.
		mUnityPlayer.UnitySendMessage("migusdk", "getVideoADResult",result.toString());      //视频广告回调
	} 
    public void moreGame()
    {
    }
    public void checkPay() 
    { 
    }
    
    public void initBanner()
    { 
    	TAG = "BannerActivity";
    	activity.runOnUiThread(new Runnable() {
    		@Override
            public void run() {
                // A new BannerActivity replaces any earlier one in mBannerAd without closing it,
                // so endBannerActivity can close only the latest banner.
                mBannerAd = new BannerActivity(MainActivity.activity);
                 
            }
        });
    }

    private void initInterstitial(final Boolean isFullScreen) { 
    	TAG = "InterstitialActivity";
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The InsertActivity instance is not kept, so nothing in this class can close it
				// later.
				new InsertActivity(MainActivity.activity);

			}
		});
	}
    
    private void initVideo(){
		TAG = "InterstitialActivity";
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Built on the UI thread with the static activity and not stored, like the
				// interstitial.
				new VideoActivity(MainActivity.activity);
			}
		});
    }
    
    public void initSplashAcivity()
    {
    	// Starts WelcomeActivity on top of this activity. In this class it is reached only through
    	// the private startSplashActivity.
    	Intent splashIntent = new Intent(this, WelcomeActivity.class);
    	this.startActivity(splashIntent);
    }

}
