/*
 * Runs the app's main screen: onCreate fills preferences, sets a date shifted by a day-change
 * offset, picks a data directory, applies the chosen language and starts an update check before
 * building the web UI. The update check is a background thread that reads a remote version file.
 * If that file lists a higher version code, the thread posts an update dialog through mHandler,
 * and it starts downloads of numbered files into the data directory. mHandler is set in
 * checkForUpdate and onResume and cleared in onPause, so whether the dialog can be posted depends
 * on the activity's state. A changed language restarts the activity, and a configuration change
 * rebuilds the layout and reapplies the chosen locale.
 */
package pelsano.komplet;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.util.ByteArrayBuffer;

import pelsano.utility.DefaultActivity;
import pelsano.utility.DownloadFile;
import pelsano.utility.Log;

@SuppressLint("NewApi")
public class Komplet extends DefaultActivity {

	// Tageswechsel dialog

	static final int DATE_DIALOG_ID = 0;

	// Tageswechsel dialog
	private DatePickerDialog dpDialog;

	/**
	 * Minimum gap between update checks, in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	private final long NextUpdateIntervall = 24 * 60 * 60 * 1000; // 1 day

	private static final String autostartURL = "file:///android_asset/komplet.html";
	private static final String firstURL = "file:///android_asset/index.html";
	private static final String indexURL = "file:///android_asset/index.html";
	private static final String marketURL = "market://details?id=pelsano.komplet";
	private static final String marketHttpURL = "http://play.google.com/store/apps/details?id=pelsano.komplet";
	private static final String downloadHttpURL = "https://downloads.example/Komplet.apk";
	private static final String versionURL = "https://downloads.example/Version.txt";

	protected static final int INITUI = 0;

	protected static final int UPDATEDISPLAY = 1;

	private static final String TAG = "Komplet";

	/**
	 * Static reference to the running activity, passed to DownloadFile from the update thread.
	 */
	static Komplet komplet;

	/**
	 * Directory for downloaded files, chosen in onCreate and read by the update thread.
	 */
	private File mDataDir;
	private Handler mHandler;

	private static File ExternalDataDir;
	private static File InternalDataDir;

	private AlertDialog updateDialog;

	private String lang;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		komplet = this;

		settings = PreferenceManager.getDefaultSharedPreferences(this);

		setTAG(TAG);
		setAutostartURL(autostartURL);
		setIndexURL(indexURL);
		setFirstURL(firstURL);

		Log.setLogLevel(1);
		Log.i(TAG, "onCreate()");
		Log.i(TAG, Build.VERSION.RELEASE + " ," + Build.MANUFACTURER + " "
				+ Build.MODEL);

		// Progress Bar
		if (progressBar == null) {
			Log.d(TAG, "new progressBar");
			progressBar = new ProgressDialog(this);
			progressBar.setCancelable(true);
			progressBar.setMessage("Loading ...");
		}
		Log.d(TAG, "show progressBar");
		progressBar.show();

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		Configuration config = getBaseContext().getResources()
				.getConfiguration();

		// Setzen des Datums mit Versatz für den Tageswechsel
		Calendar c = Calendar.getInstance();
		// Stores "0" first so parseInt below never sees an empty value.
		if (getPreferences("Tageswechsel").equals(""))
			setPreferences("Tageswechsel", "0");

		// Moves the clock back by the stored value × 60 / 100 minutes, using integer arithmetic. A
		// stored 150 gives -150 × 60 / 100 = -90, so a start at 01:00 still counts as the previous
		// day.
		c.add(Calendar.MINUTE,
				-Integer.parseInt(getPreferences("Tageswechsel")) * 60 / 100);

		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		Log.d(TAG, "onCreate: " + mYear + "-" + (mMonth + 1) + "-" + mDay);

