/*
 * Tests the shown date under Robolectric. The day-change preference Tageswechsel decides whether
 * the stored Date is today or yesterday. The menu's date dialog opens on that date and writes a
 * new one. The value also outlives a recreation of the activity. shown formats a date N days back
 * in the same month/day year text that the Date preference holds, so the assertions compare plain
 * strings.
 */
package pelsano.komplet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import java.util.Calendar;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import pelsano.utility.KompletCase;

public class DateTest extends KompletCase {

	/**
	 * Calendar months are zero-based, hence the +1; e.g. January 5 2020 gives "1/5 2020".
	 */
	private static String shown(int daysBack) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -daysBack);
		return (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH) + " " + c.get(Calendar.YEAR);
	}

	/**
	 * Takes the newest dialog, sets its date and confirms with the positive button, then runs the
	 * main looper so the button's handler has finished before the caller asserts.
	 */
	private DatePickerDialog setDate(int year, int month, int day) {
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void dayChangeMovesShownDateBackAndResetDateRecomputesAndReloads() {
		// With 2400 the assertion below expects the date one day back; after the value is set to 0
		// and resetDate runs, it expects today.
		prefs().edit().putString("Tageswechsel", "2400").commit();
		Komplet komplet = start();
		assertEquals(shown(1), bridge(komplet).getPreferences("Date"));
		// Called once with the result ignored, so the later assertTrue(reloaded(...)) checks only
		// what follows the date change.
		reloaded(komplet);
		bridge(komplet).setPreferences("Tageswechsel", "0");
		bridge(komplet).resetDate();
		assertEquals(shown(0), komplet.getPreferences("Date"));
		assertTrue(reloaded(komplet));
	}

	@Test
	public void dateDialogOpensOnShownDateAndSetsIt() {
		Komplet komplet = start();
		reloaded(komplet);
		shadowOf(komplet).clickMenuItem(R.id.setdate);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(shown(0), (dialog.getDatePicker().getMonth() + 1) + "/" + dialog.getDatePicker().getDayOfMonth()
				+ " " + dialog.getDatePicker().getYear());
		// DatePicker months are also zero-based: month 0 is January, stored as "1/5 2020".
		setDate(2020, 0, 5);
		assertEquals("1/5 2020", komplet.getPreferences("Date"));
		assertTrue(reloaded(komplet));

		// Confirming closed the dialog; the bridge's showdatedialog shows that same instance
		// again.
		assertFalse(dialog.isShowing());
		bridge(komplet).showdatedialog();
		assertTrue(dialog.isShowing());
	}

	@Test
	public void shownDateSurvivesRecreation() {
		Komplet komplet = start();
		shadowOf(komplet).clickMenuItem(R.id.setdate);
		// Month 1 is February; day 29 exists because 2020 is a leap year.
		setDate(2020, 1, 29);
		Komplet recreated = controller.recreate().get();
		assertNotSame(komplet, recreated);
		assertEquals("2/29 2020", recreated.getPreferences("Date"));
	}
}
