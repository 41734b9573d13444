/*
 * Shared helpers for a family of Android apps: screen-size classification, store links for a fixed
 * set of app codes, dialog factories, first-run and EULA handling, feedback email, version and
 * launch-count bookkeeping, and a share menu. The int constants are the common vocabulary:
 * MARKET_* codes select store links, DIALOG_* values are IDs passed to Activity.showDialog, and
 * LAYOUT_FOLDER_* values classify the screen. Static helpers keep their state in SharedPreferences
 * or in the static usedLayoutFolder cache. Instance methods share the mutable context, activity,
 * mQuickAction and packageManager fields. Listeners created by one method read those fields when
 * clicked, not when the dialog or menu was built.
 */
package com.ixvadex.mobilerisecommonlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvadex.mobilerisecommonlibrary2.R;
import com.ixvadex.mobilerisecommonlibraryquickaction.ActionItem;
import com.ixvadex.mobilerisecommonlibraryquickaction.QuickAction;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * The Class CommonLibrary.
 */
public class CommonLibrary {

	public static final boolean isLogEnabled = true;
	public static final String LOG_TAG = "COMMONLIBRARY";
	/**
	 * App codes accepted by getMarketUrlPlayMarket, getNookEAN and showAndroidMarket(Context,
	 * int). Codes 17 to 20 and 22 are not defined, and codes with no mapping fall back to each
	 * method's default.
	 */
	public static final int MARKET_PUBLISHER=0;
	public static final int MARKET_MAZETILT = 1;
	
	public static final int MARKET_LAVAPOOl = 2;
	public static final int MARKET_WINTERSNOW =3;
	public static final int MARKET_SMSRISE=4;
	public static final int MARKET_UNINSTALLER=5;
	public static final int MARKET_APPSHARE=6;
	public static final int MARKET_HOURGLASS=7;
	public static final int MARKET_SMARTCUBELIVEWALLPAPER=8;
	public static final int MARKET_STREETVIEWLIST=9;
	public static final int MARKET_WIDGETTIMER=10;
	public static final int MARKET_MAPSRULER=11;
	public static final int MARKET_MYPOSITION=12;
	public static final int MARKET_MYSTREETVIEW=13;
	public static final int MARKET_DRAWFUN=14;
	public static final int MARKET_WEATHERRISE=15;
	public static final int MARKET_ICYAIRHOCKEY=16;
	public static final int MARKET_MYPOSITION_PRO=21;
	public static final int MARKET_WIDGETTIMER_PRO=23;
	public static final int MARKET_SMSRISE_PRO=24;
	public static final int MARKET_SMARTCUBE_PRO=25;
	public static final int MARKET_MAPSRULER2_PRO=26;
	public static final int MARKET_LAVAPOOL_PRO=27;
	public static final int MARKET_WINTERSNOW_PRO=28;
	public static final int MARKET_STREETVIEWLIST_PRO=29;
	public static final int MARKET_MYSTREETVIEW_PRO=30;
	public static final int MARKET_ICYAIRHOCKEY_PRO=31;
	public static final int MARKET_WEATHERRISE_PRO=32;


	/**
	 * Overwritten by every getDIALOG_* method and by prepareSendQuickAction. Listeners created
	 * earlier read the current value when clicked, so a later call with another context changes
	 * which context an older dialog or menu uses.
	 */
	private android.content.Context context;
	Boolean isHtmlSupported=false;
	private Activity activity;
	/**
	 * Set to true whenever firstRun runs, and back to false when the EULA is declined.
	 */
	public static boolean isCreatedBefore=false;
	/**
	 * Rebuilt on every share call by prepareSendQuickAction, which must run before show is called
	 * on it.
	 */
	QuickAction mQuickAction; 
	BaseAdapter baseAdapterFast;
	GridView mGrid;
	int gridItemWidth = 160;
	int gridItemHeigth = 80;
	LayoutInflater layoutInflater = null;
	/**
	 * LAYOUT_FOLDER_NOTASSIGNED marks the cache as empty. The other codes are not ordered by size
	 * (SW240DP is 7 but SW320DP is 6); only the threshold in isTablet depends on their values.
	 */
	public static final int LAYOUT_FOLDER_NOTASSIGNED=-1;
	public static final int LAYOUT_FOLDER_NORMAL=0;
	public static final int LAYOUT_FOLDER_SW240DP=7;
	public static final int LAYOUT_FOLDER_SW320DP=6;
	public static final int LAYOUT_FOLDER_SW480DP=30;
	public static final int LAYOUT_FOLDER_SW533DP=31;
	public static final int LAYOUT_FOLDER_SW600DP=32;
	public static final int LAYOUT_FOLDER_SW720DP=33;
	public static final int LAYOUT_FOLDER_SW800DP=34;
	public static final int LAYOUT_FOLDER_UNDEFINED=5;
	public static final int LAYOUT_FOLDER_SMALL=1;
	public static final int LAYOUT_FOLDER_LARGE=21;
	public static final int LAYOUT_FOLDER_XLARGE=22;
	/**
	 * Process-wide cache filled by the first getUsedLayoutFolder call. Later calls return it even
	 * when passed a different context or when the configuration has changed.
	 */
	private static int usedLayoutFolder=LAYOUT_FOLDER_NOTASSIGNED;
	 /**
	  * DEVICE_BUILD and DEVICE_MARKET_PLAY_MARKET share the value 0.
	  */
	 public static final int DEVICE_BUILD= 0;
	 public static final int DEVICE_MARKET_PLAY_MARKET= 0;
	 public static final int DEVICE_MARKET_KINDLE= 1;
	 public static final int DEVICE_MARKET_NOOK= 2;
	 public static final int MENU_SETTINGS = 12;
	 public static final int MENU_ILIKE = 51;
	 public static final int MENU_IDONTLIKE = 52;
	 public static final int DIALOG_ABOUT_ERRORANDBUGS = 49;
	 public static final int DIALOG_BUYPRO = 48;
	public static final int DIALOG_HELP = 42;

