/*
 * Corruption strategy that never recovers: handle rethrows the given CorruptionException.
 */
package corruption;

import androidx.datastore.core.CorruptionException;

import coroutines.Continuation;
import handler.CorruptionStrategy;

public final class CorruptionHandler implements CorruptionStrategy {
    @Override
    public Object handle(CorruptionException exception, Continuation continuation) {
        // The checked exception is rethrown unchanged without being declared.
        throw sneakyThrow(exception);
    }

    /**
     * T is inferred as RuntimeException at the call site, so the checked exception escapes without
     * being declared. The method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
