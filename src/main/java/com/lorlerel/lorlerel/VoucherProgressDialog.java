/*
 * Non-cancelable indeterminate progress dialog whose content is a custom layout with a frame
 * animation. create only configures the dialog; the layout and animation are set up in onCreate,
 * which runs when the dialog is first shown.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

public class VoucherProgressDialog extends ProgressDialog {
    
    public VoucherProgressDialog(Context context) {
        super(context);
    }

    /**
     * A static function that can be used to create and setup the
     * progress dialog.
     *
     * @param context The context of the parent.
     */
    public static ProgressDialog create(Context context){
        VoucherProgressDialog dialog = new VoucherProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog_voucher);
        ImageView animationView=(ImageView)findViewById(R.id.animation);
        // The cast below needs animation_draw to be an animation-list drawable; the animation
        // starts as soon as the dialog content is created.
        animationView.setBackgroundResource(R.drawable.animation_draw);
        AnimationDrawable progressAnimation = (AnimationDrawable) animationView.getBackground();
        progressAnimation.start();
        
    }
    
}
