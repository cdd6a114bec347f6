package com.lorlerel.lorlerel;

/**
 * Plain holder for one review. Its text, date and user account id are kept as Strings.
 */
public class CountryItem {
	
	String text;
	String date;
    String userAccountId;
    
}
