/*
 * Checks the new review text on submit: an empty field or more than 500 characters shows a toast
 * and keeps the dialog open, and otherwise it dismisses the dialog and sends the text through
 * HotspotReviewTask.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class ReviewTextSubmitListener
    implements android.view.View.OnClickListener
{

    final ReviewButtonListener owner;
    final EditText text;
    final AlertDialog dialog;

    ReviewTextSubmitListener(ReviewButtonListener reviewbuttonlistener, EditText edittext, AlertDialog alertdialog)
    {
        owner = reviewbuttonlistener;
        text = edittext;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view)
    {
        // Counts characters, not words, and a field holding only spaces has a length above zero,
        // so it passes.
        if (text.getText().toString().length() == 0)
            Toast.makeText(owner.activity.context, owner.activity.getString(R.string.review_hotspot_dialog_toast_for_zero_word), Toast.LENGTH_SHORT).show();
        else
        if (text.getText().toString().length() > 500)
        {
            Toast.makeText(owner.activity.context, owner.activity.getString(R.string.review_hotspot_dialog_toast_for_500_words_above), Toast.LENGTH_SHORT).show();
        } else
        {
            // The task gets the text exactly as typed, with no trimming.
            dialog.dismiss();
            (new HotspotReviewTask(owner.activity)).execute(new String[] {
                text.getText().toString()
            });
        }
    }
}
