/*
 * Keeps the voucher screen's progress bar in step with the background image load started by
 * VoucherDrawTask. The bar is shown when loading starts and hidden on completion or failure.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class VoucherImageLoadListener extends SimpleImageLoadingListener {

    final VoucherDrawTask parent;

    VoucherImageLoadListener(VoucherDrawTask parent) {
        this.parent = parent;
    }

    @Override
    public void onLoadingComplete(String imageUri, View arg1, Bitmap loadedImage) {
        parent.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View arg1, FailReason failReason) {
        parent.activity.progressBar.setVisibility(View.GONE);
        // On failure a default wide image replaces the missing background, so the voucher area is
        // not left blank.
        parent.activity.imgVoucher.setImageResource(R.drawable.default_image_wide);
    }

    @Override
    public void onLoadingStarted(String imageUri, View arg1) {
        parent.activity.progressBar.setVisibility(View.VISIBLE);
    }
}
