/*
 * Holds one layout resource id, set once in a static initializer.
 */
package resids;

@SuppressWarnings("all")
public abstract class LayoutIds
{
	public static final int layoutId;

	static
	{
		layoutId = 2130969373;
	}
}
