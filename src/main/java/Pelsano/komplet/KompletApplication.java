package pelsano.komplet;

import android.app.Application;

/**
 * The override only calls super and adds nothing to Application.
 */
public class KompletApplication extends Application {

	@Override
	//Wird nur Aktiviert wenn Sie in der Manifest eingetragen wird
	public void onCreate() {
		super.onCreate();
	}
}
