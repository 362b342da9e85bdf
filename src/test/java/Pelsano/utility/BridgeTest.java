/*
 * Tests JavaScriptInterface, the object pages reach through bridge(komplet). It covers toasts,
 * preferences, files, storage state and the options menu. It also covers audio playback of files,
 * notes and playlists, text to speech with a data check, and public text files in the Downloads
 * directory. Each test starts Komplet, drives the bridge or Komplet directly and checks the
 * effects through Robolectric shadows.
 */
package pelsano.utility;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.WindowManagerGlobal;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import pelsano.komplet.Komplet;

public class BridgeTest extends KompletCase {

	@Test
	public void pagesShowToastsAndReadAndWritePreferencesAndFiles() throws Exception {
		Komplet komplet = start();
		JavaScriptInterface android = bridge(komplet);
		android.showToast("Hallo");
		assertEquals("Hallo", ShadowToast.getTextOfLatestToast());
		android.showToastLong("Lang");
		assertEquals("Lang", ShadowToast.getTextOfLatestToast());

		// The string "true" is stored as a boolean, and setting an empty string removes the key.
		android.setPreferences("Flag", "true");
		assertTrue(prefs().getBoolean("Flag", false));
		assertEquals("true", android.getPreferences("Flag"));
		android.setPreferences("Text", "Wort");
		assertEquals("Wort", android.getPreferences("Text"));
		android.setPreferences("Text", "");
		assertFalse(prefs().contains("Text"));
		// An int stored through Komplet reads back as its decimal string.
		komplet.setPreferences("Count", 3);
		assertEquals("3", android.getPreferences("Count"));
		// Colours read back as hex. Opaque ones drop the alpha, so 0xFF336699 gives #336699;
		// others keep it, so 0x80112233 gives #80112233.
		prefs().edit().putInt("TextColor", 0xFF336699).putInt("BackgroundColor", 0x80112233).commit();
		assertEquals("#336699", android.getPreferences("TextColor"));
		assertEquals("#80112233", android.getPreferences("BackgroundColor"));
		// Papst and Bischof default to "N."; any other missing key gives "".
		assertEquals("N.", android.getPreferences("Papst"));
		assertEquals("N.", android.getPreferences("Bischof"));
		assertEquals("", android.getPreferences("Missing"));

		assertEquals(System.getProperty("java.version"), android.getSystemProperty("java.version"));
		assertTrue(android.fileExists(komplet.getFilesDir().getAbsolutePath()));
		assertFalse(android.fileExists("/no/such/file"));
		android.writeInternalData("notes.txt", "Zeile 1\nZeile 2");
		assertEquals("Zeile 1\nZeile 2", android.readInternalData("notes.txt"));
		assertThrows(FileNotFoundException.class, () -> android.readInternalData("none.txt"));

		// Read-only media counts as readable but not writable.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertTrue(android.isExternalStorageReadable());
		assertFalse(android.isExternalStorageWritable());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(android.isExternalStorageWritable());

		// options opens exactly one more window, counted through WindowManagerGlobal.
		int windows = WindowManagerGlobal.getInstance().getWindowViews().size();
		android.options();
		assertEquals(windows + 1, WindowManagerGlobal.getInstance().getWindowViews().size());
	}

	@Test
	public void audioPlaysNotesFilesAndPlaylistsStopsPausesResumesAndToastsMissingFiles() throws Exception {
		Komplet komplet = start();
		JavaScriptInterface android = bridge(komplet);
		// Every source reports 1000 ms, so a playlist of two ends after 2000 ms of looper time.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		File song = new File(komplet.getFilesDir(), "song.mp3");
		new FileOutputStream(song).close();
		android.playMP3(song.getAbsolutePath());
		assertTrue(android.isPlaying());
		android.pause();
		assertFalse(android.isPlaying());
		android.resume();
		assertTrue(android.isPlaying());
		// Playing the file that is already playing stops it; play with the same note below behaves
		// the same way.
		android.playMP3(song.getAbsolutePath());
		assertFalse(android.isPlaying());

		File mp3 = new File(komplet.getPreferences("SDcard"), "mp3");
		// psalm.mp3, given by name alone, is played from the mp3 folder under SDcard.
		assertTrue(mp3.mkdirs());
		new FileOutputStream(new File(mp3, "psalm.mp3")).close();
		android.playMP3("psalm.mp3");
		assertTrue(android.isPlaying());
		// ASSERT makes any call in a wrong player state fail the test, so stop followed by resume
		// must leave the player in a valid state.
		shadowOf(android.mMediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		android.stop();
		assertFalse(android.isPlaying());
		android.resume();
		assertTrue(android.isPlaying());
		android.stop();

		android.playMP3("missing.mp3");
		assertFalse(android.isPlaying());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("MP3 File fehlt."));
		android.play("c");
		assertTrue(android.isPlaying());
		android.play("c");
		assertFalse(android.isPlaying());

		android.playPlaylist(new String[] { "1.mp3", "2.mp3" });
		assertTrue(android.isPlaying());
		// At 1500 ms the second file is playing; by 2500 ms both 1000 ms files have ended.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(android.isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertFalse(android.isPlaying());
		android.playMP3("2.mp3");
		assertTrue(android.isPlaying());
	}

	@Test
	public void speechChecksDataSpeaksWhenReadyAndWritesFiles() throws Exception {
		Komplet komplet = start();
		JavaScriptInterface android = bridge(komplet);
		// initTTS(1) first starts the data check; a cancelled result asks to install the data and
		// creates no engine.
		komplet.initTTS(1);
		Intent check = shadowOf(komplet).getNextStartedActivity();
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
		shadowOf(komplet).receiveResult(check, Activity.RESULT_CANCELED, null);
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(komplet).getNextStartedActivity().getAction());
		assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());

		android.initTTS();
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		// Text sent before onInit reports success is not spoken.
		android.say("de", "Zu früh");
		assertNull(tts.getLastSpokenText());
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		ShadowTextToSpeech.addLanguageAvailability(Locale.GERMAN);
		android.say("de", "Gute Nacht");
		assertEquals("Gute Nacht", tts.getLastSpokenText());
		// A language the engine lacks gives a toast instead of speech.
		android.say("xx", "Nichts");
		assertEquals("xx is not supported.", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		android.fileTTS("de", "Amen");
		assertEquals("Amen", tts.getLastSynthesizeToFileText());
		// The file name holds the language and JavaScriptInterface.count, under Komplet in
		// external storage.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Komplet/tts-de-" + JavaScriptInterface.count + ".wav"),
				tts.getLastSynthesizeToFile());
		assertTrue(tts.getLastSynthesizeToFile().exists());
	}

	@Test
	public void publicTextFilesAreWrittenReadFoundAndDeletedInDownloads() throws Exception {
		Komplet komplet = start();
		assertFalse(komplet.hasExternalStoragePublicFile("liste.txt"));
		komplet.writeExternalStoragePublicFile("liste.txt", "eins\nzwei");
		assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "liste.txt").isFile());
		assertTrue(komplet.hasExternalStoragePublicFile("liste.txt"));
		// Lines are read back without their line breaks.
		assertEquals("einszwei", komplet.readExternalStoragePublicFile("liste.txt"));
		komplet.deleteExternalStoragePublicFile("liste.txt");
		assertFalse(komplet.hasExternalStoragePublicFile("liste.txt"));
	}
}
