package com.lorlerel.lorlerel;

/**
 * Plain data record. Callers set type, coordinates and id directly.
 */
public class PlaceInfo {
    int type;
    double latitude;
    double longitude;
    String id;
}
