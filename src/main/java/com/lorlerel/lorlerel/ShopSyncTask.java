/*
 * Downloads shop data from the server in pages on a background thread and stores it locally.
 * onPreExecute shows a horizontal progress dialog and keeps the screen on. doInBackground loops in
 * downloadShops, posting the start offset and last sync date, parsing each page into ShopInfo and
 * gallery InfoRecord lists, and handing them to locationHelper. onPostExecute calls showResult,
 * which saves the new sync date, updates the activity's buttons and text, and closes the dialog.
 * The dialog must exist before the background loop runs, because each page updates its progress.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ShopSyncTask extends AsyncTask<Void, Void, Void> {

	final DataManageActivity activity;
	private ProgressDialog progressDialog;
	String url = "http://api.travelguide.example/mobile_api/get_download_shop.php";
	/**
	 * Set from each page's LastSyncDate, and saved by showResult only for result codes 1 and 2.
	 */
	String lastSyncDate;
	/**
	 * Sync date read from preferences at construction and sent unchanged with every page request.
	 */
	String lastSyncSetting;
	/**
	 * Total row count from the last successful page; it is used only to compute percent progress.
	 */
	Double totalRows = (double) 0;
	/**
	 * Offset of the page being requested. It starts at 0 and grows by pageSize after the first
	 * request, giving 0, 20, 40 and so on.
	 */
	int startPosition = 0;
	int pageSize = 20;
	/**
	 * Carries the outcome from the background loop to showResult: 1 means pages were stored, 2
	 * means no new data, and anything else, including -1, is failure.
	 */
	int resultCode;
	int progress = 0;
	/**
	 * Makes the first request use offset 0 before any increment happens.
	 */
	boolean firstPage = true;
	/**
	 * Loop exit flag for downloadShops; every path that sets it true ends the loop.
	 */
	boolean finished = false;

	public ShopSyncTask(DataManageActivity activity) {
		this.activity = activity;
		// Read once here, so the date sent is the one stored when the task was created, not one
		// saved later.
		this.lastSyncSetting = activity.preferences.getString("LastSyncDateShop", "");
	}

	/**
	 * Requests pages until the server sends LoadFinish "1", sends any result code other than 1, a
	 * page fails, or the network is unavailable.
	 */
	protected Void downloadShops(Void... params) {
		while (finished == false) {
			
			// Connectivity is checked before every page, so losing the network mid-sync ends the
			// loop with result code -1.
			if (activity.isNetworkAvailable()) {
				JSONObject json;
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				if (firstPage == true) {
					nameValuePairs.add(new BasicNameValuePair("startposition", String.valueOf(startPosition)));
					firstPage = false;
				} else {
					startPosition = startPosition + pageSize;
					nameValuePairs.add(new BasicNameValuePair("startposition", String.valueOf(startPosition)));
				}
				nameValuePairs.add(new BasicNameValuePair("lastsyncdate", lastSyncSetting));
				// A null response throws on the first read inside the try below and is treated as
				// failure.
				json = activity.syncStatus.requestWithParams(url, "POST", nameValuePairs);
				List<ShopInfo> shopItems = new ArrayList<ShopInfo>();
				List<InfoRecord> galleryItems = new ArrayList<InfoRecord>();

				try {
					// An exception anywhere in a page ends the loop with result code -1, so the
					// previous sync date is kept.
					resultCode = json.getInt("success");
					if (resultCode == 1) {
						lastSyncDate = json.getString("LastSyncDate");
						// TotalRow arrives as text and is parsed with Double.valueOf; non-numeric
						// text throws and fails the sync.
						totalRows = Double.valueOf(json.getString("TotalRow"));
						// Each page overwrites the activity's shopArray with its own
						// "Shop" array.
						activity.shopArray = json.getJSONArray("Shop");
						//looping through all shop
						for (int i = 0; i < activity.shopArray.length(); i++) {
							JSONObject d = activity.shopArray.getJSONObject(i);
							//making new shop object and getting its data
							ShopInfo shop = new ShopInfo();
							// Parsing through Integer and back normalizes the id, so "007" is
							// stored as "7"; a non-numeric ShopID throws and fails the sync.
							shop.id = String.valueOf(Integer.parseInt(d.getString("ShopID")));
							shop.name = d.getString("ShopName");
							shop.addressOne = d.getString("ShopAddOne");
							shop.addressTwo = d.getString("ShopAddTwo");
							shop.city = d.getString("ShopCity");
							shop.state = d.getString("ShopState");
							shop.country = d.getString("ShopCountry");
							shop.postcode = d.getString("ShopPostcode");
							// Coordinates arrive as strings and must parse as doubles, or the
							// whole page fails.
							shop.latitude = Double.parseDouble(d.getString("ShopLatitude"));
							shop.longitude = Double.parseDouble(d.getString("ShopLongitude"));
							shop.description = d.getString("ShopDescription");
							shop.imageFileName = d.getString("ShopImageFileName");
							shop.mainId = d.getString("ShopMainID");
							shop.language = d.getString("ShopLanguage");
							shop.contact = d.getString("ShopContact");
							shop.email = d.getString("ShopEmail");
							shop.website = d.getString("ShopWebsite");
							shop.hour = d.getString("ShopHour");
							shop.minPrice = d.getString("ShopMinPrice");
							shop.maxPrice = d.getString("ShopMaxPrice");
							shop.promoText = d.getString("ShopPromoText");
							shop.recommended = Integer.parseInt(d.getString("ShopRecommended"));
							shop.position = Integer.parseInt(d.getString("Position"));
							shop.enabled = d.getString("Enabled");
							shop.createdDate = d.getString("CreatedDate");
							shop.lastModifiedDate = d.getString("LastModifiedDate");
							shop.merchantCode = d.getString("MerchantCode");
							shop.voucherEnabled = d.getString("lorleRelVoucherEnabled");
							shopItems.add(shop);
							JSONArray galleryArray = d.getJSONArray("Gallery");
							//looping through all gallery
							for (int j = 0; j < galleryArray.length(); j++) {
								JSONObject b = galleryArray.getJSONObject(j);
								//making new gallery object and getting its data
								InfoRecord gallery = new InfoRecord();
								gallery.galleryId = Integer.parseInt(b.getString("ShopGalleryID"));
								gallery.fileName = b.getString("GalleryFileName");
								gallery.name = b.getString("GalleryName");
								gallery.description = b.getString("GalleryDescription");
								gallery.language = b.getString("GalleryLanguage");
								// ownerId takes the parent shop's ShopID text as sent, which links
								// each gallery entry to its shop.
								gallery.ownerId = d.getString("ShopID");
								gallery.enabled = b.getString("Enabled");
								galleryItems.add(gallery);
							}
						}
						//save lists of shops and galleries
						activity.locationHelper.insertShops(shopItems);
						// Each page is written as soon as it is parsed. A failure on a later page
						// therefore leaves earlier pages stored while LastSyncDateShop stays
						// unchanged.
						activity.locationHelper.insertShopGalleries(galleryItems);

						// Progress uses the offset this page started at, so offset 40 with
						// TotalRow 100 gives 40 percent. With TotalRow 0 and offset 0 the division
						// yields NaN, which the int cast turns into 0.
						progress = (int) (((double)startPosition/(double)totalRows) * 100);
						progressDialog.setProgress(progress);

						// The final page sets 100 directly because the offset-based figure stays
						// below 100 for it. A LoadFinish value other than "1" or "0" leaves
						// finished false, so the loop requests the next page.
						if (json.getString("LoadFinish").equals("1")) {
							progressDialog.setProgress(100);
							finished = true;
						}
						else if (json.getString("LoadFinish").equals("0")) {
							finished = false;
						}
					}
					else if (resultCode == 2) {
						// Code 2 carries a new sync date but no shops, so nothing is stored and
						// the loop ends.
						lastSyncDate = json.getString("LastSyncDate");
						progressDialog.setProgress(100);
						finished = true;
					}
					else {
						// Any other code ends the loop, and showResult treats it as failure.
						finished = true;
					}
					System.out.println((resultCode + "   " + finished + startPosition + "         " + totalRows + "    "));
				} catch (Exception e) {
					e.printStackTrace();
					resultCode = -1;
					finished = true;
				}
			} else {
				resultCode = -1;
				finished = true;
			}
		}
		return null;
	}

	protected void onPreExecute() {
		super.onPreExecute();
		// The screen stays on for the whole sync, and showResult clears the flag on every outcome.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		progressDialog = new ProgressDialog(activity);

		if (activity.isDownloading == true) {
			progressDialog.setMessage(activity.getString(R.string.updating));
		} else {
			progressDialog.setMessage(activity.getString(R.string.downloading));
		}
		progressDialog.setIndeterminate(false);
		progressDialog.setProgress(0);
		//setting max progress to 100
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Not cancelable, so the dialog cannot be closed while pages are still being written.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	protected void showResult(Void result) {
		super.onPostExecute(result);

		//starts here after sync result code is 1, which is sync done and sync success
		if (resultCode == 1) {
			// The sync date is saved only on success or no-new-data, so a failed run is sent the
			// old date again next time.
			PreferenceUtil.saveString(activity.context, "LastSyncDateShop", lastSyncDate);
			activity.shopSyncDateText.setText(activity.getString(R.string.last_sync_date) + lastSyncDate);
			// toggle buttons
			activity.shopDownloadButton.setVisibility(View.INVISIBLE);
			activity.shopRemoveButton.setVisibility(View.VISIBLE);
			activity.shopUpdateButton.setVisibility(View.VISIBLE);
			activity.shopSyncDateText.setVisibility(View.VISIBLE);

			if (activity.isDownloading == true) {
				Toast.makeText(activity.getBaseContext(), activity.getString(R.string.shop_data_update_completed), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity.getBaseContext(), activity.getString(R.string.shop_data_download_completed), Toast.LENGTH_SHORT).show();
			}
		}
		//starts here if no new shop data available
		else if (resultCode == 2) {
			PreferenceUtil.saveString(activity.context, "LastSyncDateShop", lastSyncDate);
			activity.shopSyncDateText.setText(activity.getString(R.string.last_sync_date) + lastSyncDate);
			activity.shopSyncDateText.setVisibility(View.VISIBLE);
			// With isDownloading false, the no-new-data case shows no toast.
			if (activity.isDownloading == true) {
				Toast.makeText(activity.getBaseContext(), activity.getString(R.string.shop_data_is_up_to_date), Toast.LENGTH_SHORT).show();
			}
		}
		else {
			// Every other code, including -1 from an exception or a lost network, shows the
			// no-result alert.
			AlertDialog no_network_dialog = new AlertDialog.Builder(activity.context).create();
			no_network_dialog.setMessage(activity.getString(R.string.no_result_found));
			no_network_dialog.setButton(activity.getString(R.string.ok), new ShopSyncOkListener(this));
			no_network_dialog.show();
		}

		// Reset on every outcome, so the next task shows the downloading wording unless the flag
		// is set again.
		activity.isDownloading = false;
		progressDialog.dismiss();
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected Void doInBackground(Void... params) {
		// The whole paged loop runs here on the background thread.
		return downloadShops(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showResult(result);
	}
}
