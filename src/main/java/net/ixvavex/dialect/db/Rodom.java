/*
 * Builds a random permutation of 0-9 in slots 1-10 of an 11-slot array, using a Fisher–Yates
 * shuffle.
 */
package net.ixvavex.dialect.db;

import java.util.Random;

/**
 * Draws the order of a bank's ten questions: slots 1-10 hold the indexes 0-9 in random order;
 * slot 0 is not used, so that page n reads slot n.
 */
public class Rodom {

	private final Random random = new Random();

	public int[] rodoms() {
		int[] rodoms = new int[11];
		for (int i = 1; i <= 10; i++) {
			rodoms[i] = i - 1;
		}
		// 洗牌
		for (int i = 10; i > 1; i--) {
			// j is drawn from 1..i, so slot 0 never takes part; at i=2, j is 1 or 2, and the loop
			// stops there because slot 1 could only swap with itself.
			int j = 1 + random.nextInt(i);
			int t = rodoms[i];
			rodoms[i] = rodoms[j];
			rodoms[j] = t;
		}
		return rodoms;
	}
}
