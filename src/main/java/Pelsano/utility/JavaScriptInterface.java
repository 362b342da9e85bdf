/*
 * Bridge whose public methods let script code use the hosting DefaultActivity: toasts,
 * preferences, exit, menus and dialogs, storage checks, private file I/O, text-to-speech and
 * audio. Audio uses a single MediaPlayer in mMediaPlayer. play, playMP3 and playPlaylist each
 * release any existing player first, and if it was playing they only stop it, so a second call
 * acts as a toggle. playPlaylist stores the track list and an index, then registers this object as
 * completion listener, so onCompletion opens each following track in turn. stop, pause, resume and
 * isPlaying act on whatever player is current.
 */
package pelsano.utility;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class JavaScriptInterface implements JavascriptCallback, OnCompletionListener {	
	private static final String TAG = "Pelsano.utility";
	/**
	 * Static, so wav file numbers keep rising across all instances.
	 */
	static int count = 0;
	DefaultActivity mContext;
	MediaPlayer mMediaPlayer;
	/**
	 * Index of the next track to open; it is advanced right after each track is opened.
	 */
	int mCurrentTrack = 0;
	String[] mTracks = null;
	
	/** Instantiate the interface and set the context */
    public JavaScriptInterface(DefaultActivity c) {
        mContext = c;
		Log.d(TAG, "JavaScriptInterface()");
		
    }

    public void showToast(String toast) {
     	Toast.makeText(mContext.getBaseContext(), 
    		toast, 
    		Toast.LENGTH_SHORT).show();
    	
    }

    public void showToastLong(String toast) {
     	Toast.makeText(mContext.getBaseContext(), 
      		toast, 
    		Toast.LENGTH_LONG).show();
    }
    
    public boolean fileExists(String filename){
        File f = new File(filename);
        return f.exists();
    }
    
    public String getSystemProperty(String id) {
    	String property;
    	try {
    		// Unknown keys give null; a null or empty key throws, and the exception message is
    		// returned as the value instead.
    		property = System.getProperty(id);
    	}
    	catch(Exception e) {
    		property = e.getMessage();
    	}
    	return property;
    }
    
    /** Getter: key/value */
    public String getPreferences(String id) {
    	return mContext.getPreferences(id);
    }
    /** Setter: key/value */
    public void setPreferences(String id, String wert) {
 		mContext.setPreferences(id, wert);
    }
    /** Quit the application */
    public void exit() {
    	mContext.exit();
    }

    public void options() {
    	mContext.openOptionsMenu(); 
    }

    public void showpreferences() {
    	mContext.onShowPreferences(); 
    }
    
    public void showdatedialog() {
    	mContext.onShowDateDialog(); 
    }
    
    public void resetDate() {
    	mContext.resetDate();
    }
    
    public boolean isExternalStorageReadable() {
    	return mContext.isExternalStorageReadable();
    }
	public boolean isExternalStorageWritable() {
		return mContext.isExternalStorageWritable();
	}
	
	public void writeInternalData(String filename, String content) throws IOException {
		// MODE_PRIVATE replaces any existing content of the file.
		FileOutputStream fos = mContext.openFileOutput(filename, Context.MODE_PRIVATE);
		// Encoded with the platform default charset, the same one readInternalData decodes with.
		fos.write(content.getBytes());
		fos.close();
	}

	public String readInternalData(String filename) throws IOException {
		FileInputStream fis = mContext.openFileInput(filename);
		InputStreamReader isr = new InputStreamReader(fis);
		// Files longer than 10000 characters are read in several passes of the loop.
		char[] inputBuffer = new char[10000];
		StringBuilder readString = new StringBuilder();
		int length;
		// every chunk up to the end, only the characters actually read
		while ((length = isr.read(inputBuffer)) != -1)
			readString.append(inputBuffer, 0, length);
		isr.close();
	    return readString.toString();
	}

    public void stop() {
		Log.d("Rosarium", "stop()");
    	if(mMediaPlayer != null) {
	    	mMediaPlayer.stop();
	    	// prepared again, so that resume() can start it once more
	    	try {
	    		mMediaPlayer.prepare();
	    	} catch (IOException e) {
	    		Log.e(TAG, "stop(): " + e.getMessage());
	    	}
    	}
    }
    public void pause() {
		Log.d("Rosarium", "pause()");
    	if(mMediaPlayer != null) {
	    	// The position is kept, so resume continues from it via start.
	    	mMediaPlayer.pause();
    	}
    }
    public void resume() {
		Log.d("Rosarium", "resume()");
    	if(mMediaPlayer != null) {
	    	mMediaPlayer.start();
    	}
    }
    
    public boolean isPlaying() {
    	return (mMediaPlayer != null && mMediaPlayer.isPlaying());
    }
    
    /** Play a midi note in assets/midi
     * @param note:  note name; the file is midi/I + instrument + - + note + .mid */ 
    public void play(String note) {
    	// A player that is playing is only stopped and released; the call then returns without
    	// playing the new note.
    	if(mMediaPlayer != null) {
	    	if(mMediaPlayer.isPlaying()) {
	    		mMediaPlayer.stop();
	    		mMediaPlayer.release();
	    		mMediaPlayer = null;
	    		return;
	    	} else {
	    		mMediaPlayer.stop();
	    		mMediaPlayer.release();
	    		mMediaPlayer = null;
	    	}
    	}
    	try {
	    	String instrument = getPreferences("MidiInstrument");
	    	if(instrument == null || instrument.equals("")) {
	    		// With no preference, note "C4" opens "midi/I19-C4.mid" from the assets.
	    		instrument = "19";
	    	}
	    	AssetFileDescriptor afd = mContext.getAssets().openFd("midi/I"+instrument + "-"+note+".mid");
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setDataSource(
					afd.getFileDescriptor(), 
					afd.getStartOffset(), 
					afd.getLength()
			);
			afd.close();
			// Must follow setDataSource; start would fail on an unprepared player.
			mMediaPlayer.prepare();
	    	mMediaPlayer.start();
    	} catch (IOException e) {
			e.printStackTrace();
	    	if(mMediaPlayer != null) // a player that could not be prepared is released
	    		mMediaPlayer.release();
	    	mMediaPlayer = null;
		}
    }
    /** Play a mp3 file 
     * @param fileName 
     *   path to audio file or mp3/fileName is located in assets directory. */
    public void playMP3(String fileName) {
    	if(mMediaPlayer != null) {
	    	if(mMediaPlayer.isPlaying()) {
	    		mMediaPlayer.stop();
	    		mMediaPlayer.release();
	    		mMediaPlayer = null;
	    		return;
	    	} else {
	    		mMediaPlayer.stop();
	    		mMediaPlayer.release();
	    		mMediaPlayer = null;
	    	}
    	}
		try {
			// Created before the lookups so the catch blocks can always release it.
			mMediaPlayer = new MediaPlayer();
	        File file = new File(fileName);
			// Lookup order: the path as given, then the file under the "SDcard" preference folder
			// in "mp3/", then "mp3/" in the assets.
			if(!file.exists()) {
				file = new File(getPreferences("SDcard") + "/mp3/", fileName);
			}
	    	if(file.exists()) {
		    	mMediaPlayer.setDataSource(file.getAbsolutePath());
	    	}
	    	else {
	    		Log.i(TAG, "MP3-File not found: " + file.getAbsolutePath());
				AssetFileDescriptor afd = mContext.getAssets().openFd("mp3/" + fileName);
				mMediaPlayer.setDataSource(
						afd.getFileDescriptor(), 
						afd.getStartOffset(), 
						afd.getLength()
				);
				afd.close();
	    	}
	    	mMediaPlayer.prepare();
	    	mMediaPlayer.start();
		} catch (FileNotFoundException e) {
	     	Toast.makeText(mContext.getBaseContext(), 
					"MP3 File fehlt. Download unter 'Einstellungen / Antiphonale / MP3 Dateien downloaden'.", 
					Toast.LENGTH_LONG).show();
	    	Log.i(TAG,"playMP3: " + e.getMessage());			
	    	mMediaPlayer.release();
	    	mMediaPlayer = null;
		} catch (IOException e) {
	    	Log.e(TAG,"playMP3: " + e.getMessage());			
			e.printStackTrace();
	    	mMediaPlayer.release();
	    	mMediaPlayer = null;
		}
    }
    
    /** Play a playlist
     * @param tracks
     *   Array of paths [path/]mp3name.mp3  - should be located in assets directory with path 'mp3'. */
    public void playPlaylist(String[] tracks) {
		Log.d("Rosarium", "playPlaylist("+tracks+")");
    	// The list is replaced even when the call only stops a playing player, so a later
    	// onCompletion would use the new list.
    	mCurrentTrack = 0;
    	mTracks = tracks;
    	if(mMediaPlayer != null) {
	    	if(mMediaPlayer.isPlaying()) {
	    		mMediaPlayer.stop();
	    		mMediaPlayer.release();
	    		mMediaPlayer = null;
	    		return;
	    	} else {
	    		mMediaPlayer.stop();
	    		mMediaPlayer.release();
	    		mMediaPlayer = null;
	    	}
    	}
    	try {
			Log.d("Rosarium", "open " + "mp3/" + mTracks[mCurrentTrack]);
	    	// Post-increment opens track 0 and leaves mCurrentTrack at 1 for onCompletion.
	    	AssetFileDescriptor afd = mContext.getAssets().openFd("mp3/" + mTracks[mCurrentTrack++]);
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setDataSource(
					afd.getFileDescriptor(), 
					afd.getStartOffset(), 
					afd.getLength()
			);
			afd.close();
			mMediaPlayer.prepare();
	    	mMediaPlayer.start();
	    	// Links the chain: each finished track calls onCompletion, which opens the next one
	    	// and registers again.
	    	mMediaPlayer.setOnCompletionListener(this);
    	} catch (IOException e) {
	    	Log.e("Rosarium", "playPlaylist: " + e.getMessage());			
			e.printStackTrace();
	    	if(mMediaPlayer != null) // a player that could not be prepared is released
	    		mMediaPlayer.release();
	    	mMediaPlayer = null;
		}
    }
    /** Play next track in mTracks */
    public void onCompletion(MediaPlayer mp) {
    	// The finished player is detached and released before the next one is created, so at most
    	// one player exists.
    	mMediaPlayer.setOnCompletionListener(null);
		mMediaPlayer.stop();
		mMediaPlayer.release();
		mMediaPlayer = null;
		// end of the playlist
		if(mCurrentTrack >= mTracks.length) {
			return;
		}
    	try {
	    	AssetFileDescriptor afd = mContext.getAssets().openFd("mp3/" + mTracks[mCurrentTrack++]);
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setDataSource(
					afd.getFileDescriptor(), 
					afd.getStartOffset(), 
					afd.getLength()
			);
			afd.close();
			mMediaPlayer.prepare();
	    	mMediaPlayer.start();
	    	mMediaPlayer.setOnCompletionListener(this);
    	} catch (IOException e) {
	    	Log.e(TAG, "onCompletion(): " + e.getMessage());			
			e.printStackTrace();
	    	if(mMediaPlayer != null) // a player that could not be prepared is released
	    		mMediaPlayer.release();
	    	mMediaPlayer = null;
		}
    }

    /** TTS (Text-To-Speach) */
    public void initTTS() {
    	mContext.initTTS(2);
    }
    
    /** Speak a given String.
     * @param lang: language
     * @param text: String **/ 
    public void say(String lang, String text) {
    	mContext.say(lang, text);
    }
    
    /** Convert a given String to a .wav file.
     * @param lang: language
     * @param text: String **/ 
    public void fileTTS(String lang, String text) {
    	// Raised before the name is built, so the first file is "tts-<lang>-1.wav" under the
    	// external storage folder named by the "AppName" preference.
    	count++;
     	Toast.makeText(mContext, 
    			"write " + 
    			"" + android.os.Environment.getExternalStorageDirectory().getPath() + 
    			"/" + getPreferences("AppName") + 
    			"/tts-" + lang + "-" + count + ".wav", 
    			Toast.LENGTH_LONG).show();
    	
     	// The path must match the toast above; both are built from the same parts and the same
     	// count.
     	mContext.fileTTS(lang, 
     			android.os.Environment.getExternalStorageDirectory().getPath() + 
     			"/" + getPreferences("AppName") + 
     			"/tts-" + lang + "-" + count + ".wav", 
     			text);
     	Toast.makeText(mContext, 
    			"OK", 
    			Toast.LENGTH_SHORT).show();
    }
    
}
