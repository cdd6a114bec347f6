package com.lorlerel.lorlerel;

/**
 * One medical place. The server list fills the addressLine fields, the numeric coordinates and
 * medicalType; the download sync fills ln1/ln2, the text coordinates and typeText in the
 * InfoMedical column order; both lists fill fullAddress.
 */
public class MedicalInfo {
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
	String fullAddress;
	String latitudeText;
	String longitudeText;
	String typeText;
	double latitude;
	double longitude;
	/** The key into the activity's specialistNames. */
	int medicalType;
	int rowID;

	/**
	 * The list shows the call button only when this is not empty, so it returns the contact number.
	 */
	@Override
	public String toString() {
		return contact;
	}
}
