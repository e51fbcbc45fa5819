/*
 * Predicate that is true for news items whose lowercased source contains ".ru".
 */
package app.adapter;

import java.util.function.Predicate;

public final class IsRussianSourcePredicate implements Predicate {
    @Override
    public final boolean test(Object o) {
        return NewsLoader.isRussianSource((NewsItem) o);
    }
}
