/*
 * Ties the voucher background image load to the detail activity's progress bar: the bar shows when
 * loading starts and hides when it completes or fails. A failure also puts the default wide image
 * into imgVoucher.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class VoucherImageLoadingListener extends SimpleImageLoadingListener {
    
    final VoucherDetailTask task;
    
    VoucherImageLoadingListener(VoucherDetailTask t) {
        task = t;
    }

    @Override public void onLoadingStarted(String imageUri, View view) {
        task.activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override public void onLoadingFailed(String imageUri, View view, 
            FailReason failReason) {
        task.activity.progressBar.setVisibility(View.GONE);
        task.activity.imgVoucher.setImageResource(R.drawable.default_image_wide);
    }
    
    @Override public void onLoadingComplete(String imageUri, View view, 
            Bitmap loadedImage) {
        task.activity.progressBar.setVisibility(View.GONE);
    }
    
}
