/*
 * Runs the app's main screen: a WebView showing a bundled local page inside a ViewFlipper, a
 * second popup WebView that can be swapped in on demand, and a points balance kept through an
 * offers SDK reached by reflection. onCreate builds the views, dialogs, handler and listeners,
 * then posts a startup task. Points flow in one direction: requestPointsUpdate asks the SDK, the
 * SDK answers through getUpdatePoints or getUpdatePointsFailed, checkPoints reads that state to
 * allow or refuse a make, and spendPointsAndMake deducts the cost and starts a worker thread.
 * openPopupWebView switches into popup mode, and the back key switches back. The static helpers
 * take the activity as an argument so that the separate listener and task classes can drive it.
 */
package com.android.huqixing.donggui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.dialog.CustomDialog;
import app.filebrowser.DismissListener;
import app.popup.ActionItem;
import app.popup.ActionPopup;
import app.db.FileUtil;
import app.db.ImageUtils;

import cf.gv.AppConnect;
import cf.gv.AppListener;
import cf.gv.UpdatePointsListener;

import java.io.File;
import java.lang.reflect.Method;

public class mainActivity extends Activity implements UpdatePointsListener, View.OnTouchListener  {
	WebView webView;
	WebView popupWebView;
	WebViewClient popupWebClient;

    String txt,jqUrl,mxUrl,sbUrl,sbxUrl,czUrl,s3Url,zzId;

   	/**
   	 * pendingSource is cleared every time the popup view is opened.
   	 */
   	Boolean useAltSource=false,pendingSource=false;
   	String currentUrl="";
    WebViewClient webClient;
    /**
     * Selects the popup view's user agent: 0 keeps the WebView default, while 1 and 2 both set the
     * same desktop browser string.
     */
    int userAgentMode=0;
    /**
     * Points are deducted only while points is below maxAttempts, so a balance of 1000 or more is
     * never charged. This matches the VIP promise in the shortage dialog. Note that checkPoints
     * uses a literal 10 rather than pointsCost.
     */
    int maxAttempts=1000,pointsCost=10,points=0;
    SharedPreferences prefs;
    AppListener appListener;
    String currencyName="金币",imageUrl;
    /**
     * inPopupMode chooses between the main and popup behaviour of the back key and of touch.
     * pageFinished is reset whenever the popup opens and is set by markPageFinished. showKey is
     * persisted under showKeyPref.
     */
    boolean inPopupMode=false,pageFinished=false,showKey=false;
    /**
     * Is true only after the SDK has reported a balance, and goes back to false on a failed
     * report. While it is false, checkPoints asks for a fresh balance.
     */
    private boolean pointsLoaded=false;
    String pendingUrl = null;

    /**
     * Preference flag that records the launcher shortcut was already requested, so the request is
     * made only on the first run.
     */
    private final String prefKey = "key";
    final String showKeyPref="showkey";

    /**
     * uploadCallback and uploadPath are set elsewhere for a file chooser. onActivityResult
     * delivers a result once and then clears the callback.
     */
    ValueCallback uploadCallback;
    String uploadPath;
    private IntentFilter connectivityFilter;
    private BroadcastReceiver connectivityReceiver;
	private GestureDetector gestureDetector;
    ViewFlipper viewFlipper;
    ImageView nextButton,backButton,secondMenuButton,menuButton;
    CustomDialog loadingDialog;

    /**
     * Is 1 after a pinch zoom-in and 0 after a zoom-out or after the popup view is opened.
     */
    int zoomState=0;
    private float pointer1StartX,pointer1StartY,pointer2StartX,pointer2StartY,pointer1X,pointer1Y,pointer2X,pointer2Y;
    Handler uiHandler;

