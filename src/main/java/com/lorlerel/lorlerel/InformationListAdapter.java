/*
 * Binds AssistHotline rows for the information list and reuses recycled rows through a holder
 * stored as the view's tag. Each bind sets the texts, shows the navigate area only for rows with
 * coordinates and the call area only on devices with telephony, and attaches per-row listeners
 * that carry the row position.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.graphics.Typeface;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class InformationListAdapter extends ArrayAdapter {
	
	final InformationAssistActivity activity;
	
	public final Context context;
	/**
	 * Kept public so the row listeners can read the same list by position when their dialogs fire.
	 */
	public final List items;

	public InformationListAdapter(InformationAssistActivity activity, Context context, List values) {
		super(context, R.layout.list_information_detail_item, values);
		this.activity = activity;
		this.context = context;
		this.items = values;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		// A new row is inflated and its views are looked up once; later binds reuse them through
		// the tag.
		if(rowView == null){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.list_information_detail_item, parent, false);
			ListItemViewHolder viewHolder = new ListItemViewHolder();
			viewHolder.titleText = (TextView) rowView.findViewById(R.id.tvName);
			viewHolder.subtitleText = (TextView) rowView.findViewById(R.id.tvAddress);
			viewHolder.detailText = (TextView) rowView.findViewById(R.id.tvContact);
			viewHolder.flagImage = (ImageView) rowView.findViewById(R.id.imgLogo);
			viewHolder.editButton = (ImageButton) rowView.findViewById(R.id.imgbtnNavigate);
			viewHolder.deleteButton = (ImageButton) rowView.findViewById(R.id.imgbtnContact);
			viewHolder.progressBar = (ProgressBar) rowView.findViewById(R.id.progressBar);
			viewHolder.priceText = (TextView) rowView.findViewById(R.id.tvCategory);
			viewHolder.rowLayout = (RelativeLayout) rowView.findViewById(R.id.lytImage);
			viewHolder.contentLayout = (RelativeLayout) rowView.findViewById(R.id.lytNavigate);
			viewHolder.footerLayout = (RelativeLayout) rowView.findViewById(R.id.lytContact);
			// The typeface is loaded from assets for each newly inflated row and applied to the
			// title only.
			Typeface style = Typeface.createFromAsset(activity.getAssets(), "fonts/Futura_condensed-extrabold.ttf");
			viewHolder.titleText.setTypeface(style);		
			rowView.setTag(viewHolder);
		}
		ListItemViewHolder holder = (ListItemViewHolder) rowView.getTag();
		// The image area is hidden on every bind.
		holder.rowLayout.setVisibility(View.GONE);
		holder.titleText.setText(((AssistHotline) items.get(position)).name);
		holder.subtitleText.setText(((AssistHotline) items.get(position)).address);
		holder.detailText.setText(((AssistHotline) items.get(position)).contact);
		// type is used as an index into categoryNames, so it must lie within that list's
		// size.
		holder.priceText.setText(activity.getString(R.string.category) + ": " + activity.categoryNames.get(((AssistHotline) items.get(position)).type));
		// Exactly 0,0 counts as having no location, so the navigate area is hidden; any other
		// pair, even one with a single zero, shows it.
		if(((AssistHotline) items.get(position)).latitude == 0 && ((AssistHotline) items.get(position)).longitude == 0){
			holder.contentLayout.setVisibility(View.GONE);
		}else{
			// Recycled rows may have been hidden for a previous item
			holder.contentLayout.setVisibility(View.VISIBLE);
			// A fresh listener on each bind keeps the captured position in step with a recycled
			// row.
			holder.editButton.setOnClickListener(new NavigateClickListener(this, position));
		}
		
		TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
		// The call area needs a phone radio and a non-empty string form of the item; devices
		// without telephony report PHONE_TYPE_NONE.
		if(telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE && items.get(position).toString().length() != 0){
			holder.footerLayout.setVisibility(View.VISIBLE);
			holder.deleteButton.setOnClickListener(new CallClickListener(this, position));
		}else{
			// Hiding here also clears a call area left visible by the row's previous item.
			holder.footerLayout.setVisibility(View.GONE);
		}
		return rowView;
	}
}
