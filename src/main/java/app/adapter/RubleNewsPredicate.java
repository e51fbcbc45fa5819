/*
 * Predicate that is true for items NewsLoader.isRubleNews matches, used with removeIf.
 */
package app.adapter;

import java.util.function.Predicate;

public final class RubleNewsPredicate implements Predicate {
    @Override
    public final boolean test(Object o) {
        return NewsLoader.isRubleNews((NewsItem) o);
    }
}
