package pelsano.komplet;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Shows the preference screen R.layout.preferences. Komplet applies the settings when it resumes.
 */
public class MyPreferencesActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.layout.preferences);
	}
}
