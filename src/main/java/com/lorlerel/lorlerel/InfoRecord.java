package com.lorlerel.lorlerel;

import java.io.Serializable;

/**
 * A helper class for holding a single info record
 */

public class InfoRecord implements Serializable{
	/**
	 * Serializable, so a whole record can be put into an Intent or Bundle.
	 */
	int index;
	String title;
	String imageUrl;
	String code;
	String address;
	String sortKey;
	String distance;
	String phone;
}
