/*
 * Exercises the Utilities tab, whose rows open the phrase list, the currency converter and
 * Settings. Settings can switch the app language and open data management. Tests start the tabs
 * with the data source "on" or "off" through TestSupport, then follow the started activities or
 * feed their results back by hand. Because changing the language sets the JVM default Locale, the
 * locale captured when each test instance is created is restored after every test.
 */
package com.lorlerel.lorlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Jobs 5, 31 and 32: the Utilities tab's rows, Settings (language, data source), the currency converter, the phrases. */
@RunWith(HostTestRunner.class)
public class UtilitiesTest {

	/**
	 * Captured per test instance, before the test body runs.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	/**
	 * The utility list inside the tabs: row 0 opens the phrases, row 1 the converter and row 2
	 * Settings.
	 */
	private static ListView rows(TabPagerActivity tabs) {
		return ((UtilityListFragment) tabs.utilitiesFragment).utilityList;
	}

	@Test
	public void settingsChangesTheLanguageAndReopensOnTheUtilitiesTab() {
		TabPagerActivity tabs = TestSupport.startTabs("on");
		IuSupport.click(rows(tabs), 2);
		Intent open = shadowOf(tabs).getNextStartedActivityForResult().intent;
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
		assertEquals("English", settings.settingAdapter.language);
		assertEquals(Arrays.asList("Language", "English"),
				TestSupport.visibleTexts(settings.settingAdapter.getView(0, null, settings.settingsList)));

		IuSupport.click(settings.settingsList, 0);
		// Item 1 of the language dialog is Malay: Settings finishes, stores "ms" under Locale and
		// makes it the default language.
		shadowOf(IuSupport.alert()).clickOnItem(1);
		assertTrue(settings.isFinishing());
		assertEquals("ms", TestSupport.preferences().getString("Locale", null));
		assertEquals("ms", Locale.getDefault().getLanguage());

		// the host hands the result back: the tabs start again and open Settings on the utilities tab
		shadowOf(tabs).receiveResult(open, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
		// Receiving the Settings result makes the tabs finish and start again; the new tabs sit on
		// page 4, the utilities tab, and reopen Settings, which now shows Bahasa Melayu.
		assertTrue(tabs.isFinishing());
		TabPagerActivity again = TestSupport.follow(tabs, TabPagerActivity.class);
		assertEquals(4, ((android.support.v4.view.ViewPager) again.findViewById(R.id.pager)).getCurrentItem());
		Intent reopen = shadowOf(again).getNextStartedActivityForResult().intent;
		assertEquals(SettingActivity.class.getName(), reopen.getComponent().getClassName());
		assertEquals("Bahasa Melayu", Robolectric.buildActivity(SettingActivity.class, reopen).setup().get().settingAdapter.language);
	}

	@Test
	public void settingsDataSourceRowOpensDataManage() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		IuSupport.click(settings.settingsList, 1);
		assertEquals(DataManageActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Opens the converter from row 1 and waits for both the currency list and the update time,
	 * then checks that the converter is visible while the spinner and the empty view are hidden.
	 */
	private static UtilityCurrencyConverterActivity openConverter(String database) {
		TabPagerActivity tabs = TestSupport.startTabs(database);
		IuSupport.click(rows(tabs), 1);
		UtilityCurrencyConverterActivity converter = TestSupport.follow(tabs, UtilityCurrencyConverterActivity.class);
		TestSupport.waitFor(() -> converter.currencyAdapter != null && converter.tvLastUpdate.length() > 0);
		assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE), Arrays.asList(converter.lytCurrencyConverter.getVisibility(),
				converter.progressBar.getVisibility(), converter.emptyLayout.getVisibility()));
		return converter;
	}

