/*
 * Checks the 综合 filter view's keyword loading against the test server. It builds the view on a
 * bare activity with a city id and one CrsHtlDmResponse, waits for the child list to show, counts
 * the adapter's keywords, and then repeats the count after the error layout's retry.
 */
package com.solrofen.view;

import static com.solrofen.AppDriver.server;
import static com.solrofen.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.solrofen.activity.R;
import com.solrofen.entity.response.CrsHtlDmResponse;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 综合 filter: parent rows on the left, the chosen category's keywords (city 西安) on the right. */
@RunWith(RobolectricTestRunner.class)
public class UIZongheWhereViewTest {

	/**
	 * The child list becomes visible only once the keywords have arrived.
	 */
	private static void waitForLoad(final ListView children) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return children.getVisibility() == View.VISIBLE;
			}
		});
	}

	@Test
	public void aRetryShowsEachKeywordOnce() {
		// Starts the test server before the view sends its first request.
		server();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UIZongheWhereView where = new UIZongheWhereView(activity);
		where.setCityId("2002");
		where.setCrsHtlDm(Arrays.asList(new CrsHtlDmResponse()));
		ListView children = (ListView) where.getContentView().findViewById(R.id.childListview);
		waitForLoad(children);
		assertEquals(9, where.getZongheChlidWhereAdapter().getCount());
		// the empty layout's retry loads the categories again
		((View) children.getParent()).findViewById(com.app.frame.R.id.flayErrorLayout).performClick();
		waitForLoad(children);
		// Still 9 and not 18, so the retry replaces the adapter's rows rather than adding to them.
		assertEquals(9, where.getZongheChlidWhereAdapter().getCount());
	}
}