	 public static final int DIALOG_EULA = 44;
	 public static final int DIALOG_KEY_WAIT = 45;
	 public static final int DIALOG_KEY_WAIT_NO_CANCEL = 55;
	 public static final int DIALOG_KEY_SEARCH_RESULTS = 46;
	 public static final int DIALOG_SETTINGS = 47;
	 public static final int DIALOG_KEY_ACCOUNT_LIST = 53;
	 public static final int DIALOG_CONNECTIONERROR = 50;
	 public static final int DIALOG_OTHERAPP=43;
	 public static final int DIALOG_INFO=41;
	 public static final int DIALOG_LEGAL_INFORMATION=54;
	 /**
	  * Same values as MENU_ILIKE and MENU_IDONTLIKE, so a menu item ID can be passed straight to
	  * showDialog.
	  */
	 public static final int DIALOG_KEY_ILIKEIT=51;
	 public static final int DIALOG_KEY_IDONTLIKEIT=52;
	 /**
	  * Holds the same text as the literal preference-file name that firstRun and the EULA accept
	  * handler pass to getSharedPreferences.
	  */
	 private static final String PREFERENCE_ABSOLUTELYFIRSTRUN = "ABSOLUTELYFIRSTRUN";
     public static final String SHARED_PREFS_NAME = "mobilerisecommon_preferences";
	

	 
	/**
	 * getCount returns 0, so an AdapterView bound to this adapter never asks getView for a row.
	 */
	public class AppsFastAdapter extends BaseAdapter {

		TextView appNameTextView = null;

		@Override
		public int getCount() {

			return 0;
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		/**
		 * The item ID is the position itself. For example, row 4 has ID 4.
		 */
		@Override
		public final long getItemId(int position) {

			return position;
		}

		public View getView(int position, View convertView,
				ViewGroup parent) {

			return null;
		}
	}

