package com.lorlerel.lorlerel;

/**
 * Plain data record for one zone price. Callers set the car category, both KLIA prices and the
 * postcode directly.
 */
public class PlaceInfo {
    int carCategoryId;
    double priceToKlia;
    double priceFromKlia;
    String postcode;
}
