package com.lorlerel.lorlerel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The launcher. StartupRunnable seeds the database and the first-run preferences, then opens the
 * login screen (request 100) or the tabs.
 */
public class MainActivity extends SherlockActivity {

	final Context context = this;
	SharedPreferences preferences;
	LorlerelDatabase repository;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new Handler().post(new StartupRunnable(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			startActivity(new Intent(context, TabPagerActivity.class));
		}
		finish();
	}
}
