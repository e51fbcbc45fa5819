package datastore;

// Holds a stored value together with the hash code it had when it was stored.
final class ImmutableDataHolder extends h0.m_2 {

	private final Object value;

	// Hash of the value taken when it was stored; compared on each check to detect mutation.
	private final int valueHash;

	/**
	 * valueHash must match value.hashCode() here, or the first check throws.
	 */
	public ImmutableDataHolder(Object value, int valueHash) {
		super(null);
		this.value = value;
		this.valueHash = valueHash;
	}

	public final void checkImmutable() {
		// A null value counts as hash 0, and a mutation that leaves hashCode unchanged passes this
		// check.
		boolean readOnly = valueHash == (value != null ? value.hashCode() : 0);
		if (readOnly) {
			return;
		}
		throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with " +
				"Immutable types.");
	}

	public final Object getValue() {
		return value;
	}
}
