package com.lorlerel.lorlerel;

import java.io.Serializable;

/**
 * Serializable. description, imageName and website default to empty strings, not null.
 */
public class LocationItem implements Serializable {
	String name;
	double latitude;
	double longitude;
	String description = "";
	String imageName = "";
	String website = "";
	double distance;

}
