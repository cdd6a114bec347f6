/*
 * Keeps an on-device SQLite copy of places, food, accommodation, entertainment, shops, events,
 * their galleries, and medical, assistance, halal, embassy and currency records, and answers list,
 * search and detail queries from it. The CREATE statements held in fields are run by onCreate on a
 * new file, and selectively by onUpgrade, which rebuilds changed tables and resets the matching
 * sync preferences. Writers call the insert methods, each binding positional values into one
 * compiled INSERT inside a single transaction, and the clear methods, which empty tables. Readers
 * build SQL, walk a cursor into model objects and return them. Callers take the shared helper from
 * getInstance, call initDatabase and the populate methods before any state or country lookup, and
 * pass state ID 35 to mean no state filter and from, rowNum as LIMIT offset and count.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Single SQLiteOpenHelper over "lorleRel.db" that holds the offline copy of places, events,
 * galleries and the country and state lists. Every public method opens a handle into the db field,
 * does its work and closes the handle before returning, so the field only carries a handle for the
 * span of one call.
 */
public class LorlerelDatabase extends SQLiteOpenHelper {
	/**
	 * Created on the first getInstance call and reused after that, so every caller works through
	 * the same helper and the same db field.
	 */
	private static LorlerelDatabase instance = null;
	/**
	 * Holds the application context passed in by getInstance; onCreate and onUpgrade use it to
	 * write preferences through PreferenceUtil.
	 */
	Context context;
	private SQLiteDatabase db;
	
	/**
	 * UNIQUE (CountryID) ON CONFLICT REPLACE means an insert whose ID already exists deletes the
	 * old row and writes the new one instead of failing. Every table below uses the same clause on
	 * its ID, which is what lets the insert methods write a record again after a later sync
	 * without first deleting it.
	 */
	String countryTableSql = "CREATE TABLE IF NOT EXISTS Country(CountryID INTEGER PRIMAY KEY NOT NULL, CountryName TEXT NOT NULL, ExpiredDate TEXT NOT NULL," +
    " UNIQUE (CountryID) ON CONFLICT REPLACE)";
	
	/**
	 * Column order here is the order insertHotspots binds its 17 values, because it uses INSERT
	 * ... VALUES without a column list. Adding or moving a column needs a matching change to the
	 * placeholder count and every bind index. HotspotState and HotspotCountry hold IDs that
	 * getHotspotDetail joins to State and Country. Latitude and longitude are text that readers
	 * turn back into doubles with Double.parseDouble.
	 */
	String hotspotTableSql = "CREATE TABLE IF NOT EXISTS Hotspot(HotspotID INTEGER PRIMAY KEY NOT NULL, HotspotName TEXT NOT NULL, HotspotAddOne TEXT NOT NULL," +
	" HotspotAddTwo TEXT NOT NULL, HotspotCity TEXT NOT NULL, HotspotState INTEGER NOT NULL, HotspotCountry INTEGER NOT NULL, HotspotPostcode TEXT NOT NULL," +
	" HotspotLatitude TEXT NOT NULL, HotspotLongitude TEXT NOT NULL, HotspotDescription TEXT NOT NULL, HotspotImageFileName TEXT NOT NULL, HotspotLanguage TEXT NOT NULL, HotspotMainID TEXT NOT NULL," +
	" Enabled TEXT NOT NULL, CreatedDate TEXT NOT NULL, LastModifiedDate TEXT NOT NULL, " +
    " UNIQUE (HotspotID) ON CONFLICT REPLACE)";
	
	/**
	 * Links a HotspotMainID to a category. getFilteredHotspots keeps a Hotspot row when its MainID
	 * appears here with the chosen category, so one MainID can carry several categories, and every
	 * Hotspot row sharing that MainID matches.
	 */
	String hotspotFilterTableSql = "CREATE TABLE IF NOT EXISTS HotspotFilter(HotspotFilterID INTEGER PRIMAY KEY NOT NULL, HotspotMainID TEXT NOT NULL,HotspotCategoryID TEXT NOT NULL,CreatedDate TEXT NOT NULL, LastModifiedDate TEXT NOT NULL," +
    " UNIQUE (HotspotFilterID) ON CONFLICT REPLACE)";
	
	String hotspotHowToGoTableSql = "CREATE TABLE IF NOT EXISTS HotspotHowToGo(HotspotHowToGoID INTEGER PRIMAY KEY NOT NULL, HowToGoType TEXT NOT NULL, HowToGoDetail TEXT NOT NULL," +
	" HotspotID INTEGER NOT NULL, " +
    " UNIQUE (HotspotHowToGoID) ON CONFLICT REPLACE)";
	
	String hotspotWhatToDoTableSql = "CREATE TABLE IF NOT EXISTS HotspotWhatToDo(HotspotWhatToDoID INTEGER PRIMAY KEY NOT NULL, WhatToDoName TEXT NOT NULL," +
	" WhatToDoDetail TEXT NOT NULL, HotspotID INTEGER NOT NULL, " +
    " UNIQUE (HotspotWhatToDoID) ON CONFLICT REPLACE)";
	
	/**
	 * Same seven-column shape as the other gallery tables; the gallery insert methods bind in this
	 * order. The detail readers return only rows whose Enabled text equals '1'.
	 */
	String hotspotGalleryTableSql = "CREATE TABLE IF NOT EXISTS HotspotGallery(HotspotGalleryID INTEGER PRIMAY KEY NOT NULL, GalleryFileName TEXT NOT NULL," +
	" GalleryName TEXT NOT NULL, GalleryDescription TEXT NOT NULL, GalleryLanguage TEXT NOT NULL, HotspotID INTEGER NOT NULL, Enabled TEXT NOT NULL, " +
    " UNIQUE (HotspotGalleryID) ON CONFLICT REPLACE)";
	
	/**
	 * EventDate is text, so the ORDER BY in getEvents and the < comparison in deleteEventsBefore
	 * compare characters. They follow calendar order only while dates are zero-padded and written
	 * year first.
	 */
	String eventTableSql = "CREATE TABLE IF NOT EXISTS Event(EventID INTEGER PRIMAY KEY NOT NULL, EventName TEXT NOT NULL, EventDate TEXT NOT NULL," +
			" EventVenue TEXT NOT NULL, EventDescription TEXT NOT NULL,EventImageFileName TEXT NOT NULL, EventLanguage TEXT NOT NULL, Enabled TEXT NOT NULL," +
			"UNIQUE (EventID) ON CONFLICT REPLACE)";
	
	/**
	 * Rows point at Event through EventID. clearEvents and deleteEventsBefore remove them together
	 * with their events.
	 */
	String eventGalleryTableSql = "CREATE TABLE IF NOT EXISTS EventGallery(EventGalleryID INTEGER PRIMAY KEY NOT NULL, GalleryFileName TEXT NOT NULL," +
			" GalleryName TEXT NOT NULL,GalleryDescription TEXT NOT NULL, GalleryLanguage TEXT NOT NULL, EventID INTEGER NOT NULL, Enabled TEXT NOT NULL, " +
		    "UNIQUE (EventGalleryID)  ON CONFLICT REPLACE)";
	
	/**
	 * MedicalType is the integer that the type argument of getMedicalList is compared against. The
	 * 14 columns match the 14 binds in insertMedicals.
	 */
	String infoMedicalTableSql = "CREATE TABLE IF NOT EXISTS InfoMedical(InfoMedicalID INTEGER PRIMAY KEY NOT NULL, MedicalName TEXT NOT NULL, MedicalAddLineOne TEXT NOT NULL," +
	" MedicalAddLineTwo TEXT NOT NULL, MedicalCity TEXT NOT NULL, MedicalState INTEGER NOT NULL, MedicalCountry INTEGER NOT NULL, MedicalPostcode TEXT NOT NULL," +
	" MedicalLatitude TEXT NOT NULL, MedicalLongitude TEXT NOT NULL, MedicalContact TEXT NOT NULL, MedicalType INTEGER NOT NULL, CreatedDate TEXT NOT NULL," +
	" LastModifiedDate TEXT NOT NULL, " +
    " UNIQUE (InfoMedicalID) ON CONFLICT REPLACE)";
	
	/**
	 * Same layout as InfoMedical with Assist names. AssistType is the value that the type argument
	 * of getAssistList filters on.
	 */
	String infoAssistTableSql = "CREATE TABLE IF NOT EXISTS InfoAssist(InfoAssistID INTEGER PRIMAY KEY NOT NULL, AssistName TEXT NOT NULL, AssistAddLineOne TEXT NOT NULL," +
	" AssistAddLineTwo TEXT NOT NULL, AssistCity TEXT NOT NULL, AssistState INTEGER NOT NULL, AssistCountry INTEGER NOT NULL, AssistPostcode TEXT NOT NULL, AssistLatitude" +
	" TEXT NOT NULL, AssistLongitude TEXT NOT NULL, AssistContact TEXT NOT NULL, AssistType INTEGER NOT NULL, CreatedDate TEXT NOT NULL, LastModifiedDate TEXT NOT NULL, " +
    "UNIQUE (InfoAssistID) ON CONFLICT REPLACE)";
	
	/**
	 * getHalalList reads these columns and joins HalalState to State for the state name in the
	 * address.
	 */
	String infoHalalTableSql = "CREATE TABLE IF NOT EXISTS InfoHalal(InfoHalalID INTEGER PRIMAY KEY NOT NULL, HalalName TEXT NOT NULL, HalalAddLineOne TEXT NOT NULL," +
	" HalalAddLineTwo TEXT NOT NULL, HalalCity TEXT NOT NULL, HalalState INTEGER NOT NULL, HalalCountry INTEGER NOT NULL, HalalPostcode TEXT NOT NULL," +
	" HalalLatitude TEXT NOT NULL, HalalLongitude TEXT NOT NULL, HalalContact TEXT NOT NULL, CreatedDate TEXT NOT NULL, LastModifiedDate TEXT NOT NULL, " +
    " UNIQUE (InfoHalalID) ON CONFLICT REPLACE)";
	
	/**
	 * Enabled has a default of 1, but populateStates gives all four values, so the default only
	 * applies to inserts that name their columns.
	 */
	String stateTableSql = "CREATE TABLE IF NOT EXISTS State(StateID INTEGER PRIMAY KEY NOT NULL, StateName TEXT NOT NULL, CountryID INTEGER NOT NULL," +
	" Enabled INTEGER NOT NULL DEFAULT 1, " +
    " UNIQUE (StateID) ON CONFLICT REPLACE)";
	
	/**
	 * CurrencyRate is stored as text. insertCurrencies writes it with String.valueOf and
	 * getCurrencies parses it back with Double.parseDouble.
	 */
	String utilityCurrencyTableSql = "CREATE TABLE IF NOT EXISTS UtilityCurrency(UtilityCurrencyID INTEGER PRIMAY KEY NOT NULL, CurrencyTarget TEXT NOT NULL," +
	" CurrencyRate TEXT NOT NULL, CreatedDate TEXT NOT NULL, LastModifiedDate TEXT NOT NULL, " +
    " UNIQUE (UtilityCurrencyID) ON CONFLICT REPLACE)";
	
	/**
	 * EmbassyOfCountry is TEXT holding a country ID. In getEmbassyCountryList it is joined to the
	 * INTEGER Country.CountryID, so SQLite converts it to a number for that comparison.
	 * getEmbassyList compares it with a bare integer literal, which is converted to text instead.
	 */
	String infoEmbassyTableSql = "CREATE TABLE IF NOT EXISTS InfoEmbassy(InfoEmbassyID INTEGER PRIMAY KEY NOT NULL, EmbassyName TEXT NOT NULL, EmbassyOfCountry TEXT NOT NULL," +
	" EmbassyAddOne TEXT NOT NULL, EmbassyAddTwo TEXT NOT NULL, EmbassyCity TEXT NOT NULL, EmbassyState INTEGER NOT NULL, EmbassyCountry INTEGER NOT NULL," +
	" EmbassyPostcode TEXT NOT NULL, EmbassyLatitude TEXT NOT NULL, EmbassyLongitude TEXT NOT NULL, EmbassyContact TEXT NOT NULL, EmbassyEmail TEXT NOT NULL," +
	" EmbassyWebsite TEXT NOT NULL, EmbassyOfficeHour TEXT NOT NULL, CreatedDate TEXT NOT NULL, LastModifiedDate TEXT NOT NULL, " +
    " UNIQUE (InfoEmbassyID) ON CONFLICT REPLACE)";
	
	/**
	 * 29 columns, matching the 29 binds in insertFoods. Unlike Hotspot, Postcode comes before
	 * State and Country, so the bind order differs between the two. FoodHalal, Position and
	 * lorleRelVoucherEnabled are what getFoodList filters and sorts on.
	 */
	String foodTableSql = "CREATE TABLE IF NOT EXISTS Food(FoodID INTEGER PRIMAY KEY NOT NULL, FoodName TEXT NOT NULL, FoodAddOne TEXT NOT NULL," +
	" FoodAddTwo TEXT NOT NULL, FoodCity TEXT NOT NULL, FoodPostcode TEXT NOT NULL, FoodState INTEGER NOT NULL, FoodCountry INTEGER NOT NULL, FoodLatitude TEXT NOT NULL," +
	" FoodLongitude TEXT NOT NULL, FoodDescription TEXT NOT NULL, FoodImageFileName TEXT NOT NULL, FoodMainID TEXT NOT NULL, FoodLanguage TEXT NOT NULL," +
	" FoodContact TEXT NOT NULL, FoodEmail TEXT NOT NULL, FoodWebsite TEXT NOT NULL, FoodHour TEXT NOT NULL, FoodHalal INTEGER NOT NULL," +
	" FoodMinPrice TEXT NOT NULL, FoodMaxPrice TEXT NOT NULL, FoodPromoText TEXT NOT NULL, FoodRecommended INTEGER NOT NULL, Position INTEGER NOT NULL," +
	" Enabled TEXT NOT NULL, CreatedDate TEXT NOT NULL, LastModifiedDate TEXT NOT NULL, MerchantCode TEXT NOT NULL, lorleRelVoucherEnabled TEXT NOT NULL, " +
    " UNIQUE (FoodID) ON CONFLICT REPLACE)";
	
	/**
	 * Gallery rows for Food, keyed by FoodID; clearFood empties this table together with Food.
	 */
	String foodGalleryTableSql = "CREATE TABLE IF NOT EXISTS FoodGallery(FoodGalleryID INTEGER PRIMAY KEY NOT NULL, GalleryFileName TEXT NOT NULL," +
	" GalleryName TEXT NOT NULL, GalleryDescription TEXT NOT NULL, GalleryLanguage TEXT NOT NULL, FoodID INTEGER NOT NULL, Enabled TEXT NOT NULL, " +
    " UNIQUE (FoodGalleryID) ON CONFLICT REPLACE)";
	
	/**
	 * Same layout as Food except AccommodationStar replaces the halal column at position 19.
	 * getAccommodationList filters on it when its star argument is not 0.
	 */
	String accommodationTableSql = "CREATE TABLE IF NOT EXISTS Accommodation(AccommodationID INTEGER PRIMAY KEY NOT NULL, AccommodationName TEXT NOT NULL," +
	" AccommodationAddOne TEXT NOT NULL, AccommodationAddTwo TEXT NOT NULL, AccommodationCity TEXT NOT NULL, AccommodationPostcode TEXT NOT NULL, AccommodationState" +
	" INTEGER NOT NULL, AccommodationCountry INTEGER NOT NULL, AccommodationLatitude TEXT NOT NULL, AccommodationLongitude TEXT NOT NULL, AccommodationDescription" +
	" TEXT NOT NULL, AccommodationImageFileName TEXT NOT NULL, AccommodationMainID TEXT NOT NULL, AccommodationLanguage TEXT NOT NULL, AccommodationContact TEXT NOT NULL," +
	" AccommodationEmail TEXT NOT NULL, AccommodationWebsite TEXT NOT NULL, AccommodationHour TEXT NOT NULL, AccommodationStar INTEGER NOT NULL, AccommodationMinPrice" +
	" TEXT NOT NULL, AccommodationMaxPrice TEXT NOT NULL, AccommodationPromoText TEXT NOT NULL, AccommodationRecommended INTEGER NOT NULL, Position INTEGER NOT NULL, Enabled" +
	" TEXT NOT NULL, CreatedDate TEXT NOT NULL, LastModifiedDate TEXT NOT NULL, MerchantCode TEXT NOT NULL, lorleRelVoucherEnabled TEXT NOT NULL, " +
    " UNIQUE (AccommodationID) ON CONFLICT REPLACE)";
	
