/*
 * Plain holder of two string fields, code and label, with no behavior.
 */
package com.lorlerel.lorlerel;

public class StateOption
{
	String	code;
	String	label;
}
