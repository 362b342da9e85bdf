package pelsano.utility;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import java.util.Collections;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import pelsano.komplet.Komplet;

/** Starts Komplet as the launcher does and reaches its WebView and the bridge that the pages call. */
@RunWith(RobolectricTestRunner.class)
public abstract class KompletCase {
	protected static final String INDEX = "file:///android_asset/index.html";
	protected ActivityController<Komplet> controller;

	/** A start from the start page: the page last shown outlives an activity, as after exit(). */
	protected Komplet start() {
		DefaultActivity.safeURL = "";
		controller = Robolectric.buildActivity(Komplet.class).setup();
		return controller.get();
	}

	protected static MyWebView webView(DefaultActivity activity) {
		return (MyWebView) activity.mWebView;
	}

	protected static JavaScriptInterface bridge(DefaultActivity activity) {
		return (JavaScriptInterface) shadowOf(activity.mWebView).getJavascriptInterface("Android");
	}

	protected static String loaded(DefaultActivity activity) {
		return shadowOf(activity.mWebView).getLastLoadedUrl();
	}

	/** Whether the page was loaded again since the last call (a load without extra headers). */
	protected static boolean reloaded(DefaultActivity activity) {
		boolean reloaded = shadowOf(activity.mWebView).getLastAdditionalHttpHeaders() == null;
		activity.mWebView.loadUrl(activity.mWebView.getUrl(), Collections.emptyMap());
		return reloaded;
	}

	protected static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}
}
