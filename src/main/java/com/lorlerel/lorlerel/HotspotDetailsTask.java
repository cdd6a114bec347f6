/*
 * Loads one hotspot from the local database off the UI thread, then fills the details screen with
 * it. A non-cancelable progress dialog covers the load. The UI step derives the gallery folder,
 * starts the main image download, fills the text and address, wires up directions and gallery
 * taps, and dismisses the dialog. It ends by starting HotspotCommentsTask when a network is
 * available, or by showing the no-internet view, so comments are only requested after the hotspot
 * is on screen.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;

public class HotspotDetailsTask extends
		AsyncTask<Void, Void, Void> {

	final HotspotDetailsActivity activity;

	public HotspotDetailsTask(HotspotDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		activity.progressDialog = new ProgressDialog(activity.context);
		activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}

	protected Void loadHotspot(Void... args) {
		// Only the database read runs in the background. Every view change waits for
		// onPostExecute.
		LorlerelDatabase db = LorlerelDatabase.getInstance(activity.context);
		activity.hotspot = db.getHotspotDetail(activity.hotspotId);
		
		return null;
	}

	protected void showHotspot(Void result) {
		super.onPostExecute(result);
		
		// Append the image file name to the gallery folder name up to the first '_' or '.' once it holds an '_'
        for (int i = 0; i < activity.hotspot.imageFileName.length(); i ++) {
            // Example with folder "a" and file "b_c.jpg": 'b' gives "ab" and '_' gives "ab_",
            // since the folder held no '_' yet. Then 'c' gives "ab_c", and '.' stops the loop
            // because the folder now holds '_'. The result is "ab_c".
            if (activity.hotspot.galleryFolder.contains("_") && (activity.hotspot.imageFileName.charAt(i) == '_' || activity.hotspot.imageFileName.charAt(i) == '.')) {
                break;
            }
            activity.hotspot.galleryFolder += activity.hotspot.imageFileName.charAt(i);
        }

		// The main image URL uses the file name alone; only the gallery URLs use the folder
		// derived above.
		String imageUrl = "http://travelguide.example/app/img/hotspot/" + activity.hotspot.imageFileName;

        activity.imageLoader.displayImage(imageUrl, activity.hotspotImage, new HotspotImageLoadingListener(this));

		activity.tvName.setText(activity.hotspot.name);

        activity.tvLocation.setText(activity.hotspot.city + ", " +
            activity.hotspot.state);

		activity.tvDescription.setText(activity.hotspot.description);
		String str = "<b>" + activity.getString(R.string.address) + ":</b><br>";
		str += (activity.hotspot.addressOne + ", ");
		// An empty addressTwo is left out together with its trailing comma.
		str += ((activity.hotspot.addressTwo.length() > 0 ? activity.hotspot.addressTwo + ", " : "") + activity.hotspot.city + ", " +
				activity.hotspot.postcode + "\n");
		str += activity.hotspot.state;
		activity.tvAddress.setText(Html.fromHtml(str));

		// Coordinates of exactly 0,0 are treated as missing, so the directions section is hidden
		// and no click listener is attached.
		if (activity.hotspot.latitude == 0.0d && activity.hotspot.longitude == 0.0d) {
			activity.directionsLayout.setVisibility(View.GONE);
		}
		else {
			activity.directionsButton.setOnClickListener(new HotspotMapClickListener(this));
		}

		if (activity.hotspot.galleries.size() > 0) {
			// The three arrays hold one entry per gallery image, in the same order as the list
			// given to the adapter, so a tapped position indexes all of them.
			String[] galleryimageurls = new String[activity.hotspot.galleries.size()];
			String[] gallerynames = new String[activity.hotspot.galleries.size()];
			String[] gallerydescriptions = new String[activity.hotspot.galleries.size()];

			for (int i = 0; i < activity.hotspot.galleries.size(); i++) {
				// This depends on galleryFolder having been extended by the loop at the top of
				// this method.
				galleryimageurls[i] = "http://travelguide.example/app/img/hotspot/gallery/" +
						activity.hotspot.galleryFolder + "/" + activity.hotspot.galleries.get(i).fileName;
				gallerynames[i] = activity.hotspot.galleries.get(i).name;
				// An empty description is replaced with a localized placeholder.
				if (activity.hotspot.galleries.get(i).description.length() > 0) {
					gallerydescriptions[i] = activity.hotspot.galleries.get(i).description;
				} else {
					gallerydescriptions[i] = activity.getString(R.string.no_description);
				}
			}

			activity.galleryAdapter = new HotspotGalleryAdapter(activity, activity.context,
                    activity.hotspot.galleries);
			activity.galleryView.setAdapter(activity.galleryAdapter);
			activity.galleryAdapter.notifyDataSetChanged();

			activity.galleryView.setOnItemClickListener(new HotspotGalleryItemClickListener(this,
											  galleryimageurls, gallerynames, gallerydescriptions));
		}

		// The dialog is dismissed before comments are requested; the comments task shows its own
		// spinner in the reviews area.
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		if (!AppUtils.isNetworkAvailable(activity.context)) {
			activity.reviewsLayout.setVisibility(View.GONE);
			activity.commentsProgress.setVisibility(View.GONE);
			activity.noInternetLayout.setVisibility(View.VISIBLE);
		}
		else {
			new HotspotCommentsTask(this.activity).execute();
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		showHotspot(result);
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		return loadHotspot(arg0);
	}

}
