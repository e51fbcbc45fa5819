/*
 * Declares one migration operation shaped as a Kotlin suspend call taking a continuation.
 */
package datastore;

import kotlin.coroutines.Continuation;

public interface MigrationStep {
	Object migrate(g8.o_2 holder, Continuation continuation);
}
