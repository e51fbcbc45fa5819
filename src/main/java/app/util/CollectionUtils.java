/*
 * Builds small unmodifiable lists, maps and sets from fixed arguments or arrays. Empty and
 * one-element inputs become the Collections empty and singleton forms. Larger inputs are copied
 * into a map or set from newMapWithCapacity or newSetWithCapacity, which choose an ArrayMap or
 * ArraySet up to 256 entries and a hash-based collection above that. The copy is then wrapped as
 * unmodifiable.
 */
package app.util;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class CollectionUtils {
    public static List singletonList(Object obj) {
        return Collections.singletonList(obj);
    }

    public static List listOfArray(Object... objects) {
        int length = objects.length;
        if (length != 0) {
            // The multi-element list is a read-only view over the caller's array through
            // Arrays.asList, so later writes to that array show through.
            return length != 1 ? Collections.unmodifiableList(Arrays.asList(objects)) : Collections.singletonList(objects[0]);
        }
        return Collections.emptyList();
    }

    /**
     * Takes three key/value pairs in key, value order; a repeated key keeps the later value, so
     * the map can hold fewer than three entries.
     */
    public static Map mapOf(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        Map map = newMapWithCapacity(3, false);
        map.put(obj, obj2);
        map.put(obj3, obj4);
        map.put(obj5, obj6);
        return Collections.unmodifiableMap(map);
    }

    public static Map mapOfArrays(Object[] keys, Object[] values) {
        int length = keys.length;
        if (length == values.length) {
            if (length != 0) {
                if (length != 1) {
                    Map map = newMapWithCapacity(length, false);
                    for (int i = 0; i < keys.length; i++) {
                        map.put(keys[i], values[i]);
                    }
                    return Collections.unmodifiableMap(map);
                }
                return Collections.singletonMap(keys[0], values[0]);
            }
            return Collections.emptyMap();
        }
        // For example, two keys and three values throw with a message ending in "2 != 3".
        throw new IllegalArgumentException("Key and values array lengths not equal: " + keys.length + " != " + values.length);
    }

    public static Set setOf(Object obj, Object obj2, Object obj3) {
        Set set = newSetWithCapacity(3, false);
        set.add(obj);
        set.add(obj2);
        set.add(obj3);
        return Collections.unmodifiableSet(set);
    }

    /**
     * Duplicates collapse, so {a, a, b} gives a two-element set; sizes 1 to 4 are added one by one
     * and anything larger is added in bulk.
     */
    public static Set setOfArray(Object... elements) {
        int length = elements.length;
        if (length != 0) {
            if (length == 1) {
                return Collections.singleton(elements[0]);
            }
            if (length == 2) {
                Set set = newSetWithCapacity(2, false);
                set.add(elements[0]);
                set.add(elements[1]);
                return Collections.unmodifiableSet(set);
            }
            if (length == 3) {
                return setOf(elements[0], elements[1], elements[2]);
            }
            if (length == 4) {
                Set set = newSetWithCapacity(4, false);
                set.add(elements[0]);
                set.add(elements[1]);
                set.add(elements[2]);
                set.add(elements[3]);
                return Collections.unmodifiableSet(set);
            }
            Set set = newSetWithCapacity(length, false);
            Collections.addAll(set, elements);
            return Collections.unmodifiableSet(set);
        }
        return Collections.emptySet();
    }

    private static Map newMapWithCapacity(int i, boolean useDefaultLoadFactor) {
        // The flag is not read here; above 256 the HashMap uses load factor 1.0, so 300 pairs give
        // HashMap(300, 1.0f).
        return i <= 256 ? new ArrayMap(i) : new HashMap(i, 1.0f);
    }

    // Small sets use ArraySet; larger ones fall back to HashSet
    private static Set newSetWithCapacity(int i, boolean useDefaultLoadFactor) {
        // With the flag false the limit is 256 and the load factor 1.0; with true they are 128 and
        // 0.75, so 200 elements give an ArraySet in the first case and HashSet(200, 0.75f) in the
        // second.
        return i <= (!useDefaultLoadFactor ? 256 : 128) ? new ArraySet(i) : new HashSet(i, !useDefaultLoadFactor ? 1.0f : 0.75f);
    }
}
