/*
 * Plain pair of strings, a key and a value, with no behaviour.
 */
package com.lorlerel.lorlerel;

public class KeyValueEntry {
	String key;
	String value;
}
