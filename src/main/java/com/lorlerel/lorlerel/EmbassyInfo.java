package com.lorlerel.lorlerel;

/**
 * One embassy. countryCode is the id of the country the embassy represents (the flag image is
 * named after it); countryName is that country's name as shown on the details screen, and country
 * the country the embassy stands in. The download sync fills the text coordinates in the
 * InfoEmbassy column order.
 */
public class EmbassyInfo {
	String id;
	String name;
	String ofCountry;
	String countryCode;
	String countryName;
	String country;
	String addressOne;
	String addressTwo;
	String city;
	String state;
	String postcode;
	String contact;
	String email;
	String website;
	String officeHour;
	String createdDate;
	String lastModifiedDate;
	String latitudeText;
	String longitudeText;
	double latitude;
	double longitude;
	int rowID;
}
