/*
 * Loads one accommodation record off the UI thread and then fills the details screen of
 * DiscoverAccommodationDetailsActivity with it. doInBackground stores the record in
 * activity.accommodation, and onPostExecute reads it back from there, so the two steps share state
 * through the activity rather than through the task's result type. The post step sets texts, hides
 * rows whose data is empty, and attaches click listeners that hold this task so they can reach the
 * activity and its record. A blocking progress dialog spans the load: it is shown in onPreExecute
 * and dismissed near the end of onPostExecute.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;

public class AccommodationDetailsLoadTask extends AsyncTask<Void, Void, Void> {

    /**
     * Activity whose fields this task writes (accommodation, progressDialog) and whose views it
     * fills; every listener created below reaches the activity through this field.
     */
    final DiscoverAccommodationDetailsActivity activity;

    public AccommodationDetailsLoadTask(DiscoverAccommodationDetailsActivity activity) {

        this.activity = activity;

    }

    @Override
    protected Void doInBackground(Void... params) {

        // Runs on the worker thread, and only the record lookup happens here. Every view update
        // waits for onPostExecute on the UI thread, which relies on accommodation having been set
        // by this call.
        activity.accommodation = LorlerelDatabase.getInstance(activity.context).getAccommodationDetail(activity.accommodationId);

        return null;

    }

    @Override
    protected void onPreExecute() {super.onPreExecute(); activity.progressDialog = new ProgressDialog(activity.context); activity.progressDialog.setMessage(activity.getString(R.string.please_wait_)); activity.progressDialog.setCancelable(false); activity.progressDialog.show();}

    @Override
    protected void onPostExecute(Void result) {

        super.onPostExecute(result); int charIndex; String imageUrl, addressLabel, line1Html, prefixHtml, fullHtml;

        // Gallery folder name is the image file name up to the first '_' or '.' after an '_' has been taken
        for (charIndex = 0; charIndex < activity.accommodation.imageFileName.length(); charIndex++) {

            // Appends to galleryFolder's current value one character at a time, and stops at a '_'
            // or '.' only once galleryFolder already holds a '_'. For file name ab_12_x.jpg, with
            // no '_' yet in the folder, it appends a, b, _, 1, 2 and stops at the second '_',
            // adding ab_12. A name with no '_' is copied whole, extension included.
            if (activity.accommodation.galleryFolder.contains("_") && (activity.accommodation.imageFileName.charAt(charIndex) == '_' || activity.accommodation.imageFileName.charAt(charIndex) == '.')) {break;}

            else {activity.accommodation.galleryFolder = activity.accommodation.galleryFolder + activity.accommodation.imageFileName.charAt(charIndex);}

        }

        // The header image URL is built from the file name alone, while the gallery URLs below use
        // galleryFolder.
        imageUrl = "http://travelportal.example/portal/img/discover/accommodation/" + activity.accommodation.imageFileName;

        // The listener shows the header progress bar during loading and swaps in a default image
        // on failure.
        activity.imageLoader.displayImage(imageUrl, activity.ivHeaderImage, new HeaderImageLoadingListener(this));

        activity.tvName.setText(activity.accommodation.name);
        activity.tvCityState.setText(activity.accommodation.city + ", " + activity.accommodation.state);
        activity.tvCategory.setText(activity.accommodation.description);
        // The address is built as HTML so the label can be bold and each part sits on its own
        // line. The order is label, addressOne, addressTwo only when non-empty, then 'city,
        // postcode', then state, joined with <br>.
        addressLabel = "<b>" + activity.getString(R.string.address) + ": </b><br>"; line1Html = addressLabel + activity.accommodation.addressOne + "<br>";
        prefixHtml = line1Html + (activity.accommodation.addressTwo.length() > 0 ? activity.accommodation.addressTwo + "<br>" : ""); fullHtml = prefixHtml + activity.accommodation.city + ", " + activity.accommodation.postcode + "<br>";
        fullHtml = fullHtml + activity.accommodation.state;
        activity.tvAddress.setText(Html.fromHtml(fullHtml));

        // Prices arrive as strings. They are parsed only to choose the format, and the original
        // strings are what gets displayed, so a minPrice of 50.00 shows as RM50.00.
        double fromPrice = Double.parseDouble(activity.accommodation.minPrice), toPrice = Double.parseDouble(activity.accommodation.maxPrice);

        // Zero at both ends means there is no price, so the whole price row is hidden.
        if (fromPrice == 0 && toPrice == 0) {activity.tvPrice.setVisibility(View.GONE);}

        else {

            String priceString = "<b>" + activity.getString(R.string.price) + ": </b>";

            // Equal prices show one value. A minimum with max 0 shows '> RMmin'. A maximum with
            // min 0 shows '< RMmax'. Anything else shows a range: for example, 50 and 120 give
            // 'RM50 - RM120'.
            if (fromPrice == toPrice) {priceString += "RM" + activity.accommodation.minPrice;}

            else if (fromPrice > 0 && toPrice == 0) {priceString += "> RM" + activity.accommodation.minPrice;}

            else if (fromPrice == 0 && toPrice > 0) {priceString += "< RM" + activity.accommodation.maxPrice;}

            else {priceString += "RM" + activity.accommodation.minPrice + " - RM" + activity.accommodation.maxPrice;}

            activity.tvPrice.setText(Html.fromHtml(priceString));

        }

        // Operating hours get a bold label and are shown only when the text is non-empty;
        // otherwise the row is hidden.
        if (activity.accommodation.hour.length() > 0) {

            prefixHtml = "<b>" + activity.getString(R.string.operating_hour) + ": </b>"; fullHtml = prefixHtml + activity.accommodation.hour;
            activity.tvOperatingHour.setText(Html.fromHtml(fullHtml));

        }

        else {activity.tvOperatingHour.setVisibility(View.GONE);}

        // The featured marker is made visible only when voucherEnabled is exactly the string "1".
        // Nothing here hides it, so any other value leaves it as the layout set it.
        if (activity.accommodation.voucherEnabled.equals("1")) {activity.ivFeatured.setVisibility(View.VISIBLE);}

        // Each case turns on stars 1 through the star count. Values outside 1 to 7 change no star
        // view.
        switch (activity.accommodation.star) {

            case 1:

                activity.ivStar1.setVisibility(View.VISIBLE);

                break;

            case 2:

                activity.ivStar1.setVisibility(View.VISIBLE);
                activity.ivStar2.setVisibility(View.VISIBLE);

                break;

            case 3:

                activity.ivStar1.setVisibility(View.VISIBLE);
                activity.ivStar2.setVisibility(View.VISIBLE);
                activity.ivStar3.setVisibility(View.VISIBLE);

                break;

            case 4:

                activity.ivStar1.setVisibility(View.VISIBLE);
                activity.ivStar2.setVisibility(View.VISIBLE);
                activity.ivStar3.setVisibility(View.VISIBLE);
                activity.ivStar4.setVisibility(View.VISIBLE);

                break;

            case 5:

                activity.ivStar1.setVisibility(View.VISIBLE);
                activity.ivStar2.setVisibility(View.VISIBLE);
                activity.ivStar3.setVisibility(View.VISIBLE);
                activity.ivStar4.setVisibility(View.VISIBLE);
                activity.ivStar5.setVisibility(View.VISIBLE);

                break;

            case 6:

                activity.ivStar1.setVisibility(View.VISIBLE);
                activity.ivStar2.setVisibility(View.VISIBLE);
                activity.ivStar3.setVisibility(View.VISIBLE);
                activity.ivStar4.setVisibility(View.VISIBLE);
                activity.ivStar5.setVisibility(View.VISIBLE);
                activity.ivStar6.setVisibility(View.VISIBLE);

                break;

            case 7:

                activity.ivStar1.setVisibility(View.VISIBLE);
                activity.ivStar2.setVisibility(View.VISIBLE);
                activity.ivStar3.setVisibility(View.VISIBLE);
                activity.ivStar4.setVisibility(View.VISIBLE);
                activity.ivStar5.setVisibility(View.VISIBLE);
                activity.ivStar6.setVisibility(View.VISIBLE);
                activity.ivStar7.setVisibility(View.VISIBLE);

                break;

            default:

                break;

        }

        // Coordinates of exactly 0,0 are treated as missing, and the navigation block is hidden.
        // Any other pair enables the chooser dialog.
        if (activity.accommodation.latitude == 0 && activity.accommodation.longitude == 0) {activity.layoutNavigation.setVisibility(View.GONE);}

        else {

            activity.btnNavigation.setOnClickListener(new NavigationChoiceClickListener(this));

        }

        // The contact row is hidden when the device has no phone radio (PHONE_TYPE_NONE) or no
        // number is stored, because tapping the number offers a call.
        TelephonyManager telephonyManager = ((TelephonyManager)activity.context.getSystemService(Context.TELEPHONY_SERVICE ));

        if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE || (activity.accommodation.contact.length() == 0)) {activity.tvContact.setVisibility(View.GONE); activity.tvContactLabel.setVisibility(View.GONE);}

        else {

            activity.tvContact.setText(activity.accommodation.contact);
            activity.tvContactLabel.setText(Html.fromHtml("<b>" + activity.getString(R.string.contact) + ": </b>"));
            activity.tvContact.setOnClickListener(new PhoneCallClickListener2(this));

        }

        // The email label and value are shown and made tappable only for a non-empty address;
        // otherwise both are hidden.
        if (activity.accommodation.email.length() > 0) {

            activity.tvEmailLabel.setText(Html.fromHtml("<b>" + activity.getString(R.string.email) + ": </b>"));
            activity.tvEmail.setText(activity.accommodation.email);
            activity.tvEmail.setOnClickListener(new AccommodationEmailClickListener(this));

        }

        else {activity.tvEmailLabel.setVisibility(View.GONE); activity.tvEmail.setVisibility(View.GONE);}

        // The website label and value are shown only for a non-empty website. The tap handler asks
        // for confirmation before opening it.
        if (activity.accommodation.website.length() > 0) {

            activity.tvWebsiteLabel.setText(Html.fromHtml("<b>" + activity.getString(R.string.website) + ": </b>"));
            activity.tvWebsite.setText(activity.accommodation.website);
            activity.tvWebsite.setOnClickListener(new WebsiteClickListener2(this));

        }

        else {activity.tvWebsiteLabel.setVisibility(View.GONE); activity.tvWebsite.setVisibility(View.GONE);}

        if (activity.accommodation.galleries.size() > 0) {

            // These are three parallel arrays where index i matches galleries.get(i), so a clicked
            // grid position picks the same entry in each one. An empty description is replaced by
            // a placeholder string.
            String [] imageUrls = new String [activity.accommodation.galleries.size()], imageNames = new String [activity.accommodation.galleries.size()], imageDescriptions = new String [activity.accommodation.galleries.size()];

            for (int i = 0; i < activity.accommodation.galleries.size(); i++) {

                imageUrls[i] = "http://travelportal.example/portal/img/discover/accommodation/gallery/" + activity.accommodation.galleryFolder + "/" + activity.accommodation.galleries.get(i).fileName;
                imageNames[i] = activity.accommodation.galleries.get(i).name;

                if (activity.accommodation.galleries.get(i).description.length() > 0) {imageDescriptions[i] = activity.accommodation.galleries.get(i).description;}

                else {imageDescriptions[i] = activity.getString(R.string.no_description);}

            }

            // The adapter gets the galleries list itself, while the click listener gets the arrays
            // built above. Both use the same order.
            activity.galleryAdapter = new GalleryAdapter(activity, activity.context, activity.accommodation.galleries);
            activity.gvGallery.setAdapter(activity.galleryAdapter);
            activity.galleryAdapter.notifyDataSetChanged();

            activity.gvGallery.setOnItemClickListener(new GalleryItemClickListener3(this, imageUrls, imageNames, imageDescriptions));

        }

        // The dialog is dismissed only after every view is filled. The isShowing check skips a
        // dialog that is already gone.
        if (activity.progressDialog.isShowing()) {activity.progressDialog.dismiss();}

        // The offline check runs after the screen is filled. The data stays loaded, but the
        // details, header and review sections are hidden in favour of the no-connection views.
        if (!AppUtils.isNetworkAvailable(activity.context)) {

            activity.layoutDetails.setVisibility(View.GONE);
            activity.layoutHeader.setVisibility(View.GONE);
            activity.layoutNoConnection.setVisibility(View.VISIBLE);
            activity.layoutReviews.setVisibility(View.GONE);
            activity.pbReviews.setVisibility(View.GONE);
            activity.tvReviewNoConnection.setVisibility(View.VISIBLE);

        }

    }

}
