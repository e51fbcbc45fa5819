/*
 * Declares typed binding of statement parameters by index, and closing once binding is done.
 */
package sqlite;

import java.io.Closeable;

public interface ParameterBinder extends Closeable {

	public void bindBlob(int index, byte[] blob);

	public void bindDouble(int index, double value);

	public void bindLong(int index, long value);

	public void bindNull(int index);

	public void bindString(int index, String value);
}
