/*
 * Loads one hotspot's details, gallery, comments and rating figures from the server and fills the
 * details screen. onPreExecute hides the content and error views and clears the review list,
 * loadDetails posts the hotspot and account ids and parses the JSON reply into activity fields,
 * and updateViews builds URLs, the address and the layouts on the UI thread. successCode links the
 * two halves: any value but 1 shows the error view instead of the content.
 */
package com.lorlerel.lorlerel;

import android.os.AsyncTask;
import android.text.Html;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class HotspotDetailsLoadTask extends AsyncTask<Void, Void, Void>
{

    final HotspotDetailsActivity activity;
    /**
     * Ends as 1 only after a fully parsed reply; it holds the server's value when that is not 1,
     * or 0 after any exception. It is set before parsing, so a reply saying 1 that then fails to
     * parse ends as 0.
     */
    int successCode;

    public HotspotDetailsLoadTask(HotspotDetailsActivity hotspotdetailsactivity)
    {
        activity = hotspotdetailsactivity;
    }

    /**
     * Runs off the UI thread and only fills activity fields; views are set in updateViews. Any
     * exception stops parsing where it happened, is printed and marks the load as failed, so
     * later fields keep their previous values.
     */
    protected Void loadDetails(Void avoid[])
    {
        List list;
        JSONObject jsonobject;
        list = new ArrayList();
        list.add(new BasicNameValuePair("hotspotid", activity.hotspotId));
        // An empty account id is sent when no UserAccountID is stored.
        list.add(new BasicNameValuePair("useraccountid", activity.preferences.getString("UserAccountID", "")));
        // A null reply makes the getInt below throw inside the try, so it is handled like any
        // other failure.
        jsonobject = activity.jsonParser.requestWithParams("http://travelguide.example/app_api/get_hotspot_detail_v2.php", "POST", list);
        try
        {
            successCode = jsonobject.getInt("success");
            if (successCode == 1)
            {
                JSONObject jsonobject1 = jsonobject.getJSONObject("Hotspot");
                // A new HotspotItem for each load, so gallery entries and the galleryFolder built
                // in updateViews do not carry over from an earlier load.
                activity.hotspot = new HotspotItem();
                activity.hotspot.id = jsonobject1.getString("HotspotID");
                activity.hotspot.name = jsonobject1.getString("HotspotName");
                activity.hotspot.addressOne = jsonobject1.getString("HotspotAddOne");
                activity.hotspot.addressTwo = jsonobject1.getString("HotspotAddTwo");
                activity.hotspot.city = jsonobject1.getString("HotspotCity");
                activity.hotspot.state = jsonobject1.getString("HotspotState");
                activity.hotspot.country = jsonobject1.getString("HotspotCountry");
                activity.hotspot.postcode = jsonobject1.getString("HotspotPostcode");
                activity.hotspot.latitude = jsonobject1.getDouble("HotspotLatitude");
                activity.hotspot.longitude = jsonobject1.getDouble("HotspotLongitude");
                activity.hotspot.description = jsonobject1.getString("HotspotDescription");
                activity.hotspot.imageFileName = jsonobject1.getString("HotspotImageFileName");
                activity.hotspot.mainId = jsonobject1.getString("HotspotMainID");
                activity.hotspot.language = jsonobject1.getString("HotspotLanguage");
                JSONArray jsonarray1 = jsonobject1.getJSONArray("Gallery");
                for (int i = 0; i < jsonarray1.length(); i++)
                {
                    JSONObject jsonobject3 = jsonarray1.getJSONObject(i);
                    // fileName is the file name used in image URLs.
                    InfoRecord inforecord = new InfoRecord();
                    // Gallery ids arrive as strings; a non-numeric one throws
                    // NumberFormatException, which ends parsing as a failure.
                    inforecord.galleryId = Integer.parseInt(jsonobject3.getString("HotspotGalleryID"));
                    inforecord.fileName = jsonobject3.getString("GalleryFileName");
                    inforecord.name = jsonobject3.getString("GalleryName");
                    inforecord.description = jsonobject3.getString("GalleryDescription");
                    inforecord.language = jsonobject3.getString("GalleryLanguage");
                    inforecord.enabled = jsonobject3.getString("Enabled");
                    activity.hotspot.galleries.add(inforecord);
                }

                activity.commentArray = jsonobject1.getJSONArray("Comment");
                for (int k = 0; k < activity.commentArray.length(); k++)
                {
                    JSONObject jsonobject2 = activity.commentArray.getJSONObject(k);
                    CommentItem comment = new CommentItem();
                    comment.text = jsonobject2.getString("HotspotComment");
                    comment.date = jsonobject2.getString("LastModifiedDate");
                    comment.userAccountId = jsonobject2.getString("UserAccountID");
                    // comments backs reviewAdapter; updateViews notifies it on the UI thread.
                    activity.comments.add(comment);
                }

                activity.rating = jsonobject1.getString("Rating");
                // TotalCount and UserRating are read as ints, while the rating and star counts
                // stay strings and are shown as received.
                activity.totalCount = jsonobject1.getInt("TotalCount");
                activity.star5Count = jsonobject1.getString("Star5");
                activity.star4Count = jsonobject1.getString("Star4");
                activity.star3Count = jsonobject1.getString("Star3");
                activity.star2Count = jsonobject1.getString("Star2");
                activity.star1Count = jsonobject1.getString("Star1");
                // updateViews treats -1 as no rating from this user and shows the rate prompt.
                activity.userRating = jsonobject1.getInt("UserRating");
                activity.userComment = jsonobject1.getString("UserComment");
                // updateViews reads a comment and date that are both "-1" as no review from this
                // user.
                activity.userCommentDate = jsonobject1.getString("UserCommentDate");
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            successCode = 0;
        }
        return null;
    }

    protected void updateViews(Void result)
    {
        // successCode is checked first; on failure the content layout stays hidden from
        // onPreExecute and only the error view appears.
        super.onPostExecute(result);
        if (successCode != 1)
        {
            activity.loadingView.setVisibility(View.GONE);
            activity.errorView.setVisibility(View.VISIBLE);
            activity.hideLoading();
            return;
        }
        // Append the image file name to the gallery folder name; once it holds an '_', stop at the next '_' or '.'
        for (int i = 0; i < activity.hotspot.imageFileName.length() && (!activity.hotspot.galleryFolder.contains("_") || activity.hotspot.imageFileName.charAt(i) != '_' && activity.hotspot.imageFileName.charAt(i) != '.'); i++)
        {
            // Example, starting from an empty galleryFolder: imageFileName "abc_12_x.jpg" adds a,
            // b, c and '_' while no '_' is held yet, then 1 and 2, and stops at the second '_',
            // giving "abc_12". A name with no '_', such as "abc.jpg", is copied whole.
            activity.hotspot.galleryFolder = activity.hotspot.galleryFolder + activity.hotspot.imageFileName.charAt(i);
        }
        String imageUrl = "http://travelguide.example/app/img/hotspot/" + activity.hotspot.imageFileName;
        activity.imageLoader.displayImage(imageUrl, activity.hotspotImage, new HotspotImageLoadingListener(this));
        activity.tvName.setText(activity.hotspot.name);
        activity.tvLocation.setText(activity.hotspot.city + ", " + activity.hotspot.state);
        activity.tvDescription.setText(activity.hotspot.description);
        // Example with an empty addressTwo: the label in bold, a break, then addressOne, city,
        // postcode and state; fromHtml reads the "\n" as a space, so state follows postcode on the
        // same line.
        String address = "<b>" + activity.getString(R.string.address) + ":</b><br>" + activity.hotspot.addressOne + ", ";
        // A non-empty second line is added with its own trailing ", ", and an empty one is skipped
        // so no double comma appears.
        if (activity.hotspot.addressTwo.length() > 0)
            address = address + activity.hotspot.addressTwo + ", ";
        address = address + activity.hotspot.city + ", " + activity.hotspot.postcode + "\n" + activity.hotspot.state;
        activity.tvAddress.setText(Html.fromHtml(address));
        // Both coordinates at 0.0 are taken as no location. The directions row is hidden and gets
        // no click handler.
        if (activity.hotspot.latitude == 0.0D && activity.hotspot.longitude == 0.0D)
            activity.directionsLayout.setVisibility(View.GONE);
        else
            activity.directionsButton.setOnClickListener(new DirectionsClickListener(this));
        // With no gallery entries, galleryView gets no new adapter or item click handler here.
        if (activity.hotspot.galleries.size() > 0)
        {
            // Three parallel arrays indexed like galleries, so position j in galleryView maps to
            // the same entry in each when GalleryItemClickListener receives them.
            String imageUrls[] = new String[activity.hotspot.galleries.size()];
            String names[] = new String[activity.hotspot.galleries.size()];
            String descriptions[] = new String[activity.hotspot.galleries.size()];
            for (int j = 0; j < activity.hotspot.galleries.size(); j++)
            {
                imageUrls[j] = "http://travelguide.example/app/img/hotspot/gallery/" + activity.hotspot.galleryFolder + "/" + activity.hotspot.galleries.get(j).fileName;
                names[j] = activity.hotspot.galleries.get(j).name;
                // Empty gallery descriptions are replaced by the no_description string so every
                // slot holds text.
                if (activity.hotspot.galleries.get(j).description.length() > 0)
                    descriptions[j] = activity.hotspot.galleries.get(j).description;
                else
                    descriptions[j] = activity.getString(R.string.no_description);
            }

            activity.galleryAdapter = new HotspotGalleryAdapter(activity, activity.context, activity.hotspot.galleries);
            activity.galleryView.setAdapter(activity.galleryAdapter);
            activity.galleryAdapter.notifyDataSetChanged();
            activity.galleryView.setOnItemClickListener(new GalleryItemClickListener(this, imageUrls, names, descriptions));
        }
        // Float.parseFloat throws on a non-numeric rating, which would stop the rest of this update.
        activity.ratingBar.setRating(Float.parseFloat(activity.rating));
        activity.tvRating.setText(activity.rating);
        activity.showTotalCount(activity.totalCount);
        activity.tvStar5.setText(activity.star5Count);
        activity.tvStar4.setText(activity.star4Count);
        activity.tvStar3.setText(activity.star3Count);
        activity.tvStar2.setText(activity.star2Count);
        activity.tvStar1.setText(activity.star1Count);
        // A userRating of -1 shows the rate prompt; any other value shows the user's own rating
        // through showUserRating.
        if (activity.userRating == -1)
        {
            activity.userRatingLayout.setVisibility(View.GONE);
            activity.rateLayout.setVisibility(View.VISIBLE);
        } else
        {
            activity.userRatingLayout.setVisibility(View.VISIBLE);
            activity.rateLayout.setVisibility(View.GONE);
            activity.showUserRating(activity.userRating);
        }
        // Both fields must be "-1" to show the write-review prompt; if only one is, the user
        // review layout is shown with that value.
        if (activity.userComment.equals("-1") && activity.userCommentDate.equals("-1"))
        {
            activity.userReviewLayout.setVisibility(View.GONE);
            activity.writeReviewLayout.setVisibility(View.VISIBLE);
        } else
        {
            activity.userReviewLayout.setVisibility(View.VISIBLE);
            activity.writeReviewLayout.setVisibility(View.GONE);
            activity.tvUserReview.setText(activity.userComment);
            activity.tvUserReviewDate.setText(String.format(activity.getString(R.string.you_wrote_date_), new Object[] {
                activity.userCommentDate
            }));
        }
        // Comments were added in loadDetails off the UI thread; notifying here redraws the list
        // with them.
        activity.reviewAdapter.notifyDataSetChanged();
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.loadingView.setVisibility(View.GONE);
        // Cleared only on success, so a failed load leaves reloadPending as it was.
        activity.reloadPending = false;
        activity.hideLoading();
    }

    @Override
    protected Void doInBackground(Void avoid[])
    {
        // doInBackground and onPostExecute only delegate, so loadDetails and updateViews hold all
        // the work.
        return loadDetails(avoid);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        updateViews(result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // The error view and content stay hidden until updateViews shows the content or the error view.
        activity.errorView.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.contentLayout.setVisibility(View.GONE);
        // Runs before loadDetails adds new comments, so the review list starts empty for each
        // load.
        activity.reviewAdapter.clear();
    }
}
