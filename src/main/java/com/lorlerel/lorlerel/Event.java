/*
 * Serializable record of one event's text fields and its image and gallery lists, with a shared
 * comparator for ordering records.
 */
package com.lorlerel.lorlerel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Event implements Serializable {
	int id;
	String code;
	String title;
	String date;
	String venue;
	String description;
	String imageFile;
	String language;
	String enabled;
	List images = new ArrayList();
	List galleries = new ArrayList();
	
	String imageFolder = "";

	public static Comparator comparator = new EventRecordComparator();


}
