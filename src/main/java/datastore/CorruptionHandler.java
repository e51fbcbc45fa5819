/*
 * Declares a suspend-style callback, taking a continuation, that receives a DataStore
 * CorruptionException.
 */
package datastore;

import androidx.datastore.core.CorruptionException;

import kotlin.coroutines.Continuation;

public interface CorruptionHandler {

	public Object handle(CorruptionException exception, Continuation continuation);
}
