/*
 * Builds the event screen in one pass in onCreate: it sets up the image loader, gets the event
 * from the intent or the local database, derives the gallery folder and then fills the views. The
 * derived folder is written into the event itself and is used only to build each gallery image
 * URL. Main image loading reports to EventDetailsImageListener, which receives this activity. The
 * gallery grid gets its adapter and tap listener only when the event has gallery entries.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * One event: its image, texts and gallery. The event comes whole as "eventobject" (online list)
 * or as its id "eventid", read from the local database (offline list).
 */
public class EventDetailsActivity extends SherlockActivity {

	final Context context = this;
	ImageLoader imageLoader;
	ImageView imageView;
	ProgressBar progressBar;
	Event event;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_details);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		getSupportActionBar().setTitle(getString(R.string.events));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.showImageForEmptyUri(R.drawable.default_image_wide)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(defaultOptions).build());
		imageLoader = ImageLoader.getInstance();

		if (getIntent().hasExtra("eventobject"))
			event = (Event) getIntent().getSerializableExtra("eventobject");
		else
			event = LorlerelDatabase.getInstance(context).getEventDetail(getIntent().getStringExtra("eventid"));

		// The gallery folder is the image file name up to its second '_' ("ab_12_x.jpg" gives
		// "ab_12"); a name without '_' is taken whole.
		event.imageFolder = "";
		// The '_' test on the folder comes first, so the first '_' is kept and only a later '_' or
		// '.' stops the copy. Thus "ab_12.jpg" also gives "ab_12", while "ab.jpg" keeps its '.'
		// and stays "ab.jpg".
		for (int i = 0; i < event.imageFile.length(); i++) {
			if (event.imageFolder.contains("_") && (event.imageFile.charAt(i) == '_' || event.imageFile.charAt(i) == '.')) {
				break;
			}
			event.imageFolder += event.imageFile.charAt(i);
		}

		imageView = (ImageView) findViewById(R.id.imgEvent);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// The main image URL is the fixed event path plus imageFile, independent of the folder
		// built above.
		imageLoader.displayImage("http://events-portal.example/app/img/event/" + event.imageFile, imageView,
				new EventDetailsImageListener(this));

		((TextView) findViewById(R.id.tvEventTitle)).setText(event.title);
		((TextView) findViewById(R.id.tvEventDate)).setText(event.date);
		((TextView) findViewById(R.id.tvEventVenue)).setText(event.venue);
		((TextView) findViewById(R.id.tvEventDescription)).setText(event.description);

		GridView galleryView = (GridView) findViewById(R.id.gvGallery);
		// With no gallery entries, the grid gets neither an adapter nor a tap listener.
		if (event.galleries.size() > 0) {
			// These are three parallel arrays in which index i describes galleries entry i. The
			// tap listener passes them on, so they must keep the same length and order as the list
			// given to the adapter.
			String[] imageUrls = new String[event.galleries.size()];
			String[] names = new String[event.galleries.size()];
			String[] descriptions = new String[event.galleries.size()];
			for (int i = 0; i < event.galleries.size(); i++) {
				InfoRecord gallery = (InfoRecord) event.galleries.get(i);
				// Gallery URLs nest under the derived folder: folder "ab_12" with file "p.jpg"
				// ends in gallery/ab_12/p.jpg.
				imageUrls[i] = "http://events-portal.example/app/img/event/gallery/" + event.imageFolder + "/" + gallery.fileName;
				names[i] = gallery.name;
				// An empty description is replaced by the no_description text, so the viewer gets
				// a text for that image.
				if (gallery.description.length() > 0)
					descriptions[i] = gallery.description;
				else
					descriptions[i] = getString(R.string.no_description);
			}
			galleryView.setAdapter(new GalleryAdapter(this, context, event.galleries));
			galleryView.setOnItemClickListener(new GalleryItemClickListener(this, imageUrls, names, descriptions));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
