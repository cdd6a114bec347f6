package com.lorlerel.lorlerel;

import java.io.Serializable;

/**
 * Serializable. name, address and postalCode default to empty strings, not null.
 */
public class LocationItem implements Serializable {
	String iconUrl;
	double latitude;
	double longitude;
	String name = "";
	String address = "";
	String postalCode = "";
	double distance;

}
