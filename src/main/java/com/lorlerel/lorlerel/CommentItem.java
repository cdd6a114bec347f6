package com.lorlerel.lorlerel;

/**
 * One user comment (review) of a hotspot, food place, accommodation or shop: its text, the date it
 * was last written and the account that wrote it.
 */
public class CommentItem {
	String text;
	String date;
	String userAccountId;
}
