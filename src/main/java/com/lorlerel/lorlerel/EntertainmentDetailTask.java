/*
 * Loads one entertainment's details with a POST request and fills the details screen with them.
 * onPreExecute hides the info and review panels behind spinners. doInBackground sends the
 * entertainment ID and the stored user account ID, then copies the JSON reply into activity
 * fields: the EntertainmentInfo record, gallery and promo lists, rating counts, and the user's own
 * rating and comment. It collects the comments in a local list. onPostExecute shows retry layouts
 * on failure; otherwise it binds every field into views and wires call, navigation, email, website
 * and gallery listeners, each built with this task.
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

public class EntertainmentDetailTask extends AsyncTask<Void, Void, Void> {

    /**
     * Listeners such as CallClickListener5 and EntertainmentImageListener reach the activity and
     * its parsed data through this field.
     */
    final DiscoverEntertainmentDetailsActivity activity;
    /**
     * Holds the server's success code, or 0 when reading the reply throws; onPostExecute binds
     * data only when it equals 1.
     */
    int success;
    // read off the UI thread; the list the review adapter shows takes them on it
    List<CountryItem> comments = new ArrayList<CountryItem>();

    public EntertainmentDetailTask(DiscoverEntertainmentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Retry layouts are hidden first, so a new run shows the spinners rather than an old retry
        // prompt.
        activity.layoutInfoRetry.setVisibility(View.GONE);
        activity.progressBarInfo.setVisibility(View.VISIBLE);
        activity.layoutInfo.setVisibility(View.GONE);
        activity.layoutReviewRetry.setVisibility(View.GONE);
        activity.progressBarReview.setVisibility(View.VISIBLE);
        activity.layoutReview.setVisibility(View.GONE);
        // Empties the comment list; onPostExecute adds the new comments on the UI thread.
        activity.commentAdapter.clear();
    }

    @Override
    protected Void doInBackground(Void... params) {
        List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        nameValuePair.add(new BasicNameValuePair("entertainmentid",
                activity.entertainmentId));
        // Falls back to an empty account ID when none is stored in preferences.
        nameValuePair.add(new BasicNameValuePair("useraccountid",
                activity.preferences.getString("UserAccountID", "")));
        // A null reply would make json.getInt throw NullPointerException, which the catch below
        // turns into success 0 like any other parse error.
        JSONObject json = activity.jsonParser.requestWithParams(
                "http://travel-guide.example/guide_api/get_entertainment_detail_v2.php",
                "POST",
                nameValuePair
        );
        try {
            success = json.getInt("success");
            // Any success code other than 1 skips parsing entirely and leaves the activity's
            // fields untouched.
            if (success == 1) {
                JSONObject entertainment = json.getJSONObject("Entertainment");
                // The record is replaced before its fields are filled, so an exception midway
                // leaves activity.entertainment partly set; success 0 keeps onPostExecute from
                // reading it.
                activity.entertainment = new EntertainmentInfo();
                activity.entertainment.id = entertainment.getString("EntertainmentID");
                activity.entertainment.name = entertainment.getString("EntertainmentName");
                activity.entertainment.addressOne = entertainment.getString("EntertainmentAddOne");
                activity.entertainment.addressTwo = entertainment.getString("EntertainmentAddTwo");
                activity.entertainment.city = entertainment.getString("EntertainmentCity");
                activity.entertainment.state = entertainment.getString("EntertainmentState");
                activity.entertainment.country = entertainment.getString("EntertainmentCountry");
                activity.entertainment.postcode = entertainment.getString("EntertainmentPostcode");
                // getDouble also accepts numeric strings; a missing or non-numeric value throws
                // JSONException and aborts the parse.
                activity.entertainment.latitude = entertainment.getDouble("EntertainmentLatitude");
                activity.entertainment.longitude = entertainment.getDouble("EntertainmentLongitude");
                activity.entertainment.description = entertainment.getString("EntertainmentDescription");
                activity.entertainment.imageFileName = entertainment.getString("EntertainmentImageFileName");
                activity.entertainment.mainId = entertainment.getString("EntertainmentMainID");
                activity.entertainment.language = entertainment.getString("EntertainmentLanguage");
                activity.entertainment.contact = entertainment.getString("EntertainmentContact");
                activity.entertainment.email = entertainment.getString("EntertainmentEmail");
                activity.entertainment.website = entertainment.getString("EntertainmentWebsite");
                activity.entertainment.hour = entertainment.getString("EntertainmentHour");
                activity.entertainment.minPrice = entertainment.getString("EntertainmentMinPrice");
                activity.entertainment.maxPrice = entertainment.getString("EntertainmentMaxPrice");
                activity.entertainment.promoText = entertainment.getString("EntertainmentPromoText");
                // These two fields arrive as strings and go through Integer.parseInt, so a
                // non-numeric value throws NumberFormatException, which is caught below as a
                // failure.
                activity.entertainment.recommended = Integer.parseInt(entertainment.getString("EntertainmentRecommended"));
                activity.entertainment.position = Integer.parseInt(entertainment.getString("Position"));
                activity.entertainment.enabled = entertainment.getString("Enabled");
                activity.entertainment.voucherEnabled = entertainment.getString("lorleRelVoucherEnabled");
                // Each Gallery entry becomes an InfoRecord appended to entertainment.galleries.
                // That list's order later fixes the parallel URL, name and description arrays.
                JSONArray gallery = entertainment.getJSONArray("Gallery");
                for (int i = 0; i < gallery.length(); i++) {
                    JSONObject item = gallery.getJSONObject(i);
                    InfoRecord record = new InfoRecord();
                    record.galleryId = Integer.parseInt(item.getString("EntertainmentGalleryID"));
                    record.fileName = item.getString("GalleryFileName");
                    record.name = item.getString("GalleryName");
                    record.description = item.getString("GalleryDescription");
                    record.language = item.getString("GalleryLanguage");
                    record.enabled = item.getString("Enabled");
                    activity.entertainment.galleries.add(record);
                }
                // The raw PromoGallery array stays on the activity while a fresh promoGalleryList
                // is built, so the list's size in onPostExecute reflects only this reply.
                activity.promoGalleryArray = entertainment.getJSONArray("PromoGallery");
                activity.promoText = entertainment.getString("EntertainmentPromoText");
                // entertainmentMainId names the promo image folder in onPostExecute; for example,
                // main ID 7 gives the folder entertainment_7.
                activity.entertainmentMainId = activity.entertainment.mainId;
                activity.promoGalleryList = new ArrayList<InfoRecord>();
                for (int e = 0; e < activity.promoGalleryArray.length(); e++) {
                    JSONObject item = activity.promoGalleryArray.getJSONObject(e);
                    InfoRecord record = new InfoRecord();
                    // galleryIdText holds the promo gallery ID here.
                    record.galleryIdText = item.getString("EntertainmentPromoGalleryID");
                    record.fileName = item.getString("PromoGalleryFileName");
                    record.name = item.getString("PromoGalleryName");
                    record.description = item.getString("PromoGalleryDescription");
                    activity.promoGalleryList.add(record);
                }
                activity.commentArray = entertainment.getJSONArray("Comment");
                for (int i = 0; i < activity.commentArray.length(); i++) {
                    JSONObject item = activity.commentArray.getJSONObject(i);
                    // A CountryItem holds the comment's text, date and user account ID.
                    CountryItem comment = new CountryItem();
                    comment.text = item.getString("EntertainmentComment");
                    comment.date = item.getString("LastModifiedDate");
                    comment.userAccountId = item.getString("UserAccountID");
                    comments.add(comment);
                }
                // Rating stays a string so it can be shown as sent and parsed with Float.valueOf
                // later; the five star counts are shown as raw text.
                activity.rating = entertainment.getString("Rating");
                activity.totalCount = entertainment.getInt("TotalCount");
                activity.star5Count = entertainment.getString("Star5");
                activity.star4Count = entertainment.getString("Star4");
                activity.star3Count = entertainment.getString("Star3");
                activity.star2Count = entertainment.getString("Star2");
                activity.star1Count = entertainment.getString("Star1");
                // A UserRating of -1 marks that the current user has not rated. UserComment and
                // UserCommentDate both being "-1" marks that the user has not commented.
                activity.userRating = entertainment.getInt("UserRating");
                activity.userComment = entertainment.getString("UserComment");
                activity.userCommentDate = entertainment.getString("UserCommentDate");
            }
        }
        catch (Exception e) {
            // Catches every exception thrown while reading the reply, not only JSONException, and
            // maps each one to the retry state.
            e.printStackTrace();
            success = 0;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // On failure both panels swap their spinner for a retry layout, and the activity's loading
        // indicator is hidden.
        if (success != 1) {
            activity.progressBarInfo.setVisibility(View.GONE);
            activity.layoutInfoRetry.setVisibility(View.VISIBLE);
            activity.progressBarReview.setVisibility(View.GONE);
            activity.layoutReviewRetry.setVisibility(View.VISIBLE);
            activity.hideLoading();
            return;
        }
        // Append the image file name's prefix to the gallery folder name, up to the next '_' or '.' once it holds a '_'.
        for (int i = 0; i < activity.entertainment.imageFileName.length(); i++) {
            // For example, if galleryFolder starts empty and imageFileName is "ent_12.jpg", the
            // loop appends "ent_", then "1" and "2", and stops at '.', giving "ent_12". The '_'
            // and '.' test applies only once the folder already holds a '_'.
            if (activity.entertainment.galleryFolder.contains("_")) {
                if (activity.entertainment.imageFileName.charAt(i) == '_' || activity.entertainment.imageFileName.charAt(i) == '.') {
                    break;
                }
            }
            activity.entertainment.galleryFolder = activity.entertainment.galleryFolder + activity.entertainment.imageFileName.charAt(i);
        }
        // The main image loads asynchronously; EntertainmentImageListener toggles its progress bar
        // and sets a default image on failure.
        final String imageLink =
                "http://travel-guide.example/guide/img/discover/entertainment/" + activity.entertainment.imageFileName;
        activity.imageLoader.displayImage(imageLink, activity.imgEntertainment, new EntertainmentImageListener(this));
        activity.txtName.setText(activity.entertainment.name);
        activity.txtCityState.setText(activity.entertainment.city + ", " + activity.entertainment.state);
        activity.txtDescription.setText(activity.entertainment.description);
        // Each server value is escaped with TextUtils.htmlEncode before Html.fromHtml, so a '<' or
        // '&' in an address shows literally and only the label is bold. An empty second address
        // line is left out, leaving addressOne, then "city, postcode", then state.
        String addressText = "<b>" + activity.getString(R.string.address) + ": </b>" + "<br>";
        addressText = addressText + TextUtils.htmlEncode(activity.entertainment.addressOne) + "<br>";
        if (activity.entertainment.addressTwo.length() > 0) {
            addressText = addressText + TextUtils.htmlEncode(activity.entertainment.addressTwo) + "<br>";
        }
        addressText = addressText + TextUtils.htmlEncode(activity.entertainment.city) + ", " + TextUtils.htmlEncode(activity.entertainment.postcode) + "<br>";
        addressText = addressText + TextUtils.htmlEncode(activity.entertainment.state);
        activity.txtAddress.setText(Html.fromHtml(addressText));
        // Both prices must be numeric strings, since Double.parseDouble throws otherwise. The
        // shown text uses the raw strings, so "20.00" stays "RM20.00".
        double minPrice = Double.parseDouble(activity.entertainment.minPrice);
        double maxPrice = Double.parseDouble(activity.entertainment.maxPrice);
        // When both prices are zero, the price row is hidden. Otherwise 50 and 50 give RM50, 20
        // and 0 give > RM20, 0 and 30 give < RM30, and 20 and 30 give RM20 - RM30. Equality is
        // tested first, so equal non-zero prices never reach the range forms.
        if (minPrice == 0.0 && maxPrice == 0.0) {
            activity.txtPrice.setVisibility(View.GONE);
        } else {
            String priceText = "<b>" + activity.getString(R.string.price) + ": </b>";
            if (minPrice == maxPrice) {
                priceText = priceText + "RM" + activity.entertainment.minPrice;
            } else if (minPrice > 0.0 && maxPrice == 0.0) {
                priceText = priceText + "> RM" + activity.entertainment.minPrice;
            } else if (minPrice == 0.0 && maxPrice > 0.0) {
                priceText = priceText + "< RM" + activity.entertainment.maxPrice;
            } else {
                priceText = priceText + "RM" + activity.entertainment.minPrice + " - RM" + activity.entertainment.maxPrice;
            }
            activity.txtPrice.setText(Html.fromHtml(priceText));
        }
        // Operating hours are escaped like the address, and the row is hidden when the string is
        // empty.
        if (activity.entertainment.hour.length() > 0) {
            String hourText = "<b>" + activity.getString(R.string.operating_hour) + ": </b>";
            hourText = hourText + TextUtils.htmlEncode(activity.entertainment.hour);
            activity.txtOperatingHour.setText(Html.fromHtml(hourText));
        } else {
            activity.txtOperatingHour.setVisibility(View.GONE);
        }
        // Only the exact string "1" reveals the voucher layout; any other value leaves its
        // visibility as it was.
        if (activity.entertainment.voucherEnabled.equals("1")) {
            activity.layoutVoucher.setVisibility(View.VISIBLE);
        }
        // Coordinates of exactly 0.0,0.0 count as no location, so the navigation layout is hidden
        // and the button gets no listener.
        if (activity.entertainment.latitude == 0.0 && activity.entertainment.longitude == 0.0) {
            activity.layoutNavigation.setVisibility(View.GONE);
        } else {
            activity.btnNavigate.setOnClickListener(new NavigationClickListener3(this));
        }
        final TelephonyManager tm = (TelephonyManager) activity.context.getSystemService(Context.TELEPHONY_SERVICE);
        // The contact row needs both a device whose phone type is not PHONE_TYPE_NONE and a
        // non-empty contact; failing either hides the value and its label.
        if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE ||
                activity.entertainment.contact.length() == 0) {
            activity.txtContact.setVisibility(View.GONE);
            activity.txtContactLabel.setVisibility(View.GONE);
        } else {
            activity.txtContact.setText(activity.entertainment.contact);
            String callText = "<b>" + activity.getString(R.string.contact) + ": </b>";
            activity.txtContactLabel.setText(Html.fromHtml(callText));
            activity.txtContact.setOnClickListener(new CallClickListener5(this));
        }
        // Email and website rows follow the same rule: each is shown with a bold label and a click
        // listener when non-empty, and hidden otherwise.
        if (activity.entertainment.email.length() > 0) {
            String emailText = "<b>" + activity.getString(R.string.email) + ": </b>";
            activity.txtEmailLabel.setText(Html.fromHtml(emailText));
            activity.txtEmail.setText(activity.entertainment.email);
            activity.txtEmail.setOnClickListener(new EmailClickListener3(this));
        } else {
            activity.txtEmailLabel.setVisibility(View.GONE);
            activity.txtEmail.setVisibility(View.GONE);
        }
        if (activity.entertainment.website.length() > 0) {
            String websiteText = "<b>" + activity.getString(R.string.website) + ": </b>";
            activity.txtWebsiteLabel.setText(Html.fromHtml(websiteText));
            activity.txtWebsite.setText(activity.entertainment.website);
            activity.txtWebsite.setOnClickListener(new WebsiteClickListener3(this));
        } else {
            activity.txtWebsiteLabel.setVisibility(View.GONE);
            activity.txtWebsite.setVisibility(View.GONE);
        }
        if (activity.entertainment.galleries.size() > 0) {
            // Three parallel arrays share the galleries' index order, so a grid position maps to
            // one URL, one name and one description. An empty description falls back to the
            // no_description string.
            String[] galleryImage = new String[activity.entertainment.galleries.size()];
            String[] galleryName = new String[activity.entertainment.galleries.size()];
            String[] galleryDescription = new String[activity.entertainment.galleries.size()];
            for (int i = 0; i < activity.entertainment.galleries.size(); i++) {
                galleryImage[i] =
                        "http://travel-guide.example/guide/img/discover/entertainment/gallery/" + activity.entertainment.galleryFolder + "/" + activity.entertainment.galleries.get(i).fileName;
                galleryName[i] = activity.entertainment.galleries.get(i).name;
                if (activity.entertainment.galleries.get(i).description.length() > 0) {
                    galleryDescription[i] = activity.entertainment.galleries.get(i).description;
                } else {
                    galleryDescription[i] = activity.getString(R.string.no_description);
                }
            }
            // A new adapter is built from the parsed list on each run, and the click listener
            // receives the arrays built above.
            activity.galleryAdapter = new GalleryAdapter2(activity, activity.context, activity.entertainment.galleries);
            activity.gridGallery.setAdapter(activity.galleryAdapter);
            activity.galleryAdapter.notifyDataSetChanged();
            activity.gridGallery.setOnItemClickListener(new ListGalleryItemClickListener(this, galleryImage, galleryName, galleryDescription));
        }
        // Promo arrays are built the same way, but their URLs use the promogallery path with a
        // folder of entertainment_ plus the main ID.
        if (activity.promoGalleryList.size() > 0) {
            final String[] promoImage = new String[activity.promoGalleryList.size()];
            final String[] promoName = new String[activity.promoGalleryList.size()];
            final String[] promoDescription = new String[activity.promoGalleryList.size()];
            for (int i = 0; i < activity.promoGalleryList.size(); i++) {
                promoImage[i] =
                        "http://travel-guide.example/guide/img/discover/entertainment/promogallery/" +
                                "entertainment_" + activity.entertainmentMainId + "/" + activity.promoGalleryList.get(i).fileName;
                promoName[i] = activity.promoGalleryList.get(i).name;
                if (activity.promoGalleryList.get(i).description.length() > 0) {
                    promoDescription[i] = activity.promoGalleryList.get(i).description;
                } else {
                    promoDescription[i] = activity.getString(R.string.no_description);
                }
            }
            activity.txtPromoText.setText(activity.promoText);
            activity.promoGalleryAdapter = new GalleryAdapter2(activity, activity.context, activity.promoGalleryList);
            activity.gridPromoGallery.setAdapter(activity.promoGalleryAdapter);
            activity.promoGalleryAdapter.notifyDataSetChanged();
            activity.gridPromoGallery.setOnItemClickListener(new PromoGalleryItemClickListener2(this, promoImage, promoName, promoDescription));
        }
        activity.layoutInfo.setVisibility(View.VISIBLE);
        activity.progressBarInfo.setVisibility(View.GONE);
        // Float.valueOf requires a numeric rating string; for example, "4.5" sets the bar to 4.5
        // and is also shown as text.
        activity.ratingBar.setRating(Float.valueOf(activity.rating));
        activity.txtRating.setText(activity.rating);
        activity.showTotalCount(activity.totalCount);
        activity.txtStar5.setText(activity.star5Count);
        activity.txtStar4.setText(activity.star4Count);
        activity.txtStar3.setText(activity.star3Count);
        activity.txtStar2.setText(activity.star2Count);
        activity.txtStar1.setText(activity.star1Count);
        // A value of -1 shows the prompt to rate; any other value is passed to showUserRating.
        if (activity.userRating == -1) {
            activity.layoutUserRating.setVisibility(View.GONE);
            activity.layoutRatePrompt.setVisibility(View.VISIBLE);
        } else {
            activity.layoutUserRating.setVisibility(View.VISIBLE);
            activity.layoutRatePrompt.setVisibility(View.GONE);
            activity.showUserRating(activity.userRating);
        }
        // The prompt to comment appears only when both the comment and its date are "-1"; if
        // either differs, the user's comment block is shown.
        if (activity.userComment.equals("-1") &&
                activity.userCommentDate.equals("-1")) {
            activity.layoutUserComment.setVisibility(View.GONE);
            activity.layoutCommentPrompt.setVisibility(View.VISIBLE);
        } else {
            activity.layoutUserComment.setVisibility(View.VISIBLE);
            activity.layoutCommentPrompt.setVisibility(View.GONE);
            activity.txtUserComment.setText(activity.userComment);
            activity.txtUserCommentDate.setText(String.format(
                    activity.getString(R.string.you_wrote_date_),
                    activity.userCommentDate));
        }
        // notifyDataSetChanged follows addAll so the review list redraws with the new comments.
        activity.commentList.addAll(comments);
        activity.commentAdapter.notifyDataSetChanged();
        activity.layoutReview.setVisibility(View.VISIBLE);
        activity.progressBarReview.setVisibility(View.GONE);
        activity.isLoading = false;
        activity.hideLoading();
    }

}
