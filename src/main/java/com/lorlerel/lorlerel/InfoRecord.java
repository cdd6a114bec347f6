package com.lorlerel.lorlerel;

import java.io.Serializable;

/**
 * A helper class for holding a single gallery image record
 */

public class InfoRecord implements Serializable{
	/**
	 * Serializable, so a whole record can be put into an Intent or Bundle.
	 */
	int galleryId;
	String galleryIdText;
	String language;
	String fileName;
	String ownerId;
	String name;
	String description;
	String enabled;
}
