/*
 * Serializable holder for a hotspot's id, name, contact details and coordinates, all kept as
 * strings.
 */
package com.lorlerel.lorlerel;

import java.io.Serializable;

public class HotspotInfo implements Serializable{
	String id;
	String name;
	String contact;
	String email;
	String longitude;
	String latitude;

}
