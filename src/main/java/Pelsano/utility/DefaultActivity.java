package pelsano.utility;

import Pelsano.utility.R;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * This is the DefaultActivity class.
 * 
 * The DefaultActivity class provides all functions, variables and settings needed to start an activity in pelsano
 * apps.
 */
@SuppressLint({ "SetJavaScriptEnabled", "NewApi" }) 
public class DefaultActivity extends Activity implements TextToSpeech.OnInitListener {

	/** Identifier for DateDialog */
	static final int DATE_DIALOG_ID = 0;
	
	/** Tag for log messages */
	private static String TAG = "Pelsano.DefaultActivity";
	
	/** Compatibility: CookieManager.setAcceptFileSchemeCookies exists since API 12. */
	private static Method mCookieManager_setAcceptFileSchemeCookies;
	
	static {
		// Runs once per class load, so the reflective lookup is shared by every instance and done
		// before any WebView is built.
		initCompatibility();
	}

	/** SafeURL to resume display after collapsing the activity */
	protected static String safeURL = "";
	
	/**
	 * app's default start URLs
	 */
	private static String autostartURL = "file:///android_asset/index-auto.html";
	private static String indexURL = "file:///android_asset/index.html";
	private static String firstURL = "file:///android_asset/about.html";

	/** set the autostart URL */
	protected void setAutostartURL(String URL) {
		// These setters write static fields, so a new URL applies to every instance of the class
		// and outlives activity recreation within the process.
		autostartURL = URL;
	}

	/** set the index URL */
	protected void setIndexURL(String URL) {
		indexURL = URL;
	}

	/** set the first call URL */
	protected void setFirstURL(String URL) {
		firstURL = URL;
	}

	/** get the autostart URL */
	protected String getAutostartURL() {
		return autostartURL;
	}

	/** get the index URL */
	protected String getIndexURL() {
		return indexURL;
	}

	/** get the first call URL */
	protected String getFirstURL() {
		return firstURL;
	}

	/** URL of last call for WebViewClient.shouldOverrideUrlLoading */
	private String lastURL = "";
	
	/**
	 * Initialize Compatibility: look up setAcceptFileSchemeCookies via reflection.
	 */
	private static void initCompatibility() {
		Log.i(TAG, "initCompatibility()");
		try {
			// The method is static on CookieManager, which is why initUI invokes it with a null
			// receiver. A null field means the method was not found and the call is skipped.
			mCookieManager_setAcceptFileSchemeCookies = CookieManager.class.getMethod("setAcceptFileSchemeCookies",
					boolean.class);
		} catch (NoSuchMethodException e) {
			Log.i(TAG, "setAcceptFileSchemeCookies unknown (API < 12).");
			mCookieManager_setAcceptFileSchemeCookies = null;
		}
		
	}
	
	/** the WebView used to display all content. */
	protected WebView mWebView;

	/** Placeholder for the WebView. */
	protected FrameLayout mWebViewPlaceholder;

	/** The Browser's settings. */
	protected SharedPreferences settings;
	
	/** Version-Name from the AndroidManifest */
	protected String mVersion;

	/** Version-Code from the AndroidManifest */
	protected int mVersionCode;

