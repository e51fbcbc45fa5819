/*
 * Wraps an iterator so each element comes out paired with its zero-based position.
 */
package collections2

class IndexingIterator<out T>(
    private val iterator: Iterator<T>
) : Iterator<IndexedValue<T>> {
    private var index = 0
    override fun hasNext(): Boolean = iterator.hasNext()
    override fun next(): IndexedValue<T> {
        // Post-increment hands out 0, 1, 2 and so on before advancing.
        val current = index++
        // The counter turns negative once it passes Int.MAX_VALUE
        if (current < 0) throw ArithmeticException("Index overflow")
        return IndexedValue(current, iterator.next())
    }
}
