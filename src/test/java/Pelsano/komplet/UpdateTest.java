/*
 * Tests the update check against a local HTTP server. The versionURL system property points
 * Komplet at /Version.txt, whose body gives the latest version code and numbered files to
 * download. Each test sets versionList, starts Komplet through check and waits for the downloads,
 * then inspects the update dialog and the Intent its buttons start. Any other path answers with
 * "file " plus the path, so check can tell when the last file is complete by its length.
 */
package pelsano.komplet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import pelsano.utility.DownloadFile;
import pelsano.utility.KompletCase;

public class UpdateTest extends KompletCase {
	private HttpServer server;
	/**
	 * Counts every request the server answers, so a test can show that a second start on the same
	 * day makes none.
	 */
	private final AtomicInteger requests = new AtomicInteger();
	/**
	 * Body served for /Version.txt, set by check before each start.
	 */
	private String versionList;
	private Komplet komplet;

	@Before
	public void serve() throws IOException {
		// Port 0 takes a free port on the loopback address; url reads the port back.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			String path = exchange.getRequestURI().getPath();
			byte[] body = (path.equals("/Version.txt") ? versionList : "file " + path).getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Set before each test and cleared after it, so only these tests reach the server.
		System.setProperty("versionURL", url("/Version.txt"));
	}

	@After
	public void stop() {
		server.stop(0);
		System.clearProperty("versionURL");
	}

	private String url(String path) {
		return "http://localhost:" + server.getAddress().getPort() + path;
	}

	/** Starts Komplet against the server, waits until the last listed file is downloaded, gives the update dialog. */
	private AlertDialog check(int versionCode, String lastFile, String... files) throws Exception {
		// e.g. check(2, ...) serves "pelsano.komplet=2" and then one line per file entry; version
		// 1 matches the installed app and gives no dialog.
		versionList = "pelsano.komplet=" + versionCode + "\n" + String.join("\n", files) + "\n";
		komplet = start();
		File file = new File(komplet.getPreferences("SDcard"), lastFile);
		// Polls up to 200 times at 25 ms, running the main looper each time, until the last file
		// reaches the length of its body "file /name".
		for (int i = 0; i < 200 && file.length() < ("file /" + lastFile).length(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Extra wait so the dialog posted after the download is shown.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A ProgressDialog or a hidden dialog counts as no update dialog and is returned as null.
		return dialog instanceof ProgressDialog || !dialog.isShowing() ? null : dialog;
	}

	/**
	 * Clicks the button and returns the data URI of the activity it started, or null if none was
	 * started.
	 */
	private String click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(komplet).getNextStartedActivity();
		return started == null ? null : started.getDataString();
	}

	@Test
	public void higherVersionShowsUpdateDialogAndListedFilesDownloadOncePerDay() throws Exception {
		AlertDialog dialog = check(2, "two.txt", "pelsano.kompletFile1=" + url("/a/one.txt"),
				"pelsano.kompletFile3=" + url("/two.txt"));
		assertEquals("Neue Version", shadowOf(dialog).getTitle().toString());
		File data = new File(komplet.getPreferences("SDcard"));
		assertEquals("file /a/one.txt", new String(Files.readAllBytes(new File(data, "one.txt").toPath())));
		// LastFileIndex takes the number of the last file listed, 3 here, not the count of files.
		assertEquals(3, komplet.getPreferencesInt("LastFileIndex"));
		assertEquals("market://details?id=pelsano.komplet", click(dialog, DialogInterface.BUTTON_POSITIVE));

		// A second start on the same day must send no request at all.
		int before = requests.get();
		start();
		Thread.sleep(200);
		assertEquals(before, requests.get());
	}

	@Test
	public void progressDownloadAfterAnEarlierActivityWasDestroyedShowsItsDialogInTheNewOne() throws Exception {
		check(1, "f1.txt", "pelsano.kompletFile1=" + url("/f1.txt"));
		DownloadFile first = new DownloadFile(komplet, true);
		first.execute(url("/p1.txt"), new File(komplet.getFilesDir(), "p1.txt").getPath());
		// The first download outlives its activity; the second one's progress dialog must belong
		// to the new activity.
		controller.pause().stop().destroy();
		Komplet next = start();
		DownloadFile second = new DownloadFile(next, true);
		second.execute(url("/p2.txt"), new File(next.getFilesDir(), "p2.txt").getPath());
		assertSame(next, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
		// get waits for both downloads before the looper runs their completions.
		first.get();
		second.get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void sameVersionShowsNoDialog() throws Exception {
		assertNull(check(1, "f1.txt", "pelsano.kompletFile1=" + url("/f1.txt")));
	}

	@Test
	public void yesOpensWebStoreWithoutStoreAppOrApkOnAmazonAndNoDoesNothing() throws Exception {
		AlertDialog dialog = check(2, "f1.txt", "pelsano.kompletFile1=" + url("/f1.txt"));
		// With activity checks on and only a browser handling http, no market app resolves, so Yes
		// opens the web store URL.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("browser", "Browser");
		shadowOf(komplet.getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addDataScheme("http");
		web.addDataScheme("https");
		web.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(komplet.getPackageManager()).addIntentFilterForActivity(browser, web);
		assertEquals("http://play.google.com/store/apps/details?id=pelsano.komplet",
				click(dialog, DialogInterface.BUTTON_POSITIVE));

		// On an Amazon device Yes opens the APK URL instead; lastUpdateTime 0 allows another check
		// on the same day.
		ShadowBuild.setManufacturer("Amazon");
		prefs().edit().putLong("lastUpdateTime", 0).commit();
		dialog = check(2, "f2.txt", "pelsano.kompletFile2=" + url("/f2.txt"));
		assertEquals("https://downloads.example/Komplet.apk", click(dialog, DialogInterface.BUTTON_POSITIVE));

		prefs().edit().putLong("lastUpdateTime", 0).commit();
		dialog = check(2, "f3.txt", "pelsano.kompletFile3=" + url("/f3.txt"));
		// No starts nothing and closes the dialog.
		assertNull(click(dialog, DialogInterface.BUTTON_NEGATIVE));
		assertFalse(dialog.isShowing());
	}
}