	/**
	 * Gallery rows for Accommodation, keyed by AccommodationID; clearAccommodations empties this
	 * table together with Accommodation.
	 */
	String accommodationGalleryTableSql = "CREATE TABLE IF NOT EXISTS AccommodationGallery(AccommodationGalleryID INTEGER PRIMAY KEY NOT NULL, GalleryFileName TEXT NOT NULL," +
	" GalleryName TEXT NOT NULL, GalleryDescription TEXT NOT NULL, GalleryLanguage TEXT NOT NULL, AccommodationID INTEGER NOT NULL, Enabled TEXT NOT NULL, " +
    " UNIQUE (AccommodationGalleryID) ON CONFLICT REPLACE)";
	
	/**
	 * 28 columns. Entertainment has neither a halal nor a star column, so from MinPrice on every
	 * bind index and cursor index is one lower than in the Food and Accommodation code.
	 */
	String entertainmentTableSql = "CREATE TABLE IF NOT EXISTS Entertainment(EntertainmentID INTEGER PRIMAY KEY NOT NULL, EntertainmentName TEXT NOT NULL," +
	" EntertainmentAddOne TEXT NOT NULL, EntertainmentAddTwo TEXT NOT NULL, EntertainmentCity TEXT NOT NULL, EntertainmentPostcode TEXT NOT NULL, EntertainmentState" +
	" INTEGER NOT NULL, EntertainmentCountry INTEGER NOT NULL, EntertainmentLatitude TEXT NOT NULL, EntertainmentLongitude TEXT NOT NULL, EntertainmentDescription" +
	" TEXT NOT NULL, EntertainmentImageFileName TEXT NOT NULL, EntertainmentMainID TEXT NOT NULL, EntertainmentLanguage TEXT NOT NULL, EntertainmentContact TEXT NOT NULL," +
	" EntertainmentEmail TEXT NOT NULL, EntertainmentWebsite TEXT NOT NULL, EntertainmentHour TEXT NOT NULL, EntertainmentMinPrice" +
	" TEXT NOT NULL, EntertainmentMaxPrice TEXT NOT NULL, EntertainmentPromoText TEXT NOT NULL, EntertainmentRecommended INTEGER NOT NULL, Position INTEGER NOT NULL, Enabled" +
	" TEXT NOT NULL, CreatedDate TEXT NOT NULL, LastModifiedDate TEXT NOT NULL, MerchantCode TEXT NOT NULL, lorleRelVoucherEnabled TEXT NOT NULL, " +
    " UNIQUE (EntertainmentID) ON CONFLICT REPLACE)";
	
	/**
	 * Gallery rows for Entertainment, keyed by EntertainmentID; clearEntertainments empties this
	 * table together with Entertainment.
	 */
	String entertainmentGalleryTableSql = "CREATE TABLE IF NOT EXISTS EntertainmentGallery(EntertainmentGalleryID INTEGER PRIMAY KEY NOT NULL, GalleryFileName TEXT NOT NULL," +
	" GalleryName TEXT NOT NULL, GalleryDescription TEXT NOT NULL, GalleryLanguage TEXT NOT NULL, EntertainmentID INTEGER NOT NULL, Enabled TEXT NOT NULL, " +
    " UNIQUE (EntertainmentGalleryID) ON CONFLICT REPLACE)";
	
	/**
	 * Same 28-column shape as Entertainment, so insertShops and getShopDetail use the same indexes
	 * as their Entertainment counterparts.
	 */
	String shopTableSql = "CREATE TABLE IF NOT EXISTS Shop(ShopID INTEGER PRIMAY KEY NOT NULL, ShopName TEXT NOT NULL," +
	" ShopAddOne TEXT NOT NULL, ShopAddTwo TEXT NOT NULL, ShopCity TEXT NOT NULL, ShopPostcode TEXT NOT NULL, ShopState" +
	" INTEGER NOT NULL, ShopCountry INTEGER NOT NULL, ShopLatitude TEXT NOT NULL, ShopLongitude TEXT NOT NULL, ShopDescription" +
	" TEXT NOT NULL, ShopImageFileName TEXT NOT NULL, ShopMainID TEXT NOT NULL, ShopLanguage TEXT NOT NULL, ShopContact TEXT NOT NULL," +
	" ShopEmail TEXT NOT NULL, ShopWebsite TEXT NOT NULL, ShopHour TEXT NOT NULL, ShopMinPrice" +
	" TEXT NOT NULL, ShopMaxPrice TEXT NOT NULL, ShopPromoText TEXT NOT NULL, ShopRecommended INTEGER NOT NULL, Position INTEGER NOT NULL, Enabled" +
	" TEXT NOT NULL, CreatedDate TEXT NOT NULL, LastModifiedDate TEXT NOT NULL, MerchantCode TEXT NOT NULL, lorleRelVoucherEnabled TEXT NOT NULL, " +
    " UNIQUE (ShopID) ON CONFLICT REPLACE)";
	
	/**
	 * Gallery rows for Shop, keyed by ShopID; clearShops empties this table together with Shop.
	 */
	String shopGalleryTableSql = "CREATE TABLE IF NOT EXISTS ShopGallery(ShopGalleryID INTEGER PRIMAY KEY NOT NULL, GalleryFileName TEXT NOT NULL," +
	" GalleryName TEXT NOT NULL, GalleryDescription TEXT NOT NULL, GalleryLanguage TEXT NOT NULL, ShopID INTEGER NOT NULL, Enabled TEXT NOT NULL, " +
    " UNIQUE (ShopGalleryID) ON CONFLICT REPLACE)";
	
	/**
	 * Private so that instances come only from getInstance. Version 6 is the target of every
	 * onUpgrade branch. Raising it makes the framework call onUpgrade with the stored version as
	 * oldVersion, so a new branch is needed.
	 */
	private LorlerelDatabase(Context context) {
        super(context, "lorleRel.db", null, 6);
        this.context = context;
    }
	
	/**
	 * Only the first call's context is used; later calls ignore their argument and return the
	 * stored helper. Keeping the application context rather than the caller's means the helper
	 * does not hold on to a shorter-lived context.
	 */
	public static LorlerelDatabase getInstance(Context context) {

        if (instance == null) {
            instance = new LorlerelDatabase(context.getApplicationContext());
        }
        return instance;

    }
	
	// Opens the database once so that it gets created or upgraded.
	public void initDatabase() {
		// getWritableDatabase is the call that makes SQLiteOpenHelper run onCreate or onUpgrade.
		// close then releases the handle it opened.
		this.getWritableDatabase();
		this.close();
	}
	
	/**
	 * Runs only when the database file has no stored version. It creates every table this class
	 * uses, in the same statement set that onUpgrade later draws from. Exceptions are printed and
	 * not rethrown, so a failing statement skips the ones after it without making onCreate fail.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		try {
			
			database.execSQL(countryTableSql);
			database.execSQL(stateTableSql);
			database.execSQL(hotspotTableSql);
			database.execSQL(hotspotFilterTableSql);
			database.execSQL(hotspotHowToGoTableSql);
			database.execSQL(hotspotWhatToDoTableSql);
			database.execSQL(hotspotGalleryTableSql);
			
			database.execSQL(eventTableSql);
			database.execSQL(eventGalleryTableSql);
			
			database.execSQL(infoMedicalTableSql);
			database.execSQL(infoAssistTableSql);
			database.execSQL(infoHalalTableSql);
			database.execSQL(utilityCurrencyTableSql);
			database.execSQL(infoEmbassyTableSql);
			
			database.execSQL(foodTableSql);
			database.execSQL(foodGalleryTableSql);
			
			database.execSQL(accommodationTableSql);
			database.execSQL(accommodationGalleryTableSql);
			
			database.execSQL(entertainmentTableSql);
			database.execSQL(entertainmentGalleryTableSql);
			
			database.execSQL(shopTableSql);
			database.execSQL(shopGalleryTableSql);
			
			PreferenceUtil.savePreference(context, "LastSyncDateVoucher", "");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Seeds the Country table once. If the table already holds any row, nothing is written, so
	 * repeated calls at startup cost one count query.
	 */
	public void populateCountries() {
		db = this.getReadableDatabase();
		// Only the row count is needed, so the query selects just the ID column.
		Cursor countCursor = db.rawQuery("SELECT CountryID FROM Country", null);
		int count = countCursor.getCount();
		countCursor.close();
		// Closes the read handle before getWritableDatabase is called for the inserts.
		db.close();
		if (count == 0) {
			String[] countrynames = {"Afghanistan", "Albania", "Antarctica", "Algeria", "American Samoa", "Andorra", "Angola", "Antigua and Barbuda", "Azerbaijan", "Argentina", "Australia", "Austria", "Bahamas", 
				"Bahrain", "Bangladesh", "Armenia", "Barbados", "Belgium", "Bermuda", "Bhutan", "Bolivia", "Bosnia and Herzegovina", "Botswana", "Bouvet Island","Brazil","Belize","British Indian Ocean Territory","Solomon Islands",
				"British Virgin Islands","Brunei","Bulgaria","Myanmar","Burundi","Belarus","Cambodia","Cameroon","Canada","Cape Verde","Cayman Islands","Central African Republic","Sri Lanka","Chad","Chile","China","Taiwan","Christmas Island","Cocos Islands","Colombia","Comoros",
				"Mayotte","Republic of the Congo","Democratic Republic of the Congo","Cook Islands","Costa Rica","Croatia","Cuba","Cyprus","Czech Republic","Benin","Denmark","Dominica","Dominican Republic","Ecuador","El Salvador","Equatorial Guinea","Ethiopia","Eritrea","Estonia",
				"Faroe Islands","Falkland Islands","South Georgia and the South Sandwich Islands","Fiji","Finland","Aland Islands","France","French Guiana","French Polynesia","French Southern Territories","Djibouti","Gabon","Georgia","Gambia","Palestinian Territory","Germany", "Ghana", 
				"Gibraltar", "Kiribati", "Greece", "Greenland", "Grenada", "Guadeloupe", "Guam", "Guatemala", "Guinea", "Guyana", "Haiti", "Heard Island and McDonald Islands", "Vatican", "Honduras", "Hong Kong", "Hungary", "Iceland", "India", "Indonesia", "Iran", "Iraq", "Ireland", 
				"Israel", "Italy", "Ivory Coast", "Jamaica", "Japan", "Kazakhstan", "Jordan", "Kenya", "North Korea", "South Korea", "Kuwait", "Kyrgyzstan", "Laos", "Lebanon", "Lesotho", "Latvia",
				"Liberia", "Libya", "Liechtenstein", "Lithuania", "Luxembourg",  "Macao", "Madagascar", "Malawi", "Malaysia", "Maldives", "Mali", "Malta", "Martinique", "Mauritania", "Mauritius", "Mexico", "Monaco", "Mongolia", "Moldova", "Montenegro", "Montserrat", "Morocco",
				"Mozambique", "Oman", "Namibia", "Nauru", "Nepal", "Netherlands", "Netherlands Antilles", "Aruba", "New Caledonia", "Vanuatu", "New Zealand", "Nicaragua", "Niger", "Nigeria", 
				"Niue", "Norfolk Island", "Norway", "Northern Mariana Islands", "United States Minor Outlying Islands", "Micronesia", "Marshall Islands", "Palau", "Pakistan", "Panama", "Papua New Guinea",
				"Paraguay", "Peru", "Philippines", "Pitcairn", "Poland", "Portugal", "Guinea-Bissau", "East Timor", "Puerto Rico", "Qatar", "Reunion", "Romania","Russia","Rwanda", "Saint Barth\u00e9lemy","Saint Helena","Saint Kitts and Nevis","Anguilla","Saint Lucia","Saint Martin",
				"Saint Pierre and Miquelon","Saint Vincent and the Grenadines","San Marino","Sao Tome and Principe","Saudi Arabia","Senegal","Serbia","Seychelles","Sierra Leone","Singapore","Slovakia","Vietnam","Slovenia","Somalia","South Africa","Zimbabwe","Spain","Western Sahara","Sudan","Suriname",
				"Svalbard and Jan Mayen","Swaziland","Sweden","Switzerland","Syria","Tajikistan","Thailand","Togo","Tokelau","Tonga","Trinidad and Tobago","United Arab Emirates","Tunisia","Turkey","Turkmenistan","Turks and Caicos Islands","Tuvalu","Uganda","Ukraine","Macedonia","Egypt",
				"United Kingdom","Guernsey","Jersey","Isle of Man","Tanzania","United States","U.S. Virgin Islands","Burkina Faso","Kosovo","Uruguay","Uzbekistan","Venezuela","Wallis and Futuna","Samoa","Yemen","Serbia and Montenegro","Zambia"};
			
			db = this.getWritableDatabase();
			String sql = "INSERT INTO Country VALUES (?,?,?);";
			SQLiteStatement statement = db.compileStatement(sql);
			
			try {
				db.beginTransaction();
				// IDs run from 258 to 505 inclusive, which is 248 rows, and i-258 maps each ID to
				// an array index. For example, ID 258 reads index 0, "Afghanistan", and ID 259
				// reads index 1, "Albania". An index past the end of the array throws and is
				// caught, and the rollback leaves the table empty, so the next call tries the
				// whole seed again.
				for (int i=258;i<=505;i++) {
					statement.clearBindings();
					statement.bindLong(1, i); 
					statement.bindString(2, countrynames[i-258]);
					// Binds the four-letter text "null", not SQL NULL, so the NOT NULL constraint
					// on ExpiredDate is met.
					statement.bindString(3, "null"); 
					statement.execute();  
				}
				// Reached only after all 248 rows are written. endTransaction then commits;
				// otherwise it rolls back every row of the seed.
				db.setTransactionSuccessful();
			} catch (Exception ex) {

			} finally {
				db.endTransaction();
				db.close();
			}
		}
	}
	
