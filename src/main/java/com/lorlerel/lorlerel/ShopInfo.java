package com.lorlerel.lorlerel;

import java.util.ArrayList;
import java.util.List;

/**
 * One shop. A list row fills only id, name, imageFileName, mainId, position, voucherEnabled;
 * the details screens, the local database and the download sync fill the rest. galleryFolder is
 * built from imageFileName by the details tasks (the name up to the '_' or '.' after its first
 * '_'), and galleries holds the images found under it.
 */
public class ShopInfo {
	String id;
	String name;
	String addressOne;
	String addressTwo;
	String city;
	String postcode;
	String state;
	String country;
	double latitude;
	double longitude;
	String description;
	String imageFileName;
	String mainId;
	String language;
	String contact;
	String email;
	String website;
	String hour;
	String minPrice;
	String maxPrice;
	String promoText;
	int recommended;
	int position;
	String enabled;
	String voucherEnabled;
	String createdDate;
	String lastModifiedDate;
	String merchantCode;
	List<InfoRecord> galleries = new ArrayList<InfoRecord>();
	String galleryFolder = "";
	String featured = "";
}