	/**
	 * True for LARGE (21), XLARGE (22) and every smallest-width code from SW480DP (30) up. SMALL,
	 * NORMAL, SW240DP and SW320DP give false, so a 480dp device counts as a tablet.
	 */
	public static boolean isTablet(Context context) {

	return	getUsedLayoutFolder(context) >= LAYOUT_FOLDER_LARGE;


	}
	/**
	 * Shorter screen side in pixels, divided by density to give dp. For example, a 720x1280 screen
	 * at density 2.0 gives 720 / 2.0 = 360.
	 */
	public static int getSmallestWidth(Context context) {

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int width=metrics.widthPixels;
		int height=metrics.heightPixels;
		int smallestWidth = Math.min(width,height);
		float density  = context.getResources().getDisplayMetrics().density;
		// The cast truncates: 799.9dp becomes 799, which falls in the SW720DP band rather than
		// SW800DP.
		return (int)(smallestWidth / density);
	}


/**
 * Classifies the screen once and caches the code in usedLayoutFolder. API 13 and newer use
 * smallest-width bands; older versions use the Configuration screen-size bits.
 */
public static int getUsedLayoutFolder(Context context)
{
	int usedLayoutFolderTemp=0;
	// Cached path: the context argument is ignored.
	if(usedLayoutFolder!=LAYOUT_FOLDER_NOTASSIGNED)
	{
		usedLayoutFolderTemp=usedLayoutFolder;
	}
	else
	{
		// NORMAL is the default when no band or size bucket matches, for example a smallest width
		// under 240dp.
		usedLayoutFolder=LAYOUT_FOLDER_NORMAL;
		usedLayoutFolderTemp=usedLayoutFolder;
		// Smallest-width bands are half-open, lower bound included. For example, 1080x1920 at
		// density 3.0 gives 360dp, which is SW320DP. 1200x1920 at density 2.0 gives 600dp, which
		// is SW600DP and counts as a tablet.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2 ) {
			int smallestWidth= getSmallestWidth(context);
			if(smallestWidth<320&&smallestWidth>=240)
			{
				usedLayoutFolder=LAYOUT_FOLDER_SW240DP;
			}
			else if(smallestWidth<480&&smallestWidth>=320)
			{
				usedLayoutFolder=LAYOUT_FOLDER_SW320DP;
			}
			else if(smallestWidth<533&&smallestWidth>=480)
			{
				usedLayoutFolder=LAYOUT_FOLDER_SW480DP;
			}
			else if(smallestWidth<600&&smallestWidth>=533)
			{
				usedLayoutFolder=LAYOUT_FOLDER_SW533DP;
			}
			else if(smallestWidth<720&&smallestWidth>=600)
			{
				usedLayoutFolder=LAYOUT_FOLDER_SW600DP;
			}
			else if(smallestWidth<800&&smallestWidth>=720)
			{
				usedLayoutFolder=LAYOUT_FOLDER_SW720DP;
			}
			else if(smallestWidth>=800)
			{
				usedLayoutFolder=LAYOUT_FOLDER_SW800DP;
			}

		}else
		{
			// The size bits under SCREENLAYOUT_SIZE_MASK hold one value, so at most one of the
			// four tests below matches. An undefined size keeps the NORMAL default.
			int screenLayout =context.getResources().getConfiguration().screenLayout;

			if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
			{
				usedLayoutFolder=LAYOUT_FOLDER_LARGE;
			}
			if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
			{
				usedLayoutFolder=LAYOUT_FOLDER_XLARGE;
			}
			if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
			{
				usedLayoutFolder=LAYOUT_FOLDER_NORMAL;
			}
			if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
			{
				usedLayoutFolder=LAYOUT_FOLDER_SMALL;
			}


		}
		usedLayoutFolderTemp=usedLayoutFolder;
	}
	return usedLayoutFolderTemp;
}

