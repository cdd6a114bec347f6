package com.lorlerel.lorlerel;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads the language list in the background and fills the activity's expandable list view. All
 * results are kept in fields of the activity, not returned.
 */
public class LoadLanguagesTask extends AsyncTask<Void, Void, Void> {
    final UtilityLearnLocalLanguageActivity activity;

    public LoadLanguagesTask(UtilityLearnLocalLanguageActivity activity) {
        this.activity = activity;
    }

    protected Void loadLanguages(Void... params) {
        try {
            // Call API
            String urlString = "http://travelapp.example/api/get_utilitylearnlang.php";
            // Any exception from the request or JSON parsing is caught below. selectedPosition and
            // wordsJson then keep whatever values they held before.
            JSONObject jsonResponse = activity.sessionState.request(urlString, "POST");

            // Check response and extract the array which contains the languages
            activity.resultCode = jsonResponse.getInt("success");
            if (activity.resultCode == 1) {
                activity.wordsJson = jsonResponse.getJSONArray("UtilityLearnLang");
            }

        } catch (Exception e) {
            // A failure is only logged, so showLanguages decides from the previous
            // selectedPosition.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Runs on the UI thread after loading. Every path ends with the list visible, progress hidden
     * and the empty layout matching the group count.
     */
    protected void showLanguages(Void result) {
        super.onPostExecute(result);

        // If the response was validated load the languages and feed them into the list view
        if (activity.resultCode == 1) {
            // The adapter below is built from groupList and childMap after this call.
            activity.loadLanguages();

            // Feed both lists to the adapter
            activity.languageAdapter = new LanguageExpandableAdapter(activity.context, activity.groupList, activity.childMap);
            activity.lvLanguage.setAdapter(activity.languageAdapter);

            // Refresh adapter
            activity.languageAdapter.notifyDataSetChanged();

            // Expand all groups in list view
            int groupCount = activity.languageAdapter.getGroupCount();
            // Every group is expanded so all children show without tapping.
            for (int i = 0; i < groupCount; i++) {
                activity.lvLanguage.expandGroup(i);
            }

            // Add click listener to language list view
            activity.lvLanguage.setOnChildClickListener(new LanguageItemClickListener(LoadLanguagesTask.this));
        } else {
            // Create empty list
            activity.groupList = new ArrayList<>();
            // Fresh empty collections make the adapter show nothing instead of earlier data.
            activity.childMap = new HashMap<>();

            // Feed empty list into list view
            activity.languageAdapter = new LanguageExpandableAdapter(activity.context, activity.groupList, activity.childMap);
            activity.lvLanguage.setAdapter(activity.languageAdapter);

            // Refresh adapter
            activity.languageAdapter.notifyDataSetChanged();
        }

        // Show list and hide progress bar
        activity.lvLanguage.setVisibility(View.VISIBLE);
        // Both branches reach this, so the progress state set in onPreExecute is always undone.
        activity.progressBar.setVisibility(View.GONE);
        activity.tvProgress.setVisibility(View.GONE);

        // Show the empty layout view if there are no languages to display
        if (activity.languageAdapter.getGroupCount() > 0) {
            activity.emptyLayout.setVisibility(View.GONE);
        } else {
            activity.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadLanguages(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showLanguages(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Hide empty layout view and show progress bar while loading languages
        activity.emptyLayout.setVisibility(View.GONE);
        // INVISIBLE keeps the list's layout space while the progress bar shows, unlike GONE.
        activity.lvLanguage.setVisibility(View.INVISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.tvProgress.setVisibility(View.VISIBLE);
    }
}
