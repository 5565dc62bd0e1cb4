package com.a.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.a1.quiz.usdrive.free.db.CRUDManager;

/**
 * Launcher screen: shows the tile grid and, on first launch only, copies the bundled database.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new TLayout(this));
		doSetup();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Setup things that application requires. Like Copy Data base.
	 * */
	public void doSetup() {
		try {
			SharedPreferences sharedPrefs = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			// A missing SETUP value marks a first launch. It is stored once the database copy
			// succeeds, and later launches skip the copy.
			String currentVersion = sharedPrefs.getString("SETUP", null);
			if (currentVersion == null) {

				CRUDManager.instance(this).copyDataBase();
				// update version
				SharedPreferences.Editor prefEditor = sharedPrefs.edit();
				prefEditor.putString("SETUP", "1.0.0");
				prefEditor.commit();
				Log.i("QUIZ", "setup success ...");
			}

		} catch (Exception ex) {
			// Any setup failure is only printed, and the home screen still shows.
			ex.printStackTrace();
		}

	}
}
