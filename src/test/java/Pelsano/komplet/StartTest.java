/*
 * Tests what the first and later starts of Komplet show and store. The WebView sits in
 * webViewPlaceholder, and the page loaded depends on autostart. The preferences hold the version,
 * app and device facts and the mail account.
 */
package pelsano.komplet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.widget.FrameLayout;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAccountManager;
import pelsano.utility.KompletCase;

public class StartTest extends KompletCase {

	@Test
	public void firstStartShowsIndexInPlaceholderAndStoresDeviceFacts() {
		Komplet komplet = start();
		FrameLayout placeholder = komplet.findViewById(R.id.webViewPlaceholder);
		assertSame(webView(komplet), placeholder.getChildAt(0));
		assertEquals(INDEX, loaded(komplet));
		assertEquals("1.0", komplet.getPreferences("Version"));
		assertEquals("1.0", komplet.getPreferences("FirstVersion"));
		assertEquals("Komplet", komplet.getPreferences("AppName"));
		// Each device fact must be filled in, not left as the empty string.
		for (String key : new String[] { "AppVersion", "RELEASE", "SDKINT", "Hardware", "density" })
			assertNotEquals(key, "", komplet.getPreferences(key));
	}

	@Test
	public void laterStartsShowIndexOrAutostartPage() {
		// After exit a plain start loads INDEX; with autostart set it loads komplet.html instead.
		start().exit();
		assertEquals(INDEX, loaded(start()));
		prefs().edit().putBoolean("autostart", true).commit();
		assertEquals("file:///android_asset/komplet.html", loaded(start()));
	}

	@Test
	public void mailIsFirstListedAccountOrEveryAccountWhenListed() {
		// By default only the com.google account becomes Mail. With ListAccounts every account is
		// listed as a type=name line in the order it was added.
		ShadowAccountManager accounts = shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()));
		accounts.addAccount(new Account("x", "other"));
		accounts.addAccount(new Account("a@b.de", "com.google"));
		assertEquals("a@b.de", start().getPreferences("Mail"));
		prefs().edit().putString("ListAccounts", "true").commit();
		assertEquals("other=x<br>\ncom.google=a@b.de<br>\n", start().getPreferences("Mail"));
	}
}
