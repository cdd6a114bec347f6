/*
 * Renders each medical listing as a list row and wires its buttons. getView reuses rows through a
 * ViewHolder tag and fills the name, address, contact and specialist label from the item at that
 * position. It also starts an image load whose spinner ImageLoadListener drives. Last, it attaches
 * NavigateClickListener3 and CallClickListener3, which read this adapter's items, activity and
 * context back by position. items is the same list LoadMedicalTask appends to, so
 * notifyDataSetChanged shows rows added later.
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

public class MedicalInfoAdapter extends ArrayAdapter<MedicalInfo>
{
	final InformationMedicalActivity	activity;
	public final Context			context;
	/**
	 * Public so the click listeners can look up their row's entry; it holds the list passed in.
	 */
	public final List<MedicalInfo>	items;

	public MedicalInfoAdapter(InformationMedicalActivity activity, Context context, List<MedicalInfo> items)
	{
		super(context, R.layout.list_information_detail_item, items);
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View rowView, ViewGroup parent)
	{
		ViewHolder holder;

		// A recycled row already carries its ViewHolder tag, so view lookups and the font load
		// happen only when a row is first inflated.
		if(rowView == null)
		{
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.list_information_detail_item, parent, false);
			holder = new ViewHolder();
			holder.nameText = (TextView)rowView.findViewById(R.id.tvName);
			holder.dateText = (TextView)rowView.findViewById(R.id.tvAddress);
			holder.timeText = (TextView)rowView.findViewById(R.id.tvContact);
			holder.imageView = (ImageView)rowView.findViewById(R.id.imgLogo);
			holder.deleteButton = (ImageButton)rowView.findViewById(R.id.imgbtnNavigate);
			holder.editButton = (ImageButton)rowView.findViewById(R.id.imgbtnContact);
			holder.progressBar = (ProgressBar)rowView.findViewById(R.id.progressBar);
			holder.priceText = (TextView)rowView.findViewById(R.id.tvCategory);
			holder.topLayout = (RelativeLayout)rowView.findViewById(R.id.lytNavigate);
			holder.bottomLayout = (RelativeLayout)rowView.findViewById(R.id.lytContact);

			// The typeface is read from assets once per inflated row, not on every bind.
			Typeface headingFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Futura_condensed-extrabold.ttf");
			holder.nameText.setTypeface(headingFont);

			rowView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)rowView.getTag();
		}

		holder.nameText.setText(items.get(position).name);
		holder.dateText.setText(items.get(position).fullAddress);
		holder.timeText.setText(items.get(position).contact);
		
		// medicalType is used as an index into specialistNames, so it must lie within that list's
		// range or get throws.
		holder.priceText.setText(activity.getString(R.string.specialist) + ": " + activity.specialistNames.get(items.get(position).medicalType));
			
		// Each image URL is built from the entry id, so each entry fetches its own picture.
		String imageUrl = "http://app.example/app/img/info/medical/medical_" + items.get(position).id + ".png";
		
		final ImageView imageView = holder.imageView;
		final ProgressBar progressBar = holder.progressBar;
		// The listener gets this row's own views. When a recycled row is bound again, a new load
		// starts for its new position.
		activity.imageLoader.displayImage(imageUrl, holder.imageView, new ImageLoadListener( this, imageView, progressBar ));
		
		// A location of exactly 0,0 counts as missing and hides the navigate section; any other
		// pair shows it.
		if(items.get(position).latitude != 0 || items.get(position).longitude != 0)
		{
			holder.topLayout.setVisibility(View.VISIBLE);
			// Listeners are replaced on every bind, so a recycled row acts on its current
			// position.
			holder.deleteButton.setOnClickListener(new NavigateClickListener3( this, position ));
		}
		else
		{
			holder.topLayout.setVisibility(View.GONE);
		}
		
		TelephonyManager manager = (TelephonyManager)getContext().getSystemService(Context.TELEPHONY_SERVICE);
		
		// The call section appears only when the device reports a phone type other than
		// PHONE_TYPE_NONE.
		if(manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE && items.get(position).toString().length() != 0)
		{
			holder.bottomLayout.setVisibility(View.VISIBLE);
			holder.editButton.setOnClickListener(new CallClickListener3( this, position ));
		}
		else
		{
			holder.bottomLayout.setVisibility(View.GONE);
		}
		return rowView;
	}
}
