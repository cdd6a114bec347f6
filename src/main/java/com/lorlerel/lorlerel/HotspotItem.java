package com.lorlerel.lorlerel;

import java.util.ArrayList;
import java.util.List;

/**
 * One hotspot, as the server's hotspot endpoints and the local Hotspot table give it. distance is
 * in metres; galleryFolder is filled from imageFileName when the details are shown.
 */
public class HotspotItem {
	String id;
	String name;
	String addressOne;
	String addressTwo;
	String city;
	String state;
	String country;
	String postcode;
	String description;
	String imageFileName;
	String language;
	String mainId;
	String enabled;
	String createdDate;
	String lastModifiedDate;
	double latitude;
	double longitude;
	double distance;
	String galleryFolder = "";
	List<InfoRecord> galleries = new ArrayList<InfoRecord>();
}
