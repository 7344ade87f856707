/*
 * Checks how the collection list's edit-mode selection behaves when rows are cleared or removed.
 * JUnit builds a new instance for each test, so each test gets fresh entities and a fresh adapter.
 */
package com.solrofen.adapter;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.solrofen.entity.response.CollectInfoEntity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The edit mode's single selection of the collection list. */
@RunWith(RobolectricTestRunner.class)
public class CollectionAdapterTest {
	private final CollectInfoEntity first = new CollectInfoEntity();
	private final CollectInfoEntity second = new CollectInfoEntity();
	private final CollectionAdapter adapter = new CollectionAdapter(RuntimeEnvironment.getApplication());

	@Test
	public void clearingTheListDropsTheSelection() {
		adapter.setList(Arrays.asList(first, second), true);
		adapter.setSelection(1);
		adapter.clear();
		// Clearing the rows must leave no selection, rather than a stale index pointing past the
		// end.
		assertNull(adapter.getSelection());
	}

	@Test
	public void removingARowAboveKeepsTheSelectedHotel() {
		adapter.setList(Arrays.asList(first, second), true);
		adapter.setSelection(1);
		adapter.removeItem(0);
		// The selection follows the entity and not the index. After row 0 is removed, index 1 is
		// out of range, yet the same second object must still be returned.
		assertSame(second, adapter.getSelection());
	}
}
