package collections;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

// Doubly-linked list of entries in insertion order, with iterators that stay valid when entries are removed.
public class LinkedEntryMap implements Iterable {
	// Accessible to subclasses
	Node head;

	// Inaccessible to subclasses
	private Node tail;
	// Live iterators, held weakly so they can be collected; only the keys are used, as a set.
	private final WeakHashMap iterators = new WeakHashMap();
	/**
	 * Changed only in addEntry and remove, so size() is constant time instead of walking the list.
	 */
	private int count = 0;

	/**
	 * Earliest-added entry still present, or null when the map is empty.
	 */
	public Map.Entry eldest() {
		return head;
	}

	/**
	 * Runs newest to eldest over the entries present now; registering it lets removals move its
	 * bounds.
	 */
	public Iterator descendingIterator() {
		DescendingIterator it = new DescendingIterator(tail, head);
		iterators.put(it, false);
		return it;
	}

	protected Node findEntry(Object key) {
		// Linear search of entry with a specified key.
		Node current = head;
		// Linear in the number of entries; a miss walks the whole list and returns null.
		while (current != null && !current.key.equals(key))
			current = current.next;

		return current;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof LinkedEntryMap)) {
			return false;
		}
		LinkedEntryMap that = (LinkedEntryMap) o;
		if (this.size() != that.size()) {
			return false;
		}

		Iterator thisIterator = iterator();
		Iterator thatIterator = that.iterator();

		while (thisIterator.hasNext() && thatIterator.hasNext()) {
			Object thisNext = thisIterator.next();
			Object thatNext = thatIterator.next();

			// Compared position by position, so the same entries in another insertion order are
			// not equal.
			if (thisNext == null && thatNext != null || thisNext != null && !thisNext.equals(thatNext)) {
				return false;
			}
		}
		return !(thisIterator.hasNext() || thatIterator.hasNext());
	}

	/**
	 * Provides an iterator that is safe to structural modifications made while iterating.
	 * The iterator is an extension of the state of this map, so every change in ordering of entries
	 * will relate to this iterator. For example, if an entry which an iterator currently points to
	 * gets removed, this iterator's cursor will move to a {@link LinkedEntryMap.Node#previous previous}
	 * node.
	 *
	 * @return A forward iterator in insertion order.
	 */
	public ListingIterator forwardIterator() {
		ListingIterator it = new ListingIterator();
		// Must be registered, or a removal during iteration would leave its cursor on an unlinked
		// node.
		iterators.put(it, false);
		return it;
	}

	public Map.Entry newest() {
		return tail;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Sum of entry hashes, so maps that are equal under equals always hash the same.
		for (Map.Entry elem : (Iterable<Map.Entry>) this) hash += elem.hashCode();
		return hash;
	}

	@Override
	public Iterator iterator() {
		AscendingIterator it = new AscendingIterator(head, tail);
		iterators.put(it, false);
		return it;
	}

	/**
	 * Appends at the tail without checking the key; callers look it up first, or a duplicate key
	 * is stored.
	 */
	Node addEntry(Object key, Object value) {
		// Create & add a new entry to this collection.
		Node entry = new Node(key, value);
		++count;

		if (tail == null) {
			head = tail = entry;
			return entry;
		}
		tail.next = entry;
		entry.previous = tail;
		tail = entry;
		return entry;
	}

	/**
	 * Returns the existing value unchanged, or stores the pair and returns null; a stored null
	 * value looks the same as a fresh insert.
	 */
	public Object getOrPut(Object key, Object value) {
		Node entry = findEntry(key);
		if (entry != null) {
			return entry.value;
		}
		addEntry(key, value);
		return null;
	}

	public Object remove(Object key) {
		Node element = findEntry(key);
		if (element == null) {
			return null;
		}

		--count;

		// Listeners run before unlinking, while the node's neighbours are still readable; the
		// iterators use them to move off the node.
		if (!iterators.isEmpty()) {
			Set listeners = iterators.keySet();
			for (LinkedEntryMap.RemovalListener listener : (Set<RemovalListener>) listeners) {
				listener.onEntryRemoved(element);
			}
		}

		Node previous = element.previous;
		if (previous != null) {
			previous.next = element.next;
		} else {
			head = element.next;
		}

		Node next = element.next;
		if (next != null) {
			next.previous = element.previous;
		} else {
			tail = element.previous;
		}
		// Any iterator on this node was already moved by the notification above.
		element.next = element.previous = null;

		return element.value;
	}

	public int size() {
		return count;
	}

	@Override
	public String toString() {
		StringBuilder out = new StringBuilder();
		out.append("[");
		Iterator iterator = iterator();
		while (iterator.hasNext()) {
			out.append(((Map.Entry) iterator.next()).toString());
			if (iterator.hasNext()) {
				out.append(", ");
			}
		}
		out.append("]");
		return out.toString();
	}

	/**
	 * Entry with fixed key and value; equals and hashCode call methods on both, so neither may be
	 * null.
	 */
	static class Node implements Map.Entry {
		final Object key;
		final Object value;

		Node next;
		Node previous;

		Node(Object key, Object value) {
			this.key = key;
			this.value = value;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (!(o instanceof Node)) {
				return false;
			}
			Node e = (Node) o;
			return key.equals(e.key) && value.equals(e.value);
		}

		@Override
		public Object getKey() {
			return key;
		}

		@Override
		public Object getValue() {
			return value;
		}

		@Override
		public int hashCode() {
			return key.hashCode() ^ value.hashCode();
		}

		@Override
		public Object setValue(Object o) {
			throw new UnsupportedOperationException("An entry modification is not supported");
		}

		@Override
		public String toString() {
			return key + "=" + value;
		}
	}

	// Iterator over the live list: when the current entry is removed, the cursor moves to the previous entry.
	public class ListingIterator extends RemovalListener implements Iterator {
		/**
		 * True before the first next(), and again after the cursor's entry is removed with no
		 * predecessor; next() then starts from head.
		 */
		private boolean beforeStart = true;
		private Node cursor;

		ListingIterator() {
		}

		@Override
		void onEntryRemoved(Node entry) {
			if (entry == cursor) {
				// Stepping back makes the following next() return the removed entry's successor.
				beforeStart = (cursor = cursor.previous) == null;
			}
		}

		@Override
		public Map.Entry next() {
			if (beforeStart) {
				beforeStart = false;
				cursor = head;
			} else {
				cursor = cursor != null ? cursor.next : null;
			}
			return cursor;
		}

		@Override
		public boolean hasNext() {
			if (beforeStart) {
				return head != null;
			}
			// Reads live links, so entries appended after the cursor reached the tail are still
			// visited.
			return cursor != null && cursor.next != null;
		}
	}

	// Notified with an entry before it is unlinked from the map.
	public abstract static class RemovalListener {
		abstract void onEntryRemoved(Node entry);
	}

	// Used internally to iterate in a natural insertion order.
	// Entries added after the iterator was created are not visited.
	static class AscendingIterator extends BoundedIterator {
		AscendingIterator(Node head, Node tail) {
			super(head, tail);
		}

		@Override
		Node backwardOf(Node cursor) {
			return cursor.previous;
		}

		@Override
		Node forwardOf(Node cursor) {
			return cursor.next;
		}
	}

	// Used internally to iterate in a reverse order.
	private static class DescendingIterator extends BoundedIterator {
		/**
		 * Start and end are swapped and links are read in reverse, so the shared logic runs from
		 * tail to head.
		 */
		DescendingIterator(Node tail, Node head) {
			super(tail, head);
		}

		@Override
		Node backwardOf(Node cursor) {
			return cursor.next;
		}

		@Override
		Node forwardOf(Node cursor) {
			return cursor.previous;
		}
	}

	// Provides default handling for a single bounded iteration.
	// Iteration stops after the end entry captured at creation; removals move the bounds accordingly.
	private abstract static class BoundedIterator extends RemovalListener implements Iterator {
		Node end;
		Node nextNode;

		BoundedIterator(Node start, Node end) {
			this.end = end;
			this.nextNode = start;
		}

		private Node computeNext() {
			// Stopping at the end captured at creation means later additions are not visited.
			if (nextNode != end && end != null) {
				return forwardOf(nextNode);
			}
			return null;
		}

		@Override
		public void onEntryRemoved(Node entry) {
			// The removed node is both next and last, so nothing remains.
			if (end == entry && entry == nextNode) {
				nextNode = end = null;
			}
			if (end == entry) {
				// The bound steps back one node so it stays on a linked entry.
				end = backwardOf(end);
			}
			if (nextNode == entry) {
				nextNode = computeNext();
			}
		}

		abstract Node backwardOf(Node cursor);

		abstract Node forwardOf(Node cursor);

		@Override
		public Map.Entry next() {
			Node current = nextNode;
			// Advanced before returning, so removing the returned entry never changes what comes
			// next.
			nextNode = computeNext();
			return current;
		}

		@Override
		public boolean hasNext() {
			return nextNode != null;
		}
	}
}
