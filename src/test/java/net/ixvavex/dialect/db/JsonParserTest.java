/*
 * Checks that parseIatResult joins the first candidate of each ws entry: 洛阳, 方言 and 中 give 洛阳方言中,
 * while 落阳, 钟 and the other fields are ignored.
 */
package net.ixvavex.dialect.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

	@Test
	public void theFirstCandidateOfEachWordInOrder() {
		String json = "{\"sn\":1,\"ls\":true,\"ws\":["
				+ "{\"bg\":0,\"cw\":[{\"w\":\"洛阳\",\"sc\":0},{\"w\":\"落阳\",\"sc\":0}]},"
				+ "{\"bg\":2,\"cw\":[{\"w\":\"方言\",\"sc\":0}]},"
				+ "{\"bg\":4,\"cw\":[{\"w\":\"中\",\"sc\":0},{\"w\":\"钟\",\"sc\":0}]}]}";
		assertEquals("洛阳方言中", JsonParser.parseIatResult(json));
	}
}
