/*
 * Compares entries by String.compareTo of their keys, so uppercase keys sort before lowercase
 * ones, e.g. Z before a.
 */
package app.client.main.net;

import java.util.Comparator;
import java.util.Map;

/** Orders parameter entries by key, ascending. */
class ParamKeyComparator implements Comparator<Map.Entry<String, String>> {
    @Override
    public int compare(Map.Entry<String, String> a, Map.Entry<String, String> b) {
        return a.getKey().compareTo(b.getKey());
    }
}
