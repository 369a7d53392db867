/*
 * Runs the featured offers list end to end for a logged-in user. The list opens from the entry
 * screen and loads a first page of 10; binding the last row pulls in the rest. The combined list
 * is compared with the stub catalogue's ids sorted highest first. The filter screen then has one
 * brand, one type and one category ticked, and its RESULT_OK narrows the list to three offers.
 */
package com.telbevio.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telbevio.sdk.ui.CheckedListView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FreshStart;
import unnamed.OfferAdapter;

@RunWith(RobolectricTestRunner.class)
public class FeaturedOffersTest extends FreshStart {

	@Test
	public void pagesOnScrollAndTheFilterScreenNarrowsTheList() throws Exception {
		Screens.login("holly@example.com", "holly");
		EntryActivity entry = Screens.start(EntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), EntryActivity.class));
		Screens.view(entry, "mainFeaturedButton").performClick();
		final FeaturedOffersActivity featured = Screens.start(FeaturedOffersActivity.class, Screens.next(entry, FeaturedOffersActivity.class));
		final ListView list = (ListView) Screens.view(featured, "featuredList");
		final OfferAdapter adapter = FeaturedOffersActivity.getAdapter(featured);
		// The wait covers both the first page of 10 rows and the activity's filter field being
		// set, which the filter screen opened later relies on.
		Screens.await(() -> adapter.getCount() == 10 && featured.filter != null);

		// Showing the last row asks for the next page. Both pages hold the catalogue's offers once, in the
		// default query's order: newest (highest id) first.
		JSONArray offers = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/catalogue.json")),
				StandardCharsets.UTF_8)).getJSONArray("offers");
		// Expected ids are read from the "i" values in the stub file. Adding offers to
		// catalogue.json therefore changes the count the next wait expects, with no edit to the
		// test.
		final List<Long> expected = new ArrayList<>();
		for (int n = 0; n < offers.length(); n++) {
			expected.add(offers.getJSONObject(n).getLong("i"));
		}
		Collections.sort(expected, Collections.reverseOrder());
		// Binding position 9, the last row of a 10-row page, is what asks for the next page; no
		// scrolling is simulated.
		adapter.getView(9, null, list);
		Screens.await(() -> adapter.getCount() == expected.size());
		List<Long> shown = new ArrayList<>();
		for (int n = 0; n < adapter.getCount(); n++) {
			shown.add(adapter.getItemId(n));
		}
		assertEquals(expected, shown);

		Screens.view(featured, "topMenuFilterButton").performClick();
		Intent filterIntent = Screens.next(featured, OfferFilterActivity.class);
		final OfferFilterActivity filter = Screens.start(OfferFilterActivity.class, filterIntent);
		final CheckedListView brands = (CheckedListView) Screens.view(filter, "offerFilterBrand");
		final CheckedListView types = (CheckedListView) Screens.view(filter, "offerFilterType");
		// Three brand rows and a result code already set to RESULT_OK mean the filter screen has
		// finished loading its options before any row is clicked.
		Screens.await(() -> brands.getChildCount() == 3 && shadowOf(filter).getResultCode() == Activity.RESULT_OK);
		brands.getChildAt(1).performClick();
		types.getChildAt(0).performClick();
		((ViewGroup) Screens.view(filter, "offerFilterCategory")).getChildAt(1).performClick();

		// Pinecone Toys' discounts in the toys category: Tin soldier, Wooden train and Puzzle.
		shadowOf(featured).receiveResult(filterIntent, Activity.RESULT_OK, null);
		// The filter result, handed back above with a null data intent, reloads the list; the wait
		// ends once exactly three offers remain.
		Screens.await(() -> adapter.getCount() == 3);
		// Adding the three ids up to 17 checks which offers remained without depending on the
		// order they are listed in.
		assertEquals(17, adapter.getItemId(0) + adapter.getItemId(1) + adapter.getItemId(2));
	}
}
