package pelsano.utility;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads the full font name (name ID 4) from the name table of a TrueType or OpenType file.
 */
public class TTFAnalyzer {

	/** Returns the full font name, or null when the file is no such font. */
	public String getTtfFontName(String fontFilename) {
		try {
			RandomAccessFile file = new RandomAccessFile(fontFilename, "r");
			try {
				int version = file.readInt();
				// TrueType 1.0, 'true' and OpenType 'OTTO'
				if (version != 0x00010000 && version != 0x74727565 && version != 0x4F54544F)
					return null;
				int numTables = file.readUnsignedShort();
				file.skipBytes(6);
				for (int i = 0; i < numTables; i++) {
					int tag = file.readInt();
					file.skipBytes(4);
					int offset = file.readInt();
					file.skipBytes(4);
					if (tag == 0x6E616D65) // 'name'
						return readFullName(file, offset);
				}
			} finally {
				file.close();
			}
		} catch (IOException e) {
			Log.d("Pelsano", "getTtfFontName(" + fontFilename + "): " + e.getMessage());
		}
		return null;
	}

	private String readFullName(RandomAccessFile file, long tableOffset) throws IOException {
		file.seek(tableOffset + 2);
		int count = file.readUnsignedShort();
		int stringOffset = file.readUnsignedShort();
		for (int i = 0; i < count; i++) {
			file.seek(tableOffset + 6 + i * 12);
			int platformID = file.readUnsignedShort();
			file.skipBytes(4);
			int nameID = file.readUnsignedShort();
			int length = file.readUnsignedShort();
			int offset = file.readUnsignedShort();
			if (nameID == 4) {
				byte[] bytes = new byte[length];
				file.seek(tableOffset + stringOffset + offset);
				file.readFully(bytes);
				// Unicode and Windows names are UTF-16, Macintosh names are single bytes.
				return new String(bytes, platformID == 1 ? "ISO-8859-1" : "UTF-16BE");
			}
		}
		return null;
	}
}
