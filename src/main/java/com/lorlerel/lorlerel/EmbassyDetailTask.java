/*
 * Fills the embassy details screen. onPreExecute shows a progress dialog the user cannot cancel.
 * In the background, loadDetail reads the record from the local database into activity.details,
 * but only when databaseMode is "off"; otherwise details is left as it is. showDetail runs on the
 * UI thread: it loads the flag image, fills the text fields and builds the address, then wires the
 * navigation, email and website clicks and closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;

public class EmbassyDetailTask extends
		AsyncTask<Void, Void, Void> {

	// attribute

	final InformationEmbassyDetailsActivity activity;

	// constructor

	public EmbassyDetailTask(InformationEmbassyDetailsActivity a) {
		activity = a;
	}

	protected Void loadDetail(Void... params) {
		// load embassy details
		if (activity.databaseMode.equals("off")) {
			// open database
			LorlerelDatabase repository = LorlerelDatabase.getInstance(activity.context);
			// get details
			activity.details = repository.getEmbassyInfo(activity.embassyId);
		}

		return null;
	}

	// show data

	protected void showDetail(Void result) {

		super.onPostExecute(result);

		// flag image
		String path = "http://travelguide.example/tour/img/countryflag/countryflag_" + activity.details.countryCode + ".png";
		// load image to image banner
		activity.imageLoader.displayImage(path, activity.flagView, new FlagImageListener(this));
		// get details
		activity.nameView.setText(activity.details.name);
		// The flag URL ends with countryflag_ plus the countryCode, e.g. countryCode "MY" gives
		// countryflag_MY.png.
		activity.contactView.setText(activity.details.contact);
		activity.emailView.setText(activity.details.email);
		activity.websiteView.setText(activity.details.website);
		activity.officeHourView.setText(activity.details.officeHour);
		// set address
		String address = "";
		// An empty addressTwo adds no line. For example "12 Jalan", "", "KL", "50450" and "WP"
		// give "12 Jalan\nKL, 50450\nWP".
		address += activity.details.addressOne + "\n";
		address += (activity.details.addressTwo.length() > 0 ? activity.details.addressTwo + "\n" : "");
		address += activity.details.city + ", " + activity.details.postcode + "\n";
		address += activity.details.state;
		activity.addressView.setText(address);
		// check for no lat/lng
		// hide the navigation panel if no lat or lng
		if (activity.details.latitude == 0.0 && activity.details.longitude == 0.0)
			activity.navigateLayer.setVisibility(View.GONE);
		else {
			// Navigation is hidden only when both coordinates are exactly 0.0; any other pair,
			// even with one coordinate zero, gets the click handler.
			activity.navigateButton.setOnClickListener(new NavigationClickListener(this));
		}
		// email listener
		if (activity.emailView.getText().toString().length() > 0) {
			String email = activity.emailView.getText().toString();

			// The view is given underlined HTML of the same text, so EmailClickListener still
			// reads the plain address from it.
			activity.emailView.setText(Html.fromHtml("<u>" + email + "</u>"));
			activity.emailView.setOnClickListener(new EmailClickListener(this));
		}

		// website listener
		if (activity.websiteView.getText().toString().length() > 0) {
			String website = activity.websiteView.getText().toString();

			activity.websiteView.setText(Html.fromHtml("<u>" + website + "</u>"));
			// The website listener gets the plain text captured here rather than reading the view
			// later.
			activity.websiteView.setOnClickListener(new WebsiteLinkClickListener(this, website));
		}

		// dismiss progress dialog
		if (activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadDetail(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// show progress dialog
		activity.progressDialog = new ProgressDialog(activity.context);
		activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
		// Since the dialog cannot be cancelled, it stays until showDetail dismisses it.
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();

	}

	@Override
	protected void onPostExecute(Void result) {
		showDetail(result);
	}
}
