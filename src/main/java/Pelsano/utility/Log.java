package pelsano.utility;

/**
 * Logging with a level: a message is written through android.util.Log only when its priority is at or above the
 * level. The level takes android.util.Log's priorities, so 1 lets everything through.
 */
public class Log {
	private static int mLogLevel = android.util.Log.INFO;

	public static void setLogLevel(int level) {
		mLogLevel = level;
	}

	public static void d(String tag, String message) {
		if (mLogLevel <= android.util.Log.DEBUG) android.util.Log.d(tag, message);
	}

	public static void i(String tag, String message) {
		if (mLogLevel <= android.util.Log.INFO) android.util.Log.i(tag, message);
	}

	public static void e(String tag, String message) {
		if (mLogLevel <= android.util.Log.ERROR) android.util.Log.e(tag, message);
	}
}