	/**
	 * Initialises the URL and text fields to empty strings, so they hold non-null values until
	 * onCreate fills them from resources. It also creates the SDK listener before onCreate
	 * registers it.
	 */
	public mainActivity() {
        channel = "hiapk";
        zzId = "";
		txt="";
		jqUrl="";
		mxUrl="";
		sbUrl="";
		sbxUrl="";
		s3Url="";
		czUrl="";
		currentUrl="";
        pendingUrl = null;
        appListener = new OffersListener(this);
    }
    
    /**
     * Has no initialiser, so the "hiapk" value set in the constructor is the one that stays.
     */
    private String channel;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);

        // the offers SDK is reached by reflection, class and method names come Base64-encoded from the resources
        try {
            Class<?> clz = Class.forName(new String (Base64.decode(getString(R.string.cn1),0)));
            Method method = clz.getMethod( "getInstance" , String.class,String.class , Context.class);
            method.invoke( this ,new String (Base64.decode(getString(R.string.idds),0)),channel, this);
        } catch (Exception e) {
        }

        // Registers appListener with the SDK in a separate try block, so a failure in the first
        // block does not skip this registration. Every failure is swallowed, and the screen still
        // starts without the SDK.
        try {
            Class<?> clz = Class.forName(new String (Base64.decode(getString(R.string.cn1),0)));
            Method method = clz.getMethod( "getInstance" , Context. class );
            Method method_getInstance = clz.getMethod( new String (Base64.decode(getString(R.string.offsclose),0)) , Class.forName(new String (Base64.decode(getString(R.string.applist),0))));
            Object object_Instance = method.invoke( this ,this);
            method_getInstance.invoke( object_Instance ,appListener);
        } catch (Exception e) {
        }

        // The loading dialog cannot be cancelled by the back key; its button is the only way to
        // stop a make.
        if (loadingDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View loadingView = inflater.inflate(R.layout.showdialog_bar, null);
            TextView textView = (TextView) loadingView.findViewById(R.id.bartv);

            textView.setText("制作中..\n");
            textView.setTextColor(0xff30e38c);
            loadingDialog = new CustomDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(loadingView);
            loadingDialog.setPositiveButton("取 消", new StopLoadingListener(this));
            loadingDialog.createContent(18,-1);
        }

        uiHandler = new ProgressHandler(this);
        
    	prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean shortcutAdded = prefs.getBoolean(prefKey, false);
        // The flag is written before the broadcast is sent, so a failed broadcast is not retried
        // on a later launch. The "duplicate" extra set to false asks the launcher not to add a
        // second copy.
        if (!shortcutAdded) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(prefKey, true);
            editor.commit();
            try{
                Intent shortcutIntent = new Intent(this,splashScreen.class);
                shortcutIntent.setAction(Intent.ACTION_MAIN);
                shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(this,R.drawable.icon);
                addShortcutIntent.putExtra("duplicate", false);
                addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,this.getString(R.string.app_name));
                addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
                addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                sendBroadcast(addShortcutIntent);
            }catch(Exception ex){}
        }
        showKey = prefs.getBoolean(showKeyPref, false);
		
        // Each URL is built by joining two resource strings.
        mxUrl = getString(R.string.mx0) + getString(R.string.anx);
        jqUrl = getString(R.string.jq0) + getString(R.string.anq);
        czUrl = getString(R.string.cz0) + getString(R.string.cz);
        sbUrl = getString(R.string.sb0) + getString(R.string.anb);
        sbxUrl = getString(R.string.sbx) + getString(R.string.xnx);
        s3Url = getString(R.string.s3) + getString(R.string.es3);
		
        gestureDetector = new GestureDetector(this,new ZoomGestureListener(this));
        
        TextView titleText = (TextView)findViewById(R.id.mainid);
	    Drawable titleIcon = this.getResources().getDrawable(R.drawable.ic);  
	    titleIcon.setBounds(0, 0, titleIcon.getIntrinsicWidth()/3, titleIcon.getIntrinsicHeight()/3);  
        titleText.setCompoundDrawables(titleIcon, null, null, null);

        secondMenuButton = (ImageView)findViewById(R.id.rnid1);
        secondMenuButton.setVisibility(View.GONE);
        menuButton = (ImageView)findViewById(R.id.rnid2);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setOnClickListener(new NavClickListener(this));
        secondMenuButton.setOnClickListener(new SecondMenuClickListener(this));
        viewFlipper = (ViewFlipper) findViewById(R.id.ViewFlipper);
        LayoutInflater li = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout rl = (RelativeLayout) li.inflate(R.layout.webview, viewFlipper, false);
        webView = (WebView) rl.findViewById(R.id.webview);
        viewFlipper.addView(rl);
        // Looks the WebView up again after its layout has been added to the flipper. This field is
        // the view that receives the settings and clients below.
        webView = (WebView) findViewById(R.id.webview);
        webView.addJavascriptInterface(new ZtObjBridge(this), "zt_obj");
        nextButton = (ImageView)findViewById(R.id.next);
        nextButton.setVisibility(View.INVISIBLE);
        backButton = (ImageView)findViewById(R.id.forward);
       	nextButton.setOnClickListener(new ForwardClickListener(this));
       	backButton.setOnClickListener(new BackClickListener(this));
       	
        TextView quitView = (TextView)findViewById(R.id.quit);
        quitView.setVisibility(View.GONE);
		quitView.setOnClickListener(new ExitClickListener(this));
        TextView downloadsView = (TextView)findViewById(R.id.about);
        downloadsView.setOnClickListener(new OpenDownloadsListener(this));
		final TextView refreshView = (TextView) findViewById(R.id.reload);
        refreshView.setOnClickListener(new NoOpClickListener(this));
        refreshView.setText(" ");
        refreshView.setVisibility(View.GONE);
        Drawable refresh = this.getResources().getDrawable(R.drawable.ic_btn_reload);  
        refresh.setBounds(0, 0, refresh.getIntrinsicWidth(), refresh.getIntrinsicHeight());
        refreshView.setCompoundDrawables(refresh, null, null, null);
        
    	webView.setLayerType(View.LAYER_TYPE_NONE, null);
		final WebSettings ws = webView.getSettings();
        ws.setSupportMultipleWindows(false);
        ws.setJavaScriptEnabled(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        ws.setSaveFormData(true);
        // The main view allows file access so it can load its page from the app's assets. The
        // popup view turns file access off.
        ws.setSavePassword(true);
        ws.setAllowFileAccess(true);
        ws.setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/index.html");
        
        webView.setDownloadListener(new DownloadStartListener(this));
    	webView.setWebViewClient(new PageWebViewClient(this));
    	webView.setWebChromeClient(new PageChromeClient(this));
        CookieManager.getInstance().setAcceptCookie(true);
        
        this.connectivityFilter = new IntentFilter();
        this.connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.connectivityReceiver = new NetworkChangeReceiver(this);
        FileUtil.initSignatureKey(this);
        // Posting the startup task lets it run after onCreate has returned and the view setup
        // above is complete.
        uiHandler.post(new StartupRunnable(this));
	}

	static void showMainMenu(mainActivity activity) {
		ActionPopup menu = new ActionPopup(activity.getApplicationContext());
		ActionItem helpItem = new ActionItem();
		helpItem.setTitle("   使用帮助   ");
		helpItem.setActionId(0);
		ActionItem updateItem = new ActionItem();
		updateItem.setTitle("   检测更新   ");
		updateItem.setActionId(1);
		ActionItem aboutItem = new ActionItem();
		aboutItem.setTitle("   关于程序   ");
		aboutItem.setActionId(2);
		ActionItem exitItem = new ActionItem();
		exitItem.setTitle("   退出程序   ");
		exitItem.setActionId(3);
		menu.addItem(helpItem);
		menu.addItem(aboutItem);
		menu.addItem(exitItem);
		menu.setItemListener(new MainMenuListener(activity));
		// The updateItem entry (id 1) is built but not added, so this menu shows ids 0, 2 and 3.
		// The popup is anchored a third of the button's height below its bottom edge.
		menu.show(activity.menuButton, activity.menuButton.getLeft(), activity.menuButton.getBottom() + activity.menuButton.getHeight() / 3);
	}

	static void showSecondMenu(mainActivity activity) {
		ActionPopup menu = new ActionPopup(activity.getApplicationContext());
		ActionItem item0 = new ActionItem();
		item0.setTitle(activity.getString(R.string.txt11));
		item0.setActionId(0);
		ActionItem item1 = new ActionItem();
		item1.setTitle(activity.getString(R.string.txt1));
		item1.setActionId(1);
		ActionItem item2 = new ActionItem();
		item2.setTitle(activity.getString(R.string.txt2));
		item2.setActionId(2);
		ActionItem item4 = new ActionItem();
		item4.setTitle(activity.getString(R.string.txt3));
		item4.setActionId(4);
		ActionItem item3 = new ActionItem();
		item3.setTitle(activity.getString(R.string.txt4));
		item3.setActionId(3);
		// Items are added in the order 2, 1, 0, 4, 3, so an item's position in the popup differs
		// from the action id set on it.
		menu.addItem(item2);
		menu.addItem(item1);
		menu.addItem(item0);
		menu.addItem(item4);
		menu.addItem(item3);
		menu.setItemListener(new SecondMenuListener(activity));
		menu.show(activity.secondMenuButton, activity.secondMenuButton.getLeft(), activity.secondMenuButton.getBottom() + activity.secondMenuButton.getHeight() / 3);
	}

	static void leavePopupMode(mainActivity activity) {
		activity.inPopupMode = false;
	}

	static void markPageFinished(mainActivity activity) {
		activity.pageFinished = true;
	}

	static void showAboutDialog(mainActivity activity) {
		CustomDialog dialog = new CustomDialog(activity);
		dialog.setTitleText("程序版本 v" + activity.getVersionName());
		dialog.setMessage("我们不定时发布新版本以保证资源持续可用和新颖!\n\n本程序不会自动检测更新，请手动检测更新版!\n");
		dialog.setPositiveButton("检测更新", new CheckUpdateClickListener(activity));
		dialog.setNegativeButton("关闭", new DismissListener());
		dialog.createContent(17,-1);
		dialog.show();
	}

	/**
	 * The dialog cannot be cancelled, so the user must press its button, which is handled by
	 * ErrorDialogListener. The cancelled flag only chooses which message is shown.
	 */
	static void showMakeErrorDialog(mainActivity activity, boolean cancelled) {
		String message = cancelled ? "制作已取消"
				: "制作错误，请检查网络是否可用，如果网络正常请稍后再试试";
		CustomDialog dialog = new CustomDialog(activity);
		dialog.setMessage(message + "\n");
		dialog.setCancelable(false);
		dialog.setPositiveButton("确定", new ErrorDialogListener(activity));
		dialog.createContent(18,-1);
		dialog.show();
	}

	/**
	 * The client and the WebView are created lazily on the first call and reused afterwards. Each
	 * later call only resets the user agent, clears the history, swaps the view into the flipper
	 * and resets the popup state.
	 */
	static void openPopupWebView(mainActivity activity) {
		if (activity.popupWebClient == null) {
			activity.popupWebClient = new PopupWebViewClient(activity);
		}
		if (activity.popupWebView == null) {
			LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			activity.popupWebView = (WebView) ((RelativeLayout) li.inflate(R.layout.webview, activity.viewFlipper, false))
					.findViewById(R.id.webview);
			activity.popupWebView.setLayerType(View.LAYER_TYPE_NONE, null);
			WebSettings ws = activity.popupWebView.getSettings();
			ws.setSupportMultipleWindows(false);
			ws.setJavaScriptEnabled(true);
			ws.setLoadWithOverviewMode(true);
			ws.setUseWideViewPort(true);
			ws.setAllowFileAccess(false);
			ws.setJavaScriptEnabled(true);
			ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			ws.setSupportZoom(true);
			ws.setBuiltInZoomControls(false);
			// Starts the page at 5 percent scale; the pinch handling in onTouch then zooms it in
			// and out.
			activity.popupWebView.setInitialScale(5);
			activity.popupWebView.setOnTouchListener(activity);
			activity.popupWebView.addJavascriptInterface(new ZtObjBridge(activity), "zt_obj");
		}
		// Passing null first restores the default user agent, so a mode set on an earlier open
		// does not carry over to mode 0.
		activity.popupWebView.getSettings().setUserAgentString(null);
		if (activity.userAgentMode == 1) {
			activity.popupWebView.getSettings().setUserAgentString("Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 6.1; Trident/7.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; Media Center PC 6.0; Tablet PC 2.0; SE 2.X MetaSr 1.0)");
		}
		if (activity.userAgentMode == 2) {
			activity.popupWebView.getSettings().setUserAgentString("Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 6.1; Trident/7.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; Media Center PC 6.0; Tablet PC 2.0; SE 2.X MetaSr 1.0)");
		}
		activity.popupWebView.clearHistory();
		activity.popupWebView.setWebViewClient(activity.popupWebClient);
		activity.viewFlipper.removeAllViews();
		// Adds the popup view's parent layout rather than the WebView itself, because the view was
		// inflated inside that RelativeLayout.
		activity.viewFlipper.addView((View) activity.popupWebView.getParent());
		activity.pageFinished = false;
		activity.zoomState = 0;
		activity.inPopupMode = true;
		activity.pendingUrl = null;
		activity.pendingSource = false;
		// The popup view is left hidden here; something else must make it visible.
		activity.popupWebView.setVisibility(View.GONE);
	}

	static void showOffers(mainActivity activity) {
		try{
			Class<?> clz = Class.forName(new String (Base64.decode(activity.getString(R.string.cn1),0)));
            Method method = clz.getMethod( "getInstance" , Context. class );
            Method method_showOffers = clz.getMethod( new String (Base64.decode(activity.getString(R.string.offs),0)) , Context.class);
            Object object_Instance = method.invoke( activity ,activity);
            method_showOffers.invoke( object_Instance ,activity);
		}catch(Exception e){
		}
	}

	/**
	 * The deduction depends only on the balance. The UI task and the worker thread start whether
	 * or not the reflective call succeeded, and a failure is swallowed.
	 */
	static void spendPointsAndMake(mainActivity activity) {
		if (activity.points < activity.maxAttempts) {
			int cost = activity.pointsCost;
			try{
				Class<?> clz = Class.forName(new String (Base64.decode(activity.getString(R.string.cn1),0)));
	            Method method = clz.getMethod( "getInstance" , Context. class );
	            Method method_spendPoints = clz.getMethod( new String (Base64.decode(activity.getString(R.string.spoi),0)) , int.class, Class.forName(new String (Base64.decode(activity.getString(R.string.cnupli1),0))));
	            Object object_Instance = method.invoke( activity ,activity);
	            method_spendPoints.invoke( object_Instance ,cost, activity);
			}catch(Exception e){
			}
		}
		activity.runOnUiThread(new StartMakeUiTask(activity));
		new Thread(new MakeWorker(activity)).start();
	}
	
	/**
	 * Returns true only when the balance is at least 10, and in that case shows nothing. Otherwise
	 * it always returns false, after showing either a no-network dialog or a shortage dialog.
	 */
	final boolean checkPoints() {
		boolean cost = false;
		if (points >= 10) {
			cost = true;
		}else{
			boolean needToLoadPoints;
			if (!pointsLoaded) {
		    	requestPointsUpdate();
				needToLoadPoints = true;
			}else{
				needToLoadPoints = false;
			}
			boolean isNetAvailable=false;
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			// Only a null active network counts as offline; whether that network is actually
			// connected is not checked.
			if( activeNetInfo != null)
				isNetAvailable = true;
			if(!isNetAvailable){
				CustomDialog dialog = new CustomDialog(this);
				dialog.setMessage("制作失败，网络不可用\n");
				dialog.setPositiveButton("关闭", new DismissListener());
				dialog.createContent(17,-1);
				dialog.show();
			}else{
				// The 200 ms pause on the calling thread happens only when a points request was
				// just issued. The dialog then shows whatever balance is held at that moment.
				if(needToLoadPoints){
				try{
					Thread.sleep(200);
				}catch (InterruptedException e) {
	        		e.printStackTrace();
				}
				}
	    		CustomDialog dialog = new CustomDialog(this);
				dialog.setMessage("<font color='#5a5a5a'>每次制作需要花费10" + currencyName +"，目前您的" + 
						currencyName + "为" + points +"不足本次消费，请做任务免费赚取" + currencyName + "!</font><br/><br/>若您的" + currencyName +"达到1000即可升级为VIP永久免费无限制使用!\n");
				dialog.setPositiveButton("免费赚取" + currencyName,new ConfirmDialogListener(this));
			    dialog.createContent(17,-1);
				dialog.show();
			}
		}
		return cost;
	}
	
	final void startWorker() {
		new Thread(new ScrollTopTask(this)).start();
	}
	
	final void showExitDialog() {
		
		CustomDialog dialog = new CustomDialog(this);
		dialog.setMessage("是否退出程序?\n");
		dialog.setPositiveButton("退出",new ClearCacheExitListener(this));
		dialog.setNegativeButton("取消", new DismissListener());
	    dialog.createContent(18,-1);
		dialog.show();
	}
	
	final String getVersionName() {
		
        // Falls back to "未知." when the package is not found. A null versionName is formatted as
        // the text "null".
        String res = "未知.";
		try {
			res = String.format("%s", this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return res;
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs the FileUtil check on every focus change, whether focus is gained or lost.
		FileUtil.exitIfTampered(this);
	}
	@Override
	public void finish() {
		// Deletes the .cache folder under ImageUtils.rootDir and clears the WebView cache before
		// finishing. The SDK is closed only after super.finish has returned.
		File cacheDir = new File(ImageUtils.rootDir+"/.cache");
		if(cacheDir.exists()){
			FileUtil.deleteRecursively(cacheDir);
		}		
		webView.clearCache( true );
		super.finish();
		AppConnect.getInstance(this).close();
	}
    
	/**
	 * Is asynchronous: the balance arrives later through getUpdatePoints or getUpdatePointsFailed,
	 * and any reflection failure is silently ignored.
	 */
	final void requestPointsUpdate(){
		try{
			Class<?> clz = Class.forName(new String (Base64.decode(getString(R.string.cn1),0)));
            Method method = clz.getMethod( "getInstance" , Context. class );
            Method method_getPoint = clz.getMethod( new String (Base64.decode(getString(R.string.poi),0)) , Class.forName(new String (Base64.decode(getString(R.string.cnupli1),0))));
            Object object_Instance = method.invoke( this ,this);
            method_getPoint.invoke( object_Instance ,this);
		}catch(Exception e){
			
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		try {
			// The receiver is registered only while the activity is resumed. Registration and
			// unregistration errors, such as unregistering a receiver that was never registered,
			// are swallowed.
			this.registerReceiver(this.connectivityReceiver, this.connectivityFilter);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			this.unregisterReceiver(this.connectivityReceiver);
		} catch (Exception e) {
		}
	}
	
	@Override
	public void getUpdatePoints(String currency, int amount) {
		pointsLoaded=true;
		this.points = amount;
		currencyName = currency;
		pointsLoaded=true;
		// showKey turns on once, when it is not yet set and the balance is between 1 and 20. For
		// example, 15 turns it on, while 0 or 25 leaves it unchanged. Saving is done on the UI
		// thread by SaveShowKeyTask.
		if(!showKey && amount > 0 && amount < 21){
			showKey = true;
			runOnUiThread(new SaveShowKeyTask(this));
		}
	}
	
	@Override
	public void getUpdatePointsFailed(String message) {
		pointsLoaded=false;
	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
        // Only the first back press is handled, because repeats from holding the key are ignored.
        // Every other key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	// Leaving popup mode clears the popup's cache, puts the main view's layout back in the
        	// flipper, and swaps the menu buttons. It also sets the back button icon from the main
        	// view's history.
        	if (inPopupMode) {
            	popupWebView.clearCache( true );
            	viewFlipper.removeAllViews();
            	viewFlipper.addView((View)(webView.getParent()));
            	inPopupMode = false;
            	secondMenuButton.setVisibility(View.GONE);
            	menuButton.setVisibility(View.VISIBLE);
             	if(webView.canGoBack()){
            		backButton.setImageResource(R.drawable.ic_btn_forward);
            	}else{
            		backButton.setImageResource(R.drawable.ic_btn_forward_disable);
            	}
        	}
        	else {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                else {
                	showExitDialog();
                }
        	}
            return true;
        }	
        return false;
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with a waiting callback is handled. The URI returned by the picker
		// is used only when the result is OK.
		if(requestCode != 1 || null == uploadCallback) return;
		Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
		File uploadFile = new File(uploadPath);
		// An existing file at uploadPath takes priority over the picker's URI, and a media scan
		// broadcast is sent so the file is indexed.
		if(uploadFile.exists()){
			result = Uri.fromFile(uploadFile);
			sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
		}
		uploadCallback.onReceiveValue(result);
		uploadCallback = null;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result=false;
		// Outside popup mode, touches go only to the gesture detector. In popup mode, the pinch
		// handling runs first and the detector still gets the event.
		if (!inPopupMode) {
			result=gestureDetector.onTouchEvent(event);
		}else{
			switch (event.getAction()){
			case MotionEvent.ACTION_POINTER_2_DOWN:
		        if(event.getPointerCount() == 2) {
		        	pointer1StartX = event.getX(0);
		        	pointer1StartY = event.getY(0);
		        	pointer2StartX = event.getX(1);
		        	pointer2StartY = event.getY(1);
		             }
				break;
			case MotionEvent.ACTION_MOVE:
		        // pinch zoom in the popup web view
		        if(popupWebView != null && event.getPointerCount() == 2) {
		        	if(pointer1StartX != -1 || pointer2StartX != -1) {
			        	pointer1X = event.getX(0);
			            pointer1Y = event.getY(0);
			            pointer2X = event.getX(1);
			            pointer2Y = event.getY(1);
			            float x,y,z;
			            x = pointer2StartX - pointer1StartX;
			            y = pointer2StartY - pointer1StartY;
			            z = (float)Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
			            x = pointer2X - pointer1X;
			            y = pointer2Y - pointer1Y;
			            x = (float)Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
			            // The threshold is the screen density truncated to an int, plus 24 pixels.
			            // For example, at density 2.0 it is 26: a finger gap shrinking from 300 to
			            // 270 shrinks by 30, so the page zooms out.
			            int value = (int)getResources().getDisplayMetrics().density + 24;
			            if (z - x >= value) {
			            	popupWebView.zoomOut();
			            	zoomState=0;
			            }else if (x - z >= value) {
			            	popupWebView.zoomIn();
			            	zoomState=1;
			            	startWorker();
			            }
			            // The current positions become the new start, so each step is measured
			            // from the previous move. A slow pinch therefore zooms once per step of at
			            // least the threshold, not once per gesture.
			            pointer1StartX = pointer1X;
			            pointer2StartX = pointer2X;
			            pointer1StartY = pointer1Y;
			            pointer2StartY = pointer2Y;
		        	}
		        }
				break;
			}
			result=gestureDetector.onTouchEvent(event);
		}
		return result;
	}
}
