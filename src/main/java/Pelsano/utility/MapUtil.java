/*
 * Sorts a map's entries by value into a LinkedHashMap, whose insertion order keeps that sorted
 * order when the result is iterated.
 */
package pelsano.utility;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapUtil {
	/** Returns the entries of the map ordered by their values. */
	public static <K, V extends Comparable<? super V>> Map<K, V> sortByValue(Map<K, V> map) {
		List<Map.Entry<K, V>> entries = new ArrayList<Map.Entry<K, V>>(map.entrySet());
		// List.sort is stable, so entries with equal values keep the order the source map's
		// entrySet gave them; e.g. {b=2, a=1} yields {a=1, b=2}.
		entries.sort(Map.Entry.<K, V>comparingByValue());
		Map<K, V> result = new LinkedHashMap<K, V>();
		for (Map.Entry<K, V> entry : entries) {
			result.put(entry.getKey(), entry.getValue());
		}
		return result;
	}
}
