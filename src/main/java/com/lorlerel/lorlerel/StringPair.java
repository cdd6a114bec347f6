/*
 * Plain holder for two strings, first and second, with no behaviour.
 */
package com.lorlerel.lorlerel;

public class StringPair {
	String first;
	String second;
}
