package sqlite;

/**
 * A compiled statement with bindable parameters that can be executed.
 */
public interface ExecutableStatement extends ParameterBinder {
	/**
	 * Runs with whatever values were bound through ParameterBinder.
	 */
	public int executeUpdateDelete();

	public long executeInsert();
}