	/**
	 * Unlike populateCountries there is no emptiness check, so each call writes the same rows
	 * again. ON CONFLICT REPLACE on StateID turns those writes into overwrites rather than
	 * duplicates or errors. All rows go in one transaction, so a failure writes none of them.
	 */
	public void populateStates() {
		db = this.getWritableDatabase();
		String sql = "INSERT INTO State VALUES (?,?,?,?);";
		SQLiteStatement statement = db.compileStatement(sql);
		
		try {
			db.beginTransaction();
		
			// clearBindings before each row keeps a value from the previous row from carrying over
			// if a later edit binds fewer parameters.
			statement.clearBindings();
			statement.bindLong(1, 1);
			statement.bindString(2, "Pulau Pinang");
			statement.bindLong(3, 1);
			// Enabled is given explicitly because a VALUES list without column names must supply
			// all four columns; the column default is not used.
			statement.bindLong(4, 1);
			statement.execute();
			
			statement.clearBindings();
			statement.bindLong(1, 2);
			statement.bindString(2, "Kuala Lumpur");
			statement.bindLong(3, 1);
			statement.bindLong(4, 1);
			statement.execute();
			
			statement.clearBindings();
			statement.bindLong(1, 3);
			statement.bindString(2, "Johor");
			statement.bindLong(3, 1);
			statement.bindLong(4, 1);
			statement.execute();
			
			statement.clearBindings();
			statement.bindLong(1, 4);
			statement.bindString(2, "Kedah");
			statement.bindLong(3, 1);
			statement.bindLong(4, 1);
			statement.execute();
			
			statement.clearBindings();
			statement.bindLong(1, 5);
			statement.bindString(2, "Kelantan");
			statement.bindLong(3, 1);
			statement.bindLong(4, 1);
			statement.execute();
			
			statement.clearBindings();
			statement.bindLong(1, 6);
			statement.bindString(2, "Melaka");
			statement.bindLong(3, 1);
			statement.bindLong(4, 1);
			statement.execute();
			
			statement.clearBindings();
			statement.bindLong(1, 7);
			statement.bindString(2, "Negeri Sembilan");
			statement.bindLong(3, 1);
			statement.bindLong(4, 1);
			statement.execute();
			
			statement.clearBindings();
			statement.bindLong(1, 8);
			statement.bindString(2, "Pahang");
			statement.bindLong(3, 1);
			statement.bindLong(4, 1);
			statement.execute();
			
			statement.clearBindings();
			statement.bindLong(1, 9);
			statement.bindString(2, "Perak");
			statement.bindLong(3, 1);
			statement.bindLong(4, 1);
			statement.execute();
			
			statement.clearBindings();
			statement.bindLong(1, 10);
			statement.bindString(2, "Perlis");
			statement.bindLong(3, 1);
			statement.bindLong(4, 1);
			statement.execute();
			
			statement.clearBindings();
			statement.bindLong(1, 12);
			statement.bindString(2, "Sarawak");
			statement.bindLong(3, 1);
			statement.bindLong(4, 1);
			statement.execute();
			
			statement.clearBindings();
			statement.bindLong(1, 13);
			statement.bindString(2, "Selangor");
			statement.bindLong(3, 1);
			statement.bindLong(4, 1);
			statement.execute();
			
			statement.clearBindings();
			statement.bindLong(1, 14);
			statement.bindString(2, "Terengganu");
			statement.bindLong(3, 1);
			statement.bindLong(4, 1);
			statement.execute();
			
			statement.clearBindings();
			statement.bindLong(1, 16);
			statement.bindString(2, "Federal Territory of Labuan");
			statement.bindLong(3, 1);
			statement.bindLong(4, 1);
			statement.execute();
			
			statement.clearBindings();
			statement.bindLong(1, 17);
			statement.bindString(2, "Sabah");
			statement.bindLong(3, 1);
			statement.bindLong(4, 1);
			statement.execute();
			
			statement.clearBindings();
			statement.bindLong(1, 18);
			statement.bindString(2, "Putrajaya");
			statement.bindLong(3, 1);
			statement.bindLong(4, 1);
			statement.execute();
			
			statement.clearBindings();
			// ID 34 is left out of getStateNames and getStateList, so it never appears in those
			// pickers. It still exists for the State joins, so a record with state 34 shows
			// "Singapore" as its state name.
			statement.bindLong(1, 34);
			statement.bindString(2, "Singapore");
			statement.bindLong(3, 1);
			statement.bindLong(4, 1);
			statement.execute();
			
			statement.clearBindings();
			// ID 35 is the value list methods treat as no state filter. Both state list readers
			// sort it first, and getStateList shows a localized string in place of this name.
			statement.bindLong(1, 35);
			statement.bindString(2, "All Locations");
			statement.bindLong(3, 1);
			statement.bindLong(4, 1);
			statement.execute();
			
			db.setTransactionSuccessful();
		} 
		catch (Exception ex) {
			
		} finally {
			db.endTransaction();
		}
		
		// Runs after endTransaction, whether the transaction committed or rolled back.
		db.close();
	}
	
