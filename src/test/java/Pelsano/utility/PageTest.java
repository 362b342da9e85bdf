/*
 * Drives a started Komplet through its WebView client callbacks and key events, checking where
 * links go, how JavaScript dialogs answer and which keys turn pages. Each setting changed through
 * the bridge takes effect only after controller.pause().resume(), so that pair follows each
 * setPreferences call. The helpers read the last loaded URL, so each test's steps run one after
 * another on the same activity.
 */
package pelsano.utility;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import pelsano.komplet.Komplet;

public class PageTest extends KompletCase {

	private static String follow(Komplet komplet, String url) {
		WebViewClient client = shadowOf(komplet.mWebView).getWebViewClient();
		assertTrue(client.shouldOverrideUrlLoading(komplet.mWebView, url));
		Intent started = shadowOf(komplet).getNextStartedActivity();
		assertNull(shadowOf(komplet).getNextStartedActivity()); // a link opens one activity at most
		if (started != null && Intent.ACTION_CHOOSER.equals(started.getAction()))
			started = started.getParcelableExtra(Intent.EXTRA_INTENT);
		return started == null ? "WebView " + loaded(komplet) : started.getDataString();
	}

	@Test
	public void appPagesLoadInWebViewAndOtherLinksOpenOutside() {
		Komplet komplet = start();
		String page = "file:///android_asset/komplet.html";
		assertEquals("WebView " + page, follow(komplet, page));
		assertEquals("mailto:a@b.de", follow(komplet, "mailto:a@b.de"));
		assertEquals("https://example.org/", follow(komplet, "https://example.org/"));
		assertEquals("file:///android_asset/wikipedia.html", follow(komplet, "file:///android_asset/wikipedia.html"));
		// A tel: link starts nothing and loads nothing new, so the result still names komplet.html
		// from the first call.
		assertEquals("WebView " + page, follow(komplet, "tel:0123"));
		assertFalse(komplet.isFinishing());
		// Only the Play Store link finishes the activity, and the remembered page stays empty
		// afterwards.
		assertEquals("https://play.google.com/store/apps/details?id=x", follow(komplet, "https://play.google.com/store/apps/details?id=x"));
		assertTrue(komplet.isFinishing());
		assertEquals("", DefaultActivity.safeURL);
	}

	/**
	 * The receiver lambda records the result that the dialog hands back; idling the main looper
	 * lets the click's handler run before answer[0] is read.
	 */
	private static boolean answer(WebChromeClient client, boolean confirm, int button) {
		boolean[] answer = new boolean[2];
		JsResult result = new JsResult(r -> answer[0] = r.getResult());
		if (confirm)
			client.onJsConfirm(null, INDEX, "Frage", result);
		else
			client.onJsAlert(null, INDEX, "Hinweis", result);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(confirm ? "Bestätigen" : "Hinweis", shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return answer[0];
	}

	@Test
	public void alertAndConfirmShowNativeDialogsAndHandBackTheAnswer() {
		Komplet komplet = start();
		WebChromeClient client = shadowOf(komplet.mWebView).getWebChromeClient();
		assertTrue(answer(client, false, DialogInterface.BUTTON_POSITIVE));
		assertTrue(answer(client, true, DialogInterface.BUTTON_POSITIVE));
		assertFalse(answer(client, true, DialogInterface.BUTTON_NEGATIVE));
		// Turning CopyPaste off and resuming installs a different chrome client, which must still
		// give the same answers.
		bridge(komplet).setPreferences("CopyPaste", "false");
		controller.pause().resume();
		WebChromeClient plain = shadowOf(komplet.mWebView).getWebChromeClient();
		assertNotSame(client, plain);
		assertTrue(answer(plain, false, DialogInterface.BUTTON_POSITIVE));
		assertFalse(answer(plain, true, DialogInterface.BUTTON_NEGATIVE));
	}

	private static String press(Komplet komplet, int keyCode) {
		// Loading INDEX first means a key that loads nothing reports INDEX, as VOLUME_UP does
		// before the Volume setting is on.
		komplet.mWebView.loadUrl(INDEX);
		boolean handled = komplet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		komplet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		return handled + " " + loaded(komplet);
	}

	@Test
	public void keysTurnPagesAndBackGoesBackInHistory() {
		Komplet komplet = start();
		assertEquals("true javascript:pagedown()", press(komplet, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals("true javascript:pagedown()", press(komplet, KeyEvent.KEYCODE_NUMPAD_0));
		assertEquals("true javascript:pageup()", press(komplet, KeyEvent.KEYCODE_DPAD_LEFT));
		assertEquals("true javascript:pageup()", press(komplet, KeyEvent.KEYCODE_NUM_LOCK));
		assertEquals("false " + INDEX, press(komplet, KeyEvent.KEYCODE_VOLUME_UP));
		bridge(komplet).setPreferences("Volume", "true");
		controller.pause().resume();
		assertEquals("true javascript:pageup()", press(komplet, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals("true javascript:pagedown()", press(komplet, KeyEvent.KEYCODE_VOLUME_DOWN));

		// Back goes back in history while the WebView can go back, and finishes the activity once
		// it cannot.
		shadowOf(komplet.mWebView).setCanGoBack(true);
		press(komplet, KeyEvent.KEYCODE_BACK);
		assertEquals(1, shadowOf(komplet.mWebView).getGoBackInvocations());
		assertFalse(komplet.isFinishing());
		shadowOf(komplet.mWebView).setCanGoBack(false);
		press(komplet, KeyEvent.KEYCODE_BACK);
		assertTrue(komplet.isFinishing());
	}
}
