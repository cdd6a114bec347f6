/*
 * Loads one accommodation's details, galleries, promotion images, reviews and rating summary from
 * the server, then fills the detail activity with them. onPreExecute hides the detail and review
 * sections and shows their spinners. doInBackground posts the accommodation id and the stored user
 * account id, then copies the JSON reply into fields of the activity and into a local comment
 * list. onPostExecute reads those fields on the UI thread to fill views and attach click
 * listeners. The int success carries the outcome between the two threads: any value but 1 shows
 * the message views instead of the content.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

// AsyncTask to fetch accommodation information
public class AccommodationDetailTask extends AsyncTask<Void, Void, Void>{
	/**
	 * Runs on the UI thread before the request, so both spinners are visible for the whole time
	 * doInBackground runs.
	 */
	@Override
    protected void onPreExecute(){
        super.onPreExecute();
        // Reset the view
        activity.detailMessageView.setVisibility(View.GONE);
        activity.detailProgress.setVisibility(View.VISIBLE);	
        activity.detailLayout.setVisibility(View.GONE);
        activity.reviewMessageView.setVisibility(View.GONE);
        activity.reviewProgress.setVisibility(View.VISIBLE);
        activity.reviewLayout.setVisibility(View.GONE);  
        // Empties the review adapter before the new reviews are added in onPostExecute.
        activity.commentAdapter.clear();
    }
    
	/**
	 * Activity whose fields this task writes and whose views it updates; the listeners created
	 * here reach it through this task.
	 */
	final DiscoverAccommodationDetailsActivity activity;
	/**
	 * Set to 1 only when the server reports success and every field parses; written in
	 * doInBackground and read in onPostExecute, which runs after it.
	 */
	int success;
	// read off the UI thread; the list the review adapter shows takes them on it
	List<CommentItem> comments = new ArrayList<CommentItem>();
	
    public AccommodationDetailTask(DiscoverAccommodationDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on a worker thread and touches no views; it returns nothing and passes its outcome
     * through success.
     */
    @Override
    protected Void doInBackground(Void... args) {    
        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("accommodationid", activity.accommodationId));
        // Falls back to an empty id when no account id is stored in preferences.
        params.add(new BasicNameValuePair("useraccountid", activity.preferences.getString("UserAccountID", "")));

        // getting JSON object from URL
        JSONObject json = activity.jsonParser.requestWithParams("http://app-server.example/app_api/get_accommodation_detail_v2.php", "POST", params);
        
        // Any exception in this block ends in the catch and counts as failure, whether it is a
        // null reply, a missing key or a number that does not parse.
        try {
        	// Checking for SUCCESS TAG
            success = json.getInt("success");
           
            // Only a success value of exactly 1 leads to parsing; any other value leaves the
            // activity's data untouched and takes the failure path in onPostExecute.
            if (success == 1) {
                // Getting accommodation
                JSONObject jsonObj = json.getJSONObject("Accommodation");
                
                // Storing each accommodation as AccommodationInfo
        		activity.accommodation = new AccommodationInfo();
            	
        		// Fields go straight into the activity's new AccommodationInfo on the worker
        		// thread, and nothing on the UI reads them until onPostExecute. A failure partway
        		// leaves the fields set so far in place.
        		activity.accommodation.id = jsonObj.getString("AccommodationID");
        		activity.accommodation.name = jsonObj.getString("AccommodationName");
        		activity.accommodation.addressOne = jsonObj.getString("AccommodationAddOne"); 
        		activity.accommodation.addressTwo = jsonObj.getString("AccommodationAddTwo");
        		activity.accommodation.city = jsonObj.getString("AccommodationCity");
        		activity.accommodation.state = jsonObj.getString("AccommodationState");
        		activity.accommodation.country = jsonObj.getString("AccommodationCountry");
        		activity.accommodation.postcode = jsonObj.getString("AccommodationPostcode");
        		activity.accommodation.latitude = jsonObj.getDouble("AccommodationLatitude");
        		activity.accommodation.longitude = jsonObj.getDouble("AccommodationLongitude");
        		activity.accommodation.description = jsonObj.getString("AccommodationDescription");
        		activity.accommodation.imageFileName = jsonObj.getString("AccommodationImageFileName"); // image
        		activity.accommodation.mainId = jsonObj.getString("AccommodationMainID"); // main accommodation id
        		activity.accommodation.language = jsonObj.getString("AccommodationLanguage");
        		activity.accommodation.contact = jsonObj.getString("AccommodationContact");
        		activity.accommodation.email = jsonObj.getString("AccommodationEmail");	
        		activity.accommodation.website = jsonObj.getString("AccommodationWebsite");
        		activity.accommodation.hour = jsonObj.getString("AccommodationHour");
        		activity.accommodation.star = jsonObj.getInt("AccommodationStar");
        		activity.accommodation.minPrice = jsonObj.getString("AccommodationMinPrice");
        		activity.accommodation.maxPrice = jsonObj.getString("AccommodationMaxPrice");
        		activity.accommodation.promoText = jsonObj.getString("AccommodationPromoText");
        		// Recommended and Position arrive as strings and are parsed to int; a non-numeric
        		// value throws NumberFormatException and fails the whole load.
        		activity.accommodation.recommended = Integer.parseInt(jsonObj.getString("AccommodationRecommended"));
        		activity.accommodation.position = Integer.parseInt(jsonObj.getString("Position"));  
        		activity.accommodation.enabled = jsonObj.getString("Enabled");
        		activity.accommodation.voucherEnabled = jsonObj.getString("lorleRelVoucherEnabled");
        		
        		// Get the gallery
        		JSONArray gallery = jsonObj.getJSONArray("Gallery");
             	    	
             	// Storing each gallery as InfoRecord
             	for (int i = 0; i < gallery.length(); i++) {
             	  JSONObject c = gallery.getJSONObject(i);
             	  
             	  InfoRecord g = new InfoRecord();
             	  // The gallery id is parsed the same way, so one bad id fails the load.
             	  g.galleryId = Integer.parseInt(c.getString("AccommodationGalleryID"));
             	  g.fileName = c.getString("GalleryFileName");
             	  g.name = c.getString("GalleryName");
             	  g.description = c.getString("GalleryDescription");
             	  g.language = c.getString("GalleryLanguage");
             	  g.enabled = c.getString("Enabled");
             	  // The order of this list becomes the order of the grid items and of the viewer
             	  // arrays built later.
             	  activity.accommodation.galleries.add(g);
             	}
        		
             	// Get the promotion gallery
        		activity.promoGalleryArray = jsonObj.getJSONArray("PromoGallery");
        		// Copies the same promo text already kept in accommodation.promoText into the
        		// activity field that the promotion section shows.
        		activity.promoText = jsonObj.getString("AccommodationPromoText");
        		
        		// Promotion image URLs are built from this main id in onPostExecute, not from the
        		// accommodation id.
        		activity.mainAccommodationId = activity.accommodation.mainId;
        		
        		// Storing each gallery as InfoRecord
        		activity.promoGalleryList = new ArrayList<InfoRecord>();
	           // The list is replaced on every successful load, so onPostExecute can call size()
	           // on it after success.
	           for (int i = 0; i < activity.promoGalleryArray.length(); i++) {
	        	  JSONObject c = activity.promoGalleryArray.getJSONObject(i);
	        	  
	        	  InfoRecord g = new InfoRecord();
	        	  // Promotion ids are kept as text in galleryIdText, unlike gallery ids, which are
	        	  // parsed to int.
	        	  g.galleryIdText = c.getString("AccommodationPromoGalleryID");
	        	  g.fileName = c.getString("PromoGalleryFileName");
	        	  g.name = c.getString("PromoGalleryName");
	        	  g.description = c.getString("PromoGalleryDescription");
	        	  activity.promoGalleryList.add(g);
	          	}
	           
	         // Get the comments 
        		activity.commentArray = jsonObj.getJSONArray("Comment");
             	    	
             	// Storing each comment as CommentItem
             	for (int i = 0; i < activity.commentArray.length(); i++) {
             	  JSONObject c = activity.commentArray.getJSONObject(i);
             	  
             	  CommentItem item = new CommentItem();
             	  item.text = c.getString("AccommodationComment");
             	  item.date = c.getString("LastModifiedDate");
             	  item.userAccountId = c.getString("UserAccountID");
             	  comments.add(item);
             	}
             	
             	// Get the rating
        		activity.rating = jsonObj.getString("Rating");
       	    	// TotalCount is an int, while the per-star totals stay strings because they go
       	    	// straight into text views.
       	    	activity.totalCount = jsonObj.getInt("TotalCount");
       	    	activity.star5Total = jsonObj.getString("Star5");
    	    	activity.star4Total = jsonObj.getString("Star4");
    	    	activity.star3Total = jsonObj.getString("Star3");
    	    	activity.star2Total = jsonObj.getString("Star2");
    	    	activity.star1Total = jsonObj.getString("Star1");
       	    	// A UserRating of -1, and -1 in both UserComment and UserCommentDate, mean the
       	    	// user has not rated or commented; onPostExecute switches layouts on these values.
       	    	activity.userRating = jsonObj.getInt("UserRating");
       	    	activity.userComment = jsonObj.getString("UserComment");
       	    	activity.userCommentDate = jsonObj.getString("UserCommentDate");
             }     
        } catch (Exception e) {
        	// Reset to 0 so that a success value of 1, read before a later parse error, still
        	// counts as failure.
        	success = 0;
        	e.printStackTrace();
        }            
        return null;
    }

    /**
     * Runs on the UI thread once doInBackground has returned, and reads the data it stored on the
     * activity.
     */
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // On failure both sections show their message instead of a spinner; detailLayout and
        // reviewLayout stay hidden as onPreExecute left them.
        if (success != 1) {
        	activity.detailMessageView.setVisibility(View.VISIBLE);
        	activity.detailProgress.setVisibility(View.GONE);
        	activity.reviewMessageView.setVisibility(View.VISIBLE);
        	activity.reviewProgress.setVisibility(View.GONE);
        	activity.hideLoading();
        	return;
        }
        
    	// Build the gallery folder name from the image file name
        for (int i = 0; i < activity.accommodation.imageFileName.length(); i++){
        	// Until the folder name holds an underscore, every character is copied; after that,
        	// copying stops at the next '_' or '.'. Starting from an empty folder, 'hotel_12.jpg'
        	// copies 'hotel_', then '12', and stops at '.', giving 'hotel_12'. The result is
        	// appended to whatever galleryFolder already held.
        	if (activity.accommodation.galleryFolder.contains("_")){
        		if (activity.accommodation.imageFileName.charAt(i) == '_' || activity.accommodation.imageFileName.charAt(i) == '.'){
        			break;
        		} else {
        			activity.accommodation.galleryFolder += activity.accommodation.imageFileName.charAt(i);
        		}
        	} else {
        		activity.accommodation.galleryFolder += activity.accommodation.imageFileName.charAt(i);
        	}
        }
        // The header image comes from a fixed server folder and is keyed by the file name the
        // server returned.
        String imageUrl = "http://app-server.example/app/img/discover/accommodation/" +  activity.accommodation.imageFileName;
        
    	// The listener toggles the image spinner and puts in a default picture if loading fails.
    	activity.imageLoader.displayImage(imageUrl, activity.accommodationImage, new AccommodationImageLoadingListener(this));
    	activity.nameText.setText(activity.accommodation.name);
    	activity.locationText.setText(activity.accommodation.city + ", " + activity.accommodation.state);
    	activity.descriptionText.setText(activity.accommodation.description);
    	
        // Each server value is escaped with htmlEncode, so only the bold tags and line breaks are
        // rendered as markup.
        String address = "<b>" + activity.getString(R.string.address) + ": </b><br>";
        address = address + TextUtils.htmlEncode(activity.accommodation.addressOne) + "<br>";
        // The second address line is skipped when it is empty, so no blank line appears.
        if (activity.accommodation.addressTwo.length() > 0)
        	address = address + TextUtils.htmlEncode(activity.accommodation.addressTwo) + "<br>";
        address = address + TextUtils.htmlEncode(activity.accommodation.city) + ", " + TextUtils.htmlEncode(activity.accommodation.postcode) + "<br>";
        address = address + TextUtils.htmlEncode(activity.accommodation.state);
        activity.addressText.setText(Html.fromHtml(address));
        
        // Both prices arrive as strings and are parsed here only to choose the format; the text
        // shown keeps the server's original strings.
        double minPrice = Double.parseDouble(activity.accommodation.minPrice);
        double maxPrice = Double.parseDouble(activity.accommodation.maxPrice);
        
        // Both prices at 0 means there is no price, so the row is hidden.
        if (minPrice == 0 && maxPrice == 0){
        	activity.priceText.setVisibility(View.GONE);
        } else {
        	String price = "<b>" + activity.getString(R.string.price) + ": </b>";
        	
	        // Examples: 150 and 150 give 'RM150'; 80 and 0 give '> RM80'; 0 and 200 give '<
	        // RM200'; 80 and 200 give 'RM80 - RM200'. Equality is tested first, so the 0 cases
	        // below only see values that differ.
	        if (minPrice == maxPrice){
	        	price = price + "RM" + TextUtils.htmlEncode(activity.accommodation.minPrice);
	        } else if (minPrice > 0 && maxPrice == 0){
	        	price = price + "> RM" + TextUtils.htmlEncode(activity.accommodation.minPrice);
	        } else if (minPrice == 0 && maxPrice > 0){
	        	price = price + "< RM" + TextUtils.htmlEncode(activity.accommodation.maxPrice);
	        } else{
	        	price = price + "RM" + TextUtils.htmlEncode(activity.accommodation.minPrice) + " - " + "RM" + TextUtils.htmlEncode(activity.accommodation.maxPrice);
	        }
	        activity.priceText.setText(Html.fromHtml(price));
        }
        
        // An empty hours string hides the row instead of showing a bare label.
        if (activity.accommodation.hour.length() > 0){
	        String hour = "<b>" + activity.getString(R.string.operating_hour) + ": </b>";
	        hour = hour + TextUtils.htmlEncode(activity.accommodation.hour);
	        activity.hourText.setText(Html.fromHtml(hour));
        } else {
        	activity.hourText.setVisibility(View.GONE);
        }
        
        // Voucher icon
        if (activity.accommodation.voucherEnabled.equals("1")){
        	// Only the exact string '1' shows the voucher icon; any other value leaves it as it
        	// was.
        	activity.voucherIcon.setVisibility(View.VISIBLE);
        }
        
        // A star count n from 1 to 7 makes icons 1 to n visible; 0 or any value outside that range
        // leaves every star icon untouched.
        switch (activity.accommodation.star){
        case 1:
        	activity.starIcon1.setVisibility(View.VISIBLE);
        	break;
        case 2:
        	activity.starIcon1.setVisibility(View.VISIBLE);
        	activity.starIcon2.setVisibility(View.VISIBLE);
        	break;
        case 3:
        	activity.starIcon1.setVisibility(View.VISIBLE);
        	activity.starIcon2.setVisibility(View.VISIBLE);
        	activity.starIcon3.setVisibility(View.VISIBLE);
        	break;
        case 4:
        	activity.starIcon1.setVisibility(View.VISIBLE);
        	activity.starIcon2.setVisibility(View.VISIBLE);
        	activity.starIcon3.setVisibility(View.VISIBLE);
        	activity.starIcon4.setVisibility(View.VISIBLE);
        	break;
        case 5:
        	activity.starIcon1.setVisibility(View.VISIBLE);
        	activity.starIcon2.setVisibility(View.VISIBLE);
        	activity.starIcon3.setVisibility(View.VISIBLE);
        	activity.starIcon4.setVisibility(View.VISIBLE);
        	activity.starIcon5.setVisibility(View.VISIBLE);
        	break;
        case 6:
        	activity.starIcon1.setVisibility(View.VISIBLE);
        	activity.starIcon2.setVisibility(View.VISIBLE);
        	activity.starIcon3.setVisibility(View.VISIBLE);
        	activity.starIcon4.setVisibility(View.VISIBLE);
        	activity.starIcon5.setVisibility(View.VISIBLE);
        	activity.starIcon6.setVisibility(View.VISIBLE);
        	break;
        case 7:
        	activity.starIcon1.setVisibility(View.VISIBLE);
        	activity.starIcon2.setVisibility(View.VISIBLE);
        	activity.starIcon3.setVisibility(View.VISIBLE);
        	activity.starIcon4.setVisibility(View.VISIBLE);
        	activity.starIcon5.setVisibility(View.VISIBLE);
        	activity.starIcon6.setVisibility(View.VISIBLE);
        	activity.starIcon7.setVisibility(View.VISIBLE);
        	break;
        }

        // Check for navigation availability
        if (activity.accommodation.latitude == 0 && activity.accommodation.longitude == 0){
        	// Coordinates of exactly 0,0 are taken to mean no location, so the navigation row is
        	// hidden instead of offering a route to that point.
        	activity.navigationLayout.setVisibility(View.GONE);
        } else {
        	// The listener reads the coordinates again when the user picks a navigation app.
        	activity.navigationButton.setOnClickListener(new NavigationClickListener2(this));
        }
        
        // Contact
        TelephonyManager manager = (TelephonyManager)activity.context.getSystemService(Context.TELEPHONY_SERVICE);
        // The contact row is hidden when the device has no phone radio (PHONE_TYPE_NONE) or when
        // no number was supplied.
        if (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE || activity.accommodation.contact.length() == 0){
        	activity.contactText.setVisibility(View.GONE);
        	activity.contactLabel.setVisibility(View.GONE);
        } else {
        	activity.contactText.setText(activity.accommodation.contact);
        	activity.contactLabel.setText(Html.fromHtml("<b>" + activity.getString(R.string.contact) + ": </b>"));
        	// A tap opens a confirmation dialog before any call is started.
        	activity.contactText.setOnClickListener(new PhoneCallClickListener(this));
        }
        
        // Email
        if (activity.accommodation.email.length() > 0){
        	activity.emailLabel.setText(Html.fromHtml("<b>" + activity.getString(R.string.email) + ": </b>"));
        	activity.emailText.setText(activity.accommodation.email);
            activity.emailText.setOnClickListener(new AccommodationEmailClickListener(this));
        } else {
        	activity.emailLabel.setVisibility(View.GONE);
        	activity.emailText.setVisibility(View.GONE);
        }
        
        // Website
        if (activity.accommodation.website.length() > 0){
        	activity.websiteLabel.setText(Html.fromHtml("<b>" + activity.getString(R.string.website) + ": </b>"));
        	activity.websiteText.setText(activity.accommodation.website);
            activity.websiteText.setOnClickListener(new WebsiteClickListener(this));
        } else {
        	activity.websiteLabel.setVisibility(View.GONE);
        	activity.websiteText.setVisibility(View.GONE);
        }
        
        if (activity.accommodation.galleries.size() > 0){
        	// Three parallel arrays are filled by list index, so a grid position selects the
        	// matching URL, name and description in the viewer.
        	final String[] imageUrls = new String[activity.accommodation.galleries.size()];
        	final String[] names = new String[activity.accommodation.galleries.size()];
        	final String[] descriptions = new String[activity.accommodation.galleries.size()];
        	
        	for (int i = 0; i < activity.accommodation.galleries.size(); i++){
        		// Gallery images sit under the folder derived above from the header image file
        		// name.
        		imageUrls[i] = "http://app-server.example/app/img/discover/accommodation/gallery/" + activity.accommodation.galleryFolder + "/" + activity.accommodation.galleries.get(i).fileName;
        		names[i] = activity.accommodation.galleries.get(i).name;
        		if (activity.accommodation.galleries.get(i).description.length() > 0){
        			descriptions[i] = activity.accommodation.galleries.get(i).description;
        		} else {
        			// An empty description is replaced by the localized 'no description' text
        			// rather than left blank.
        			descriptions[i] = activity.getString(R.string.no_description);
        		}
        	}
        	
        	// The adapter gets the InfoRecord list itself, while the click listener gets the
        	// arrays built above.
        	activity.galleryAdapter = new GalleryAdapter(activity, activity.context, activity.accommodation.galleries);
             	
        	activity.galleryGrid.setAdapter(activity.galleryAdapter);
        	activity.galleryAdapter.notifyDataSetChanged(); 
        	
        	// Set item click listner for grid view
        	activity.galleryGrid.setOnItemClickListener(new GalleryItemClickListener2(this, imageUrls, names, descriptions));
        }
        
        // The promotion section is filled only when the server sent promotion images; when there
        // are none, even the promo text is not set.
        if (activity.promoGalleryList.size() > 0){
        	final String[] imageUrls = new String[activity.promoGalleryList.size()];
        	final String[] names = new String[activity.promoGalleryList.size()];
        	final String[] descriptions = new String[activity.promoGalleryList.size()];
        	
        	for (int i = 0; i < activity.promoGalleryList.size(); i++){
        		// Promotion images are stored per main accommodation id, under a folder named
        		// 'accommodation_' followed by that id.
        		imageUrls[i] = "http://app-server.example/app/img/discover/accommodation/promogallery/accommodation_" + activity.mainAccommodationId + "/" + activity.promoGalleryList.get(i).fileName;
        		names[i] = activity.promoGalleryList.get(i).name;
        		if (activity.promoGalleryList.get(i).description.length() > 0){
        			descriptions[i] = activity.promoGalleryList.get(i).description;
        		} else {
        			descriptions[i] = activity.getString(R.string.no_description);
        		}
        	}
        	
        	activity.promoTextView.setText(activity.promoText);
             
        	activity.promoGalleryAdapter = new GalleryAdapter(activity, activity.context, activity.promoGalleryList);
             	
        	activity.promoGalleryGrid.setAdapter(activity.promoGalleryAdapter);
        	activity.promoGalleryAdapter.notifyDataSetChanged(); 
            
        	// Set item click listner for grid view
        	activity.promoGalleryGrid.setOnItemClickListener(new PromoGalleryItemClickListener(this, imageUrls, names, descriptions));
        }
        
        // Show the layout
        activity.detailLayout.setVisibility(View.VISIBLE);
        // The detail section becomes visible here, before the review fields below are filled.
        activity.detailProgress.setVisibility(View.GONE);
        
        // Show rating and reviews
        activity.ratingBar.setRating(Float.valueOf(activity.rating));
        // The rating string is used twice: parsed as a float for the bar above and shown unchanged
        // in the text.
        activity.ratingText.setText(activity.rating);
        activity.showTotalCount(activity.totalCount);
        activity.star5TotalText.setText(activity.star5Total);
        activity.star4TotalText.setText(activity.star4Total);
        activity.star3TotalText.setText(activity.star3Total);
        activity.star2TotalText.setText(activity.star2Total);
        activity.star1TotalText.setText(activity.star1Total);
        
        // A value of -1 means the user has not rated yet, so the prompt to add a rating replaces
        // the user's own rating.
        if (activity.userRating == -1){
        	activity.userRatingLayout.setVisibility(View.GONE);
        	activity.addRatingLayout.setVisibility(View.VISIBLE);

        } else {
        	activity.userRatingLayout.setVisibility(View.VISIBLE);
        	activity.addRatingLayout.setVisibility(View.GONE);
        	activity.showUserRating(activity.userRating);
        }
        // Both the comment and its date must be '-1' to count as no comment; if only one of them
        // is, the user's comment layout is still shown.
        if (activity.userComment.equals("-1") && activity.userCommentDate.equals("-1")){
        	activity.userCommentLayout.setVisibility(View.GONE);
        	activity.addCommentLayout.setVisibility(View.VISIBLE);	
        } else {
        	activity.userCommentLayout.setVisibility(View.VISIBLE);
        	activity.addCommentLayout.setVisibility(View.GONE);
        	activity.userCommentText.setText(activity.userComment);
        	// The you_wrote_date_ string takes the comment date as its format argument.
        	activity.userCommentDateText.setText(String.format(activity.getString(R.string.you_wrote_date_), activity.userCommentDate));
        }
        
    	// The reviews parsed on the worker thread join the adapter's list here on the UI thread,
    	// and then the adapter is told to redraw.
    	activity.commentList.addAll(comments);
    	activity.commentAdapter.notifyDataSetChanged();
    	
        activity.reviewLayout.setVisibility(View.VISIBLE);
        activity.reviewProgress.setVisibility(View.GONE); 
        // isLoading is cleared only on this success path; the failure branch returns before
        // reaching it.
        activity.isLoading = false;
        activity.hideLoading();
    }
}
