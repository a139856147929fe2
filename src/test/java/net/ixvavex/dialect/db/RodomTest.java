/*
 * Checks that each draw from Rodom is a permutation of 0-9 in slots 1-10.
 */
package net.ixvavex.dialect.db;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class RodomTest {

	@Test
	public void slotsOneToTenHoldTheTenIndexesOnce() {
		// Twenty draws are made because the shuffle is random. Ten distinct values within 0-9 mean
		// each index appears exactly once.
		for (int run = 0; run < 20; run++) {
			int[] rodoms = new Rodom().rodoms();
			assertEquals(11, rodoms.length);
			Set<Integer> indexes = new HashSet<Integer>();
			for (int i = 1; i <= 10; i++) {
				assertEquals(true, rodoms[i] >= 0 && rodoms[i] <= 9);
				indexes.add(rodoms[i]);
			}
			assertEquals(10, indexes.size());
		}
	}
}
