/*
 * Turns a dictation result's JSON into plain text by joining, in order, the first candidate word
 * of each entry.
 */
package net.ixvavex.dialect.db;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the text out of a dictation result of the speech service.
 */
public class JsonParser {

	/**
	 * The words of ws -> cw -> w in order, the first candidate of each.
	 */
	public static String parseIatResult(String json) {
		StringBuilder text = new StringBuilder();
		try {
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
				text.append(candidates.getJSONObject(0).getString("w"));
			}
		} catch (JSONException e) {
			// On malformed JSON, the words gathered before the error are returned; the result is
			// empty if parsing failed at once.
			e.printStackTrace();
		}
		return text.toString();
	}
}
