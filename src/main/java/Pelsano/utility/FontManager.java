/*
 * Builds a map from font file path to font name by reading the TrueType name of each file in
 * several system font folders and in a "fonts" folder on external storage, which is created if
 * storage is mounted. Files with no readable name, with a script or emoji word in the name, with
 * Bold or Italic in the name, or (when uniqueName is set) with a name already kept are skipped.
 * The map is finally passed through MapUtil.sortByValue. Any exception is logged and the map built
 * so far is returned.
 */
package pelsano.utility;

import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FontManager  {
	private static final String TAG = "Pelsano";
	
	public static Map<String, String> enumerateFonts(boolean uniqueName, boolean filterBoldItalic) {
		Log.d(TAG, "enumerateFonts()");
		File fdir = new File(Environment.getExternalStorageDirectory(),"fonts");
		try {
			String state = Environment.getExternalStorageState();
			// The folder is only created on mounted storage; it is still scanned later and skipped
			// if it does not exist.
			if(Environment.MEDIA_MOUNTED.equals(state) && !fdir.isDirectory()) {
				fdir.mkdir();
			}
		} catch(Exception e) {
			Log.e(TAG,e.getMessage());
			e.printStackTrace();
		}
		 
		String fontdirs[] = {
			"/system/fonts",
			"/system/font",
			"/data/fonts",
			fdir.getAbsolutePath()
		};
		Map<String, String> fonts = new HashMap<String, String>();
		try {
			
		    TTFAnalyzer analyzer = new TTFAnalyzer();
	
			for(String fontdir : fontdirs) {
				Log.d(TAG,fontdir);
				File dir = new File(fontdir);
				if(!dir.exists()) {
				    continue;
				}
				File[] files = dir.listFiles();
				// listFiles returns null when the path is not a readable directory.
				if(files == null)
					continue;
				for(File file : files) {
					Log.d(TAG,file.getName());
					String fontname = analyzer.getTtfFontName(file.getAbsolutePath());
					if(fontname != null) {
						// Keeps only letters, digits, hyphens and whitespace, e.g. "Droid Sans®"
						// becomes "Droid Sans".
						fontname = fontname.replaceAll("[^-\\sA-Za-z0-9]","");
					}
					if(fontname == null || 
						fontname.matches(".*(Arabic|Armenian|Clock|Ethiopic|Georgian|Hebrew|Tamil|Thai|Bengali|Kannada|Malayalam|Telugu|Emoji|Naskh|Devanagari|Khmer|Lao).*") ||
						fontname.matches(".*(Bold|Italic).*") ||
						(uniqueName && fonts.containsValue(fontname))) {
						Log.d(TAG, file.getName() + " ignored.");
					  	continue;
					}
					Log.d(TAG, fontname);
					String name = file.getAbsolutePath();
					// Removes the character before "Regular" as well, e.g. "Roboto-Regular"
					// becomes "Roboto".
					if (filterBoldItalic && fontname.matches(".*.Regular"))
						fontname = fontname.replaceAll(".Regular$", "");
					
					// Keyed by absolute path, so two files with the same name are both kept unless
					// uniqueName is set.
					fonts.put(name, fontname);
				}
			}
			fonts = MapUtil.sortByValue(fonts);
		}
		catch(Exception e) {
			Log.e(TAG,e.getMessage());
			e.printStackTrace();
		}
		Log.d(TAG, "... enumerateFonts()");
		return fonts;
	}
}
