/*
 * Fetches a shop's rating summary and comments from the server for the current user and shows them
 * on the details screen. onPreExecute resets successComment, clears the comment adapter and shows
 * the progress view. doInBackground posts the shop and account ids and keeps the JSON reply on the
 * activity. onPostExecute fills the comments, the star counts, and the user's own rating and
 * comment, then reveals the content; a failed request shows the error view instead.
 */
package com.lorlerel.lorlerel;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ShopRatingLoadTask extends AsyncTask<Void, Void, Void> {

	final DiscoverShopDetailsActivity activity;
	/**
	 * Written only by doInBackground and read in onPostExecute; AsyncTask runs these in order, so
	 * no locking is needed.
	 */
	private boolean loadFailed = false;
	
	public ShopRatingLoadTask(DiscoverShopDetailsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		
		String accountId = activity.preferences.getString("UserAccountID", "");
		String guestId = "-1";
		// No stored account id means a guest, which is sent as "-1".
		if(accountId.length() == 0)
		{
			accountId = guestId;
		}
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("shopid", activity.shopId));
		postParams.add(new BasicNameValuePair("useraccountid", accountId));
		try
		{
			activity.ratingResponse = activity.jsonParser.requestWithParams("http://appserver.example/api/get_shop_ratingcomment.php", "POST", postParams);
			activity.successComment = activity.ratingResponse.getInt("success_comment");
			// The Comment array is read only when success_comment is 1.
			if(activity.successComment == 1)
			{
				activity.comments = activity.ratingResponse.getJSONArray("Comment");
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Any exception, whether from the request or from reading success_comment, marks the
			// load as failed.
			loadFailed = true;
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// On failure the content view stays hidden, as onPreExecute left it, and the error view
		// replaces the progress view.
		if(loadFailed)
		{
			activity.errorView.setVisibility(View.VISIBLE);
			activity.progressView.setVisibility(View.GONE);
			return;
		}
		activity.commentList = new ArrayList<CommentItem>();
		try
		{
			// successComment was reset to -1 in onPreExecute, so a 1 left over from an earlier run
			// cannot add stale comments again.
			if(activity.successComment == 1)
			{
				for(int i = 0; i < activity.comments.length(); i++)
				{
					JSONObject comment = activity.comments.getJSONObject(i);
					CommentItem item = new CommentItem();
					item.text = comment.getString("ShopComment");
					item.date = comment.getString("LastModifiedDate");
					item.userAccountId = comment.getString("UserAccountID");
					activity.commentAdapter.add(item);
				}
				activity.commentAdapter.notifyDataSetChanged();
			}
			
			
			// The Rating string is parsed to a float for the bar and shown unchanged as text.
			activity.ratingBar.setRating(Float.valueOf(activity.ratingResponse.getString("Rating")));
			activity.averageRatingText.setText(activity.ratingResponse.getString("Rating"));
			activity.setTotalCount(activity.ratingResponse.getInt("TotalCount"));
			activity.star5Text.setText(activity.ratingResponse.getString("Star5"));
			activity.star4Text.setText(activity.ratingResponse.getString("Star4"));
			activity.star3Text.setText(activity.ratingResponse.getString("Star3"));
			activity.star2Text.setText(activity.ratingResponse.getString("Star2"));
			activity.star1Text.setText(activity.ratingResponse.getString("Star1"));
			// A UserRating of "-1" means this account has not rated the shop.
			if(activity.ratingResponse.getString("UserRating").equals("-1"))
			{
				activity.userRatingView.setVisibility(View.GONE);
				activity.noUserRatingView.setVisibility(View.VISIBLE);
			}
			else
			{
				activity.userRatingView.setVisibility(View.VISIBLE);
				activity.noUserRatingView.setVisibility(View.GONE);
				activity.userRating = activity.ratingResponse.getInt("UserRating");
				activity.showUserRating(activity.userRating);
			}
			
			// The user's comment counts as absent only when both its text and its date are "-1".
			if(activity.ratingResponse.getString("UserComment").equals("-1") && activity.ratingResponse.getString("UserCommentDate").equals("-1"))
			{
				activity.userCommentLayout.setVisibility(View.GONE);
				activity.noUserCommentView.setVisibility(View.VISIBLE);
			}
			else
			{
				activity.userCommentLayout.setVisibility(View.VISIBLE);
				activity.noUserCommentView.setVisibility(View.GONE);
				activity.userCommentText.setText(activity.ratingResponse.getString("UserComment"));
				activity.userCommentDateText.setText(String.format(activity.getString(R.string.you_wrote_date_), activity.ratingResponse.getString("UserCommentDate")));
			}
			
			
		}
		catch(Exception e)
		{
			// A parse error partway through leaves the later views unset, but the content below is
			// still made visible.
			e.printStackTrace();
		}
		activity.contentView.setVisibility(View.VISIBLE);
		activity.progressView.setVisibility(View.GONE);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.successComment = -1;
		activity.errorView.setVisibility(View.GONE);
		activity.progressView.setVisibility(View.VISIBLE);
		activity.contentView.setVisibility(View.GONE);
		activity.commentAdapter.clear();
	}

}
