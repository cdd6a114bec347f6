/*
 * Feeds a sticky-header event list and its fast-scroll index from one list of events, which is
 * expected to be grouped by date string. At construction it records where each run of equal dates
 * begins and uses those start indices both as section positions and to pick section titles. Header
 * ids come from parsing each date with the activity's date format, and rows load their pictures
 * through the activity's image loader.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class EventListAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
	final EventActivity activity;
	private final Context context;
	private final List events;
	private String[] sectionTitles;
	private int[] sectionStartPositions;

	public EventListAdapter(EventActivity activity, Context context, List events) {
		super();
		this.activity = activity;
		this.context = context;
		this.events = events;
		sectionStartPositions = buildSectionPositions();
		sectionTitles = buildSectionTitles();	
	}
	
	/**
	 * Walks the list once and adds an index whenever the date differs from the previous row, e.g.
	 * dates A,A,B,A give starts [0,2,3]. It needs at least one event because it reads index 0
	 * first.
	 */
	private int[] buildSectionPositions() {
		ArrayList sectionStartPositionsList = new ArrayList(); 
		String date = ((Event)events.get(0)).date;
		sectionStartPositionsList.add(0);
		for (int i = 1; i < events.size(); i++) {
			if (!((Event)events.get(i)).date.equals(date)) {
				date = ((Event)events.get(i)).date;
				sectionStartPositionsList.add(i);
			}
		}
		
		int[] positions = new int[sectionStartPositionsList.size()];
		for (int i=0; i<sectionStartPositionsList.size();i++) {
			positions[i] = (Integer) sectionStartPositionsList.get(i);
		}
		return positions;
	}
	
	/**
	 * Each section's title is the date of its first row, so titles line up index for index with
	 * sectionStartPositions.
	 */
	private String[] buildSectionTitles() {
		String[] sectionTitles = new String[sectionStartPositions.length];
		for (int i = 0; i < sectionStartPositions.length; i++) {
			sectionTitles[i] = ((Event)events.get(sectionStartPositions[i])).date;
		}
		return sectionTitles;
	}
	
	@Override
	public int getCount() {
		return events.size();
	}

	@Override
	public long getHeaderId(int position) {
		// Rows whose dates parse to the same instant share a header, and every unparseable date
		// maps to id 1.
		try {
			// headers are grouped by the event date
			return activity.dateFormat.parse(((Event)events.get(position)).date).getTime();
		} catch (ParseException e) {
			return 1;
		}
	}
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		SingleTextViewHolder holder;
		if (convertView == null) {
			holder = new SingleTextViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_event_group, null);
			holder.text = (TextView) convertView.findViewById(R.id.tvGroup);
			convertView.setTag(holder);
			} else {
			holder = (SingleTextViewHolder) convertView.getTag();
			}

			// header text is the event date
			String headerText = ((Event)events.get(position)).date;
			holder.text.setText(headerText);
			
			// For First Header need to set visibility to gone.
			if(position==0){
			convertView.findViewById(R.id.topDivider).setVisibility(View.GONE);
			} else {
			// Recycled header views may arrive with the divider hidden, so it is made visible
			// again explicitly.
			convertView.findViewById(R.id.topDivider).setVisibility(View.VISIBLE);
			}
			
			return convertView;
	}
	
	@Override
	public Object getItem(int position) {
		return events.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		// Sections out of range are clamped to the first or last one instead of failing.
		if (sectionStartPositions.length == 0) {
			return 0;
		}
		if (section >= sectionStartPositions.length) {
			section = sectionStartPositions.length - 1;
		} else if (section < 0) {
			section = 0;
		}
		return sectionStartPositions[section];
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the index of the last section starting at or before position; e.g. with starts
		// [0,2,3], position 2 yields 1 and position 5 yields 2.
		for (int i = 0; i < sectionStartPositions.length; i++) {
			if (position < sectionStartPositions[i]) { 
				// the position belongs to the previous section
				return i - 1;
			}
		}
		return sectionStartPositions.length - 1;
	}

	@Override
	public Object[] getSections() {
		return sectionTitles;
	}

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {


	EventViewHolder holder;
    Event e = (Event) events.get(position);
    
    if (convertView == null) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = inflater.inflate(R.layout.list_event_item, null);
      holder = new EventViewHolder();
      holder.image = (ImageView) convertView.findViewById(R.id.imgEvent);
      holder.title = (TextView) convertView.findViewById(R.id.tvEvent);
      holder.venue = (TextView) convertView.findViewById(R.id.tvVenue);
      holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
      convertView.setTag(holder);
    } else {
      holder = (EventViewHolder) convertView.getTag();
    }
	// Clearing the bitmap first stops a recycled row from showing the previous event's picture
	// while the new one loads.
	holder.image.setImageBitmap(null);
	  
    // Every ".jpg" in the file name becomes "_cropped.jpg", e.g. talk.jpg becomes
    // talk_cropped.jpg.
    String image_url = "http://events-portal.example/app/img/event/" + e.imageFile.replace(".jpg", "_cropped.jpg");
    holder.title.setText(e.title);
    holder.venue.setText(e.venue);
    ImageView picture = holder.image;
    // A fresh listener on each call is bound to this row's own progress bar and image view.
    activity.imageLoader.displayImage(image_url, holder.image, new EventImageListener(this, holder.progressBar, picture));


    return convertView;
  }

}
