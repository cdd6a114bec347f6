package com.lorlerel.lorlerel;

import java.io.Serializable;

public class HotspotInfo implements Serializable{
	String id;
	String name;
	String address;
	String phone;
	String website;
	String email;

}