	public DefaultActivity() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate()");
		mDecorView = getWindow().getDecorView();
	}

	@Override
	protected void onDestroy() {
		Log.i(TAG, "onDestroy()");
		if (mTts!=null) mTts.shutdown();
		super.onDestroy();
	}	
	
	protected void doInitUI() {
		Log.i(TAG, "doInitUI()");
		// update display in UI thread!
		runOnUiThread(new Runnable() {
			public void run() { 
				initUI();
			}
		});
	}
	
	/**
	 * Init UI: This is called by the Main Thread to initialize WebView and initialize or update the Preferences
	 */
	protected void initUI() {
		// Needs settings and mVersion assigned by the subclass before this runs. settings is
		// dereferenced at once, and contentEquals(mVersion) throws on null.
		Log.i(TAG, "initUI()");
		// The old placeholder may still hold the kept WebView. It has to be detached before
		// addView at the end, because a view can have only one parent.
		if (mWebViewPlaceholder!=null) mWebViewPlaceholder.removeAllViews();
		mWebViewPlaceholder = (FrameLayout) findViewById(R.id.webViewPlaceholder);
		
		// initialize the preferences
		mVolume = settings.getBoolean("Volume", false); // initialize mVolume
		
		Window mywindow=getWindow();
		WindowManager.LayoutParams lp = mywindow.getAttributes();
		// 0 turns the button backlight off; -1 hands control back to the system default.
		if ( getPreferences("NightMode").contentEquals("true") ) {
			lp.buttonBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF;
		} else {
			lp.buttonBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		}
		
        mywindow.setAttributes(lp);			
		
		// initialize the WebView if necessary
		if (mWebView == null) {
			Log.i(TAG, "Initialize the WebView");
			// The static cookie setter is invoked before the first WebView is constructed, because
			// the platform only honours it at that point. Any failure is logged and ignored.
			try {
				// only available since API 12
				if (mCookieManager_setAcceptFileSchemeCookies!=null) {
					Log.d(TAG, "initUI: setAcceptFileSchemeCookies()");
					mCookieManager_setAcceptFileSchemeCookies.invoke(null,true);
				}
			} catch (Exception e) {
				Log.d(TAG, "initUI: setAcceptFileSchemeCookies failed!!!");
			}
			mWebView = new MyWebView(this);
			mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));

			mWebView.setScrollbarFadingEnabled(true);
			mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			// A listener that returns true consumes the long press, so no text selection starts.
			if (getPreferences("CopyPaste").contentEquals("false")) {
				mWebView.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						return true;
					}

				});
				mWebView.setLongClickable(false);
			} else {
				mWebView.setLongClickable(true);
				mWebView.setOnLongClickListener(null);
			}
			mWebView.getSettings().setSaveFormData( false );
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.addJavascriptInterface(new JavaScriptInterface(this), "Android");
			Log.d(TAG, "Enable Javascript and JavaScriptInterface");

			mWebView.getSettings().setSupportZoom(true);
			if (getPreferences("MultiTouchZoom").contentEquals("false")) {
				Log.d(TAG, "MultiTouchZoom=false");
				((MyWebView) mWebView).setMultiTouchZoom(false);
				mWebView.getSettings().setBuiltInZoomControls(false);
			} else {
				Log.d(TAG, "MultiTouchZoom=true");
				((MyWebView) mWebView).setMultiTouchZoom(true);
				mWebView.getSettings().setBuiltInZoomControls(true);
			}
			((MyWebView) mWebView).setButtonsZoom(getPreferences("ButtonsZoom").contentEquals("true"));
			((MyWebView) mWebView).setUseTab(!getPreferences("UseTab").contentEquals("false"));
			((MyWebView) mWebView).setUseSwipe(!getPreferences("UseSwipe").contentEquals("false"));
			((MyWebView) mWebView).setNoTouchEvent(getPreferences("NoTouchEvent").contentEquals("true"));
			
			if (settings.getBoolean("KeepScreenOn", false)) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
			} else {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
			}
			Log.d(TAG, "Size="+getPreferences("Size"));

			if (getPreferences("Debug").contentEquals("true")) {
				Log.setLogLevel(1);
			}
			mWebView.setWebViewClient( new MyWebViewClient() );

			if (safeURL==null) Log.e(TAG,"safeURL==NULL ??????????????????????????");
			// Empty means "choose a start page". The choices are applied in order: index, then
			// autostart if set, then the about page whenever the stored version differs. Storing
			// the version makes the about page appear once per version change.
			if (safeURL == null || safeURL.contentEquals("")) {
				safeURL = getIndexURL();
				if (settings.getBoolean("autostart", false))
					safeURL = getAutostartURL();
				if (!getPreferences("Version").contentEquals(mVersion)) {
					safeURL = getFirstURL();
					setPreferences("Version", mVersion);
				}
			}

			Log.d(TAG, "mWebView.loadUrl=" + safeURL);
			mWebView.loadUrl(safeURL);
		}
		// Runs on every call. Only the first call creates the WebView, so later calls re-attach
		// the same view with its page and history intact.
		mWebViewPlaceholder.addView(mWebView);	
	}

	/**
	 * indicates, if the UI should be updated
	 */
	protected boolean mUpdateDisplay = false;

	/**
	 * update the display
	 */
	protected void updateDisplay() {
		if (mWebView != null) {
			Log.i(TAG, "updateDisplay(" + mUpdateDisplay + ")..." + mWebView.getUrl());
			// Preference-dependent WebView settings are applied again here, because initUI applies
			// them only when it creates the view.
			mWebView.getSettings().setSaveFormData( false );
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.addJavascriptInterface(new JavaScriptInterface(this), "Android");
			Log.d(TAG, "Enable Javascript and JavaScriptInterface");

			mWebView.setScrollbarFadingEnabled(true);
			mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			if (getPreferences("CopyPaste").contentEquals("false")) {
				mWebView.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						return true;
					}

				});
				mWebView.setLongClickable(false);
			} else {
				mWebView.setLongClickable(true);
				mWebView.setOnLongClickListener(null);
			}

			mWebView.getSettings().setSupportZoom(true);
			if (getPreferences("MultiTouchZoom").contentEquals("false")) {
				Log.d(TAG, "MultiTouchZoom=false");
				((MyWebView) mWebView).setMultiTouchZoom(false);
				mWebView.getSettings().setBuiltInZoomControls(false);
			} else {
				Log.d(TAG, "MultiTouchZoom=true");
				((MyWebView) mWebView).setMultiTouchZoom(true);
				mWebView.getSettings().setBuiltInZoomControls(true);
			}
			((MyWebView) mWebView).setButtonsZoom(getPreferences("ButtonsZoom").contentEquals("true"));
			((MyWebView) mWebView).setUseTab(!getPreferences("UseTab").contentEquals("false"));
			((MyWebView) mWebView).setUseSwipe(!getPreferences("UseSwipe").contentEquals("false"));
			((MyWebView) mWebView).setNoTouchEvent(getPreferences("NoTouchEvent").contentEquals("true"));
			mVolume = settings.getBoolean("Volume", false); // initialize mVolume
			
			if (settings.getBoolean("KeepScreenOn", false)) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
			} else {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
			}

			// a name starting with "cda:" carries a list of key=value preferences
			if ( getPreferences("name").startsWith("cda:") ) {
				// For example "cda:A=1,B=true" stores A as the string "1" and B as the boolean
				// true. Entries without exactly one '=' are skipped.
				String preferences[]=getPreferences("name").replace("cda:", "").split(",");
				for(int i=0;i<preferences.length;i++) {
					String pair[]=preferences[i].split("=");
					if (pair.length==2) setPreferences(pair[0], pair[1]);
				}
			}			
			
			if (getPreferences("Debug").contentEquals("true")) {
				Log.setLogLevel(1);
			}

			// The two chrome clients differ only in the empty onSelectionStart hook. It is
			// installed only when CopyPaste is "true" and the release is not 2.3.
			if (!Build.VERSION.RELEASE.startsWith("2.3")
					&& getPreferences("CopyPaste").contentEquals("true")) {
				Log.d(TAG, "add WebChrome");
				mWebView.setWebChromeClient(new WebChromeClient() {
					public void onSelectionStart(WebView view) {
					}
					
					// Returning true keeps console messages out of the default log. They are
					// logged only in Debug mode.
					public boolean onConsoleMessage(android.webkit.ConsoleMessage consoleMessage) {
						if (getPreferences("Debug").contentEquals("true")) {
						  Log.d(TAG, consoleMessage.message() + " -- From line "
                                + consoleMessage.lineNumber() + " of "
                                + consoleMessage.sourceId() );
						}
						return true;
					}

					public boolean onJsAlert(WebView view, String url,
							String message, final JsResult result) {
						// The dialog cannot be cancelled, so the OK button is the only way out and
						// result.confirm() is always reached. Returning true tells the WebView the
						// app shows the dialog itself.
						new AlertDialog.Builder(mapp)
								.setTitle(R.string.title_dialog_alert)
								.setMessage(message)
								.setPositiveButton(android.R.string.ok,
										new AlertDialog.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												result.confirm();
											}
										}).setCancelable(false).create().show();
						return true;
					}

					public boolean onJsConfirm(WebView view, String url,
							String message, final JsResult result) {
						new AlertDialog.Builder(mapp)
								.setTitle(R.string.title_dialog_confirm)
								.setMessage(message)
								.setPositiveButton(android.R.string.ok,
										new AlertDialog.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												result.confirm();
											}
										})
								.setNegativeButton(android.R.string.cancel,
										new AlertDialog.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												result.cancel();
											}
										}).create().show();

						return true;
					}
				});
				Log.d(TAG, "WebChrome added");
			} else {
				Log.d(TAG, "add WebChrome");
				mWebView.setWebChromeClient(new WebChromeClient() {
					public boolean onConsoleMessage(android.webkit.ConsoleMessage consoleMessage) {
						if (getPreferences("Debug").contentEquals("true")) {
						  Log.d(TAG, consoleMessage.message() + " -- From line "
                                + consoleMessage.lineNumber() + " of "
                                + consoleMessage.sourceId() );
						}
						return true;
					}

					public boolean onJsAlert(WebView view, String url,
							String message, final JsResult result) {
						new AlertDialog.Builder(mapp)
								.setTitle(R.string.title_dialog_alert)
								.setMessage(message)
								.setPositiveButton(android.R.string.ok,
										new AlertDialog.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												result.confirm();
											}
										}).setCancelable(false).create().show();
						return true;
					}

					public boolean onJsConfirm(WebView view, String url,
							String message, final JsResult result) {
						new AlertDialog.Builder(mapp)
								.setTitle(R.string.title_dialog_confirm)
								.setMessage(message)
								.setPositiveButton(android.R.string.ok,
										new AlertDialog.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												result.confirm();
											}
										})
								.setNegativeButton(android.R.string.cancel,
										new AlertDialog.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												result.cancel();
											}
										}).create().show();

						return true;
					}
				});
				Log.d(TAG, "WebChrome added");
			}

			// An empty value leaves the current orientation alone. Otherwise the stored number is
			// passed to setRequestedOrientation unchanged.
			if (!getPreferences("Orientation").contentEquals("")) {
				setRequestedOrientation(getPreferencesInt("Orientation"));
			}

			// Reloads the current page once after a date change, then clears the flag so later
			// updates only re-apply settings.
			if (mUpdateDisplay) {
				Log.d(TAG, "mWebView.loadUrl=" + safeURL);
				mWebView.loadUrl(mWebView.getUrl());
			} else {
				Log.d(TAG, "mWebView ohne loadUrl");
			}
			mUpdateDisplay = false;
		}
	}

	/**
	 * Overrides the onKeyDown() Event: The back button is now used to go back in WebView history. When there is no
	 * history left, the default handling applies.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// if there is history, go back to previous page.
			if (mWebView==null) return super.onKeyDown(keyCode, event);
			// Back steps through WebView history first; with no history left, the default handling
			// applies.
			if (mWebView.canGoBack()) {
				mWebView.goBack();
				return true;
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Overrides the dispatchKeyEvent() Event: arrow keys and (optionally) volume keys turn the pages.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Handled at activity level, so these keys arrive here before the focused WebView. Only
		// ACTION_DOWN is consumed; key-up events go on to super. The page must define pageup() and
		// pagedown().
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		if (mWebView==null) return super.dispatchKeyEvent(event);
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP: // Volume+ = PageUp
		case KeyEvent.KEYCODE_VOLUME_DOWN: // Volume- = PageDown
			// With the Volume preference off, both volume keys keep their normal function.
			if (mVolume) {
				if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
					mWebView.loadUrl("javascript:pageup()");
					return true;
				}
				if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
					mWebView.loadUrl("javascript:pagedown()");
					return true;
				}
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT: // right arrow key = pagedown
		case KeyEvent.KEYCODE_NUMPAD_0: // Numpad 0 = PageDown
			if (action == KeyEvent.ACTION_DOWN) {
				mWebView.loadUrl("javascript:pagedown()");
				return true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT: // left arrow key
		case KeyEvent.KEYCODE_NUM_LOCK: // Num Lock = PageUp
			if (action == KeyEvent.ACTION_DOWN) {
				mWebView.loadUrl("javascript:pageup()");
				return true;
			}
			break;
		}

		return super.dispatchKeyEvent(event);
	}

	/** I am the context. */
	final Context mapp = this;

	/** TAG for log messages */
	public void setTAG(String TAG) {
		this.TAG = TAG;
	}

	/**
	 * Create the options Menu from the Menu Resource R.menu.mainmenu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mainmenu, menu);
		return true;
	}

	/**
	 * User selected Preferences (R.id.preferences) and the derived class should implement onShowPreferences().
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if (item.getItemId() == R.id.preferences) {
			onShowPreferences();
		} else {
			if (item.getItemId() == R.id.exit) {
				exit();
			} else {
				if (item.getItemId() == R.id.setdate) {
					onShowDateDialog();
				}
			}
		}
		// Returns true for every item, including ids not matched here.
		return true;
	}

	/**
	 * Zeige den Date Dialog
	 */
	public void onShowDateDialog() {
		// update display in UI thread!
		runOnUiThread(new Runnable() {
			public void run() {
				// Activity.showDialog creates the dialog for this id through onCreateDialog.
				showDialog(DATE_DIALOG_ID);
			}
		});

	}

	/** The Preferences shown by onShowPreferences() */
	public void onShowPreferences() {
	}

	private class MyWebViewClient extends WebViewClient {

		boolean scaleChangedRunnablePending = false;
		
		@Override
		public void onScaleChanged(final WebView webview, float oldScale, float newScale) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				Log.i(TAG, "onScaleChanged()");
				// Coalesces a burst of scale changes into one script call, 100 ms after the first
				// change. The flag is cleared only when the posted runnable has run. The page must
				// provide $ and an element #home.
				if (!scaleChangedRunnablePending) {
					scaleChangedRunnablePending = true;
					webview.postDelayed(new Runnable() {
						@Override
						public void run(){
							webview.evaluateJavascript("$('#home').width(window.innerWidth);", null);
							scaleChangedRunnablePending = false;
						}
						}, 100);
				}
			}
		}

		/**
		 * Load app urls in the webview; market links, mails and external sites are opened by other apps.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i(TAG, "shouldOverrideUrlLoading(" + url + ")");

			// URLs containing "tel:" fall through and are dropped; this method returns true for
			// every URL, so the WebView never navigates by itself.
			if (url.indexOf("tel:") < 0) {
				if (url.indexOf("play.google.com") >= 0) {
					// Clearing safeURL and finishing makes the next launch start from the start
					// page instead of the store link.
					safeURL = "";
					// load in browser
					Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(marketIntent);
					finish();
				} else {
					if (url.indexOf("mailto:") >= 0) {
						// load in email application
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(Intent.createChooser(i, "Send Email Using: "));
					} else {
						// A URL containing any of these names goes to an external app even when it
						// is a file URL. Only the remaining file URLs are loaded in this WebView.
						if ((url.indexOf("radiohoreb") < 0)
								&& (url.indexOf("uservoice") < 0)
								&& (url.indexOf("schott") < 0)
								&& (url.indexOf("bibleserver") < 0)
								&& (url.indexOf("Komplet.apk") < 0)
								&& (url.indexOf("Rosarium.apk") < 0)
								&& (url.indexOf("Brevier.apk") < 0)
								&& (url.indexOf("Pelsano.apk") < 0)
								&& (url.indexOf("wikipedia") < 0)
								&& isLocalUrl(url)) {
							if (lastURL != url)
								view.loadUrl(url);
							lastURL = url;
						} else {
							// else, load in browser
							Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							startActivity(i);
						}
					}
				}
			} // else the URL contains "tel:" and is ignored
			return (true);
		}

		/** app content is loaded from file URLs */
		private boolean isLocalUrl(String url) {
			String scheme = Uri.parse(url).getScheme();
			return scheme != null && scheme.equalsIgnoreCase("file");
		}

		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			Log.e(TAG, "onReceivedError(view, code," + description + ", "
					+ failingUrl + ")");
		}

		/**
		 * On page finish, dismiss our dialog.
		 */
		public void onPageFinished(WebView view, String url) {
			Log.d(TAG, "onPageFinished(view," + url + ")");
			// progressBar is shown elsewhere; it is dismissed on the first finished page.
			if (progressBar != null) {
				if (progressBar.isShowing()) {
					progressBar.dismiss();
				}
			}
		}
	}

	/** the delay to hide the systemBar */
	private static final int INITIAL_HIDE_DELAY = 300;
	
	/**
	 * Rebuild the layout and the UI after a configuration change.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Detached before setContentView replaces the layout, so doInitUI can re-add the same
		// WebView to the new placeholder.
		if (mWebView!=null) mWebViewPlaceholder.removeView(mWebView);
		super.onConfigurationChanged(newConfig);
		Log.i(TAG, "onConfigurationChanged()");
		// reinit the UI with respect to orientation settings
		setContentView(R.layout.main);
		doInitUI();
	}

	/** 
	 * update the display in UI thread!
	 */	
	protected void doUpdateDisplay() {
		runOnUiThread(new Runnable() {
			public void run() {
				// Runs on the UI thread because updateDisplay touches the WebView and the window.
				updateDisplay();
				if (mWebView!=null)
					mWebView.postInvalidate();
			}
		});
	}

	/** The text-to-speech engine. */
	private TextToSpeech mTts;

	protected int mDay;
	protected int mMonth;
	protected int mYear;
	protected boolean mVolume;
	protected Date mLastDateSet;
	protected ProgressDialog progressBar;

	/**
	 * Restore saved instance sate. Store the date and restored it here. onRestoreInstanceState is called before
	 * onResume.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Log.i(TAG, "onRestoreInstanceState()");
		String date = savedInstanceState.getString("Date");
		// onSaveInstanceState always writes "Date" as "(month+1)/day year". An empty string leaves
		// the date fields unchanged. mMonth is stored back zero-based.
		if (date.length() > 0) {
			mMonth = Integer.parseInt(date.split("/")[0]);
			mMonth--;
			mDay = Integer.parseInt(date.split("/")[1].split(" ")[0]);
			mYear = Integer.parseInt(date.split(" ")[1]);
			Log.d(TAG, "onRestoreInstanceState: " + mYear + "-" + (mMonth + 1) + "-" + mDay);
		}
	}

	/**
	 * Store saved instance sate. Store the date and restored it in onRestoreInstanceState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.i(TAG, "onSaveInstanceState()");
		Log.d(TAG, "onSaveInstanceState: " + mYear + "-" + (mMonth + 1) + "-" + mDay);

		// mMonth + 1 is evaluated as an int before string concatenation, so month index 0 is
		// written as "1/".
		outState.putString("Date", mMonth + 1 + "/" + mDay + " " + mYear);
	}

	/**
	 * Exit: Finish this activity.
	 */
	public void exit() {
		Log.d(TAG, "DefaultActivity.exit()");

		// make sure to go back to index page next time!
		safeURL = "";
		finish();
	}

	/**
	 * Reset Date to system Date. If necesary we adjust now() to subtract user defined offset from date.
	 */
	public void resetDate() {
		Log.i(TAG, "resetDate()");
		// initialize date
		Calendar c = Calendar.getInstance();
		if (getPreferences("Tageswechsel") == "") setPreferences("Tageswechsel","0");
		// The offset is in hundredths of an hour. For example 150 gives -150*60/100 = -90 minutes,
		// and 33 gives -19 because integer division truncates. Before the day boundary, the date
		// therefore still counts as the previous day. A non-numeric value throws
		// NumberFormatException.
		c.add(Calendar.MINUTE, -Integer.parseInt(getPreferences("Tageswechsel")) * 60 / 100);
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mLastDateSet = new Date();
		// and reload!
		mUpdateDisplay = true;
		Log.d(TAG, "resetDate to " + mYear + "-" + (mMonth + 1) + "-" + mDay);
		doUpdateDisplay();
	}

	/**
	 * Get a preference value.
	 */
	public int getPreferencesInt(String ID) {
		Log.d(TAG, "int DefaultActivity.getPreferencesInt(" + ID + ")");
		int result;
		try {
			// A value stored as a string is parsed, and a value stored as an int is read directly.
			// A missing key gives 0, and a non-numeric string throws.
			result=Integer.parseInt(settings.getString(ID, "0"));
		} catch (ClassCastException e1) {
			result=settings.getInt(ID,0);
		}
		return result;
	}

	/**
	 * Get a preference value.
	 * Make sure the Date is accessible via getPreferences("Date")...
	 */
	public String getPreferences(String ID) {
		String result;
		// "Date" is not stored in the preferences. It is built from the fields in the same
		// "(month+1)/day year" form that onRestoreInstanceState parses.
		if (ID.contentEquals("Date")) {
			result=mMonth + 1 + "/" + mDay + " " + mYear;
		} else {
			if ( (ID.contentEquals("TextColor")) || (ID.contentEquals("BackgroundColor"))) {
				 // Colours are stored as ARGB ints. A fully opaque alpha is stripped, so
				 // 0xFF336699 gives "#336699". Other alphas keep eight digits, and a missing key
				 // gives "#0".
				 result = ("#" + Integer.toHexString(settings.getInt(ID, 0))).replace("#ff", "#");
			} else
				if ( (ID.contentEquals("Papst")) || (ID.contentEquals("Bischof"))) {
					result = settings.getString(ID, "N.");
				} else {
					// Falls back by stored type: string, then boolean as "true" or "false", then
					// int as a decimal string. A missing key gives "".
					try {
						result=settings.getString(ID, "");
					} catch (ClassCastException e1) {
						try {
							if (settings.getBoolean(ID,false)) {
								result = "true";
							} else {
								result = "false";
							}
						} catch (ClassCastException e2) {
							result = Integer.toString(settings.getInt(ID, 0));
						}
					}
				}
		}
		return result;
	}

	/**
	 * Set a preference value.
	 */
	public void setPreferences(String ID, int Wert) {
		try {
			SharedPreferences.Editor prefsPrivateEditor = settings.edit();
			prefsPrivateEditor.putInt(ID, Wert);
			// apply() writes asynchronously and exists from API 9; commit() is the synchronous
			// call for older releases.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				prefsPrivateEditor.apply(); // API 9 (Gingerbread) OR GREATER
			} else {
				prefsPrivateEditor.commit(); // API 8 (Froyo) OR LESS	
			}
		} catch (ClassCastException e1) {
			setPreferences(ID, Integer.valueOf(Wert).toString());
		}
	}

	/**
	 * Set a preference value.
	 */
	public void setPreferences(String ID, long Wert) {
		SharedPreferences.Editor prefsPrivateEditor = settings.edit();
		try {
			prefsPrivateEditor.putLong(ID, Wert);
		} catch (ClassCastException e1) {
			prefsPrivateEditor.putString(ID, Long.valueOf(Wert).toString());
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			prefsPrivateEditor.apply(); // API 9 (Gingerbread) OR GREATER
		} else {
			prefsPrivateEditor.commit(); // API 8 (Froyo) OR LESS	
		}
	}

	/**
	 * Remove a preference value.
	 */
	public void delPreferences(String ID) {
		SharedPreferences.Editor prefsPrivateEditor = settings.edit();
		prefsPrivateEditor.remove(ID);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			prefsPrivateEditor.apply(); // API 9 (Gingerbread) OR GREATER
		} else {
			prefsPrivateEditor.commit(); // API 8 (Froyo) OR LESS	
		}
		
	}
	
	/**
	 * Set a preference value. "true" and "false" are stored as booleans, an empty value removes the preference.
	 */
	public void setPreferences(String ID, String Wert) {
		SharedPreferences.Editor prefsPrivateEditor = settings.edit();
		// "true" and "false" are stored as booleans through their own editor, and this editor then
		// applies no changes. Storing "" removes the key, so a later getPreferences returns "".
		if (Wert.contentEquals("true")) {
			setPreferences(ID, true);
		} else {
			if (Wert.contentEquals("false")) {
				setPreferences(ID, false);
			} else {
				if (Wert.contentEquals("")) {
					prefsPrivateEditor.remove(ID);
				} else {
					prefsPrivateEditor.putString(ID, Wert);
				}
			}
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			prefsPrivateEditor.apply(); // API 9 (Gingerbread) OR GREATER
		} else {
			prefsPrivateEditor.commit(); // API 8 (Froyo) OR LESS	
		}

	}

	/**
	 * Set a preference value.
	 */
	public void setPreferences(String id, boolean Wert) {
		SharedPreferences.Editor prefsPrivateEditor = settings.edit();
		try {
			prefsPrivateEditor.putBoolean(id, Wert);
		} catch (ClassCastException e2) {
			prefsPrivateEditor.putString(id, Boolean.toString(Wert));
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			prefsPrivateEditor.apply(); // API 9 (Gingerbread) OR GREATER
		} else {
			prefsPrivateEditor.commit(); // API 8 (Froyo) OR LESS	
		}
	}

	/** request code of the TTS data check and the TTS status */
	final int MY_DATA_CHECK_CODE = 965;
	int mTTSstatus = TextToSpeech.ERROR;

	/**
	 * Check for TTS data, or create the TextToSpeech object directly.
	 */
	public void initTTS(int version) {
		Log.i(TAG, "initTTS(" + version + ")");
		// Version 1 or lower first runs the voice data check; the result arrives in
		// onActivityResult under MY_DATA_CHECK_CODE. The engine is created at most once.
		if (version <= 1) {
			Intent checkIntent = new Intent();
			checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
			startActivityForResult(checkIntent, MY_DATA_CHECK_CODE);
		} else {

			if (mTts == null) mTts = new TextToSpeech(this, this);
		}
	}

	/**
	 * Check for TTS data! If we have TTS data, we can instanciate the TextToSpeech object in mTTS.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult()");
		if (requestCode == MY_DATA_CHECK_CODE) {
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				Log.i(TAG, "TTS:Data fine.");
				if (mTts == null) mTts = new TextToSpeech(this, this);
			} else {
				// data missing, instruct how to install data
				Log.i(TAG, "TTS:Missing data!");
				Intent installIntent = new Intent();
				installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installIntent);
			}
		}
	}

	/**
	 * TTS initialized: remember the status.
	 */
	@Override
	public void onInit(int status) {
		Log.i(TAG, "TTS:onInit(" + status +")");
		mTTSstatus = status;
	}

	/**
	 * File TTS: write the spoken text in the given language to a file.
	 */
	public void fileTTS(String lang, String file, String text) {
		Locale loc = new Locale(lang);
		// mTts must already exist; fileTTS and stopTTS do not create it.
		mTts.setLanguage(loc);
		new File(file).getParentFile().mkdirs();
		mTts.synthesizeToFile(text, new HashMap<String, String>(), file);
	}

	/**
	 * TTS: stop audio
	 */
	public void stopTTS() {
		mTts.stop();
	}

	/**
	 * TTS: say text with Locale.getDefault()
	 */
	public void say(String text) {
		say(Locale.getDefault(), text);
	}

	/**
	 * TTS: say text in the given language.
	 */
	public void say(String lang, String text) {
		say(new Locale(lang), text);
	}

	/**
	 * TTS: This is the workhorse: speech with given Locale.
	 */
	public void say(Locale lang, String text) {
		if (mTts == null) mTts = new TextToSpeech(this, this);
		// Text is dropped until onInit has reported SUCCESS. Initialization is asynchronous, so
		// the call that creates the engine speaks nothing.
		if (mTTSstatus == TextToSpeech.SUCCESS) {
			Log.i(TAG, "TTS:say(" + lang + ", " + text + ")");
			int result = mTts.setLanguage(lang);
			if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", lang.toString() + " is not supported.");
				Toast.makeText(this, lang.toString() + " is not supported.", Toast.LENGTH_SHORT).show();
			} else {
				// While speaking, new text is queued after the current text; otherwise the queue
				// is flushed first.
				if (mTts.isSpeaking())
					mTts.speak(text, TextToSpeech.QUEUE_ADD, null);
				else
					mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
			}
		}
	}

	/**
	 * Checks if external storage is available for read and write
	 */
	public boolean isExternalStorageWritable() {
	    String state = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED.equals(state)) {
	        return true;
	    }
	    return false;
	}

	/**
	 * Checks if external storage is available to at least read
	 */
	public boolean isExternalStorageReadable() {
	    String state = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED.equals(state) ||
	        Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
	        return true;
	    }
	    return false;
	}

	/**
	 * to write txt files to sdcard
	 */
	public void writeExternalStoragePublicFile(String filename, String data) throws IOException {
	    // Get the user's public downloads directory.
	    File path = Environment.getExternalStoragePublicDirectory(
	            Environment.DIRECTORY_DOWNLOADS);
	    File file = new File(path, filename);
	    // Creates the Downloads directory if needed, because FileOutputStream cannot create
	    // missing parent directories.
	    path.mkdirs();
	    
        OutputStream os = new FileOutputStream(file);
	    // getBytes() uses the platform default charset, and the reader below decodes with the same
	    // default.
	    os.write(data.getBytes());
	    os.close();
	}

	/**
	 * to read txt files from sdcard
	 */
	public String readExternalStoragePublicFile(String filename) throws IOException {
	    File path = Environment.getExternalStoragePublicDirectory(
	            Environment.DIRECTORY_DOWNLOADS);
	    File file = new File(path, filename);

	    InputStream is = new FileInputStream(file);
	    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
	    String line;
	    StringBuilder total = new StringBuilder();
	    // readLine strips line terminators, so "a\nb" is returned as "ab".
	    while ((line = reader.readLine()) != null) {
	        total.append(line);
	    }
	    reader.close();
	    return total.toString();
	}

	/**
	 * to delete txt files from sdcard
	 */
	public void deleteExternalStoragePublicFile(String file) {
	    File path = Environment.getExternalStoragePublicDirectory(
	            Environment.DIRECTORY_DOWNLOADS);
	    File fdelete = new File(path, file);
	    fdelete.delete();
	    return;
	}

	/**
	 * to decide if txt files at exist on sdcard...
	 */
	public boolean hasExternalStoragePublicFile(String file) {
	    File path = Environment.getExternalStoragePublicDirectory(
	            Environment.DIRECTORY_DOWNLOADS);
	    File fdelete = new File(path, file);
	    return (fdelete.exists());
	}

    /** The handler for SystemUI show/hide*/
    private final Handler mHideHandler =  new Handler() {
        // The Handler is created with the activity, so it is bound to the main looper and
        // hideSystemUI runs on the UI thread.
        @Override
        public void handleMessage(Message message) {
        	hideSystemUI();
        }
    };

	/** 
	 * show/hide systemUIVisibility in Fullscreen mode
	 */
	public void setFullscreen()
	{
		// API 19 and above use immersive system UI flags; older releases fall back to the plain
		// fullscreen window flag.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			hideSystemUI();
		} else {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/** The window's decor view */
	private View mDecorView;
	
    /**
     * In fullscreen mode the system UI is hidden shortly after the window gains focus.
     */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		if (settings!=null) {
			if (settings.getBoolean("Fullscreen", false))
			{
				// Gaining focus hides the system UI after INITIAL_HIDE_DELAY ms; losing focus
				// cancels a pending hide.
				if(hasFocus) {
					delayedHide(INITIAL_HIDE_DELAY);
				} else {
					mHideHandler.removeMessages(0);
				}
			}
		}
	}

	/**
	 * Helper methods for the systemUI show/hide mode of the Fullscreen
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@SuppressLint("InlinedApi")
	private void hideSystemUI() {
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Needs mDecorView, which is set in onCreate.
			mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			        | View.STATUS_BAR_HIDDEN
			        | View.SYSTEM_UI_FLAG_FULLSCREEN   
			        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  
					| View.SYSTEM_UI_FLAG_IMMERSIVE);
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@SuppressLint("InlinedApi")
	private void showSystemUI() {
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
	}

	/**
	 * Schedules a call to hide() in [delay] milliseconds, canceling any
	 * previously scheduled calls.
	 */
	private void delayedHide(int delayMillis) {
		// Only one hide stays pending, because every message uses what 0 and earlier ones are
		// removed first.
		mHideHandler.removeMessages(0);
		mHideHandler.sendEmptyMessageDelayed(0, delayMillis);
	}
}
