/*
 * Checks that the test runner resolves the app's built resources. It reads the app name string,
 * inflates the review-row layout, and confirms that text set on its review view reads back through
 * a fresh lookup.
 */
package com.lorlerel.lorlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(HostTestRunner.class)
public class ResourcesTest {

	@Test
	public void inflatesAnAppLayoutAgainstTheBuiltResources() {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals("Lorlerel", app.getString(R.string.app_name));
		// With a null parent the inflater returns the row's own root, so the lookups below search
		// only this row.
		View row = LayoutInflater.from(app).inflate(R.layout.list_user_review_item, null);
		TextView review = (TextView) row.findViewById(R.id.tvUserReviews);
		assertNotNull(review);
		review.setText("Nice place");
		assertEquals("Nice place", ((TextView) row.findViewById(R.id.tvUserReviews)).getText().toString());
		assertNotNull(row.findViewById(R.id.tvDateTime));
	}
}