	/**
	 * Maps an app code to a market: URI. The checks are independent ifs, not else-ifs, but each
	 * code matches at most one. MARKET_PUBLISHER, MARKET_SMSRISE_PRO, MARKET_MAPSRULER2_PRO,
	 * MARKET_WEATHERRISE_PRO and any undefined code return the publisher search URI.
	 */
	public String getMarketUrlPlayMarket(int marketSelect)
	{
		String marketUrl="market://search?q=pub:ExamplePublisher";
		
	
		
		
		if(marketSelect==MARKET_MYPOSITION)
		{
			marketUrl="market://details?id=com.ixvadex.MyPosition";
		}
		
		if(marketSelect==MARKET_MAPSRULER)
		{
			marketUrl="market://details?id=com.ixvadex.MapsRuler2";
		}
		if(marketSelect==MARKET_WIDGETTIMER)
		{
			marketUrl="market://details?id=com.ixvadex.WidgetTimer";
		}
		if(marketSelect==MARKET_SMSRISE)
		{
			marketUrl="market://details?id=com.ixvadex.SendTc";
		}
		if(marketSelect==MARKET_APPSHARE)
		{
			marketUrl="market://details?id=com.ixvadex.appsshare";
		}
		if(marketSelect==MARKET_UNINSTALLER)
		{
			marketUrl="market://details?id=com.ixvadex.uninstaller";
		}
		if(marketSelect==MARKET_HOURGLASS)
		{
			marketUrl="market://details?id=com.ixvadex.hourglass";
		}
		if(marketSelect==MARKET_STREETVIEWLIST)
		{
			marketUrl="market://details?id=com.ixvadex.BOSV";
		}
		if(marketSelect==MARKET_SMARTCUBELIVEWALLPAPER)
		{
			marketUrl="market://details?id=com.ixvadex.smartcube";
		}
		if(marketSelect==MARKET_MYSTREETVIEW)
		{
			marketUrl="market://details?id=com.ixvadex.mystreetview";
		}
		if(marketSelect==MARKET_DRAWFUN)
		{
			marketUrl="market://details?id=com.ixvadex.DrawFun";
		}
		if(marketSelect==MARKET_WEATHERRISE)
		{
			marketUrl="market://details?id=com.ixvadex.weather.imp";
		}
		if(marketSelect==MARKET_ICYAIRHOCKEY)
		{
			marketUrl="market://details?id=com.ixvadex.udo.icyairhockeyfree";
		}
		
		
		if(marketSelect==MARKET_ICYAIRHOCKEY_PRO)
		{
			marketUrl="market://details?id=com.ixvadex.udo.icyairhockey";
		}
		
		
	
		
		if(marketSelect==MARKET_MYPOSITION_PRO)
		{
			marketUrl="market://details?id=com.ixvadex.paid.MyPosition";
		}
		
		
		if(marketSelect==MARKET_SMARTCUBE_PRO)
		{
			marketUrl="market://details?id=com.ixvadex.smartcubepro";
		}
		if(marketSelect==MARKET_WIDGETTIMER_PRO)
		{
			marketUrl="market://details?id=com.ixvadex.WidgetTimerPro";
		}
		
	
		
	
		if(marketSelect==MARKET_LAVAPOOl)
		{
			marketUrl="market://details?id=com.ixvadex.lavapoolfree";
		}
		
		if(marketSelect==MARKET_LAVAPOOL_PRO)
		{
			marketUrl="market://details?id=com.ixvadex.lavapool";
		}
		if(marketSelect==MARKET_MAZETILT)
		{
			marketUrl="market://details?id=com.ixvadex.mazetiltpro";
		}
		if(marketSelect==MARKET_WINTERSNOW)
		{
			marketUrl="market://details?id=com.ixvadex.winterlivewallpaper";
		}
		
		if(marketSelect==MARKET_WINTERSNOW_PRO)
		{
			marketUrl="market://details?id=com.ixvadex.winterlivewallpaperpro";
		}
		
		if(marketSelect==MARKET_STREETVIEWLIST_PRO)
		{
			marketUrl="market://details?id=com.ixvadex.BOSVPRO";
		}
		if(marketSelect==MARKET_MYSTREETVIEW_PRO)
		{
			marketUrl="market://details?id=com.ixvadex.mystreetviewpaid";
		}
		

		return marketUrl;
	}
   /**
    * Returns a fixed identifier string for the listed app codes and null for any other code, so
    * callers must handle null. The free and pro codes of three pairs map to the same string.
    */
   public String getNookEAN(int marketSelect)
   {
	   String eanString=null;
	  
		if(marketSelect==MARKET_SMARTCUBELIVEWALLPAPER)
		{
			eanString="2940043943774";
		}
		
		if(marketSelect==MARKET_SMARTCUBE_PRO)
		{
			eanString="2940043943774";
		}
		if(marketSelect==MARKET_DRAWFUN)
		{
			eanString="2940043927415";
		}
		if(marketSelect==MARKET_ICYAIRHOCKEY)
		{
			eanString="2940043933492";
		}
		
		
		if(marketSelect==MARKET_ICYAIRHOCKEY_PRO)
		{
			eanString="2940043933492";
		}
		if(marketSelect==MARKET_MAZETILT)
		{
			eanString="2940043886743";
		}
		if(marketSelect==MARKET_WINTERSNOW)
		{
			eanString="2940043944351";
		}
		
		if(marketSelect==MARKET_WINTERSNOW_PRO)
		{
			eanString="2940043944351";
		}
		if(marketSelect==MARKET_WEATHERRISE_PRO)
		{
			eanString="2940147111680";
		}
		
		return eanString;
   }
	/**
	 * Opens any URI string with ACTION_VIEW. When no activity can handle it, the exception is only
	 * printed and nothing is shown to the user.
	 */
	public   void showAndroidMarket(Context context, String marketUrl) {

		
		try{
		
			
		
			   Uri marketUri = Uri.parse(marketUrl);
		    Intent marketIntent = new Intent(Intent.ACTION_VIEW)
		            .setData(marketUri);
		    context.startActivity(marketIntent);

	
		}catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
		
		

	}
	
	
	/**
	 * Opens the store page for an app code. Any exception, not only a missing handler, switches to
	 * opening the publisher web page. The fallback call is not guarded, so its failure reaches the
	 * caller.
	 */
	public void showAndroidMarket(Context context, int marketSelect) {
		
		try{
		
			
		
			   Uri marketUri = Uri.parse(getMarketUrlPlayMarket(marketSelect));
		    Intent marketIntent = new Intent(Intent.ACTION_VIEW)
		            .setData(marketUri);
		    context.startActivity(marketIntent);

	
		}catch (Exception e) {
			// no market app available, fall back to the web page
			String weblink="http://publisher.example/mobile/";
			
			
			Uri uri = Uri.parse(weblink);
			
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			
			
		
		
		}
		
		
	
		
	
	}
	
	

