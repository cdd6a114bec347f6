/*
 * Shows a phrase list in an ExpandableListView where each group is an English word and its one
 * child pairs a word id with the Malay word. onCreate starts LanguageConnectionTask only when
 * AppUtils reports a network, and otherwise shows the empty layout. loadLanguages turns wordsJson,
 * which has to be set before it runs, into groupList and childMap. The MediaPlayer field is
 * released on both pause and destroy.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UtilityLearnLocalLanguageActivity extends SherlockFragmentActivity {
	final Context context = this;

	ExpandableListView lvLanguage;	
	LanguageExpandableAdapter languageAdapter;
	List groupList;
	HashMap childMap;

	int resultCode = -1;
	MediaPlayer mediaPlayer;

	ProgressBar progressBar;
	RelativeLayout emptyLayout;
	TextView tvProgress;
	JsonParser sessionState = new JsonParser();
	JSONArray wordsJson;
	SharedPreferences prefs;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_utility_learn_local_language);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		getSupportActionBar().setTitle(getString(R.string.learn_local_language));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));
		
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		lvLanguage = (ExpandableListView) findViewById(R.id.explvLanguage);
		// Passing null removes the default expand/collapse indicator from each group.
		lvLanguage.setGroupIndicator(null);
		
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		emptyLayout = (RelativeLayout) findViewById(R.id.emptyLayout);
		tvProgress = (TextView) findViewById(R.id.tvProgress);

		// Both branches hide the progress bar and its text; only the empty layout's visibility
		// differs.
		if (AppUtils.isNetworkAvailable(context)) {
			progressBar.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			tvProgress.setVisibility(View.GONE);
			new LanguageConnectionTask(this).execute();
		} else {
			progressBar.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			tvProgress.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	protected void onDestroy() {	
		super.onDestroy();
		releaseMediaPlayer();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		releaseMediaPlayer();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}	
	
	/**
	 * Does nothing while mediaPlayer is null; exceptions from release are printed and swallowed,
	 * so they do not propagate into onPause or onDestroy.
	 */
	final void releaseMediaPlayer() {
	    if (mediaPlayer != null) {
	    	try {
	    		mediaPlayer.release();
	    	} catch (Exception e) {
	    		e.printStackTrace();
			}
	    }
	}
	
	public void loadLanguages() {
		KeyValueEntry item;
		List arrayList;
		
		groupList = new ArrayList();
		// Both collections are rebuilt from scratch on every call, so earlier results are dropped.
		childMap = new HashMap();
		
		try {

			// If wordsJson is null or a row lacks one of the four keys, the exception ends the
			// loop at that row; rows already added stay in the lists.
			for (int i = 0; i < wordsJson.length(); i++) {
				JSONObject wordJson = wordsJson.getJSONObject(i);

				String LangId = wordJson.getString("UtilityLearnLangID");
				String eng = wordJson.getString("LearnLangWord_eng");
				String mal = wordJson.getString("LearnLangWord_malay");
				// The Chinese word must be present, but is not shown
				wordJson.getString("LearnLangWord_chi");

				groupList.add(eng);

				item = new KeyValueEntry();
				item.key = LangId;
				item.value = mal;

				arrayList = new ArrayList();
				arrayList.add(item);
				
				// Keyed by English word: two rows with the same word add two groups, but the map
				// keeps only the later row's entry for both.
				childMap.put(eng, arrayList);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
}
