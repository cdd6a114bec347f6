package com.lorlerel.lorlerel;

/**
 * A user's payment card. The card list fills id, cardNumber and lastFour; the details screen fills
 * the rest. userPaymentCardId holds the same value as id.
 */
public class PaymentCard {

	String id;
	String userPaymentCardId;
	String cardNumber;
	String lastFour;
	String firstName;
	String lastName;
	String cvv;
	String paymentMethod;
	String billingAddressOne;
	String billingAddressTwo;
	String billingCity;
	String billingPostcode;
	String billingState;

	int cardType;
	int expiryMonth;
	int expiryYear;
	int billingCountry;
}
