package datastore;

import kotlin.coroutines.Continuation;

/**
 * Store that exposes its data and a suspending operation on it.
 */
public interface DataStoreFacade {

	u8.b_2 getData();

	/**
	 * Suspending call: the result is returned directly or later through the continuation.
	 */
	Object migrate(g8.o_2 holder, Continuation continuation);
}
