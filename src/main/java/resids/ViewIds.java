/*
 * Holds one view id constant, set once in a static initializer.
 */
package resids;

@SuppressWarnings("all")
public abstract class ViewIds
{
	public static final int viewId;

	static
	{
		viewId = 2131362163;
	}
}
