/*
 * Plain data holder for one station row, including its background colour.
 */
package com.lorlerel.lorlerel;

public class BusStationItem {

	String id , name, transit, switchBoundDirection , busServiceNumber;
	int backgroundColor;

}
