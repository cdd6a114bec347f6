/*
 * Shows the details of one embassy: its name, address, contact, email, office hours, website, a
 * flag image and a navigate control. onCreate copies the embassy's fields from the launching
 * Intent's extras into an EmbassyInfo and keeps its id in embassyId. Only after that does it start
 * EmbassyDetailTask, passing the activity so the task can use these fields, the views and the
 * "Database" mode. The process-wide Universal Image Loader is also initialised here, with memory
 * and disk caching.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class InformationEmbassyDetailsActivity extends SherlockFragmentActivity {
			
			/**
			 * Holds the activity itself wherever a Context is needed, including the task started
			 * at the end of onCreate.
			 */
			final Context context = this;
			SharedPreferences preferences;
			TextView nameView, addressView, contactView, emailView, officeHourView, websiteView;
			ImageButton navigateButton;
			ImageView flagView;
			RelativeLayout navigateLayer;
			ProgressBar progressBar;
			ImageLoader imageLoader;
			/**
			 * Copied from details.id; it stays null when the Intent carries no extras.
			 */
			String embassyId;
			
			/**
			 * Value of the "Database" preference, or an empty string when unset; onCreate only
			 * stores it.
			 */
			String databaseMode;
			
			// Loading
			ProgressDialog progressDialog;
			
			// JsonParser
			JsonParser helper = new JsonParser();
			
			// Embassy Info
			EmbassyInfo details;
			
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.activity_information_embassy_details);
				
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				getSupportActionBar().setLogo(android.R.color.transparent);
				
				getSupportActionBar().setTitle(getString(R.string.embassy_details));
				getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));
				
				preferences = PreferenceManager.getDefaultSharedPreferences(context);
				databaseMode = preferences.getString("Database", "");
				
				// Views
				progressBar = (ProgressBar) findViewById(R.id.progressBar);

				nameView = (TextView) findViewById(R.id.tvEmbassyName);
				addressView = (TextView) findViewById(R.id.tvEmbassyAddress);
				contactView = (TextView) findViewById(R.id.tvEmbassyContact);
				emailView = (TextView) findViewById(R.id.tvEmbassyEmail);
				officeHourView = (TextView) findViewById(R.id.tvEmbassyOfficeHour);
				websiteView = (TextView) findViewById(R.id.tvEmbassyWebsite);
				navigateButton = (ImageButton) findViewById(R.id.imgbtnNavigate);
				navigateLayer = (RelativeLayout) findViewById(R.id.lytNavigate);
				flagView = (ImageView) findViewById(R.id.imgFlag);
				
				// Only the name view gets the condensed font; the other views keep the typeface
				// from the layout.
				Typeface custom_font2 = Typeface.createFromAsset(getAssets(), "fonts/Futura_condensed-extrabold.ttf");
				nameView.setTypeface(custom_font2);
				
				// Image loader
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.ARGB_8888)
						.build();
				// Images are cached in memory and on disk and decoded as ARGB_8888; this
				// configures the process-wide ImageLoader singleton.
				ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(options).build();
				ImageLoader.getInstance().init(config);
				imageLoader = ImageLoader.getInstance();
				
				// Initial Data
				details = new EmbassyInfo();
				
				// Get Bundle data
				Bundle bundle = getIntent().getExtras();
				
				// details was created just before this check, so it is not null even without
				// extras; in that case every field keeps its default and the task still starts.
				if(bundle != null){
					details.id = bundle.getString("eid");
					details.name = bundle.getString("EmbassyName");
					details.countryCode = bundle.getString("EmbassyOfCountry");
					details.addressOne = bundle.getString("EmbassyAddOne");
					details.addressTwo = bundle.getString("EmbassyAddTwo");
					details.city = bundle.getString("EmbassyCity");
					details.state = bundle.getString("EmbassyState");
					details.city = bundle.getString("EmbassyCity");
					details.countryName = bundle.getString("EmbassyCountry");
					details.postcode = bundle.getString("EmbassyPostCode");
					// getDouble returns 0.0 for a missing key, so an absent location reads as
					// latitude 0, longitude 0.
					details.latitude = bundle.getDouble("EmbassyLatitude");
					details.longitude = bundle.getDouble("EmbassyLongitude");
					details.contact = bundle.getString("EmbassyContact");
					details.email = bundle.getString("EmbassyEmail");
					details.website = bundle.getString("EmbassyWebsite");
					details.officeHour = bundle.getString("EmbassyOfficeHour");
					
					// Keeps the id separately from details.
					embassyId = details.id;
				}
				
				// Runs only after details is filled, so the task sees the values from the Intent.
				new EmbassyDetailTask(this).execute();

			}

			@Override
			public boolean onOptionsItemSelected(MenuItem item) {
				boolean handled = false;

				switch (item.getItemId()) {
				case android.R.id.home:
					finish();
					handled = true;
					break;
				}

				// Only the Up/home item is handled; all other items go to the superclass.
				return handled ? true : super.onOptionsItemSelected(item);
			}

	
}
