/*
 * Loads one shop's details from the local database off the UI thread and fills the details screen
 * with them. onPreExecute shows a blocking progress dialog, and doInBackground stores the record
 * in activity.shopInfo. onPostExecute derives the gallery folder, formats the address, price,
 * hours and contact rows, and hides rows that have no data. It also attaches the listeners for
 * call, email, website, map and gallery taps, which keep this task as parent to reach the
 * activity. Finally it dismisses the dialog, then either starts the promo and rating tasks or,
 * when offline, shows the offline and error views.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;

public class ShopDetailsLoadTask extends AsyncTask<Void, Void, Void> {

	/**
	 * The screen whose views and shared fields (shopInfo, progressDialog, galleryAdapter) each
	 * step of this task reads or writes.
	 */
	final DiscoverShopDetailsActivity activity;
	
	public ShopDetailsLoadTask(DiscoverShopDetailsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		
		LorlerelDatabase database = LorlerelDatabase.getInstance(activity.context);
    	// This runs on a worker thread. onPostExecute reads shopInfo without a null check, so it
    	// relies on getShopDetail returning a record for shopId.
    	activity.shopInfo = database.getShopDetail(activity.shopId);

		return null;
	}
	
	@SuppressWarnings({ "deprecation", "static-access" })
	@Override
	protected void onPostExecute(Void result) {
		
		super.onPostExecute(result);
		
		// Append characters of the image file name to the gallery folder key
		for(int i = 0; i < activity.shopInfo.imageFileName.length(); i++)
		{			
			// Once galleryFolder contains an underscore, copying stops at the next '_' or '.' in
			// the file name. For example, folder "abc" with file "x_1.jpg" appends 'x' and '_',
			// then appends '1', then stops at '.', giving "abcx_1". The field is changed in place,
			// and the gallery URLs below use the result.
			if(activity.shopInfo.galleryFolder.contains("_"))
			{
				if(activity.shopInfo.imageFileName.charAt(i) == '_' || activity.shopInfo.imageFileName.charAt(i) == '.')
				{
					break;
				}
			}
			activity.shopInfo.galleryFolder += activity.shopInfo.imageFileName.charAt(i);
		}
		
        // The shop image URL is the fixed shop-image path plus the file name;
        // ShopImageLoadingListener receives this task as its parent.
        String imageUrl = "http://appserver.example/img/discover/shop/" + activity.shopInfo.imageFileName;
        activity.imageLoader.displayImage(imageUrl, activity.shopImageView, new ShopImageLoadingListener(this));
        
        activity.nameText.setText(activity.shopInfo.name);
        activity.addressText.setText("" + activity.shopInfo.city + ", " + activity.shopInfo.state + "");
        activity.categoryText.setText(activity.shopInfo.description);
		
        String addressLabel = "<b>" + activity.getString(R.string.address) + ": </b><br>";
        String address = addressLabel;
        address += activity.shopInfo.addressOne + "<br>";
        // An empty addressTwo adds nothing, so no blank line appears between the first address
        // line and the city line.
        address += (activity.shopInfo.addressTwo.length() > 0 ? activity.shopInfo.addressTwo + "<br>" : "");
        address += activity.shopInfo.city + ", " + activity.shopInfo.postcode + "<br>";
        address += activity.shopInfo.state;
        activity.addressDetailText.setText((Html.fromHtml(address)));
        
		// Both bounds must parse as numbers, because parseDouble throws on anything else. The
		// branches compare the parsed values, but the labels print the raw strings.
		double priceMin = Double.parseDouble(activity.shopInfo.minPrice);
		double priceMax = Double.parseDouble(activity.shopInfo.maxPrice);
        // A value of 0 means no bound, so when both are 0 there is no price and the row is hidden.
        if(priceMin == 0 && priceMax == 0)
        {
        	activity.priceText.setVisibility(View.GONE);
        }
        else
        {
        	String priceLabel = "<b>" + activity.getString(R.string.price) + ": </b>";
        	
        	// Worked cases (min/max): 5/5 shows "RM5", 5/0 shows "> RM5", 0/20 shows "< RM20", and
        	// 5/20 shows "RM5 - RM20".
        	if(priceMin == priceMax)
        	{
        		priceLabel += "RM" + activity.shopInfo.minPrice;
        	}
        	else if(priceMin > 0 && priceMax == 0)
        	{
        		priceLabel += "> RM" + activity.shopInfo.minPrice;
        	}
        	else if(priceMin == 0 && priceMax > 0)
        	{
        		priceLabel += "< RM" + activity.shopInfo.maxPrice;
        	}
        	else
        	{
        		priceLabel += "RM" + activity.shopInfo.minPrice + " - RM" + activity.shopInfo.maxPrice;
        	}
        	activity.priceText.setText(Html.fromHtml(priceLabel));	
        }
        
        // The hour text is inserted into the HTML as is, so any markup it contains is rendered.
        if(activity.shopInfo.hour.length() > 0)
        {
        	String openHourLabel = "<b>" + activity.getString(R.string.operating_hour) + ": </b>";
        	String operatingHours = openHourLabel + activity.shopInfo.hour;
        	activity.hoursText.setText(Html.fromHtml(operatingHours));
        }
        else
        {
        	activity.hoursText.setVisibility(View.GONE);
        }
        
        // Only the exact string "1" enables the badge; this code makes it visible but never hides
        // it.
        if(activity.shopInfo.voucherEnabled.equals("1"))
        {
        	activity.featuredBadge.setVisibility(View.VISIBLE);
        }
        
        // Coordinates (0, 0) count as no location: the whole map block is hidden and no navigation
        // listener is attached.
        if(activity.shopInfo.latitude == 0 && activity.shopInfo.longitude == 0)
        {
        	activity.mapLayout.setVisibility(View.GONE);
        }
        else
        {
        	activity.mapButton.setOnClickListener(new MapNavigationClickListener(this));
        }
        
        TelephonyManager manager = (TelephonyManager) activity.context.getSystemService(activity.context.TELEPHONY_SERVICE);
        // A device reporting PHONE_TYPE_NONE cannot place calls, so the number and its label are
        // hidden, the same as when the contact is empty.
        if(manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE && activity.shopInfo.contact.length() != 0)
        {
        	activity.phoneText.setText(activity.shopInfo.contact);
        	activity.contactLabel.setText(Html.fromHtml("<b>" + activity.getString(R.string.contact) + ": </b>"));
        	activity.phoneText.setOnClickListener(new ShopCallNumberClickListener(this));
        }
        else
        {
        	activity.phoneText.setVisibility(View.GONE);
        	activity.contactLabel.setVisibility(View.GONE);
        }
        
        if(activity.shopInfo.email.length() > 0)
        {
        	activity.emailLabel.setText(Html.fromHtml("<b>" + activity.getString(R.string.email) + ": </b>"));
        	activity.emailText.setText(activity.shopInfo.email);
        	activity.emailText.setOnClickListener(new ShopEmailClickListener(this));
        }
        else
        {
        	activity.emailLabel.setVisibility(View.GONE);
        	activity.emailText.setVisibility(View.GONE);
        }
        
        if(activity.shopInfo.website.length() > 0)
        {
        	activity.websiteLabel.setText(Html.fromHtml("<b>" + activity.getString(R.string.website) + ": </b>"));
        	activity.websiteText.setText(activity.shopInfo.website);
        	activity.websiteText.setOnClickListener(new ShopWebsiteClickListener(this));
        }
        else
        {
        	activity.websiteLabel.setVisibility(View.GONE);
        	activity.websiteText.setVisibility(View.GONE);
        }
        
        // Builds three parallel arrays in the order of galleries, so a tapped grid position
        // selects its URL, name and description in the click listener.
        if(activity.shopInfo.galleries.size() > 0)
        {
        	String[] imageUrls = new String[activity.shopInfo.galleries.size()];
        	String[] names = new String[activity.shopInfo.galleries.size()];
        	String[] descriptions = new String[activity.shopInfo.galleries.size()];
        	for(int i = 0; i < activity.shopInfo.galleries.size(); i++)
        	{
        		// Each URL joins the gallery path, the galleryFolder derived above, and the item's
        		// fileName.
        		imageUrls[i] = "http://appserver.example/img/discover/shop/gallery/" + activity.shopInfo.galleryFolder + "/" + activity.shopInfo.galleries.get(i).fileName;
        		names[i] = activity.shopInfo.galleries.get(i).name;
        		if(activity.shopInfo.galleries.get(i).description.length() > 0)
        		{
        			descriptions[i] = activity.shopInfo.galleries.get(i).description;
        		}
        		else
        		{
        			// An empty description is replaced by the no_description text, so every array
        			// slot holds a string.
        			descriptions[i] = activity.getString(R.string.no_description);
        		}
        	}
        	
        	// The adapter receives the galleries list itself; the prepared arrays go only to the
        	// click listener.
        	activity.galleryAdapter = new GalleryAdapter4(activity, activity.context, activity.shopInfo.galleries);
			activity.galleryGrid.setAdapter(activity.galleryAdapter);
			activity.galleryAdapter.notifyDataSetChanged();
        	activity.galleryGrid.setOnItemClickListener(new ShopGalleryImageClickListener(this, imageUrls, names, descriptions));
        }
		
		if(activity.progressDialog.isShowing())
		{
			activity.progressDialog.dismiss();
		}
		
		// Connectivity is checked after the local data is shown. When offline, the shop content
		// and actions are hidden, the offline and error views appear, and no network task starts.
		if(!AppUtils.isNetworkAvailable(activity.context))
		{
			activity.shopActions.setVisibility(View.GONE);
			activity.shopContent.setVisibility(View.GONE);
			activity.offlineView.setVisibility(View.VISIBLE);
			activity.contentView.setVisibility(View.GONE);
			activity.progressView.setVisibility(View.GONE);
			activity.errorView.setVisibility(View.VISIBLE);
		}
		else
		{

			PromoGalleryTask promoTask = new PromoGalleryTask(activity);
			promoTask.execute();
			
			// ShopRatingLoadTask resets and then fills the rating and comment views itself, using
			// activity.shopId.
			ShopRatingLoadTask loadRating = new ShopRatingLoadTask(activity);
			loadRating.execute();
		}
		
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is made non-cancelable so it stays up until onPostExecute dismisses it.
		activity.progressDialog = new ProgressDialog(activity.context);
		activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}

}