	/**
	 * Reads a raw resource one byte at a time into memory. toString decodes the bytes with the
	 * platform default charset. An IOException gives null, which callers pass on unchecked.
	 */
	public static String readRawTextFile(Context ctx, int resId)
	{
		InputStream inputStream = ctx.getResources().openRawResource(resId);

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int i;
		try {
			i = inputStream.read();
			while (i != -1)
			{
				byteArrayOutputStream.write(i);
				i = inputStream.read();
			}
			inputStream.close();
		} catch (IOException e) {
			return null;
		}
		return byteArrayOutputStream.toString();
	}
	/**
	 * Indeterminate spinner that the user can dismiss with back. The factory only builds it; the
	 * caller shows it.
	 */
	public Dialog getDIALOG_KEY_WAIT(Context context) {
		
	
		
		ProgressDialog dialogwait = new ProgressDialog(context);
		dialogwait.setMessage("Please wait");
		dialogwait.setIndeterminate(true);
		dialogwait.setCancelable(true);
		return dialogwait;
	}
	
	
	/**
	 * Same spinner, but back does not dismiss it; the caller must dismiss it itself.
	 */
	public Dialog getDIALOG_KEY_WAIT_NO_CANCEL(Context context) {
		
	
		
		ProgressDialog dialogwait = new ProgressDialog(context);
		dialogwait.setMessage("Please wait");
		dialogwait.setIndeterminate(true);
		dialogwait.setCancelable(false);
		return dialogwait;
	}
    /**
     * Each launch is expected to go through here. Without an accepted EULA it only shows
     * DIALOG_EULA, whose accept button calls this method again. Otherwise it increments the stored
     * start counter and picks what to show.
     */
    public void firstRun(Activity activity)
	{
    	isCreatedBefore=true;
		// The preference file is separate from SHARED_PREFS_NAME and stores isEULAACCEPTED and
		// appStartCounter. Mode 0 is MODE_PRIVATE.
		SharedPreferences settings = activity.getSharedPreferences("ABSOLUTELYFIRSTRUN", 0);
		
		boolean isEULAACCEPTED = settings.getBoolean("isEULAACCEPTED", false); 
		if(!isEULAACCEPTED)
		{
			// showDialog passes the ID to the activity's own dialog creation, so the hosting
			// activity must map DIALOG_EULA to getDIALOG_EULA.
			activity.showDialog(DIALOG_EULA);
		} else {
			int appStartCounter = settings.getInt("appStartCounter", 0); 
			SharedPreferences.Editor editor = settings.edit();
			// Incremented and committed before the checks below. The first start after accepting
			// the EULA is therefore counted as 1.
			appStartCounter=appStartCounter+1;
			editor.putInt("appStartCounter", appStartCounter);
			editor.commit();
			
			// Starts 1 and 2 show a help toast. Starts 3, 12, 24 and 48 open DIALOG_OTHERAPP. Any
			// other count shows nothing.
			if (appStartCounter<3) {
				Bitmap Bitmap_ic_menu_help = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_menu_help);
				showToast(activity,Bitmap_ic_menu_help,"Help");

			}else if (appStartCounter==3||appStartCounter==12||appStartCounter==24||appStartCounter==48) {
				activity.showDialog(DIALOG_OTHERAPP);

			}
		}
	}
	
	
	/**
	 * Builds a long-duration toast with a custom view. The layout must contain a TextView with id
	 * message and an ImageView with id picture, or findViewById returns null and the setters
	 * throw.
	 */
	protected void showToast(Activity activity, Bitmap bitmap,String text) {
		LayoutInflater factory = LayoutInflater.from(activity);
		// Inflated with a null parent because a toast view has no container.
		final View viewToastPicture = factory.inflate(R.layout.toastpicture,null);

		TextView tv=(TextView) viewToastPicture.findViewById(R.id.message);
		tv.setText(text);

		ImageView iv=(ImageView) viewToastPicture.findViewById(R.id.picture);
		iv.setImageBitmap(bitmap);
		Toast toast=new Toast(activity);
		toast.setView(viewToastPicture);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}
	/**
	 * The OK listener is empty; AlertDialog closes the dialog itself when a button is clicked.
	 */
	public Dialog getDIALOG_INFO(Context newContext) {
		context=newContext;

		LayoutInflater factory = LayoutInflater.from(context);
		final View aboutView = factory.inflate(R.layout.about, null);
		return new AlertDialog.Builder(context)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setView(aboutView)
		.setTitle(context.getString(R.string.dialog_info_title))


		.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {


			}
		}
				).create();






	}
	public Dialog getDIALOG_LEGAL_INFORMATION(Context newContext) {
		context=newContext;

		LayoutInflater factory = LayoutInflater.from(context);
		final View aboutView = factory.inflate(R.layout.legaldialog, null);

		
		WebView mWebView = (WebView) aboutView.findViewById(R.id.webView1);

		mWebView.getSettings();
		String htmlString= readRawTextFile(context,R.raw.lgpl);

		
		// htmlString may be null when the raw read failed.
		mWebView.loadDataWithBaseURL("file:///android_res/", htmlString , "text/html", "UTF-8", null);

		return new AlertDialog.Builder(context)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setView(aboutView)
		.setTitle(context.getString(R.string.dialog_legal_informatin_title))


		.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {


			}
		}
				).create();

	}
	/**
	 * Help view inside a dialog whose only button just closes it.
	 */
	public Dialog getDIALOG_HELP(Context newContext) {
		context=newContext;

		LayoutInflater factory = LayoutInflater.from(context);
		final View helpView = factory.inflate(R.layout.help, null);
		return new AlertDialog.Builder(context)
		.setIcon(android.R.drawable.ic_menu_help)
		.setView(helpView)
		.setTitle(context.getString(R.string.menu_help))


		.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {


			}
		}
				).create();


	}
	/**
	 * Not cancelable by back or outside touch, so the OK button is the only exit. Both the image
	 * button and OK open the store page for appToBuy. Only OK closes the dialog, because the image
	 * button's listener belongs to the view and not to the dialog.
	 */
	public Dialog getDIALOG_BUYPRO(Context newContext, final int appToBuy) {
		context=newContext;

		LayoutInflater factory = LayoutInflater.from(context);
		final View buyproView = factory.inflate(R.layout.buypro, null);


		ImageButton buttonMarketBuyPro =(ImageButton) buyproView.findViewById(R.id.ImageButtonBuyPro);

		buttonMarketBuyPro.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				// Reads the context field at click time, not the argument passed to this method.
				showAndroidMarket(context,appToBuy);



			}
		});

		return new AlertDialog.Builder(context).setCancelable(false)
				.setIcon(R.drawable.btn_star_big_on_selected).setView(buyproView)
				.setTitle(R.string.dialog_buypro_title)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
						
						showAndroidMarket(context,appToBuy);

					}
				}
						).create();
	}
	
	/**
	 * Static title and message from string resources, with a single button that closes the dialog.
	 */
	public Dialog getDIALOG_ABOUT_ERRORANDBUGS(Context newContext) {
		context=newContext;

		return new AlertDialog.Builder(context)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(context.getString(R.string.bugsnotice_title))
		.setMessage(context.getString(R.string.bugsnotice_string))
		.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {
			}
		})
		.create();

	}
	/**
	 * Sets both the context and activity fields, which the button handlers read later. Not
	 * cancelable, so the user must choose accept or decline.
	 */
	public Dialog getDIALOG_EULA(Activity newActivity) {
		context=newActivity;
		activity=newActivity;
		return new AlertDialog.Builder(context)
		.setCancelable(false)
		.setTitle(context.getString(R.string.eula_title))
		.setMessage(context.getString(R.string.eula_string))
		.setNegativeButton(context.getString(R.string.no),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {
				// Declining ends the activity without storing anything, so the EULA is shown again
				// on the next start.
				isCreatedBefore=false;
				activity.finish();
			}
		})
		.setPositiveButton(context.getString(R.string.accept),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
						// Writes the flag that firstRun checks. Committing before calling firstRun
						// is what lets the nested call take the accepted branch instead of showing
						// the EULA again.
						SharedPreferences settings = context.getSharedPreferences("ABSOLUTELYFIRSTRUN", 0);

						SharedPreferences.Editor editor = settings.edit();
						editor.putBoolean("isEULAACCEPTED", true);
						editor.commit();
						firstRun( activity);
					}
				}).create();
	}
	
	/**
	 * List dialog. Tapping an item closes it and runs the action for that index; the indexes
	 * follow the order of items.
	 */
	public Dialog getDIALOG_ILIKEIT(Context newContext, final int whichApp) {

		  context=newContext;

		   final CharSequence[] items;
		   final CharSequence rateItem = "Rate it 5 stars";
		   final CharSequence moreAppsItem = "More apps";
		   final CharSequence emailItem = "Email us";

		   items = new CharSequence[] { rateItem, moreAppsItem,
		     emailItem};
		   return new AlertDialog.Builder(context)
		     .setItems(items,
		       new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog,
		          int which) {
		         // which is the index into items: 0 is rate, 1 is more apps, 2 is email.
		         switch (which) {
		         case 0:
		        
		        showAndroidMarket(context, whichApp);
		          break;

		         // The cast requires the context to be an Activity; any other context throws
		         // ClassCastException here.
		         case 1:
		         
		         ((Activity) context).showDialog(DIALOG_OTHERAPP);
		          break;

		         case 2:
		        
		          feedBackCommand( context);
		          break;

		         }

		        }
		       }).create();
		 }
	
		/**
		 * Same pattern as getDIALOG_ILIKEIT with two items: index 0 opens DIALOG_HELP through the
		 * hosting activity, and index 1 starts the feedback email.
		 */
		public Dialog getDIALOG_IDONTLIKEIT(Context newContext) {
			  context=newContext;

			   final CharSequence[] items;
			   final CharSequence emailItem = "Email us";
			   final CharSequence helpString = "Help";

			   items = new CharSequence[] { helpString, emailItem};
			   return new AlertDialog.Builder(context)
			     .setItems(items,
			       new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog,
			          int which) {
			         switch (which) {
			         case 0:
			        
			        ((Activity) context).showDialog(DIALOG_HELP);
			          break;

			         case 1:
			         
			      
			          feedBackCommand( context);
			          break;

			         }

			        }
			       }).create();
			 }
		
		
	
	/**
	 * Starts a chooser for a plain-text ACTION_SEND. The subject is the app_name string plus "
	 * Feedback", and the body is a prompt followed by device and version details.
	 */
	public void feedBackCommand(Context context)
	{

		// Build.VERSION.SDK is the string form of the API level. The version comes from
		// getVersionName, for example "App Version=2.1 (21)".
		String emailDeviceDetails = "Model=" + android.os.Build.MODEL
				+ "\nDevice=" + android.os.Build.DEVICE + "\nRelease="
				+ android.os.Build.VERSION.RELEASE + "\nSdk Version="
				+ android.os.Build.VERSION.SDK + "\nApp Version="
				+ getVersionName(context) + "\n";

		// send feedback to the support email address
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

		// set the type to 'email'
		emailIntent.setType("text/plain");

		emailIntent
		.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { "support@publisher.example" });

		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				context.getString(R.string.app_name) + " Feedback");

		emailIntent
		.putExtra(
				android.content.Intent.EXTRA_TEXT,
				"Please write your suggestion or bug details here...\n\n\n"
						+ emailDeviceDetails);

		// Without the chooser, a default sender would be picked silently; with it, the user
		// chooses each time.
		context.startActivity(Intent.createChooser(
				emailIntent, "Send mail..."));
	}
	/**
	 * Formats versionName and versionCode as "name (code)", for example "1.4 (14)". Returns "0" if
	 * this package cannot be looked up.
	 */
	public  String getVersionName(Context context) {
		String versionNo = "0";
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionNo = pi.versionName + " ("
					+ java.lang.Integer.toString(pi.versionCode) + ")";
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionNo;
	}
	public void share(Context newContext,View view,String couponCode)
	{
		
		prepareSendQuickAction(newContext,couponCode);
		mQuickAction.show(view);
	}
	public void share(Context newContext,View view)
	{
		
		prepareSendQuickAction(newContext,null);
		mQuickAction.show(view);
	}
	/**
	 * The saved code defaults to -1, so before saveVersionCode has run, any version code of 0 or
	 * more counts as just updated. Call this before saveVersionCode, because afterwards saved
	 * equals current and the result is false.
	 */
	public static boolean isApplicationJustUpdated(Context context,SharedPreferences sharedPreferences) {

		int versionCodeSaved = getSavedVersionCode( context, sharedPreferences);
		int versionCode = getVersionCode(context);
		// For example, saved 12 and current 13 gives true; saved 13 and current 13 gives false.
		return versionCodeSaved < versionCode;

	}
	/**
	 * Stores the current versionCode under "versionCode" in the given preferences, which
	 * getSavedVersionCode reads back.
	 */
	public static void saveVersionCode(Context context, SharedPreferences sharedPreferences) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("versionCode", getVersionCode(context));
		editor.commit();
	}

	public static int getSavedVersionCode(Context context, SharedPreferences sharedPreferences) {

		// -1 means never saved.
		int versionCode=sharedPreferences.getInt("versionCode", -1);

		return versionCode;

	}

	/**
	 * Returns this package's versionCode, or 0 when the package lookup fails.
	 */
	public static int getVersionCode(Context context) {
		int versionCode;
		PackageManager pm = context.getPackageManager();
		PackageInfo pi;
		try {
			pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionCode = pi.versionCode;
			return versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return 0;


	}
	/**
	 * Assigned in prepareSendQuickAction and read by its click listener when an item is tapped.
	 */
	PackageManager packageManager = null;
	/**
	 * Builds a new QuickAction with one item per activity that accepts text/plain ACTION_SEND.
	 * Tapping an item sends this app's store web link to that activity. couponCode may be null, in
	 * which case no code is added.
	 */
	private void prepareSendQuickAction(Context newContext,final String couponCode) {
		
		
		
		
		context=newContext;
		Intent sendIntent = new Intent(Intent.ACTION_SEND);

		sendIntent.setType("text/plain");
		packageManager = newContext.getPackageManager();
		// The list is kept for the listener. Items are added in list order, so a click position is
		// a direct index into it.
		final List<ResolveInfo> sendersPlain = packageManager.queryIntentActivities(sendIntent,PackageManager.MATCH_DEFAULT_ONLY|PackageManager.GET_SIGNATURES);
	
		
		
		Intent mailIntent = new Intent(Intent.ACTION_SEND);

		mailIntent.setType("text/html");
		// Used only to check whether the chosen sender also accepts text/html.
		final List<ResolveInfo> sendersHtml = packageManager.queryIntentActivities(mailIntent,PackageManager.MATCH_DEFAULT_ONLY|PackageManager.GET_SIGNATURES);
		// A new menu on each call replaces the previous one together with its listener.
		mQuickAction = new QuickAction( context);

		for (int i = 0; i < sendersPlain.size(); i++) {
			final ActionItem senderAction = new ActionItem();

			senderAction.setTitle(sendersPlain.get(i).loadLabel(packageManager).toString());
			senderAction.setIcon(sendersPlain.get(i).loadIcon(packageManager));
			
			mQuickAction.addActionItem(senderAction);
		}
		// The link and the subject refer to the calling app's package, not to a MARKET_* code.
		final String myAppPackageName=newContext.getPackageName();
		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			public void onItemClick(int pos) {

				// Rebuilds an explicit intent for the exact component that was tapped, so no
				// second chooser appears.
				ActivityInfo activityInfo = sendersPlain.get(pos).activityInfo;
				String packageName = activityInfo.packageName;
				String appName = null;
				try {
					// appName stays null if the lookup fails, and the subject then contains the
					// text null.
					appName = (String) packageManager.getApplicationLabel(packageManager
					        .getApplicationInfo(myAppPackageName, 0));
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
				ComponentName componentName = new ComponentName(packageName, activityInfo.name);

				Intent send = new Intent(Intent.ACTION_SEND);
				// NEW_TASK allows starting the activity even when the context field is not an
				// Activity.
				send.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				send.setComponent(componentName);
				// The subject is the checkout string followed by the app label in quotes.
				send.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.checkout)+ " \""+appName+"\"");


				send.setType("text/plain");

				
				
				
				// The body is the store web URL for this package. With a coupon, the code is
				// appended after it on the same line.
				String urlApp="http://market.android.com/details?id="+myAppPackageName;
			
				Uri.parse("http://market.android.com/details?id="+myAppPackageName);
				
				
				// Sets isHtmlSupported when the chosen package also appears among the text/html
				// handlers. The flag is cleared again after sending.
				for (int j = 0; j < sendersHtml.size(); j++) {
					if (sendersHtml.get(j).activityInfo.packageName.equals(packageName)) {

						isHtmlSupported=true;

					}
				}
				if (couponCode!=null) {
					urlApp=urlApp+"   enter this code to gain extra 20 gold  code="+couponCode;

				}
				send.putExtra(Intent.EXTRA_TEXT, urlApp);
				context.startActivity(send);
				isHtmlSupported=false;

			}
		});
	}


	/**
	 * Inner class, so it needs an enclosing CommonLibrary instance. The constructor is
	 * package-private.
	 */
	public class JavaScriptInterface {
		Context mContext;

		/** Instantiate the interface and set the context */
		JavaScriptInterface(Context c) {
			mContext = c;
		}

		/**
		 * Despite its name, this opens the store page for the given app code through
		 * showAndroidMarket.
		 */
		public void showToast(int select) {
			showAndroidMarket(mContext,select);

		}
	}

	  
    /** 
     * Identifies whether the current device is an NOOKcolor or not.    
     * @see android.os.Build#MODEL 
     */  
    public static boolean isNookColor() {  
        // True only when Build.MODEL exactly equals one of two fixed model strings; the comparison
        // is case-sensitive.
        return ((android.os.Build.MODEL.equals("BNRV200"))  
        || (android.os.Build.MODEL.equals("NOOKcolor")) );  
    }

    /**
     * Same exact-match test as isNookColor, against two other model strings.
     */
    public static boolean isNookTablet() {  
        return (android.os.Build.MODEL.equals("BNTV250")  
        || android.os.Build.MODEL.equals("BNTV250A"));  
    }

    /**
     * Reads launch_count with a default of 1 and stores it plus one, so the first save stores 2.
     * After n saves the count is n + 1.
     */
    public static void saveLaunchCount(Context context,String sharedPreferencesName) {
    	
		SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);

    	 long launchCount =sharedPreferences.getLong("launch_count", 1);
    	 launchCount++;
	        
    	 SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
    	 sharedPreferencesEditor.putLong("launch_count", launchCount);
    	 sharedPreferencesEditor.commit();
	}
    /**
     * Returns 1 before any saveLaunchCount call, the same value the increment starts from.
     */
    public static long getLaunchCount(Context context,String sharedPreferencesName) {
    	
		SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);

    	 long launchCount =sharedPreferences.getLong("launch_count", 1);
    
	        
    	
    	 return launchCount;
	}
}
