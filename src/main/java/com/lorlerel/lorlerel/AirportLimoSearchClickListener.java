/*
 * Opens the destination search screen for a result, passing the request activity's current
 * latitude and longitude and a direction of 1.
 */
package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;

	class AirportLimoSearchClickListener implements View.OnClickListener {
		final AirportLimoRequestActivity requestActivity;

		AirportLimoSearchClickListener(AirportLimoRequestActivity activity) {
			requestActivity = activity;
		}

		@Override
		public void onClick(View v) {

			Intent intent;
			intent = new Intent(requestActivity.context, SearchDestinationTabPagerActivity.class);
			intent.putExtra("latitude", requestActivity.latitude);
			intent.putExtra("longitude", requestActivity.longitude);
			intent.putExtra("direction", 1);
			// The reply comes back to the activity's onActivityResult under request code 200.
			requestActivity.startActivityForResult(intent, 200);
		}
	}
