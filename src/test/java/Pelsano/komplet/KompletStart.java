package pelsano.komplet;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import java.io.File;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import pelsano.utility.KompletCase;

/**
 * Starts Komplet under Robolectric and prints what the start produced (see README). Not one of the tests: run it
 * by name, with -DversionURL=... to give the update check a few seconds.
 */
public class KompletStart extends KompletCase {

	@Test
	public void run() throws InterruptedException {
		Komplet komplet = start();
		for (int i = 0; System.getProperty("versionURL") != null && i < 30; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Seite: " + loaded(komplet));
		System.out.println("Datum: " + komplet.getPreferences("Date"));
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing())
				System.out.println("Dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " - "
						+ shadowOf((AlertDialog) dialog).getMessage());
		File data = new File(komplet.getPreferences("SDcard"));
		System.out.println("Daten: " + data + " " + Arrays.toString(data.list()));
	}
}