		PackageInfo pinfo = null;
		try {
			pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "getPackageManager():" + e.getMessage());
		}
		mVersion = pinfo.versionName;
		mVersionCode = pinfo.versionCode;

		if (settings.getBoolean("Fullscreen", false)) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		setPreferences("density", Float.toString(metrics.density));

		setPreferences("AppVersion", mVersion);
		if (getPreferences("FirstVersion").contentEquals(""))
			setPreferences("FirstVersion", mVersion);

		setPreferences("AppName", "Komplet");
		setPreferences("RELEASE", Build.VERSION.RELEASE);
		setPreferences("SDKINT", Integer.toString(Build.VERSION.SDK_INT));
		setPreferences("Hardware", Build.MANUFACTURER + " " + Build.MODEL);
		setPreferences("Mail", getAccount());

		InternalDataDir = getFilesDir();
		ExternalDataDir = getExternalFilesDir(null);
		// The directory is measured again only when the stored "Version" differs from the running
		// version or no directory is stored yet. Otherwise the stored path is reused.
		if (!getPreferences("Version").contentEquals(mVersion) || getPreferences("SDcard").contentEquals("")) {
			long Total;
			long Free;
			try
			{
				StatFs statFs = new StatFs(InternalDataDir.getAbsolutePath());
				// Block count × block size is in bytes; dividing by 1048576 gives whole megabytes.
				Total = ((long) statFs.getBlockCount() * statFs.getBlockSize()) / 1048576;
				Free = ((long) statFs.getAvailableBlocks() * statFs.getBlockSize()) / 1048576;
				Log.i(TAG, "InternalDataDir stored in " + InternalDataDir.getAbsolutePath() + ": " + Free + " MB free of " + Total + " MB");

				statFs = new StatFs(ExternalDataDir.getAbsolutePath());
				Total = ((long) statFs.getBlockCount() * statFs.getBlockSize()) / 1048576;
				long ExternalFree = ((long) statFs.getAvailableBlocks() * statFs.getBlockSize()) / 1048576;
				Log.i(TAG, "ExternalDataDir stored in " + ExternalDataDir.getAbsolutePath() + ": " + ExternalFree + " MB free of " + Total + " MB");

				// The external directory wins only with strictly more free MB. With 500 MB free
				// inside and 2000 MB outside it is chosen, and a tie keeps internal storage. If
				// the external directory is null, StatFs above throws and the catch falls back to
				// internal storage.
				if (ExternalDataDir != null && Free < ExternalFree)
					mDataDir = ExternalDataDir;
				else
					mDataDir = InternalDataDir;

			} catch (Exception e) {
				Log.e(TAG, "SDcard: " + e.getMessage());
				e.printStackTrace();
				mDataDir = InternalDataDir;
			}
			setPreferences("SDcard", mDataDir.getAbsolutePath());
		} else {
			mDataDir = new File(getPreferences("SDcard"));
		}
		Log.i(TAG, "Data stored in " + mDataDir.getAbsolutePath());

		// Erstes starten in dieser Programmversion
		if (!getPreferences("Version").contentEquals(mVersion)) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putLong("lastUpdateTime", 0);
			editor.putInt("LastFileIndex", 0);
			PreferenceManager.setDefaultValues(this.getBaseContext(),
					R.layout.preferences, true);
			if (getPreferences("LineHeight").contentEquals(""))
				setPreferences("LineHeight", "1.2");
			setPreferences("indent", false);

			if (mDataDir.isDirectory()) {
				Log.i(TAG, "new app version, deleting old files ...");
				String[] children = mDataDir.list();
				if (children != null)
					for (int i = 0; i < children.length; i++) {
						Log.d(TAG, "delete File " + children[i]);
						new File(mDataDir, children[i]).delete();
					}
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
				editor.apply();
			else
				editor.commit();

		}

		// Wenn eine neue Sprache ausgesucht wurde mußt Du das GanzeProgramm
		// noch mal neu starten
		lang = getPreferences("lang");
		// An empty setting maps to "de" and "lat" maps to "en"; onResume uses the same mapping so
		// the two comparisons agree.
		if (lang.equals(""))
			lang = "de";
		else if (lang.equals("lat"))
			lang = "en";
		
		// The locale is changed only when it differs from the configuration. It is kept in locale
		// so onConfigurationChanged can reapply it.
		if (!config.locale.getLanguage().equals(lang)) {
			locale = new Locale(lang);
			Locale.setDefault(locale);
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config,
					getBaseContext().getResources().getDisplayMetrics());
		}

		// Runs before doInitUI. It also creates mHandler, because onResume has not run yet at this
		// point.
		checkForUpdate();

		Log.d(TAG, "starting WebView");
		doInitUI();
	}

	private Locale locale = null;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Only DATE_DIALOG_ID builds a dialog, seeded with the current mYear, mMonth and mDay; any
		// other id returns null.
		switch (id) {
		case DATE_DIALOG_ID:
			dpDialog = new DatePickerDialog(this, mDateSetListener, mYear,
					mMonth, mDay);
			dialog = dpDialog;
			break;
		}
		return dialog;
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			// Marks the display as stale before refreshing it with the picked date.
			mUpdateDisplay = true;
			doUpdateDisplay();
		}
	};

	@Override
	public void onShowPreferences() {
		// Marks the display for refresh; onResume calls doUpdateDisplay when the activity returns
		// from the preferences screen.
		mUpdateDisplay = true;

		Intent i = new Intent(this, MyPreferencesActivity.class);
		startActivity(i);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// A view can have only one parent, so the WebView is detached from the old layout before
		// setContentView replaces it.
		if (mWebView != null) {
			mWebViewPlaceholder.removeView(mWebView);
		}

		super.onConfigurationChanged(newConfig);

		// newConfig carries the system locale, so the language chosen in onCreate is forced back
		// in.
		if (locale != null) {
			newConfig.locale = locale;
			Locale.setDefault(locale);
			getBaseContext().getResources().updateConfiguration(newConfig,
					getBaseContext().getResources().getDisplayMetrics());
		}

		setContentView(R.layout.main);

		doInitUI();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d(TAG, "onResume()");

		String l = getPreferences("lang");
		if (l.equals(""))
			l = "de";
		else if (l.equals("lat"))
			l = "en";
		
		// A language changed in the preferences takes effect only through a fresh onCreate. The
		// activity therefore finishes and starts a new instance of itself.
		if (!l.equals(lang)) {
			
			finish();
			
			Intent myIntent = new Intent(this, Komplet.class);
			startActivity(myIntent);
		}

		// Recreated on each resume; the update thread posts its dialog only while this is
		// non-null.
		mHandler = new Handler();
		doUpdateDisplay();

	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d(TAG, "onPause()");

		// Clearing the handler stops the update thread from posting a dialog while the activity is
		// not in the foreground.
		mHandler = null;

	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d(TAG, "onStop()");

		// Showing dialogs are cancelled so they do not outlive the activity's window.
		if (progressBar != null && progressBar.isShowing())
			progressBar.cancel();
		if (dpDialog != null && dpDialog.isShowing())
			dpDialog.cancel();
		if (updateDialog != null && updateDialog.isShowing())
			updateDialog.cancel();
	}

	@Override
	protected void onDestroy() {

		Log.d(TAG, "onDestroy()");

		if ( safeURL==null)
			Log.e(TAG, "safeURL==NULL ??????????????????????????");
		
		// The WebView's current URL is copied into safeURL only when safeURL already holds a
		// non-empty value.
		if (mWebView != null && safeURL != null && !safeURL.contentEquals("")) {
			safeURL = mWebView.getUrl();
			Log.d(TAG, "url=" + safeURL);
		}

		if (progressBar != null && progressBar.isShowing())
			progressBar.cancel();
		if (dpDialog != null && dpDialog.isShowing())
			dpDialog.cancel();
		if (updateDialog != null && updateDialog.isShowing())
			updateDialog.cancel();

		// Detaches the WebView before the activity is destroyed.
		if (mWebView != null)
			mWebViewPlaceholder.removeView(mWebView);

		super.onDestroy();
	}

	protected void options() {

		Log.d(TAG, "einstellungen()");
		openOptionsMenu();

	}

	// Höchstens einmal am Tag nach Updates suchen
	public void checkForUpdate() {
		long lastUpdateTime = settings.getLong("lastUpdateTime", 0);

		long nextUpdateTime = lastUpdateTime + NextUpdateIntervall;

		mHandler = new Handler();
		// A check runs only when more than a day has passed since the stored time. The new time is
		// saved before the thread starts, so a failed check still waits a full day. For example, a
		// check at 10:00 blocks further checks until 10:00 the next day.
		if (nextUpdateTime < System.currentTimeMillis()) {
			lastUpdateTime = System.currentTimeMillis();
			SharedPreferences.Editor editor = settings.edit();
			editor.putLong("lastUpdateTime", lastUpdateTime);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
				editor.apply();
			else
				editor.commit();
			
			checkUpdate.start();
		} else
			Log.d(TAG, "checkUpdate() um einen Tag verschoben");
	}

	private Thread checkUpdate = new Thread() {
		public void run() {

			// Wir brauchen wenn wir einen AlertDialog in einem Thread oeffnen
			// wollen
			// ein vorausgehendes Looper.prepare(); und ein
			// anschliessendes Looper.loop();
			Looper.prepare();

			try {

				Log.d(TAG, "checkUpdate()");

				// A system property named versionURL, if set, replaces the built-in address.
				URL updateURL = new URL(System.getProperty("versionURL", versionURL));
				URLConnection conn = updateURL.openConnection();
				InputStream is = conn.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is, 50000);
				ByteArrayBuffer baf = new ByteArrayBuffer(50000);

				int current = 0;
				// Reads the whole response one byte at a time into the growable buffer.
				while ((current = bis.read()) != -1) {
					baf.append((byte) current);
				}
				String s = new String(baf.toByteArray());

				// Auffüllen, damit substring(pos, pos + 255) nicht über das Ende hinausgeht
				s += "                                                                                     ";
				s += "                                                                                     ";
				s += "                                                                                     ";
				String buffer = new String(s);

				int i = mVersionCode;
				// The search includes '=', so the key "pelsano.kompletFile…" does not match here.
				int pos = s.indexOf("pelsano.komplet=");
				if (pos != -1) {
					// Takes 255 characters from the key onward, with newlines turned into '@'. The
					// regex then keeps the value only up to the end of its line, so
					// "pelsano.komplet=42\nx" yields "42".
					s = buffer.substring(pos, pos+255).replace("\n", "@");
					s = s.replaceFirst("[^=]+=([^@]*).*", "$1");
					// A value that does not parse throws. The catch below then skips the file loop
					// for this run.
					int newVersionCode = Integer.valueOf(s);
					Log.i(TAG, "Old:" + mVersionCode + ", New:" + newVersionCode);
					// The dialog is posted to the UI handler. While the activity is paused,
					// mHandler is null and no dialog is shown.
					// read once: onPause may clear mHandler between the check and the post
					Handler handler = mHandler;
					if (newVersionCode > mVersionCode && handler != null)
						handler.post(showUpdate);
				}
				
				// Ab der zuletzt geladenen Datei weitermachen
				i = getPreferencesInt("LastFileIndex");
				// Checks keys pelsano.kompletFile(n)= from one past the saved index up to 99. The
				// trailing '=' keeps "File1=" from matching "File10=". With a saved index of 3 and
				// entries 4 and 7 in the file, both are downloaded and the saved index ends at 7.
				for(i=i+1;i<100;i++) {
					//Eine kompletFile’s anfordern
					String search = "pelsano.kompletFile" + i + "=";
					pos = buffer.indexOf(search);
					if (pos != -1) {
						// und gleich starten
						s = buffer.substring(pos, pos+255).replace("\n", "@");
						s = s.replaceFirst("[^=]+=([^@]*).*", "$1");
						Log.i(TAG, search+s);
						// The local file name is the URL's last path segment, placed in mDataDir.
						File f = new File(mDataDir, s.replaceAll("^.*/", ""));
						// The index is saved before the download starts, so the next check resumes
						// after this entry even if the download fails.
						setPreferences("LastFileIndex",i);
						// Before download, the host in the URL is swapped for its direct-download
						// host.
						new DownloadFile(komplet).execute(
								s.replace("www.dropbox.com", "dl.dropbox.com"),
								f.getAbsolutePath());
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "checkUpdate: " + e.getMessage());
			}
			// nothing waits on this thread's looper, so loop() returns and the thread ends
			Looper.myLooper().quit();
			Looper.loop();
		}
	};

	// ----------------------------------------------------------
	// showUpdate()
	private Runnable showUpdate = new Runnable() {
		// Runs on the UI thread through mHandler and keeps the dialog in updateDialog so onStop
		// and onDestroy can cancel it.
		public void run() {
			updateDialog = new AlertDialog.Builder(Komplet.this).setIcon(R.drawable.ic_launcher)
					.setTitle(R.string.UpdateTitle).setMessage(R.string.UpdateMessage)
					.setPositiveButton(R.string.UpdateYes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

							// Devices from this one manufacturer get the direct package download.
							// All others try the store app and fall back to the store web page
							// when no activity handles the store URI.
							if (Build.MANUFACTURER.contentEquals("Amazon")) {
								startActivity(new Intent("android.intent.action.VIEW", Uri
										.parse(downloadHttpURL)));
							} else {

								//Wenn Market da ist dann gehe rein sonst öffne die Webseite
								try {
									startActivity(new Intent("android.intent.action.VIEW", Uri.parse(marketURL)));
								} catch (ActivityNotFoundException e) {
									startActivity(new Intent("android.intent.action.VIEW", Uri.parse(marketHttpURL)));
								}
							}
						}
					})
					.setNegativeButton(R.string.UpdateNo,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									// Do nothing
								}
							}).show();
		}
	};

	/**
	 * Unless ListAccounts is "true", returns the name of the first account whose type is in the
	 * list. Entries built before that match are discarded. With no match, or with ListAccounts
	 * "true", it returns every account as "type=name<br>" lines. It returns "" when there are no
	 * accounts. onCreate stores the result as "Mail".
	 */
	private String getAccount() {
		String listAllAcounts = "";
		Account[] accounts = AccountManager.get(this.getBaseContext()).getAccounts();
		for (Account account : accounts) {
			if (!getPreferences("ListAccounts").contentEquals("true")
					&& (account.type.contentEquals("com.google")
					|| account.type.contentEquals("com.amazon.account")
					|| account.type.contentEquals("com.android.email")
					|| account.type.contentEquals("com.dropbox.android.account")
					|| account.type.contentEquals("cloudmagic.com"))) {
				listAllAcounts = account.name;
				break;
			}
			listAllAcounts = listAllAcounts + account.type + "=" + account.name + "<br>\n";
		}
		return listAllAcounts;
	}

	private String[] getAccounts() {
		String[] listAllAcounts = new String[0];
		int i = 0;
		Account[] accounts = AccountManager.get(this.getBaseContext()).getAccounts();
		for (Account account : accounts) {
			if (!getPreferences("ListAccounts").contentEquals("true")
					&& (account.type.contentEquals("com.google")
					|| account.type.contentEquals("com.amazon.account")
					|| account.type.contentEquals("com.android.email")
					|| account.type.contentEquals("com.dropbox.android.account")
					|| account.type.contentEquals("cloudmagic.com"))) {
				listAllAcounts[i++] = account.name;
			}
		}
		return listAllAcounts;
	}
}
