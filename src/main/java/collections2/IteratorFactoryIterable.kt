/*
 * Each iterator() call builds a fresh source iterator, with indexing restarted at zero.
 */
package collections2

class IteratorFactoryIterable<out T>(
    private val iteratorFactory: () -> Iterator<T>
) : Iterable<IndexedValue<T>> {
    override fun iterator(): Iterator<IndexedValue<T>> =
        IndexingIterator(iteratorFactory())
}
