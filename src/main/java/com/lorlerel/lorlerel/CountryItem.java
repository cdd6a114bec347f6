package com.lorlerel.lorlerel;

/**
 * Plain holder for one country. Its id and code are kept as Strings.
 */
public class CountryItem {
	
	String countryId;
	String countryName;
    String countryCode;
    
}
