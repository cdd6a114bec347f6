/*
 * Plain record for a place's text details and its coordinates.
 */
package com.lorlerel.lorlerel;

public class PlaceItem {
	String id;
	String name;
	String address;
	String contact;
	String category;
	double latitude;
	double longitude;
}
