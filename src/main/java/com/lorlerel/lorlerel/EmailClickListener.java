/*
 * Click handler on the email field: it builds a mailto SENDTO intent addressed to the field's
 * current text, adds a fixed subject and starts it through a chooser.
 */
package com.lorlerel.lorlerel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

// email listener
class EmailClickListener implements View.OnClickListener {

	// attribute

	final EmbassyDetailTask task;

	// constructor

	EmailClickListener(EmbassyDetailTask p) {
		task = p;
	}

	@Override
	public void onClick(View arg0) {
		// The address is read from the view at click time; toString drops the underline styling
		// that showDetail puts on the text.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", task.activity.emailView.getText().toString(), null));
		intent.putExtra(Intent.EXTRA_SUBJECT, "EXTRA_SUBJECT");
		task.activity.startActivity(Intent.createChooser(intent, "Send email..."));
	}
}
