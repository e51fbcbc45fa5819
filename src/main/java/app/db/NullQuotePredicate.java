/*
 * Accepts only null objects, so removeIf can drop missing quotes from a list.
 */
package app.db;

import java.util.Objects;
import java.util.function.Predicate;

public final class NullQuotePredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return Objects.isNull(obj);
    }
}
