package com.lorlerel.lorlerel;

public class BusStationItem {

	String id , name, type, info , code;
	int order;

}
