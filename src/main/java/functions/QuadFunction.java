package functions;

public interface QuadFunction extends u7.g_2 {

	/**
	 * Arguments and result are untyped, so callers cast them to what the implementation expects.
	 */
	public Object apply(Object argument1, Object argument2, Object argument3, Object argument4);
}