	@Test
	public void currencyConvertsBothWaysWithTheServerRates() {
		UtilityCurrencyConverterActivity converter = openConverter("on");
		assertEquals(6, converter.currencyAdapter.getCount());
		assertEquals("1 MYR = 0.2130 USD", converter.tvMyrDescription.getText().toString());
		assertEquals("Last updated: 2026-11-30 08:00:00", converter.tvLastUpdate.getText().toString());

		// Each box converts into the other: 100 MYR at 0.2130 gives 21.30 USD, and 10 USD gives 10
		// / 0.2130 = 46.95 MYR, leaving the typed 10 untouched.
		converter.etMyr.setText("100");
		assertEquals("21.30", converter.etForeignCurrency.getText().toString());
		converter.etForeignCurrency.setText("10");
		assertEquals("46.95", converter.etMyr.getText().toString());
		assertEquals("10", converter.etForeignCurrency.getText().toString());

		// another currency converts the MYR amount at its rate
		IuSupport.select(converter.spForeignCurrency, 4);
		// Choosing item 4 (JPY) reconverts the MYR box's current 46.95, not the earlier 100,
		// giving 1556.39.
		assertEquals("1556.39", converter.etForeignCurrency.getText().toString());
		assertEquals("1 JPY = 0.0302 MYR", converter.tvForeignCurrencyDescription.getText().toString());
		// An empty MYR box empties the other box too.
		converter.etMyr.setText("");
		assertEquals("", converter.etForeignCurrency.getText().toString());
	}

	@Test
	public void currencyConvertsWithTheDownloadedRates() {
		// Downloads the rates through the data screen first, so with the "off" source the
		// converter reads the stored rates and their own update time.
		IuSupport.download(d -> d.currencyDownloadButton);
		UtilityCurrencyConverterActivity converter = openConverter("off");
		assertEquals(6, converter.currencyAdapter.getCount());
		IuSupport.select(converter.spForeignCurrency, 5);
		assertEquals("1 MYR = 1.5420 CNY", converter.tvMyrDescription.getText().toString());
		assertEquals("Last updated: 2026-06-30 08:00:00", converter.tvLastUpdate.getText().toString());
		// With 1 MYR = 1.5420 CNY, 7.71 CNY converts to 7.71 / 1.5420 = 5.00 MYR.
		converter.etForeignCurrency.setText("7.71");
		assertEquals("5.00", converter.etMyr.getText().toString());
	}

	@Test
	public void currencyOfflineWithoutRatesAsksForDataAndThePhrasesNeedANetwork() {
		// With the "off" source and no downloaded rates, the converter row asks for data, and its
		// positive button opens data management.
		TabPagerActivity tabs = TestSupport.startTabs("off");
		IuSupport.click(rows(tabs), 1);
		assertEquals(tabs.getString(R.string.no_data_currency_rate), TestSupport.alertMessage());
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(DataManageActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());

		// Without a network, the phrase row shows the internet notice and starts nothing.
		TestSupport.offline();
		IuSupport.click(rows(tabs), 0);
		assertEquals(tabs.getString(R.string.internet_notice), TestSupport.alertMessage());
		assertNull(shadowOf(tabs).getNextStartedActivity());
	}

	@Test
	public void tappingAPhrasePlaysItsAudio() {
		TabPagerActivity tabs = TestSupport.startTabs("on");
		IuSupport.click(rows(tabs), 0);
		UtilityLearnLocalLanguageActivity language = TestSupport.follow(tabs, UtilityLearnLocalLanguageActivity.class);
		TestSupport.waitFor(() -> language.languageAdapter != null);
		assertEquals(6, language.languageAdapter.getGroupCount());
		assertEquals("Thank you", language.languageAdapter.getGroup(1));
		View child = language.languageAdapter.getChildView(1, 0, true, null, language.lvLanguage);
		assertEquals(Arrays.asList("Terima kasih", "Malay"), TestSupport.visibleTexts(child));
		assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE), Arrays.asList(language.lvLanguage.getVisibility(),
				language.progressBar.getVisibility(), language.emptyLayout.getVisibility()));

		String audio = "http://travelapp.example/api/voice/lang_2/lang_2_malay.mp3";
		// Registers the phrase's audio source with a 1000 ms duration and no preparation delay, so
		// the shadow player can prepare and play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Clicks group 1, child 0 by converting its packed position to the list's flat position,
		// as a real tap would.
		language.lvLanguage.performItemClick(child, language.lvLanguage.getFlatListPosition(
				android.widget.ExpandableListView.getPackedPositionForChild(1, 0)), 0);
		TestSupport.waitFor(() -> language.mediaPlayer != null && language.mediaPlayer.isPlaying());
		assertEquals(DataSource.toDataSource(audio), shadowOf(language.mediaPlayer).getDataSource());
	}
}
