/*
 * Loads one entertainment's details from the local database on a background thread, then lays them
 * out on the activity and wires each contact, email, website, map and gallery view to its click
 * listener. onPreExecute shows a progress dialog that cannot be cancelled, and showDetails
 * dismisses it once the views are filled. showDetails then starts the promo gallery and comments
 * tasks when the network is up, or shows their no-connection layouts when it is not, so those
 * sections load only after the details are shown. The listeners reach the activity through this
 * task's activity field.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class EntertainmentDetailsTask extends AsyncTask {
    final DiscoverEntertainmentDetailsActivity activity;

    public EntertainmentDetailsTask(DiscoverEntertainmentDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    protected Void loadDetails(Void... param) {
        LorlerelDatabase db = LorlerelDatabase.getInstance(activity.context);

        activity.entertainment = db.getEntertainmentDetail(activity.entertainmentId);

        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadDetails((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showDetails((Void) result);
    }

    protected void showDetails(Void result) {
        super.onPostExecute(result);

        // the gallery folder is the image file name up to the first '_' or '.' after an '_' has been copied
        for (int i = 0; i < activity.entertainment.imageFileName.length(); i++) {
            // For example, with galleryFolder starting empty and imageFileName "park_12_a.jpg",
            // the loop copies "park_", then "12", and stops at the second '_', giving "park_12"; a
            // name with no '_', such as "park.jpg", is copied whole.
            if (activity.entertainment.galleryFolder.contains("_") && (activity.entertainment.imageFileName.charAt(i) == '_' || activity.entertainment.imageFileName.charAt(i) == '.')) break;

            activity.entertainment.galleryFolder += activity.entertainment.imageFileName.charAt(i);
        }

        // The image loader fetches the main image, and its listener toggles imageProgress during
        // the load.
        String path = "http://tourapp.example/tourapp/img/discover/entertainment/" + activity.entertainment.imageFileName;
        activity.imageLoader.displayImage(path, activity.mainImage, new DetailImageLoadingListener(this));

        activity.nameText.setText(activity.entertainment.name);

        activity.locationText.setText(activity.entertainment.city + ", " + activity.entertainment.state);

        activity.summaryText.setText(activity.entertainment.description);

        String details = "<b>" + activity.getString(R.string.address) + ": </b><br>";
        details += activity.entertainment.addressOne + "<br>";
        // The second address line and its break are left out when addressTwo is empty.
        details += (activity.entertainment.addressTwo.length() > 0) ? activity.entertainment.addressTwo + "<br>" : "";
        details += activity.entertainment.city + ", " + activity.entertainment.postcode + "<br>";
        details += activity.entertainment.state;

        activity.addressText.setText(Html.fromHtml(details));

        // max is parsed from minPrice and min from maxPrice; e.g. minPrice "20" with maxPrice "0"
        // gives max 20 and min 0, so the text reads "> RM20", while "0" and "0" hide priceText.
        double max = Double.parseDouble(activity.entertainment.minPrice);
        double min = Double.parseDouble(activity.entertainment.maxPrice);
        if (max == 0 && min == 0) {
            activity.priceText.setVisibility(TextView.GONE);
        } else {
            String price = "<b>" + activity.getString(R.string.price) + ": </b>";
            if (max == min) { // same price
                price += "RM" + activity.entertainment.minPrice;
            } else if (max > 0 && min == 0) {
                price += "> RM" + activity.entertainment.minPrice;
            } else if (max == 0 && min > 0) {
                price += "< RM" + activity.entertainment.maxPrice;
            } else {
                price += "RM" + activity.entertainment.minPrice + " - RM" + activity.entertainment.maxPrice;
            }

            activity.priceText.setText(Html.fromHtml(price));
        }

        // An empty hour string hides the row instead of showing a bare label.
        if (activity.entertainment.hour.length() > 0) {
            String operatingHours = "<b>" + activity.getString(R.string.operating_hour) + ": </b>";
            operatingHours += activity.entertainment.hour;
            activity.operatingHourText.setText(Html.fromHtml(operatingHours));
        } else {
            activity.operatingHourText.setVisibility(TextView.GONE);
        }

        // Only "1" reveals featuredLayout; any other value leaves it at whatever visibility the
        // layout already has.
        if (activity.entertainment.voucherEnabled.equals("1")) {
            activity.featuredLayout.setVisibility(LinearLayout.VISIBLE);
        }

        // Coordinates of exactly 0,0 count as unknown: the navigation layout is hidden and no map
        // listener is attached.
        if (activity.entertainment.latitude == 0 && activity.entertainment.longitude == 0) {
            activity.navigationLayout.setVisibility(Button.GONE);
        } else {
            activity.navigationButton.setOnClickListener(new MapButtonClickListener(this));
        }

        TelephonyManager tm = (TelephonyManager) activity.context.getSystemService(Context.TELEPHONY_SERVICE);
        // The contact is shown and tappable only on a device with a phone type other than NONE and
        // when a number exists; otherwise both the label and the number are hidden.
        if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE && activity.entertainment.contact.length() != 0) {
            activity.contactText.setText(activity.entertainment.contact);

            String contact = "<b>" + activity.getString(R.string.contact) + ": </b>";
            activity.contactLabel.setText(Html.fromHtml(contact));

            activity.contactText.setOnClickListener(new CallButtonClickListener(this));
        } else {
            activity.contactText.setVisibility(TextView.GONE);
            activity.contactLabel.setVisibility(TextView.GONE);
        }

        if (activity.entertainment.email.length() > 0) {
            String email = "<b>" + activity.getString(R.string.email) + ": </b>";
            activity.emailLabel.setText(Html.fromHtml(email));

            activity.emailText.setText(activity.entertainment.email);
            activity.emailText.setOnClickListener(new EmailButtonClickListener(this));
        } else {
            activity.emailLabel.setVisibility(TextView.GONE);
            activity.emailText.setVisibility(TextView.GONE);
        }

        if (activity.entertainment.website.length() > 0) {
            String email = "<b>" + activity.getString(R.string.website) + ": </b>";
            activity.websiteLabel.setText(Html.fromHtml(email));

            activity.websiteText.setText(activity.entertainment.website);
            activity.websiteText.setOnClickListener(new WebsiteButtonClickListener(this));
        } else {
            activity.websiteLabel.setVisibility(TextView.GONE);
            activity.websiteText.setVisibility(TextView.GONE);
        }

        // The three arrays are parallel, indexed like galleries, and handed to the click listener
        // for the full-screen viewer; an empty description gets the no_description string.
        if (activity.entertainment.galleries.size() > 0) {
            final String[] imageUrls = new String[activity.entertainment.galleries.size()];
            final String[] names = new String[activity.entertainment.galleries.size()];
            final String[] descriptions = new String[activity.entertainment.galleries.size()];

            for (int i = 0; i < activity.entertainment.galleries.size(); i++) {
                // Each URL is the gallery base path plus galleryFolder and the file name, so the
                // loop at the top must have built galleryFolder first.
                imageUrls[i] = "http://tourapp.example/tourapp/img/discover/entertainment/gallery/" + activity.entertainment.galleryFolder + "/" + activity.entertainment.galleries.get(i).fileName;
                names[i] = activity.entertainment.galleries.get(i).name;
                if (activity.entertainment.galleries.get(i).description.length() > 0) {
                    descriptions[i] = activity.entertainment.galleries.get(i).description;
                } else {
                    descriptions[i] = activity.getString(R.string.no_description);
                }
            }

            activity.galleryAdapter = new GalleryAdapter2(activity, activity.context, activity.entertainment.galleries);
            activity.galleryView.setAdapter(activity.galleryAdapter);
            activity.galleryAdapter.notifyDataSetChanged();
            activity.galleryView.setOnItemClickListener(new EntertainmentGalleryItemClickListener(this, imageUrls, names, descriptions));
        }

        // Dismissed only if it is still showing, which covers the case where the dialog has
        // already gone away.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        // Without a network, both server-backed sections go straight to their no-connection
        // layouts and neither task is started.
        if (!AppUtils.isNetworkAvailable(activity.context)) {
            activity.promoContentLayout.setVisibility(LinearLayout.GONE);
            activity.promoLoadingLayout.setVisibility(RelativeLayout.GONE);
            activity.promoNoConnectionLayout.setVisibility(LinearLayout.VISIBLE);
            activity.commentContentLayout.setVisibility(LinearLayout.GONE);
            activity.commentLoadingLayout.setVisibility(RelativeLayout.GONE);
            activity.commentNoConnectionLayout.setVisibility(LinearLayout.VISIBLE);
        } else {
            // Both tasks start here, after the details are filled, and both write into shared
            // activity fields such as jsonResponse.
            new EntertainmentPromoGalleryTask(activity).execute(new Void[0]);
            new EntertainmentCommentsTask(activity).execute(new Void[0]);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A new dialog is made each run; setCancelable(false) keeps the user from dismissing it
        // with back before showDetails does.
        activity.progressDialog = new ProgressDialog(activity.context);
        activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }
}
