/*
 * Formats the card number field of a UserPaymentCardAddEditDetailActivity as the user types. Each
 * edit is reduced to its digits and regrouped in fours with tab separators. The cursor is moved to
 * match, and the card image is chosen from the first character.
 */
package com.lorlerel.lorlerel;

import android.text.Editable;
import android.text.TextWatcher;

class CardNumberTextWatcher implements TextWatcher {

	final UserPaymentCardAddEditDetailActivity activity;
	/**
	 * Set by beforeTextChanged when an edit removes exactly one tab, then read and reset in
	 * afterTextChanged.
	 */
	private boolean deletingSeparator;
	
	CardNumberTextWatcher(UserPaymentCardAddEditDetailActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Drops every non-digit and puts a tab before each group of four after the first; for example,
	 * "4111 2222-3" becomes "4111\t2222\t3".
	 */
	private String formatCardNumber(CharSequence oldString) {
	    StringBuilder formattedString = new StringBuilder();
        int charsAppended = 0;
	    for (int i = 0; i < oldString.length(); i++) {
	        if (Character.isDigit(oldString.charAt(i))) {
	            if (charsAppended % 4 == 0 && charsAppended > 0) formattedString.append("\t");
	            formattedString.append(oldString.charAt(i));
	            charsAppended++;
	        }
	    }
	    return formattedString.toString();
	}
	
	@Override
	public void afterTextChanged(Editable s) {
    	// The watcher is removed during the rewrite because setText would otherwise call it again.
    	// It is added back at the end.
    	activity.cardNumberEditText.removeTextChangedListener(this);
        int initialPosition = activity.cardNumberEditText.getSelectionStart();
        String formattedString = formatCardNumber(s);
        activity.cardNumberEditText.setText(formattedString);
        // The cursor shifts by the number of characters the reformat added or removed. Typing a
        // fifth digit turns "41112" (cursor 5) into "4111\t2" (length 6), so the cursor moves to
        // 6.
        activity.cardNumberEditText.setSelection(initialPosition + (formattedString.length() - s.length()));
        // Backspacing over the tab turns "4111\t2" into "41112" with the cursor at 4. The reformat
        // restores the tab and moves the cursor to 5, and this step brings it back to 4, just
        // before the tab.
        if (deletingSeparator) {activity.cardNumberEditText.setSelection(activity.cardNumberEditText.getSelectionStart()-1);deletingSeparator=false;};
        if (s.length() > 0) {
    		// A first character of 4 shows the Visa image and 5 shows the Mastercard image.
    		// Anything else, or an empty field, clears the image with resource 0.
    		int cardNumber = Character.digit(s.charAt(0), 10);
            if (cardNumber == 4) activity.paymentMethodImage.setImageResource(R.drawable.payment_card_visa);
            else if (cardNumber == 5) activity.paymentMethodImage.setImageResource(R.drawable.payment_card_mastercard);
            else activity.paymentMethodImage.setImageResource(0);
        } else activity.paymentMethodImage.setImageResource(0);
    	activity.cardNumberEditText.addTextChangedListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	    deletingSeparator = "\t".equals(s.subSequence(start, start+count).toString());
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
}
