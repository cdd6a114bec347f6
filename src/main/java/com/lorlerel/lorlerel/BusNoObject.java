package com.lorlerel.lorlerel;

/**
 * One bus service as the bus searches and the station details list it: its id, service number and
 * the two ends of its route.
 */
public class BusNoObject {

	String busId;
	String serviceNumber;
	String departure;
	String arrival;
}
