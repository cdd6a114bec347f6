/*
 * Validates the edited review when the positive button is pressed, keeping the dialog open on bad
 * input and otherwise sending the text with HotspotReviewTask.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class EditReviewTextSubmitListener
    implements android.view.View.OnClickListener
{

    final EditReviewButtonListener owner;
    final EditText text;
    final AlertDialog dialog;

    EditReviewTextSubmitListener(EditReviewButtonListener editreviewbuttonlistener, EditText edittext, AlertDialog alertdialog)
    {
        owner = editreviewbuttonlistener;
        text = edittext;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view)
    {
        // Length counts characters, not words: an empty field or more than 500 characters shows a
        // toast and the dialog stays open, so 500 characters pass and 501 do not.
        if (text.getText().toString().length() == 0)
            Toast.makeText(owner.activity.context, owner.activity.getString(R.string.review_hotspot_dialog_toast_for_zero_word), Toast.LENGTH_SHORT).show();
        else
        if (text.getText().toString().length() > 500)
        {
            Toast.makeText(owner.activity.context, owner.activity.getString(R.string.review_hotspot_dialog_toast_for_500_words_above), Toast.LENGTH_SHORT).show();
        } else
        {
            dialog.dismiss();
            (new HotspotReviewTask(owner.activity)).execute(new String[] {
                text.getText().toString()
            });
        }
    }
}
