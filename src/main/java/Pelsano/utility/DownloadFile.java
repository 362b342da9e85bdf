/*
 * Downloads one URL into a local file on a background thread, optionally showing a horizontal
 * progress dialog for the activity. The caller passes the source URL as the first argument and the
 * target path as the second. The dialog and the running-download counter are static, so every
 * instance shares them. Several downloads with progress therefore drive one dialog, which closes
 * only when the last of them finishes. On any failure the partly written file is deleted, and the
 * result is always null.
 */
package pelsano.utility;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFile extends AsyncTask<String, String, String> {
	private static final String TAG = "Pelsano";
	/**
	 * Activity that owns the progress dialog; a dialog built for another activity is replaced in
	 * onPreExecute.
	 */
	DefaultActivity mActivity;
	/**
	 * Shared by all instances, so it outlives a single task and may belong to an earlier activity.
	 */
	static ProgressDialog mProgressDialog = null;
	/**
	 * Number of downloads with progress still running: raised in onPreExecute and lowered in
	 * onPostExecute.
	 */
	static int counter = 0;
	/**
	 * Stays false with the one-argument constructor, so that download neither shows the dialog nor
	 * touches the counter.
	 */
	private boolean bProgress = false; 
	
    public DownloadFile(DefaultActivity activity) {
    	mActivity = activity;
    }

    public DownloadFile(DefaultActivity activity, boolean progress) {
    	mActivity = activity;
    	bProgress = progress;
    }

    public static final int DIALOG_DOWNLOAD_PROGRESS = 101;
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(bProgress) {
        	// the dialog of an earlier, destroyed activity can't be shown: a new one is built for this activity
        	if(mProgressDialog == null || mProgressDialog.getOwnerActivity() != mActivity) {
        		mProgressDialog = new ProgressDialog(mActivity);
        		mProgressDialog.setOwnerActivity(mActivity);
        		mProgressDialog.setMessage("Downloading file(s)..");
        		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        		mProgressDialog.setCancelable(false);
        	}
        	mProgressDialog.show();
        	// One increment for each shown download, matched by exactly one decrement in
        	// onPostExecute.
        	counter++;
        }
    }
    @Override 
    protected String doInBackground(String... aurl) {
	    InputStream input = null;
	    OutputStream output = null;
	    try {
	        Log.i(TAG, "Download File " + aurl[0] + " to " + aurl[1]);
	        URL url = new URL(aurl[0]);
	        URLConnection conexion = url.openConnection();
	        conexion.connect();
	        // this will be useful so that you can show a tipical 0-100% progress bar
	        int lenghtOfFile = conexion.getContentLength();
	        Log.d(TAG, "Lenght of file: " + lenghtOfFile);
	        input = new BufferedInputStream(url.openStream());
			// Drops the last path segment to get the folder, e.g. "/sdcard/app/mp3/a.mp3" gives
			// "/sdcard/app/mp3", which mkdirs creates together with any missing parents.
			File dir = new File(aurl[1].replaceAll("/[^/]*$", ""));
			dir.mkdirs();
			File file = new File(aurl[1]);
	        output = new FileOutputStream(file);
	        byte data[] = new byte[1024];
	        long total = 0;
	        int count;
	        // read returns up to 1024 bytes per pass and -1 at end of stream; only count bytes are
	        // written from the buffer.
	        while ((count = input.read(data)) != -1) {
	            total += count;
	            if (lenghtOfFile > 0) // without a length from the server there is no progress
	            	publishProgress(""+(int)(total*100/lenghtOfFile)); // publishing the progress....
	            output.write(data, 0, count);
	        }
	        output.flush();
	        output.close();
	        input.close();
	    } catch (Exception e) {
	        Log.e(TAG, "DownloadFile (" + aurl[0] + ", " + aurl[1] + ") :" 
	        		+ e.getMessage());
	        try {
	        	if(input != null)
	        		input.close();
	        	if(output != null)
	        		output.close();
	        } catch (IOException e2) {
	        	Log.e(TAG, "DownloadFile: " + e2.getMessage());
	        }
	       	// Without this, a truncated file would be left at the target path after a failed
	       	// download.
	       	File del = new File(aurl[1]);
	    	if(del.exists())
	    		del.delete();
	    }
	    return null;
    }
    
    /**
     * Updating progress bar
	 * */
    protected void onProgressUpdate(String... progress) { 
        // The dialog is null only if no download with progress has run in this process.
        if(mProgressDialog != null)
        	mProgressDialog.setProgress(Integer.parseInt(progress[0]));
   }

    @Override
    protected void onPostExecute(String unused) {
        if(!bProgress) // only a download with progress raised the counter
        	return;
        counter--;
        // Only the last running download dismisses the dialog, e.g. with two running, the first to
        // finish leaves counter at 1 and the dialog open.
        if(mProgressDialog != null && counter <= 0)
        	mProgressDialog.dismiss();
    }

}
