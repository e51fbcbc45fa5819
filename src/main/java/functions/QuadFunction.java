/*
 * Declares a four-argument function that is also a Kotlin Function type.
 */
package functions;

public interface QuadFunction extends kotlin.Function {

	public Object apply(Object argument1, Object argument2, Object argument3, Object argument4);
}
