package com.lorlerel.lorlerel;

/**
 * One row of the utility list: code holds the title and name the description, in package-private fields.
 */
public class FeatureItem {
    String code;

    String name;
}