	/**
	 * Writes gallery rows for hotspots in one transaction. A row whose galleryId already exists
	 * replaces the stored row. ownerId is bound as text into the INTEGER HotspotID column; SQLite
	 * stores numeric text there as an integer, so getHotspotDetail's HotspotID = ? match still
	 * works.
	 */
	public void insertHotspotGalleries(List galleries) {
		db = this.getWritableDatabase();
		String sql = "INSERT INTO HotspotGallery VALUES (?,?,?,?,?,?,?);";
		SQLiteStatement statement = db.compileStatement(sql);
		
		try {
			db.beginTransaction();
			// The raw iterator is cast to InfoRecord. Any other element type throws
			// ClassCastException, which is caught, and the batch rolls back.
			for (Iterator it = galleries.iterator(); it.hasNext();) {
				InfoRecord g = (InfoRecord) it.next();
				statement.clearBindings();
				statement.bindLong(1, g.galleryId);
				statement.bindString(2, g.fileName);
				statement.bindString(3, g.name);
				statement.bindString(4, g.description);
				statement.bindString(5, g.language);
				statement.bindString(6, g.ownerId);
				// Enabled is stored as given; the detail readers only return galleries whose value
				// is the text '1'.
				statement.bindString(7, g.enabled);
				statement.execute();
			}
			// Marked successful only after the loop, so one bad record discards the whole batch
			// rather than leaving a partial set.
			db.setTransactionSuccessful();
		} 
		catch (Exception ex) {
			
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Same pattern as insertHotspotGalleries, writing EventGallery. ownerId goes into EventID,
	 * which getEventDetail matches against.
	 */
	public void insertEventGalleries(List galleries) {
		db = this.getWritableDatabase();
		String sql = "INSERT INTO EventGallery VALUES (?,?,?,?,?,?,?);";
		SQLiteStatement statement = db.compileStatement(sql);
		
		try {
			db.beginTransaction();
			for (Iterator it = galleries.iterator(); it.hasNext();) {
				InfoRecord g = (InfoRecord) it.next();
				statement.clearBindings();
				statement.bindLong(1, g.galleryId);
				statement.bindString(2, g.fileName);
				statement.bindString(3, g.name);
				statement.bindString(4, g.description);
				statement.bindString(5, g.language);
				statement.bindString(6, g.ownerId);
				statement.bindString(7, g.enabled);
				statement.execute();
			}
			db.setTransactionSuccessful();
		} 
		catch (Exception ex) {
			
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Replaces HotspotFilter rows by id in one transaction. The mainId and categoryId pairs
	 * written here are what getFilteredHotspots matches through its subquery.
	 */
	public void insertHotspotFilters(List filters){
			db = this.getWritableDatabase();
			String sql = "INSERT INTO HotspotFilter VALUES (?,?,?,?,?);";
			SQLiteStatement statement = db.compileStatement(sql);
			
			try {
				db.beginTransaction();
				for (Iterator it = filters.iterator(); it.hasNext();) {
					HotspotData hd = (HotspotData) it.next();
					statement.clearBindings();
					statement.bindLong(1, hd.id);
					statement.bindString(2, hd.mainId);
					statement.bindString(3, hd.categoryId);
					statement.bindString(4, hd.createdDate);
					statement.bindString(5, hd.lastModifiedDate);
					statement.execute();
				}
				db.setTransactionSuccessful();
			}catch(Exception ex){
				
			}finally{
				db.endTransaction();
				db.close();
			}
	}
	
	/**
	 * hd.id is a string parsed with Long.parseLong. A non-numeric id throws NumberFormatException,
	 * which is caught, and the whole list rolls back. Latitude and longitude are doubles written
	 * as text; for example 5.4141 becomes "5.4141", which the readers parse back to the same
	 * value.
	 */
	public void insertHotspots(List hotspots){
		db = this.getWritableDatabase();
		String sql = "INSERT INTO Hotspot VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
		SQLiteStatement statement = db.compileStatement(sql);
		
		try {
			db.beginTransaction();
			for (Iterator it = hotspots.iterator(); it.hasNext();) {
				HotspotItem hd = (HotspotItem) it.next();
				statement.clearBindings();
				statement.bindLong(1, Long.parseLong(hd.id));
				statement.bindString(2, hd.name);
				statement.bindString(3, hd.addressOne);
				statement.bindString(4, hd.addressTwo);
				statement.bindString(5, hd.city);
				// state and country are bound as text into INTEGER columns, where numeric text
				// becomes an integer, so the later joins to State.StateID and Country.CountryID
				// match.
				statement.bindString(6, hd.state);
				statement.bindString(7, hd.country);
				statement.bindString(8, hd.postcode);
				statement.bindString(9, String.valueOf(hd.latitude));
				statement.bindString(10, String.valueOf(hd.longitude));
				statement.bindString(11, hd.description);
				statement.bindString(12, hd.imageFileName);
				statement.bindString(13, hd.language);
				statement.bindString(14, hd.mainId);
				statement.bindString(15, hd.enabled);
				statement.bindString(16, hd.createdDate);
				statement.bindString(17, hd.lastModifiedDate);
				statement.execute();
			}
			db.setTransactionSuccessful();
		}catch(Exception ex){
			
		}finally{
			db.endTransaction();
			db.close();
		}
		
	}
	
	/**
	 * Writes InfoMedical rows keyed by rowID. typeText goes into the INTEGER MedicalType column,
	 * so numeric text here is what getMedicalList's type filter compares against.
	 */
	public void insertMedicals(List lm) {
		db = this.getWritableDatabase();
		String sql = "INSERT INTO InfoMedical VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
		SQLiteStatement statement = db.compileStatement(sql);
		
		try {
			db.beginTransaction();
			for (Iterator it = lm.iterator(); it.hasNext();) {
				MedicalInfo mi = (MedicalInfo) it.next();
				statement.clearBindings();
				statement.bindLong(1, mi.rowID);
				statement.bindString(2, mi.name);
				statement.bindString(3, mi.ln1);
				statement.bindString(4, mi.ln2);
				statement.bindString(5, mi.city);
				statement.bindString(6, mi.state);
				statement.bindString(7, mi.country);
				statement.bindString(8, mi.postcode);
				// Coordinates arrive as text and are stored unchanged; getMedicalList parses them
				// with Double.parseDouble, which throws on text that is not a number.
				statement.bindString(9, mi.latitudeText);
				statement.bindString(10, mi.longitudeText);
				statement.bindString(11, mi.contact);
				statement.bindString(12, mi.typeText);
				statement.bindString(13, mi.createdDate);
				statement.bindString(14, mi.lastModifiedDate);
				statement.execute();
			}
			db.setTransactionSuccessful();
		} 
		catch (Exception ex) {
			
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Same 14-column pattern as insertMedicals, writing InfoAssist. typeText becomes the
	 * AssistType that getAssistList filters on.
	 */
	public void insertAssists(List assists) {
		db = this.getWritableDatabase();
		String sql = "INSERT INTO InfoAssist VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
		SQLiteStatement statement = db.compileStatement(sql);
		
		try {
			db.beginTransaction();
			for (Iterator it = assists.iterator(); it.hasNext();) {
				AssistHotline assist = (AssistHotline) it.next();
				statement.clearBindings();
				statement.bindLong(1, assist.rowID);
				statement.bindString(2, assist.name);
				statement.bindString(3, assist.ln1);
				statement.bindString(4, assist.ln2);
				statement.bindString(5, assist.city);
				statement.bindString(6, assist.state);
				statement.bindString(7, assist.country);
				statement.bindString(8, assist.postcode);
				statement.bindString(9, assist.latitudeText);
				statement.bindString(10, assist.longitudeText);
				statement.bindString(11, assist.contact);
				statement.bindString(12, assist.typeText);
				statement.bindString(13, assist.createdDate);
				statement.bindString(14, assist.lastModifiedDate);
				statement.execute();
			}
			db.setTransactionSuccessful();
		} 
		catch (Exception ex) {
			
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Writes 17 embassy columns in table order. ofCountry must hold a Country ID for
	 * getEmbassyCountryList's join to find a country name.
	 */
	public void insertEmbassies(List embassies) {
		db = this.getWritableDatabase();
		String sql = "INSERT INTO InfoEmbassy VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
		SQLiteStatement statement = db.compileStatement(sql);
		
		try {
			db.beginTransaction();
			for (Iterator it = embassies.iterator(); it.hasNext();) {
				EmbassyInfo embassy = (EmbassyInfo) it.next();
				statement.clearBindings();
				statement.bindLong(1, embassy.rowID);
				statement.bindString(2, embassy.name);
				statement.bindString(3, embassy.ofCountry);
				statement.bindString(4, embassy.addressOne);
				statement.bindString(5, embassy.addressTwo);
				statement.bindString(6, embassy.city);
				statement.bindString(7, embassy.state);
				statement.bindString(8, embassy.country);
				statement.bindString(9, embassy.postcode);
				statement.bindString(10, embassy.latitudeText);
				statement.bindString(11, embassy.longitudeText);
				statement.bindString(12, embassy.contact);
				statement.bindString(13, embassy.email);
				statement.bindString(14, embassy.website);
				statement.bindString(15, embassy.officeHour);
				statement.bindString(16, embassy.createdDate);
				statement.bindString(17, embassy.lastModifiedDate);
				statement.execute();
			}
			db.setTransactionSuccessful();
		} 
		catch (Exception ex) {
			
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Each NamedItem holds the currency id, the target currency in name, the rate and the created
	 * and last modified dates. The rate is stored as text that getCurrencies parses back.
	 */
	public void insertCurrencies(List lc) {
		db = this.getWritableDatabase();
		String sql = "INSERT INTO UtilityCurrency VALUES (?,?,?,?,?);";
		SQLiteStatement statement = db.compileStatement(sql);
		
		try {
			db.beginTransaction();
			for (Iterator it = lc.iterator(); it.hasNext();) {
				NamedItem currency = (NamedItem) it.next();
				statement.clearBindings();
				// The currency id arrives as a string and is parsed. A non-numeric id throws, is
				// caught, and rolls back every currency in the list.
				statement.bindLong(1, Long.parseLong(currency.id));
				statement.bindString(2, currency.name);
				// String.valueOf on the double rate; for example 4.25 is stored as "4.25" and read
				// back as 4.25 by getCurrencies.
				statement.bindString(3, String.valueOf(currency.rate));
				statement.bindString(4, currency.createdDate);
				statement.bindString(5, currency.lastModifiedDate);
				statement.execute();
			}
			db.setTransactionSuccessful();
		} 
		catch (Exception ex) {
			
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Binds 29 values in Food's column order, with postcode before state and country. halal,
	 * recommended and position are bound as longs so that the integer filters and ORDER BY
	 * Position in getFoodList compare numbers.
	 */
	public void insertFoods(List lf) {
		db = this.getWritableDatabase();
		String sql = "INSERT INTO Food VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
		SQLiteStatement statement = db.compileStatement(sql);
		
		try {
			db.beginTransaction();
			for (Iterator it = lf.iterator(); it.hasNext();) {
				FoodItem fi = (FoodItem) it.next();
				statement.clearBindings();
				statement.bindLong(1, Long.parseLong(fi.id));
				statement.bindString(2, fi.name);
				statement.bindString(3, fi.addressOne);
				statement.bindString(4, fi.addressTwo);
				statement.bindString(5, fi.city);
				statement.bindString(6, fi.postcode);
				statement.bindString(7, fi.state);
				statement.bindString(8, fi.country);
				statement.bindString(9, String.valueOf(fi.latitude));
				statement.bindString(10, String.valueOf(fi.longitude));
				statement.bindString(11, fi.description);
				statement.bindString(12, fi.imageFileName);
				statement.bindString(13, fi.mainId);
				statement.bindString(14, fi.language);
				statement.bindString(15, fi.contact);
				statement.bindString(16, fi.email);
				statement.bindString(17, fi.website);
				statement.bindString(18, fi.hour);
				// FoodHalal is the column that getFoodList's min argument matches when it is 1.
				statement.bindLong(19, fi.halal);
				statement.bindString(20, fi.minPrice);
				statement.bindString(21, fi.maxPrice);
				statement.bindString(22, fi.promoText);
				statement.bindLong(23, fi.recommended);
				statement.bindLong(24, fi.position);
				statement.bindString(25, fi.enabled);
				statement.bindString(26, fi.createdDate);
				statement.bindString(27, fi.lastModifiedDate);
				statement.bindString(28, fi.merchantCode);
				// Stored as given; getFoodList's voucher filter keeps only rows whose value is the
				// text '1'.
				statement.bindString(29, fi.voucherEnabled);
				statement.execute();
			}
			db.setTransactionSuccessful();
		} 
		catch (Exception ex) {
			
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Same 29-column pattern as insertFoods, with star bound at index 19 where Food has halal.
	 */
	public void insertAccommodations(List lan) {
		db = this.getWritableDatabase();
		String sql = "INSERT INTO Accommodation VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
		SQLiteStatement statement = db.compileStatement(sql);
		
		try {
			db.beginTransaction();
			for (Iterator it = lan.iterator(); it.hasNext();) {
				AccommodationInfo ai = (AccommodationInfo) it.next();
				statement.clearBindings();
				statement.bindLong(1, Long.parseLong(ai.id));
				statement.bindString(2, ai.name);
				statement.bindString(3, ai.addressOne);
				statement.bindString(4, ai.addressTwo);
				statement.bindString(5, ai.city);
				statement.bindString(6, ai.postcode);
				statement.bindString(7, ai.state);
				statement.bindString(8, ai.country);
				statement.bindString(9, String.valueOf(ai.latitude));
				statement.bindString(10, String.valueOf(ai.longitude));
				statement.bindString(11, ai.description);
				statement.bindString(12, ai.imageFileName);
				statement.bindString(13, ai.mainId);
				statement.bindString(14, ai.language);
				statement.bindString(15, ai.contact);
				statement.bindString(16, ai.email);
				statement.bindString(17, ai.website);
				statement.bindString(18, ai.hour);
				statement.bindLong(19, ai.star);
				statement.bindString(20, ai.minPrice);
				statement.bindString(21, ai.maxPrice);
				statement.bindString(22, ai.promoText);
				statement.bindLong(23, ai.recommended);
				statement.bindLong(24, ai.position);
				statement.bindString(25, ai.enabled);
				statement.bindString(26, ai.createdDate);
				statement.bindString(27, ai.lastModifiedDate);
				statement.bindString(28, ai.merchantCode);
				statement.bindString(29, ai.voucherEnabled);
				statement.execute();
			}
			db.setTransactionSuccessful();
		} 
		catch (Exception ex) {
			
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * 28 binds, with no halal or star column, so recommended, position and the text columns after
	 * them sit one index lower than in insertFoods.
	 */
	public void insertEntertainments(List len) {
		db = this.getWritableDatabase();
		String sql = "INSERT INTO Entertainment VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
		SQLiteStatement statement = db.compileStatement(sql);
		
		try {
			db.beginTransaction();
			for (Iterator it = len.iterator(); it.hasNext();) {
				EntertainmentInfo entertainment = (EntertainmentInfo) it.next();
				statement.clearBindings();
				statement.bindLong(1, Long.parseLong(entertainment.id));
				statement.bindString(2, entertainment.name);
				statement.bindString(3, entertainment.addressOne);
				statement.bindString(4, entertainment.addressTwo);
				statement.bindString(5, entertainment.city);
				statement.bindString(6, entertainment.postcode);
				statement.bindString(7, entertainment.state);
				statement.bindString(8, entertainment.country);
				statement.bindString(9, String.valueOf(entertainment.latitude));
				statement.bindString(10, String.valueOf(entertainment.longitude));
				statement.bindString(11, entertainment.description);
				statement.bindString(12, entertainment.imageFileName);
				statement.bindString(13, entertainment.mainId);
				statement.bindString(14, entertainment.language);
				statement.bindString(15, entertainment.contact);
				statement.bindString(16, entertainment.email);
				statement.bindString(17, entertainment.website);
				statement.bindString(18, entertainment.hour);
				statement.bindString(19, entertainment.minPrice);
				statement.bindString(20, entertainment.maxPrice);
				statement.bindString(21, entertainment.promoText);
				statement.bindLong(22, entertainment.recommended);
				statement.bindLong(23, entertainment.position);
				statement.bindString(24, entertainment.enabled);
				statement.bindString(25, entertainment.createdDate);
				statement.bindString(26, entertainment.lastModifiedDate);
				statement.bindString(27, entertainment.merchantCode);
				statement.bindString(28, entertainment.voucherEnabled);
				statement.execute();
			}
			db.setTransactionSuccessful();
		} 
		catch (Exception ex) {
			
		} finally {
			db.endTransaction();
			db.close();
		}
	}	
	
	/**
	 * Same 28-column pattern as insertEntertainments, writing Shop.
	 */
	public void insertShops(List ls) {
		db = this.getWritableDatabase();
		String sql = "INSERT INTO Shop VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
		SQLiteStatement statement = db.compileStatement(sql);
		
		try {
			db.beginTransaction();
			for (Iterator it = ls.iterator(); it.hasNext();) {
				ShopInfo shop = (ShopInfo) it.next();
				statement.clearBindings();
				statement.bindLong(1, Long.parseLong(shop.id));
				statement.bindString(2, shop.name);
				statement.bindString(3, shop.addressOne);
				statement.bindString(4, shop.addressTwo);
				statement.bindString(5, shop.city);
				statement.bindString(6, shop.postcode);
				statement.bindString(7, shop.state);
				statement.bindString(8, shop.country);
				statement.bindString(9, String.valueOf(shop.latitude));
				statement.bindString(10, String.valueOf(shop.longitude));
				statement.bindString(11, shop.description);
				statement.bindString(12, shop.imageFileName);
				statement.bindString(13, shop.mainId);
				statement.bindString(14, shop.language);
				statement.bindString(15, shop.contact);
				statement.bindString(16, shop.email);
				statement.bindString(17, shop.website);
				statement.bindString(18, shop.hour);
				statement.bindString(19, shop.minPrice);
				statement.bindString(20, shop.maxPrice);
				statement.bindString(21, shop.promoText);
				statement.bindLong(22, shop.recommended);
				statement.bindLong(23, shop.position);
				statement.bindString(24, shop.enabled);
				statement.bindString(25, shop.createdDate);
				statement.bindString(26, shop.lastModifiedDate);
				statement.bindString(27, shop.merchantCode);
				statement.bindString(28, shop.voucherEnabled);
				statement.execute();
			}
			db.setTransactionSuccessful();
		} 
		catch (Exception ex) {
			
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Same gallery pattern, writing EntertainmentGallery keyed by the owner's EntertainmentID.
	 */
	public void insertEntertainmentGalleries(List galleries) {
		db = this.getWritableDatabase();
		String sql = "INSERT INTO EntertainmentGallery VALUES (?,?,?,?,?,?,?);";
		SQLiteStatement statement = db.compileStatement(sql);
		
		try {
			db.beginTransaction();
			for (Iterator it = galleries.iterator(); it.hasNext();) {
				InfoRecord g = (InfoRecord) it.next();
				statement.clearBindings();
				statement.bindLong(1, g.galleryId);
				statement.bindString(2, g.fileName);
				statement.bindString(3, g.name);
				statement.bindString(4, g.description);
				statement.bindString(5, g.language);
				statement.bindString(6, g.ownerId);
				statement.bindString(7, g.enabled);
				statement.execute();
			}
			db.setTransactionSuccessful();
		} 
		catch (Exception ex) {
			
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Same gallery pattern, writing AccommodationGallery keyed by the owner's AccommodationID.
	 */
	public void insertAccommodationGalleries(List galleries) {
		db = this.getWritableDatabase();
		String sql = "INSERT INTO AccommodationGallery VALUES (?,?,?,?,?,?,?);";
		SQLiteStatement statement = db.compileStatement(sql);
		
		try {
			db.beginTransaction();
			for (Iterator it = galleries.iterator(); it.hasNext();) {
				InfoRecord g = (InfoRecord) it.next();
				statement.clearBindings();
				statement.bindLong(1, g.galleryId);
				statement.bindString(2, g.fileName);
				statement.bindString(3, g.name);
				statement.bindString(4, g.description);
				statement.bindString(5, g.language);
				statement.bindString(6, g.ownerId);
				statement.bindString(7, g.enabled);
				statement.execute();
			}
			db.setTransactionSuccessful();
		} 
		catch (Exception ex) {
			
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Same gallery pattern, writing ShopGallery keyed by the owner's ShopID.
	 */
	public void insertShopGalleries(List galleries) {
		db = this.getWritableDatabase();
		String sql = "INSERT INTO ShopGallery VALUES (?,?,?,?,?,?,?);";
		SQLiteStatement statement = db.compileStatement(sql);
		
		try {
			db.beginTransaction();
			for (Iterator it = galleries.iterator(); it.hasNext();) {
				InfoRecord g = (InfoRecord) it.next();
				statement.clearBindings();
				statement.bindLong(1, g.galleryId);
				statement.bindString(2, g.fileName);
				statement.bindString(3, g.name);
				statement.bindString(4, g.description);
				statement.bindString(5, g.language);
				statement.bindString(6, g.ownerId);
				statement.bindString(7, g.enabled);
				statement.execute();
			}
			db.setTransactionSuccessful();
		} 
		catch (Exception ex) {
			
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Same gallery pattern, writing FoodGallery keyed by the owner's FoodID.
	 */
	public void insertFoodGalleries(List galleries) {
		db = this.getWritableDatabase();
		String sql = "INSERT INTO FoodGallery VALUES (?,?,?,?,?,?,?);";
		SQLiteStatement statement = db.compileStatement(sql);
		
		try {
			db.beginTransaction();
			for (Iterator it = galleries.iterator(); it.hasNext();) {
				InfoRecord g = (InfoRecord) it.next();
				statement.clearBindings();
				statement.bindLong(1, g.galleryId);
				statement.bindString(2, g.fileName);
				statement.bindString(3, g.name);
				statement.bindString(4, g.description);
				statement.bindString(5, g.language);
				statement.bindString(6, g.ownerId);
				statement.bindString(7, g.enabled);
				statement.execute();
			}
			db.setTransactionSuccessful();
		} 
		catch (Exception ex) {
			
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Writes events in Event's column order, replacing rows with the same id. date goes in as
	 * text, which getEvents sorts and deleteEventsBefore compares character by character.
	 */
	public void insertEvents(List events) {
		db = this.getWritableDatabase();
		String sql = "INSERT INTO Event VALUES (?,?,?,?,?,?,?,?);";
		SQLiteStatement statement = db.compileStatement(sql);
		
		try {
			db.beginTransaction();
			for (Iterator it = events.iterator(); it.hasNext();) {
				Event e = (Event) it.next();
				statement.clearBindings();
				statement.bindLong(1, e.id);
				statement.bindString(2, e.title);
				statement.bindString(3, e.date);
				statement.bindString(4, e.venue);
				statement.bindString(5, e.description);
				statement.bindString(6, e.imageFile);
				statement.bindString(7, e.language);
				statement.bindString(8, e.enabled);
				statement.execute();
			}
			db.setTransactionSuccessful();
		} 
		catch (Exception ex) {
			
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Returns the events stored for one language, sorted by the text of EventDate. The result is
	 * an empty list when no row matches.
	 */
	public List getEvents(String lang) {
		db = this.getReadableDatabase();

		List events = new ArrayList();
		Cursor cursor;
		// The SELECT lists venue before date, unlike the table, so the cursor indexes below follow
		// this SELECT, not the column order in the schema.
		String sql = "SELECT EventID, EventName, EventVenue,"
				+ " EventDate, EventDescription, EventImageFileName FROM Event WHERE EventLanguage=?";
		sql += " ORDER BY EventDate";
		cursor = db.rawQuery(sql, new String[]{lang});
			
		   if (cursor.moveToFirst()) {
			   do {
			        Event event = new Event();
			        event.id = cursor.getInt(0);
			        // Column 0 is read twice, as an int for id and as its string form for code, so
			        // both fields hold the same EventID.
			        event.code = cursor.getString(0);
			        event.title = cursor.getString(1);
			        event.venue = cursor.getString(2);
			        event.date = cursor.getString(3);
			        event.description = cursor.getString(4);
			        event.imageFile = cursor.getString(5);
				    events.add(event);
			    } while (cursor.moveToNext());
			    cursor.close();
		   }
		   db.close();
		
		return events;
	}
	
	/**
	 * Returns state names for a picker: ID 34 is left out, ID 35 comes first, and the rest follow
	 * in ascending ID order. With the rows from populateStates that is "All Locations", then Pulau
	 * Pinang and the rest up to ID 18. The result is an empty array when the table is empty.
	 */
	public String[] getStateNames(){
		db = this.getReadableDatabase();
		
		// (StateID = '35') is 1 for that row and 0 for the others, so sorting it DESC puts ID 35
		// first and StateID orders the rest. The quoted '35' is converted to a number because
		// StateID has integer affinity.
		String sql = "SELECT StateName FROM State WHERE StateID<> '34' ORDER BY (StateID = '35') DESC, StateID";
		
		Cursor cursor = db.rawQuery(sql, null);
		String [] array = new String[0];
		if(cursor.moveToFirst()){
			array = new String[cursor.getCount()];
			// The loop is bounded by getCount and advances with moveToNext, which fills the array
			// in the query's order.
			for(int i=0; i<cursor.getCount();i++){
				array[i] = cursor.getString(0);
				cursor.moveToNext();
			}
			cursor.close();
		}
		
		db.close();
		
		return array;
	}
	
	/**
	 * Returns all country names sorted A to Z, or an empty array when the table is empty.
	 */
	public String[] getCountryNames(){
		db = this.getReadableDatabase();
		

		String sql = "SELECT CountryName FROM Country ORDER BY CountryName ASC";
		
		Cursor cursor = db.rawQuery(sql, null);
		String [] array = new String[0];
		if(cursor.moveToFirst()){
			array = new String[cursor.getCount()];
			for(int i=0; i<cursor.getCount();i++){
				array[i] = cursor.getString(0);
				cursor.moveToNext();
			}
			cursor.close();
		}
		
		db.close();
		
		return array;
	}
	
	/**
	 * Fills an Event from two queries on one handle: first the enabled gallery rows for that ID,
	 * then the event row. If no event has that ID, the returned Event keeps its default fields and
	 * only any gallery rows found.
	 */
	public Event getEventDetail(String eventID) {
		db = this.getReadableDatabase();

		Event ee = new Event();
		Cursor cursor;
		String sql = "SELECT GalleryFileName, GalleryName, GalleryDescription," +
					" GalleryLanguage FROM EventGallery WHERE EventID = ? AND Enabled= '1' ";
		cursor = db.rawQuery(sql, new String[]{eventID});
			
		   if (cursor.moveToFirst()) {
			   do {
		        InfoRecord g = new InfoRecord();
		        g.fileName = cursor.getString(0);
		        g.name = cursor.getString(1);
		        g.description = cursor.getString(2);
		        g.language = cursor.getString(3);
		        ee.galleries.add(g);
			} while (cursor.moveToNext());
		}
		// The gallery cursor is closed before the variable is reused for the event query.
		cursor.close();

		sql = "SELECT EventID, EventName, EventVenue,"
				+ " EventDate, EventDescription, EventImageFileName FROM Event WHERE EventID=?";
		cursor = db.rawQuery(sql, new String[]{eventID});
			
		   if (cursor.moveToFirst()) {
			   do {
			        ee.id = cursor.getInt(0);
			        ee.code = cursor.getString(0);
			        ee.title = cursor.getString(1);
			        ee.venue = cursor.getString(2);
			        ee.date = cursor.getString(3);
			        ee.description = cursor.getString(4);
			        ee.imageFile = cursor.getString(5);
				   } while (cursor.moveToNext());
				   cursor.close();
		   }
		   db.close();
		
		return ee;
	}
	
	/**
	 * Returns every halal place, or only those in one state when stateID is not 35. There is no
	 * ORDER BY or LIMIT here, so the whole matching set is returned in SQLite's row order.
	 */
	public List getHalalList(int stateID){
		List l = new ArrayList();
		
		db = this.getReadableDatabase();
		
		// The WHERE clause starts with a fixed comparison so that the state filter can be appended
		// starting with AND.
		String sql = "SELECT InfoHalal.InfoHalalID, InfoHalal.HalalName, InfoHalal.HalalAddLineOne," +
				" InfoHalal.HalalAddLineTwo, InfoHalal.HalalCity, State.StateName, InfoHalal.HalalPostcode," +
				" InfoHalal.HalalLatitude, InfoHalal.HalalLongitude, InfoHalal.HalalContact FROM InfoHalal LEFT JOIN State ON InfoHalal.HalalState" +
				" = State.StateID WHERE '' = ''";
		
		// The filter is on State.StateID, not HalalState, so with a filter, rows whose state has
		// no State row drop out even though the join is a LEFT JOIN.
		if(stateID != 35){
			sql += " AND State.StateID = "+ stateID;
		}
		Cursor cursor2 = db.rawQuery(sql, null);
		if(cursor2.moveToFirst()){
			do{
				PlaceItem pi = new PlaceItem();
				pi.id = cursor2.getString(0);
				pi.name = cursor2.getString(1);
				// Builds a multi-line address: line one, line two only when non-empty, then
				// "postcode, city", then the state name. For example "12 Jalan A", "", city
				// "George Town", postcode "10200", state "Pulau Pinang" gives "12 Jalan A\n10200,
				// George Town\nPulau Pinang".
				String addString = cursor2.getString(2) + "\n";
				addString += (cursor2.getString(3).length() > 0)? cursor2.getString(3)+"\n" : "";
				addString += cursor2.getString(6) + ", " + cursor2.getString(4)+"\n";
				addString += cursor2.getString(5);
				
				pi.address = addString;
				// Latitude and longitude are stored as text. Text that is not a number makes
				// Double.parseDouble throw, which is not caught here.
				pi.latitude = Double.parseDouble(cursor2.getString(7));
				pi.longitude = Double.parseDouble(cursor2.getString(8));
				pi.contact = cursor2.getString(9);
				
				l.add(pi);
			}
			while (cursor2.moveToNext());
		    cursor2.close();
		}
		
		db.close();
		
		return l;
	}
	
	/**
	 * Returns one page of medical records sorted by name, optionally narrowed to a state (stateID
	 * not 35) and a type (type not 0). The address is built the same way as in getHalalList.
	 */
	public List getMedicalList(int stateID, int type, int from, int rowNum){
		List l = new ArrayList();
		
		db = this.getReadableDatabase();
		
		String sql = "SELECT InfoMedical.InfoMedicalID, InfoMedical.MedicalName, InfoMedical.MedicalAddLineOne," +
				" InfoMedical.MedicalAddLineTwo, InfoMedical.MedicalCity, State.StateName, InfoMedical.MedicalPostcode," +
				" InfoMedical.MedicalLatitude, InfoMedical.MedicalLongitude, InfoMedical.MedicalContact, InfoMedical.MedicalType" +
				" FROM InfoMedical LEFT JOIN State ON InfoMedical.MedicalState = State.StateID WHERE '' = ''";
		
		if(stateID != 35){
			sql += " AND State.StateID = "+ stateID;
		}
		
		if(type != 0){
			sql += " AND InfoMedical.MedicalType = "+type;
		}
		
		sql += " ORDER BY InfoMedical.MedicalName";
		
		// SQLite reads "LIMIT a , b" as offset a and count b. For example from 20 and rowNum 10
		// returns the 21st to 30th names in order.
		sql += " LIMIT "+from+" , "+rowNum;
		
		Cursor cursor2 = db.rawQuery(sql, null);
		if(cursor2.moveToFirst()){
			do{
				MedicalInfo mi = new MedicalInfo();
				mi.id = cursor2.getString(0);
				mi.name = cursor2.getString(1);
				String addString = cursor2.getString(2) + "\n";
				addString += (cursor2.getString(3).length() > 0)? cursor2.getString(3)+"\n" : "";
				addString += cursor2.getString(6) + ", " + cursor2.getString(4)+"\n";
				addString += cursor2.getString(5);
				
				mi.fullAddress = addString;
				mi.latitude = Double.parseDouble(cursor2.getString(7));
				mi.longitude = Double.parseDouble(cursor2.getString(8));
				mi.contact = cursor2.getString(9);
				// MedicalType is read as an int, the same value the type filter above compares.
				mi.medicalType = cursor2.getInt(10);
				
				l.add(mi);
			}
			while (cursor2.moveToNext());
		    cursor2.close();
		}
		
		db.close();
		
		return l;
	}
	
	/**
	 * Same paging and filters as getMedicalList, over InfoAssist. type 0 means any type and
	 * stateID 35 means any state.
	 */
	public List getAssistList(int stateID, int type, int from, int rowNum){
		List l = new ArrayList();
		
		db = this.getReadableDatabase();
		
		String sql = "SELECT InfoAssist.InfoAssistID, InfoAssist.AssistName, InfoAssist.AssistAddLineOne," +
				" InfoAssist.AssistAddLineTwo, InfoAssist.AssistCity, State.StateName, InfoAssist.AssistPostcode," +
				" InfoAssist.AssistLatitude, InfoAssist.AssistLongitude, InfoAssist.AssistContact, InfoAssist.AssistType" +
				" FROM InfoAssist LEFT JOIN State ON InfoAssist.AssistState = State.StateID WHERE '' = ''";
		
		if(stateID != 35){
			sql += " AND State.StateID = "+ stateID;
		}
		
		if(type != 0){
			sql += " AND InfoAssist.AssistType = "+type;
		}
		
		sql += " ORDER BY InfoAssist.AssistName";
		
		// Paging is applied after ORDER BY AssistName, so a given from value always starts at the
		// same name as long as the table is unchanged.
		sql += " LIMIT "+from+" , "+rowNum;
		
		Cursor cursor2 = db.rawQuery(sql, null);
		if(cursor2.moveToFirst()){
			do{
				AssistHotline ah = new AssistHotline();
				ah.id = cursor2.getString(0);
				ah.name = cursor2.getString(1);
				String addString = cursor2.getString(2) + "\n";
				addString += (cursor2.getString(3).length() > 0)? cursor2.getString(3)+"\n" : "";
				addString += cursor2.getString(6) + ", " + cursor2.getString(4)+"\n";
				addString += cursor2.getString(5);
				
				ah.address = addString;
				ah.latitude = Double.parseDouble(cursor2.getString(7));
				ah.longitude = Double.parseDouble(cursor2.getString(8));
				ah.contact = cursor2.getString(9);
				ah.type = cursor2.getInt(10);
				
				l.add(ah);
			}
			while (cursor2.moveToNext());
		    cursor2.close();
		}
		
		db.close();
		
		return l;
	}
	
	/**
	 * countryID 0 returns embassies of all countries. Any other value is compared with the text
	 * column EmbassyOfCountry, so the match is on exact text: a stored "12" matches 12, but "012"
	 * would not. Only the ID, name and country code are read. Without ORDER BY, page boundaries
	 * follow SQLite's row order.
	 */
	public List getEmbassyList(int countryID, int from, int rowNum){
		List l = new ArrayList();
		db = this.getReadableDatabase();
		
		String sql;
		
		if(countryID != 0){
			sql = "SELECT InfoEmbassy.InfoEmbassyID, InfoEmbassy.EmbassyName, InfoEmbassy.EmbassyOfCountry FROM InfoEmbassy WHERE InfoEmbassy.EmbassyOfCountry = " + countryID;
		}
		else{
			sql = "SELECT InfoEmbassy.InfoEmbassyID, InfoEmbassy.EmbassyName, InfoEmbassy.EmbassyOfCountry FROM InfoEmbassy";
		}
		
		sql += " LIMIT "+from+" , "+rowNum;
		
		Cursor cursor = db.rawQuery(sql, null);
		if(cursor.moveToFirst()){
			do{
		        EmbassyInfo embassy = new EmbassyInfo();
		        embassy.id = cursor.getString(0);
		        embassy.name = cursor.getString(1);
		        embassy.countryCode = cursor.getString(2);
		        l.add(embassy);
			}
			while (cursor.moveToNext());
		    cursor.close();
		}
		
		db.close();
		
		return l;
	}
	
	/**
	 * Maps each country name to its ID string, so a name picked from getCountryNames can be turned
	 * back into an ID. If two rows share a name, the ID read last wins, because put replaces the
	 * earlier value.
	 */
	public Map getCountryMap(){
		Map m = new HashMap();
		db = this.getReadableDatabase();
		
		String sql = "SELECT CountryID, CountryName FROM Country ORDER BY CountryName ASC";
		Cursor cursor = db.rawQuery(sql, null);
		if(cursor.moveToFirst()){
			for(int i=0;i<cursor.getCount();i++){
			
				m.put(cursor.getString(1), cursor.getString(0));
			
				cursor.moveToNext();
			}
			
			cursor.close();
		}
		
		db.close();
		return m;
	}
	
	/**
	 * Fills a HotspotItem with its enabled gallery rows, then with the place row, where State and
	 * Country names replace the stored IDs. The id field is not set from the query. If no Hotspot
	 * row matches, only the galleries are filled.
	 */
	public HotspotItem getHotspotDetail(String hotspotID){
		HotspotItem hi = new HotspotItem();
		db = this.getReadableDatabase();
		
		 Cursor cursor;
		 String sql = "SELECT GalleryFileName, GalleryName, GalleryDescription," +
		 " GalleryLanguage FROM HotspotGallery WHERE HotspotID = ? AND Enabled = '1' ";
		 cursor = db.rawQuery(sql, new String[]{hotspotID});
			
		   if (cursor.moveToFirst()) {
			   do {
		        InfoRecord g = new InfoRecord();
		        g.fileName = cursor.getString(0);
		        g.name = cursor.getString(1);
		        g.description = cursor.getString(2);
		        g.language = cursor.getString(3);
		        hi.galleries.add(g);
			   } while (cursor.moveToNext());
			   cursor.close();
		   }
		
		// LEFT JOINs keep the hotspot row even when its state or country ID has no match; the name
		// columns are then null.
		sql = "SELECT Hotspot.HotspotName, Hotspot.HotspotAddOne, Hotspot.HotspotAddTwo," +
				" Hotspot.HotspotCity, State.StateName, Country.CountryName, Hotspot.HotspotPostcode," +
				" Hotspot.HotspotLatitude, Hotspot.HotspotLongitude, Hotspot.HotspotDescription, Hotspot.HotspotImageFileName, "
				+ "Hotspot.HotspotMainID FROM Hotspot LEFT" +
				" JOIN State ON  Hotspot.HotspotState = State.StateID LEFT JOIN Country ON Hotspot.HotspotCountry = Country.CountryID WHERE" +
				" Hotspot.HotspotID = ?";
		
		 cursor = db.rawQuery(sql, new String[]{hotspotID});
			
		   if (cursor.moveToFirst()) {
		        hi.name = cursor.getString(0);
		        hi.addressOne = cursor.getString(1);
		        hi.addressTwo = cursor.getString(2);
		        hi.city = cursor.getString(3);
		        hi.state = cursor.getString(4);
		        hi.country = cursor.getString(5);
		        hi.postcode = cursor.getString(6);
		        // Coordinates are stored as text and parsed here. Text that is not a number makes
		        // Double.parseDouble throw out of the method.
		        hi.latitude = Double.parseDouble(cursor.getString(7));
		        hi.longitude = Double.parseDouble(cursor.getString(8));
		        hi.description = cursor.getString(9);
		        hi.imageFileName = cursor.getString(10);
		        hi.mainId = cursor.getString(11);
			   cursor.close();
		   }
		   db.close();
		
		return hi;
	}
	
	/**
	 * Returns every stored currency rate in SQLite's row order. createdDate is not read, and the
	 * rate text is parsed back to a double.
	 */
	public List getCurrencies(){
		List l = new ArrayList();
		db = this.getReadableDatabase();
		
		String sql = "SELECT UtilityCurrencyID, CurrencyTarget, CurrencyRate, LastModifiedDate FROM UtilityCurrency";
		Cursor cursor = db.rawQuery(sql, null);
		
		   if (cursor.moveToFirst()) {
			   do{
		        NamedItem currency = new NamedItem();
		        currency.id = cursor.getString(0);
		        currency.name = cursor.getString(1);
		        currency.rate = Double.parseDouble(cursor.getString(2));
		        currency.lastModifiedDate = cursor.getString(3);
		        l.add(currency);
		    } while (cursor.moveToNext());
			cursor.close();
		   }
		   db.close();
		
		return l;
	}
	
	/**
	 * Reads one embassy by ID with its state name joined in. Latitude and longitude use getDouble
	 * on TEXT columns, which converts numeric text and gives 0.0 for text that is not a number,
	 * rather than throwing as the parseDouble readers do.
	 */
	public EmbassyInfo getEmbassyInfo(String embassyID){
		EmbassyInfo embassy = new EmbassyInfo();
		db = this.getReadableDatabase();
		
		String sql = "SELECT InfoEmbassy.InfoEmbassyID, InfoEmbassy.EmbassyName, InfoEmbassy.EmbassyOfCountry, InfoEmbassy.EmbassyAddOne," +
				" InfoEmbassy.EmbassyAddTwo, InfoEmbassy.EmbassyCity, State.StateName, InfoEmbassy.EmbassyPostcode," +
				" InfoEmbassy.EmbassyLatitude, InfoEmbassy.EmbassyLongitude, InfoEmbassy.EmbassyContact, InfoEmbassy.EmbassyEmail," +
				" InfoEmbassy.EmbassyWebsite, InfoEmbassy.EmbassyOfficeHour FROM InfoEmbassy LEFT JOIN State ON " +
				" InfoEmbassy.EmbassyState = State.StateID WHERE InfoEmbassy.InfoEmbassyID = ?";
		
		Cursor cursor = db.rawQuery(sql, new String[]{embassyID});
		if(cursor.moveToFirst()){
			embassy.id = cursor.getString(0);
			embassy.name = cursor.getString(1);
			embassy.countryCode = cursor.getString(2);
			embassy.addressOne = cursor.getString(3);
			embassy.addressTwo = cursor.getString(4);
			embassy.city = cursor.getString(5);
			embassy.state = cursor.getString(6);
			embassy.postcode = cursor.getString(7);
			embassy.latitude = cursor.getDouble(8);
			embassy.longitude = cursor.getDouble(9);
			embassy.contact = cursor.getString(10);
			embassy.email = cursor.getString(11);
			embassy.website = cursor.getString(12);
			embassy.officeHour = cursor.getString(13);
			cursor.close();
		}
		
		db.close();
		return embassy;
	}
	
	/**
	 * Lists each distinct embassy country for a picker, returned as State objects holding the
	 * country ID and name. An extra first entry with id "0" and the localized all-countries label
	 * is added only when at least one embassy exists; ID 0 is the value getEmbassyList treats as
	 * all countries. A country ID missing from Country gives a null name.
	 */
	public List getEmbassyCountryList(Context context){
		List countries = new ArrayList();
		db = this.getReadableDatabase();
		
		String sql = "SELECT DISTINCT InfoEmbassy.EmbassyOfCountry, Country.CountryName FROM"+
		" InfoEmbassy LEFT JOIN Country ON InfoEmbassy.EmbassyOfCountry = Country.CountryID";
		
		Cursor cursor2 = db.rawQuery(sql, null);
		if(cursor2.moveToFirst()){
			State allCountries = new State();
			allCountries.id = "0";
			allCountries.name = context.getString(R.string.all_countries);
			countries.add(allCountries);
			do{
				State s = new State();
				s.id = cursor2.getString(0);
				s.name = cursor2.getString(1);
				countries.add(s);
			}
			while(cursor2.moveToNext());
			cursor2.close();
		}
		
		db.close();
		return countries;
	}
	
	/**
	 * Looks up one country name by ID and returns an empty name when no Country row has that ID.
	 */
	public String getCountryName(String ID){
		String name = "";
		db = this.getReadableDatabase();
		
		String sql = "SELECT CountryName FROM Country WHERE CountryID =?";
		Cursor cursor2 = db.rawQuery(sql, new String[]{ID});
		if(cursor2.moveToFirst())
			name = cursor2.getString(0);
		
		cursor2.close();
		db.close();
		return name;
	}
	
	/**
	 * Same selection and order as getStateNames but returns State objects with IDs. The name for
	 * ID 35 is swapped for the localized "all locations" string, so the stored "All Locations"
	 * text is never shown from this list.
	 */
	public List getStateList(Context context){
		List l = new ArrayList();
		db = this.getReadableDatabase();
		
		String sql = "SELECT StateID, StateName FROM State WHERE StateID<> '34' ORDER BY (StateID = '35') DESC, StateID";
		
		Cursor cursor2 = db.rawQuery(sql, null);
		if(cursor2.moveToFirst()){
			do{
				State s = new State();
				String stateID = cursor2.getString(0);
				s.id = stateID;
				String name = cursor2.getString(1);
				if(stateID.equals("35"))
					name = context.getString(R.string.all_locations);
				s.name = name;
				l.add(s);
			}
			while(cursor2.moveToNext());
			cursor2.close();
		}
		
		db.close();
		return l;
	}
	
	/**
	 * Returns all enabled hotspots in one language sorted by name, with no paging; stateID 35
	 * drops the state condition. The state ID is spliced in quoted, and the INTEGER affinity of
	 * HotspotState turns it back into a number for the comparison.
	 */
	public List getHotspotList(int stateID, String lang){
		db = this.getReadableDatabase();
		List lhs = new ArrayList();
		String sql2;
		if(stateID == 35){
			sql2 = "SELECT HotspotID, HotspotName, HotspotImageFileName, HotspotLatitude," +
			" HotspotLongitude FROM Hotspot WHERE HotspotLanguage = ? AND Enabled =  '1' ";
		
		}
		else{
			sql2 = "SELECT HotspotID, HotspotName, HotspotImageFileName, HotspotLatitude," +
			" HotspotLongitude FROM Hotspot WHERE HotspotState = '"+stateID+"' AND HotspotLanguage = ? AND Enabled =  '1' ";
		
		}
		sql2 += " ORDER BY HotspotName";

		// The only bound argument is lang; the state value is already part of the SQL text.
		Cursor cursor = db.rawQuery(sql2, new String[]{lang});
		   if (cursor.moveToFirst()) {
			   do {
			        HotspotItem hotspot = new HotspotItem();
			        hotspot.id = cursor.getString(0);
			        hotspot.name = cursor.getString(1);
			        hotspot.imageFileName = cursor.getString(2);
			        hotspot.latitude = Double.parseDouble(cursor.getString(3));
			        hotspot.longitude = Double.parseDouble(cursor.getString(4));
				    lhs.add(hotspot);
			    } while (cursor.moveToNext());
			    cursor.close();
		   }
		   db.close();
		return lhs;
	}
	
	/**
	 * Same query as getHotspotList with LIMIT from, rowNum added after ORDER BY HotspotName, so
	 * pages follow name order.
	 */
	public List getHotspotPage(int stateID, String lang, int from, int rowNum){
		db = this.getReadableDatabase();
		List lhs = new ArrayList();
		String sql2;
		
		if(stateID == 35){
			sql2 = "SELECT HotspotID, HotspotName, HotspotImageFileName, HotspotLatitude," +
			" HotspotLongitude FROM Hotspot WHERE HotspotLanguage = ? AND Enabled =  '1' ";	
		}
		else{
			sql2 = "SELECT HotspotID, HotspotName, HotspotImageFileName, HotspotLatitude," +
			" HotspotLongitude FROM Hotspot WHERE HotspotState = '"+stateID+"' AND HotspotLanguage = ? AND Enabled =  '1' ";
		}
		sql2 += " ORDER BY HotspotName";
		sql2 += " LIMIT "+from+" , "+rowNum;
		Cursor cursor = db.rawQuery(sql2, new String[]{lang});
		   if (cursor.moveToFirst()) {
			   do {
			        HotspotItem hotspot = new HotspotItem();
			        hotspot.id = cursor.getString(0);
			        hotspot.name = cursor.getString(1);
			        hotspot.imageFileName = cursor.getString(2);
			        hotspot.latitude = Double.parseDouble(cursor.getString(3));
			        hotspot.longitude = Double.parseDouble(cursor.getString(4));
				    lhs.add(hotspot);
			    } while (cursor.moveToNext());
			    cursor.close();
		   }
		   db.close();
		return lhs;
	}
	
	/**
	 * Same paging as getHotspotPage, also keeping only hotspots whose HotspotMainID is listed in
	 * HotspotFilter with the given category. Any category value is accepted; there is no value
	 * that turns this filter off.
	 */
	public List getFilteredHotspots(int stateID, String lang, int filter, int from, int rowNum){
		db = this.getReadableDatabase();
		List lhs = new ArrayList();
		String sql2;
		if(stateID == 35){
			sql2 = "SELECT HotspotID, HotspotName, HotspotImageFileName, HotspotLatitude," +
			" HotspotLongitude FROM Hotspot WHERE HotspotLanguage = ? AND Enabled =  '1' "
			+ " AND HotspotMainID IN (SELECT HotspotMainID FROM HotspotFilter"
			+" WHERE HotspotCategoryID = '"+ filter + "')";
		}
		else{
			sql2 = "SELECT HotspotID, HotspotName, HotspotImageFileName, HotspotLatitude," +
			" HotspotLongitude FROM Hotspot WHERE HotspotState = '"+stateID+"' AND HotspotLanguage = ? AND Enabled =  '1' "
			+ " AND HotspotMainID IN (SELECT HotspotMainID FROM HotspotFilter"
			+" WHERE HotspotCategoryID = '"+ filter + "')";
		}
		sql2 += "ORDER BY HotspotName";
		sql2 += " LIMIT "+from+" , "+rowNum;
		Cursor cursor = db.rawQuery(sql2, new String[]{lang});
		   if (cursor.moveToFirst()) {
			   do {
			        HotspotItem hotspot = new HotspotItem();
			        hotspot.id = cursor.getString(0);
			        hotspot.name = cursor.getString(1);
			        hotspot.imageFileName = cursor.getString(2);
			        hotspot.latitude = Double.parseDouble(cursor.getString(3));
			        hotspot.longitude = Double.parseDouble(cursor.getString(4));
				    lhs.add(hotspot);
			    } while (cursor.moveToNext());
			    cursor.close();
		   }
		   db.close();
		return lhs;
	}
	
	/**
	 * Searches enabled hotspots in one language across all states. The keyword is trimmed; an
	 * empty result of trimming removes the name condition, and otherwise it matches anywhere in
	 * HotspotName. SQLite LIKE ignores case for ASCII letters, and % or _ typed in the keyword act
	 * as wildcards. A null keyword throws NullPointerException at trim.
	 */
	public List searchHotspots(String keyword, String lang, int from, int rowNum){
		db = this.getReadableDatabase();
		List lhs = new ArrayList();
		String sql2 = "SELECT HotspotID, HotspotName, HotspotImageFileName, HotspotLatitude," +
			" HotspotLongitude FROM Hotspot WHERE HotspotLanguage = ? AND Enabled =  '1' ";
		keyword = keyword.trim();
		String[] args = new String[]{lang};
		if(keyword.length()>0){
			sql2 += " AND HotspotName LIKE ? ";
			// The args array is rebuilt together with the added placeholder, so the number of ?
			// marks and the number of arguments stay equal.
			args = new String[]{lang, "%" + keyword + "%"};
		}
		sql2 += "ORDER BY HotspotName";
		sql2 += " LIMIT "+from+" , "+rowNum;
		Cursor cursor = db.rawQuery(sql2, args);
		   if (cursor.moveToFirst()) {
			   do {
			        HotspotItem hotspot = new HotspotItem();
			        hotspot.id = cursor.getString(0);
			        hotspot.name = cursor.getString(1);
			        hotspot.imageFileName = cursor.getString(2);
			        hotspot.latitude = Double.parseDouble(cursor.getString(3));
			        hotspot.longitude = Double.parseDouble(cursor.getString(4));
				    lhs.add(hotspot);
			    } while (cursor.moveToNext());
			    cursor.close();
		   }
		   db.close();
		return lhs;
	}
	
	/**
	 * Returns one page of enabled food places in a language, sorted by Position. filter 1 keeps
	 * voucher-enabled rows only, stateID 35 means any state, min 1 keeps halal rows only, and a
	 * non-blank FoodType must appear in FoodName. Any other filter or min value adds no condition.
	 * For example stateID 3, min 1, FoodType "nasi", filter 0, from 0, rowNum 20 gives
	 * FoodState='3' AND FoodHalal='1' AND FoodName LIKE '%nasi%' ORDER BY Position LIMIT 0 , 20.
	 */
	public List getFoodList(int stateID, String lang, int min, String FoodType, int filter, int from, int rowNum){
		db = this.getReadableDatabase();
		List fil = new ArrayList();
		String sql2 = "SELECT FoodID, FoodName, FoodImageFileName, FoodHalal, lorleRelVoucherEnabled, Position FROM Food WHERE FoodLanguage=? AND Enabled= '1' ";
		
		if(filter == 1){
			sql2 += " AND lorleRelVoucherEnabled='"+ filter + "'";
		}
		
		if(stateID != 35){
			sql2 += " AND FoodState='"+ stateID + "'";
		}
		if(min == 1){
			sql2 += " AND FoodHalal='"+ min + "'";
		}
		FoodType = FoodType.trim();
		// The args array must grow with each ? added, which is why it is rebuilt inside the same
		// if.
		String[] args = new String[]{lang};
		if(FoodType.length()>0){
			sql2 += " AND FoodName LIKE ?";
			args = new String[]{lang, "%" + FoodType + "%"};
		}
		sql2 += " ORDER BY Position";
		sql2 += " LIMIT "+from+" , "+rowNum;

		Cursor cursor = db.rawQuery(sql2, args);
		   if (cursor.moveToFirst()) {
			   do {
			        FoodItem resinfo = new FoodItem();
			        resinfo.id = cursor.getString(0);
			        resinfo.name = cursor.getString(1);
			        resinfo.imageFileName = cursor.getString(2);
			        resinfo.halal = cursor.getInt(3);
			        resinfo.voucherEnabled = cursor.getString(4);
			        resinfo.position = cursor.getInt(5);
			        fil.add(resinfo);
			    } while (cursor.moveToNext());
			    cursor.close();
		   }
		
		db.close();
		return fil;
	}
	
	/**
	 * Like getFoodList, but star filters on AccommodationStar: 0 means any star count, and any
	 * other value must match exactly. accType is matched as a substring of the name.
	 */
	public List getAccommodationList(int stateID, String lang, int star, String accType, int filter, int from, int rowNum){
		db = this.getReadableDatabase();
		List accommodations = new ArrayList();
		String sql2 = "SELECT AccommodationID, AccommodationName, AccommodationImageFileName, AccommodationStar, "
					+ "lorleRelVoucherEnabled, Position FROM Accommodation WHERE AccommodationLanguage=? AND Enabled= '1' ";
		
		if(filter == 1){
			sql2 += " AND lorleRelVoucherEnabled='"+ filter + "'";
		}
		
		if(stateID != 35){
			sql2 += " AND AccommodationState='"+ stateID + "'";
		}
		
		if(star != 0){
			sql2 += " AND AccommodationStar='"+ star + "'";
		}
		accType = accType.trim();
		String[] args = new String[]{lang};
		if(accType.length()>0){
			sql2 += " AND AccommodationName LIKE ?";
			args = new String[]{lang, "%" + accType + "%"};
		}
		sql2 += " ORDER BY Position";
		sql2 += " LIMIT "+from+" , "+rowNum;
		Cursor cursor = db.rawQuery(sql2, args);
		   if (cursor.moveToFirst()) {
			   do {
				   AccommodationInfo resinfo = new AccommodationInfo();
			        resinfo.id = cursor.getString(0);
			        resinfo.name = cursor.getString(1);
			        resinfo.imageFileName = cursor.getString(2);
			        resinfo.star = cursor.getInt(3);
			        resinfo.voucherEnabled = cursor.getString(4);
			        resinfo.position = cursor.getInt(5);
				    accommodations.add(resinfo);
			    } while (cursor.moveToNext());
			    cursor.close();
		   }

		db.close();
		return accommodations;
	}
	
	/**
	 * Same list shape as getFoodList without a halal or star filter: voucher filter when filter is
	 * 1, state unless 35, name substring when etType is not blank, sorted by Position.
	 */
	public List getEntertainmentList(int stateID, String lang, String etType, int filter, int from, int rowNum){
		db = this.getReadableDatabase();
		List entertainments = new ArrayList();
		String sql2 = "SELECT EntertainmentID, EntertainmentName, EntertainmentImageFileName, lorleRelVoucherEnabled, Position FROM Entertainment WHERE EntertainmentLanguage=? AND Enabled= '1' ";
		
		if(filter == 1){
			sql2 += " AND lorleRelVoucherEnabled='"+ filter + "'";
		}
		
		if(stateID != 35){
			sql2 += " AND EntertainmentState='"+ stateID + "'";

		}
		etType = etType.trim();
		String[] args = new String[]{lang};
		if(etType.length()>0){
			sql2 += " AND EntertainmentName LIKE ?";
			args = new String[]{lang, "%" + etType + "%"};
		}
		sql2 += " ORDER BY Position";
		sql2 += " LIMIT "+from+" , "+rowNum;
		Cursor cursor = db.rawQuery(sql2, args);
		   if (cursor.moveToFirst()) {
			   do {
				   EntertainmentInfo resinfo = new EntertainmentInfo();
			        resinfo.id = cursor.getString(0);
			        resinfo.name = cursor.getString(1);
			        resinfo.imageFileName = cursor.getString(2);
			        resinfo.voucherEnabled = cursor.getString(3);
			        resinfo.position = cursor.getInt(4);
				    entertainments.add(resinfo);
			    } while (cursor.moveToNext());
			    cursor.close();
		   }

		db.close();
		return entertainments;
	}
	
	/**
	 * Same filters, paging and order as getEntertainmentList, over Shop.
	 */
	public List getShopList(int stateID, String lang, String shopType, int filter, int from, int rowNum){
		db = this.getReadableDatabase();
	
		List shops = new ArrayList();
		String sql2 = "SELECT ShopID, ShopName, ShopImageFileName, lorleRelVoucherEnabled, Position FROM Shop WHERE ShopLanguage=? AND Enabled= '1' ";
		
		if(filter == 1){
			sql2 += " AND lorleRelVoucherEnabled='"+ filter + "'";
		}
		
		if(stateID != 35){
			sql2 += " AND ShopState='"+ stateID + "'";
			
		}
		shopType = shopType.trim();
		String[] args = new String[]{lang};
		if(shopType.length()>0){
			sql2 += " AND ShopName LIKE ?";
			args = new String[]{lang, "%" + shopType + "%"};
		}
		sql2 += " ORDER BY Position";
		sql2 += " LIMIT "+from+" , "+rowNum;
		Cursor cursor = db.rawQuery(sql2, args);
		   if (cursor.moveToFirst()) {
			   do {
				   ShopInfo resinfo = new ShopInfo();
			        resinfo.id = cursor.getString(0);
			        resinfo.name = cursor.getString(1);
			        resinfo.imageFileName = cursor.getString(2);
			        resinfo.voucherEnabled = cursor.getString(3);
			        resinfo.position = cursor.getInt(4);
				    shops.add(resinfo);
			    } while (cursor.moveToNext());
			    cursor.close();
		   }

		db.close();
		return shops;
	}
	
	
	/**
	 * Fills a FoodItem with its enabled gallery rows, then the full record with state and country
	 * names joined in. id is copied from the argument only when the food row exists, so an unknown
	 * ID returns an item with no id and only the gallery rows found.
	 */
	public FoodItem getFoodDetail(String id){
		FoodItem resInfo = new FoodItem();
		db = this.getReadableDatabase();
		Cursor cursor2;
		String sql = "SELECT GalleryFileName, GalleryName, GalleryDescription," +
		" GalleryLanguage FROM FoodGallery WHERE FoodID = ? AND Enabled= '1' ";
		cursor2 = db.rawQuery(sql, new String[]{id});
			
		   if (cursor2.moveToFirst()) {
			   do {
		        InfoRecord g = new InfoRecord();
		        g.fileName = cursor2.getString(0);
		        g.name = cursor2.getString(1);
		        g.description = cursor2.getString(2);
		        g.language = cursor2.getString(3);
		        resInfo.galleries.add(g);
			} while (cursor2.moveToNext());
			cursor2.close();
		}

		// The SELECT order, not the table order, sets the cursor indexes below: postcode is index
		// 4 and the joined state and country names are 5 and 6.
		sql = "SELECT Food.FoodName, Food.FoodAddOne, Food.FoodAddTwo, Food.FoodCity, Food.FoodPostcode," +
				" State.StateName, Country.CountryName, Food.FoodLatitude, Food.FoodLongitude, Food.FoodDescription," +
				" Food.FoodImageFileName, Food.FoodContact, Food.FoodEmail," +
				" Food.FoodWebsite, Food.FoodHour, Food.FoodHalal, Food.FoodMinPrice, Food.FoodMaxPrice, Food.FoodPromoText," +
				" Food.FoodRecommended, Food.Position, Food.FoodMainID, Food.lorleRelVoucherEnabled FROM Food LEFT JOIN State ON" +
				"  Food.FoodState = State.StateID LEFT JOIN Country ON Food.FoodCountry = Country.CountryID WHERE Food.FoodID = ?";
		
		cursor2 = db.rawQuery(sql, new String[]{id});
			
		   if (cursor2.moveToFirst()) {
			   resInfo.id = id;
			   resInfo.name = cursor2.getString(0);
			   resInfo.addressOne = cursor2.getString(1);
			   resInfo.addressTwo = cursor2.getString(2);
			   resInfo.city = cursor2.getString(3);
			   resInfo.postcode = cursor2.getString(4);
			   resInfo.state = cursor2.getString(5);
			   resInfo.country = cursor2.getString(6);
			   // Latitude and longitude come back as text and are parsed. A value that is not a
			   // number throws NumberFormatException to the caller.
			   resInfo.latitude = Double.parseDouble(cursor2.getString(7));
			   resInfo.longitude = Double.parseDouble(cursor2.getString(8));
			   resInfo.description = cursor2.getString(9);
			   resInfo.imageFileName = cursor2.getString(10);
			   resInfo.contact = cursor2.getString(11);
			   resInfo.email = cursor2.getString(12);
			   resInfo.website = cursor2.getString(13);
			   resInfo.hour = cursor2.getString(14);
			   resInfo.halal = cursor2.getInt(15);
			   resInfo.minPrice = cursor2.getString(16);
			   resInfo.maxPrice = cursor2.getString(17);
			   resInfo.promoText = cursor2.getString(18);
			   resInfo.recommended = cursor2.getInt(19);
			   resInfo.position = cursor2.getInt(20);
			   resInfo.mainId = cursor2.getString(21);
			   resInfo.voucherEnabled = cursor2.getString(22);
			   cursor2.close();
		   }
		   db.close();
		
		return resInfo;
	}
	
	/**
	 * Same two-step read as getFoodDetail, over AccommodationGallery and Accommodation. Star takes
	 * index 15 where Food has halal.
	 */
	public AccommodationInfo getAccommodationDetail(String id){
		AccommodationInfo acInfo = new AccommodationInfo();
		db = this.getReadableDatabase();
		Cursor cursor2;
		String sql = "SELECT GalleryFileName, GalleryName, GalleryDescription," +
		" GalleryLanguage FROM AccommodationGallery WHERE AccommodationID = ? AND Enabled= '1' ";
		cursor2 = db.rawQuery(sql, new String[]{id});
			
		   if (cursor2.moveToFirst()) {
			   do {
		        InfoRecord g = new InfoRecord();
		        g.fileName = cursor2.getString(0);
		        g.name = cursor2.getString(1);
		        g.description = cursor2.getString(2);
		        g.language = cursor2.getString(3);
		        acInfo.galleries.add(g);
			} while (cursor2.moveToNext());
			cursor2.close();
		}

		sql = "SELECT Accommodation.AccommodationName, Accommodation.AccommodationAddOne, Accommodation.AccommodationAddTwo," +
				" Accommodation.AccommodationCity, Accommodation.AccommodationPostcode," +
				" State.StateName, Country.CountryName, Accommodation.AccommodationLatitude, Accommodation.AccommodationLongitude," +
				" Accommodation.AccommodationDescription, Accommodation.AccommodationImageFileName, Accommodation.AccommodationContact," +
				" Accommodation.AccommodationEmail, Accommodation.AccommodationWebsite, Accommodation.AccommodationHour," +
				" Accommodation.AccommodationStar, Accommodation.AccommodationMinPrice," +
				" Accommodation.AccommodationMaxPrice, Accommodation.AccommodationPromoText," +
				" Accommodation.AccommodationRecommended, Accommodation.Position, Accommodation.AccommodationMainID, Accommodation.lorleRelVoucherEnabled FROM Accommodation" +
				" LEFT JOIN State ON  Accommodation.AccommodationState = State.StateID LEFT JOIN Country ON Accommodation.AccommodationCountry" +
				" = Country.CountryID WHERE Accommodation.AccommodationID = ?";
		
		cursor2 = db.rawQuery(sql, new String[]{id});
			
		   if (cursor2.moveToFirst()) {
			   acInfo.id = id;
			   acInfo.name = cursor2.getString(0);
			   acInfo.addressOne = cursor2.getString(1);
			   acInfo.addressTwo = cursor2.getString(2);
			   acInfo.city = cursor2.getString(3);
			   acInfo.postcode = cursor2.getString(4);
			   acInfo.state = cursor2.getString(5);
			   acInfo.country = cursor2.getString(6);
			   acInfo.latitude = Double.parseDouble(cursor2.getString(7));
			   acInfo.longitude = Double.parseDouble(cursor2.getString(8));
			   acInfo.description = cursor2.getString(9);
			   acInfo.imageFileName = cursor2.getString(10);
			   acInfo.contact = cursor2.getString(11);
			   acInfo.email = cursor2.getString(12);
			   acInfo.website = cursor2.getString(13);
			   acInfo.hour = cursor2.getString(14);
			   acInfo.star = cursor2.getInt(15);
			   acInfo.minPrice = cursor2.getString(16);
			   acInfo.maxPrice = cursor2.getString(17);
			   acInfo.promoText = cursor2.getString(18);
			   acInfo.recommended = cursor2.getInt(19);
			   acInfo.position = cursor2.getInt(20);
			   acInfo.mainId = cursor2.getString(21);
			   acInfo.voucherEnabled = cursor2.getString(22);
			   cursor2.close();
		   }
		   db.close();
		
		return acInfo;
	}
	
	/**
	 * Same two-step read as getFoodDetail. Without a halal or star column, minPrice is index 15
	 * and every later index is one lower than in the Food and Accommodation readers.
	 */
	public EntertainmentInfo getEntertainmentDetail(String id){
		EntertainmentInfo resInfo = new EntertainmentInfo();
		db = this.getReadableDatabase();
		Cursor cursor2;
		String sql = "SELECT GalleryFileName, GalleryName, GalleryDescription," +
		" GalleryLanguage FROM EntertainmentGallery WHERE EntertainmentID = ? AND Enabled= '1' ";
		cursor2 = db.rawQuery(sql, new String[]{id});
			
		   if (cursor2.moveToFirst()) {
			   do {
		        InfoRecord g = new InfoRecord();
		        g.fileName = cursor2.getString(0);
		        g.name = cursor2.getString(1);
		        g.description = cursor2.getString(2);
		        g.language = cursor2.getString(3);
		        resInfo.galleries.add(g);
			} while (cursor2.moveToNext());
			cursor2.close();
		}

		sql = "SELECT Entertainment.EntertainmentName, Entertainment.EntertainmentAddOne, Entertainment.EntertainmentAddTwo," +
				" Entertainment.EntertainmentCity, Entertainment.EntertainmentPostcode," +
				" State.StateName, Country.CountryName, Entertainment.EntertainmentLatitude, Entertainment.EntertainmentLongitude," +
				" Entertainment.EntertainmentDescription, Entertainment.EntertainmentImageFileName, Entertainment.EntertainmentContact," +
				" Entertainment.EntertainmentEmail, Entertainment.EntertainmentWebsite, Entertainment.EntertainmentHour," +
				" Entertainment.EntertainmentMinPrice," +
				" Entertainment.EntertainmentMaxPrice, Entertainment.EntertainmentPromoText," +
				" Entertainment.EntertainmentRecommended, Entertainment.Position, Entertainment.EntertainmentMainID, Entertainment.lorleRelVoucherEnabled FROM Entertainment" +
				" LEFT JOIN State ON  Entertainment.EntertainmentState = State.StateID LEFT JOIN Country ON Entertainment.EntertainmentCountry" +
				" = Country.CountryID WHERE Entertainment.EntertainmentID = ?";
		
		cursor2 = db.rawQuery(sql, new String[]{id});
			
		   if (cursor2.moveToFirst()) {
			   resInfo.id = id;
			   resInfo.name = cursor2.getString(0);
			   resInfo.addressOne = cursor2.getString(1);
			   resInfo.addressTwo = cursor2.getString(2);
			   resInfo.city = cursor2.getString(3);
			   resInfo.postcode = cursor2.getString(4);
			   resInfo.state = cursor2.getString(5);
			   resInfo.country = cursor2.getString(6);
			   resInfo.latitude = Double.parseDouble(cursor2.getString(7));
			   resInfo.longitude = Double.parseDouble(cursor2.getString(8));
			   resInfo.description = cursor2.getString(9);
			   resInfo.imageFileName = cursor2.getString(10);
			   resInfo.contact = cursor2.getString(11);
			   resInfo.email = cursor2.getString(12);
			   resInfo.website = cursor2.getString(13);
			   resInfo.hour = cursor2.getString(14);
			   resInfo.minPrice = cursor2.getString(15);
			   resInfo.maxPrice = cursor2.getString(16);
			   resInfo.promoText = cursor2.getString(17);
			   resInfo.recommended = cursor2.getInt(18);
			   resInfo.position = cursor2.getInt(19);
			   resInfo.mainId = cursor2.getString(20);
			   resInfo.voucherEnabled = cursor2.getString(21);
			   cursor2.close();
		   }
		   db.close();
		
		return resInfo;
	}
	
	/**
	 * Same two-step read and indexes as getEntertainmentDetail, over ShopGallery and Shop.
	 */
	public ShopInfo getShopDetail(String id){
		ShopInfo resInfo = new ShopInfo();
		db = this.getReadableDatabase();
		Cursor cursor2;
		String sql = "SELECT GalleryFileName, GalleryName, GalleryDescription," +
		" GalleryLanguage FROM ShopGallery WHERE ShopID = ? AND Enabled= '1' ";
		cursor2 = db.rawQuery(sql, new String[]{id});
			
		   if (cursor2.moveToFirst()) {
			   do {
		        InfoRecord g = new InfoRecord();
		        g.fileName = cursor2.getString(0);
		        g.name = cursor2.getString(1);
		        g.description = cursor2.getString(2);
		        g.language = cursor2.getString(3);
		        resInfo.galleries.add(g);
			} while (cursor2.moveToNext());
			cursor2.close();
		}

		sql = "SELECT Shop.ShopName, Shop.ShopAddOne, Shop.ShopAddTwo," +
				" Shop.ShopCity, Shop.ShopPostcode," +
				" State.StateName, Country.CountryName, Shop.ShopLatitude, Shop.ShopLongitude," +
				" Shop.ShopDescription, Shop.ShopImageFileName, Shop.ShopContact," +
				" Shop.ShopEmail, Shop.ShopWebsite, Shop.ShopHour," +
				" Shop.ShopMinPrice," +
				" Shop.ShopMaxPrice, Shop.ShopPromoText," +
				" Shop.ShopRecommended, Shop.Position, Shop.ShopMainID, Shop.lorleRelVoucherEnabled FROM Shop" +
				" LEFT JOIN State ON  Shop.ShopState = State.StateID LEFT JOIN Country ON Shop.ShopCountry" +
				" = Country.CountryID WHERE Shop.ShopID = ?";
		
		cursor2 = db.rawQuery(sql, new String[]{id});
			
		   if (cursor2.moveToFirst()) {
			   resInfo.id = id;
			   resInfo.name = cursor2.getString(0);
			   resInfo.addressOne = cursor2.getString(1);
			   resInfo.addressTwo = cursor2.getString(2);
			   resInfo.city = cursor2.getString(3);
			   resInfo.postcode = cursor2.getString(4);
			   resInfo.state = cursor2.getString(5);
			   resInfo.country = cursor2.getString(6);
			   resInfo.latitude = Double.parseDouble(cursor2.getString(7));
			   resInfo.longitude = Double.parseDouble(cursor2.getString(8));
			   resInfo.description = cursor2.getString(9);
			   resInfo.imageFileName = cursor2.getString(10);
			   resInfo.contact = cursor2.getString(11);
			   resInfo.email = cursor2.getString(12);
			   resInfo.website = cursor2.getString(13);
			   resInfo.hour = cursor2.getString(14);
			   resInfo.minPrice = cursor2.getString(15);
			   resInfo.maxPrice = cursor2.getString(16);
			   resInfo.promoText = cursor2.getString(17);
			   resInfo.recommended = cursor2.getInt(18);
			   resInfo.position = cursor2.getInt(19);
			   resInfo.mainId = cursor2.getString(20);
			   resInfo.voucherEnabled = cursor2.getString(21);
			   cursor2.close();
		   }
		   db.close();
		
		return resInfo;
	}
	
	/**
	 * Empties Event and EventGallery together so no gallery row is left pointing at a removed
	 * event.
	 */
	public void clearEvents(){
		db = this.getWritableDatabase();
		db.execSQL("DELETE FROM Event");
		db.execSQL("DELETE FROM EventGallery");
		db.close();
	}

	/**
	 * Empties Hotspot and HotspotGallery; HotspotFilter rows are kept.
	 */
	public void clearHotspots(){
		db = this.getWritableDatabase();
		db.execSQL("DELETE FROM Hotspot");
		db.execSQL("DELETE FROM HotspotGallery");
		db.close();
	}
	
	/**
	 * Empties Food and FoodGallery together.
	 */
	public void clearFood(){
		db = this.getWritableDatabase();
		db.execSQL("DELETE FROM Food");
		db.execSQL("DELETE FROM FoodGallery");
		db.close();
	}
	
	/**
	 * Empties Accommodation and AccommodationGallery together.
	 */
	public void clearAccommodations(){
		db = this.getWritableDatabase();
		db.execSQL("DELETE FROM Accommodation");
		db.execSQL("DELETE FROM AccommodationGallery");
		db.close();
	}
	
	/**
	 * Empties Entertainment and EntertainmentGallery together.
	 */
	public void clearEntertainments(){
		db = this.getWritableDatabase();
		db.execSQL("DELETE FROM Entertainment");
		db.execSQL("DELETE FROM EntertainmentGallery");
		db.close();
	}
	
	/**
	 * Empties Shop and ShopGallery together.
	 */
	public void clearShops(){
		db = this.getWritableDatabase();
		db.execSQL("DELETE FROM Shop");
		db.execSQL("DELETE FROM ShopGallery");
		db.close();
	}
	
	/**
	 * Removes every medical record; InfoMedical has no gallery table.
	 */
	public void clearMedicals(){
		db = this.getWritableDatabase();
		db.execSQL("DELETE FROM InfoMedical");
		db.close();
	}
	
	/**
	 * Removes every assistance record.
	 */
	public void clearAssists(){
		db = this.getWritableDatabase();
		db.execSQL("DELETE FROM InfoAssist");
		db.close();
	}
	
	/**
	 * Removes every stored currency rate.
	 */
	public void clearUtilityCurrencies(){
		db = this.getWritableDatabase();
		db.execSQL("DELETE FROM UtilityCurrency");
		db.close();
	}
	
	/**
	 * Removes every embassy record, which also empties the list from getEmbassyCountryList.
	 */
	public void clearEmbassies(){
		db = this.getWritableDatabase();
		db.execSQL("DELETE FROM InfoEmbassy");
		db.close();
	}
	
	
	/**
	 * Deletes events dated before the first day of the given year. The year string Y becomes the
	 * bound text "Y-01-01", compared as text against EventDate.
	 */
	public void deleteEventsBefore(String year){
		db = this.getWritableDatabase();
		// Galleries go first because their subquery reads Event to find the old EventIDs; deleting
		// events first would leave those gallery rows with nothing to match.
		db.execSQL("DELETE FROM EventGallery WHERE EventID IN (SELECT EventID FROM Event WHERE EventDate < ?)",
				new Object[]{year + "-01-01"});
		db.execSQL("DELETE FROM Event WHERE EventDate < ?", new Object[]{year + "-01-01"});
		db.close();
	}
	
	/**
	 * Brings a database from any stored version from 1 to 5 straight to version 6 in one branch,
	 * without chaining through the versions in between. Each branch creates the tables that
	 * version lacked (CREATE IF NOT EXISTS does nothing for existing ones), drops and recreates
	 * tables whose layout changed, and resets the sync preferences of the rebuilt tables so their
	 * data is fetched again.
	 */
	@Override
	public void onUpgrade (SQLiteDatabase database, int oldVersion, int newVersion){
		// Version 1 gains the filter, embassy, food, accommodation, entertainment, shop and event
		// tables. Hotspot, its gallery and the four info tables are dropped and rebuilt, and all
		// their rows are lost.
		if(oldVersion == 1){
			try{
				database.execSQL(hotspotFilterTableSql);
				
				database.execSQL(infoEmbassyTableSql);
				
				database.execSQL(foodTableSql);
				database.execSQL(foodGalleryTableSql);
				
				database.execSQL(accommodationTableSql);
				database.execSQL(accommodationGalleryTableSql);
				
				database.execSQL(entertainmentTableSql);
				database.execSQL(entertainmentGalleryTableSql);
				
				database.execSQL(shopTableSql);
				database.execSQL(shopGalleryTableSql);
				
				database.execSQL(eventTableSql);
				database.execSQL(eventGalleryTableSql);
				
				// Each DROP is followed at once by its CREATE, so the table exists again with the
				// version 6 layout before the next statement runs.
				database.execSQL("DROP TABLE IF EXISTS HotspotGallery");
				database.execSQL(hotspotGalleryTableSql);
				database.execSQL("DROP TABLE IF EXISTS Hotspot");
				database.execSQL(hotspotTableSql);
				
				PreferenceUtil.savePreference(context, "LastSyncDateVoucher", "");
				PreferenceUtil.savePreference(context, "Database", "on");
				
				PreferenceUtil.savePreference(context, "LasySyncDateEvent", "");
				
				database.execSQL("DROP TABLE IF EXISTS InfoMedical");
				database.execSQL("DROP TABLE IF EXISTS InfoAssist");
				database.execSQL("DROP TABLE IF EXISTS InfoEmbassy");
				database.execSQL("DROP TABLE IF EXISTS UtilityCurrency");
				
				database.execSQL(infoMedicalTableSql);
				database.execSQL(infoAssistTableSql);
				database.execSQL(utilityCurrencyTableSql);
				database.execSQL(infoEmbassyTableSql);
				
				PreferenceUtil.savePreference(context, "LastSyncDateMedical", "");
				PreferenceUtil.savePreference(context, "LastSyncDateAssist", "");
				PreferenceUtil.savePreference(context, "LasySyncDateEmbassy", "");
				PreferenceUtil.savePreference(context, "LastSyncDateCurrency", "");
				
			}catch (Exception e) {
				// Exceptions in branches 1 to 4 are printed and not rethrown, so the helper still
				// records version 6 even if some statements did not run.
				e.printStackTrace();
			}
		}else if(oldVersion == 2){
			try{
				
				database.execSQL(hotspotFilterTableSql);
				
				database.execSQL(foodTableSql);
				database.execSQL(foodGalleryTableSql);
				
				database.execSQL(accommodationTableSql);
				database.execSQL(accommodationGalleryTableSql);
				
				database.execSQL(entertainmentTableSql);
				database.execSQL(entertainmentGalleryTableSql);
				
				database.execSQL(shopTableSql);
				database.execSQL(shopGalleryTableSql);
				
				database.execSQL(eventTableSql);
				database.execSQL(eventGalleryTableSql);
				
				database.execSQL("DROP TABLE IF EXISTS HotspotGallery");
				database.execSQL(hotspotGalleryTableSql);
				database.execSQL("DROP TABLE IF EXISTS Hotspot");
				database.execSQL(hotspotTableSql);
				
				PreferenceUtil.savePreference(context, "LastSyncDateHotspot", "");
				PreferenceUtil.savePreference(context, "LastSyncDateAccommodation", "");
				PreferenceUtil.savePreference(context, "LastSyncDateFood", "");
				PreferenceUtil.savePreference(context, "LastSyncDateShop", "");
				PreferenceUtil.savePreference(context, "LastSyncDateEntertainment", "");
				PreferenceUtil.savePreference(context, "LastSyncDateVoucher", "");
				PreferenceUtil.savePreference(context, "Database", "on");
				
				PreferenceUtil.savePreference(context, "LasySyncDateEvent", "");
				
				database.execSQL("DROP TABLE IF EXISTS InfoMedical");
				database.execSQL("DROP TABLE IF EXISTS InfoAssist");
				database.execSQL("DROP TABLE IF EXISTS InfoEmbassy");
				database.execSQL("DROP TABLE IF EXISTS UtilityCurrency");
				
				database.execSQL(infoMedicalTableSql);
				database.execSQL(infoAssistTableSql);
				database.execSQL(utilityCurrencyTableSql);
				database.execSQL(infoEmbassyTableSql);
				
				PreferenceUtil.savePreference(context, "LastSyncDateMedical", "");
				PreferenceUtil.savePreference(context, "LastSyncDateAssist", "");
				PreferenceUtil.savePreference(context, "LasySyncDateEmbassy", "");
				PreferenceUtil.savePreference(context, "LastSyncDateCurrency", "");
				
			}catch (Exception e) {
				e.printStackTrace();
			}
		}else if(oldVersion == 3){
			try{
				
				database.execSQL(hotspotFilterTableSql);
				
				database.execSQL(eventTableSql);
				database.execSQL(eventGalleryTableSql);
				
				database.execSQL("DROP TABLE IF EXISTS HotspotGallery");
				database.execSQL(hotspotGalleryTableSql);
				PreferenceUtil.savePreference(context, "LastSyncDateHotspot", "");
				
				database.execSQL("DROP TABLE IF EXISTS Hotspot");
				database.execSQL(hotspotTableSql);
				
				database.execSQL("DROP TABLE IF EXISTS Accommodation");
				database.execSQL(accommodationTableSql);
				PreferenceUtil.savePreference(context, "LastSyncDateAccommodation", "");
				
				database.execSQL("DROP TABLE IF EXISTS AccommodationGallery");
				database.execSQL(accommodationGalleryTableSql);
				
				database.execSQL("DROP TABLE IF EXISTS Food");
				database.execSQL(foodTableSql);
				PreferenceUtil.savePreference(context, "LastSyncDateFood", "");
				
				database.execSQL("DROP TABLE IF EXISTS FoodGallery");
				database.execSQL(foodGalleryTableSql);
				
				database.execSQL("DROP TABLE IF EXISTS Shop");
				database.execSQL(shopTableSql);
				PreferenceUtil.savePreference(context, "LastSyncDateShop", "");
				
				database.execSQL("DROP TABLE IF EXISTS ShopGallery");
				database.execSQL(shopGalleryTableSql);
				
				database.execSQL("DROP TABLE IF EXISTS Entertainment");
				database.execSQL(entertainmentTableSql);
				PreferenceUtil.savePreference(context, "LastSyncDateEntertainment", "");
				
				database.execSQL("DROP TABLE IF EXISTS EntertainmentGallery");
				database.execSQL(entertainmentGalleryTableSql);
				
				PreferenceUtil.savePreference(context, "LastSyncDateVoucher", "");
				PreferenceUtil.savePreference(context, "Database", "on");
				
				PreferenceUtil.savePreference(context, "LasySyncDateEvent", "");
				
				database.execSQL("DROP TABLE IF EXISTS InfoMedical");
				database.execSQL("DROP TABLE IF EXISTS InfoAssist");
				database.execSQL("DROP TABLE IF EXISTS InfoEmbassy");
				database.execSQL("DROP TABLE IF EXISTS UtilityCurrency");
				
				database.execSQL(infoMedicalTableSql);
				database.execSQL(infoAssistTableSql);
				database.execSQL(utilityCurrencyTableSql);
				database.execSQL(infoEmbassyTableSql);
				
				PreferenceUtil.savePreference(context, "LastSyncDateMedical", "");
				PreferenceUtil.savePreference(context, "LastSyncDateAssist", "");
				PreferenceUtil.savePreference(context, "LasySyncDateEmbassy", "");
				PreferenceUtil.savePreference(context, "LastSyncDateCurrency", "");
				
			}catch (Exception e) {
				e.printStackTrace();
			}
		}else if(oldVersion == 4){
			try{
				
				database.execSQL(eventTableSql);
				database.execSQL(eventGalleryTableSql);
				
				database.execSQL("DROP TABLE IF EXISTS HotspotGallery");
				database.execSQL(hotspotGalleryTableSql);
				PreferenceUtil.savePreference(context, "LastSyncDateHotspot", "");
				
				database.execSQL("DROP TABLE IF EXISTS Hotspot");
				database.execSQL(hotspotTableSql);
				
				database.execSQL("DROP TABLE IF EXISTS Accommodation");
				database.execSQL(accommodationTableSql);
				PreferenceUtil.savePreference(context, "LastSyncDateAccommodation", "");
				
				
				database.execSQL("DROP TABLE IF EXISTS Food");
				database.execSQL(foodTableSql);
				PreferenceUtil.savePreference(context, "LastSyncDateFood", "");
				
				
				database.execSQL("DROP TABLE IF EXISTS Shop");
				database.execSQL(shopTableSql);
				PreferenceUtil.savePreference(context, "LastSyncDateShop", "");
				
				
				database.execSQL("DROP TABLE IF EXISTS Entertainment");
				database.execSQL(entertainmentTableSql);
				PreferenceUtil.savePreference(context, "LastSyncDateEntertainment", "");
				
				PreferenceUtil.savePreference(context, "LastSyncDateVoucher", "");
				database.execSQL(eventTableSql);
				database.execSQL(eventGalleryTableSql);
				
				PreferenceUtil.savePreference(context, "Database", "on");
				
				PreferenceUtil.savePreference(context, "LasySyncDateEvent", "");
				
				database.execSQL("DROP TABLE IF EXISTS InfoMedical");
				database.execSQL("DROP TABLE IF EXISTS InfoAssist");
				database.execSQL("DROP TABLE IF EXISTS InfoEmbassy");
				database.execSQL("DROP TABLE IF EXISTS UtilityCurrency");
				
				database.execSQL(infoMedicalTableSql);
				database.execSQL(infoAssistTableSql);
				database.execSQL(utilityCurrencyTableSql);
				database.execSQL(infoEmbassyTableSql);
				
				PreferenceUtil.savePreference(context, "LastSyncDateMedical", "");
				PreferenceUtil.savePreference(context, "LastSyncDateAssist", "");
				PreferenceUtil.savePreference(context, "LasySyncDateEmbassy", "");
				PreferenceUtil.savePreference(context, "LastSyncDateCurrency", "");
				
			}catch (Exception e) {
				e.printStackTrace();
			}
		}else if(oldVersion == 5){
			
			database.execSQL(eventTableSql);
			database.execSQL(eventGalleryTableSql);
			
			database.execSQL("DROP TABLE IF EXISTS Accommodation");
			database.execSQL(accommodationTableSql);
			PreferenceUtil.savePreference(context, "LastSyncDateAccommodation", "");
			
			
			database.execSQL("DROP TABLE IF EXISTS Food");
			database.execSQL(foodTableSql);
			PreferenceUtil.savePreference(context, "LastSyncDateFood", "");
			
			
			database.execSQL("DROP TABLE IF EXISTS Shop");
			database.execSQL(shopTableSql);
			PreferenceUtil.savePreference(context, "LastSyncDateShop", "");
			
			
			database.execSQL("DROP TABLE IF EXISTS Entertainment");
			database.execSQL(entertainmentTableSql);
			PreferenceUtil.savePreference(context, "LastSyncDateEntertainment", "");
			
			database.execSQL("DROP TABLE IF EXISTS InfoMedical");
			database.execSQL("DROP TABLE IF EXISTS InfoAssist");
			database.execSQL("DROP TABLE IF EXISTS InfoEmbassy");
			database.execSQL("DROP TABLE IF EXISTS UtilityCurrency");
			
			database.execSQL(infoMedicalTableSql);
			database.execSQL(infoAssistTableSql);
			database.execSQL(utilityCurrencyTableSql);
			database.execSQL(infoEmbassyTableSql);
			
			PreferenceUtil.savePreference(context, "LastSyncDateMedical", "");
			PreferenceUtil.savePreference(context, "LastSyncDateAssist", "");
			PreferenceUtil.savePreference(context, "LasySyncDateEmbassy", "");
			PreferenceUtil.savePreference(context, "LastSyncDateCurrency", "");
			
			PreferenceUtil.savePreference(context, "Database", "on");
			
			PreferenceUtil.savePreference(context, "LasySyncDateEvent", "");
			
			PreferenceUtil.savePreference(context, "LastSyncDateVoucher", "");
		}
	}
	
}
