/*
 * Click handler for a payment card row: it opens the add/edit detail screen with the id of the
 * card at the stored position.
 */
package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;

class PaymentCardClickListener implements View.OnClickListener {
	
	//attribute
	
	final PaymentCardAdapter adapter;
	/**
	 * The position is fixed when the listener is made; it is looked up in adapter.items only at
	 * click time.
	 */
	final int position;
	
	//constructor
	
	PaymentCardClickListener (PaymentCardAdapter a, int i) {
		adapter = a;
		position = i;
	}

	@Override
	public void onClick(View arg0) {
		
		Intent intent = new Intent(adapter.context, UserPaymentCardAddEditDetailActivity.class);
		//send payment card id
		intent.putExtra("paymentcardid", ((PaymentCard) adapter.items.get(position)).id);
		//start activity
		adapter.activity.startActivity(intent);
		
	}

}
