package com.lorlerel.lorlerel;

/**
 * One assist hotline (police station, fire and rescue, hospital). The server list fills the
 * addressLine fields, the numeric coordinates and type; the download sync fills ln1/ln2, the text
 * coordinates and typeText in the InfoAssist column order; the local list fills address.
 */
public class AssistHotline {
	String id;
	String name;
	String addressLine1;
	String addressLine2;
	String ln1;
	String ln2;
	String city;
	String state;
	String country;
	String postcode;
	String contact;
	String createdDate;
	String lastModifiedDate;
	/** The address as shown in the list, one part per line. */
	String address;
	String latitudeText;
	String longitudeText;
	String typeText;
	double latitude;
	double longitude;
	/** 1 police station, 2 fire and rescue, 3 hospital: the keys of the activity's categoryNames. */
	int type;
	int rowID;

	/**
	 * The list shows the call button only when this is not empty, so it returns the contact number.
	 */
	@Override
	public String toString() {
		return contact;
	}
}
