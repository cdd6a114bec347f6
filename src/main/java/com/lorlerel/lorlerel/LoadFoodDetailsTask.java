/*
 * Loads one food record from the local database on a background thread while a non-cancelable
 * progress dialog covers the screen, then fills the details screen from it on the UI thread. The
 * record is stored in the activity's food field, and the click listeners created here read it back
 * through this task. Each optional section (price, hours, phone, email, website, directions,
 * gallery) is either filled or hidden. The phone, email, website, directions and gallery sections
 * also get a listener when shown. At the end, the task starts the hit-count and rating tasks when
 * online, or swaps the content for the offline and error views when offline.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;

public class LoadFoodDetailsTask extends AsyncTask<Void, Void, Void> {

	/**
	 * The details screen whose fields this task reads and fills; listeners created in
	 * onPostExecute reach the activity through this field.
	 */
	final DiscoverFoodDetailsActivity activity;
	
	public LoadFoodDetailsTask(DiscoverFoodDetailsActivity activityThis) {
		this.activity = activityThis;
	}
	
	@Override
    protected void onPreExecute() {
		
        super.onPreExecute();
        
		//show progress dialog
		activity.progressDialog = new ProgressDialog(activity.context);
		activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
		    		
    }
	
	@Override
	protected Void doInBackground(Void... params) {
	    
		//load food details data from database
		LorlerelDatabase db = LorlerelDatabase.getInstance(activity.context);
		// onPostExecute reads the food stored here, and AsyncTask runs it only after this method
		// returns.
		activity.food = db.getFoodDetail(activity.foodId);
		
		return null;
	}
	
	@Override
    protected void onPostExecute(Void result) {
		
	    super.onPostExecute(result);
		
	    //append image name characters to the image key; once the key holds "_", stop at the next "_" or "."
	    for (int i = 0; i < activity.food.imageFileName.length(); i++) {
	    	// The check on galleryFolder happens before each append, so the first "_" of the file
	    	// name is itself appended. For example, key "abc" with file "x_y.jpg" grows to
	    	// "abcx_", then to "abcx_y", and stops at ".". The resulting key names the gallery
	    	// folder in the image URLs built below.
	    	if (activity.food.galleryFolder.contains("_")
	    			&& (activity.food.imageFileName.charAt(i) == '_' || activity.food.imageFileName.charAt(i) == '.')) {
	    		break;
	    	}
	    	activity.food.galleryFolder = activity.food.galleryFolder + activity.food.imageFileName.charAt(i);
	    }
	    
	    //compose complete food image URL
	    String foodImageUrl = "http://portal.example/img/discover/food/" + activity.food.imageFileName;
	    // The listener toggles the image loading indicator and substitutes a default image if the
	    // download fails.
	    activity.imageLoader.displayImage(foodImageUrl, activity.foodImage, new FoodImageLoadListener (this));
	    
	    activity.nameText.setText(activity.food.name);
	    activity.locationText.setText(activity.food.city + ", " + activity.food.state);
	    activity.categoryText.setText(activity.food.description);
	    
	    //display formatted address
	    String html = "<b>" + activity.getString(R.string.address) + ": </b><br>";
	    html = html + activity.food.addressOne + "<br>";
	    // addressTwo gets its own line only when it is non-empty, which avoids a blank line in the
	    // address.
	    html = (activity.food.addressTwo.length() > 0 ? html + activity.food.addressTwo + "<br>" : html);
	    html = html + activity.food.city + ", " + activity.food.postcode + "<br>";
	    html = html + activity.food.state;
	    activity.addressText.setText(Html.fromHtml(html));
		    
	    //display price range 
	    double minPrice = Double.parseDouble(activity.food.minPrice);
	    double maxPrice = Double.parseDouble(activity.food.maxPrice);
	    // Both zero hides the row and equal bounds show one value. Only min above zero shows ">
	    // min", only max above zero shows "< max", and anything else shows a range. For example,
	    // min "10" with max "25" gives "RM10 - RM25".
	    if (minPrice == 0.0f && maxPrice == 0.0f) {
	    	activity.priceView.setVisibility(View.GONE);
	    } else {
	    	html = "<b>" + activity.getString(R.string.price) + ": </b>";
	    	if (minPrice == maxPrice) {
	    		// The stored strings are shown rather than the parsed doubles, so "10.00" stays
	    		// "10.00".
	    		html = html + "RM" + activity.food.minPrice;
	    	} else if (minPrice > 0 && maxPrice == 0) {
	    		html = html + "> RM" +  activity.food.minPrice;
			} else if (minPrice == 0 && maxPrice > 0) {
				html = html + "< RM" +  activity.food.maxPrice;
			} else {
				html = html + "RM" + activity.food.minPrice;
				html = html + " - RM" + activity.food.maxPrice;
	    	}
	    	activity.priceView.setText(Html.fromHtml(html));
	    }
	    
	    //display operating hours
	    if (activity.food.hour.length() > 0) {
		    html = "<b>" + activity.getString(R.string.operating_hour) + ": </b>";
		    html = html + activity.food.hour;
		    activity.hoursText.setText(Html.fromHtml(html));
	    } else {
	    	activity.hoursText.setVisibility(View.GONE);
	    }
	    
	    //display halal mark
	    if (activity.food.halal == 1) {
	    	activity.halalIcon.setVisibility(View.VISIBLE);
	    }
	    
	    //display voucher label
	    if (activity.food.voucherEnabled.equals("1")) {
	    	activity.featuredIcon.setVisibility(View.VISIBLE);
	    }
	    
	    //set &/or hide directions view
	    if (activity.food.latitude == 0 && activity.food.longitude == 0) {
	    	activity.directionsContainer.setVisibility(View.GONE);
	    } else {
	    	activity.directionsButton.setOnClickListener(new DirectionsClickListener2(this));
	    }
	    
	    //set &/or hide call view
	    TelephonyManager telephonyManager = (TelephonyManager) activity.context.getSystemService(Context.TELEPHONY_SERVICE);
		// The call row needs a phone type other than PHONE_TYPE_NONE and a non-empty contact;
		// otherwise both the label and the text are hidden.
		if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE && activity.food.contact.length() != 0) {
	    	activity.phoneText.setText(activity.food.contact);
	    	activity.phoneLabel.setText(Html.fromHtml("<b>" + activity.getString(R.string.contact) + ": </b>"));
	    	activity.phoneText.setOnClickListener(new CallClickListener6(this));
	    } else {
	    	activity.phoneText.setVisibility(View.GONE);
	    	activity.phoneLabel.setVisibility(View.GONE);
	    }

	    //set &/or hide email view
	    if (activity.food.email.length() > 0) {
	    	activity.emailLabel.setText(Html.fromHtml("<b>" + activity.getString(R.string.email) + ": </b>"));
	    	activity.emailText.setText(activity.food.email);
	    	activity.emailText.setOnClickListener(new FoodEmailClickListener(this));
	    } else {
	    	activity.emailLabel.setVisibility(View.GONE);
	    	activity.emailText.setVisibility(View.GONE);
	    }
	    
	    //set &/or hide website view
	    if (activity.food.website.length() > 0) {
	    	activity.websiteLabel.setText(Html.fromHtml("<b>" + activity.getString(R.string.website) + ": </b>"));
	    	activity.websiteText.setText(activity.food.website);
	    	activity.websiteText.setOnClickListener(new WebsiteClickListener4(this));
	    } else {
	    	activity.websiteLabel.setVisibility(View.GONE);
	    	activity.websiteText.setVisibility(View.GONE);
	    }
	    
	    //handle gallery images
	    if (activity.food.galleries.size() > 0) {
    		final String galleryImageUrls[] = new String[activity.food.galleries.size()];
			final String galleryNames[] = new String[activity.food.galleries.size()];
			final String galleryDescriptions[] = new String[activity.food.galleries.size()];
		    for (int i = 0; i < activity.food.galleries.size(); i++) {
		    	//compose complete gallery image URLs
		    	galleryImageUrls[i] = "http://portal.example/img/discover/food/gallery/" + activity.food.galleryFolder + "/" + activity.food.galleries.get(i).fileName;
		    	galleryNames[i] = activity.food.galleries.get(i).name;
		    	// An empty description is replaced by a localized placeholder, so every slot holds
		    	// text.
		    	if (activity.food.galleries.get(i).description.length() > 0) {
		    		galleryDescriptions[i] = activity.food.galleries.get(i).description;
		    	} else {
		    		galleryDescriptions[i] = activity.getString(R.string.no_description);
		    	}
		    }
		    //populate the gallery with images
		    activity.galleryAdapter = new GalleryAdapter3(activity, activity.context, activity.food.galleries);
		    activity.galleryView.setAdapter(activity.galleryAdapter);
		    activity.galleryAdapter.notifyDataSetChanged();
		    //gallery item click listener
		    activity.galleryView.setOnItemClickListener(new GalleryItemClickListener4(this, galleryImageUrls, galleryNames, galleryDescriptions));
	    }
	    
	    //hide progress dialog
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
    
	    // Offline, the details already filled from the local database are hidden behind the
	    // offline and error views, and no server task starts. Online, the hit-count task and
	    // LoadFoodRatingTask are both started, and the latter fills the ratings area.
	    if (!AppUtils.isNetworkAvailable(activity.context)) {
	    	activity.mainContent.setVisibility(View.GONE);
	    	activity.actionsContainer.setVisibility(View.GONE);
	    	activity.offlineView.setVisibility(View.VISIBLE);
	    	activity.ratingsContent.setVisibility(View.GONE);
	    	activity.loadingView.setVisibility(View.GONE);
	    	activity.errorView.setVisibility(View.VISIBLE);
	    } else {
		    //record food hit count
		    new LoadFoodHitCountTask(activity).execute(new Void[0]);
				
		    //asynchronously load food's ratings & comments data
		    new LoadFoodRatingTask(activity).execute();
	    }
		    
    }

}
