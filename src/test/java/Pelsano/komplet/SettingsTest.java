/*
 * Robolectric tests of Komplet's settings. Both the menu and the bridge open
 * MyPreferencesActivity, and values stored in the preferences take effect on the next pause and
 * resume. The lang preference sets the locale and restarts the activity when it changes. Exit
 * sends the next start back to INDEX. The data directory is chosen by free space and is cleared
 * when the stored version changes. Fullscreen, night mode and a configuration change leave the
 * WebView and the locale in place. Each test relies on the KompletCase helpers start, prefs,
 * bridge and controller.
 */
package pelsano.komplet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import java.io.File;
import java.time.Duration;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import pelsano.utility.KompletCase;

public class SettingsTest extends KompletCase {

	/**
	 * True when the given WindowManager.LayoutParams bit is set in the window's current
	 * attributes.
	 */
	private static boolean flag(Komplet komplet, int flag) {
		return (komplet.getWindow().getAttributes().flags & flag) != 0;
	}

	@Test
	public void preferencesScreenOpensAndSettingsApplyOnReturn() {
		Komplet komplet = start();
		shadowOf(komplet).clickMenuItem(R.id.preferences);
		Intent intent = shadowOf(komplet).getNextStartedActivity();
		assertEquals(MyPreferencesActivity.class.getName(), intent.getComponent().getClassName());
		// Builds the started intent into a real activity so the inflated preference screen can be
		// searched by key.
		PreferenceActivity screen = Robolectric.buildActivity(MyPreferencesActivity.class, intent).setup().get();
		assertNotNull(screen.findPreference("Tageswechsel"));
		assertNotNull(screen.findPreference("NightMode"));
		bridge(komplet).showpreferences();
		assertNotNull(shadowOf(komplet).getNextStartedActivity());

		// Written straight to the preferences, these apply only on the pause and resume that
		// follow. The cda: list in name is expanded: A=1 is stored as a string, B=true as a
		// boolean, and C, which has no value, is not stored.
		prefs().edit().putBoolean("KeepScreenOn", true).putBoolean("CopyPaste", false)
				.putBoolean("MultiTouchZoom", false).putString("Orientation", "0")
				.putString("name", "cda:A=1,B=true,C").commit();
		controller.pause().resume();
		assertTrue(flag(komplet, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
		assertFalse(webView(komplet).isLongClickable());
		assertFalse(webView(komplet).getSettings().getBuiltInZoomControls());
		// Orientation "0" becomes requested orientation 0.
		assertEquals(0, komplet.getRequestedOrientation());
		assertEquals("1", prefs().getString("A", null));
		assertTrue(prefs().getBoolean("B", false));
		assertFalse(prefs().contains("C"));
	}

	@Test
	public void languageSetsLocaleAndChangeRestarts() {
		// German is expected by default; "lat" is shown with an English locale.
		assertEquals("de", start().getResources().getConfiguration().locale.getLanguage());
		prefs().edit().putString("lang", "lat").commit();
		Komplet komplet = start();
		assertEquals("en", komplet.getResources().getConfiguration().locale.getLanguage());
		bridge(komplet).setPreferences("lang", "de");
		// Resuming after the language changed finishes this activity and starts a fresh Komplet.
		controller.pause().resume();
		assertTrue(komplet.isFinishing());
		assertEquals(Komplet.class.getName(), shadowOf(komplet).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void exitFinishesAndNextStartShowsStartPage() {
		Komplet komplet = start();
		webView(komplet).loadUrl("file:///android_asset/komplet.html");
		// The loaded page outlives destroy, so a new activity reopens komplet.html; after the exit
		// menu item the next start is back at INDEX.
		controller.pause().stop().destroy();
		komplet = Robolectric.buildActivity(Komplet.class).setup().get();
		assertEquals("file:///android_asset/komplet.html", loaded(komplet));
		shadowOf(komplet).clickMenuItem(R.id.exit);
		assertTrue(komplet.isFinishing());
		komplet = Robolectric.buildActivity(Komplet.class).setup().get();
		assertEquals(INDEX, loaded(komplet));
		bridge(komplet).exit();
		assertTrue(komplet.isFinishing());
	}

	@Test
	public void dataDirectoryHasMoreSpaceAndNewVersionClearsIt() throws Exception {
		Komplet komplet = start();
		File external = komplet.getExternalFilesDir(null);
		// The arguments are total, free and available blocks. External storage reports 500000 free
		// against 1000 for the internal files dir, so the external directory becomes SDcard.
		ShadowStatFs.registerStats(external, 1000000, 500000, 500000);
		ShadowStatFs.registerStats(komplet.getFilesDir(), 1000000, 1000, 1000);
		// An older Version makes the next start empty the data directory, reset LastFileIndex and
		// lastUpdateTime, and set defaults such as LineHeight 1.2 and UseTab true.
		prefs().edit().putString("Version", "0.9").putInt("LastFileIndex", 5).putLong("lastUpdateTime", 7).commit();
		assertTrue(new File(external, "old.txt").createNewFile());
		komplet = start();
		assertEquals(external.getAbsolutePath(), komplet.getPreferences("SDcard"));
		assertEquals(0, external.list().length);
		assertEquals(0, komplet.getPreferencesInt("LastFileIndex"));
		assertNotEquals(7, prefs().getLong("lastUpdateTime", 7));
		assertEquals("1.2", komplet.getPreferences("LineHeight"));
		assertEquals("true", komplet.getPreferences("UseTab"));

		// Internal space now exceeds external, yet SDcard stays external, and download.txt
		// survives because no older Version is stored this time.
		ShadowStatFs.registerStats(komplet.getFilesDir(), 1000000, 900000, 900000);
		assertTrue(new File(external, "download.txt").createNewFile());
		assertEquals(external.getAbsolutePath(), start().getPreferences("SDcard"));
		assertEquals(1, external.list().length);
	}

	@Test
	public void fullscreenNightModeAndRotationKeepWebViewAndLocale() {
		prefs().edit().putBoolean("Fullscreen", true).putBoolean("NightMode", true).commit();
		Komplet komplet = start();
		assertTrue(flag(komplet, WindowManager.LayoutParams.FLAG_FULLSCREEN));
		// Night mode sets button brightness to 0.
		assertEquals(0f, komplet.getWindow().getAttributes().buttonBrightness, 0f);
		// Gaining focus does not hide the system UI at once; the fullscreen flag appears only
		// after 300 ms of looper time, while setFullscreen sets it directly.
		komplet.onWindowFocusChanged(true);
		View decor = komplet.getWindow().getDecorView();
		assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertNotEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
		decor.setSystemUiVisibility(0);
		komplet.setFullscreen();
		assertNotEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);

		Object webView = webView(komplet);
		// A landscape qualifier, an English default locale and a configuration change still leave
		// the same activity and WebView instance, and the default locale is back to German.
		RuntimeEnvironment.setQualifiers("+land");
		Locale.setDefault(Locale.ENGLISH);
		controller.configurationChange();
		assertSame(komplet, controller.get());
		FrameLayout placeholder = komplet.findViewById(R.id.webViewPlaceholder);
		assertSame(webView, placeholder.getChildAt(0));
		assertEquals("de", Locale.getDefault().getLanguage());
	}
}
