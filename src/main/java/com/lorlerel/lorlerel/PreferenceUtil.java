/*
 * Every public writer here funnels into putString, putBoolean or putInt, and each of those opens
 * its own editor on the default shared preferences and commits that single value at once. The
 * other names only forward to these three, so a change to how values are stored belongs in the
 * three typed writers.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Writers for the default shared preferences. The several names are the ones the callers use;
 * each stores the type its readers read: doubles go in as strings, since they are read with getString.
 */
public class PreferenceUtil {

	/**
	 * A new editor is made on each call, so writes are never batched: every put is its own commit.
	 */
	private static SharedPreferences.Editor edit(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit();
	}

	public static void putString(Context context, String key, String value) {
		// commit writes synchronously on the calling thread, so a reader right after this call
		// sees the new value.
		edit(context).putString(key, value).commit();
	}

	public static void putBoolean(Context context, String key, boolean value) {
		edit(context).putBoolean(key, value).commit();
	}

	public static void putInt(Context context, String key, int value) {
		edit(context).putInt(key, value).commit();
	}

	public static void put(Context context, String key, String value) {
		putString(context, key, value);
	}

	public static void put(Context context, String key, boolean value) {
		putBoolean(context, key, value);
	}

	public static void putPreference(Context context, String key, String value) {
		putString(context, key, value);
	}

	public static void save(Context context, String key, String value) {
		putString(context, key, value);
	}

	public static void save(Context context, String key, boolean value) {
		putBoolean(context, key, value);
	}

	public static void save(Context context, String key, double value) {
		// The double is kept as its decimal text, so 118.0 is stored as "118.0" and read back with
		// getString.
		putString(context, key, String.valueOf(value));
	}

	public static void saveBoolean(Context context, String key, boolean value) {
		putBoolean(context, key, value);
	}

	public static void saveDouble(Context context, String key, double value) {
		putString(context, key, String.valueOf(value));
	}

	public static void savePreference(Context context, String key, String value) {
		putString(context, key, value);
	}

	public static void saveString(Context context, String key, String value) {
		putString(context, key, value);
	}

	public static void saveValue(Context context, String key, String value) {
		putString(context, key, value);
	}

	public static void setBoolean(Context context, String key, boolean value) {
		putBoolean(context, key, value);
	}
}
