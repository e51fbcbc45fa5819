/*
 * Declares stream reading and writing of stored values plus a default value; reads may signal
 * corrupt input with CorruptionException.
 */
package datastore;

import androidx.datastore.core.CorruptionException;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.coroutines.Continuation;

public interface Serializer {

	public Object getDefaultValue();

	public Object readFrom(InputStream input, Continuation continuation) throws CorruptionException;

	public Object writeTo(Object t, OutputStream output, Continuation continuation);
}
