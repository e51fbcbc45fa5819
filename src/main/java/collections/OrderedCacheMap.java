package collections;

import java.util.HashMap;
import java.util.Map;

// LinkedEntryMap with a hash index for fast key lookups; can also return the entry before a given key.

public class OrderedCacheMap extends LinkedEntryMap {
	// Index from key to its node.
	private final HashMap cache = new HashMap();

	public boolean contains(Object key) {
		return cache.containsKey(key);
	}

	@Override
	protected Node findEntry(Object key) {
		// A hash lookup replaces the linear scan; the index and the list must hold the same keys.
		return (Node) cache.get(key);
	}

	@Override
	public Object getOrPut(Object key, Object value) {
		Node entry = findEntry(key);
		if (entry != null) {
			return entry.value;
		}
		cache.put(key, addEntry(key, value));
		return null;
	}

	@Override
	public Object remove(Object key) {
		// super.remove finds the node through this index, so the key is dropped from it only
		// afterwards.
		Object previousEntry = super.remove(key);
		cache.remove(key);
		return previousEntry;
	}

	public Map.Entry previousEntry(Object key) {
		if (contains(key)) {
			// Also null when the key is the eldest entry.
			return ((Node) cache.get(key)).previous;
		}
		return null;
	}
}
