package collections2

/**
 * Represents a value with the index of it in the containing collection.
 * @property index the index of the value in the collection.
 * @property value the value of the element at the position [index] in the collection.
 * @constructor Creates an indexed value with the specified index and value.
 */
public data class IndexedValue<out T>(
    public val index: Int,
    public val value: T
)
