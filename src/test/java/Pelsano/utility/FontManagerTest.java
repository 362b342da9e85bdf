/*
 * Tests FontManager.enumerateFonts on the fonts folder of external storage. The first call creates
 * the folder and returns an empty map. Each font file is named by the full name read from its name
 * table, and the entries are sorted by that name and keyed by absolute path. The first flag drops
 * duplicate names, and the second shortens "Beta Regular" to "Beta".
 */
package pelsano.utility;

import static org.junit.Assert.*;

import android.os.Environment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontManagerTest {

	/** A TrueType file whose name table holds a family name (ID 1) and then the full name (ID 4). */
	private static void font(File file, String fullName) throws IOException {
		byte[] family = "Family".getBytes(StandardCharsets.UTF_16BE);
		byte[] full = fullName.getBytes(StandardCharsets.UTF_16BE);
		// The 12-byte header and one 16-byte table record end at 28, where the name table starts.
		// Its 6-byte header and two 12-byte records take 30 bytes, and the two strings follow.
		ByteBuffer b = ByteBuffer.allocate(28 + 30 + family.length + full.length);
		b.putInt(0x00010000).putShort((short) 1).put(new byte[6]);
		b.putInt(0x6E616D65).putInt(0).putInt(28).putInt(30 + family.length + full.length);
		// Format 0, two records, and the strings start 30 bytes into the table.
		b.putShort((short) 0).putShort((short) 2).putShort((short) 30);
		// Platform 3, so TTFAnalyzer decodes UTF-16BE; the ID 4 record's offset points just past
		// the family string.
		b.putShort((short) 3).putShort((short) 1).putShort((short) 0x409).putShort((short) 1)
				.putShort((short) family.length).putShort((short) 0);
		b.putShort((short) 3).putShort((short) 1).putShort((short) 0x409).putShort((short) 4)
				.putShort((short) full.length).putShort((short) family.length);
		b.put(family).put(full);
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(b.array());
		}
	}

	@Test
	public void listsFontsOfTheFontFolderByFullNameSortedAndFiltered() throws IOException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(Environment.getExternalStorageDirectory(), "fonts");
		// On a missing folder the call returns an empty map and creates the folder.
		assertTrue(FontManager.enumerateFonts(true, false).isEmpty());
		assertTrue(dir.isDirectory());
		font(new File(dir, "z.ttf"), "Zeta Sans");
		font(new File(dir, "a.ttf"), "Alpha Serif");
		font(new File(dir, "b.ttf"), "Alpha Serif");
		font(new File(dir, "bold.ttf"), "Zeta Sans Bold");
		font(new File(dir, "italic.ttf"), "Zeta Sans Italic");
		font(new File(dir, "hebrew.ttf"), "Noto Sans Hebrew");
		try (FileOutputStream out = new FileOutputStream(new File(dir, "readme.txt"))) {
			out.write("no font".getBytes());
		}

		// The Bold, Italic and Hebrew names and the text file are left out; the duplicate names
		// stay.
		Map<String, String> fonts = FontManager.enumerateFonts(false, false);
		assertEquals(3, fonts.size());
		assertEquals("[Alpha Serif, Alpha Serif, Zeta Sans]", new ArrayList<>(fonts.values()).toString());
		assertEquals("Zeta Sans", fonts.get(new File(dir, "z.ttf").getAbsolutePath()));

		// The first flag keeps one entry per full name.
		Map<String, String> unique = FontManager.enumerateFonts(true, false);
		assertEquals("[Alpha Serif, Zeta Sans]", new ArrayList<>(unique.values()).toString());

		font(new File(dir, "r.ttf"), "Beta Regular");
		assertEquals("Beta", FontManager.enumerateFonts(false, true).get(new File(dir, "r.ttf").getAbsolutePath()));
	}
}
