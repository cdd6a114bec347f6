/*
 * Marks the tapped payment card as selected in PaymentCardLoadTask's activity.
 */
package com.lorlerel.lorlerel;

import android.view.View;
import android.widget.AdapterView;

class SelectionItemClickListener implements AdapterView.OnItemClickListener {
	
	final PaymentCardLoadTask owner;

	SelectionItemClickListener(PaymentCardLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> item, View itemView, int position, long itemId) {
		// Position 0 and positions past the cards are ignored; position 3 selects card index 2.
		if(position > 0 && position <= owner.activity.paymentCards.size()){
			owner.activity.paymentCardAdapter.setSelectedPosition(position - 1);
			owner.activity.paymentCardAdapter.notifyDataSetChanged();
		}
	}
	
}
