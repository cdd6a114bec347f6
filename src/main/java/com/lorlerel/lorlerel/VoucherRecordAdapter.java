/*
 * List adapter that renders each redemption record as a row, reusing recycled rows through an
 * ItemViewHolder kept in the view's tag. getView fills the row's date, time, code, merchant name
 * and value from the item at that position, alternates the background colour by position, and
 * starts an asynchronous image load through the activity's imageLoader.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class VoucherRecordAdapter extends ArrayAdapter<VoucherRecordItem> {
    
    final VoucherRecordActivity activity;
    
    public final Context context;
    
    /**
     * The list passed to the superclass; getView reads records from it by position.
     */
    public final List items;

    public VoucherRecordAdapter(VoucherRecordActivity a, Context context, List objects) {
        super(context, R.layout.list_voucher_record_item, objects);
        activity = a;
        this.context = context;
        this.items = objects;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) { 
        
        final Context context = this.context;

        View rowView = convertView;
        ItemViewHolder holder;

        // Fixed voucher image folder plus the record's background file name.
        final String image_url = "http://voucher-app.example/lorlerel/img/lorlerel_voucher/"
                + ((VoucherRecordItem) items.get(position)).backgroundImageFileName;
        
        // With no row to recycle, one is inflated and its child views are cached in a holder;
        // otherwise the holder comes back from the tag.
        if (rowView == null) {
        
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.list_voucher_record_item, parent, false);
            
            holder = new ItemViewHolder();
            holder.dateView = (TextView) rowView.findViewById(R.id.tvRedemptionTime);
            holder.statusView = (TextView) rowView.findViewById(R.id.tvRedemptionDate);
            holder.titleView = (TextView) rowView.findViewById(R.id.tvMerchantName);
            holder.priceView = (TextView) rowView.findViewById(R.id.tvVoucherValue);
            holder.subtitleView = (TextView) rowView.findViewById(R.id.tvVoucherCode);
            holder.iconView = (ImageView) rowView.findViewById(R.id.ivVoucher);
            holder.loadingBar = (ProgressBar) rowView.findViewById(R.id.progressBar);  
            holder.container = (RelativeLayout) rowView.findViewById(R.id.lytRedemptionRecord);
                     
            rowView.setTag(holder);
            
        } else {

            holder = (ItemViewHolder) rowView.getTag();

        }           
        
        // Even positions get white and odd ones record_list_color; both branches set a colour
        // because a recycled row keeps its old one.
        if (position%2 == 0) {
            
            holder.container.setBackgroundResource(R.color.white);
            
        } else {
            
            holder.container.setBackgroundResource(R.color.record_list_color);
            
        }
        
        // redemptionDate must be at least 19 characters long: the first ten go to statusView and
        // characters 11 to 18 to dateView, e.g. a "yyyy-MM-dd HH:mm:ss" string splits into its
        // date and time. A shorter string throws StringIndexOutOfBoundsException.
        holder.statusView.setText(((VoucherRecordItem) items.get(position)).redemptionDate.substring(0, 10));
        
        holder.dateView.setText(((VoucherRecordItem) items.get(position)).redemptionDate.substring(11, 19));
          
        holder.subtitleView.setText(((VoucherRecordItem) items.get(position)).code);
        
        holder.titleView.setText(((VoucherRecordItem) items.get(position)).merchantName);

        // Value shown with an "RM" prefix, e.g. "10" becomes "RM10".
        holder.priceView.setText("RM" + ((VoucherRecordItem) items.get(position)).value);
        
        // Clearing the bitmap first keeps a recycled row from showing the previous record's image
        // while the new one loads.
        holder.iconView.setImageBitmap(null);
        
        final ProgressBar loadingBar = holder.loadingBar;
        
        final ImageView iconView = holder.iconView;

        // ImageLoadListener2 receives this row's progress bar and image view through the final
        // locals above.
        activity.imageLoader.displayImage(image_url, holder.iconView,
                new ImageLoadListener2(this, loadingBar, iconView));

        return rowView;
        
    }
    
}
